/*
 * Shows a dialog-style screen that either offers a free question to claim or reports that none are
 * left. The "type" extra picks which of the two it shows. Its buttons send HTTP requests through
 * the inherited httpRequest, each tagged with a request code: 0 to release, 1 to claim and 2 to
 * check the count. Replies come back through handleResult, which parses a BaseBean and switches on
 * its code. A successful claim opens ChatActivity with the client's details and closes this
 * screen, while a failed claim or a count check launches a fresh instance of this activity with
 * type 2 or 1.
 */
package com.torriren.doctor.ui.mytask;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.mytask.RobTaskBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicMyTask;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @describe:抢答Activity<br>
 * @类名:RobQuestionActivity
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RobQuestionActivity extends BaseActivity implements View.OnClickListener {

	/**  sharedPreferences */
	private UserSharedData User;
	
	/**
	 * Sent as the product id when a question is released; no line shown here assigns it.
	 */
	private int questionId;
	
	private ImageView ivIcon;
	private TextView tvPrompt;
	private TextView tvTime;
	private Button btnOk;
	private Button btnCancel;
	
	private String msg;
	private String requestUrl;
	/**抢答类型（1：有问题可以抢  2：问题已被抢光）*/
	private int type;
	
	private String mobile;
	private String clientName;
	private int clientId;
	private String headPortrait;
	private String topic;
	private String pictureUrl;
	
	private int freeCount;
	
	/**
	 * Reused by handleResult to relaunch this screen after a failed claim.
	 */
	private Intent intent;
	
	private int time = 30;

	private boolean isRequest = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rob_question_layout);
		msg = getIntent().getStringExtra("msg");
		requestUrl = getIntent().getStringExtra("requesturl");
		// Defaults to 1, so a launch without the extra shows the claim offer; setViews only styles
		// the views for 1 and 2.
		type = getIntent().getIntExtra("type", 1);
		Log.e("onCreate", "" + type);
		dismissTop();
		// Build.VERSION.SDK is a string, so it is parsed before being compared with API 11.
		if (Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// API 11以下没有此方法，所以要增加版本判断
			setFinishOnTouchOutside(false);
		}
		setViews();
	}
	
	
	
	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
	}

	
	@Override
	protected void setTitleViews() {
		
	}
	
	
	@Override
	protected void setViews() {
		ivIcon = (ImageView) findViewById(R.id.dialog_update_prompt_iv_icon);
		btnOk = (Button)findViewById(R.id.dialog_update_prompt_btn_ok);
		btnCancel = (Button)findViewById(R.id.dialog_update_prompt_btn_cancel);
		tvPrompt = (TextView)findViewById(R.id.dialog_update_prompt_tv_msg);
		tvTime = (TextView) findViewById(R.id.dialog_update_prompt_tv_time);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		if(type == 1) {
			//有问题可以抢
			ivIcon.setImageResource(R.drawable.ic_rob_question_success_icon);
			tvPrompt.setText("恭喜！\n您有问题可以抢答！");
			btnOk.setText("立即抢答");
			btnCancel.setText("取消");
			tvTime.setVisibility(View.GONE);
		} else if(type == 2) {
			//问题已经被抢光了
			ivIcon.setImageResource(R.drawable.ic_rob_question_fail_icon);
			tvPrompt.setText("问题已经被抢光了！");
			btnOk.setText("再试一次");
			btnCancel.setText("取消");
			tvTime.setVisibility(View.GONE);
		} 
	}
	
	
	/**
	 * Asks how many free questions remain; request code 2 sends the reply to handleJson case 2,
	 * which opens a new instance of this screen.
	 */
	private void CheckRobQuestion () {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("docId", User.GetUserID() + "");
		params.put("mobile", User.GetPhone());
		String url = "https://203.0.113.10:8082/bsk_doctor/pictureConsulting!getFreeQuestionsCount.action?mobileType=android";
		// The last argument is the request code that comes back to handleResult and handleJson to
		// tell the replies apart.
		httpRequest.get(url, params, callBack, 2);
	};
	
	
	/**
	 * Claims a free question for the signed-in doctor; request code 1 routes success to
	 * ChatActivity and code-0 failure to a type 2 relaunch.
	 */
	private void RobQuestion() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("freeProductInfo.doctorId", (User.GetUserID() + ""));
		params.put("freeProductInfo.mobile", (User.GetPhone()));
		String url = "https://203.0.113.10:8082/bsk_doctor/pictureConsulting!catchFreeQuestion.action?mobileType=android";
		httpRequest.get(url, params, callBack, 1);
	}
	
	
	
	/**
	 * Releases questionId; the reply carries request code 0, which handleJson ignores.
	 */
	private void GiveUpQuestion() {
		AjaxParams params = new AjaxParams();
		params.put("freeProductInfo.doctorId", User.GetUserID() + "");
		params.put("freeProductInfo.productId", questionId + "");
		String url = "https://203.0.113.10:8082/bsk_doctor/pictureConsulting!realease.action?mobileType=android";
		httpRequest.get(url, params, callBack, 0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_update_prompt_btn_ok:{
			// Type 1 claims a question; type 2 ("try again") closes this dialog and re-checks the
			// count, and that reply opens a new dialog.
			if(type == 1) {
				RobQuestion();
			} else if(type == 2) {
				finish();
				CheckRobQuestion();
			}
		}
			break;
		case R.id.dialog_update_prompt_btn_cancel:{
			finish();
		}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void handleResult(int requestCode, HttpResult result) {
		String json = result.baseJson;
		System.out.println("-----Json:---->>" + json);
		// The loading indicator is dismissed before dispatching, so it is gone whichever branch
		// runs.
		BaseBean bean = LogicBase.getInstance().parseData(json);
		dismissLoading();
		switch (bean.getCode()) {
			// Code 0 on a claim (request 1) means someone else got the question, so a type 2
			// screen is shown; for other requests the server message is toasted.
			case 0:
				//抢答失败
				if(requestCode == 1) {
					intent = new Intent(this, RobQuestionActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 2);
					startActivity(intent);
				} else {
					showToast(bean.getMsg());
				}
			break;
			case 1:
				// Only code 1 passes the data payload on to handleJson.
				handleJson(requestCode, bean.getData());
			break;
			default:
				showToast(bean.getMsg());
			break;
		}
	}
	
	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0://释放抢答的问题成功
			break;
		case 1://抢答问题成功
			try {
				// Parses the claimed question, forwards the client's mobile as "userId" along with
				// the other details, then finishes. On a JSONException the trace is printed and
				// this dialog stays open.
				RobTaskBean bean = LogicMyTask.parseRobQuestion(jsonString);
				Intent intent = new Intent(this, ChatActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 1);  
				intent.putExtra("userId", bean.getMobile());
				intent.putExtra("clientName", bean.getClientName());
				intent.putExtra("clientId", bean.getClientId());
				intent.putExtra("headPortrait", bean.getHeadPortrait());
				intent.putExtra("topic", bean.getTopic());
				intent.putExtra("pictureUrl", bean.getPictureUrl());
				startActivity(intent);
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			//判断问题是否已经被抢光
			try {
				JSONObject url_json = new JSONObject(jsonString);
				// optInt gives 0 when "freeCount" is missing, so a missing field counts as none
				// left (type 2); any other value, for example 3, shows the claim offer (type 1).
				int number = url_json.optInt("freeCount");
				if(number == 0) {
					Intent intent = new Intent(this, RobQuestionActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 2);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, RobQuestionActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key press, including back, so the dialog can only be left through its
		// buttons.
		return true;
	}
}
