/*
 * Uses the same page handling as PublishListCallback, under a separate type.
 */
package com.torriren.doctor.ui.sugarfriend;

/**
 * 一个人在一个糖友圈发表的文章一页
 */
class PublishTopicListCallback extends PublishListCallback {

	PublishTopicListCallback(SugarFriendMyPublishActivity activity, boolean isMore) {
		super(activity, isMore);
	}
}
