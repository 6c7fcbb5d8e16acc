/*
 * Callbacks that the image grid fragment calls on its host activity for single picks, checks,
 * unchecks and camera captures.
 */
package com.torriren.doctor.ui.sugarfriend;

import java.io.File;

/**
 * MultiImageSelectorFragment 告诉宿主界面选了哪些图
 */
public interface ImageSelectCallback {
	/** 单选模式下选了一张 */
	void onSingleSelected(String path);

	void onImageChecked(String path);

	void onImageUnchecked(String path);

	void onCameraCaptured(File captureFile);
}
