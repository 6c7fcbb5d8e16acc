/*
 * Pairs a DoctorCaseIllInfoBean risk entry with a list of drug reminder items.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.List;

public class CaseInformationDataBean {
private DoctorCaseIllInfoBean risk;
private List<DoctorCaseDrugInfoItemBean> strReminds;
public DoctorCaseIllInfoBean getRisk() {
	return risk;
}
public void setRisk(DoctorCaseIllInfoBean risk) {
	this.risk = risk;
}
/**
 * Named getStrRemind and setStrRemind, though they read and write the strReminds field.
 */
public List<DoctorCaseDrugInfoItemBean> getStrRemind() {
	return strReminds;
}
public void setStrRemind(List<DoctorCaseDrugInfoItemBean> strReminds) {
	this.strReminds = strReminds;
}



}
