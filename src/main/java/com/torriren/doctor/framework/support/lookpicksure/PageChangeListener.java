/*
 * Updates the image activity's page label whenever a new page is selected; scroll and state events
 * are ignored.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.support.v4.view.ViewPager;

import com.torriren.doctor.R;

/**
 * 翻页时更新“第几张/共几张”
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final SFC_ImagePagerActivity activity;

	PageChangeListener(SFC_ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Fills the viewpager_indicator string with the 1-based page number and the adapter's page
		// count, read from the activity's own fields.
		activity.indicatorText.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.viewPager.getAdapter().getCount()));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
