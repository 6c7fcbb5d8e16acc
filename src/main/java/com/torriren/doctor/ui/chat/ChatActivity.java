/*
 * Chat screen for one conversation using the Easemob SDK. initVariable works out the peer's
 * account from the intent extras, opens its conversation and marks it read; setViews binds the
 * views, shows the optional question banner and registers this activity as a message listener, and
 * onDestroy unregisters it. setViews needs conversation to be set already, because the adapter
 * reads the conversation's message list directly. Because of that, sending or receiving needs only
 * notifyDataSetChanged and a scroll to the last row. Incoming messages from the peer are handled
 * on the UI thread through runOnUiThread.
 */
package com.torriren.doctor.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessageListener;
import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.KeyBoard;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 与患者聊天（环信会话）
 */
public class ChatActivity extends BaseActivity implements EMMessageListener {

	private TextView tvTopMsgs;
	private LinearLayout llTop;
	private TextView tvTopic;
	private ListView listView;
	private EditText edtMessage;

	/** 对方的聊天账号：环信号，没有时为手机号 */
	private String toChatUsername;
	private String userName;
	/** 患者提问的问题 */
	private String topic;

	private EMConversation conversation;
	private MessageAdapter adapter;
	/**
	 * Row timestamp format: two-digit month and day, then 24-hour hour and minute.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_chat);
		setViews();
	}

	@Override
	protected void initVariable() {
		// Tries huanXinCode, then userId, then phone; an empty string counts as missing, so the
		// first non-empty extra is used.
		toChatUsername = getIntent().getStringExtra("huanXinCode");
		if (TextUtils.isEmpty(toChatUsername)) {
			toChatUsername = getIntent().getStringExtra("userId");
		}
		if (TextUtils.isEmpty(toChatUsername)) {
			toChatUsername = getIntent().getStringExtra("phone");
		}
		userName = getIntent().getStringExtra("userName");
		if (TextUtils.isEmpty(userName)) {
			userName = getIntent().getStringExtra("clientName");
		}
		topic = getIntent().getStringExtra("topic");
		// Marking everything read on open clears this conversation's unread count.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.markAllMessagesAsRead();
	}

	@Override
	protected void setTitleViews() {
		dismissTop();
	}

	@Override
	protected void setViews() {
		tvTopMsgs = (TextView) findViewById(R.id.activity_chat_tv_top_msgs);
		llTop = (LinearLayout) findViewById(R.id.activity_chat_ll_top);
		tvTopic = (TextView) findViewById(R.id.activity_chat_tv_topic);
		listView = (ListView) findViewById(R.id.list);
		edtMessage = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.activity_chat_include_back).setOnClickListener(this);
		findViewById(R.id.activity_chat_tv_cancel).setOnClickListener(this);
		findViewById(R.id.activity_chat_tv_ok).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		// The header shows the peer's display name.
		tvTopMsgs.setText(userName);
		// The question banner stays hidden unless a topic was passed; its cancel and answer
		// buttons hide it again.
		if (!TextUtils.isEmpty(topic)) {
			llTop.setVisibility(View.VISIBLE);
			tvTopic.setText(topic);
		}
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		// Scrolls so the newest, last message is visible.
		listView.setSelection(adapter.getCount() - 1);
		// Registered after the adapter exists, because onMessageReceived calls refresh, which uses
		// it.
		EMChatManager.getInstance().addMessageListener(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_chat_include_back:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.activity_chat_tv_cancel:
			llTop.setVisibility(View.GONE);
			break;
		case R.id.activity_chat_tv_ok:// 回答问题
			// Answering hides the question and opens the keyboard on the input, ready for the
			// reply.
			llTop.setVisibility(View.GONE);
			edtMessage.requestFocus();
			KeyBoard.showKeyBoard(this, edtMessage);
			break;
		case R.id.btn_send:
			// Trimmed, so blank or whitespace-only input sends nothing.
			String text = edtMessage.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				// With a null callback, no send result reaches this screen.
				EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername), null);
				edtMessage.setText("");
				refresh();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessageReceived(EMMessage message) {
		// Messages from other accounts are ignored here, so they do not mark this conversation
		// read.
		if (toChatUsername.equals(message.getFrom())) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Marks read again so messages that arrive while the screen is open do not
					// count as unread.
					conversation.markAllMessagesAsRead();
					refresh();
				}
			});
		}
	}

	/**
	 * Used after both sending and receiving: the count is read again from the conversation and the
	 * list jumps to the last row.
	 */
	private void refresh() {
		adapter.notifyDataSetChanged();
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so no message callback reaches the destroyed screen.
		EMChatManager.getInstance().removeMessageListener(this);
		super.onDestroy();
	}

	/** 消息列表：对方的消息用row_received_message，自己的用row_sent_message */
	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Each call asks the conversation for its list; the adapter keeps no copy of its own.
			return conversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two row layouts, so a recycled convertView is only reused for a row of the same
			// type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// 1 for messages from the peer (received layout), 0 for all others, including the
			// doctor's own sent messages.
			return toChatUsername.equals(getItem(position).getFrom()) ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates only when no view is recycled; with two view types, a recycled view
				// already has the right layout for this position.
				convertView = getLayoutInflater().inflate(getItemViewType(position) == 1 ? R.layout.row_received_message
						: R.layout.row_sent_message, parent, false);
			}
			// Views are looked up by id on every bind; the message time is taken as epoch
			// milliseconds and formatted with sdf.
			EMMessage message = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(message.getText());
			((TextView) convertView.findViewById(R.id.timestamp)).setText(sdf.format(new Date(message.getMsgTime())));
			return convertView;
		}
	}
}
