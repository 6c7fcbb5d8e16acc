/*
 * TypeToken that keeps List<DoctorSugarFriendBookGroupBean> past erasure, so Gson can rebuild the
 * saved group JSON as typed beans.
 */
package com.torriren.doctor.ui.mypatient;

import com.google.gson.reflect.TypeToken;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;

import java.util.List;

/**
 * 本地保存的糖友录分组(json)的类型
 */
class GroupListType extends TypeToken<List<DoctorSugarFriendBookGroupBean>> {

	GroupListType(Object owner) {
	}
}
