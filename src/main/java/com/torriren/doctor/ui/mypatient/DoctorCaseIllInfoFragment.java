/*
 * Shows a patient's illness details from a DoctorCaseIllInfoBean read out of the fragment
 * arguments under "arguments". The views are filled, and the main layout made visible, only when
 * modyType is above 1; otherwise this method leaves the layout as inflated. Yes/no flags show one
 * label for 1 and the other for any other value. Coded fields index string arrays, the number of
 * days since diagnosis is computed from the diagnosis time and the current time, and numeric
 * readings are written out as text.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.DoctorCaseIllInfoBean;
import com.torriren.doctor.framework.util.DateFormatUtils;

import java.util.Calendar;

public class DoctorCaseIllInfoFragment extends Fragment {
    private LinearLayout mainLayout;

    private TextView diagnosisDateView;
    private TextView diagnosisDaysView;
    private TextView illTypeView;
    private TextView complicationView;
    private TextView smokeView;
    private TextView houseView;
    private TextView incomeView;
    private TextView periodontitisView;
    private TextView drinkView;
    private TextView insulinUseView;
    private TextView pregnancyView;
    private TextView fastingSugarView;
    private TextView twoHourSugarView;
    private TextView fastingInsulinView;
    private TextView twoHourInsulinView;
    private TextView dbpView;
    private TextView sbpView;
    private TextView hemoglobinView;
    private TextView triglycerideView;
    private TextView cholesterolView;
    private TextView hdlView;
    private TextView ldlView;
    private TextView vldlView;
    private TextView uaValueView;
    private TextView uaerView;
    private TextView gfrView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DoctorCaseIllInfoBean illInfoBean = getArguments().getParcelable("arguments");
        View contentView = inflater.inflate(R.layout.activity_doctor_case_illinfo_fragment_layout, null);
        mainLayout = (LinearLayout)contentView.findViewById(R.id.activity_doctor_case_illinfo_lv_main);
        diagnosisDateView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_date);
        diagnosisDaysView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_days);
        illTypeView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_type);
        complicationView= (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_complication);
        smokeView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_have_smoke);
        houseView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_have_house);
        incomeView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_annual_income);
        periodontitisView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_have_periodontitis);
        drinkView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_have_drink);
        insulinUseView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_use_insulin);
        pregnancyView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_pregnancy);
        fastingSugarView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_fasting_sugar);
        twoHourSugarView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_two_sugar);
        fastingInsulinView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_fasting_Insulin);
        twoHourInsulinView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_two_Insulin);
        dbpView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_dbp);
        sbpView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_sbp);
        hemoglobinView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_hemoglobin);
        triglycerideView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_triglyceride);
        cholesterolView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_cholesterol);
        hdlView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_hdl);
        ldlView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_ldl);
        vldlView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_vldl);
        uaValueView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_ua_value);
        uaerView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_uaer);
        gfrView = (TextView)contentView.findViewById(R.id.activity_doctor_case_illinfo_tv_gfr);
        // Same threshold as the probability-tab branch in DoctorCaseActivity: modyType 2 or more
        // counts as filled in. A modyType of 0 or 1 skips every setText below.
        if (illInfoBean.getModyType() > 1) {
            mainLayout.setVisibility(View.VISIBLE);
            // date part only, time after the whitespace is dropped
            diagnosisDateView.setText(illInfoBean.getDiagnosisTime().split("\\s+")[0]);
            // The diagnosis time and the current time are both passed in the "yyyy-MM-dd HH:mm:ss"
            // pattern, so getDiagnosisTime must follow that pattern for the day count to be
            // computed.
            diagnosisDaysView.setText(DateFormatUtils.getDaysBetween(illInfoBean.getDiagnosisTime(), DateFormatUtils.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
            // modyType indexes case_mody_type. It is at least 2 here, so that array needs at least
            // modyType + 1 entries.
            illTypeView.setText(getResources().getStringArray(R.array.case_mody_type)[illInfoBean.getModyType()]);

            complicationView.setText(illInfoBean.getComplication());

            // Each yes/no field shows "是" or "有" only for 1, and "否" or "没有" for 0 or any other
            // value.
            if (illInfoBean.getIsSmoke() == 1){
                smokeView.setText("是");
            } else {
                smokeView.setText("否");
            }

            if (illInfoBean.getIsAf() == 1){
                houseView.setText("是");
            } else {
                houseView.setText("否");
            }
            // getIncome indexes case_annual_income and must be within its bounds, or the lookup
            // throws ArrayIndexOutOfBoundsException.
            incomeView.setText(getResources().getStringArray(R.array.case_annual_income)[illInfoBean.getIncome()]);

            if (illInfoBean.getIsAp() == 1){
                periodontitisView.setText("有");
            } else {
                periodontitisView.setText("没有");
            }

            if (illInfoBean.getIsDrink() == 1){
                drinkView.setText("有");
            } else {
                drinkView.setText("没有");
            }

            if (illInfoBean.getIsInsulin() == 1){
                insulinUseView.setText("是");
            } else {
                insulinUseView.setText("否");
            }
            // getIsFetation indexes case_pregnancy, so it is used as an array position rather than
            // as a 0/1 flag, and must be within the array's bounds.
            pregnancyView.setText(getResources().getStringArray(R.array.case_pregnancy)[illInfoBean.getIsFetation()]);

            // Joining with "" turns each reading into a String. This selects the CharSequence
            // setText, so a number is shown as text instead of an int being read as a string
            // resource id.
            fastingSugarView.setText("" + illInfoBean.getFpg());
            twoHourSugarView.setText("" + illInfoBean.getP2g());
            fastingInsulinView.setText("" + illInfoBean.getFins());
            twoHourInsulinView.setText("" + illInfoBean.getP2ins());
            dbpView.setText("" + illInfoBean.getDp());
            sbpView.setText("" + illInfoBean.getSp());
            hemoglobinView.setText("" + illInfoBean.getGhb());
            triglycerideView.setText("" + illInfoBean.getTg());
            cholesterolView.setText("" + illInfoBean.getTc());
            hdlView.setText("" + illInfoBean.getHdl());
            ldlView.setText("" + illInfoBean.getLdl());
            vldlView.setText("" + illInfoBean.getVldl());
            uaValueView.setText("" + illInfoBean.getUa());
            uaerView.setText("" + illInfoBean.getUaer());
            gfrView.setText("" + illInfoBean.getGf());

        }
        return contentView;
    }
}
