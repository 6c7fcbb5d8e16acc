/*
 * A ViewPager whose touch interception returns false instead of passing on an
 * IllegalArgumentException. Returning false leaves the event with the current page's own view, so
 * that view keeps the gesture.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图的 ViewPager：忽略多指缩放时 ViewPager 抛出的 IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
