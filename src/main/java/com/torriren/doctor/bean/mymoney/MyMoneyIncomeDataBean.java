/*
 * Wraps one list of MyMoneyIncomeMonthBean in the field data, which stays null until setData.
 */
package com.torriren.doctor.bean.mymoney;

import java.util.List;

public class MyMoneyIncomeDataBean {
    private List<MyMoneyIncomeMonthBean> data;

	public List<MyMoneyIncomeMonthBean> getData() {
		return data;
	}

	public void setData(List<MyMoneyIncomeMonthBean> data) {
		this.data = data;
	}
    
}
