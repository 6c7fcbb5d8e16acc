// Stand-in for the Easemob chat SDK (not served by any registry): the in-memory messages with one user.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadCount;

	void addMessage(EMMessage message, boolean unread) {
		messages.add(message);
		if (unread) {
			unreadCount++;
		}
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public int getUnreadMsgCount() {
		return unreadCount;
	}

	public void markAllMessagesAsRead() {
		unreadCount = 0;
	}
}
