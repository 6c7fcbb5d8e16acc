/*
 * Binds an article's details to SFCInformationActivity and then starts the comment and like loads.
 * The parsed article is kept in articleBean, and its author, top and like states are copied into
 * activity fields that later handlers read. The same JSON is also parsed as a link bean. Images
 * are shown as a thumbnail grid that opens the image pager.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.ImageGridAdapter;
import com.torriren.doctor.bean.myclinic.UploadSugarLinkUrlBean;
import com.torriren.doctor.bean.sugarfriend.CommunityArticleListBean;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.utils.ImageOptions;

import java.util.ArrayList;

/**
 * 文章详情：显示作者、内容、链接、图片、置顶和自己是否赞过，再拉评论和点赞的人
 */
class SFCArticleDetailCallback implements ApiClient.Callback {
	private final SFCInformationActivity activity;

	SFCArticleDetailCallback(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		// A code other than 1 shows the server message and leaves the screen unchanged.
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		final CommunityArticleListBean a = activity.getGson().fromJson(bean.getData(), CommunityArticleListBean.class);
		activity.articleBean = a;
		activity.userId = a.getUserId();
		activity.userType = a.getUserType();
		activity.userMobile = a.getUserMobile();
		// A manageDoctorId already set on the activity is kept; only a null one is taken from the
		// article.
		if (activity.manageDoctorId == null) {
			activity.manageDoctorId = a.getManageDoctorId();
		}
		activity.topState = a.getIsTop();
		activity.likeState = a.getIsLike();
		ImageLoader.getInstance().displayImage(a.getHeadImage(), activity.avatarImg, ImageOptions.create(R.drawable.sugarfriends_defoult_touxiang));
		activity.nameView.setText(a.getUserName());
		activity.timeView.setText(a.getCreateTime());
		activity.setLinkifiedText(activity.contentView, a.getContent());
		activity.stickView.setVisibility(a.getIsTop() == 1 ? View.VISIBLE : View.GONE);
		// The current user id is turned into a string to compare with the author's id, so only the
		// author sees the delete control.
		boolean own = a.getUserId().equals(UserManager.getInstance(activity).getUserId() + "");
		activity.deleteArticleView.setVisibility(own ? View.VISIBLE : View.GONE);
		// A null link and an empty link both hide the link row.
		boolean hasLink = a.getLinkUrl() != null && a.getLinkUrl().length() > 0;
		activity.linkLayout.setVisibility(hasLink ? View.VISIBLE : View.GONE);
		activity.linkTextView.setText(a.getLinkUrl());
		// The same data JSON is read a second time, this time as the link bean.
		activity.linkBean = activity.getGson().fromJson(bean.getData(), UploadSugarLinkUrlBean.class);
		activity.gridView.setAdapter(new ImageGridAdapter(activity, a.getThumbs()));
		activity.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Copies of the thumbnail list and the full-size list are passed along with the
				// tapped position.
				activity.openImagePager(position, new ArrayList<String>(a.getThumbs()), new ArrayList<String>(a.getImages()), view);
			}
		});
		// Comments and likes are requested only after a successful detail reply has been bound.
		activity.loadComments(activity.articleId, activity.articleType);
		activity.loadLikes(activity.articleId, activity.tyhId);
	}
}
