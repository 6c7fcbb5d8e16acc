/*
 * Creates a new, empty, uniquely named jpg file to hold a camera capture, preferring app-specific
 * external pictures storage.
 */
package com.torriren.doctor.framework.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照用的图片文件
 */
public class ImageFileUtils {

	/** 应用图片目录下按时间命名的新 jpg 文件 */
	public static File createImageFile(Activity activity) throws IOException {
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			// getExternalFilesDir returns null when external storage is not available, so the
			// internal files directory is used instead.
			dir = activity.getFilesDir();
		}
		dir.mkdirs();
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// createTempFile puts random digits between the prefix and ".jpg", so two calls within the
		// same second still get different files.
		return File.createTempFile(name, ".jpg", dir);
	}
}
