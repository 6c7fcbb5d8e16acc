package com.torriren.doctor.utils;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享
 */
public class ShareHelper {
	private Context context;

	public ShareHelper(Context context) {
		this.context = context;
	}

	/** 分享链接到platform；icon是分享卡片的图标(替身SDK不发图片) */
	public void shareUrl(SHARE_MEDIA platform, String title, String text, String url, int icon, UMShareListener listener) {
		UMShareAPI.get(context).share(platform, title, text, url, listener);
	}
}
