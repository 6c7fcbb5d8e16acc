/*
 * Applies the app's open and close transition animations. Two methods pick the animations and
 * every other method forwards to one of them.
 */
package com.torriren.doctor.framework.util;

import android.app.Activity;
import android.content.Context;

import com.torriren.doctor.R;

/**
 * 界面切换动画：enter在startActivity()之后调用，exit在finish()之后调用
 */
public class ActivityTransition {

	/** 打开新界面：从右侧推入 */
	public static void enter(Activity activity) {
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/** 关闭界面：向右侧推出 */
	public static void exit(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * startTransition, playEnterAnimation, applyEnter and playEnterAnim all forward to enter.
	 */
	public static void startTransition(Activity activity) {
		enter(activity);
	}

	public static void playEnterAnimation(Activity activity) {
		enter(activity);
	}

	public static void applyEnter(Activity activity) {
		enter(activity);
	}

	public static void playEnterAnim(Activity activity) {
		enter(activity);
	}

	public static void playOpenAnim(Context context) {
		// The Context is cast, so passing anything other than an Activity throws
		// ClassCastException.
		enter((Activity) context);
	}

	/**
	 * Each of the following methods forwards to exit.
	 */
	public static void playExitAnimation(Activity activity) {
		exit(activity);
	}

	public static void playExitTransition(Activity activity) {
		exit(activity);
	}

	public static void applyExitTransition(Activity activity) {
		exit(activity);
	}

	public static void finishTransition(Activity activity) {
		exit(activity);
	}

	public static void applyExit(Activity activity) {
		exit(activity);
	}

	public static void playExitAnim(Activity activity) {
		exit(activity);
	}

	public static void playCloseAnim(Activity activity) {
		exit(activity);
	}
}
