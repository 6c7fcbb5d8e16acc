/*
 * Receives one result from LocationManager: a position with its place names, or a failure with two
 * status flags.
 */
package com.torriren.doctor.framework.util;

import android.location.Location;

/**
 * 定位结果：位置和它所在的市、区、地址；或定位失败(定位服务是否打开、是否有定位权限)
 */
public interface LocationCallback {

	void getLocationInfo(Location location, String city, String district, String address);

	void getLocationFailed(boolean isLocationOpen, boolean isLocationAuth);
}
