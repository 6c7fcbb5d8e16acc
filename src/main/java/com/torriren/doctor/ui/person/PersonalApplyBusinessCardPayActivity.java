/*
 * Sends one payment update for a business card as soon as the screen is created. The card details
 * come from the "data" extra, and the card type and price come from the "carddata" extra. It posts
 * the doctor id, receiver phone, hospital address, receiver address, card type and price as action
 * 0. No onResponse override exists here, so the reply is handled only by BaseActivity.
 */
package com.torriren.doctor.ui.person;

import android.os.Bundle;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.person.PersonApplyBusinessCardBean;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.session.UserManager;

public class PersonalApplyBusinessCardPayActivity extends BaseActivity {


    private UserManager userManager;
    private PersonInformationBean cardInfo;
    private PersonApplyBusinessCardBean cardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personal_apply_business_card_pay_layout);
        cardInfo = (PersonInformationBean) getIntent().getSerializableExtra("data");
        cardBean = (PersonApplyBusinessCardBean) getIntent().getSerializableExtra("carddata");
        initView();
        // requestPayment needs userManager from initData and both extras present, because it reads
        // fields from each of them.
        requestPayment();
    }

    @Override
    protected void initData() {
        userManager = UserManager.getInstance(context);
    }

    @Override
    protected void initTitle() {
        this.setTitleButtonsVisible(true, false);
        this.setTitleText(getString(R.string.pay_title));

    }

    @Override
    protected void initView() {


    }

    @Override
    protected void refreshData() {
    }

    private void requestPayment() {
        RequestParams params = new RequestParams();
        params.put("doctorId", "" + userManager.getDoctorId());
        params.put("mobile", cardInfo.getReceiver_phone());
        params.put("hospitalAddress", cardInfo.getAddress());
        params.put("address", cardInfo.getReceiver_address());
        // Type and price are turned into strings by concatenating them with an empty string.
        params.put("cardType", "" + cardBean.getCardType());
        params.put("cardPrice", "" + cardBean.getPrice());
        this.request("https://192.168.1.39:8080/card_server/doctorCard!updateDoctorCareInfo.action", params, 0);

    }

}
