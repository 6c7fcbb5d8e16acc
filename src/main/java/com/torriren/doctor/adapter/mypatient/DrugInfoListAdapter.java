/*
 * Lists a case's medications in two-text rows; the formatting sits in a static method so the case
 * information list can reuse it for its reminder items.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.DoctorCaseDrugInfoItemBean;

import java.util.List;

/**
 * 病历的用药：药名，用量、服药时间和起止日期
 */
public class DrugInfoListAdapter extends TextRowAdapter<DoctorCaseDrugInfoItemBean> {

	public DrugInfoListAdapter(Context context, List<DoctorCaseDrugInfoItemBean> drugs) {
		super(context, drugs);
	}

	@Override
	protected void bind(int position, DoctorCaseDrugInfoItemBean drug, TextView title, TextView content) {
		bindDrug(drug, title, content);
	}

	static void bindDrug(DoctorCaseDrugInfoItemBean drug, TextView title, TextView content) {
		// getUnit() indexes the case_drug_unit string array, so it must be a valid index into that
		// array.
		String unit = title.getResources().getStringArray(R.array.case_drug_unit)[drug.getUnit()];
		title.setText(drug.getDrug());
		// e.g. amount 2 and cycle 1 give "每次2" plus the unit, then "，每1天 " and the medication
		// time, with the begin and end dates joined by 至 on a second line.
		content.setText("每次" + drug.getAmount() + unit + "，每" + drug.getCycle() + "天 " + drug.getMedicalTime() + "\n"
				+ drug.getBeginDate() + "至" + drug.getEndDate());
	}
}
