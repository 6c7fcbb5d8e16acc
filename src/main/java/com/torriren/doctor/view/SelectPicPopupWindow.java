/*
 * Bottom popup menu whose three option views all report to the single listener passed in, while
 * the cancel item only dismisses the window. The option views are public fields so callers can
 * tell the clicks apart.
 */
package com.torriren.doctor.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torriren.doctor.R;

/**
 * 底部选择菜单：拍照（发送消息）、从相册选择、查看病历、取消；点击的选项交给传入的监听
 */
public class SelectPicPopupWindow extends PopupWindow {
	public TextView tv_take_photo;
	public TextView tv_pick_photo;
	public TextView tv_case;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		// The final true makes the window focusable, so it takes key and touch input while shown.
		super(View.inflate(context, R.layout.pop_doctor_main_layout, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		tv_take_photo = (TextView) view.findViewById(R.id.pop_doctor_ll_take);
		tv_pick_photo = (TextView) view.findViewById(R.id.pop_doctor_ll_pick);
		tv_case = (TextView) view.findViewById(R.id.pop_doctor_ll_case);
		tv_take_photo.setOnClickListener(itemsOnClick);
		tv_pick_photo.setOnClickListener(itemsOnClick);
		tv_case.setOnClickListener(itemsOnClick);
		view.findViewById(R.id.pop_doctor_ll_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 点击外部关闭
		setOutsideTouchable(true);
		// On older platforms a PopupWindow only dismisses on outside touches when it has a
		// background, so a fully transparent one is set.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
