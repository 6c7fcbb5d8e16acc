/*
 * Shows a fixed list of article comments, one row each, with the author's name, the text and the
 * creation time. The caller's list is read directly at every call, so changes to it appear after
 * the caller calls notifyDataSetChanged().
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.CommentListBean;

import java.util.List;

/**
 * 文章的评论：名字(回复 谁)、内容、时间
 */
public class ArticleCommentAdapter extends BaseAdapter {
	private final Context context;
	private final List<CommentListBean> comments;

	public ArticleCommentAdapter(Context context, List<CommentListBean> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; every field is set again below, so nothing from the
		// previous comment stays.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.adapter_article_comment_item, null);
		CommentListBean c = comments.get(position);
		// The reply part is added only when the reply name is non-null and non-empty: author "A"
		// with reply name "B" shows "A 回复 B", and with an empty reply name shows just "A".
		String reply = c.getReplyUserName() == null || c.getReplyUserName().length() == 0 ? "" : " 回复 " + c.getReplyUserName();
		AdapterViews.setText(row, R.id.item_comment_name, c.getUserName() + reply);
		AdapterViews.setText(row, R.id.item_comment_content, c.getContent());
		AdapterViews.setText(row, R.id.item_comment_time, c.getCreateTime());
		return row;
	}
}
