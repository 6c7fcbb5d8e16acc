/*
 * Adapter for a ViewPager that builds one ZoomImageView per full-size URL up front and reuses it
 * each time its page is instantiated. Each page view is added to the container and bound to its
 * position, thumbnail URL and image URL. It also gets the shared tap listener. The returned view
 * is itself the page key.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	public Context context;
	public ArrayList<String> imageUrls;
	public ArrayList<String> thumbUrls;
	private ViewTapListener tapListener;

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return null == imageUrls ? 0 : imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPageView(container, position);
	}

	/**
	 * Index i holds the view for page i. destroyItem only detaches views, so the same instance is
	 * rebound if that page returns.
	 */
	private ArrayList<ZoomImageView> pageViews = new ArrayList<>();

	public ImagePagerAdapter(Context context, ArrayList<String> thumbUrls, ArrayList<String> imageUrls, ViewTapListener tapListener) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.thumbUrls = thumbUrls;
		this.tapListener = tapListener;
		pageViews.clear();
		// imageUrls must be non-null here, since its size is read directly.
		for (int i = 0; i < this.imageUrls.size(); i++) {
			pageViews.add(new ZoomImageView(this.context));
		}
	}
	public View createPageView(ViewGroup container, int position) {
		container.addView(pageViews.get(position).getView(),
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		String thumbUrl = "";
		// With no thumbnail list, an empty thumbnail URL is bound. When the list is present, it
		// must be at least as long as imageUrls.
		if (null != thumbUrls)
			thumbUrl = thumbUrls.get(position);
		pageViews.get(position).bind(position, thumbUrl, imageUrls.get(position));
		pageViews.get(position).setTapListener(tapListener);
		return pageViews.get(position).getView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
