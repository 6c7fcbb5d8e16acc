/*
 * Fills the creation screen's community lists from the server response and lets the user pick one
 * from a dialog. The pick sets communityName, communityId and the choose button's label on
 * CreateCommunityActivity. Errors go to the shared error checker.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.sugarfriend.CommunityBean;
import com.torriren.doctor.bean.sugarfriend.CommunityDataBean;
import com.torriren.doctor.framework.util.AppUtils;

/**
 * 该地区可以创建的圈子，选一个
 */
class CommunityListCallback implements RequestCallback<CommunityDataBean> {
	private CreateCommunityActivity activity;

	CommunityListCallback(CreateCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleSuccess(CommunityDataBean data, int errorCode, String msg) {
		// communities is cleared and refilled so that it holds only this response's entries.
		activity.communities.clear();
		activity.communities.addAll(data.getTyhList());
		for (CommunityBean community : activity.communities) {
			activity.communityNames.add(community.getTyhName());
		}
		// When there are no names, a toast is shown instead of the dialog and nothing is chosen.
		if (activity.communityNames.isEmpty()) {
			activity.showToast("该地区没有可以创建的圈子");
			return;
		}
		new AlertDialog.Builder(activity).setItems(activity.communityNames.toArray(new String[0]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes both lists, because the name at a position was added from
						// the community at that same position.
						activity.communityName = activity.communityNames.get(which);
						activity.communityId = activity.communities.get(which).getTyhId();
						((TextView) activity.findViewById(R.id.btn_choose_community)).setText(activity.communityName);
					}
				}).show();
	}

	@Override
	public void handleError(int errorCode, String msg) {
		AppUtils.checkError(activity, errorCode, msg);
	}
}
