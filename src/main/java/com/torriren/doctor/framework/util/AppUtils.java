/*
 * Small static helpers: showing an error message, checking permissions, reading the app's version
 * name and code, reading the device id, hiding the soft keyboard and toggling a view's selected
 * state.
 */
package com.torriren.doctor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 应用相关工具：版本、设备号、权限、软键盘、错误提示
 */
public class AppUtils {

	/** 接口返回错误时提示msg */
	public static void checkError(Context context, int errorCode, String msg) {
		// Only msg decides what is shown: nothing appears when it is null or empty.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static boolean hasPermission(Context context, String permission) {
		// checkCallingOrSelfPermission also grants when the app itself holds the permission.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Forwards to hasPermission.
	 */
	public static boolean checkPermission(Context context, String permission) {
		return hasPermission(context, permission);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package isn't found, an empty PackageInfo is returned, so the version name is
			// null and the version code is 0.
			return new PackageInfo();
		}
	}

	/** 版本名 */
	public static String getAppVersion(Context context) {
		return getPackageInfo(context).versionName;
	}

	/** 来源标识（版本名） */
	public static String getAppSource(Context context) {
		return getAppVersion(context);
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getDeviceId(Context context) {
		// Reads Settings.Secure.ANDROID_ID.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void hideSoftInput(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 hide the keyboard however it was shown.
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	/** 切换标题栏右侧按钮的选中状态（箭头上/下） */
	public static void setRightAction(Context context, Activity activity, View rightContainer) {
		// Each call flips the container's selected state, so two calls restore the first state.
		rightContainer.setSelected(!rightContainer.isSelected());
	}
}
