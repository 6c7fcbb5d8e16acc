/*
 * Wraps a list of card application records so the whole list can be passed as one Serializable
 * object.
 */
package com.torriren.doctor.bean.person;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：名片申请记录data
 * <p>
 */
public class PersonApplyBusinessCardBuyHistoryDataBean implements Serializable{

    /**
     * Stored and returned by reference, and null until set.
     */
    private List<PersonApplyBusinessCardBuyHistoryBean> data;

    public List<PersonApplyBusinessCardBuyHistoryBean> getData() {
        return data;
    }

    public void setData(List<PersonApplyBusinessCardBuyHistoryBean> data) {
        this.data = data;
    }
}
