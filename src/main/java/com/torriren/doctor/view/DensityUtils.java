/*
 * Pixel helpers based on the display metrics of the given context. All three dp converters use the
 * same rounding rule.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.view.View;

/**
 * dp 与 px 的换算、屏幕宽度、控件位置
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
		// 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(Context context, int dp) {
		return dp2px(context, dp);
	}

	/** 控件在屏幕上的位置 {x, y} */
	public static int[] getViewLocations(View view) {
		int[] locations = new int[2];
		view.getLocationOnScreen(locations);
		return locations;
	}
}
