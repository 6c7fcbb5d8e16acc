/*
 * Builds every swipe menu with one delete item: a fixed background colour, a width of 80 dp
 * converted to pixels, and a white title of size 18. It is the only item, so MenuItemClickListener
 * treats index 0 as delete.
 */
package com.torriren.doctor.ui.mytask;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * 首页聊天列表左滑菜单：删除
 */
public class DeleteMenuCreator implements SwipeMenuCreator {
	private DoctorTaskActivity activity;

	public DeleteMenuCreator(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// applyDimension turns dp into pixels for the screen density; at density 2.0, 80 dp
		// becomes 160 px.
		deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
				activity.getResources().getDisplayMetrics()));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
