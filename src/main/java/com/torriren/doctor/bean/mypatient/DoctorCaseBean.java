/*
 * Bundles one case's base info, a DoctorCaseIllInfoBean rptDetail, and a list of drug reminder
 * items.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.ArrayList;
import java.util.List;

public class DoctorCaseBean {
 private DoctorCaseBaseInfoBean baseInfo;
 private DoctorCaseIllInfoBean rptDetail;
 /**
  * Starts as an empty ArrayList, so getStrReminds returns a non-null list until setStrReminds
  * replaces it, possibly with null.
  */
 private List<DoctorCaseDrugInfoItemBean> strReminds=new ArrayList<DoctorCaseDrugInfoItemBean>();
 
public void setBaseInfo(DoctorCaseBaseInfoBean baseInfo){
	this.baseInfo=baseInfo;
}
public DoctorCaseBaseInfoBean getBaseInfo(){
	return this.baseInfo;
}
public void setRptDetail(DoctorCaseIllInfoBean rptDetail){
	this.rptDetail=rptDetail;
}
public DoctorCaseIllInfoBean getRptDetail(){
	return this.rptDetail;
}
public void setStrReminds(List<DoctorCaseDrugInfoItemBean> strReminds){
	this.strReminds=strReminds;
}
public List<DoctorCaseDrugInfoItemBean> getStrReminds(){
	return this.strReminds;
}
}
