// Stand-in for the Hyphenate chat SDK (not served by any registry): holds the connection listeners; the
// stand-in com.easemob.chat.EMChatManager tells it of login and logout.
package com.hyphenate.chat;

import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
	private static final EMClient instance = new EMClient();

	private final List<EMConnectionListener> listeners = new ArrayList<EMConnectionListener>();

	public static EMClient getInstance() {
		return instance;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		listeners.remove(listener);
	}

	/** 登录成功（true）或退出（false）后通知监听者 */
	public void connectionChanged(boolean connected) {
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(listeners)) {
			if (connected) {
				listener.onConnected();
			} else {
				listener.onDisconnected(0);
			}
		}
	}
}
