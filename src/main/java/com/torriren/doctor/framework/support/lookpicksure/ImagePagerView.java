/*
 * Builds a full-screen image pager in code: a black FrameLayout holding a ViewPager with a page
 * label overlaid at the bottom centre. setImages installs the adapter and jumps to a start image;
 * this object is both the page-change listener that keeps the "n/total" label current and the tap
 * listener that closes the host Activity.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torriren.doctor.framework.util.ActivityTransition;

import java.util.ArrayList;

/**
 * ImagePagerActivity 的全屏大图：左右翻页，底部“第几张/共几张”，点图片关闭
 */
class ImagePagerView implements ViewTapListener, ViewPager.OnPageChangeListener {
	private final Context context;
	private final FrameLayout layout;
	private final ViewPager pager;
	private final TextView indicator;

	ImagePagerView(Context context) {
		this.context = context;
		layout = new FrameLayout(context);
		layout.setBackgroundColor(0xff000000);
		pager = new ViewPager(context);
		layout.addView(pager);
		indicator = new TextView(context);
		indicator.setTextColor(0xffffffff);
		// Added after the pager, so the label is drawn over the images.
		layout.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		pager.setOnPageChangeListener(this);
	}

	View getView() {
		return layout;
	}

	void setShowIndicator(boolean show) {
		indicator.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 从第 index 张(从 0 起)开始看 */
	void setImages(ArrayList<String> thumbUrls, ArrayList<String> imageUrls, int index) {
		// The adapter is given this object as well as the image lists.
		pager.setAdapter(new ImagePagerAdapter(context, thumbUrls, imageUrls, this));
		// ViewPager clamps an out-of-range index to the valid page range.
		pager.setCurrentItem(index);
		// Called directly because selecting the current page, such as index 0 on a new adapter,
		// fires no page-change event; with 5 images and index 0 the label reads "1/5".
		onPageSelected(pager.getCurrentItem());
	}

	/** 缩略图在屏幕上的位置和大小(打开、关闭时的缩放动画从这里开始；这里不做动画) */
	void setThumbLocations(int[] locations, int width, int height) {
	}

	int getCurrentPosition() {
		return pager.getCurrentItem();
	}

	void close() {
		((Activity) context).finish();
		ActivityTransition.playCloseAnim((Activity) context);
	}

	@Override
	public void onViewTap(View view) {
		close();
	}

	@Override
	public void onPageSelected(int position) {
		// Positions start at 0, so the label shows position plus one, e.g. position 2 of 4 gives
		// "3/4".
		indicator.setText((position + 1) + "/" + pager.getAdapter().getCount());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
