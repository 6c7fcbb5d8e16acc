/*
 * Handles the case-record reply for DoctorCaseActivity. On code 1 it parses a DoctorCaseBean and
 * writes its base info, report detail and reminders into the activity's fields. It then redraws
 * whichever tab is currently selected.
 */
package com.torriren.doctor.ui.mypatient;

import android.widget.RadioGroup;

import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.mypatient.DoctorCaseBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 病历加载完：分给四个栏目，显示所选的栏目
 */
class CaseLoadCallback implements ApiClient.Callback {
	private DoctorCaseActivity activity;

	CaseLoadCallback(DoctorCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		// Any code other than 1 shows the server message and leaves all of the activity's case
		// fields as they were.
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		DoctorCaseBean caseBean = activity.getGson().fromJson(bean.getData(), DoctorCaseBean.class);
		activity.caseBean = caseBean;
		activity.baseInfoBean = caseBean.getBaseInfo();
		activity.illInfoBean = caseBean.getRptDetail();
		activity.drugInfoItems = caseBean.getStrReminds();
		// drugInfoBean is not created here, so it must already exist on the activity before this
		// reply arrives.
		activity.drugInfoBean.setDrugInfos(activity.drugInfoItems);
		RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.activity_doctor_case_rg);
		// Calling onCheckedChanged with the currently checked id re-renders the selected tab with
		// the new data, without waiting for the user to switch tabs.
		activity.onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
	}
}
