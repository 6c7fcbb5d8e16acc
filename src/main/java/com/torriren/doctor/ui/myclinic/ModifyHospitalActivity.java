/*
 * Shows a paged, searchable list of hospitals for the address passed in the
 * "searchhospitaladdress" extra, and hands the chosen hospital's name back to the caller.
 * loadHospitals posts the address, the keyword and the page number. onRequestSuccess appends each
 * page's results to the hospitals list that the adapter displays and records the server's total.
 * Scrolling past the loaded rows asks for the next page unless one is already in flight or the
 * total has been reached. A new search clears the list and starts again at page 0.
 */
package com.torriren.doctor.ui.myclinic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.myclinic.HospitalListAdapter;
import com.torriren.doctor.bean.myclinic.SetAuthenticationHospitalInfoBean;
import com.torriren.doctor.bean.myclinic.SetAuthenticationHospitalsBean;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;
import com.torriren.doctor.view.WaderListView;

import java.util.ArrayList;
import java.util.List;

public class ModifyHospitalActivity extends BaseActivity implements OnScrollListener ,OnItemClickListener {
	private EditText searchEdit;
	private WaderListView hospitalListView;
	private HospitalListAdapter hospitalAdapter;
	/**
	 * Index of the last visible row as worked out in onScroll; it is compared with
	 * hospitals.size() and totalCount to decide whether to fetch another page.
	 */
	private int lastVisibleItem = 0;
	/**
	 * Total number of matching hospitals as reported by the server; it is refreshed on every
	 * successful page.
	 */
	private int totalCount = 0;
	private String searchKeyword = "";
	/**
	 * Page sent with the next request: a new search resets it to 0, and each load-more raises it
	 * by one just before loading.
	 */
	private int pageNum = 0;
	private boolean loadingMore;// a next page is on its way: request no other until it returns
	private String address = "";
	private List<SetAuthenticationHospitalInfoBean> hospitals = new ArrayList<SetAuthenticationHospitalInfoBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_set_authentication_hospital_layout);
		initView();
		loadHospitals();
	}

	private void loadHospitals() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("bskDoctorInfo.address", address);
		params.put("bskDoctorInfo.hospitalQuery", searchKeyword);
		params.put("bskDoctorInfo.pageNum",pageNum + "");
		// Action id 0 is the only id that onRequestSuccess handles, so any other request added
		// here needs a different id to be told apart.
		sendRequest("https://service.example/doctor!getHospitalByAddress.action", params, 0);
	}

	@Override
	protected void initData() {
		// The adapter wraps the same list object that responses append to, so notifyDataSetChanged
		// is enough to show new pages. initView attaches this adapter, so this method must have
		// run before it.
		hospitalAdapter = new HospitalListAdapter(this, hospitals);
		address = getIntent().getStringExtra("searchhospitaladdress");
	}

	@Override
	protected void initTitle() {
		setTitleText("所在医院");

	}

	@Override
	protected void initView() {
		searchEdit = (EditText) findViewById(R.id.activity_set_authentication_hospital_edt_search_name);
		hospitalListView = (WaderListView) findViewById(R.id.activity_set_authentication_hospital_lv_hospitals);
		hospitalListView.setAdapter(hospitalAdapter);
		hospitalListView.setLoadingFooter(R.layout.view_loading_layout, R.id.loading_pb_loading, R.id.loading_tv_text);
		findViewById(R.id.activity_set_authentication_hospital_tv_search).setOnClickListener(this);
		hospitalListView.setOnItemClickListener(this);
		hospitalListView.setOnScrollListener(this);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onViewClick(int buttonId) {
		super.onViewClick(buttonId);
		switch (buttonId) {
		case R.id.title_iv_left:
			finish();
			ActivityTransition.playExitTransition(this);
			break;
		case R.id.activity_set_authentication_hospital_tv_search:
			searchKeyword = searchEdit.getText().toString().trim();
			// The list is cleared and the page is reset so that results for the new keyword are
			// not appended to the old ones.
			hospitals.clear();
			pageNum = 0;
			loadHospitals();
			break;
		}
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void onRequestSuccess(int actionId, String jsonResult) {
		super.onRequestSuccess(actionId, jsonResult);
		switch (actionId) {
		case 0:
			hospitalListView.onLoadComplete();
			SetAuthenticationHospitalsBean hospitalsBean = getGson().fromJson(jsonResult, SetAuthenticationHospitalsBean.class);
			// Pages accumulate: each response is added after the earlier rows and never replaces
			// them.
			hospitals.addAll(hospitalsBean.getResults());
			totalCount = hospitalsBean.getTotal();
			if (null != hospitalAdapter) {
				hospitalAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected void onDataLoaded(int requestCode, String json) {
		loadingMore = false;
	}

	@Override
	public void onRequestFailed(int requestCode, int errorCode) {
		loadingMore = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Reached the end of the loaded items: load the next page or mark that no more data exists
		if (lastVisibleItem > hospitals.size() - 1 && !loadingMore) {
			// Trace: with 10 hospitals loaded and lastVisibleItem at 10, the check 10 > 9 passes.
			// If totalCount is 10, the footer goes to state 3. Otherwise pageNum rises, the next
			// page is requested and the footer shows state 1.
			if (lastVisibleItem >= totalCount) {
				hospitalListView.setFooterState(3);
			} else {
				loadingMore = true;
				pageNum = pageNum + 1;
				loadHospitals();
				hospitalListView.setFooterState(1);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: firstVisibleItem 0 with 12 rows on screen gives 10.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SetAuthenticationActivity.class);
		// The adapter position is one ahead of the list index, so position 1 maps to hospitals[0].
		// The name goes back in the "hospital_name" extra of the result intent.
		intent.putExtra("hospital_name", hospitals.get(position - 1).getName());
		setResult(RESULT_CANCELED, intent);
		finish();
		ActivityTransition.playExitTransition(this);
	}
}
