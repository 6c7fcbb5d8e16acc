/*
 * Handles one page of a person's published articles. It parses the reply, sets the title to the
 * author's name, hands the articles to the adapter with isMore, and advances pageIndex. An empty
 * page shows the no-more footer.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.sugarfriend.MyPublishDataBean;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.view.support.FooterListview;

/**
 * 一个人发表的文章一页：作者(标题是他的名字)、文章(第一页替换，以后追加)
 */
class PublishListCallback implements ApiClient.Callback {
	private final SugarFriendMyPublishActivity activity;
	private final boolean isMore;

	PublishListCallback(SugarFriendMyPublishActivity activity, boolean isMore) {
		this.activity = activity;
		this.isMore = isMore;
	}

	@Override
	public void onSuccess(String result) {
		activity.refreshView.finishRefresh();
		activity.listView.setState(FooterListview.LOAD_STATE_NONE);// 这一页回来了，列表可以再加载
		BaseBean bean = LogicBase.getInstance().parseData(result);
		// The footer is already reset above, so a rejected reply still leaves the list able to
		// load again.
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		MyPublishDataBean data = activity.getGson().fromJson(bean.getData(), MyPublishDataBean.class);
		activity.publishData = data;
		activity.setTitleText(data.getUserName());
		activity.publishAdapter.setArticles(data.getList(), isMore);
		// pageIndex advances on every accepted page, including an empty one.
		activity.pageIndex++;
		if (data.getList().isEmpty()) {
			activity.listView.showNoMoreFooter();
		}
	}
}
