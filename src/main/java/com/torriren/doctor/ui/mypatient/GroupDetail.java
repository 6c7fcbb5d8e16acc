/*
 * Plain field holders for the queryGroup reply. Info carries the success flag, the group name and
 * the member list; Member holds one patient's fields.
 */
package com.torriren.doctor.ui.mypatient;

import java.util.List;

/**
 * 加载分组(queryGroup)的返回
 */
public class GroupDetail {

	public static class Info {
		public int success;
		public String groupName;
		public List<Member> groupMember;
	}

	public static class Member {
		public String clientId;
		public String clientName;
		public String clientPhone;
		public String headPortrait;
		public String huanXinCode;
		public String nickName;
		public int registerFlag;
	}
}
