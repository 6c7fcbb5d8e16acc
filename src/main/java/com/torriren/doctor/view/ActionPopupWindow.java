/*
 * A focusable, full-width popup that inflates the action layout. Both its OK and cancel clicks go
 * to one listener, which must tell them apart by view id.
 */
package com.torriren.doctor.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torriren.doctor.R;

/**
 * 确认操作的弹出菜单：确定(btnPopOK)、取消(btnPopCancel)，点击交给传入的监听
 */
public class ActionPopupWindow extends PopupWindow {

	public ActionPopupWindow(Activity context, View.OnClickListener listener) {
		super(View.inflate(context, R.layout.pop_action_layout, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		getContentView().findViewById(R.id.btnPopOK).setOnClickListener(listener);
		getContentView().findViewById(R.id.btnPopCancel).setOnClickListener(listener);
		setOutsideTouchable(true);
		// A transparent background is set together with outside touch, so tapping outside the
		// popup closes it.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
