package com.torriren.doctor.framework.util;

/**
 * 文字提示
 */
public class HintTextUtils {

	/** 回复没有名字的用户时显示的名字：手机号中间四位隐藏 */
	public static String getReplyName(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone == null ? "" : phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
