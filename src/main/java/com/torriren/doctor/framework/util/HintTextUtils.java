/*
 * Small text helpers: check a mobile number, copy text to the system clipboard, and mask the
 * middle digits of an 11-character number for display.
 */
package com.torriren.doctor.framework.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 文字校验和提示
 */
public class HintTextUtils {

	/** 11位、1开头的手机号 */
	public static boolean isPhoneNumber(Context context, String phone) {
		// matches needs the whole string to fit, so "1" followed by ten digits passes, while a
		// leading "+", a country code or ten digits in all fails; context is not read.
		return phone != null && phone.matches("1\\d{10}");
	}

	/** 复制到剪贴板 */
	public static void copy(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is also used as the clip's label.
		clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
	}

	/** 回复没有名字的用户时显示的名字：手机号中间四位隐藏 */
	public static String getReplyName(String phone) {
		// A null phone gives an empty name rather than null, unlike maskMobile.
		return phone == null ? "" : maskMobile(phone);
	}

	/** 11位手机号中间四位打码：139****5678；其他原样 */
	public static String maskMobile(String mobile) {
		if (mobile == null || mobile.length() != 11) {
			return mobile;
		}
		// Keeps the first three characters and everything from index 7, so the last four stay
		// visible.
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	public static String formatPhone(String phone) {
		return maskMobile(phone);
	}
}
