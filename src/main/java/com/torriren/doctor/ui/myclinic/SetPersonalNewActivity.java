/*
 * Edits a doctor's resume text. The current text arrives in the content extra and is shown in an
 * editable field, and the title's right text or icon submits the trimmed text by POST together
 * with the user's id and phone. Any response to request 0 closes the screen, broadcasts
 * refresh_my_clinic_new so other screens can reload, and shows a toast. Network errors dismiss the
 * loader and show one of two messages, depending on whether the device is offline.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

public class SetPersonalNewActivity extends BaseActivity {

	private EditText edtContent;
	
	private UserSharedData User;
	
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_set_personal_new_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		
		content = getIntent().getStringExtra("content");
	}

	@Override
	protected void setTitleViews() {
		titleText.setText("个人简介");
		titleIvLeft.setVisibility(View.VISIBLE);
		titleIvRight.setVisibility(View.VISIBLE);
		titleIvRight.setImageResource(R.drawable.ic_set_personal_icon);
		setRightText(true, "提交", 0, null);
		
	}

	@Override
	protected void setViews() {
		edtContent = (EditText) findViewById(R.id.activity_set_personal_new_edt_content);
		// Concatenating an empty string never throws, so a missing extra shows as the text null.
		edtContent.setText(content+"");
		
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.title_tv_right:
		case R.id.title_iv_right:
			content = edtContent.getText().toString().trim();
			sendPersonalRequest();
			break;
		default:
			break;
		}

	}
	
	private void sendPersonalRequest(){
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("docId", User.GetUserID()+"");
		params.put("mobile", User.GetPhone());
		params.put("doctorInfo.resume", content);
		String url = "https://203.0.113.10:8082/bsk_doctor/ndoctor!setDoctorResume.action?mobileType=android";
		// Request code 0 ties this call to the success branch in handleJson.
		httpRequest.post(url, params, callBack, 0);
		System.out.println("----params:---->>"+params);
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0:
			// The response body is not inspected, so any reply delivered here counts as saved.
			this.finish();
			sendBroadcast(new Intent("refresh_my_clinic_new"));
			AnimUtil.pushRightInAndOut(this);
			showToast("保存成功");
			break;

		default:
			break;
		}
	}
	
	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		dismissLoading( );
		if(errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			showToast("请连接网络");
		}else{
			showToast("网络连接错误");
		}
	}

}
