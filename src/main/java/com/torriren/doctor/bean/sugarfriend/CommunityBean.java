/*
 * Carries one community entry: name, id, location, intro, image, creation time and counts, plus
 * MemberBean lists for doctors and clients. The accessors only store and return values. Counts
 * such as doctorNum and clientNum are not derived from the list sizes and can differ from them.
 * CommunityDataBean holds a list of these.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 类描述：首页，我创建和我加入的
 * <p>
 */
public class CommunityBean {

    private int doctorNum;
    private int clientNum;
    private String intro;
    private String tyhName;
    /**
     * tyhId is a String here, while JoinedListBean and ManageListBean keep it as an int, so
     * matching ids across these beans needs a conversion.
     */
    private String tyhId;
    private String createTime;
    /**
     * The accessors keep the same spelling, getProvice and setProvice.
     */
    private String provice;
    private String city;
    private String backgroundImage;
    /**
     * recommend, isJoin and isManager are plain ints that read 0 when never set; no codes for them
     * are defined here.
     */
    private int recommend;
    private int isJoin;
    /**
     * Both member lists start null, so callers check for null before iterating.
     */
    private List<MemberBean> doctorList;
    private List<MemberBean> clientList;
    /**
     * Stored on its own; no code here sums doctorNum and clientNum into it.
     */
    private int userAmount;
    private int isManager;


    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public String getTyhId() {
        return tyhId;
    }

    public void setTyhId(String tyhId) {
        this.tyhId = tyhId;
    }

    public String getTyhName() {
        return tyhName;
    }

    public void setTyhName(String tyhName) {
        this.tyhName = tyhName;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getDoctorNum() {
        return doctorNum;
    }

    public void setDoctorNum(int doctorNum) {
        this.doctorNum = doctorNum;
    }

    public List<MemberBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<MemberBean> doctorList) {
        this.doctorList = doctorList;
    }

    public int getClientNum() {
        return clientNum;
    }

    public void setClientNum(int clientNum) {
        this.clientNum = clientNum;
    }

    public List<MemberBean> getClientList() {
        return clientList;
    }

    public void setClientList(List<MemberBean> clientList) {
        this.clientList = clientList;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(int userAmount) {
        this.userAmount = userAmount;
    }
}
