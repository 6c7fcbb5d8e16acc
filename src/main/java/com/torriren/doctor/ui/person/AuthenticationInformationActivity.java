/*
 * Lets a doctor fill in certification details: work phone, specialty and clinic, education,
 * research and awards, and a greeting for new followers. Unless the approval flag is 1, it first
 * loads the saved details (request 0) into the fields. Submitting reads the fields, hides the
 * keyboard, checks that each is non-empty, then posts them (request 1). After a successful save it
 * either broadcasts "refresh_my_clinic" (fromType 1) or opens AuditActivity and broadcasts the
 * finish actions for registration and login. It then saves flag 2 and the specialty locally and
 * closes.
 */
package com.torriren.doctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicPersonal;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.KeyBoard;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import org.json.JSONException;

public class AuthenticationInformationActivity extends BaseActivity {

	/** sharedPreferences */
	private UserSharedData User;

	private PersonInformationBean bean;
	
	private EditText edtAchieve;
	private EditText edtAttend;
	private EditText edtGood;
	private EditText edtHospital;
	private EditText edtPhone;
	
	private Button btnOk;
	
	/**
	 * Has no input field; it is only set from loaded data and sent back unchanged.
	 */
	private String Num;
	private String Phone;
	private String Good;
	private String Hospital;
	private String Achieve;
	private String Attend;
	
	private int fromType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_authentication_information_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		// Defaults to 0, so a launch without the extra goes on to AuditActivity after saving.
		fromType = getIntent().getIntExtra("fromType", 0);
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		bean = new PersonInformationBean();
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("完善信息");
	}

	@Override
	protected void setViews() {
		edtAchieve = (EditText) findViewById(R.id.activity_authentication_edt_achieve);
		edtAttend = (EditText) findViewById(R.id.activity_authentication_edt_attend);
		edtGood = (EditText) findViewById(R.id.activity_authentication_edt_good);
		edtHospital = (EditText) findViewById(R.id.activity_authentication_edt_hospital);
		edtPhone = (EditText) findViewById(R.id.activity_authentication_edt_phone);

		btnOk = (Button) findViewById(R.id.activity_authentication_btn_ok);

		btnOk.setOnClickListener(this);
			
		// With flag 1 nothing is loaded and the form starts empty.
		if(1 != User.GetApproveFlag()) {
			getAuthentication();
		}
		
	}

	// 从服务器获取认证信息
	private void getAuthentication() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("bskDoctorInfo.phone", User.GetPhone());
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID()+"");
		final String url = "https://203.0.113.10:8082/bsk_doctor/"
				+ "doctor!getBskDoctorInfoList.action?mobileType=android";
		// Request code 0 sends the reply to handleJson case 0, which fills the fields.
		httpRequest.get(url, params, callBack, 0);
	}

	// 上传认证信息至服务器
	private void sendAuthentication() {
		System.out.println("-----上传提交：：----->>");
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("bskDoctorInfo.certificateNo", Num);
		params.put("bskDoctorInfo.workPhone", Phone);
		params.put("bskDoctorInfo.spec_clinic", Good);
		params.put("bskDoctorInfo.edu_background", Hospital);
		params.put("bskDoctorInfo.study", Achieve);
		params.put("bskDoctorInfo.attention", Attend);
		// Flag 3 is sent as 3; any other flag is submitted as 2.
		if(User.GetApproveFlag() == 3) {
			params.put("bskDoctorInfo.approveFlag", "3");
		} else {
			params.put("bskDoctorInfo.approveFlag", "2");
		}
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID() + "");
		final String url = "https://203.0.113.10:8082/bsk_doctor/"
				+ "doctor!uploadDoctorApproveInfo.action?mobileType=android";
		httpRequest.post(url, params, callBack, 1);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_authentication_btn_ok: {
			Phone = edtPhone.getText().toString();
			Good = edtGood.getText().toString();
			Hospital = edtHospital.getText().toString();
			Achieve = edtAchieve.getText().toString();
			Attend = edtAttend.getText().toString();
			// Each field's text is copied into the String fields before the check, so checkText
			// and sendAuthentication see the latest input.
			KeyBoard.dismissKeyBoard(this, edtPhone);
			KeyBoard.dismissKeyBoard(this, edtGood);
			KeyBoard.dismissKeyBoard(this, edtHospital);
			KeyBoard.dismissKeyBoard(this, edtAchieve);
			KeyBoard.dismissKeyBoard(this, edtAttend);
			if (checkText()) {
				sendAuthentication();
			}
		}
			break;
		case R.id.activity_net_error_btn:{
			contentLayout.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
			getAuthentication();
		}
			break;
		case R.id.title_iv_left:{
			finish();
			AnimUtil.pushRightInAndOut(this);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the fields in order and stops at the first empty one with one toast; if both phone
	 * and specialty are empty, only the phone prompt shows. TextUtils.isEmpty lets text made only
	 * of spaces through.
	 */
	private boolean checkText() {
		boolean retValue = false;
		if (TextUtils.isEmpty(Phone)) {
			showToast("请输入科室电话");
		} else if (TextUtils.isEmpty(Good)) {
			showToast("请输入擅长及诊所介绍");
		} else if (TextUtils.isEmpty(Hospital)) {
			showToast("请输入医学及教育背景介绍");
		} else if (TextUtils.isEmpty(Achieve)) {
			showToast("请输入学术研究成果或获奖介绍");
		} else if (TextUtils.isEmpty(Attend)) {
			showToast("请输入新增关注欢迎语");
		} else {
			retValue = true;
		}
		return retValue;
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0:// 获取认证信息成功
			try {
				bean = LogicPersonal.parseMyInformation(jsonString);
				Num = bean.getCertificateNo();
				// Loaded values go into both the String fields and the edit texts; a submit reads
				// the edit texts again, so only Num keeps its loaded value.
				Phone = bean.getWorkPhone();
				Good = bean.getSpec_clinic();
				Hospital = bean.getEdu_background();
				Achieve = bean.getStudy();
				Attend = bean.getAttention();

				edtPhone.setText(Phone);
				edtGood.setText(Good);
				edtHospital.setText(Hospital);
				edtAchieve.setText(Achieve);
				edtAttend.setText(Attend);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:// 上传认证信息成功

			if(1 == fromType) {
				sendBroadcast(new Intent("refresh_my_clinic"));
			} else {
				Intent intent = new Intent(this, AuditActivity.class);
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(this);
				sendBroadcast(new Intent("finish_register_success"));
				sendBroadcast(new Intent("finish_login"));
			}
			// Saved locally after either branch, then the screen finishes.
			User.SaveApproveFlag(2);
			User.SaveSpec_clinic(Good);
			showToast("信息保存成功");
			finish();
			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		dismissLoading();
		contentLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.VISIBLE);
		if(errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			ivNetError.setImageResource(R.drawable.ic_net_unconnect);
		} else {
			ivNetError.setImageResource(R.drawable.ic_net_bad);
		}
	}
}
