/*
 * Plain data holder for one member's profile, with every field kept as a String and read or
 * written through getter and setter pairs. Two pairs, getDocIcon/setDocIcon and
 * getClientHeadImage/setClientHeadImage, share the single clientHeadImage field. The only logic is
 * in getHuanXinCode, which falls back to the mobile number when no code is stored.
 */
package com.torriren.doctor.bean.sugarfriend;

import android.text.TextUtils;

/**
 * @description 会员信息
 */
public class MemberBean {

    /**
     * 用户唯一标识
     */
    private String clientId;

    /**
     * 姓名
     */
    private String userName;

    /**
     * 性别
     */
    private String gender;

    /**
     * 年龄
     */
    private String age;

    /**
     * 诊断年龄
     */
    private String diagnosisAge;

    /**
     * 头像
     */
    private String clientHeadImage;

    /**
     * vip标签
     */
    private String isVip;

    /**
     * 老vip标签
     */
    private String isOldVip;

    /**
     * Stored and returned unchanged by getModyType and setModyType; nothing in this class reads or
     * checks its value.
     */
    private String modyType;

    /**
     * 是否启用血糖宝
     */
    private String isDatebao;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 环信账号
     */
    private String huanXinCode;

    /**
     * 是否展示VIP标识
     */
    private String isNVip;

    /**
     * Reads the same field as getClientHeadImage, so either getter returns whatever was last set
     * through either setter.
     */
    public String getDocIcon() {
        return clientHeadImage;
    }

    /**
     * Overwrites clientHeadImage, so a later setClientHeadImage call replaces this value, and the
     * reverse is also true.
     */
    public void setDocIcon(String userHeadImage) {
        this.clientHeadImage = userHeadImage;
    }

    public String getClientHeadImage() {
        return clientHeadImage;
    }

    public void setClientHeadImage(String clientHeadImage) {
        this.clientHeadImage = clientHeadImage;
    }

    /**
     * @return the clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId
     *            the clientId to set
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * @param gender
     *            the gender to set
     */
    public void setGender(String gender) {
        this.gender = gender;
    }


    /**
     * @return the age
     */
    public String getAge() {
        return age;
    }

    /**
     * @param age
     *            the age to set
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getModyType() {
        return modyType;
    }

    public void setModyType(String modyType) {
        this.modyType = modyType;
    }

    public String getDiagnosisAge() {
        return diagnosisAge;
    }

    public void setDiagnosisAge(String diagnosisAge) {
        this.diagnosisAge = diagnosisAge;
    }

    /**
     * VIP-style flags are kept as raw text with no boolean conversion, so null, empty and any
     * other string each stay distinct values here.
     */
    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getIsOldVip() {
        return isOldVip;
    }

    public void setIsOldVip(String isOldVip) {
        this.isOldVip = isOldVip;
    }

    public String getIsDatebao() {
        return isDatebao;
    }

    public void setIsDatebao(String isDatebao) {
        this.isDatebao = isDatebao;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 环信账号为空时使用手机号
     */
    public String getHuanXinCode() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one triggers the fallback.
        // If huanXinCode is null and mobile holds a number, the number is returned. If both are
        // empty, mobile's own null or "" is returned. The stored field is never changed by this
        // read.
        return TextUtils.isEmpty(huanXinCode) ? mobile : huanXinCode;
    }

    /**
     * Stores the raw value; because the fallback is applied only when reading, setting null or ""
     * here makes getHuanXinCode return mobile again.
     */
    public void setHuanXinCode(String huanXinCode) {
        this.huanXinCode = huanXinCode;
    }

    public String getIsNVip() {
        return isNVip;
    }

    public void setIsNVip(String isNVip) {
        this.isNVip = isNVip;
    }
}
