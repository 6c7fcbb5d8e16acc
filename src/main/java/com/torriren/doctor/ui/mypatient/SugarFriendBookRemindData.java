package com.torriren.doctor.ui.mypatient;

import com.torriren.doctor.bean.mypatient.LstClient;

import java.util.List;

/**
 * 提醒列表(queryRemindList)的返回
 */
public class SugarFriendBookRemindData {
	public int success;
	public List<LstClient> data;
}
