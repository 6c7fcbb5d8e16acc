/*
 * Thin wrappers that map the push-left and push-right names onto ActivityTransition's enter and
 * exit transitions. Each one must follow the navigation call it animates.
 */
package com.torriren.doctor.utils;

import android.app.Activity;

import com.torriren.doctor.framework.util.ActivityTransition;

/**
 * 界面切换动画
 */
public class AnimUtil {

	/** startActivity()之后调用 */
	public static void pushLeftInAndOut(Activity activity) {
		ActivityTransition.enter(activity);
	}

	/** finish()之后调用 */
	public static void pushRightInAndOut(Activity activity) {
		ActivityTransition.exit(activity);
	}
}
