// Stand-in for the baoyz SwipeMenuListView library (not served by any registry): one button of a row's menu.
// The stand-in draws no menu, so nothing is kept.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
	}

	public void setBackground(int resId) {
	}

	public void setTitle(String title) {
	}

	public void setTitleColor(int titleColor) {
	}

	public void setTitleSize(int titleSize) {
	}

	public void setWidth(int width) {
	}
}
