/*
 * Holds the data for one community's main page: id, name, background image, address, intro and
 * reminds, the managing doctor's id, name, duty and image, a head portrait, a link field, a
 * baseUrl, a list of CommunityArticleListBean entries and a pageTotal count. Every member is a
 * plain getter or setter, and no value is derived from another.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 类描述：白糖星球详情
 * <p>
 */
public class CommunityMainBean {

    /**
     * Named manageDoctorId here but managerDoctorId in CommunityDetailBean, so the two fields do
     * not share a name.
     */
    private String manageDoctorId;
    private String headPortrait;
    private String tyhName;
    /**
     * Only 0 and 1 are noted as values, but the setter accepts any int and an unset bean reports
     * 0.
     */
    private int isNVip;//0，1
    private String tyhId;
    //图片
    private String backgroundImage;
    /**
     * Spelled address here, while CommunityDetailBean uses adress.
     */
    private String address;
    private String intro;
    private String reminds;
    //社区详情
    private List<CommunityArticleListBean> articleList;
    /**
     * Stored apart from the image and link fields; nothing here joins it onto them.
     */
    private String baseUrl;
    private String doctorDuty;
    private String doctorName;
    private String linkUrls;//在线客服
    private String doctorImage;

    /**
     * Set by the caller, not computed from articleList, so it can differ from articleList.size(),
     * for example 40 while the list holds 10.
     */
    private int pageTotal;//总数量

    public String getDoctorImage() {
        return doctorImage;
    }

    public void setDoctorImage(String doctorImage) {
        this.doctorImage = doctorImage;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<CommunityArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<CommunityArticleListBean> articleList) {
        this.articleList = articleList;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getDoctorDuty() {
        return doctorDuty;
    }

    public void setDoctorDuty(String doctorDuty) {
        this.doctorDuty = doctorDuty;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getManageDoctorId() {
        return manageDoctorId;
    }

    public void setManageDoctorId(String manageDoctorId) {
        this.manageDoctorId = manageDoctorId;
    }

    public String getTyhName() {
        return tyhName;
    }

    public void setTyhName(String tyhName) {
        this.tyhName = tyhName;
    }

    public String getReminds() {
        return reminds;
    }

    public void setReminds(String reminds) {
        this.reminds = reminds;
    }

    public String getTyhId() {
        return tyhId;
    }

    public void setTyhId(String tyhId) {
        this.tyhId = tyhId;
    }

    public String getLinkUrls() {
        return linkUrls;
    }

    public void setLinkUrls(String linkUrls) {
        this.linkUrls = linkUrls;
    }

    public int getIsNVip() {
        return isNVip;
    }

    public void setIsNVip(int isNVip) {
        this.isNVip = isNVip;
    }
}
