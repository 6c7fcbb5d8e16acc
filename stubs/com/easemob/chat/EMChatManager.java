// Stand-in for the Easemob chat SDK (not served by any registry): no chat server; any user logs in (unless a test
// sets refuseLogin), conversations are kept in memory, and deliverMessage()/deliverReadAck() (for tests) bring in a
// patient's message or read receipt.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	/** 测试用：为 true 时登录失败 */
	public static boolean refuseLogin;

	private String currentUser;
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
	private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public void login(String userName, String password, EMCallBack callback) {
		if (refuseLogin) {
			callback.onError(204, "user authentication failed");
			return;
		}
		currentUser = userName;
		EMClient.getInstance().connectionChanged(true);
		callback.onSuccess();
	}

	public void logout() {
		currentUser = null;
		conversations.clear();
		EMClient.getInstance().connectionChanged(false);
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/** 与 userName 的会话，没有则新建 */
	public EMConversation getConversation(String userName) {
		EMConversation conversation = conversations.get(userName);
		if (conversation == null) {
			conversation = new EMConversation();
			conversations.put(userName, conversation);
		}
		return conversation;
	}

	public void sendMessage(EMMessage message, EMCallBack callback) {
		getConversation(message.getTo()).addMessage(message, false);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public void addMessageListener(EMMessageListener listener) {
		listeners.add(listener);
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}

	/** from 发给当前医生一条文字消息：存入会话并通知监听者 */
	public static void deliverMessage(String from, String text) {
		EMMessage message = new EMMessage(from, instance.currentUser, text);
		instance.getConversation(from).addMessage(message, true);
		for (EMMessageListener listener : new ArrayList<EMMessageListener>(instance.listeners)) {
			listener.onMessageReceived(message);
		}
	}

	/** from 读了当前医生发给他的消息：通知监听者 */
	public static void deliverReadAck(String from) {
		EMMessage ack = new EMMessage(from, instance.currentUser, "");
		for (EMMessageListener listener : new ArrayList<EMMessageListener>(instance.listeners)) {
			listener.onMessageReadAckReceived(ack);
		}
	}
}
