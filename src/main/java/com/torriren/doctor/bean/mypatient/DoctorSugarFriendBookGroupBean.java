/*
 * Represents a named patient group whose checked state stays in step with its members through
 * java.util Observer calls. changeChecked flips the group flag and notifies observers with the new
 * Boolean, which each observing child copies, and update recomputes the group flag from its
 * members.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DoctorSugarFriendBookGroupBean extends Observable implements Observer {
	
	private String groupId;
	private String groupName;
	private List<DoctorSugarFriendBookChildBean> groupMember;
	private String groupType; //0:空分组(可选择可操作),1:非空分组,无默认分组,2：默认分组,不显示
	private boolean isChecked;
	public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setChildren(List<DoctorSugarFriendBookChildBean> groupMember) {
        this.groupMember = groupMember;
    }

    public List<DoctorSugarFriendBookChildBean> getChildren() {
        return groupMember;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void changeChecked() {
		this.isChecked = !isChecked;
		setChanged();
		notifyObservers(isChecked);
	}

	@Override
	public void update(Observable o, Object arg) {
		boolean check = true;
		// isChecked ends true only if every member is checked, and also true for an empty list;
		// for example, members [true, false, true] give false from the second member on.
		// groupMember must not be null here, or the loop throws NullPointerException. The result
		// is not re-broadcast, so the children are left untouched.
		for (DoctorSugarFriendBookChildBean bookChild : groupMember) {
			check = check && (bookChild.ischeck() == true);
		}
		this.isChecked = check;
	}
}
