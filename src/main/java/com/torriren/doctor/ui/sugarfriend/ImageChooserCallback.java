/*
 * Shows a chosen, cropped image file in the activity's iv_choose_image view.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.torriren.doctor.R;
import com.torriren.doctor.utils.ImageChooser;

import java.io.File;

/**
 * 选好(裁剪好)的圈子图片显示在iv_choose_image里
 */
class ImageChooserCallback implements ImageChooser.OnChooseListener {
	private Activity activity;

	ImageChooserCallback(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The file is decoded whole with BitmapFactory, and the view is looked up on each call, so the
	 * activity's layout must contain iv_choose_image.
	 */
	@Override
	public void onChosen(File file) {
		((ImageView) activity.findViewById(R.id.iv_choose_image)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
	}
}
