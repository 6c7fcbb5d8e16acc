/*
 * Shows a patient's risk for up to three complications from the DoctorCaseIllInfoBean stored in
 * the fragment arguments under "arguments". onCreateView binds the views and hides the whole
 * section when the complication list is null or empty. Otherwise it walks the list. For each entry
 * it clamps both probabilities at zero, picks an upper threshold from the complication name and
 * whether the patient is over 60, and builds three candidate segment arrays. showComplicationRisk
 * then fills the slot whose number matches the entry's list index, choosing the label and the
 * array that slot's round progress bar draws.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.DoctorCaseIllInfoBean;
import com.torriren.doctor.view.RiskRoundProgressBar;

public class DoctorCaseIllProbabilityConfirmFragment extends Fragment {

    /**低危*/
    private LinearLayout lowRiskLayout;
    /**
     * One result slot per list index 0, 1 and 2, each with its own layout and four texts; suffix 1
     * belongs to index 0, suffix 2 to index 1 and suffix 3 to index 2.
     */
    private RelativeLayout result1Layout,result2Layout,result3Layout;
    private TextView sicknessText1,percentText1,progressText1,contentText1;
    private TextView sicknessText2,percentText2,progressText2,contentText2;
    private TextView sicknessText3,percentText3,progressText3,contentText3;

    /**
     * Bars are tied to slots, not to complications: shiwangmoProgressBar always draws slot 0,
     * shenbingProgressBar slot 1 and shenjingProgressBar slot 2, whatever complication sits at
     * that index.
     */
    private RiskRoundProgressBar shiwangmoProgressBar,shenbingProgressBar;
    private RiskRoundProgressBar shenjingProgressBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every value shown below comes from this bean, so the fragment has to be created with a
        // parcelable stored under the key "arguments".
        DoctorCaseIllInfoBean data = getArguments().getParcelable("arguments");
        View view = inflater.inflate(R.layout.activity_doctor_case_illprobability_fragment_layout, null);
        lowRiskLayout = (LinearLayout) view.findViewById(R.id.activity_risklow_li);

        result1Layout = (RelativeLayout) view.findViewById(R.id.activity_riskresult_rl1);
        result2Layout  = (RelativeLayout) view.findViewById(R.id.activity_riskresult_rl2);
        result3Layout= (RelativeLayout) view.findViewById(R.id.activity_riskresult_rl3);

        sicknessText1 = (TextView) view.findViewById(R.id.activity_risk_sickness_txt1);
        percentText1= (TextView) view.findViewById(R.id.activity_risk_percent_txt1);
        progressText1 = (TextView) view.findViewById(R.id.activity_risk_progress_txt1);
        contentText1 = (TextView) view.findViewById(R.id.activity_risk_content_txt1);

        sicknessText2 = (TextView) view.findViewById(R.id.activity_risk_sickness_txt2);
        percentText2= (TextView) view.findViewById(R.id.activity_risk_percent_txt2);
        progressText2 = (TextView) view.findViewById(R.id.activity_risk_progress_txt2);
        contentText2 = (TextView) view.findViewById(R.id.activity_risk_content_txt2);

        sicknessText3 = (TextView) view.findViewById(R.id.activity_risk_sickness_txt3);
        percentText3= (TextView) view.findViewById(R.id.activity_risk_percent_txt3);
        progressText3 = (TextView) view.findViewById(R.id.activity_risk_progress_txt3);
        contentText3 = (TextView) view.findViewById(R.id.activity_risk_content_txt3);


        // These bars are bound once here and then reused by showComplicationRisk, so that method
        // can only work after onCreateView has reached this point.
        shiwangmoProgressBar = (RiskRoundProgressBar) view.findViewById(R.id.activity_risk_ageShiwangmoProb_pross);
        shenbingProgressBar = (RiskRoundProgressBar) view.findViewById(R.id.activity_risk_ageShenbingProb_pross);
        shenjingProgressBar = (RiskRoundProgressBar) view.findViewById(R.id.activity_risk_ageShenjingProb_pross);





        // Null and empty lists are treated alike: the whole risk section is hidden and no slot is
        // filled.
        if (data.getComplicationResult() == null || data.getComplicationResult().size() == 0) {
            lowRiskLayout.setVisibility(View.GONE);
        } else {
            lowRiskLayout.setVisibility(View.VISIBLE);
            // The loop index doubles as the slot number passed to showComplicationRisk, so list
            // order decides which slot each complication lands in; an entry at index 3 or above
            // reaches showComplicationRisk but matches no slot and shows nothing.
            for (int i =0;i<data.getComplicationResult().size();i++){
                // probphate is the value being graded and ageProbability the reference it is
                // compared against in showComplicationRisk.
                double probphate = data.getComplicationResult().get(i).getProbability();
                double ageProbability = data.getComplicationResult().get(i).getAgeProbability();
                // Negative inputs are raised to 0 so the first bar segment and the displayed
                // percentages never go below zero; for example -3 becomes 0 and the slot shows
                // "0.0%".
                if (probphate < 0){
                    probphate = 0;
                }

                if (ageProbability < 0){
                    ageProbability = 0;
                }
                // The name is trimmed before the exact matches below, so stray leading or trailing
                // spaces do not block a match; a name that matches no branch fills no slot.
                String complication = data.getComplicationResult().get(i).getComplication().trim();
                // Every branch splits on age with > 60 and <= 60, so a patient aged exactly 60
                // gets the younger band's threshold.
                int age = data.getAge();

                // Each branch passes the same three array shapes and differs only in the threshold
                // max, chosen per complication and age band. Low is {probphate, 0, 0}, normal is
                // {ageProbability, probphate - ageProbability, 0} and high is {ageProbability, max
                // - ageProbability, probphate - max}, so in each array the segments add up to
                // probphate.
                if (complication.equals("糖尿病视网膜病变") ){
                    if (age > 60) {
                        // Example with max 80: ageProbability 30 and probphate 90 give low {90, 0,
                        // 0}, normal {30, 60, 0} and high {30, 50, 10}; since 90 is above 80, the
                        // slot is labelled "较高" and its bar draws {30, 50, 10}.
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(80-ageProbability), (float)(probphate-80)}, 80);

                    } else if (age <= 60) {
                        // For patients aged 60 or younger the threshold here drops to 70. With
                        // ageProbability 30, a probphate of 75 counts as "正常" for an older patient
                        // but is graded "较高" here.
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(70-ageProbability), (float)(probphate-70)}, 70);
                    }
                } else if (complication.equals("糖尿病肾病")){
                    if (age > 60){
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(51-ageProbability), (float)(probphate-51)}, 51);
                    }else if (age <= 60){
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(31-ageProbability), (float)(probphate-31)}, 31);
                    }
                } else if (complication.equals("糖尿病神经病变")){
                    if (age > 60){
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(43-ageProbability), (float)(probphate-43)}, 43);
                    }else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(38-ageProbability), (float)(probphate-38)}, 38);
                    }
                } else if (complication.equals("糖尿病伴高血压")){
                    if (age > 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(42-ageProbability), (float)(probphate-42)}, 42);
                    } else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(50-ageProbability), (float)(probphate-50)}, 50);

                    }
                } else if (complication.equals("糖尿病伴冠心病")){
                    if (age > 60){
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(53-ageProbability), (float)(probphate-53)}, 53);
                    } else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float)probphate, 0, 0},
                                new float[]{(float)ageProbability, (float)(probphate-ageProbability), 0},
                                new float[]{(float)ageProbability, (float)(27-ageProbability), (float)(probphate-27)}, 27);
                    }
                } else if (complication.equals("糖尿病伴脑血管病变")){
                    if (age > 60){
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (70 - ageProbability), (float) (probphate - 70)}, 70);
                    }else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (54 - ageProbability), (float) (probphate - 54)}, 54);
                    }
                }else if (complication.equals("糖尿病伴下肢血管病变")){
                    // Both age bands use the same threshold of 70 for this complication, so age
                    // does not change its result.
                    if (age > 60){
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (70 - ageProbability), (float) (probphate - 70)}, 70);
                    }else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (70 - ageProbability), (float) (probphate - 70)}, 70);
                    }
                } else if (complication.equals("糖尿病足")){
                    if (age > 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (39 - ageProbability), (float) (probphate - 39)}, 39);
                    } else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (70 - ageProbability), (float) (probphate - 70)}, 70);
                    }
                }else if (complication.equals("脂代谢紊乱")){
                    if (age > 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (36 - ageProbability), (float) (probphate - 36)}, 36);
                    } else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (17 - ageProbability), (float) (probphate - 17)}, 17);
                    }
                } else if (complication.equals("糖尿病伴痛风")){
                    if (age > 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (86 - ageProbability), (float) (probphate - 86)}, 86);
                    } else if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (70 - ageProbability), (float) (probphate - 70)}, 70);
                    }
                } else if (complication.equals("糖尿病风湿")){
                    // This complication is graded only for patients over 60; for anyone younger no
                    // branch runs and its slot is not filled.
                    if (age > 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (72 - ageProbability), (float) (probphate - 72)}, 72);
                    }

                } else if (complication.equals("糖尿病酮症")){
                    // The reverse case: this complication is graded only for patients aged 60 or
                    // younger, with a threshold of 94, and an older patient's entry fills no slot.
                    if (age <= 60) {
                        showComplicationRisk(i, ageProbability, probphate, complication, new float[]{(float) probphate, 0, 0},
                                new float[]{(float) ageProbability, (float) (probphate - ageProbability), 0},
                                new float[]{(float) ageProbability, (float) (94 - ageProbability), (float) (probphate - 94)}, 94);
                    }

                }
            }
        }
        // All slot filling happens inside onCreateView; nothing else in this class updates the
        // views afterwards.
        return view;

    }

    /**
     * 按序号(0~2)填充对应的并发症结果，三组数值分别对应较低、正常、较高时的进度分段
     */
    private void showComplicationRisk(int i, double ageProbability,double probphate,String complication, float[] lowValues,float[] normalValues,float[] highValues,int max) {
        // Each of the three branches repeats the same steps for its own slot: make it visible,
        // write ageProbability, probphate and the name into its texts, then grade probphate. Any i
        // other than 0, 1 or 2 does nothing.
        if (i == 0){
            result1Layout.setVisibility(View.VISIBLE);
            // Concatenating a double prints its decimal part, so 30 is shown as "30.0%".
            percentText1.setText(ageProbability + "%");
            progressText1.setText(probphate + "%");
            sicknessText1.setText(complication);
            // Grading runs in order: at or below ageProbability gives "较低", above it up to and
            // including max gives "正常", and above max gives "较高". Boundaries take the lower label,
            // so probphate 80 with max 80 is "正常" and draws the normal array.
            if (probphate <= ageProbability){
                contentText1.setText("较低");
                shiwangmoProgressBar.setValues(lowValues);
            }else if (probphate > ageProbability && probphate <= max){
                contentText1.setText("正常");
                shiwangmoProgressBar.setValues(normalValues);
            }else if (probphate > max){
                contentText1.setText("较高");
                shiwangmoProgressBar.setValues(highValues);
            }
        }else if (i == 1){
            result2Layout.setVisibility(View.VISIBLE);
            percentText2.setText(ageProbability + "%");
            progressText2.setText(probphate + "%");
            sicknessText2.setText(complication);
            if (probphate <= ageProbability){
                contentText2.setText("较低");
                shenbingProgressBar.setValues(lowValues);
            }else if (probphate > ageProbability && probphate <= max){
                contentText2.setText("正常");
                shenbingProgressBar.setValues(normalValues);
            }else if (probphate > max){
                contentText2.setText("较高");
                shenbingProgressBar.setValues(highValues);
            }
        }else if (i == 2){
            result3Layout.setVisibility(View.VISIBLE);
            percentText3.setText(ageProbability + "%");
            progressText3.setText(probphate + "%");
            sicknessText3.setText(complication);
            if (probphate <= ageProbability){
                contentText3.setText("较低");
                shenjingProgressBar.setValues(lowValues);
            }else if (probphate > ageProbability && probphate <= max){
                contentText3.setText("正常");
                shenjingProgressBar.setValues(normalValues);
            }else if (probphate > max){
                contentText3.setText("较高");
                shenjingProgressBar.setValues(highValues);
            }
        }
    }


}
