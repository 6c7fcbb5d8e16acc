/*
 * Runs after the server accepts a phone number and acts on BskAddPatientActivity's addType. Type 1
 * records the number, appends a new name and phone row, and sets mode to 2. Type 2 submits the
 * pair typed into the main fields. Any other type submits the stored last name and mobile.
 */
package com.torriren.doctor.ui.mypatient;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.mypatient.PatientBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 新增邀请：号码校验通过后，按addType追加一行或提交
 */
class InvitePhoneCallback implements ApiClient.Callback {
	private BskAddPatientActivity activity;

	InvitePhoneCallback(BskAddPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		// A rejected number shows the server message; no row is added and nothing is submitted.
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		// The patient bean is used only by the two submit branches; the add-row branch returns
		// before reaching it.
		PatientBean patient = new PatientBean();
		switch (activity.addType) {
		case 1:// 添加一项
			activity.phoneList.add(activity.mobile);
			View item = LayoutInflater.from(activity).inflate(R.layout.item_bskadd_patient_layout,
					activity.itemsLayout, false);
			// lastNameEdit and lastPhoneEdit now point at the new row, so later reads take the
			// newest row's fields.
			activity.lastNameEdit = (EditText) item.findViewById(R.id.bskaddpatient_edtname2);
			activity.lastPhoneEdit = (EditText) item.findViewById(R.id.bskaddpatient_edtnumber2);
			activity.itemViews.add(item);
			activity.itemsLayout.addView(item);
			activity.mode = 2;
			// return rather than break, so adding a row never reaches submitPatients.
			return;
		case 2:// 提交单个号码
			patient.setName(activity.editName.getText().toString().trim());
			patient.setMobile(activity.editPhone.getText().toString().trim());
			break;
		default:// 提交最后一项
			patient.setName(activity.name);
			patient.setMobile(activity.lastMobile);
			break;
		}
		// Appended to the activity's patients list before submitPatients, so the submission
		// includes this last entry.
		activity.patients.add(patient);
		activity.submitPatients();
	}
}
