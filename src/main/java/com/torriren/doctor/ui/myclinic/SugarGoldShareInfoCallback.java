/*
 * Share info for ControlSugarGoldActivity: read unwraps the common envelope into its data object,
 * and onSuccess copies each known key into the activity's share fields, keeping the current value
 * for any missing key. SugarGoldDetailShareInfoCallback also uses read.
 */
package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器上的分享信息：下次分享用它的链接、标题和内容
 */
class SugarGoldShareInfoCallback implements ApiClient.Callback {
	private ControlSugarGoldActivity activity;

	SugarGoldShareInfoCallback(ControlSugarGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject info = read(result);
		if (info != null) {
			// Keys are matched case-sensitively and differ in case, e.g. SciInviteUrl but
			// sciImageUrl.
			activity.inviteUrl = info.optString("SciInviteUrl", activity.inviteUrl);
			activity.shareTitle = info.optString("SciTitle", activity.shareTitle);
			activity.shareContent = info.optString("sciContent", activity.shareContent);
			activity.imageUrl = info.optString("sciImageUrl", activity.imageUrl);
			activity.tyhShareTitle = info.optString("tyhTitle", activity.tyhShareTitle);
			activity.tyhShareContent = info.optString("tyhContent", activity.tyhShareContent);
		}
	}

	/** 回答的data，失败时null */
	static JSONObject read(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		try {
			// A code other than 1, or data that is not a JSON object (such as an empty string or
			// an array), gives null; parse errors never reach the caller.
			return bean.getCode() == 1 ? new JSONObject(bean.getData()) : null;
		} catch (JSONException e) {
			return null;
		}
	}
}
