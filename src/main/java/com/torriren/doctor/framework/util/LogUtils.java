/*
 * Thin wrappers over android.util.Log: info logs at INFO level, while log and print both log at
 * DEBUG.
 */
package com.torriren.doctor.framework.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void print(String tag, String msg) {
		Log.d(tag, msg);
	}
}
