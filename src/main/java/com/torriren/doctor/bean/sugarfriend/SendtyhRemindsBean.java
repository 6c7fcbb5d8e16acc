package com.torriren.doctor.bean.sugarfriend;

/**
 * @description @提醒参数Bean
 */
public class SendtyhRemindsBean {

    /**
     * 帖子ID
     */
    private int articleId;

    /**
     * 发送人ID
     */
    private int sendUserId;

    /**
     * 发送人类型
     */
    private int sendUserType;

    /**
     * Like the other fields this is a primitive int. An unset value reads as 0, not null, so a
     * missing id looks the same as an id of 0.
     */
    private int tyhId;

    /**
     * @return the articleId
     */
    public int getArticleId() {
        return articleId;
    }

    /**
     * @param articleId
     *            the articleId to set
     */
    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    /**
     * @return the sendUserId
     */
    public int getSendUserId() {
        return sendUserId;
    }

    /**
     * @param sendUserId
     *            the sendUserId to set
     */
    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    /**
     * @return the sendUserType
     */
    public int getSendUserType() {
        return sendUserType;
    }

    /**
     * @param sendUserType
     *            the sendUserType to set
     */
    public void setSendUserType(int sendUserType) {
        this.sendUserType = sendUserType;
    }

    /**
     * @return the tyhId
     */
    public int getTyhId() {
        return tyhId;
    }

    /**
     * @param tyhId
     *            the tyhId to set
     */
    public void setTyhId(int tyhId) {
        this.tyhId = tyhId;
    }

}
