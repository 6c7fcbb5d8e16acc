/*
 * Callback for a tap on a displayed image.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.view.View;

/**
 * 点了大图
 */
public interface ViewTapListener {
	void onViewTap(View view);
}
