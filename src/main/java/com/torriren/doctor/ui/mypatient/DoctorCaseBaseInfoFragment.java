/*
 * Shows a patient's basic profile from a DoctorCaseBaseInfoBean read out of the fragment arguments
 * under "arguments". onCreateView inflates the layout, looks up each TextView and turns coded
 * fields into display text. A flag of 1 picks one label and any other value picks the other.
 * Numbers get unit suffixes, the mobile number is masked, and the physical type is looked up in a
 * string array.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.DoctorCaseBaseInfoBean;
import com.torriren.doctor.framework.util.HintTextUtils;

public class DoctorCaseBaseInfoFragment extends Fragment {
    private TextView nameView;
    private TextView sexView;
    private TextView weightView;
    private TextView heightView;
    private TextView ageView;
    private TextView mobileView;
    private TextView bpStatusView;
    private TextView lipidStatusView;
    private TextView fpgView;
    private TextView jobView;
    private TextView haveFamilyHistoryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments must hold a non-null bean under "arguments", as the factory in
        // DoctorCaseActivity puts it; the getters below would throw on null.
        DoctorCaseBaseInfoBean baseInfoBean = getArguments().getParcelable("arguments");
        View contentView = inflater.inflate(R.layout.activity_doctor_case_baseinfo_fragment_layout, null);

        nameView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_name);
        sexView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_sex);
        heightView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_height);
        weightView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_weight);
        ageView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_age);
        mobileView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_mobile);
        bpStatusView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_press);
        lipidStatusView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_blood);
        fpgView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_sugar);
        jobView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_job);
        haveFamilyHistoryView = (TextView)contentView.findViewById(R.id.activity_doctor_case_baseinfo_tv_have_patient);

        nameView.setText(baseInfoBean.getName());

        // Only 1 shows the female label; 0, 2 or any other value shows the male label.
        if (baseInfoBean.getGender() == 1) {
            sexView.setText("女");
        } else {
            sexView.setText("男");
        }
        // The value is joined to its unit, so a height of 170 shows as "170cm" and an age of 40 as
        // "40岁".
        heightView.setText(baseInfoBean.getHeight() + "cm");
        weightView.setText(baseInfoBean.getWeight() + "kg");
        ageView.setText(baseInfoBean.getAge()+ "岁");
        // The raw number is never shown; HintTextUtils produces the displayed form.
        mobileView.setText(HintTextUtils.maskMobile(baseInfoBean.getMobile()));
        // Blood pressure and lipids each show "abnormal" only for status 1 and "normal" for any
        // other value.
        if (baseInfoBean.getBpStatus() == 1) {
            bpStatusView.setText("异常");
        } else {
            bpStatusView.setText("正常");
        }
        if (baseInfoBean.getLipidStatus() == 1) {
            lipidStatusView.setText("异常");
        } else {
            lipidStatusView.setText("正常");
        }
        fpgView.setText(baseInfoBean.getFpgVal() + "mmol/L");

        // getPhysicalType is used as an index into the case_physical_type array, so it must be
        // from 0 to the array length minus one, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        jobView.setText(getResources().getStringArray(R.array.case_physical_type)[baseInfoBean.getPhysicalType()]);

        // A family-history flag of 1 shows "yes"; any other value shows "no".
        if (baseInfoBean.getIsFhistory() == 1) {
            haveFamilyHistoryView.setText("是");
        } else {
            haveFamilyHistoryView.setText("否");
        }

        return contentView;
    }
}
