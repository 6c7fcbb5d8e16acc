/*
 * Holds a named group with a checked flag and its list of child entries.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表的一组；勾选一组即提醒组内全部患者
 */
public class SugarFriendBookRemindGroup {
	private String groupName;
	private boolean checked;
	/**
	 * Starts empty rather than null, and getChildList returns this same list, so callers fill the
	 * group by adding to it.
	 */
	private List<SugarFriendBookRemindChild> childList = new ArrayList<SugarFriendBookRemindChild>();

	/**
	 * Sets only the name here, so checked starts false.
	 */
	public SugarFriendBookRemindGroup(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List<SugarFriendBookRemindChild> getChildList() {
		return childList;
	}
}
