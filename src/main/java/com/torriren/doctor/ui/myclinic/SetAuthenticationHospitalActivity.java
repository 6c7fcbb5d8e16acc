/*
 * Lets the doctor pick a hospital during certification by paging hospital records from the server
 * into a list. Records are fetched for the area passed in as "user_area" and filtered by a typed
 * keyword. loadHospitals sends request 0 with the current keyword and pageNum, and onResponse
 * appends each page and stores the total. The scroll callbacks ask for the next page when the row
 * past the last hospital comes into view. Tapping a row puts that hospital's name into the result
 * intent and closes the screen.
 */
package com.torriren.doctor.ui.myclinic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.myclinic.HospitalListAdapter;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.bean.myclinic.SetAuthenticationHospitalInfoBean;
import com.torriren.doctor.bean.myclinic.SetAuthenticationHospitalsBean;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.view.WaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>文件描述：医师认证中选取所获医院的界面<p>
 */
public class SetAuthenticationHospitalActivity extends BaseActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{
	private EditText searchEdit;
	private TextView searchButton;
	private WaderListView listView;
	/**
	 * Index into hospitals of the last visible row, set by onScroll; a value of hospitals.size()
	 * or more means the row after the data is showing.
	 */
	private int lastVisibleItem = 0;
	/**
	 * Total matches the server reports for the current query; paging stops once lastVisibleItem
	 * reaches it.
	 */
	private int totalCount = 0;
	private String searchKeyword="";
	/**
	 * Zero-based page sent with each request; a new search resets it to 0 and each extra page
	 * raises it by one.
	 */
	private int pageNum = 0;
	private boolean loadingMore;//下一页请求中，回来前不再请求
	private String address = "";
	private UserManager doctorManager;
	/**
	 * The adapter built in initData holds this same list, so it is changed in place with clear and
	 * addAll rather than replaced.
	 */
	private List<SetAuthenticationHospitalInfoBean> hospitals = new ArrayList<SetAuthenticationHospitalInfoBean>();
	private HospitalListAdapter adapter;
	private SetAuthenticationHospitalsBean hospitalsBean = new SetAuthenticationHospitalsBean();
	
	@Override
	@SuppressLint("NewApi")
	protected void onClick(int resId) {
		super.onClick(resId);
		switch (resId) {
		// 返回
		case R.id.title_iv_left:
			finish();
			ActivityTransition.exit(this);
			break;
		case R.id.activity_set_authentication_hospital_tv_search:
			//根据 搜索到的关键字 搜索结果
			searchKeyword = searchEdit.getText().toString().trim();
			// The list view is not refreshed here; the old rows stay on screen until the first
			// page for the new keyword arrives and onResponse notifies the adapter.
			hospitals.clear();
			pageNum = 0;
			loadHospitals();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResponse(int code, String json) {
		super.onResponse(code, json);
		// Cleared for every response code, and by onRequestFailed on failure, so the next scroll
		// to the bottom can request again.
		loadingMore = false;
		switch (code) {
		case 0:
			listView.onLoadComplete();
			hospitalsBean = getJsonParser().parse(json, SetAuthenticationHospitalsBean.class);
			// Pages are appended in arrival order, so each page's results follow the rows already
			// held.
			hospitals.addAll(hospitalsBean.getResults());
			totalCount = hospitalsBean.getTotal();
			if(adapter!=null){
				//刷新适配器
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		doctorManager = UserManager.getInstance(context);
		adapter = new HospitalListAdapter(this, hospitals);
		address = getIntent().getStringExtra("user_area");
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onRequestFailed(int requestCode, int errorCode) {
		loadingMore = false;
	}

	/**
	 * 访问网络，获取医院信息
	 */
	private void loadHospitals(){
		showLoading();
		RequestParams params = new RequestParams();
		params.put("bskDoctorInfo.address", address);
		params.put("bskDoctorInfo.hospitalQuery", searchKeyword);
		params.put("bskDoctorInfo.pageNum", pageNum+"");
		sendRequest("https://doc.clinic.example/clinic_doctor/doctor!getHospitalByAddress.action",params,0);
	}
	
	@Override
	protected void initTitleBar() {
		titleRightView.setVisibility(View.GONE);
		setTitle("所在医院");
	}

	/**
	 * Sets adapter on the list, so initData must already have created it.
	 */
	protected void initView() {
		searchEdit = (EditText) findViewById(R.id.activity_set_authentication_hospital_edt_search_name);
		searchButton = (TextView) findViewById(R.id.activity_set_authentication_hospital_tv_search);
		listView = (WaderListView) findViewById(R.id.activity_set_authentication_hospital_lv_hospitals);
		listView.setAdapter(adapter);
		searchButton.setOnClickListener(this);
		listView.setLoadingLayout(R.layout.view_loading_layout,R.id.loading_pb_loading,R.id.loading_tv_text);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_set_authentication_hospital_layout);
		initView();
		loadHospitals();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(SetAuthenticationHospitalActivity.this, SetAuthenticationActivity.class);
		// 列表第一项为头部，位置需减一
		intent.putExtra("hospital_name", hospitals.get(position - 1).getName());
		setResult(RESULT_CANCELED, intent);
		finish();
		ActivityTransition.exit(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// firstVisibleItem+visibleItemCount-1 is the last visible list position, and one more is
		// taken off for the header row to get a hospitals index. Example: first 5 with 8 visible
		// gives 11, and with 11 hospitals held, 11 > 10 means the bottom is in view.
		lastVisibleItem = firstVisibleItem+visibleItemCount-2;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//滚动到底部时
		if(lastVisibleItem > (hospitals.size()-1) && !loadingMore){
			// Here lastVisibleItem is at least hospitals.size(), so reaching totalCount means
			// every match is loaded. Example: 11 held of a total of 11 shows load state 3 instead
			// of asking for another page.
			if(lastVisibleItem >= totalCount){
				listView.setLoadState(3);
			}else{
				loadingMore = true;
				pageNum ++;
				loadHospitals();
				listView.setLoadState(1);
			}
		}
	}
	
}
