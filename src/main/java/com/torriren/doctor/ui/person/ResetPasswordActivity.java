/*
 * Lets a user reset their password with a phone number, an SMS verification code and a new
 * password typed twice. The get-code button checks the number, asks the server for a code, and
 * starts a countdown by sending message 0 to a TimerHandler built in initView. The submit button
 * checks every field before calling the reset API. Server replies go to GetCodeCallback and
 * ResetPasswordCallback, which hold a reference to this activity. A failed request puts the code
 * button back to its idle state and stops the countdown.
 */
package com.torriren.doctor.ui.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.utils.KeyBoard;
import com.torriren.doctor.utils.ShareHelper;

public class ResetPasswordActivity extends BaseActivity {

	/**
	 * 控件区域
	 */
	private EditText phoneEdit, codeEdit, passEdit, repassEdit;
	/**
	 * Code button; it is re-enabled and its label restored in onRequestFailed.
	 */
	Button getCodeButton;
	TextView codeNumView;
	/**
	 * Drives the code-request countdown; created in initView, so any click that uses it must come
	 * after setup.
	 */
	Handler timerHandler;
	ShareHelper popupHelper;
	/**
	 * 变量区域
	 */
	int countdownSeconds = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_resetpassword_layout_new);
		initView();
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		popupHelper = new ShareHelper(activity);
	}

	@Override
	protected void initTitle() {
		setTitleText(getString(R.string.reset_pwd));
	}

	@Override
	protected void initView() {
		// 控件初始化
		phoneEdit = (EditText) findViewById(R.id.activity_reset_edt_phone_number);
		codeEdit = (EditText) findViewById(R.id.activity_reset_edt_code);
		passEdit = (EditText) findViewById(R.id.activity_reset_edt_pass);
		repassEdit = (EditText) findViewById(R.id.activity_reset_edt_repass);

		// The countdown text stays hidden until the timer logic shows it.
		codeNumView = (TextView) findViewById(R.id.activity_codenum);
		getCodeButton = (Button) findViewById(R.id.activity_reset_btn_get_code);

		codeNumView.setVisibility(View.GONE);

		getCodeButton.setOnClickListener(this);

		findViewById(R.id.activity_reset_btn_register).setOnClickListener(this);
		// 初始化Handler
		timerHandler = new TimerHandler(this);
	}

	@Override
	protected void onViewClick(int id) {
		switch (id) {
		case R.id.activity_reset_btn_get_code:// 获取验证码
			String phoneStr = phoneEdit.getText().toString().trim();
			// The number is trimmed first, so "  " counts as empty, and any other length than 11
			// characters is rejected; for example, a 10-digit entry gets the format toast.
			if (TextUtils.isEmpty(phoneStr)) {
				showToast("账号不能为空");
			} else if (phoneStr.length() != 11) {
				showToast("账号格式不正确");
			} else {
				KeyBoard.dismissKeyBoard(this, phoneEdit);
				KeyBoard.dismissKeyBoard(this, codeEdit);

				// The request and the countdown start together; if the request fails,
				// onRequestFailed undoes the countdown state.
				requestCode();
				timerHandler.sendEmptyMessage(0);
				// The reset comes after the message is queued, but the handler runs later on the
				// same thread, so it sees 60 when it first handles the message.
				countdownSeconds = 60;
			}
			break;

		case R.id.activity_reset_btn_register:// 提交重置密码
			KeyBoard.dismissKeyBoard(this, phoneEdit);
			KeyBoard.dismissKeyBoard(this, codeEdit);
			KeyBoard.dismissKeyBoard(this, passEdit);
			KeyBoard.dismissKeyBoard(this, repassEdit);
			// Checks run in order and stop at the first failure: phone, code, password, then a
			// trimmed match between the two passwords.
			if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
				showToast("请输入正确的手机号");
			} else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
				showToast("请输入正确的验证码");
			} else if (TextUtils.isEmpty(passEdit.getText().toString().trim())) {
				showToast("请输入密码");
			} else if (!passEdit.getText().toString().trim()
					.equals(repassEdit.getText().toString().trim())) {
				showToast("两次密码输入不一致");
			} else {
				submitResetPassword();
			}
			break;
		case R.id.title_iv_left:
			finish();
			ActivityTransition.playExitAnimation(this);
			break;
		default:
			break;
		}
	}

	/******************************************************************************
	 * 接口请求区域 
	 * 
	 ******************************************************************************/
	/**
	 * 获取验证码
	 */
	private void requestCode() {
		ApiClient.getInstance().requestResetCode(
				activity,
				phoneEdit.getText().toString().trim(),
				new GetCodeCallback(this));
	}
	
	/**
	 * 提交重置密码
	 */
	private void submitResetPassword(){
		// Both the password and its confirmation are sent, even though they were already checked
		// to be equal.
		ApiClient.getInstance().resetPassword(activity, phoneEdit.getText().toString().trim(),
				passEdit.getText().toString().trim(),
				repassEdit.getText().toString().trim(),
				codeEdit.getText().toString().trim(), new ResetPasswordCallback(this));
	}

	@Override
	protected void onSetupDone() {

	}

	@Override
	public void onRequestFailed(int methodId, int statusCode) {
		super.onRequestFailed(methodId, statusCode);
		getCodeButton.setClickable(true);
		getCodeButton.setText("获取验证码");
		// Setting the counter to 0 is how the timer learns to stop on failure; the button is made
		// clickable again straight away.
		countdownSeconds = 0;
		showToast(getString(R.string.request_network_error));
	}
}
