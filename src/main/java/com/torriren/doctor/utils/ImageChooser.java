/*
 * Gets a photo from the camera or the gallery, decodes it, and can centre-crop and scale it. It
 * then writes the image as a new JPEG in the cache directory and passes that file to the listener.
 * The caller routes popup clicks to onPopupClick and later forwards its onActivityResult here; the
 * request codes and the file field connect the two steps. Between those calls file holds the
 * camera's target; after a success it holds the written result.
 */
package com.torriren.doctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.torriren.doctor.view.SelectPicPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选图；设置了裁剪时按aspectX:aspectY居中裁剪并缩放到outputX×outputY，存成jpg交给监听者
 */
public class ImageChooser {
	/**
	 * Results are matched against these request codes, so the host activity must pass requestCode
	 * through unchanged.
	 */
	private static final int REQUEST_PICK = 0x5101;
	private static final int REQUEST_CAPTURE = 0x5102;

	/** 选好的图片文件 */
	public interface OnChooseListener {
		void onChosen(File file);
	}

	private Activity activity;
	private File file;
	private OnChooseListener listener;
	private boolean crop;
	/**
	 * Crop ratio and output size, used only when crop is true. aspectX and aspectY are divisors in
	 * the crop maths.
	 */
	private int aspectX, aspectY, outputX, outputY;

	public ImageChooser(Activity activity) {
		this.activity = activity;
	}

	public void setCrop(boolean crop, int aspectX, int aspectY, int outputX, int outputY) {
		this.crop = crop;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		this.outputX = outputX;
		this.outputY = outputY;
	}

	public void setOnChooseListener(OnChooseListener listener) {
		this.listener = listener;
	}

	public void setOnImageChosenListener(OnChooseListener listener) {
		setOnChooseListener(listener);
	}

	/** 拍照时照片的文件，选好后为结果文件 */
	public File getFile() {
		return file;
	}

	public File getImageFile() {
		return getFile();
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setImageFile(File file) {
		setFile(file);
	}

	/** 选图弹窗的点击：关闭弹窗，拍照或从相册选 */
	public void onPopupClick(SelectPicPopupWindow popup, View v) {
		popup.dismiss();
		if (v == popup.tv_take_photo) {
			// A new file for each shot. EXTRA_OUTPUT makes the camera write the full image here,
			// so the result is read from this file rather than from the returned intent.
			file = newFile();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			activity.startActivityForResult(intent, REQUEST_CAPTURE);
		} else if (v == popup.tv_pick_photo) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
		}
	}

	/** 由界面的onActivityResult调用 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri;
		// Cancelled or failed results end here and the listener is not called.
		if (resultCode != Activity.RESULT_OK) {
			return;
		} else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
			uri = data.getData();
		} else if (requestCode == REQUEST_CAPTURE && file != null) {
			uri = Uri.fromFile(file);
		} else {
			return;
		}
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			// decodeStream returns null for data it cannot decode. The bitmap calls after it then
			// throw, and the catch below shows the failure toast.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (crop) {
				// Example with aspect 1:1 on a 4000×3000 photo: width = min(4000, 3000·1/1) = 3000
				// and height = 3000, so the crop starts at x 500, y 0. With aspect 4:3 on a
				// 3000×4000 photo: width 3000, height 2250, start y 875. A zero aspect throws
				// ArithmeticException, which also ends in the toast.
				int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
				int height = width * aspectY / aspectX;
				bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
				// Scaled to exactly outputX×outputY. If that ratio differs from the aspect ratio,
				// the image is stretched.
				bitmap = Bitmap.createScaledBitmap(bitmap, outputX, outputY, true);
			}
			// The result always goes to a new file, even for a camera shot, so file now points at
			// the processed JPEG.
			file = newFile();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException | RuntimeException e) {
			Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// With no listener set, the result is only kept in file and can be read through getFile.
		if (listener != null) {
			listener.onChosen(file);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		handleActivityResult(requestCode, resultCode, data);
	}

	/** 相机也能写入的缓存目录里的新文件 */
	private File newFile() {
		// Uses the internal cache when getExternalCacheDir returns null, for example when external
		// storage is not mounted.
		File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
		return new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
	}
}
