/*
 * A clickable text span that opens SugarFriendMyPublishActivity for one user. The user is
 * identified by the userId, userType and mobile extras.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import android.text.style.ClickableSpan;

/**
 * 点点赞人的名字：看这个人发表的文章
 */
class UserClickSpan extends ClickableSpan {
	private final Context context;
	private final String mobile, userId;
	private final int userType;

	UserClickSpan(CommentLikesInfoView view, Context context, String mobile, String userId, int userType, int communityId,
			int itemId, Handler handler) {
		this.context = context;
		this.mobile = mobile;
		this.userId = userId;
		this.userType = userType;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(context, SugarFriendMyPublishActivity.class);
		intent.putExtra("tyhId", "");
		intent.putExtra("userId", userId);
		// userType is sent as a String extra, so 2 arrives as "2". tyhId is sent as an empty
		// string.
		intent.putExtra("userType", "" + userType);
		intent.putExtra("userMobile", mobile);
		// Starts the screen from the context stored in the span, not from the widget that was
		// clicked.
		context.startActivity(intent);
	}
}
