/*
 * Shows one patient's case record as four tabs picked from a RadioGroup: basic info, illness info,
 * drug info and illness probability. The client id and phone come from the launching intent, and
 * loadCase sends them to ApiClient with a CaseLoadCallback bound to this activity. One bean per
 * tab is kept in fields. Each time the checked tab changes, onCheckedChanged builds a new fragment
 * through a create… factory and swaps it into the content frame; each factory stores its bean as a
 * Parcelable under the key "arguments". The probability tab picks one of two fragments by the
 * illness bean's modyType.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.mypatient.DoctorCaseBaseInfoBean;
import com.torriren.doctor.bean.mypatient.DoctorCaseBean;
import com.torriren.doctor.bean.mypatient.DoctorCaseDrugInfoBean;
import com.torriren.doctor.bean.mypatient.DoctorCaseDrugInfoItemBean;
import com.torriren.doctor.bean.mypatient.DoctorCaseIllInfoBean;
import com.torriren.doctor.bean.mypatient.DoctorCaseIllProbabilityBean;
import com.torriren.doctor.framework.util.ActivityTransition;

import java.util.List;

public class DoctorCaseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private RadioButton baseInfoRadio;
    private RadioButton illInfoRadio;
    private RadioButton drugInfoRadio;
    private RadioButton illProbabilityRadio;
    private FrameLayout contentLayout;

    FragmentManager fragmentManager;

    /**
     * Beans that onCheckedChanged hands to the fragment factories; a new fragment shows whatever
     * state these hold at the moment its tab is checked.
     */
    DoctorCaseBaseInfoBean baseInfoBean;
    DoctorCaseIllInfoBean  illInfoBean;
    DoctorCaseDrugInfoBean drugInfoBean;
    private DoctorCaseIllProbabilityBean illProbabilityBean;

    private String clientId;
    private String clientPhone;

    DoctorCaseBean caseBean;

    List<DoctorCaseDrugInfoItemBean> drugInfoItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_doctor_case_layout);
        initView();
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // Intent extras under the keys "mClientId" and "mClientPhone"; each is null if the caller
        // did not put it.
        clientId = getIntent().getStringExtra("mClientId");
        clientPhone = getIntent().getStringExtra("mClientPhone");
        // Empty beans are made up front, so a tab checked before the case loads still gets a
        // non-null bean for the fragments to read.
        caseBean = new DoctorCaseBean();
        baseInfoBean = new DoctorCaseBaseInfoBean();
        illInfoBean = new DoctorCaseIllInfoBean();
        drugInfoBean = new DoctorCaseDrugInfoBean();
        illProbabilityBean = new DoctorCaseIllProbabilityBean();
        baseInfoBean.setName("lala");
    }

    @Override
    protected void initTitle() {
        showLeftBackButton();
        setTitleText(getResources().getString(R.string.case_title));
    }

    @Override
    protected void initView() {
        radioGroup = (RadioGroup)findViewById(R.id.activity_doctor_case_rg);
        baseInfoRadio = (RadioButton)findViewById(R.id.activity_doctor_case_rb_baseinfo);
        illInfoRadio = (RadioButton)findViewById(R.id.activity_doctor_case_rb_illinfo);
        drugInfoRadio = (RadioButton)findViewById(R.id.activity_doctor_case_rb_druginfo);
        illProbabilityRadio = (RadioButton)findViewById(R.id.activity_doctor_case_rb_illprobability);
        contentLayout = (FrameLayout)findViewById(R.id.activity_doctor_case_content);

        // The tab is checked before the listener is attached, so this first selection does not
        // call onCheckedChanged and starts no fragment transaction here.
        radioGroup.check(R.id.activity_doctor_case_rb_baseinfo);
        radioGroup.setOnCheckedChangeListener(this);

        // Reads the clientId and clientPhone fields, so initData must have filled them before
        // initView runs; otherwise null values are sent.
        loadCase(clientId, clientPhone);
    }

    private void loadCase(String clientId, String clientPhone){
        // The response is handled by CaseLoadCallback, which is given this activity.
        ApiClient.getInstance().requestDoctorCase(this, clientId, clientPhone, new CaseLoadCallback(this));
    }

    @Override
    protected void onOptionClick(int id) {
        super.onOptionClick(id);
        switch (id) {
            // The title's left arrow finishes the activity, then applies the exit transition.
            case R.id.title_iv_left:
                finish();
                ActivityTransition.applyExitTransition(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every case builds a fresh fragment, and replace drops whatever fragment the content
        // frame held before. commit only schedules the change, so the swap happens after this
        // method returns.
        switch (checkedId) {
            case R.id.activity_doctor_case_rb_baseinfo:
                fragmentManager.beginTransaction().replace(R.id.activity_doctor_case_content, createBaseInfoFragment(baseInfoBean)).commit();
                break;
            case R.id.activity_doctor_case_rb_illinfo:
                fragmentManager.beginTransaction().replace(R.id.activity_doctor_case_content, createIllInfoFragment(illInfoBean)).commit();
                break;
            case R.id.activity_doctor_case_rb_druginfo:
                fragmentManager.beginTransaction().replace(R.id.activity_doctor_case_content, createDrugInfoFragment(drugInfoBean)).commit();
                break;
            case R.id.activity_doctor_case_rb_illprobability:
                // A modyType of 2 or more opens the confirm fragment. Example: modyType 2 goes to
                // the confirm fragment, while 0 or 1, or a null bean, goes to the unconfirm
                // fragment.
                if (illInfoBean != null && illInfoBean.getModyType() > 1) {
                    fragmentManager.beginTransaction().replace(R.id.activity_doctor_case_content, createIllProbabilityConfirmFragment(illInfoBean)).commit();
                } else {
                    fragmentManager.beginTransaction().replace(R.id.activity_doctor_case_content, createIllProbabilityUnConfirmFragment(illInfoBean)).commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the bean under "arguments", the key DoctorCaseBaseInfoFragment reads in onCreateView.
     * Using setArguments keeps the bean with the fragment if the system re-creates it.
     */
    public DoctorCaseBaseInfoFragment createBaseInfoFragment(DoctorCaseBaseInfoBean bean){
        DoctorCaseBaseInfoFragment baseInfoFragment =new DoctorCaseBaseInfoFragment();
        Bundle args =new Bundle();
        args.putParcelable("arguments", bean);
        baseInfoFragment.setArguments(args);
        return baseInfoFragment;
    }

    public DoctorCaseIllInfoFragment createIllInfoFragment(DoctorCaseIllInfoBean bean){
        DoctorCaseIllInfoFragment illInfoFragment =new DoctorCaseIllInfoFragment();
        Bundle args =new Bundle();
        args.putParcelable("arguments", bean);
        illInfoFragment.setArguments(args);
        return illInfoFragment;
    }


    public DoctorCaseDrugInfoFragment createDrugInfoFragment(DoctorCaseDrugInfoBean bean){
        DoctorCaseDrugInfoFragment drugInfoFragment =new DoctorCaseDrugInfoFragment();
        Bundle args =new Bundle();
        args.putParcelable("arguments", drugInfoBean);
        drugInfoFragment.setArguments(args);
        return drugInfoFragment;
    }
    /**
     * Receives the illness bean, the same one the modyType test in onCheckedChanged checked.
     */
    public DoctorCaseIllProbabilityConfirmFragment createIllProbabilityConfirmFragment(DoctorCaseIllInfoBean bean){
        DoctorCaseIllProbabilityConfirmFragment illProbabilityFragment =new DoctorCaseIllProbabilityConfirmFragment();
        Bundle args =new Bundle();
        args.putParcelable("arguments", bean);
        illProbabilityFragment.setArguments(args);
        return illProbabilityFragment;
    }

    public DoctorCaseIllProbabilityUnConfirmFragment createIllProbabilityUnConfirmFragment(DoctorCaseIllInfoBean bean){
        DoctorCaseIllProbabilityUnConfirmFragment illProbabilityFragment =new DoctorCaseIllProbabilityUnConfirmFragment();
        Bundle args =new Bundle();
        args.putParcelable("arguments", bean);
        illProbabilityFragment.setArguments(args);
        return illProbabilityFragment;
    }
}
