/*
 * Wraps one picture URL string in a field SPictureUrl, the same shape as
 * DoctorCsmallPicturelistBean but a separate type.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 类描述：糖友帮帮的未读列表
 * <p>
 */
public class DoctorFriendUnreadMessageImageBean {
    private String SPictureUrl;

    public String getSPictureUrl() {
        return SPictureUrl;
    }

    public void setSPictureUrl(String sPictureUrl) {
        this.SPictureUrl = sPictureUrl;
    }
}
