package com.torriren.doctor.framework.util;

/**
 * 显示用的文字
 */
public class HintTextUtils {

	/** 11位手机号中间四位打码：139****5678；其他原样 */
	public static String maskMobile(String mobile) {
		if (mobile == null || mobile.length() != 11) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	public static String formatPhone(String phone) {
		return maskMobile(phone);
	}
}
