/*
 * Builds a confirmation dialog from a PersonInformationBean and reports the outcome to the
 * CardApplyListener given to setListener. The listener must be set before confirmApply runs,
 * because both dialog callbacks call it without a null check.
 */
package com.torriren.doctor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torriren.doctor.bean.person.PersonInformationBean;

/**
 * 名片申请：确认框列出名片信息，确认后交给CardApplyListener提交
 */
public class CardSubmitter {
	private Context context;
	private CardApplyListener listener;

	public CardSubmitter(Context context) {
		this.context = context;
	}

	public void setListener(CardApplyListener listener) {
		this.listener = listener;
	}

	public void confirmApply(PersonInformationBean card) {
		// The message has three lines: name and education, then hospital and division, then the
		// receiver phone and address, followed by the fixed fee note.
		String message = card.getName() + " " + card.getEducation() + "\n" + card.getHospital() + " " + card.getDivision()
				+ "\n收件电话：" + card.getReceiver_phone() + "\n收件地址：" + card.getReceiver_address() + "\n名片费用5元，从钱包余额支付";
		new AlertDialog.Builder(context).setTitle("确认申请名片").setMessage(message).setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After this the dialog closes, so the dismiss listener runs as well.
						// onConfirmApply is followed by onDialogDismiss.
						listener.onConfirmApply();
					}
				}).setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Runs on every way of closing: cancel, back, touching outside, or after
						// confirming.
						listener.onDialogDismiss();
					}
				}).show();
	}
}
