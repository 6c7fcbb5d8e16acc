/*
 * Lists custom groups in two-text rows, with the group name on the left and its member count on
 * the right.
 */
package com.torriren.doctor.adapter.mypatient;

import android.os.Handler;
import android.widget.TextView;

import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;
import com.torriren.doctor.ui.mypatient.EditGroupActivity;

import java.util.List;

/**
 * 自定义分组列表：组名和人数
 */
public class GroupEditAdapter extends TextRowAdapter<DoctorSugarFriendBookGroupBean> {

	public GroupEditAdapter(EditGroupActivity activity, List<DoctorSugarFriendBookGroupBean> groups, Handler handler) {
		super(activity, groups);
	}

	@Override
	protected void bind(int position, DoctorSugarFriendBookGroupBean group, TextView title, TextView content) {
		title.setText(group.getGroupName());
		// The count is the children list size plus 人, e.g. 4 children give "4人"; the children list
		// must not be null.
		content.setText(group.getChildren().size() + "人");
	}
}
