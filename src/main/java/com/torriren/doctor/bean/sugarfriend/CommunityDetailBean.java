/*
 * Holds the detail data for one community: its id, name, image, address and intro, the managing
 * doctor's profile, phone and status flags, a doctor list, a link field, and the current user's
 * join and manager flags. Apart from the constructor, every member is a plain getter or setter.
 * Only managerDoctorUserType gets a starting value. All other reference fields start null and the
 * int flags start at 0.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 类描述：白糖星球详情
 * <p>
 */

public class CommunityDetailBean {

    /**
     * Spelled adress, and getAdress and setAdress keep that spelling; CommunityMainBean uses
     * address.
     */
    private String adress;
    private String backgroundImage;
    private String managerDoctorId;
    private String managerDoctorName;
    private String managerPersonImage;
    private String managerResume;
    private String tyhId;
    private String tyhName;
    /**
     * Read and written through getManagerUserType and setManagerUserType, whose names drop the
     * word Doctor.
     */
    private String managerDoctorUserType;//会话类型
    private String intro;//白糖星球介绍
    private List<MemberBean> doctorList;//医生列表
    /**
     * A single String; no splitting into separate links is done here.
     */
    private String linkUrls;//在线客服链接

    private int userAmount;//所有会员总人数
    /**
     * A bean whose flags were never set reports 0 for isManager and isJoin, which matches neither
     * noted code, so a test for 1 and a test for 2 both come out false.
     */
    private int isManager;//1:是 2:否
    private int isJoin;//1:已加入 2:未加入
    /**
     * managerOnlineStatus and managerIsSetOnline hold their 1/2 codes as Strings, so compare them
     * with equals against "1" or "2", not as ints.
     */
    private String managerOnlineStatus;//管理员在线状态  1：在线  2：不在线
    private String managerIsSetOnline;//管理员今天是否设置过预约即时咨询 1：设置 2：未设置

    /**
     * The setter stores whatever it receives, so no filling of an empty value with 0 happens in
     * this class.
     */
    private String managerDoctorPhone;//管理员电话是否隐藏 空补0

    /**
     * Gives managerDoctorUserType an empty string so getManagerUserType returns non-null on a
     * fresh bean, while every other String field starts null.
     */
    public CommunityDetailBean() {
        this.managerDoctorUserType = "";
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getTyhName() {
        return tyhName;
    }

    public void setTyhName(String tyhName) {
        this.tyhName = tyhName;
    }

    public String getTyhId() {
        return tyhId;
    }

    public void setTyhId(String tyhId) {
        this.tyhId = tyhId;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getManagerDoctorId() {
        return managerDoctorId;
    }

    public void setManagerDoctorId(String managerDoctorId) {
        this.managerDoctorId = managerDoctorId;
    }

    public String getManagerDoctorName() {
        return managerDoctorName;
    }

    public void setManagerDoctorName(String managerDoctorName) {
        this.managerDoctorName = managerDoctorName;
    }

    public String getManagerPersonImage() {
        return managerPersonImage;
    }

    public void setManagerPersonImage(String managerPersonImage) {
        this.managerPersonImage = managerPersonImage;
    }

    public String getManagerResume() {
        return managerResume;
    }

    public void setManagerResume(String managerResume) {
        this.managerResume = managerResume;
    }

    public List<MemberBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<MemberBean> doctorList) {
        this.doctorList = doctorList;
    }

    public int getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(int userAmount) {
        this.userAmount = userAmount;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getManagerOnlineStatus() {
        return managerOnlineStatus;
    }

    public void setManagerOnlineStatus(String managerOnlineStatus) {
        this.managerOnlineStatus = managerOnlineStatus;
    }

    public String getManagerIsSetOnline() {
        return managerIsSetOnline;
    }

    public void setManagerIsSetOnline(String managerIsSetOnline) {
        this.managerIsSetOnline = managerIsSetOnline;
    }

    public String getManagerDoctorPhone() {
        return managerDoctorPhone;
    }

    public void setManagerDoctorPhone(String managerDoctorPhone) {
        this.managerDoctorPhone = managerDoctorPhone;
    }

    public String getManagerUserType() {
        return managerDoctorUserType;
    }

    public void setManagerUserType(String managerDoctorUserType) {
        this.managerDoctorUserType = managerDoctorUserType;
    }

    public String getLinkUrls() {
        return linkUrls;
    }

    public void setLinkUrls(String linkUrls) {
        this.linkUrls = linkUrls;
    }
}
