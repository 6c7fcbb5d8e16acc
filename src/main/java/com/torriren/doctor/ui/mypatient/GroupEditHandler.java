/*
 * Handler subclass that adds no message handling of its own, so it behaves like a plain Handler.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Handler;

/**
 * 编辑分组页面交给分组列表的Handler（列表目前不发消息）
 */
class GroupEditHandler extends Handler {

	GroupEditHandler(EditGroupActivity activity) {
	}
}
