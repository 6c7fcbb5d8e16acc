// Stand-in for the Easemob chat SDK (not served by any registry): told of each incoming message and read receipt.
package com.easemob.chat;

public interface EMMessageListener {

	void onMessageReceived(EMMessage message);

	/** 对方已读了发给他的消息 */
	default void onMessageReadAckReceived(EMMessage message) {
	}
}
