// Stand-in for the Easemob chat SDK (not served by any registry): told of each incoming message.
package com.easemob.chat;

public interface EMMessageListener {

	void onMessageReceived(EMMessage message);
}
