/*
 * Pairs a day string with the NoticeBean messages under it; NoticeDataBean holds a list of these
 * per-day groups.
 */
package com.torriren.doctor.bean.notice;

import java.util.List;

public class NoticeDayBean {

    private String day;
    /**
     * Null until set, unlike the lists in the mypatient beans, so check before iterating.
     */
    private List<NoticeBean> messageList;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<NoticeBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<NoticeBean> messageList) {
        this.messageList = messageList;
    }
}
