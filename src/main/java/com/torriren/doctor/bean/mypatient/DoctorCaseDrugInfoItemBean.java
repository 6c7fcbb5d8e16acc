/*
 * Describes one drug reminder entry: drug name, amount, unit, cycle, begin and end dates, medical
 * time, remark, client id and record id. Each is stored by a plain setter with no checks.
 */
package com.torriren.doctor.bean.mypatient;

public class DoctorCaseDrugInfoItemBean{


/**
 * amount, cycle, id and unit are ints that default to 0, so an unset value looks the same as a
 * value set to 0.
 */
private int amount;
/**
 * The dates and medicalTime are plain strings, and nothing here parses them or checks that
 * beginDate comes before endDate.
 */
private String beginDate;
private String clientId;
private int cycle;
private String drug;
private String endDate;
private int id;
private String medicalTime;
private String remark;
/**
 * An int code; nothing in this class maps it to a unit name.
 */
private int unit;
public void setAmount(int amount){
	this.amount = amount;
}
public int getAmount(){
	return this.amount;
}
public void setBeginDate(String beginDate){
	this.beginDate = beginDate;
}
public String getBeginDate(){
	return this.beginDate;
}
public void setClientId(String clientId){
	this.clientId = clientId;
}
public String getClientId(){
	return this.clientId;
}
public void setCycle(int cycle){
	this.cycle = cycle;
}
public int getCycle(){
	return this.cycle;
}
public void setDrug(String drug){
	this.drug = drug;
}
public String getDrug(){
	return this.drug;
}
public void setEndDate(String endDate){
	this.endDate = endDate;
}
public String getEndDate(){
	return this.endDate;
}
public void setId(int id){
	this.id = id;
}
public int getId(){
	return this.id;
}
public void setMedicalTime(String medicalTime){
	this.medicalTime = medicalTime;
}
public String getMedicalTime(){
	return this.medicalTime;
}
public void setRemark(String remark){
	this.remark = remark;
}
public String getRemark(){
	return this.remark;
}
public void setUnit(int unit){
	this.unit = unit;
}
public int getUnit(){
	return this.unit;
}




}
