/*
 * Shows one graded value, getModyProb from the DoctorCaseIllInfoBean in the fragment arguments,
 * next to getLastModyProb and getAgeModyProb. All three are written as percentage text. The graded
 * value is then clamped at zero, and fixed cut-offs of 4 and 31.4 choose the label and the segment
 * array for the round progress bar.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.DoctorCaseIllInfoBean;
import com.torriren.doctor.view.RiskRoundProgressBar;

public class DoctorCaseIllProbabilityUnConfirmFragment extends Fragment {

    private TextView ageModyProbText,lastModyProbText,modyProbText,levelText;
    private RiskRoundProgressBar modyProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DoctorCaseIllInfoBean data = getArguments().getParcelable("arguments");
        View view = inflater.inflate(R.layout.activity_doctor_case_illprobability_unconfirm_fragment_layout, null);
        ageModyProbText = (TextView) view.findViewById(R.id.activity_result_unagemodyprob_txt);
        lastModyProbText = (TextView) view.findViewById(R.id.activity_result_unlastmodyprob_txt);
        modyProbText = (TextView) view.findViewById(R.id.activity_result_unmodyProb_txt);
        levelText = (TextView) view.findViewById(R.id.activity_result_unlevel_txt);
        modyProgressBar = (RiskRoundProgressBar) view.findViewById(R.id.activity_result_unarcprogress);
        double probphate = data.getModyProb();
        // The three texts are set before the clamp below, so a negative modyProb is printed as it
        // is while the label and bar use 0.
        modyProbText.setText(probphate + "%");
        lastModyProbText.setText(data.getLastModyProb() + "%");
        ageModyProbText.setText(data.getAgeModyProb() + "%");
        if (probphate < 0){
            probphate = 0;
        }
        // Segments add up to probphate. For example, 2.5 gives {2.5, 0, 0}, 20 gives {4, 16, 0}
        // and 50 gives {4, 27.4, 18.6}, where 27.4 is 31.4 minus 4.
        if (probphate < 4){
            levelText.setText("较低");
            float[] v = new float[]{(float) probphate,0,0};
            modyProgressBar.setValues(v);
        }else if (probphate < 31.4 && probphate >= 4){
            levelText.setText("正常");
            float[] v = new float[]{4,(float) (probphate-4),0};
            modyProgressBar.setValues(v);
        }else if (probphate <= 100 && probphate >= 31.4){
            levelText.setText("较高");
            float[] v = new float[]{4,27.4f,(float) (probphate-31.4)};
            modyProgressBar.setValues(v);
        }
        return view;

    }

}
