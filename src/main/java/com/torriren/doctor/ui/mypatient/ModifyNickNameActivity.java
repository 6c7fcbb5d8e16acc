/*
 * Dialog-style screen with two modes chosen by the intent extra "type": 1 edits a patient's
 * nickname, 2 sends the patient an invitation. Pressing Ok in mode 1 posts the new nickname with
 * request code 0. In mode 2 it first checks a local count from MyPatientDBHelper, then posts a
 * Jackson-serialized patient list with request code 1. handleJson answers code 0 by broadcasting
 * "refresh_my_patient" with the new nickname and code 1 by updating the local count, and both then
 * close the screen.
 */
package com.torriren.doctor.ui.mypatient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.PatientBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.db.MyPatientDBHelper;
import com.ixvivel.struct2.http.core.AjaxParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

@SuppressLint("NewApi")
public class ModifyNickNameActivity extends BaseActivity {
	
	private int type;
	private TextView tvPrompt;
	private Button btnCancel, btnOk;
	private EditText edtNickName;
	private UserSharedData User;
	private List<PatientBean> list;
	private MyPatientDBHelper dbHelper;
	private String clientPhone, itemNickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_nick_name_layout);
		dismissTop();
		// Build.VERSION.SDK is a string, so it is parsed before the comparison. From Honeycomb on,
		// a touch outside the window does not close the dialog.
		if(Integer.parseInt(Build.VERSION.SDK)  >= Build.VERSION_CODES.HONEYCOMB) { 
    		setFinishOnTouchOutside(false);
    	}
		
		setViews();
	}

	@Override
	protected void initVariable() {
		
		// The default type 0 matches neither mode, so Ok then does nothing while Cancel still
		// closes the screen.
		type = getIntent().getIntExtra("type", 0);
		
		User = UserSharedData.getInstance();
		// The context is set before the user data is read for the request parameters.
		User.SetContext(getApplicationContext());
		
		dbHelper = new MyPatientDBHelper(getApplicationContext());
		list = new ArrayList<PatientBean>();
		
		clientPhone = getIntent().getStringExtra("clientPhone");
		
		itemNickName = getIntent().getStringExtra("itemNickName");
	}

	@Override
	protected void setTitleViews() {
	}

	@Override
	protected void setViews() {
		tvPrompt = (TextView) findViewById(R.id.dialog_update_prompt_tv_prompt);
		edtNickName = (EditText) findViewById(R.id.dialog_update_prompt_edt_nickname);
		
		btnCancel = (Button) findViewById(R.id.dialog_update_prompt_btn_cancel);
		btnOk = (Button) findViewById(R.id.dialog_update_prompt_btn_ok);
		
		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		
		if (type == 1) { //修改昵称
			tvPrompt.setVisibility(View.GONE);
			edtNickName.setVisibility(View.VISIBLE);
			
		} else if (type == 2) { //发送邀请
			tvPrompt.setVisibility(View.VISIBLE);
			edtNickName.setVisibility(View.GONE);
		}
	
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.dialog_update_prompt_btn_cancel:
			finish();
			break;
			
		case R.id.dialog_update_prompt_btn_ok:
			if (type == 1) {
				
				String nickName = edtNickName.getText().toString();
				
				// Only an empty string is rejected, so a nickname of spaces is still sent.
				if (!TextUtils.isEmpty(nickName)) {
					
					getModifyRequest(clientPhone, nickName);
					
				} else {
					showToast("请输入昵称");
				}

			} else if (type == 2) {
		
				// A positive value allows the invitation; zero or less shows the toast about three
				// invitations already sent.
				int num = dbHelper.getNumState(clientPhone, User.GetUserID());
				
				if (num > 0) {
					
					PatientBean bean = new PatientBean();
					bean.setMobile(clientPhone);
					bean.setName(itemNickName);
					// The list is a field kept across taps, so beans added by earlier taps are
					// still present in later requests.
					list.add(bean);
					
					sendAddPatient();
					
				} else {
					showToast("您已向该用户发送了三次邀请,无法再次进行邀请！");
				}
			}
			break;	
		}
	}
	
	/**
	 *  添加患者请求
	 */
	private void sendAddPatient() {
		try {
			showLoading();
			ObjectMapper mapper = new ObjectMapper();
			
			AjaxParams params = new AjaxParams();
			params.put("doctorId", User.GetUserID() + "");
			params.put("docName", User.GetName());
			params.put("inviteCode", User.GetInvitationCode());
			// Jackson writes the list as a JSON array string, which is sent as a single form
			// field.
			params.put("lstClient", mapper.writeValueAsString(list));
			
			// Request code 1 routes the reply to case 1 in handleJson.
			httpRequest.post("https://203.0.113.10:8090/facade/adic_saveDoctorInviteClient.do?mobileType=android", params, 
															callBack, 1);
			
			System.out.println("-----params:---->>" + params);
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 发送修改备注的请求
	 * @param mobile
	 * @param nickName
	 */
	private void getModifyRequest(String mobile, String nickName) {
		showLoading();
		
		AjaxParams params = new AjaxParams();
		params.put("docId", User.GetUserID() + "");
		// "mobile" is the doctor's own phone from the stored user data, while "clientMobile" is
		// the patient's.
		params.put("mobile", User.GetPhone());
		params.put("clientMobile", mobile);
		params.put("nickname", nickName);
		httpRequest.post("https://203.0.113.10:8082/bsk_doctor/doctor!modifyClientNickname.action?mobileType=android", params, 
																callBack, 0);
		
		Log.e("修改备注（昵称）", params + "");
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0: //修改昵称返回
			
			showToast("修改成功");

			// The nickname is read again from the field when the reply arrives, not taken from the
			// value that was sent.
			sendBroadcast(new Intent("refresh_my_patient").putExtra("nickName", edtNickName.getText().toString()));
			finish();
			
			break;
			
		case 1: //发送邀请成功之后,更新数据库
			
			// The local count changes only after the server confirms the invitation, so a failed
			// send leaves it as it was.
			dbHelper.updateNumState(clientPhone, User.GetUserID());
			
			showToast("请求发送成功,请耐心等待患者加入！");
			finish();
			
			break;
		}
	}
	
	
	
}
