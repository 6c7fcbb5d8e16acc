// Stand-in for the Umeng analytics SDK (not served by any registry): only the members this app calls; it records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}
}
