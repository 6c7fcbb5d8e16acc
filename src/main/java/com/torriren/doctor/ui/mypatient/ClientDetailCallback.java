/*
 * Builds the friend-book group list from the server reply. Three fixed groups are built from the
 * reply's paying, trial and invited client lists, and the doctor's user-defined groups follow
 * them. The full list and the user-defined part are saved as JSON through the activity's user
 * info, then the activity gets the list and a new adapter.
 */
package com.torriren.doctor.ui.mypatient;

import com.torriren.doctor.adapter.mypatient.FriendBookAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookBean;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookChildBean;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;
import com.torriren.doctor.framework.utils.GsonHelper;
import com.torriren.doctor.logic.LogicBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 糖友录：服务器的分组（付费、试用、邀请）和自定义分组，显示并保存到本地（编辑分组、选取成员读它）
 */
class ClientDetailCallback implements ApiClient.Callback {
	private DoctorSugarFriendBookActivity activity;

	ClientDetailCallback(DoctorSugarFriendBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// The refresh indicator is stopped before the code check, so it also stops when the server
		// returns an error.
		activity.refreshView.finishRefresh();
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		GsonHelper gson = GsonHelper.getInstance();
		DoctorSugarFriendBookBean book = gson.fromJson(bean.getData(), DoctorSugarFriendBookBean.class);
		List<DoctorSugarFriendBookGroupBean> groups = new ArrayList<DoctorSugarFriendBookGroupBean>();
		groups.add(group("clientForPay", "付费会员", book.getClientForPay()));
		groups.add(group("freeTryClient", "免费试用", book.getFreeTryClient()));
		groups.add(group("inviteClient", "邀请的患者", book.getInviteClient()));
		List<DoctorSugarFriendBookGroupBean> userDefined = book.getUserDefined();
		// Each user-defined group is tagged "userDefined" so it can be told apart from the three
		// fixed group types once the groups are mixed and saved.
		for (DoctorSugarFriendBookGroupBean group : userDefined) {
			group.setGroupType("userDefined");
		}
		groups.addAll(userDefined);
		// Saving happens after tagging, so the stored JSON carries the group types. The saved
		// order is the three fixed groups first, then the user-defined ones.
		activity.getUserInfo().saveFriendBook(gson.toJson(groups), gson.toJson(userDefined));
		activity.groups = groups;
		// A new adapter is built on every successful load instead of refreshing the old one, so
		// the list always shows exactly this reply.
		activity.friendBookAdapter = new FriendBookAdapter(activity, groups);
		activity.groupListView.setAdapter(activity.friendBookAdapter);
	}

	/**
	 * Builds one fixed group from a type key, a display name and the children list taken from the
	 * reply.
	 */
	private static DoctorSugarFriendBookGroupBean group(String type, String name,
			List<DoctorSugarFriendBookChildBean> children) {
		DoctorSugarFriendBookGroupBean group = new DoctorSugarFriendBookGroupBean();
		group.setGroupType(type);
		group.setGroupName(name);
		group.setChildren(children);
		return group;
	}
}
