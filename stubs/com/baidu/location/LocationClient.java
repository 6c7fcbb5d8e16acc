// Stand-in for the Baidu location SDK (not served by any registry): start() reports one fixed position and its
// address (settable with setLocation() and setAddress()) to the registered listeners on the main thread; stop()
// drops a report not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static double latitude = 39.9042;
	private static double longitude = 116.4074;
	private static String city = "北京市";
	private static String district = "东城区";
	private static String address = "北京市东城区";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable report;

	public LocationClient(Context context) {
	}

	/** 设置之后定位报告的位置（测试用） */
	public static void setLocation(double lat, double lng) {
		latitude = lat;
		longitude = lng;
	}

	/** 设置之后定位报告的地址(市为空时百度定位算失败)（测试用） */
	public static void setAddress(String newCity, String newDistrict, String newAddress) {
		city = newCity;
		district = newDistrict;
		address = newAddress;
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		final BDLocation location = new BDLocation(latitude, longitude, city, district, address);
		report = new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		};
		handler.post(report);
	}

	public void stop() {
		handler.removeCallbacks(report);
	}
}
