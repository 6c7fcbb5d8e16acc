/*
 * Holds one entry of the joined list: name, int id, head image, flag, unread count, isSelfCreate
 * and tyhStatus, each reached through a plain getter and setter.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 类描述：我加入和我创建的白糖星球
 * <p>
 */
public class JoinedListBean {
    private String tyhName;
    /**
     * An int here but a String in CommunityBean and CommunityDetailBean, so matching entries
     * across them needs a conversion such as String.valueOf.
     */
    private int tyhId;
    private int flag;
    private String headImage;
    private int unread;
    /**
     * isSelfCreate and tyhStatus have no named codes here; values never set read as 0.
     */
    private int isSelfCreate;
    private int tyhStatus;

    public String getTyhName() {
        return tyhName;
    }

    public void setTyhName(String tyhName) {
        this.tyhName = tyhName;
    }

    public int getTyhId() {
        return tyhId;
    }

    public void setTyhId(int tyhId) {
        this.tyhId = tyhId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getIsSelfCreate() {
        return isSelfCreate;
    }

    public void setIsSelfCreate(int isSelfCreate) {
        this.isSelfCreate = isSelfCreate;
    }

    public int getTyhStatus() {
        return tyhStatus;
    }

    public void setTyhStatus(int tyhStatus) {
        this.tyhStatus = tyhStatus;
    }
}
