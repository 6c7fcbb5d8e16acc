/*
 * Fragment that only holds a static map shared between screens. The member-picking screen leaves
 * its selected members here, under a per-page key, for the broadcast receiver to read.
 */
package com.torriren.doctor.ui.mypatient;

import android.support.v4.app.Fragment;

import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookUserDefinedChildBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 糖友录：选取成员页面选出的分组成员，按页面键（"c2"为新建/编辑分组）交给广播的接收者
 */
public class DoctorSugarFriendBookFragment extends Fragment {
	public static Map<String, List<DoctorSugarFriendBookUserDefinedChildBean>> selectedMemberHashMap = new HashMap<String, List<DoctorSugarFriendBookUserDefinedChildBean>>();
}
