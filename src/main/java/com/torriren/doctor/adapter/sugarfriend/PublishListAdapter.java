/*
 * Shows one person's published articles as content and time rows, filled a page at a time through
 * setArticles. Tapping a row opens the article detail screen, passing the article id with the
 * community id and manager id last stored in the adapter. getPublishUser() exposes a single bean
 * that callers fill with the publisher's details.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.CommunityArticleListBean;
import com.torriren.doctor.bean.sugarfriend.MyPublishDataBean;
import com.torriren.doctor.ui.sugarfriend.SFCInformationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个人发表的文章，点开看详情
 */
public class PublishListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * One instance for the adapter's life; callers change its fields through getPublishUser()
	 * rather than replacing it.
	 */
	private final MyPublishDataBean publishUser = new MyPublishDataBean();
	private final List<CommunityArticleListBean> articles = new ArrayList<CommunityArticleListBean>();
	/**
	 * Read inside the click handler, not at bind time, so values set after the rows are drawn
	 * still reach the detail screen.
	 */
	private String tyhId, manageDoctorId;

	public PublishListAdapter(Context context) {
		this.context = context;
	}

	public MyPublishDataBean getPublishUser() {
		return publishUser;
	}

	/** 第一页替换，以后的页追加 */
	public void setArticles(List<CommunityArticleListBean> page, boolean isMore) {
		// isMore false starts again from this page; true appends it, e.g. two pages of 10 with
		// isMore true give 20 rows.
		if (!isMore) {
			articles.clear();
		}
		articles.addAll(page);
		notifyDataSetChanged();
	}

	public void setTyhId(String tyhId) {
		this.tyhId = tyhId;
	}

	public void setIsJoin(int isJoin) {
	}

	public void setManageDoctorId(String manageDoctorId) {
		this.manageDoctorId = manageDoctorId;
	}

	public void setPhone(String phone) {
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.adapter_publish_item, null);
		final CommunityArticleListBean a = articles.get(position);
		AdapterViews.setText(row, R.id.item_publish_content, a.getContent());
		AdapterViews.setText(row, R.id.item_publish_time, a.getCreateTime());
		// Set again on every bind so a recycled row opens the article it now shows.
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(context, SFCInformationActivity.class).putExtra("articleId", a.getArticleId())
						.putExtra("tyhId", tyhId).putExtra("manageDoctorId", manageDoctorId));
			}
		});
		return row;
	}
}
