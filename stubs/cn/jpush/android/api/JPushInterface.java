// Stand-in for the JPush SDK (not served by any registry): only the members this app calls. Nothing is
// pushed from outside: deliverMessage() (for tests) broadcasts a custom message as the SDK would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";

	public static void resumePush(Context context) {
	}

	/** 设置别名和标签，总是成功（code 0） */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	/** 把一条自定义消息广播给注册了 ACTION_MESSAGE_RECEIVED 的接收者 */
	public static void deliverMessage(Context context, String title, String message) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
