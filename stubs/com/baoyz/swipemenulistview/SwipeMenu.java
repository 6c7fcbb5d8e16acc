// Stand-in for the baoyz SwipeMenuListView library (not served by any registry): the items of a row's menu.
// The stand-in draws no menu, so the items are not kept.
package com.baoyz.swipemenulistview;

public class SwipeMenu {

	public void addMenuItem(SwipeMenuItem item) {
	}
}
