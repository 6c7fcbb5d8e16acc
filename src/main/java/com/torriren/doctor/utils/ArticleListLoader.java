/*
 * Holds a FragmentActivity so rows and comment views can show a DialogFragment through its support
 * fragment manager. Every dialog is shown under the tag custom.
 */
package com.torriren.doctor.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * 医生圈列表所在的界面：列表的行和评论区通过它弹出评论框
 */
public class ArticleListLoader {
	private final FragmentActivity activity;

	public ArticleListLoader(FragmentActivity activity) {
		this.activity = activity;
	}

	public void showDialog(DialogFragment dialog) {
		dialog.show(activity.getSupportFragmentManager(), "custom");
	}
}
