/*
 * Loads one patient's health profile from the server and shows it on a read-only screen. onCreate
 * sets the layout and hides the top bar, then calls setViews. setViews binds the text views and
 * starts a GET request that carries clientId and clientPhone, so both must already have been read
 * from the intent by initVariable. The reply comes back in handleJson under request code 0, which
 * turns numeric codes into Chinese labels. Network failures go to handleNetErr instead.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationActivity extends BaseActivity {
	
	private TextView tvName, tvSex, tvDate, tvHeight, tvWeight, tvWaist, tvHit, tvWork, tvSport, tvSleep, tvSugar,
					 tvPressure, tvLipid, tvDisease, tvPregnancy;
	private View viewPregnancy;
	private LinearLayout llPregnancy;
	private String clientPhone;
	private int clientId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_information_layout);
		dismissTop(); 
		setViews();
	}
	
	@Override
	protected void initVariable() {
		// If the extra is missing, the id falls back to 0 and the request sends cid "0".
		clientId = getIntent().getIntExtra("clientId", 0);
		clientPhone = getIntent().getStringExtra("clientPhone");
	}

	@Override
	protected void setTitleViews() {
		
	}

	@Override
	protected void setViews() {
		tvDate = (TextView) findViewById(R.id.activity_information_tv_date);
		tvDisease = (TextView) findViewById(R.id.activity_information_tv_disease);
		tvHeight = (TextView) findViewById(R.id.activity_information_tv_height);
		tvHit = (TextView) findViewById(R.id.activity_information_tv_hip);
		tvLipid = (TextView) findViewById(R.id.activity_information_tv_lipid);
		tvName = (TextView) findViewById(R.id.activity_information_tv_name);
		tvPregnancy = (TextView) findViewById(R.id.activity_information_tv_pregnancy);
		tvPressure = (TextView) findViewById(R.id.activity_information_tv_pressure);
		tvSex = (TextView) findViewById(R.id.activity_information_tv_sex);
		tvSleep = (TextView) findViewById(R.id.activity_information_tv_sleep);
		tvSport = (TextView) findViewById(R.id.activity_information_tv_sport);
		tvSugar = (TextView) findViewById(R.id.activity_information_tv_sugar);
		tvWaist = (TextView) findViewById(R.id.activity_information_tv_waist);
		tvWeight = (TextView) findViewById(R.id.activity_information_tv_weight);
		tvWork = (TextView) findViewById(R.id.activity_information_tv_work);
		
		llPregnancy = (LinearLayout) findViewById(R.id.activity_information_ll_pregnancy);
		viewPregnancy = findViewById(R.id.activity_information_view_pregnancy);
		
		// The request starts only after every view is bound, because handleJson writes straight
		// into these fields.
		getInformationRequest();
	}

	private void getInformationRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		// The int becomes text by concatenation, so 42 is sent as "42".
		params.put("cid", clientId + "");
		params.put("mobile", clientPhone);
		params.put("soft", "1");
		
		// Request code 0 routes the reply to case 0 in handleJson.
		httpRequest.get("https://203.0.113.10:8090/facade/tgArchive_queryClientEvaluating.do?mobileType=android", params, 
															callBack, 0);
	}
	
	@Override
	protected void handleJson(int requestCode, String jsonString) {
		// The loading indicator is hidden before parsing, so it also goes away when the JSON is
		// malformed.
		dismissLoading();
		switch (requestCode) {
		case 0: //获取用户资料返回
			try {
				JSONObject obj = new JSONObject(jsonString);
				
				String Name = obj.optString("name"); //用户昵称
				// optInt returns 0 for a missing key, so a missing gender falls into the 0 branch
				// below.
				int Sex = obj.optInt("gender");   //用户性别
				String Date = obj.optString("birthday"); //用户生日
				int Height = obj.optInt("height");   //用户身高
				int Weight = obj.optInt("weight");    //用户体重
				int Waist = obj.optInt("waistline");    //用户腰围
				// Hip is read as a string, unlike the other measurements, and optString yields ""
				// when the key is absent.
				String Hit = obj.optString("breech");    //用户臀围
				int Work = obj.optInt("physicalType");    //用户劳动强度
				int Sport = obj.optInt("isSport");   //用户是否经常运动
				int Sleep = obj.optInt("sleep");  //用户睡眠评估
				int Sugar = obj.optInt("isFhistory"); //用户家族史
				int Pressure = obj.optInt("bloodPressure");   //用户血压
				int Lipid = obj.optInt("lipid");  //用户血脂 1:正常,0:不正常
				int Pregnancy = obj.optInt("gestation");  //孕期 0:否,1:是
				String Disease = obj.optString("complications"); //用户并发症
				
				tvName.setText(Name + "");
				
				// A gender other than 0 or 1 leaves the sex text and both pregnancy views as the
				// layout defines them.
				if (0 == Sex) {
					tvSex.setText("男");
					
					viewPregnancy.setVisibility(View.GONE);
					tvPregnancy.setVisibility(View.GONE);
					
				} else if (1 == Sex) {
					tvSex.setText("女");
					
					viewPregnancy.setVisibility(View.VISIBLE);
					tvPregnancy.setVisibility(View.VISIBLE);
					
					// The pregnancy answer is set only for gender 1, and only for the values 0 and
					// 1.
					if (0 == Pregnancy) {
						tvPregnancy.setText("否");
						
					} else if (1 == Pregnancy) {
						tvPregnancy.setText("是");
					}
				}
				
				tvDate.setText(Date);
				// A missing height shows as "0", because optInt defaults to 0.
				tvHeight.setText(Height + "");
				tvWeight.setText(Weight + "");
				tvWaist.setText(Waist + "");
				tvHit.setText(Hit + "");
				
				// Only codes 1 to 4 have labels, so a missing value (0) leaves the work text
				// unchanged.
				if (1 == Work) {
					tvWork.setText("极轻体力劳动");
					
				} else if (2 == Work) {
					tvWork.setText("轻体力劳动");
					
				} else if (3 == Work) {
					tvWork.setText("中等体力劳动");
					
				} else if (4 == Work) {
					tvWork.setText("重体力劳动");
				}
				
				if (0 == Sport) {
					tvSport.setText("否");

				} else if (1 == Sport) {
					tvSport.setText("是");
				}
				if (1 == Sleep) {
					tvSleep.setText("充足");

				} else if (2 == Sleep) {
					tvSleep.setText("不足");
					
				} else if (3 == Sleep) {
					tvSleep.setText("失眠");
				}
				if (0 == Sugar) {
					tvSugar.setText("无");

				} else if (1 == Sugar) {
					tvSugar.setText("有");
				}
				
				// The coding here is 0 for high blood pressure and 1 for normal, matching the
				// lipid coding where 1 is normal.
				if (0 == Pressure) {
					tvPressure.setText("高血压");
					
				} else if (1 == Pressure) {
					tvPressure.setText("正常");
				}
				
				if (0 == Lipid) {
					tvLipid.setText("不正常");
				} else if (1 == Lipid) {
					tvLipid.setText("正常");
				}
				
				tvDisease.setText(Disease);
				
			} catch (JSONException e) {
				// Only the JSONObject constructor can throw here, because the opt calls do not. A
				// parse failure therefore leaves every view untouched, and the failure is only
				// logged.
				e.printStackTrace();
			}
			
			break;
		}
	
	}

	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		// The base handling runs first, then the loading indicator is hidden and the message is
		// chosen by error code.
		super.handleNetErr(requestCode, errorCode);
		dismissLoading();
		if (errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) { //未连接网络
			showToast("请连接网络");
		} else {
			showToast("网络连接错误");
		}
	}
}
