/*
 * Supplies one detail fragment per image URL, turning each URL into a loadable URI through
 * ImageOptions.uri before building the fragment.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torriren.doctor.utils.ImageOptions;

import java.util.List;

/**
 * SFC_ImagePagerActivity 的各页：每张图一个 SFC_ImageDetailFragment(本地图片的路径前加 file://)
 */
class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * May be null, in which case the pager has no pages.
	 */
	private final List<String> imageUrls;

	ImageDetailPagerAdapter(SFC_ImagePagerActivity activity, FragmentManager fm, List<String> imageUrls) {
		super(fm);
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so getItem is never asked for a position.
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentStatePagerAdapter keeps only nearby pages' fragments alive and saves the rest's
		// state, so each image fragment is rebuilt from its URI.
		return SFC_ImageDetailFragment.newInstance(ImageOptions.uri(imageUrls.get(position)));
	}
}
