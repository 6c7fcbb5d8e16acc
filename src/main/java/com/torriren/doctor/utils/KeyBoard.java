/*
 * Static helpers that hide or show the soft keyboard through one InputMethodManager, which is
 * fetched from the first Context passed in and reused by later calls.
 */
package com.torriren.doctor.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 
 * 内容摘要：软键盘工具类
 * 
 */
public class KeyBoard {

	private static InputMethodManager imm;

	/**
	 * 隐藏软键盘
	 * 
	 */
	public static void dismissKeyBoard(Context context, EditText editText) {
		if (imm == null) {
			imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		// Clearing focus after hiding keeps the field from holding the cursor once the keyboard is
		// gone.
		editText.clearFocus();
	}

	/**
	 * 弹出软键盘
	 * 
	 */
	public static void showKeyBoard(Context context, EditText editText) {
		if (imm == null) {
			imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
