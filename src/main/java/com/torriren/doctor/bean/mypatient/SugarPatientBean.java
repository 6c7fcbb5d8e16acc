/*
 * Holds two lists of LstClient, each null until its setter runs; the getters return the stored
 * list itself, so caller edits change this bean.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.List;

public class SugarPatientBean{

    private List<LstClient> lstClient;
    private List<LstClient> lstInviteClient;

    public List<LstClient> getLstClient() {
        return lstClient;
    }

    public void setLstClient(List<LstClient> lstClient) {
        this.lstClient = lstClient;
    }

    public List<LstClient> getLstInviteClient() {
        return lstInviteClient;
    }

    public void setLstInviteClient(List<LstClient> lstInviteClient) {
        this.lstInviteClient = lstInviteClient;
    }

}
