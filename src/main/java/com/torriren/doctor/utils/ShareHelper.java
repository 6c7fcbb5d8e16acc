/*
 * Groups small dialogs built with AlertDialog around one Context. There is a province-then-city
 * picker filled from the areas array, a share menu that maps a row to a share platform, and a
 * confirm box. A hint dialog is handed off to BaseActivity. Share requests go straight to
 * UMShareAPI.
 */
package com.torriren.doctor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.ToastUtils;

import com.torriren.doctor.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;

/**
 * 友盟分享；分享面板、确认框、提示框和地区选择
 */
public class ShareHelper {
	private Context context;

	public ShareHelper(Context context) {
		this.context = context;
	}

	/** 关掉还在显示的上一个提示(如定位有了结果) */
	public static void onDismissLastToast() {
		ToastUtils.cancelLast();
	}

	/** 分享链接到platform；icon是分享卡片的图标(不随分享发出) */
	public void shareUrl(SHARE_MEDIA platform, String title, String text, String url, int icon, UMShareListener listener) {
		UMShareAPI.get(context).share(platform, title, text, url, listener);
	}

	/** 选好的省、市(全国时city为"") */
	public interface AddressListener {
		void onAddressPicked(String province, String city);
	}

	/**
	 * 选择地区(res/values的areas：每项"省:市,市")：national时第一项为全国；provinceOnly时只选省，否则接着选市。
	 * province、city为当前的选择
	 */
	public void showAddressPicker(View anchor, boolean national, final boolean provinceOnly, String province, final String city,
			final AddressListener listener) {
		// Each array entry has the form province:city,city. split(":") gives the province name at
		// index 0 and the city list at index 1.
		final String[] areas = context.getResources().getStringArray(R.array.areas);
		// With national set, row 0 is 全国 and every province row moves down by one. For example,
		// row 3 maps to areas[2].
		final int offset = national ? 1 : 0;
		final String[] provinces = new String[areas.length + offset];
		for (int i = 0; i < provinces.length; i++) {
			provinces[i] = i < offset ? "全国" : areas[i - offset].split(":")[0];
		}
		// indexOf returns -1 when province is not in the list, and then no row is checked.
		new AlertDialog.Builder(context).setSingleChoiceItems(provinces, Arrays.asList(provinces).indexOf(province), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				final String picked = provinces[which];
				// The whole-country row never opens a city list. Its city is the empty string.
				if (provinceOnly || picked.equals("全国")) {
					listener.onAddressPicked(picked, "");
					return;
				}
				// which - offset turns the dialog row back into an index into areas.
				final String[] cities = areas[which - offset].split(":")[1].split(",");
				// The second dialog is titled with the chosen province. The current city is
				// checked only if it appears in this province's list.
				new AlertDialog.Builder(context).setTitle(picked).setSingleChoiceItems(cities, Arrays.asList(cities).indexOf(city), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.onAddressPicked(picked, cities[which]);
					}
				}).show();
			}
		}).show();
	}

	/** 分享面板(标题title，可为null)：微信好友、朋友圈、QQ、短信，选了平台后交给listener */
	public void showShareWindow(View anchor, String title, final SharePanelListener listener) {
		// The row order must match the labels below: row i shares to platforms[i].
		final SHARE_MEDIA[] platforms = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS };
		new AlertDialog.Builder(context).setTitle(title).setItems(new String[] { "微信好友", "朋友圈", "QQ", "短信" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Choosing a row closes the list. The listener receives the platform and
						// does the sharing itself.
						listener.onShare(platforms[which]);
					}
				}).show();
	}

	/** 邀请码的分享面板 */
	public void showInviteShareWindow(View anchor, SharePanelListener listener) {
		showShareWindow(anchor, "分享邀请码", listener);
	}

	/** 没有标题的分享面板 */
	public void showSharePanel(View anchor, SharePanelListener listener) {
		showShareWindow(anchor, null, listener);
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

	/** 界面(context)上的提示框：cancel只关闭，点confirm时回调listener(参数为anchor) */
	public void showHintDialog(final View anchor, String msg, String cancel, String confirm,
			final View.OnClickListener listener) {
		((BaseActivity) context).showHintDialog(msg, confirm, cancel, new StringCallback() {
			@Override
			public void callback(String data) {
				// The string passed back is ignored; only anchor reaches the listener.
				listener.onClick(anchor);
			}
		});
	}
}
