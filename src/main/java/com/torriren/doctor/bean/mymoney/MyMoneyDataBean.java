/*
 * Groups a money summary: three income figures held as strings, two award objects of the same
 * MyMoneyPassAwardBean type, and a list of MyMoneyTaskFinishBean entries.
 */
package com.torriren.doctor.bean.mymoney;

import java.util.List;

public class MyMoneyDataBean {
/**
 * All three amounts are strings, so no numeric formatting or arithmetic happens in this class.
 */
private String thisMonthInCome;
    private String grossIncome;
    private String grossSettlement;
    /**
     * passAward and uploadAward share one type, so only the field used tells the two awards apart.
     */
    private MyMoneyPassAwardBean passAward;
    private MyMoneyPassAwardBean uploadAward;
    private List<MyMoneyTaskFinishBean> taskFinish;
    
	public String getThisMonthInCome() {
		return thisMonthInCome;
	}
	public void setThisMonthInCome(String thisMonthInCome) {
		this.thisMonthInCome = thisMonthInCome;
	}
	public String getGrossIncome() {
		return grossIncome;
	}
	public void setGrossIncome(String grossIncome) {
		this.grossIncome = grossIncome;
	}
	public String getGrossSettlement() {
		return grossSettlement;
	}
	public void setGrossSettlement(String grossSettlement) {
		this.grossSettlement = grossSettlement;
	}
	public MyMoneyPassAwardBean getPassAward() {
		return passAward;
	}
	public void setPassAward(MyMoneyPassAwardBean passAward) {
		this.passAward = passAward;
	}
	public MyMoneyPassAwardBean getUploadAward() {
		return uploadAward;
	}
	public void setUploadAward(MyMoneyPassAwardBean uploadAward) {
		this.uploadAward = uploadAward;
	}
	/**
	 * Returns the held list itself, not a copy, so caller changes show through; it is null until
	 * setTaskFinish runs.
	 */
	public List<MyMoneyTaskFinishBean> getTaskFinish() {
		return taskFinish;
	}
	public void setTaskFinish(List<MyMoneyTaskFinishBean> taskFinish) {
		this.taskFinish = taskFinish;
	}
    
	
    
}
