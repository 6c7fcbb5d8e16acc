/*
 * Click handler that passes the creation screen's imagePickPopup and the clicked view to that
 * screen's image chooser.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 创建圈子的选图弹窗：拍照或从相册选
 */
class ImagePickClickListener implements View.OnClickListener {
	private CreateCommunityActivity activity;

	ImagePickClickListener(CreateCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageChooser.onPopupClick(activity.imagePickPopup, v);
	}
}
