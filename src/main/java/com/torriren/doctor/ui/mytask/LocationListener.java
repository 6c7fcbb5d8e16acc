/*
 * Stores the reported latitude and longitude on DoctorTaskActivity and calls uploadLocation. A
 * null result is ignored and the previous coordinates stay.
 */
package com.torriren.doctor.ui.mytask;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果：记下经纬度并上传
 */
public class LocationListener implements BDLocationListener {
	private DoctorTaskActivity activity;

	public LocationListener(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		activity.uploadLocation();
	}
}
