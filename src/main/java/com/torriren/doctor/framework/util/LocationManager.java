/*
 * Lazily created singleton around a Baidu LocationClient. initLocation must run first to build the
 * client from ToastUtils' stored context, and setLocationListener must set the callback before
 * startLocation. Each received location is turned into an android Location and passed on with its
 * city, district and address. Failures go through the same callback, either before starting (no
 * permission) or on receipt (no city).
 */
package com.torriren.doctor.framework.util;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位：百度定位取一次位置和它所在的市、区、地址，交给LocationCallback；没有定位权限时直接失败
 */
public class LocationManager implements BDLocationListener {
	private static LocationManager instance;
	private Context context;
	private LocationClient client;
	private LocationCallback callback;

	public static LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	private LocationManager() {
	}

	/** 用应用的Context(BaseActivity.onCreate()中已设置给ToastUtils)建定位客户端，要地址 */
	public void initLocation() {
		// Reads ToastUtils' package-private context, so ToastUtils.init must have run before this.
		context = ToastUtils.getInstance().context;
		client = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		// "all" asks for address details so city, district and address are filled; gcj02 sets the
		// coordinate system of the returned latitude and longitude.
		option.setAddrType("all");
		option.setCoorType("gcj02");
		client.setLocOption(option);
		// Registers this object, so results arrive in onReceiveLocation.
		client.registerLocationListener(this);
	}

	public void setLocationListener(LocationCallback callback) {
		this.callback = callback;
	}

	public void startLocation() {
		// Fails only when neither coarse nor fine permission is held; either one is enough to
		// start.
		if (!AppUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
				&& !AppUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			// Reports the service as on (true) and permission as missing (false); the client is
			// not started.
			callback.getLocationFailed(true, false);
			return;
		}
		client.start();
	}

	public void stopLocation() {
		client.stop();
	}

	/** 没有查到所在的市时算定位失败 */
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A null or empty city is reported with both flags true.
		if (TextUtils.isEmpty(bdLocation.getCity())) {
			callback.getLocationFailed(true, true);
			return;
		}
		// "baidu" only labels the provider; only latitude and longitude are copied onto the
		// Location.
		Location location = new Location("baidu");
		location.setLatitude(bdLocation.getLatitude());
		location.setLongitude(bdLocation.getLongitude());
		callback.getLocationInfo(location, bdLocation.getCity(), bdLocation.getDistrict(), bdLocation.getAddrStr());
	}
}
