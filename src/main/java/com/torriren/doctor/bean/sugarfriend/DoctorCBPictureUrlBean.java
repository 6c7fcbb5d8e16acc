/*
 * Wraps one picture URL string used in DoctorArticleListBean's bigPicturelist.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 白糖星球bean
 */
public class DoctorCBPictureUrlBean {
    private String BPictureUrl;

    public String getBPictureUrl() {
        return BPictureUrl;
    }

    /**
     * The parameter bPictureUrl differs from the field BPictureUrl only in case.
     */
    public void setBPictureUrl(String bPictureUrl) {
        this.BPictureUrl = bPictureUrl;
    }

}
