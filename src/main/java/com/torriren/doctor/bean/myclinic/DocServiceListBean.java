/*
 * Mutable record of one service in MyClinicNewBean's docServiceList; serviceName has a setter but
 * no getter here.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 我的诊所（第二版）中的一项服务
 */
public class DocServiceListBean {
	private int serviceId;
	private String serviceName;
	/**
	 * A double, so an amount like 0.1 is stored in binary floating point and may not be exact.
	 */
	private double price;
	/**
	 * An int state with no range check.
	 */
	private int state;
	private String units;

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}
}
