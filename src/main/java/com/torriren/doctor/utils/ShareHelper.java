package com.torriren.doctor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享，也弹出确认框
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

	/** 确认框：点“确定”时把 anchor 交给 confirm */
	public void showConfirmPopup(final View anchor, String text, final View.OnClickListener confirm) {
		new AlertDialog.Builder(context).setMessage(text).setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirm.onClick(anchor);
					}
				}).show();
	}

	/** 分享面板：title 为标题，选了平台时告诉 listener */
	public void showShareWindow(View anchor, String title, final SharePanelListener listener) {
		final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
		String[] names = { "微信", "朋友圈", "QQ", "短信" };
		new AlertDialog.Builder(context).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onShare(platforms[which]);
			}
		}).show();
	}
}
