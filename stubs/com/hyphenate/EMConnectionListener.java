// Stand-in for the Hyphenate chat SDK (not served by any registry): told when the chat connection changes.
package com.hyphenate;

public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int errorCode);
}
