/*
 * Shows the owning fragment's progress bar while a large image loads and hides it when loading
 * completes, fails or is cancelled.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 加载大图时显示进度
 */
class DetailImageLoadingListener implements ImageLoadingListener {
	/**
	 * The listener reads the fragment's progressBar field directly on each callback.
	 */
	private final SFC_ImageDetailFragment fragment;

	DetailImageLoadingListener(SFC_ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
