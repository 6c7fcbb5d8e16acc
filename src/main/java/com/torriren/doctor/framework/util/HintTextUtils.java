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
		return phone != null && phone.matches("1\\d{10}");
	}

	/** 复制到剪贴板 */
	public static void copy(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
	}
}
