/*
 * Toggles the checked flag of the tapped patient in ChoiceMemberActivity's groupList and refreshes
 * the adapter so the check mark updates.
 */
package com.torriren.doctor.ui.mypatient;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 选取成员：点一位患者勾选或取消（所在分组随之更新）
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
	private ChoiceMemberActivity activity;

	ChildClickListener(ChoiceMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		activity.groupList.get(groupPosition).getChildren().get(childPosition).changeChecked();
		activity.adapter.notifyDataSetChanged();
		// Returning true marks the click as handled, so the list does not apply its own default
		// child-click behaviour.
		return true;
	}
}
