package com.torriren.doctor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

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

	/** 分享面板(标题title)：选了平台后交给listener */
	public void showShareWindow(View anchor, String title, final SharePanelListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setItems(new String[] { "微信好友", "微信朋友圈", "QQ", "短信" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onShare(SHARE_MEDIA.values()[which]);
					}
				}).show();
	}

	/** 邀请码的分享面板 */
	public void showInviteShareWindow(View anchor, SharePanelListener listener) {
		showShareWindow(anchor, "分享邀请码", listener);
	}
}
