/*
 * Picks reminder recipients from groups of patients, reusing FriendBookAdapter's row layout and
 * check-box handling but reading from its own group list. The parent's group list is passed as
 * null, and every count, lookup and view override here reads this class's list instead. A patient
 * row shows as checked when either it or its group is checked, and its label adds how many
 * reminders it has had.
 */
package com.torriren.doctor.adapter.mypatient;

import android.view.View;
import android.view.ViewGroup;

import com.torriren.doctor.bean.mypatient.SugarFriendBookRemindChild;
import com.torriren.doctor.bean.mypatient.SugarFriendBookRemindGroup;
import com.torriren.doctor.ui.mypatient.SugarFriendBookRemindActivity;

import java.util.List;

/**
 * 提醒对象：分组可勾选（即提醒全组），组内患者(及已提醒的次数)的勾选由界面的点击切换
 */
public class SugarFriendBookRemindAdapter extends FriendBookAdapter {
	/**
	 * Separate from the parent's list; it must be non-null before the list asks for counts.
	 */
	private List<SugarFriendBookRemindGroup> groups;

	public SugarFriendBookRemindAdapter(SugarFriendBookRemindActivity activity, List<SugarFriendBookRemindGroup> groups) {
		super(activity, null, true);
		this.groups = groups;
	}

	/**
	 * Swaps the list without redrawing, so callers call notifyDataSetChanged afterwards.
	 */
	public void setData(List<SugarFriendBookRemindGroup> groups) {
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getChildList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChildList().get(childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final SugarFriendBookRemindGroup group = groups.get(groupPosition);
		return row(convertView, group.getGroupName() + "(" + getChildrenCount(groupPosition) + ")", null, false,
				group.isChecked(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Flips only the group's own flag; the patients' flags stay as they are,
						// and their rows follow through the OR in getChildView.
						group.setChecked(!group.isChecked());
						notifyDataSetChanged();
					}
				});
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SugarFriendBookRemindGroup group = groups.get(groupPosition);
		SugarFriendBookRemindChild child = group.getChildList().get(childPosition);
		String name = displayName(child.getClientName(), child.getNickName(), child.getClientPhone());
		// e.g. num 2 shows the name plus " 已提醒2次", num 0 shows the name alone; register 0 shows
		// the unregistered marker.
		return row(convertView, child.getNum() > 0 ? name + " 已提醒" + child.getNum() + "次" : name, child.getHeadPortrait(), child.getRegister() == 0, group.isChecked() || child.isChecked(), null);
	}
}
