/*
 * Lets a doctor apply for a business card. On start, the card details from the "data" extra are
 * shown through BusinessCardAdapter, and the server is asked whether an application is allowed
 * (action 2). checkCardInfo checks the fields in a fixed order and passes valid data to
 * CardSubmitter; its confirmation calls onConfirmApply, which submits the card (action 0). If the
 * reply shows a wallet value of at least 5, payForWallet follows (action 1), and its reply
 * broadcasts "refresh_my_clinic" and closes the screen. Each request passes its action id as the
 * last argument, and onResponse switches on that id.
 */
package com.torriren.doctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.person.BusinessCardAdapter;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.HintTextUtils;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.utils.CardApplyListener;
import com.torriren.doctor.utils.CardSubmitter;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalApplyBusinessCardActivity extends BaseActivity implements CardApplyListener {


    private ListView cardListView;

    /**
     * Holds the card data being edited; every later read and write goes through
     * cardAdapter.getCardInfo().
     */
    BusinessCardAdapter cardAdapter;


    private UserManager userManager;
    private PersonInformationBean cardInfo;

    /**
     * Shows the confirmation step and calls back onConfirmApply or onDialogDismiss.
     */
    private CardSubmitter cardSubmitter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personal_apply_business_card_layout);
        // initView must run first because it finds cardListView, which the adapter is then
        // attached to.
        initView();
        cardAdapter = new BusinessCardAdapter(this.context);
        cardListView.setAdapter(cardAdapter);
        cardInfo = (PersonInformationBean) getIntent().getSerializableExtra("data");
        cardAdapter.setCardInfo(cardInfo);
        // Reads userManager, so initData must already have run.
        requestCanApplyCard();
    }


    private void requestCanApplyCard() {
        RequestParams params = new RequestParams();
        // The doctor id is turned into a string by concatenating it with an empty string.
        params.put("doctorCardInfo.doctorId", "" + userManager.getDoctorId());
        // Action id 2: the answer sets whether the apply button is enabled.
        this.request("https://doc.clinic.example/doctorCard!isCanApplyCard.action", params, 2);

    }

    private void submitCardInfo() {
        this.showLoading();
        RequestParams params = new RequestParams();
        params.put("doctorCardInfo.doctorId", "" + userManager.getDoctorId());
        params.put("doctorCardInfo.doctorName", cardAdapter.getCardInfo().getName());
        params.put("doctorCardInfo.education", cardAdapter.getCardInfo().getEducation());
        params.put("doctorCardInfo.division", cardAdapter.getCardInfo().getDivision());
        params.put("doctorCardInfo.hospital", cardAdapter.getCardInfo().getHospital());
        params.put("doctorCardInfo.hospitalAddress", cardAdapter.getCardInfo().getAddress());
        params.put("doctorCardInfo.mobile", cardAdapter.getCardInfo().getReceiver_phone());
        params.put("doctorCardInfo.address", cardAdapter.getCardInfo().getReceiver_address());
        // The card is submitted as type 0 with a price of 5, which matches the wallet threshold
        // checked in onResponse.
        params.put("doctorCardInfo.cardType", "0");
        params.put("doctorCardInfo.cardPrice", "5");
        // Action id 0: the reply carries walletsInfo, which decides whether payment follows.
        this.request("https://doc.clinic.example/doctorCard!updateDoctorCardInfo.action", params, 0);

    }

    private void payForWallet() {
        this.showLoading();
        RequestParams params = new RequestParams();
        params.put("doctorCardInfo.doctorId", "" + userManager.getDoctorId());
        params.put("mobile", userManager.getMobile());
        // Action id 1: payment from the wallet, sent with the doctor id and the account mobile.
        this.request("https://doc.clinic.example/doctorCard!payForDoctorWallets.action", params, 1);
    }

    @Override
    protected void onResponse(int actionId, String response) {
        super.onResponse(actionId, response);
        // The loading view is dismissed for every reply, including the check request, which never
        // showed it.
        dismissLoading();
        // The parsed BaseBean is used only for the message in case 1.
        BaseBean bean = LogicBase.getInstance().parseData(response);
        try {
            // A reply that is not JSON ends in the outer catch and is only logged, with no toast.
            JSONObject json = new JSONObject(response);
            switch (actionId) {
                case 0:
                    try {
                        int codeWallet = json.getInt("walletsInfo");
                        // Example: walletsInfo 5 goes on to payment, while 4 shows the
                        // payment-error toast; a missing or non-numeric value falls into the catch
                        // below.
                        if (codeWallet >= 5) {
                            payForWallet();
                        } else {
                            showToast(R.string.request_pay_error);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast(R.string.request_error);
                    }
                    break;
                case 1:
                    // The broadcast lets any receiver registered for "refresh_my_clinic" reload,
                    // and then this screen closes.
                    Intent intent = new Intent("refresh_my_clinic");
                    sendBroadcast(intent);
                    this.showToastMessage(bean.getMsg());
                    finish();
                    break;
                case 2:
                    try {
                        // Code 0 means not yet allowed: the hospital address from the server
                        // replaces the local one, and the button text shows needDate followed by
                        // the days tip. Code 1 enables applying. Any other code leaves the state
                        // unchanged but still refreshes the list.
                        int code = json.getInt("code");
                        if (code == 0) {
                            JSONObject next = json.getJSONObject("data");
                            cardAdapter.getCardInfo().setAddress(next.getString("hospitalAddress"));
                            cardAdapter.setApplyState(false, next.getString("needDate") + getString(R.string.tip_apply_needdays));
                        } else if (code == 1) {
                            cardAdapter.setApplyState(true, null);
                        }

                        cardAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int actionId, int requestResultCode) {
        // Every failed request shows the same error toast before the base class handles the error.
        this.showToast(R.string.request_error);
        super.onError(actionId, requestResultCode);
    }

    @Override
    protected void initData() {
        this.setTitleBarEnabled(true);
        userManager = UserManager.getInstance(this.context);
        cardSubmitter = new CardSubmitter(context);
        cardSubmitter.setListener(this);
    }

    @Override
    protected void initTitle() {
        this.setTitleButtonsVisible(true, false);
        // The history icon is shown with this activity as its click listener, and
        // onTitleButtonClick handles its id.
        findViewById(R.id.title_iv_history).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_history).setOnClickListener(this);
        this.setTitleText(getString(R.string.title_apply_business_card));

    }

    @Override
    protected void initView() {
        cardListView = (ListView) findViewById(R.id.activity_personal_apply_business_card_listview);
        // The scroll listener holds this activity.
        this.cardListView.setOnScrollListener(new CardListScrollListener(this));

    }

    @Override
    protected void refreshData() {
    }

    /**
     * Fields are checked in a fixed order, and only the first failure is shown. The phone is
     * checked for emptiness before its format, and CardSubmitter is reached only when every check
     * passes.
     */
    public void checkCardInfo() {
        PersonInformationBean cardBean = cardAdapter.getCardInfo();
        if (TextUtils.isEmpty(cardBean.getName())) {
            this.showToast(R.string.my_tip_name);
        } else if (TextUtils.isEmpty(cardBean.getEducation())) {
            this.showToast(R.string.my_tip_zhicheng);
        } else if (TextUtils.isEmpty(cardBean.getHospital())) {
            this.showToast(R.string.my_tip_hospital);
        } else if (TextUtils.isEmpty(cardBean.getDivision())) {
            this.showToast(R.string.my_tip_division);
        } else if (TextUtils.isEmpty(cardBean.getAddress())) {
            this.showToast(R.string.my_tip_hopital_address);
        } else if (TextUtils.isEmpty(cardBean.getReceiver_phone())) {
            this.showToast(R.string.my_tip_receiver_phone);
        } else if (!HintTextUtils.isPhoneNumber(context, cardBean.getReceiver_phone())) {
            this.showToast(R.string.my_tip_error_receiver_phone);
        } else if (TextUtils.isEmpty(cardBean.getReceiver_address())) {
            this.showToast(R.string.my_tip_receiver_address);
        } else {
            cardSubmitter.confirmApply(cardAdapter.getCardInfo());
        }

    }


    @Override
    protected void onTitleButtonClick(int ids) {
        switch (ids) {
            case R.id.title_iv_history:
                // 跳转历史纪录界面
                startActivityAnimated(new Intent(context, PersonalApplyBusinessCardBuyHistoryListActivity.class));
                break;
            default:
                break;
        }
        super.onTitleButtonClick(ids);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.print("数据", "" + data);
        // Request code 0 with data carries the address chooser's "area" and "area_detail" extras;
        // for example, "A" and "B" are stored as "A B". The result code is not checked.
        if (requestCode == 0 && data != null) {
            cardAdapter.getCardInfo().setReceiver_address(data.getStringExtra("area") + " " + data.getStringExtra("area_detail"));
            cardAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDialogDismiss() {
        // do nothing
    }

    @Override
    public void onConfirmApply() {
        // The confirmation leads straight to the submit request, action 0.
        submitCardInfo();
    }
}
