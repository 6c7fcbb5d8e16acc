/*
 * Builds one mixed list for a case, first the complication risk entries and then the medication
 * reminders, and shows both in TextRowAdapter's two-text row, choosing the format by each item's
 * runtime type.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.widget.TextView;

import com.torriren.doctor.bean.mypatient.CaseInformationDataBean;
import com.torriren.doctor.bean.mypatient.ComplicationResultItemBean;
import com.torriren.doctor.bean.mypatient.DoctorCaseDrugInfoItemBean;

import java.util.ArrayList;

/**
 * 病例：风险评估的各并发症概率，然后是用药提醒
 */
public class CaseInformationAdapter extends TextRowAdapter<Object> {

	public CaseInformationAdapter(Context context) {
		super(context, new ArrayList<Object>());
	}

	/**
	 * data must not be null; a missing risk, missing complication results or missing reminders
	 * just leave that part out. The list is replaced but no redraw is requested here.
	 */
	public void setData(CaseInformationDataBean data) {
		list.clear();
		if (data.getRisk() != null && data.getRisk().getComplicationResult() != null) {
			list.addAll(data.getRisk().getComplicationResult());
		}
		if (data.getStrRemind() != null) {
			list.addAll(data.getStrRemind());
		}
	}

	@Override
	protected void bind(int position, Object item, TextView title, TextView content) {
		if (item instanceof ComplicationResultItemBean) {
			ComplicationResultItemBean risk = (ComplicationResultItemBean) item;
			title.setText(risk.getComplication());
			// e.g. probability 12 and peer probability 8 give "患病概率12%（同龄人8%）".
			content.setText("患病概率" + risk.getProbability() + "%（同龄人" + risk.getAgeProbability() + "%）");
		} else {
			// Every item that is not a risk entry is treated as a drug entry and formatted exactly
			// as in the drug list.
			DrugInfoListAdapter.bindDrug((DoctorCaseDrugInfoItemBean) item, title, content);
		}
	}
}
