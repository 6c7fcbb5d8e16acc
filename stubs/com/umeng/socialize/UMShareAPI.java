// Stand-in for the Umeng share SDK (not served by any registry): share() hands the text to the
// system (an SMS or an ACTION_SEND intent) and reports the result to the listener.
package com.umeng.socialize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
	private Context context;

	private UMShareAPI(Context context) {
		this.context = context;
	}

	public static UMShareAPI get(Context context) {
		return new UMShareAPI(context);
	}

	/** 分享结果已在 share() 中回调，这里无事可做 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** 分享 title、text 和链接到 platform */
	public void share(SHARE_MEDIA platform, String title, String text, String url, UMShareListener listener) {
		String body = title + "\n" + text + "\n" + url;
		Intent intent;
		if (platform == SHARE_MEDIA.SMS) {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", body);
		} else {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, body);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onError(platform, e);
			}
			return;
		}
		if (listener != null) {
			listener.onResult(platform);
		}
	}
}
