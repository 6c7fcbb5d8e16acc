package com.torriren.doctor.framework.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 文字提示
 */
public class HintTextUtils {

	/** 复制到剪贴板 */
	public static void copy(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
	}
}
