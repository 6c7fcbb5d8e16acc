/*
 * Holds one comment on a post: its id, the post id, the commenter's id, image, name, education and
 * workCall, the comment date and content, an isReply value, and the reply target's id, name,
 * education and workCall. Every field is a String and every member is a plain getter or setter, so
 * no flag or date is parsed here.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 白糖星球bean
 */
public class DoctorCEvaluateBean {


    private String commentId;
    /**
     * Links the comment to a post by id; DoctorArticleListBean keeps these comments in its
     * evaluate list.
     */
    private String postsId;
    /**
     * Ends in capital ID, so its accessors are getCommentUserID and setCommentUserID;
     * replyToUserID follows the same pattern.
     */
    private String commentUserID;
    private String commentImage;
    private String commentUserName;
    /**
     * A String, not a boolean, so compare it with equals on the text; a bean never set returns
     * null.
     */
    private String isReply;
    private String replyToUserName;
    private String replyToUserID;
    /**
     * Stored as text and not parsed, so ordering comments by it depends on the string format the
     * caller supplies.
     */
    private String commentDate;
    private String commentContent;
    /**
     * Education and workCall are kept for both the commenter and the reply target, so four fields
     * carry this data.
     */
    private String commentUserWorkCall;
    private String commentUserEducation;
    private String replyToUserEducation;
    private String replyToUserWorkCall;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPostsId() {
        return postsId;
    }

    public void setPostsId(String postsId) {
        this.postsId = postsId;
    }

    public String getCommentUserID() {
        return commentUserID;
    }

    public void setCommentUserID(String commentUserID) {
        this.commentUserID = commentUserID;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public String getReplyToUserID() {
        return replyToUserID;
    }

    public void setReplyToUserID(String replyToUserID) {
        this.replyToUserID = replyToUserID;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentUserEducation() {
        return commentUserEducation;
    }

    public void setCommentUserEducation(String commentUserEducation) {
        this.commentUserEducation = commentUserEducation;
    }

    public String getCommentUserWorkCall() {
        return commentUserWorkCall;
    }

    public void setCommentUserWorkCall(String commentUserWorkCall) {
        this.commentUserWorkCall = commentUserWorkCall;
    }

    public String getReplyToUserEducation() {
        return replyToUserEducation;
    }

    public void setReplyToUserEducation(String replyToUserEducation) {
        this.replyToUserEducation = replyToUserEducation;
    }

    public String getReplyToUserWorkCall() {
        return replyToUserWorkCall;
    }

    public void setReplyToUserWorkCall(String replyToUserWorkCall) {
        this.replyToUserWorkCall = replyToUserWorkCall;
    }
}
