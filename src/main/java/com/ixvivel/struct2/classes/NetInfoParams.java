/*
 * Wraps ConnectivityManager to answer whether the active network is connected or available; each
 * getInstance call builds a new object.
 */
package com.ixvivel.struct2.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetInfoParams {

	private ConnectivityManager manager;

	private NetInfoParams(Context context) {
		manager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static NetInfoParams getInstance(Context context) {
		return new NetInfoParams(context);
	}

	/** 网络是否已连接 */
	public boolean isConnected() {
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected here and as not
		// available in isAvailable.
		return info != null && info.isConnected();
	}

	/** 网络是否可用 */
	public boolean isAvailable() {
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
}
