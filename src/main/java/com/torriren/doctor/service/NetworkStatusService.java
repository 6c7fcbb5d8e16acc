/*
 * Started service that cannot be bound and listens for connectivity broadcasts while it lives. The
 * receiver is registered in onCreate and unregistered in onDestroy, which then starts the service
 * again.
 */
package com.torriren.doctor.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.session.UserManager;

public class NetworkStatusService extends Service {
	String logTag = "NetworkStatusService";
	Context context;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private UserManager userManager;
	/**
	 * Built with this service and registered once in onCreate for CONNECTIVITY_ACTION only.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	@Override
	public void onCreate() {
		context = this;
		LogUtils.log("启动服务", "fafafafafa");
		userManager = UserManager.getInstance(context);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);

		System.out.println("服务启动了：：：：oncreate");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registerReceiver call in onCreate and runs before the service restarts
		// itself.
		unregisterReceiver(networkReceiver);
		super.onDestroy();
		// Restart the service whenever it is destroyed
		startService(new Intent(context, NetworkStatusService.class));
	}
}
