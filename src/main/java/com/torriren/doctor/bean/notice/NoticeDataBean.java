/*
 * Wraps a list of NoticeDayBean entries; data stays null until setData is called.
 */
package com.torriren.doctor.bean.notice;

import java.util.List;

public class NoticeDataBean {

    private List<NoticeDayBean> data;

    public List<NoticeDayBean> getData() {
        return data;
    }

    public void setData(List<NoticeDayBean> data) {
        this.data = data;
    }
}
