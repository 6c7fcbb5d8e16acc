/*
 * Shows one patient's case record: the patient id and phone from the launching intent are sent to
 * the server, and the JSON reply fills a column of read-only text fields. onCreate sets the layout
 * and calls initViews, which binds every field and then fires the request. The reply comes back
 * through onRequestSuccess with request code 0, or through onRequestFailed, and both hide the
 * loading indicator that requestCaseInfo showed. Coded answers such as gender, work load, sleep,
 * family history, blood pressure, lipids and pregnancy are turned into fixed Chinese labels.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseInformationActivity_old extends BaseActivity {

	private int clientId;
	private String clientPhone;
	private TextView nameView;
	private TextView sexView;
	private TextView dateView;
	private TextView heightView;
	private TextView weightView;
	private TextView waistView;
	private TextView hipView;
	private TextView workView;
	private TextView sportView;
	private TextView sleepView;
	private TextView sugarView;
	private TextView pressureView;
	private TextView lipidView;
	private TextView diseaseView;
	private TextView pregnancyView;
	private LinearLayout pregnancyLayout;
	private View pregnancyDivider;
	
	/**
	 * Sends clientId as a decimal string, clientPhone and a fixed soft flag. Request code 0 is the
	 * value onRequestSuccess switches on, so changing one means changing the other. Both fields
	 * must already be filled from the intent when this runs.
	 */
	private void requestCaseInfo(){
		showLoading();
		RequestParams requestParams = new RequestParams();
		requestParams.put("cid", clientId+"");
		requestParams.put("mobile", clientPhone);
		requestParams.put("soft", "1");
		sendRequest("https://facade.clinic.example/tgArchive_queryClientEvaluating.do", requestParams, 0);
	}
	
	@Override
	public void onRequestFailed(int requestCode, int errorNo) {
		super.onRequestFailed(requestCode, errorNo);
		dismissLoading();
		if(errorNo == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT){
			showMessage("请连接网络");
		}else{
			showMessage("网络连接错误");
		}
	}

	@Override
	protected void onRequestSuccess(int flag, String result) {
		dismissLoading();
		switch (flag) {
		case 0:
			// optString and optInt do not throw on missing keys, and an absent or non-numeric int
			// field becomes 0. So a reply without gender shows as male, and one without isSport
			// shows as not exercising. Only a body that is not a JSON object reaches the catch,
			// where the error is just printed and the fields keep their earlier text.
			try {
				JSONObject jsonObject = new JSONObject(result);
				String clientname = jsonObject.optString("name");
				int sex = jsonObject.optInt("gender");
				String birthday = jsonObject.optString("birthday");
				int height = jsonObject.optInt("height");
				int weight = jsonObject.optInt("weight");
				int waistline = jsonObject.optInt("waistline");
				String breech = jsonObject.optString("breech");
				int physicalType = jsonObject.optInt("physicalType");
				int isSport = jsonObject.optInt("isSport");
				int sleep = jsonObject.optInt("sleep");
				int fhistory = jsonObject.optInt("isFhistory");
				int bloodPressure = jsonObject.optInt("bloodPressure");
				int lipid = jsonObject.optInt("lipid");
				int gestation = jsonObject.optInt("gestation");
				String complications = jsonObject.optString("complications");
				
				nameView.setText(clientname+"");
				// Gender 0 hides the pregnancy text and its divider. Gender 1 shows them and sets
				// yes or no from gestation. Any other gender code leaves the label and visibility
				// as they were.
				if(0 == sex){
					sexView.setText("男");
					pregnancyDivider.setVisibility(View.GONE);
					pregnancyView.setVisibility(View.GONE);
				}else if(1 == sex){
					sexView.setText("女");
					pregnancyDivider.setVisibility(View.VISIBLE);
					pregnancyView.setVisibility(View.VISIBLE);
					if(0 == gestation){
						pregnancyView.setText("否");
					}else if(1 == gestation){
						pregnancyView.setText("是");
					}
				}
				dateView.setText(birthday);
				heightView.setText(height+"");
				weightView.setText(weight+"");
				waistView.setText(waistline+"");
				hipView.setText(breech+"");
				// Each coded field below sets text only for the codes it lists: work load 1 to 4,
				// sleep 1 to 3, and the others 0 or 1. An unlisted code leaves the previous text
				// in place. Blood pressure and lipids treat 1 as normal and 0 as abnormal, the
				// reverse of how the yes/no fields read 0 and 1.
				if(1 == physicalType){
					workView.setText("极轻体力劳动");
				}else if(2 == physicalType){
					workView.setText("轻体力劳动");
				}else if(3 == physicalType){
					workView.setText("中等体力劳动");
				}else if(4 == physicalType){
					workView.setText("重体力劳动");
				}
				if(0 == isSport){
					sportView.setText("否");
				}else if(1 == isSport){
					sportView.setText("是");
				}
				if(1 == sleep){
					sleepView.setText("充足");
				}else if(2 == sleep){
					sleepView.setText("不足");
				}else if(3 == sleep){
					sleepView.setText("失眠");
				}
				if(0 == fhistory){
					sugarView.setText("无");
				}else if(1 == fhistory){
					sugarView.setText("有");
				}
				if(0 == bloodPressure){
					pressureView.setText("高血压");
				}else if(1 == bloodPressure){
					pressureView.setText("正常");
				}
				if(0 == lipid){
					lipidView.setText("不正常");
				}else if(1 == lipid){
					lipidView.setText("正常");
				}
				diseaseView.setText(complications);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void readIntentExtras() {
		// A missing clientId becomes 0 and a missing clientPhone becomes null. Both are put into
		// the request unchecked.
		clientId = getIntent().getIntExtra("clientId", 0);
		clientPhone = getIntent().getStringExtra("clientPhone");
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void releaseResources() {

	}

	/**
	 * Must run after setContentLayout, otherwise findViewById finds nothing. It starts the request
	 * only as its last step, so every field is bound before the reply can arrive.
	 */
	protected void initViews() {
		dateView = (TextView) findViewById(R.id.activity_information_tv_date);
		diseaseView = (TextView) findViewById(R.id.activity_information_tv_disease);
		heightView = (TextView) findViewById(R.id.activity_information_tv_height);
		hipView = (TextView) findViewById(R.id.activity_information_tv_hip);
		lipidView = (TextView) findViewById(R.id.activity_information_tv_lipid);
		nameView = (TextView) findViewById(R.id.activity_information_tv_name);
		pregnancyView = (TextView) findViewById(R.id.activity_information_tv_pregnancy);
		pressureView = (TextView) findViewById(R.id.activity_information_tv_pressure);
		sexView = (TextView) findViewById(R.id.activity_information_tv_sex);
		sleepView = (TextView) findViewById(R.id.activity_information_tv_sleep);
		sportView = (TextView) findViewById(R.id.activity_information_tv_sport);
		sugarView = (TextView) findViewById(R.id.activity_information_tv_sugar);
		waistView = (TextView) findViewById(R.id.activity_information_tv_waist);
		weightView = (TextView) findViewById(R.id.activity_information_tv_weight);
		workView = (TextView) findViewById(R.id.activity_information_tv_work);
		pregnancyLayout = (LinearLayout) findViewById(R.id.activity_information_ll_pregnancy);
		pregnancyDivider = findViewById(R.id.activity_information_view_pregnancy);
		requestCaseInfo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_information_layout);
		initBaseViews();
		initViews();
	}
}
