/*
 * Reports horizontal finger drags and the release on a ViewPager to two optional listeners, each
 * measured from where the finger went down. Every event still passes on to normal paging.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 引导页的ViewPager，把手指的横向拖动和抬起告诉监听者
 */
public class MyViewpager extends ViewPager {
	private float downX;
	private onUpListener upListener;
	private onScrollListener scrollListener;

	public MyViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnUpListener(onUpListener upListener) {
		this.upListener = upListener;
	}

	public void setOnScrollListener(onScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down position is the reference for both callbacks; until a down arrives it is 0.
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (scrollListener != null) {
				// A finger left of the down point counts as leftward and the distance is absolute,
				// e.g. down at 300 and now at 220 give true and 80.
				scrollListener.scrollLong(ev.getX() < downX, Math.abs(ev.getX() - downX));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (upListener != null) {
				upListener.onUp(ev.getX() < downX);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 手指抬起，isLeft：向左滑动 */
	public interface onUpListener {
		void onUp(boolean isLeft);
	}

	/** 手指拖动，longs：拖动的距离 */
	public interface onScrollListener {
		void scrollLong(boolean isLeft, float longs);
	}
}
