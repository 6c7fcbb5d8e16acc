/*
 * Attaches click and long-click handling to one ImageView: clicks go to the optional tap listener,
 * long presses toggle the view's scale.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.view.View;
import android.widget.ImageView;

/**
 * 大图的手势：点一下交给点击监听(关闭)，长按在原大小和两倍间切换
 */
class ImageZoomAttacher implements View.OnClickListener, View.OnLongClickListener {
	private final ImageView imageView;
	private DetailImageTapListener tapListener;

	ImageZoomAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnClickListener(this);
		imageView.setOnLongClickListener(this);
	}

	void setZoomTapListener(DetailImageTapListener tapListener) {
		this.tapListener = tapListener;
	}

	@Override
	public void onClick(View v) {
		// Clicks before a listener is set are ignored.
		if (tapListener != null) {
			tapListener.onViewTap(v);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Any scale above 1 resets to 1; otherwise the view doubles, e.g. 1 becomes 2 and 2
		// becomes 1.
		float scale = imageView.getScaleX() > 1f ? 1f : 2f;
		imageView.setScaleX(scale);
		imageView.setScaleY(scale);
		// Returning true consumes the long press, so no click also fires.
		return true;
	}
}
