/*
 * Holds the API success code; the private constructor blocks instances.
 */
package com.torriren.doctor.api;

/**
 * 接口常量
 */
public final class ApiConst {
	/** TSResult.code：成功 */
	public static final int API_STATUS_200 = 200;

	private ApiConst() {
	}
}
