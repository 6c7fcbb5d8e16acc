/*
 * Wraps one ImageView that fits the image inside its bounds, loads the given url through the
 * shared ImageLoader with default options, and forwards clicks to a tap listener set later.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torriren.doctor.utils.ImageOptions;

/**
 * 大图的一页：先显示缩略图，再换成原图；点击交给 ViewTapListener
 */
class ZoomImageView implements View.OnClickListener {
	private final ImageView imageView;
	private ViewTapListener tapListener;

	ZoomImageView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(this);
	}

	View getView() {
		return imageView;
	}

	void bind(int position, String thumbUrl, String url) {
		// The view's tag records its page position.
		imageView.setTag(position);
		ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.getDefaultOptions());
	}

	void setTapListener(ViewTapListener tapListener) {
		this.tapListener = tapListener;
	}

	@Override
	public void onClick(View v) {
		// Clicks before setTapListener is called are ignored.
		if (tapListener != null) {
			tapListener.onViewTap(v);
		}
	}
}
