/*
 * Finishes the fragment's host Activity when the large image is tapped.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.view.View;

/**
 * 点大图关闭看图页
 */
class DetailImageTapListener implements ViewTapListener {
	private final SFC_ImageDetailFragment fragment;

	DetailImageTapListener(SFC_ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewTap(View view) {
		fragment.getActivity().finish();
	}
}
