// Stand-in for the Umeng share SDK (not served by any registry): the share platforms of the app's share panel.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, SMS
}
