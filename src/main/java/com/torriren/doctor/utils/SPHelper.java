/*
 * Each instance wraps the private preference file named common. Reads return the given default, or
 * "" for getString, when a key is missing. Writes use commit, so they finish on the calling thread
 * before returning.
 */
package com.torriren.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用SharedPreferences（"common"：屏幕宽高、首次启动等）
 */
public class SPHelper {
	private SharedPreferences sp;

	private SPHelper(Context context) {
		sp = context.getSharedPreferences("common", Context.MODE_PRIVATE);
	}

	public static SPHelper make(Context context) {
		return new SPHelper(context);
	}

	public int getIntData(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void setIntData(String key, int value) {
		// commit writes to storage synchronously and blocks the calling thread until it is done.
		sp.edit().putInt(key, value).commit();
	}

	public boolean getBooleanData(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void setBooleanData(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}
}
