/*
 * Shows the case records of one client, whose id and phone come from the intent, in a
 * pull-to-refresh list. requestCaseList posts cid, mobile and soft under task id 0. onDataLoaded
 * parses the reply into a CaseInformationDataBean and hands it to the adapter. Success and error
 * both dismiss the loading dialog and stop the refresh indicator, and a pull-to-refresh repeats
 * the same request.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.CaseInformationAdapter;
import com.torriren.doctor.bean.mypatient.CaseInformationDataBean;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;

/**
 * <p>标题：病例</p>
 *
 */
public class CaseInformationActivity extends BaseActivity implements RefreshListener {
    private RefreshableView refreshView;
    private ListView listView;
    private CaseInformationAdapter adapter;
    /**
     * Starts as an empty bean and is replaced whole by each successful response.
     */
    private CaseInformationDataBean dataBean = new CaseInformationDataBean();
    int clientId;
    String clientPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_case_information_layout);
        initViews();
    }

    @Override
    protected void initTitle() {
        setTitleLeftVisible(true);
        setTitleText(getString(R.string.case_title));
        // Adds a right-hand text button labeled with case_title_sugar, whose taps go to
        // CaseRightButtonListener.
        setTitleTextButton(true, getString(R.string.case_title_sugar), 0, new CaseRightButtonListener(this));
    }

    @Override
    protected void initData() {
        // A missing clientId defaults to 0, and a missing phone leaves clientPhone null; both
        // values are used unchanged in the request.
        clientId = getIntent().getIntExtra("clientId", 0);
        clientPhone = getIntent().getStringExtra("clientPhone");
        LogUtils.info("用户", clientId + "  " + clientPhone);
    }

    @Override
    protected void initViews() {
        refreshView = (RefreshableView) findViewById(R.id.refreshView);
        refreshView.setRefreshListener(this);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new CaseInformationAdapter(context);
        listView.setAdapter(adapter);
        // The first load starts here, and later loads come from onRefresh.
        requestCaseList();
    }

    @Override
    protected void onViewClick(int viewId) {
        super.onViewClick(viewId);
    }

    // 病历列表
    private void requestCaseList() {
        showLoadingDialog();
        RequestParams params = new RequestParams();

        // cid is sent as text, so a clientId of 42 becomes "42".
        params.put("cid", clientId + "");
        params.put("mobile", clientPhone);
        params.put("soft", "1");
        // Task id 0 is the key that onDataLoaded switches on to route this response.
        sendRequest("https://facade.health.example/tgArchive_queryClientEvaluating.do", params, 0);
    }

    @Override
    protected void onDataLoaded(int taskId, String response) {
        dismissLoadingDialog();
        // Runs for both the first load and a pull-to-refresh, so the indicator is cleared
        // whichever one started the request.
        refreshView.finishRefreshing();
        switch (taskId) {
            case 0:
                // The parsed bean replaces the adapter's data, and notifyDataSetChanged redraws
                // the list.
                dataBean = getGson().fromJson(response, CaseInformationDataBean.class);
                LogUtils.info("返回值", getGson().toJson(dataBean));
                adapter.setData(dataBean);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onAfterInit() {
    }

    @Override
    public void onRequestError(int taskId, int errorCode) {
        super.onRequestError(taskId, errorCode);
        dismissLoadingDialog();
        // Without this, a failed pull-to-refresh would leave the refresh indicator showing.
        refreshView.finishRefreshing();
        showToast(getString(R.string.request_network_error));
    }

    @Override
    public void onRefresh(ViewGroup container) {
        requestCaseList();
    }
}
