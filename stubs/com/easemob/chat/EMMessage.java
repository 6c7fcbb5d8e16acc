// Stand-in for the Easemob chat SDK (not served by any registry): a text message.
package com.easemob.chat;

public class EMMessage {
	private String from;
	private String to;
	private String text;
	private long msgTime = System.currentTimeMillis();

	EMMessage(String from, String to, String text) {
		this.from = from;
		this.to = to;
		this.text = text;
	}

	/** 当前登录用户发给 to 的文字消息 */
	public static EMMessage createTxtSendMessage(String text, String to) {
		return new EMMessage(EMChatManager.getInstance().getCurrentUser(), to, text);
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
