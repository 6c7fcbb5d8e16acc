/*
 * Shows the doctor's business-card purchase history. On create it sends a single request with the
 * doctor id (action 0). onResponse parses the reply with Gson into
 * PersonApplyBusinessCardBuyHistoryDataBean and adds its items to the adapter's list. A reply with
 * no data, or one that cannot be parsed, shows the history-error toast, while a failed request
 * shows the network-error toast.
 */
package com.torriren.doctor.ui.person;

import android.os.Bundle;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.person.BuyHistoryAdapter;
import com.torriren.doctor.bean.person.PersonApplyBusinessCardBuyHistoryDataBean;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.session.UserManager;

public class PersonalApplyBusinessCardBuyHistoryListActivity extends BaseActivity {


    private ListView historyListView;
    private UserManager userManager;
    private BuyHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personal_apply_business_card_buy_history_layout);
        // initView finds the list first; requestBuyHistory then reads userManager, which initData
        // sets.
        initView();
        historyAdapter = new BuyHistoryAdapter(context);
        historyListView.setAdapter(historyAdapter);
        requestBuyHistory();
    }

    private void requestBuyHistory() {
        // Loading is shown here and dismissed at the start of onResponse.
        this.showLoading();
        RequestParams params = new RequestParams();
        params.put("doctorCardInfo.doctorId", "" + userManager.getDoctorId());
        this.request("https://doc.clinic.example/doctorCard!getDcotorCardHistoryList.action", params, 0);

    }

    @Override
    protected void onResponse(int actionId, String response) {
        this.dismissLoading();
        PersonApplyBusinessCardBuyHistoryDataBean bean;
        switch (actionId) {
            case 0:
                try {
                    // Uses the base activity's Gson instance to map the whole reply.
                    bean = this.getGson().fromJson(response,
                            PersonApplyBusinessCardBuyHistoryDataBean.class);
                    // The items are appended to whatever the adapter list already holds, and the
                    // list is then redrawn.
                    if (bean != null && bean.getData() != null) {
                        historyAdapter.getList().addAll(bean.getData());
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        showToast(R.string.request_history_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.request_history_error);
                }
                break;

            default:
                break;
        }
        // The base handling runs after this activity's own, unlike the card application screen,
        // which calls super first.
        super.onResponse(actionId, response);
    }

    @Override
    public void onError(int actionId, int requestResultCode) {
        this.showToastMessage(getString(R.string.request_network_error));
        super.onError(actionId, requestResultCode);

    }


    @Override
    protected void initData() {
        userManager = UserManager.getInstance(context);

    }

    @Override
    protected void initTitle() {
        this.setTitleBarEnabled(true);
        this.setTitleButtonsVisible(true, false);
        this.setTitleText(getString(R.string.apply_business_card_history));

    }

    @Override
    protected void initView() {
        historyListView = (ListView) findViewById(R.id.list);

    }

    @Override
    protected void refreshData() {
    }

}
