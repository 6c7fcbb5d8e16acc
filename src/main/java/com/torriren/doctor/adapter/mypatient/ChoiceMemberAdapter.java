/*
 * Shows friend-book groups and patients with check boxes by passing checkable true; tapping a
 * group row's box toggles the whole group.
 */
package com.torriren.doctor.adapter.mypatient;

import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;
import com.torriren.doctor.ui.mypatient.ChoiceMemberActivity;

import java.util.List;

/**
 * 选取分组成员：糖友录的分组和患者，带勾选框
 */
public class ChoiceMemberAdapter extends FriendBookAdapter {

	public ChoiceMemberAdapter(ChoiceMemberActivity activity, List<DoctorSugarFriendBookGroupBean> groups) {
		super(activity, groups, true);
	}
}
