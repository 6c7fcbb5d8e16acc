/*
 * Handles the server reply to a pin or unpin request. A code other than 1 only shows the server
 * message. Otherwise the new state is stored on the activity, where it sets the pin marker and the
 * toast text.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 置顶或取消置顶：data.isTop 为新的状态
 */
class SFCTopArticleCallback implements ApiClient.Callback {
	private final SFCInformationActivity activity;

	SFCTopArticleCallback(SFCInformationActivity activity, String articleId) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		try {
			// The value 1 means pinned. Any other value counts as unpinned, both for the marker
			// and for the toast.
			activity.topState = new JSONObject(bean.getData()).getInt("isTop");
		} catch (JSONException e) {
			// If the data is not JSON or has no isTop, the method ends quietly. topState, the
			// marker and the toast are all left as they were.
			return;
		}
		activity.stickView.setVisibility(activity.topState == 1 ? View.VISIBLE : View.GONE);
		activity.showToast(activity.topState == 1 ? "置顶成功" : "已取消置顶");
	}
}
