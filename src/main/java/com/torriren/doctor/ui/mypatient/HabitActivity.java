/*
 * Fetches one patient's eating and exercise habits and fills ten text views with them. It reads
 * the patient id and phone from the launching intent, which CaseTabActivity supplies when it hosts
 * this screen as its habit tab, finds the views, then sends one request whose reply handleJson
 * copies field by field onto the views. Network errors close the loading indicator and show a
 * toast.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HabitActivity extends BaseActivity {
	private TextView tvBreakfast, tvDiet, tvDinner, tvJiacanCount,
			tvJiacanType, tvLunch, tvNotEat, tvSportTime, tvSportTimeZone,
			tvSportType;
	private int clientId;
	private String clientPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_habit_layout);
		dismissTop();
		setViews();
	}

	@Override
	protected void initVariable() {
		clientId = getIntent().getIntExtra("clientId", 0);
		clientPhone = getIntent().getStringExtra("clientPhone");
	}

	@Override
	protected void setTitleViews() {

	}

	@Override
	protected void setViews() {
		tvBreakfast = (TextView) findViewById(R.id.activity_habit_tv_breakfast);
		tvDiet = (TextView) findViewById(R.id.activity_habit_tv_diet);
		tvDinner = (TextView) findViewById(R.id.activity_habit_tv_dinner);
		tvJiacanCount = (TextView) findViewById(R.id.activity_habit_tv_jiacanCount);
		tvJiacanType = (TextView) findViewById(R.id.activity_habit_tv_jiacanType);
		tvLunch = (TextView) findViewById(R.id.activity_habit_tv_lunch);
		tvNotEat = (TextView) findViewById(R.id.activity_habit_tv_notEat);
		tvSportTime = (TextView) findViewById(R.id.activity_habit_tv_sportTime);
		tvSportTimeZone = (TextView) findViewById(R.id.activity_habit_tv_sportTimeZone);
		tvSportType = (TextView) findViewById(R.id.activity_habit_tv_sportType);
		getHabitRequest();
	}

	/**
	 * Request code 0 is the only one sent, and handleJson acts on just that code.
	 */
	private void getHabitRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("cid", clientId + "");
		params.put("mobile", clientPhone);
		httpRequest.get("https://203.0.113.10:8090/facade/tgArchive_queryClientHobby.do?mobileType=android", params, callBack, 0);
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		// Dismissed before the switch so the indicator closes even when parsing fails.
		dismissLoading();
		switch (requestCode) {
		case 0:
			try {
				// optString returns an empty string for a missing key, so absent fields leave
				// their view blank rather than throwing; only a reply that is not a JSON object
				// reaches the catch.
				JSONObject obj = new JSONObject(jsonString);
				String Diet = obj.optString("diet");
				String NotEat = obj.optString("notEat");
				String Breakfast = obj.optString("breakfast");
				String Lunch = obj.optString("lunch");
				String Dinner = obj.optString("dinner");
				String JiacanCount = obj.optString("jiacanCount");
				String JiacanType = obj.optString("jiacanType");
				String SportType = obj.optString("sportType");
				String SportTime = obj.optString("sportTime");
				String SportTimeZone = obj.optString("sportTimeZone");
				tvBreakfast.setText(Breakfast);
				tvDiet.setText(Diet);
				tvDinner.setText(Dinner);
				tvJiacanCount.setText(JiacanCount);
				tvJiacanType.setText(JiacanType);
				tvLunch.setText(Lunch);
				tvNotEat.setText(NotEat);
				tvSportTime.setText(SportTime);
				tvSportTimeZone.setText(SportTimeZone);
				tvSportType.setText(SportType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		dismissLoading();
		// A missing connection gets its own message; every other error code shares a general one.
		if (errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			showToast("请连接网络");
		} else {
			showToast("网络连接错误");
		}
	}
}
