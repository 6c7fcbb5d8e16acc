/*
 * Shows one patient's consultation history and purchase history as two paged lists, switched by a
 * radio group, with the consultation list loaded first. Each list has its own page counter, a list
 * holding the latest page, and a list accumulating every page that backs its adapter. Scrolling to
 * the end of a list asks for the next page, and handleJson appends the parsed page, telling the
 * lists apart by request code 0 for purchases and 1 for consultations. Tapping a consultation
 * opens a chat with that question's details, and the right title text opens the case record
 * screen.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.EveryPatientAdapter;
import com.torriren.doctor.adapter.mypatient.PatientConsultAdapter;
import com.torriren.doctor.bean.mypatient.ConsultBean;
import com.torriren.doctor.bean.mypatient.MyPatientBean;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicPatient;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.view.WaderListView;
import com.ixvivel.struct2.http.core.AjaxParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class EveryPatientActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	private WaderListView lvBuyHistory, lvConsultHistory;
	private RadioGroup rgPatient;
	/**
	 * buylist holds only the latest page, so its size tells whether more pages may exist;
	 * buyallList holds every page and is what buyAdapter shows. The consultation pair works the
	 * same way.
	 */
	private List<MyPatientBean> buylist, buyallList;
	private List<ConsultBean> conlist, conallList;
	private EveryPatientAdapter buyAdapter;
	private PatientConsultAdapter conAdapter;
	private int buypage = 1, conpage = 1;// 分别表示购买历史与咨询历史的页数
	private String clientName;
	private String clientPhone;
	private int clientId;
	/**
	 * Index of the last visible item, computed in onScroll and checked in onScrollStateChanged.
	 */
	private int buylastItem,conlastItem;
	/**
	 * Set once the first response for that list has arrived, so switching tabs fetches each list
	 * only once and an empty reply shows the end footer only after a first load.
	 */
	private boolean isBuy = false,isConsult = false;
	/**
	 * Shared by both lists, so only one next-page request is in flight at a time; cleared in
	 * onDataLoaded and onRequestFailed.
	 */
	private boolean isLoadingMore = false;// 下一页的请求已发出、回答还没到
	private UserSharedData User;
	private String headPortrait,pictureUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_every_patient_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		clientName = getIntent().getStringExtra("clientName");
		clientPhone = getIntent().getStringExtra("clientPhone");
		headPortrait = getIntent().getStringExtra("headPortrait");
		clientId = getIntent().getIntExtra("clientId", 0);
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		buylist = new ArrayList<MyPatientBean>();
		buyallList = new ArrayList<MyPatientBean>();
		conlist = new ArrayList<ConsultBean>();
		conallList = new ArrayList<ConsultBean>();
		buyAdapter = new EveryPatientAdapter(this, buyallList);
		conAdapter = new PatientConsultAdapter(this, conallList);
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleTextRight.setVisibility(View.VISIBLE);
		titleTextRight.setText("病历");
		// Falls back to the phone when no name was passed.
		if (!TextUtils.isEmpty(clientName)) {
			titleText.setText("患者" + clientName);
		} else {
			titleText.setText("患者" + clientPhone);
		}
	}

	@Override
	protected void setViews() {
		lvBuyHistory = (WaderListView) findViewById(R.id.activity_my_patient_lv_buy);
		lvConsultHistory = (WaderListView) findViewById(R.id.activity_my_patient_lv_consult);
		rgPatient = (RadioGroup) findViewById(R.id.activity_every_patient_buttom_rgroup);
		lvBuyHistory.initLoadingViews(R.layout.view_loading_layout,
				R.id.loading_pb_loading, R.id.loading_tv_text);
		lvConsultHistory.initLoadingViews(R.layout.view_loading_layout,
				R.id.loading_pb_loading, R.id.loading_tv_text);
		lvBuyHistory.setAdapter(buyAdapter);
		lvConsultHistory.setAdapter(conAdapter);
		lvBuyHistory.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// End test: with first visible 0 and 12 visible rows, lastItem is 10, which passes
				// once buyallList holds 10 entries (10 > 9).
				if (buylastItem > buyallList.size() - 1) {
					// A latest page shorter than the page size of 10 means there is no more, so
					// footer state 3 is shown instead of fetching.
					if (buylist.size() < 10) {
						lvBuyHistory.showFooterView(3);
					} else if (!isLoadingMore) {
						// The page counter is raised before the request because
						// getEveryPatientRequest reads it when building the parameters.
						isLoadingMore = true;
						buypage = buypage + 1;
						getEveryPatientRequest();
						lvBuyHistory.showFooterView(1);
						buyAdapter.notifyDataSetChanged();
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				buylastItem = firstVisibleItem + visibleItemCount - 2;
			}
		});
		lvConsultHistory.setOnScrollListener(new AbsListView.OnScrollListener(){
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Same paging rule as the purchase list, applied to the consultation lists and
				// conpage.
				if (conlastItem > conallList.size() - 1) {
					if (conlist.size() < 10) {
						lvConsultHistory.showFooterView(3);
					} else if (!isLoadingMore) {
						isLoadingMore = true;
						conpage = conpage + 1;
						getQuestionRequest();
						lvConsultHistory.showFooterView(1);
						conAdapter.notifyDataSetChanged();
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				conlastItem = firstVisibleItem + visibleItemCount - 2;
			}
		});
		lvConsultHistory.setOnItemClickListener(this);
		rgPatient.setOnCheckedChangeListener(this);
		getQuestionRequest();// 默认显示咨询历史
	}

	/**
	 * Requests one page of purchases for this doctor and patient; the page comes from buypage and
	 * the size is fixed at 10, matching the size-below-10 end test. Request code 0 routes the
	 * reply to the purchase branch of handleJson.
	 */
	private void getEveryPatientRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("clientBuyInfo.doctorId", User.GetUserID() + "");
		params.put("clientBuyInfo.clientId", clientId + "");
		params.put("pageNum", buypage + "");
		params.put("pageSize", "10");
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID() + "");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/service!queryBuyInfoListByClientId.action?mobileType=android", params, callBack, 0);
	}
	/**
	 * Same as the purchase request for consultations, using conpage and request code 1.
	 */
	private void getQuestionRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("pictureConsultingInfo.doctorId", User.GetUserID() + "");
		params.put("pictureConsultingInfo.clientId", clientId + "");
		params.put("queryObject.pageNum", conpage + "");
		params.put("queryObject.pageSize", "10");
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID() + "");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/pictureConsulting!queryTheClientOfQuestionList.action?mobileType=android", params, callBack, 1);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			this.finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.title_tv_right:
			// The extras keys name, clientId and clientPhone are the ones CaseTabActivity reads in
			// onCreate.
			Intent bloodSugarIntent = new Intent(this, CaseTabActivity.class);
			bloodSugarIntent.putExtra("name", clientName);
			bloodSugarIntent.putExtra("clientId", clientId);
			bloodSugarIntent.putExtra("clientPhone", clientPhone);
			startActivity(bloodSugarIntent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDataLoaded(int requestCode, String json) {
		// Clearing the flag on both success and failure lets the next scroll to the end request
		// again.
		isLoadingMore = false;
	}

	@Override
	public void onRequestFailed(int requestCode, int errorCode) {
		isLoadingMore = false;
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0:
			try {
				// An empty or [] reply ends paging: a toast always, and footer state 3 only once
				// this list has loaded before.
				if (TextUtils.isEmpty(jsonString)
						|| "[]".equals(jsonString)) {
					if (!isBuy) {
						showToast("没有更多服务！");
					} else {
						showToast("没有更多服务！");
						lvBuyHistory
								.showFooterView(3);
					}
				} else {
					// The latest page replaces buylist and is appended to buyallList; the adapter
					// is refreshed to show it.
					buylist = LogicPatient
							.parseEveryPatient(jsonString);
					buyallList.addAll(buylist);
					buyAdapter.notifyDataSetChanged();
				}
				isBuy = true;
				dismissLoading();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				if (TextUtils.isEmpty(jsonString)
						|| "[]".equals(jsonString)) {
					if (!isConsult) {
						showToast("没有更多服务！");
					} else {
						showToast("没有更多服务！");
						lvConsultHistory
								.showFooterView(3);
					}
				} else {
					conlist = LogicPatient
							.parseConsult(jsonString);
					conallList.addAll(conlist);
					conAdapter.notifyDataSetChanged();
				}
				isConsult = true;
				dismissLoading();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List position p maps to conallList entry p-1.
		if(position<=conallList.size()){
			// Without a chat login, no chat opens; a toast is shown and a LOGIN_HUAN_XIN broadcast
			// is sent instead.
			if(Constants.isLogin){
				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("headPortrait", headPortrait);
				intent.putExtra("userName", clientName);
				intent.putExtra("userId", clientPhone);
				intent.putExtra("clientId", clientId);
				intent.putExtra("source", conallList.get(position-1).getSource());
				intent.putExtra("topic", conallList.get(position-1).getTopic());
				intent.putExtra("pictureUrl", conallList.get(position-1).getPictureUrl());
				intent.putExtra("questionId", conallList.get(position-1).getId() + "");
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(this);
			}else{
				showToast("正在为您连接聊天服务器");
				sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_every_patient_rb_consult_history:
			lvBuyHistory.setVisibility(View.GONE);
			lvConsultHistory.setVisibility(View.VISIBLE);
			// Each list is fetched only on its first showing; after that the entries already
			// loaded stay.
			if (!isConsult) {
				getQuestionRequest();
				conpage = 1;
			}
			break;
		case R.id.activity_every_patient_rb_buy_history:
			lvBuyHistory.setVisibility(View.VISIBLE);
			lvConsultHistory.setVisibility(View.GONE);
			if (!isBuy) {
				getEveryPatientRequest();
				buypage = 1;
			}
			break;
		}
	}
}
