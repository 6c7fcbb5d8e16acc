/*
 * Wraps one picture URL string, in the capitalised field SPictureUrl, for DoctorArticleListBean's
 * smallPicturelist.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 白糖星球bean
 */
public class DoctorCsmallPicturelistBean {

    private String SPictureUrl;

    public String getSPictureUrl() {
        return SPictureUrl;
    }

    public void setSPictureUrl(String sPictureUrl) {
        this.SPictureUrl = sPictureUrl;
    }

}
