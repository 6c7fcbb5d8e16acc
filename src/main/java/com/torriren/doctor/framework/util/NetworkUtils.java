/*
 * Reports connectivity by asking the NetInfoParams instance obtained for the given context.
 */
package com.torriren.doctor.framework.util;

import android.content.Context;

import com.ixvivel.struct2.classes.NetInfoParams;

/**
 * 网络状态
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return NetInfoParams.getInstance(context).isConnected();
	}
}
