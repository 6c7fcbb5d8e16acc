/*
 * Lazily created singleton holding the application context for short toasts; init must run before
 * show, and before LocationManager.initLocation reads the package-private context field. The last
 * toast shown by any instance is kept in a static field so cancelLast can dismiss it.
 */
package com.torriren.doctor.framework.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtils {

	/** 提示的类型 */
	public enum ToastType {
		SUCCESS, FAILURE, WARNING
	}

	private static ToastUtils instance;
	/**
	 * Read directly by LocationManager.initLocation.
	 */
	Context context;

	public static ToastUtils getInstance() {
		if (instance == null) {
			instance = new ToastUtils();
		}
		return instance;
	}

	/** BaseActivity.onCreate()中设置应用的Context */
	public static void init(Context context) {
		// Stores the application context, not the passed activity.
		getInstance().context = context.getApplicationContext();
	}

	private ToastUtils() {
	}

	/**
	 * Creates an instance apart from the singleton; its show calls still replace the shared
	 * lastToast.
	 */
	public ToastUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	/** 最近一次显示的提示 */
	private static Toast lastToast;

	public void show(String msg) {
		// Each show replaces lastToast without cancelling the toast before it.
		lastToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		lastToast.show();
	}

	/** 关掉最近一次显示的提示 */
	public static void cancelLast() {
		if (lastToast != null) {
			lastToast.cancel();
			// Cleared so a second cancelLast does nothing.
			lastToast = null;
		}
	}
}
