package com.torriren.doctor.framework.support.lookpicksure;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * SFC_ImagePagerActivity 的各页：每张图一个 SFC_ImageDetailFragment(本地图片的路径前加 file://)
 */
class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {
	private final List<String> imageUrls;

	ImageDetailPagerAdapter(SFC_ImagePagerActivity activity, FragmentManager fm, List<String> imageUrls) {
		super(fm);
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public Fragment getItem(int position) {
		String url = imageUrls.get(position);
		return SFC_ImageDetailFragment.newInstance(url.startsWith("/") ? "file://" + url : url);
	}
}
