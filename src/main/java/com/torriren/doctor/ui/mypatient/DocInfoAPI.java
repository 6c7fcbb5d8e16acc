/*
 * Wraps a list of remind children into at most one group, named "全部患者", that holds all of them. An
 * empty input gives an empty list rather than an empty group.
 */
package com.torriren.doctor.ui.mypatient;

import com.torriren.doctor.bean.mypatient.SugarFriendBookRemindChild;
import com.torriren.doctor.bean.mypatient.SugarFriendBookRemindGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表分组：全部患者一组（勾选该组即提醒全体）
 */
public class DocInfoAPI {

	public List<SugarFriendBookRemindGroup> toGroupList(List<SugarFriendBookRemindChild> childList) {
		List<SugarFriendBookRemindGroup> groups = new ArrayList<SugarFriendBookRemindGroup>();
		if (!childList.isEmpty()) {
			SugarFriendBookRemindGroup all = new SugarFriendBookRemindGroup("全部患者");
			all.getChildList().addAll(childList);
			groups.add(all);
		}
		return groups;
	}
}
