package com.torriren.doctor.bean.person;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：名片申请记录data
 * <p>
 */
public class PersonApplyBuisinessCardBuyHistoryDataBean implements Serializable{

    private List<PersonApplyBuisinessCardBuyHistoryBean> data;

    public List<PersonApplyBuisinessCardBuyHistoryBean> getData() {
        return data;
    }

    public void setData(List<PersonApplyBuisinessCardBuyHistoryBean> data) {
        this.data = data;
    }
}
