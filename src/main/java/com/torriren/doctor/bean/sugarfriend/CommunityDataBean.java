/*
 * Wraps a list of CommunityBean entries with a separate joinAmount count. The list starts null and
 * joinAmount starts at 0, and neither is derived from the other.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 类描述：白糖星球首页
 * <p>
 */

public class CommunityDataBean {

    private List<CommunityBean> tyhList;

    private int joinAmount;

    public List<CommunityBean> getTyhList() {
        return tyhList;
    }

    public void setTyhList(List<CommunityBean> tyhList) {
        this.tyhList = tyhList;
    }

    public int getJoinAmount() {
        return joinAmount;
    }

    public void setJoinAmount(int joinAmount) {
        this.joinAmount = joinAmount;
    }

}
