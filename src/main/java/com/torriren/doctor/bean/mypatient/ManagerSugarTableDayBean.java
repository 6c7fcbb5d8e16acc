/*
 * Holds one date string with the ManagerSugarGalleryBean entries grouped under it; nothing ties
 * the date to the list, so each is set on its own.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.ArrayList;
import java.util.List;

public class ManagerSugarTableDayBean {

    private String date;
    /**
     * Starts as an empty list, so getList returns non-null until setList stores null.
     */
    private List<ManagerSugarGalleryBean> list = new ArrayList<ManagerSugarGalleryBean>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ManagerSugarGalleryBean> getList() {
        return list;
    }

    public void setList(List<ManagerSugarGalleryBean> list) {
        this.list = list;
    }
}
