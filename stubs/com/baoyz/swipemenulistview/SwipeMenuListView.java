// Stand-in for the baoyz SwipeMenuListView library (not served by any registry): a ListView that keeps the
// menu creator and the menu listener; there is no swipe gesture, performMenuItemClick() opens a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	/** 点击第 position 行菜单的第 index 项 */
	public boolean performMenuItemClick(int position, int index) {
		SwipeMenu menu = new SwipeMenu();
		if (menuCreator != null) {
			menuCreator.create(menu);
		}
		return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
	}

	public static interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}
}
