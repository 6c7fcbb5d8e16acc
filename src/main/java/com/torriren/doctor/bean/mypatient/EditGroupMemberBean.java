/*
 * Adds a write-only group id to the inherited doctor, name and member fields.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 编辑分组时提交的内容：创建时的内容加分组id
 */
public class EditGroupMemberBean extends NewGroupMemberBean {
	private String groupId;

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
