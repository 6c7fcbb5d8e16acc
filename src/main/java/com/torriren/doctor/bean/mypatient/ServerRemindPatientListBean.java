/*
 * Groups LstClient entries into three separate lists, each with its own getter and setter pair.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.ArrayList;
import java.util.List;

public class ServerRemindPatientListBean {

    /**
     * All three lists start empty rather than null, so a fresh bean can be iterated without a null
     * check.
     */
    private List<LstClient> lstList = new ArrayList<LstClient>();//正在缴纳服务费的用户
    private List<LstClient> lstInviteClient = new ArrayList<LstClient>();//邀请提醒续费的用户
    private List<LstClient> myPatientList = new ArrayList<LstClient>();//预约后成为我的患者

    public List<LstClient> getLstList() {
        return lstList;
    }

    public void setLstList(List<LstClient> lstList) {
        this.lstList = lstList;
    }

    /**
     * The invite accessors read and write lstInviteClient; no field is named inviteList.
     */
    public List<LstClient> getInviteList() {
        return lstInviteClient;
    }

    public void setInviteList(List<LstClient> lstInviteClient) {
        this.lstInviteClient = lstInviteClient;
    }

    /**
     * The Paylist accessors read and write myPatientList; no field is named paylist.
     */
    public List<LstClient> getPaylist() {
        return myPatientList;
    }

    public void setPaylist(List<LstClient> myPatientList) {
        this.myPatientList = myPatientList;
    }
}
