/*
 * Stores the chosen image's path on the creation screen for the later upload, then lets the parent
 * show the image.
 */
package com.torriren.doctor.ui.sugarfriend;

import java.io.File;

/**
 * 创建圈子：记下图片文件(提交时上传)并显示
 */
class ImageChooseCallback extends ImageChooserCallback {
	private CreateCommunityActivity activity;

	ImageChooseCallback(CreateCommunityActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onChosen(File file) {
		activity.imagePath = file.getPath();
		super.onChosen(file);
	}
}
