/*
 * Hosts four child activities as tabs of a TabHost and switches them from a row of radio buttons.
 * A fifth button asks a server how many free question grabs the doctor has left. onCreate reads
 * "into_tab" (1 when absent), builds the tab intents, adds the tabs and then selects the requested
 * tab through onCheckedChanged, which switches the tab and swaps button backgrounds. The server
 * reply arrives in callBack, passes through handleResult and handleJson by request code, and ends
 * by opening RobQuestionActivity with a "type" extra. Back is handled as a press-twice-to-exit
 * gesture.
 */
package com.torriren.doctor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.mytask.RobTaskBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicMyTask;
import com.torriren.doctor.ui.myclinic.MyClinicNewActivity;
import com.torriren.doctor.ui.mymoney.MyMoneyActivity;
import com.torriren.doctor.ui.mypatient.SugarFriendBookActivity;
import com.torriren.doctor.ui.mytask.DoctorTaskActivity;
import com.torriren.doctor.ui.mytask.RobQuestionActivity;
import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * Each tag is also its tab's indicator label, and onCheckedChanged finds tabs by these tags.
	 */
	private final String TAB_MYTASK = "MyTaskActivity";
	private final String TAB_MYPATIENT = "MyPatientActivity";
	private final String TAB_MYCLINIC = "MyClinicActivity";
	private final String TAB_MYMONEY = "MyMoneyActivity";
	private TabHost tabHost;
	private RadioGroup rg;
	private RadioButton rbMyTask, rbMyPatient, rbMyClinic, rbMyMoney,
			rbRobQuestion;
	private Intent mMyTaskIntent, mMyPatientIntent, mMyClinicIntent,
			mMyMoneyIntent, intent;
	private UserSharedData userShare;
	private FinalHttp httpRequest;

	/**
	 * A tab number from 1 to 4 taken from the starting intent. Any other value makes
	 * setCurrentActivity select nothing.
	 */
	private int intoSelect = 1;// from activity which one
	/**
	 * True during the two seconds after a first Back press. A second press while it is true ends
	 * the app.
	 */
	private boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_tab_layout);
		tabHost = getTabHost();
		userShare = UserSharedData.getInstance();
		userShare.SetContext(getApplicationContext());
		intoSelect = getIntent().getIntExtra("into_tab", 1);
		httpRequest = new FinalHttp(this);
		InitViews();
		InitIntent();
		// The order matters here. Views and intents must exist before the tabs are built, and the
		// tabs must exist before setCurrentActivity selects one by tag.
		setupIntent();
		setCurrentActivity(intoSelect);// 动态设置默认
		Log.e("HomeTabActivity_intoSelect", intoSelect + "");
	}

	private void InitViews() {
		rg = (RadioGroup) findViewById(R.id.buttom_rgroup);
		rbMyTask = (RadioButton) findViewById(R.id.activity_home_rb_my_task);
		rbMyPatient = (RadioButton) findViewById(R.id.activity_home_rb_my_patient);
		rbMyClinic = (RadioButton) findViewById(R.id.activity_home_rb_my_clinic);
		rbMyMoney = (RadioButton) findViewById(R.id.activity_home_rb_my_money);
		rbRobQuestion = (RadioButton) findViewById(R.id.activity_home_rb_rob_question);
		rbMyTask.setOnClickListener(this);
		rbMyPatient.setOnClickListener(this);
		rbMyClinic.setOnClickListener(this);
		rbMyMoney.setOnClickListener(this);
		rbRobQuestion.setOnClickListener(this);
	}

	private void InitIntent() {
		mMyTaskIntent = new Intent(this, DoctorTaskActivity.class);
		mMyPatientIntent = new Intent(this, SugarFriendBookActivity.class);
		mMyClinicIntent = new Intent(this, MyClinicNewActivity.class);
		mMyMoneyIntent = new Intent(this, MyMoneyActivity.class);
	}

	private void setupIntent() {
		// Setting TabHost's private mCurrentTab to 0 before the first addTab stops TabHost from
		// switching to the first tab on its own, and so from starting its activity. addTab does
		// that only while the index is -1. If the reflection fails, the error is only printed and
		// the tabs are still added.
		try {
			Field mCurrentTab = tabHost.getClass().getDeclaredField(
					"mCurrentTab");
			mCurrentTab.setAccessible(true);
			mCurrentTab.setInt(tabHost, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tabHost.addTab(buildTabSpec(TAB_MYTASK, TAB_MYTASK, mMyTaskIntent));
		tabHost.addTab(buildTabSpec(TAB_MYPATIENT, TAB_MYPATIENT,
				mMyPatientIntent));
		tabHost.addTab(buildTabSpec(TAB_MYCLINIC, TAB_MYCLINIC,
				mMyClinicIntent));
		tabHost.addTab(buildTabSpec(TAB_MYMONEY, TAB_MYMONEY,
				mMyMoneyIntent));
		// Restoring -1 makes the first explicit selection, even of tab 0, count as a change, so it
		// really loads its activity. TabHost ignores a switch to the index it already holds.
		try {
			Field mCurrentTab = tabHost.getClass().getDeclaredField(
					"mCurrentTab");
			mCurrentTab.setAccessible(true);
			mCurrentTab.set(tabHost, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TabHost.TabSpec buildTabSpec(String tag, String resLabel,
			final Intent content) {
		// Each tab's content is the activity started from the given intent.
		return this.tabHost.newTabSpec(tag).setIndicator(resLabel).setContent(content);
	}

	private void setCurrentActivity(int selectTab) {
		// Maps 1 to 4 onto radio button ids. For example, into_tab 3 selects
		// R.id.activity_home_rb_my_clinic and so the clinic tab.
		switch (selectTab) {
		case 1:
			onCheckedChanged(rg, R.id.activity_home_rb_my_task);
			break;
		case 2:
			onCheckedChanged(rg, R.id.activity_home_rb_my_patient);
			break;
		case 3:
			onCheckedChanged(rg, R.id.activity_home_rb_my_clinic);
			break;
		case 4:
			onCheckedChanged(rg, R.id.activity_home_rb_my_money);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The grab button does not switch tabs. It only starts the count request, so the current
		// tab and button backgrounds stay as they were.
		if (checkedId == R.id.activity_home_rb_rob_question) {
			Log.e("抢", "抢问题请求");
			CheckRobQuestion();
		} else {
			// All four backgrounds are reset first, so that only the button chosen below shows its
			// pressed image.
			rbMyTask.setBackgroundResource(R.drawable.ic_home_my_task_normal);
			rbMyPatient.setBackgroundResource(R.drawable.ic_home_my_patient_normal);
			rbMyClinic.setBackgroundResource(R.drawable.ic_home_my_clinic_normal);
			rbMyMoney.setBackgroundResource(R.drawable.ic_home_my_money_normal);

			switch (checkedId) {
			case R.id.activity_home_rb_my_task:
				tabHost.setCurrentTabByTag(TAB_MYTASK);
				rbMyTask.setBackgroundResource(R.drawable.ic_home_my_task_pressed);
				break;
			case R.id.activity_home_rb_my_patient:
				tabHost.setCurrentTabByTag(TAB_MYPATIENT);
				rbMyPatient.setBackgroundResource(R.drawable.ic_home_my_patient_pressed);
				break;
			case R.id.activity_home_rb_my_money:
				tabHost.setCurrentTabByTag(TAB_MYMONEY);
				rbMyMoney.setBackgroundResource(R.drawable.ic_home_my_money_pressed);
				break;
			case R.id.activity_home_rb_my_clinic:
				tabHost.setCurrentTabByTag(TAB_MYCLINIC);
				rbMyClinic.setBackgroundResource(R.drawable.ic_home_my_clinic_pressed);
				break;
			// An unknown id leaves every button in its normal image and the tab unchanged.
			default:
				break;
			}
		}
	}

	private void CheckRobQuestion() {
		AjaxParams params = new AjaxParams();
		// The doctor id is turned into a string by concatenating it with an empty string.
		params.put("docId", userShare.GetUserID() + "");
		params.put("mobile", userShare.GetPhone());
		// The last argument, 1, is the request code. onSuccess reads it back from
		// HttpResult.which, and handleJson uses it to choose the free-count branch.
		httpRequest.get(
				"https://203.0.113.10:8082/bsk_doctor/pictureConsulting!getFreeQuestionsCount.action?mobileType=android", params,
				callBack, 1);
	}

	@Override
	public void onClick(View v) {
		// Every radio button click, including the grab button, is sent to onCheckedChanged with
		// the clicked view's id.
		onCheckedChanged(rg, v.getId());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down half of Back is caught and consumed. The key-up still goes through the
		// default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			ExitProgram();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 
	 * @Title: ExitProgram
	 * @Description: 两秒内再按一次返回键退出程序
	 */

	public void ExitProgram() {
		// The first press sets the flag and schedules its reset. For example, a second press 1.5 s
		// later finishes the app, while one 2.5 s later only shows the toast again.
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次\"退出\"程序", Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);// 2秒后重置退出标志
		} else {
			finish();
			// Other activities listening for this action can close on it. This one finishes itself
			// directly.
			sendBroadcast(new Intent("com.torriren.doctor.intent.ACTION_FINISH_ALL"));
		}
	}

	/**
	 * Created during construction on the main thread, so isExit is reset on the UI thread that
	 * also reads it.
	 */
	public Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			HomeTabActivity.this.isExit = false;
		}
	};
	protected AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {
		@Override
		public void onSuccess(HttpResult httpresult) {
			System.out.println("---------解析成功：---------->>");
			handleResult(httpresult.which, httpresult);
		}

		@Override
		public void onFailure(int which, HttpExceptionResult basebean) {
			System.out.println("---------解析失败：-------->>");
		}
	};
	/**
	 * @Title: handleResult
	 * @Description: 处理结果
	 * @param basebean
	 */

	protected void handleResult(int requestCode, HttpResult basebean) {
		String baseJson = basebean.baseJson;
		System.out.println("---requestCode::--->>" + requestCode + "-----json:------" + baseJson);
		// parseData splits the raw reply into a code and a data string. Code 0 opens
		// RobQuestionActivity with type 2, code 1 passes the data to handleJson, and any other
		// code is ignored.
		BaseBean jsb = LogicBase.getInstance().parseData(baseJson);
		switch (jsb.getCode()) {
		case 0:{// fail

			Intent intent = new Intent(HomeTabActivity.this, RobQuestionActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		}
		case 1:// success

			handleJson(requestCode, jsb.getData());
			break;
		default:
			break;
		}
	}

	protected void handleJson(int requestCode, String jsonString) {
		System.out.println("----抢问题返回：----->>" + jsonString);
		// The request code decides how the data is read. Code 0 parses a full grabbed question,
		// and code 1 reads the remaining free count.
		switch (requestCode) {
		case 0:// 抢
			try {
				// A malformed reply throws JSONException, which is only printed, so no screen
				// opens.
				RobTaskBean robTask = LogicMyTask.parseRobQuestion(jsonString);
				Intent intent = new Intent(HomeTabActivity.this, RobQuestionActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 1);
				intent.putExtra("mobile", robTask.getMobile());
				intent.putExtra("clientName", robTask.getClientName());
				intent.putExtra("clientId", robTask.getClientId());
				intent.putExtra("headPortrait", robTask.getHeadPortrait());
				intent.putExtra("questionId", robTask.getQid());
				intent.putExtra("topic", robTask.getTopic());
				intent.putExtra("pictureUrl", robTask.getPictureUrl());
				startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:// 查看是否有抢的次数

			try {
				JSONObject obj = new JSONObject(jsonString);
				// optInt yields 0 when freeCount is missing or not a number, so such a reply
				// counts as no grabs left. For example, {"freeCount":3} opens type 1 with
				// freeCount 3, while {} opens type 2.
				int count = obj.optInt("freeCount");
				if (count == 0) {// 没有抢问题次数

					Intent intent = new Intent(HomeTabActivity.this, RobQuestionActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 2);
					startActivity(intent);
				} else {
					Intent intent = new Intent(HomeTabActivity.this, RobQuestionActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 1);
					intent.putExtra("freeCount", count);
					startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}
}
