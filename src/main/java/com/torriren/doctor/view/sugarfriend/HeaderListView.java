/*
 * ListView built with only the given context; no behaviour is added.
 */
package com.torriren.doctor.view.sugarfriend;

import android.content.Context;
import android.widget.ListView;

/**
 * SugarFriendCRefreshView 里带头部的列表
 */
class HeaderListView extends ListView {

	HeaderListView(SugarFriendCRefreshView parent, Context context) {
		super(context);
	}
}
