/*
 * Click handler that passes the modify screen's choosePopup and the clicked view to that screen's
 * image chooser.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 修改圈子的选图弹窗：拍照或从相册选
 */
class ModifyImagePickClickListener implements View.OnClickListener {
	private ModifyCommunityActivity activity;

	ModifyImagePickClickListener(ModifyCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageChooser.onPopupClick(activity.choosePopup, v);
	}
}
