package com.torriren.doctor.utils;

import android.content.Context;
import android.view.View;

import com.torriren.doctor.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享，及分享之外的提示框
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

	/** 界面(context)上的提示框：cancel只关闭，点confirm时回调listener(参数为anchor) */
	public void showHintDialog(final View anchor, String msg, String cancel, String confirm,
			final View.OnClickListener listener) {
		((BaseActivity) context).showHintDialog(msg, confirm, cancel, new StringCallback() {
			@Override
			public void callback(String data) {
				listener.onClick(anchor);
			}
		});
	}
}
