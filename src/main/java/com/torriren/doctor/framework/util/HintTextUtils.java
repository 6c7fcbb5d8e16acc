package com.torriren.doctor.framework.util;

import android.content.Context;

/**
 * 文字校验和格式
 */
public class HintTextUtils {

	/** 11位、1开头的手机号 */
	public static boolean isPhoneNumber(Context context, String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
}
