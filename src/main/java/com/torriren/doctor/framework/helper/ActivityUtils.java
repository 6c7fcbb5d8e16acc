/*
 * Small static helpers for screens: watching window layout changes, scrolling a list to a row, and
 * running an action only when a user is logged in.
 */
package com.torriren.doctor.framework.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.ui.person.LoginActivity;

/**
 * 界面帮助：布局监听、列表滚动、自动登录
 */
public class ActivityUtils {

	/** 自动登录完成后的回调 */
	public interface OnAutoLoadListener {
		void onAutoLoad();
	}

	/** 监听界面布局的变化(如软键盘弹出) */
	public static void addLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
		// The listener is called on every layout pass of the whole window, such as when the soft
		// keyboard resizes it.
		activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

	/** 把列表滚到 view 所在的那一行 */
	public static void scrollToView(Context context, ListView list, View view) {
		// getPositionForView maps the view to its adapter position in the list.
		list.setSelection(list.getPositionForView(view));
	}

	/** 已登录时直接回调；否则去登录页 */
	public static void autoLogin(Activity activity, OnAutoLoadListener listener) {
		// If not logged in, the listener is not called here; only the login screen is opened.
		if (UserManager.getInstance(activity).isLoggedIn()) {
			listener.onAutoLoad();
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}
