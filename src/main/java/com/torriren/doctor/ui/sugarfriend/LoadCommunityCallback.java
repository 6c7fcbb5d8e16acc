/*
 * Fills the modify screen's link and intro fields with the community's current values. Errors go
 * to the shared error checker.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.widget.EditText;

import com.torriren.doctor.R;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.sugarfriend.CommunityDetailBean;
import com.torriren.doctor.framework.util.AppUtils;

/**
 * 圈子现在的客服链接和简介填进输入框
 */
class LoadCommunityCallback implements RequestCallback<CommunityDetailBean> {
	private ModifyCommunityActivity activity;

	LoadCommunityCallback(ModifyCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleSuccess(CommunityDetailBean data, int errorCode, String msg) {
		EditText link = (EditText) activity.findViewById(R.id.edit_link);
		link.setText(data.getLinkUrls());
		// The cursor is placed after the loaded link, so typing continues at its end rather than
		// at the start.
		link.setSelection(link.getText().length());
		((EditText) activity.findViewById(R.id.edit_intro)).setText(data.getIntro());
	}

	@Override
	public void handleError(int errorCode, String msg) {
		AppUtils.checkError(activity, errorCode, msg);
	}
}
