/*
 * Shows a custom-styled prompt dialog with a message and two buttons whose labels the caller
 * supplies. Only the OK button reaches the caller's listener.
 */
package com.torriren.doctor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torriren.doctor.R;

/**
 * 确认对话框：点确定时把点击交给 listener，再关闭；点取消只关闭
 */
public class DialogUtil {

	public static void showDialog(Activity activity, String msg, String ok, String cancel,
			final View.OnClickListener listener) {
		// The layout must contain the message view and both buttons. Otherwise the lookups below
		// return null and the calls on them throw.
		final Dialog dialog = new Dialog(activity, R.style.CustomDialogStyle);
		dialog.setContentView(R.layout.dialog_prompt_layout);
		((TextView) dialog.findViewById(R.id.dialog_prompt_tv_msg)).setText(msg);
		Button btnOk = (Button) dialog.findViewById(R.id.dialog_prompt_btn_ok);
		Button btnCancel = (Button) dialog.findViewById(R.id.dialog_prompt_btn_cancel);
		btnOk.setText(ok);
		btnCancel.setText(cancel);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so the listener can open
				// another dialog or finish the activity with this one already closed. The listener
				// receives the OK button as its view.
				dialog.dismiss();
				listener.onClick(v);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
