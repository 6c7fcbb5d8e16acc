package com.torriren.doctor.view;

import android.content.Context;

/**
 * dp与像素换算
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
