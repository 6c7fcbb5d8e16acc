/*
 * Describes one purchasable service option: its own id, the service it belongs to, a state, a
 * purchase count, a price, and a period given both as a length with a unit code and as display
 * text. Every value is stored as given, with no checks.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 一项服务的价格和周期
 */
public class ServiceListBean {
	private int id;
	private int serviceId;
	private int state;
	private int buyNum;
	private int price;
	private int timeLength;
	/**
	 * periodUnits and periodUnitsStr have separate setters, so nothing keeps the numeric unit and
	 * its text in step.
	 */
	private int periodUnits;
	private String periodUnitsStr;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(int timeLength) {
		this.timeLength = timeLength;
	}

	public int getPeriodUnits() {
		return periodUnits;
	}

	public void setPeriodUnits(int periodUnits) {
		this.periodUnits = periodUnits;
	}

	public String getPeriodUnitsStr() {
		return periodUnitsStr;
	}

	public void setPeriodUnitsStr(String periodUnitsStr) {
		this.periodUnitsStr = periodUnitsStr;
	}
}
