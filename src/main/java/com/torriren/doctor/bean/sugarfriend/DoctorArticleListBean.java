/*
 * Holds one doctor post: content, link, post date and past-time text, doctor and post ids, support
 * count, praise, author name, image, education and workCall, and lists of likes, big pictures,
 * small pictures and evaluate comments. A boolean isExpand sits with these fields and starts
 * false. Every member is a plain getter or setter.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 白糖星球doctor
 */
public class DoctorArticleListBean {

    /**
     * The underscore carries into getCommunity_type and setCommunity_type; any int is accepted and
     * an unset bean reports 0.
     */
    private int community_type;
    private String content;
    private String urlAddress;
    private String postDate;
    private String docId;
    private String postsId;
    /**
     * supportNumber is an int while praise is a String; they are stored separately and neither is
     * computed from likesInfo.
     */
    private int supportNumber;
    private String name;
    /**
     * pastTimeString and postDate are both kept as given; no conversion between them happens here.
     */
    private String pastTimeString;
    private String personImage;
    private String praise;
    private List<CommentLikesInfoBean> likesInfo;
    /**
     * bigPicturelist and smallPicturelist are independent lists with no check that their sizes
     * match, so index i in one need not line up with index i in the other.
     */
    private List<DoctorCBPictureUrlBean> bigPicturelist;
    private List<DoctorCsmallPicturelistBean> smallPicturelist;
    /**
     * Each DoctorCEvaluateBean carries its own postsId, which is not checked against this bean's
     * postsId.
     */
    private List<DoctorCEvaluateBean> evaluate;
    /**
     * Its accessors are isExpand() and setExpand(boolean), the usual boolean bean pair.
     */
    private boolean isExpand;
    private String education;
    private String workCall;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getPostsId() {
        return postsId;
    }

    public void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    public int getSupportNumber() {
        return supportNumber;
    }

    public void setSupportNumber(int supportNumber) {
        this.supportNumber = supportNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPastTimeString() {
        return pastTimeString;
    }

    public void setPastTimeString(String pastTimeString) {
        this.pastTimeString = pastTimeString;
    }

    public String getPersonImage() {
        return personImage;
    }

    public void setPersonImage(String personImage) {
        this.personImage = personImage;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public List<DoctorCBPictureUrlBean> getBigPicturelist() {
        return bigPicturelist;
    }

    public void setBigPicturelist(List<DoctorCBPictureUrlBean> bigPicturelist) {
        this.bigPicturelist = bigPicturelist;
    }

    public List<DoctorCsmallPicturelistBean> getSmallPicturelist() {
        return smallPicturelist;
    }

    public void setSmallPicturelist(List<DoctorCsmallPicturelistBean> smallPicturelist) {
        this.smallPicturelist = smallPicturelist;
    }

    public List<DoctorCEvaluateBean> getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(List<DoctorCEvaluateBean> evaluate) {
        this.evaluate = evaluate;
    }

    public int getCommunity_type() {
        return community_type;
    }

    public void setCommunity_type(int community_type) {
        this.community_type = community_type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * No this is needed because the parameter name expand differs from the field name isExpand.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWorkCall() {
        return workCall;
    }

    public void setWorkCall(String workCall) {
        this.workCall = workCall;
    }

    public List<CommentLikesInfoBean> getLikesInfo() {
        return likesInfo;
    }

    public void setLikesInfo(List<CommentLikesInfoBean> likesInfo) {
        this.likesInfo = likesInfo;
    }
}
