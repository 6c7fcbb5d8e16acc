/*
 * Holds the doctor id, group name and member list for a new group, all write-only.
 * EditGroupMemberBean extends it with a group id.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.List;

/**
 * 创建分组时提交的内容
 */
public class NewGroupMemberBean {
	private String doctorId;
	private String groupName;
	private List<GroupMember_Bean> groupMember;

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupMember(List<GroupMember_Bean> groupMember) {
		this.groupMember = groupMember;
	}
}
