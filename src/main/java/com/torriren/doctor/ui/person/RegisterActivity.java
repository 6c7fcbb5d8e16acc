/*
 * Registers a doctor account by phone in two server round trips: first the server is asked to send
 * a check code to the entered number, then the phone, check code and optional invitation code are
 * submitted. Both requests go through the inherited httpRequest with the shared callBack, tagged
 * with request code 0 or 1. handleResult receives each reply and passes successful payloads to
 * handleJson. A Handler-driven countdown keeps the get-code button disabled for 60 seconds, and
 * server or network errors zero waitSeconds so the countdown ends on its next tick. A successful
 * registration stores the returned user data in UserSharedData and moves to
 * RegisterSuccessActivity.
 */
package com.torriren.doctor.ui.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.person.GetCodeBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicPersonal;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.KeyBoard;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
	private TextView tvAgreeMent;
	private Button btnRegister,btnGetCode;
	private EditText  edtInvitationCode, edtPhone,edtPhoneCode;
	private GetCodeBean code;
	private UserSharedData user_share;
	private String phoneNum,  Name, PhoneCode, InvitationCode,getPhone,getCode;
	/**
	 * Seconds left before the code can be requested again; the handler shows and then decrements
	 * it on each tick, and setting it to 0 stops the countdown at the next tick.
	 */
	private int waitSeconds = 60;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_register_layout);
		setViews();
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void initVariable() {
		user_share = UserSharedData.getInstance();
		user_share.SetContext(getApplicationContext());
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("注册");
	}

	@Override
	protected void setViews() {
		btnRegister = (Button) findViewById(R.id.activity_register_btn_register);
		btnGetCode = (Button) findViewById(R.id.activity_register_btn_get_code);
		edtInvitationCode = (EditText) findViewById(R.id.activity_register_input_edt_invitation_code);
		edtPhone = (EditText) findViewById(R.id.activity_register_input_edt_phone_number);
		edtPhoneCode = (EditText) findViewById(R.id.activity_register_input_edt_code);
		tvAgreeMent = (TextView) findViewById(R.id.activity_register_tv_agreement);
		tvAgreeMent.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
		
		// Counts down once per second until the code can be requested again
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				
				// Each tick with time left shows the count, decrements it and re-posts itself
				// after 1000 ms; starting from 60 the button reads 60, 59 and so on down to 1, and
				// the tick after that re-enables it.
				if (waitSeconds > 0) {
					btnGetCode.setClickable(false);
					btnGetCode.setText("剩余" + waitSeconds + "秒");
					waitSeconds--;
					handler.sendEmptyMessageDelayed(0, 1000L);
				} else {
					btnGetCode.setClickable(true);
					btnGetCode.setText("获取验证码");
					
				}
				
			}
		};
	}
	
	/**
	 * Sends only the phone number, with request code 0, so the reply reaches the code-sent branch
	 * of handleJson, which also calls dismissLoading to match the showLoading here.
	 */
	private void getCode(){
		showLoading();
		AjaxParams params=new AjaxParams();
		params.put("bskDoctorInfo.phone", phoneNum);
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/"
				+ "doctor!get_check_code.action?mobileType=android", params,
				callBack, 0);
	}
	
	/**
	 * Reads the fields filled in by the register click handler; request code 1 sends the reply to
	 * the registration branch of handleJson.
	 */
	private void sendRequest(){
		showLoading();
	
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.name", Name);
		params.put("bskDoctorInfo.phone", phoneNum);
		params.put("bskDoctorInfo.checkCode", PhoneCode);
		params.put("bskDoctorInfo.outCode", InvitationCode);
		// The approve flag sent as "1" matches the SaveApproveFlag(1) that is stored locally after
		// success.
		params.put("bskDoctorInfo.approveFlag", "1");

		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/"
				+ "doctor!register_doctor.action?mobileType=android",
				params, callBack,1);

	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_register_tv_agreement:
			Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(RegisterActivity.this);
			break;
			
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(RegisterActivity.this);
			break;
			
		case R.id.activity_register_btn_get_code:
			phoneNum = edtPhone.getText().toString().trim();
			// The number must be non-empty and exactly 11 characters after trimming; only the
			// length is checked, so a 10-character entry is rejected but any 11 characters pass.
			if (TextUtils.isEmpty(phoneNum)) {
				showToast("账号不能为空");
				break;
			}else if (phoneNum.length()!=11) {
				showToast("账号格式不正确");
				break;
			}else{
				
			
			getCode();
			// sendEmptyMessage only queues the first tick, which runs after this click handler
			// returns, so the reset to 60 on the next line is already in place when the countdown
			// starts.
			handler.sendEmptyMessage(0);
			waitSeconds = 60;
			KeyBoard.dismissKeyBoard(RegisterActivity.this, edtPhone);
			KeyBoard.dismissKeyBoard(RegisterActivity.this, edtPhoneCode);
			KeyBoard.dismissKeyBoard(RegisterActivity.this, edtInvitationCode);
			}
			break;
			
		case R.id.activity_register_btn_register:

			phoneNum = edtPhone.getText().toString().trim();
			PhoneCode = edtPhoneCode.getText().toString().trim();
			InvitationCode = edtInvitationCode.getText().toString().trim();
			KeyBoard.dismissKeyBoard(RegisterActivity.this, edtPhone);
			KeyBoard.dismissKeyBoard(RegisterActivity.this, edtPhoneCode);
			KeyBoard.dismissKeyBoard(RegisterActivity.this, edtInvitationCode);
			if (TextUtils.isEmpty(phoneNum)) {
				showToast("账号不能为空");
				break;
			}else if (phoneNum.length()!=11) {
				showToast("账号格式不正确");
				break;
			}else if (TextUtils.isEmpty(PhoneCode)) {
				showToast("请输入验证码");
				break;
			}else if (TextUtils.isEmpty(InvitationCode)) {
				sendRequest();
			}else if (InvitationCode.length()!=8) {
				showToast("邀请码应为8为数字");
			}else{
			
				sendRequest();
			}
			break;
			
		default:
			break;
		}
	}
	
	
	
	@Override
	protected void handleResult(int requestCode, HttpResult httpResult) {
		
		// Every reply is parsed into a BaseBean; a code of 1 means success and its data goes to
		// handleJson, while any other code shows the server message and ends the countdown so a
		// new code can be requested at once.
		String json = httpResult.baseJson;
		System.out.println("-----json:------"+json);
		BaseBean bb = LogicBase.getInstance().parseData(json);
		switch (bb.getCode()) {
		case 1:
			handleJson(requestCode, bb.getData());
			break;
		default:
			showToast(bb.getMsg());
			btnGetCode.setClickable(true);
			btnGetCode.setText("获取验证码");
			waitSeconds = 0;
			break;
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		super.handleJson(requestCode, jsonString);
		switch (requestCode) {
		case 0:// 验证码
			try {
				// On success of request 0 the phone and code echoed back in GetCodeBean are kept;
				// a JSONException is printed and otherwise ignored.
				dismissLoading();
				showToast("手机验证码发送成功！");
				code = LogicPersonal.parseGetCode(jsonString);
				getPhone= code.getPhone();
				getCode= code.getVerify_code();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:// 注册

			try {
				dismissLoading();
				// The registration reply must contain cid, phone and ask_code; if any is missing,
				// getInt or getString throws JSONException, nothing is saved and this screen stays
				// open.
				JSONObject json_result = new JSONObject(jsonString);
				int user_cid = json_result.getInt("cid");
				String phone = json_result.getString("phone");
				String invitationCode = json_result.getString("ask_code");
				user_share.SaveUserID(user_cid);
				user_share.SavePhone(phone);
				// RegisterSuccessActivity reads this saved invitation code to display it.
				user_share.SaveInvitationCode(invitationCode);
				user_share.SaveFlag(true);
				user_share.SaveApproveFlag(1);
				Intent intent = new Intent(RegisterActivity.this,
						RegisterSuccessActivity.class);
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(RegisterActivity.this);
				// Finishing after starting the success screen means going back from there does not
				// return to the filled-in form.
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	public void handleNetErr(int requestCode, int errCode) {
		super.handleNetErr(requestCode, errCode);
			// A network failure on either request re-enables the get-code button and zeroes
			// waitSeconds, so any pending tick takes the else branch instead of counting on.
			btnGetCode.setClickable(true);
			btnGetCode.setText("获取验证码");
			waitSeconds = 0;
		
		if (errCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			showToast("请连接网络！");
		} else {
			showToast("网络连接错误！");
		}
	}
}
