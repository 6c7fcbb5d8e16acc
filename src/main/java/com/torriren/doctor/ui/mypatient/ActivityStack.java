/*
 * Keeps activities in a last-in-first-out stack behind one lazily created shared instance, so
 * screens pushed when they open can be popped in reverse order.
 */
package com.torriren.doctor.ui.mypatient;

import android.app.Activity;

import java.util.Stack;

/**
 * 分组、提醒界面的栈：界面打开时压入，完成时弹出栈顶
 */
public class ActivityStack {
	private static ActivityStack instance;
	private Stack<Activity> activities = new Stack<Activity>();

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	/** 弹出栈顶界面，栈空时为null */
	public Activity popActivity() {
		return activities.isEmpty() ? null : activities.pop();
	}
}
