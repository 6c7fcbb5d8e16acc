package com.torriren.doctor.bean.mypatient;

import java.util.List;

public class CaseInformationDataBean {
private CaseInformationBean risk;
private List<CaseDrugRemindBean> strReminds;
public CaseInformationBean getRisk() {
	return risk;
}
public void setRisk(CaseInformationBean risk) {
	this.risk = risk;
}
public List<CaseDrugRemindBean> getStrRemind() {
	return strReminds;
}
public void setStrRemind(List<CaseDrugRemindBean> strReminds) {
	this.strReminds = strReminds;
}



}
