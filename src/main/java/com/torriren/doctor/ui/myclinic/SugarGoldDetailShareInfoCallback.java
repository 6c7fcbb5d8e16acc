/*
 * Applies share info from the server to ControlSugarGoldDetailActivity, using
 * SugarGoldShareInfoCallback.read to unwrap the envelope.
 */
package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.api.ApiClient;

import org.json.JSONObject;

/**
 * 服务器上的分享信息：下次分享用它的链接、标题和内容
 */
class SugarGoldDetailShareInfoCallback implements ApiClient.Callback {
	private ControlSugarGoldDetailActivity activity;

	SugarGoldDetailShareInfoCallback(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject info = SugarGoldShareInfoCallback.read(result);
		// A failed code or unparsable data leaves every field as it was.
		if (info != null) {
			// The current value is the fallback, so a missing key keeps its field; key case must
			// match exactly, e.g. SciTitle but sciContent.
			activity.linkUrl = info.optString("SciInviteUrl", activity.linkUrl);
			activity.shareTitle = info.optString("SciTitle", activity.shareTitle);
			activity.shareContent = info.optString("sciContent", activity.shareContent);
			activity.shareImageUrl = info.optString("sciImageUrl", activity.shareImageUrl);
			activity.tyhShareTitle = info.optString("tyhTitle", activity.tyhShareTitle);
			activity.tyhShareContent = info.optString("tyhContent", activity.tyhShareContent);
		}
	}
}
