/*
 * Shows doctor-circle reminder messages, one row each, with the sender, the reminder text, the
 * time and the text of the post it refers to. The list is read directly on each call and is not
 * copied.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.DoctorFriendUnreadMessageBean;
import com.torriren.doctor.ui.sugarfriend.DoctorFriendUnReadMessagesActivity;

import java.util.List;

/**
 * 医生圈的消息：谁、做了什么(评论内容或“赞了你”)、时间、被评论的动态
 */
public class UnreadMessageAdapter extends BaseAdapter {
	private final DoctorFriendUnReadMessagesActivity activity;
	/**
	 * Read by reference; the screen changes this list and then calls notifyDataSetChanged().
	 */
	private final List<DoctorFriendUnreadMessageBean> messages;

	public UnreadMessageAdapter(DoctorFriendUnReadMessagesActivity activity, List<DoctorFriendUnreadMessageBean> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as is, since all four text fields are set again below.
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.adapter_unread_message_item, null);
		DoctorFriendUnreadMessageBean m = messages.get(position);
		AdapterViews.setText(row, R.id.item_unread_name, m.getSendUserName());
		AdapterViews.setText(row, R.id.item_unread_content, m.getRemindContent());
		AdapterViews.setText(row, R.id.item_unread_time, m.getCreateTime());
		AdapterViews.setText(row, R.id.item_unread_article, m.getArticleContent());
		return row;
	}
}
