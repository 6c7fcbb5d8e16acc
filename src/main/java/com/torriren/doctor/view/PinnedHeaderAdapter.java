package com.torriren.doctor.view;

import android.view.View;

/**
 * PinnedHeaderListView的适配器：悬停头部的状态和内容
 */
public interface PinnedHeaderAdapter {

	/** position在顶部时头部的状态：0 不显示，1 显示，2 被下一组推上去 */
	int getPinnedHeaderState(int position);

	/** 把头部设成position所在组的内容，alpha 0-255 */
	void configurePinnedHeader(View header, int position, int alpha);
}
