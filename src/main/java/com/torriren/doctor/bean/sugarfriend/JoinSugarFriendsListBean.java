/*
 * Holds two separate lists, joinedList of JoinedListBean and manageList of ManageListBean, plus
 * top-level flag and unread ints. Both lists start null and the ints start at 0.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 类描述：我加入和我管理的白糖星球列表
 * <p>
 */
public class JoinSugarFriendsListBean {

    private List<JoinedListBean> joinedList;
    private List<ManageListBean> manageList;
    private int flag;
    /**
     * Stored on its own; nothing here sums it from the unread values of the entries in either
     * list.
     */
    private int unread;

    public List<JoinedListBean> getJoinedList() {
        return joinedList;
    }

    public void setJoinedList(List<JoinedListBean> joinedList) {
        this.joinedList = joinedList;
    }

    public List<ManageListBean> getManageList() {
        return manageList;
    }

    public void setManageList(List<ManageListBean> manageList) {
        this.manageList = manageList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
