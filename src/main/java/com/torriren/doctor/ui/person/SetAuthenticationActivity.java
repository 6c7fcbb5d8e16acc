/*
 * Collects a doctor's real name, certificate number and optional certificate photo, and uploads
 * them with the stored id and phone. The type extra picks the flow: types 1 and 2 load saved
 * values first (reply code 0), and only type 0 shows the register-success banner. After a
 * successful upload (reply code 1), types 0 and 3 go on to PersonalInformationActivity, while
 * types 1 and 2 broadcast a refresh. When gone is 1, the title bar is hidden and the screen stays
 * open after saving.
 */
package com.torriren.doctor.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.io.IOException;

/**
 * 医师认证：真实姓名、执业证书编号、证书照片
 */
public class SetAuthenticationActivity extends BaseActivity {

	/**  sharedPreferences */
	private UserSharedData User;

	private View vRegisterSuccess;
	private EditText edtName;
	private EditText edtCode;
	private LinearLayout llImage;
	private ImageView ivImage;
	private Button btnOk;

	/** 0：注册后  1：个人信息页  2：审核页  3：启动/登录时未认证 */
	private int type;
	/** 1：作为个人信息页的标签，不显示标题栏 */
	private int gone;

	private String Name;
	private String Code;
	/** 选取的证书照片，随认证信息上传 */
	private Uri image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_set_authentication_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		// Both extras default to 0, which means the registration flow with the title bar shown.
		type = getIntent().getIntExtra("type", 0);
		gone = getIntent().getIntExtra("gone", 0);
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("医师认证");
		if (gone == 1) {
			setTitleBarVisible(false);
		}
	}

	@Override
	protected void setViews() {
		vRegisterSuccess = findViewById(R.id.activity_set_authentication_register_success);
		edtName = (EditText) findViewById(R.id.activity_set_authentication_edt_name);
		edtCode = (EditText) findViewById(R.id.activity_set_authentication_edt_code);
		llImage = (LinearLayout) findViewById(R.id.activity_set_authentication_ll_image);
		ivImage = (ImageView) findViewById(R.id.activity_set_authentication_iv_image);
		btnOk = (Button) findViewById(R.id.activity_set_authentication_btn_ok);
		llImage.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		// The register-success view shows only right after registration (type 0).
		if (type != 0) {
			vRegisterSuccess.setVisibility(View.GONE);
		}
		// Type 3 follows the registration path but, like type 0, starts with an empty form.
		if (type == 1 || type == 2) {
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
		params.put("docId", User.GetUserID() + "");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/doctor!getBskDoctorInfoList.action?mobileType=android",
				params, callBack, 0);
	}

	// 上传认证信息，注册流程中审核状态仍为1，由个人信息页提交审核
	private void sendAuthentication() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("bskDoctorInfo.name", Name);
		params.put("bskDoctorInfo.certificateNo", Code);
		// A stored 3 is kept. Otherwise type 2 sends 2 and every other type sends 1; for example,
		// a stored flag of 0 with type 1 sends 1.
		params.put("bskDoctorInfo.approveFlag", User.GetApproveFlag() == 3 ? "3" : (type == 2 ? "2" : "1"));
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID() + "");
		try {
			// The certificate photo is optional. If its stream cannot be opened, the loading
			// indicator is cleared and nothing is sent.
			if (image != null) {
				params.put("bskDoctorInfo.certificateImage", getContentResolver().openInputStream(image));
			}
		} catch (IOException e) {
			dismissLoading();
			showToast("证书照片读取失败");
			return;
		}
		httpRequest.post("https://203.0.113.10:8082/bsk_doctor/doctor!uploadDoctorApproveInfo.action?mobileType=android",
				params, callBack, 1);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_set_authentication_ll_image:
			// 从相册选取证书照片
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, 1);
			break;
		case R.id.activity_set_authentication_btn_ok:
			Name = edtName.getText().toString().trim();
			Code = edtCode.getText().toString().trim();
			KeyBoard.dismissKeyBoard(this, edtName);
			KeyBoard.dismissKeyBoard(this, edtCode);
			// The name is checked before the certificate number, and the photo is never required.
			if (TextUtils.isEmpty(Name)) {
				showToast("请输入真实姓名");
			} else if (TextUtils.isEmpty(Code)) {
				showToast("请输入执业证书编号");
			} else {
				sendAuthentication();
			}
			break;
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with a returned URI replaces the image; a cancelled pick keeps the
		// previous one.
		if (requestCode == 1 && data != null && data.getData() != null) {
			image = data.getData();
			ivImage.setImageURI(image);
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		dismissLoading();
		switch (requestCode) {
		case 0:// 获取认证信息成功
			try {
				// Only the name and certificate number are filled from the profile reply; the
				// certificate photo is not shown.
				PersonInformationBean bean = LogicPersonal.parseMyInformation(jsonString);
				edtName.setText(bean.getName());
				edtCode.setText(bean.getCertificateNo());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:// 上传认证信息成功
			// Name still holds the value captured when the OK button was pressed.
			User.SaveName(Name);
			// Types 0 and 3 continue to the profile step. PersonalInformationActivity starts with
			// no extras, so it runs with type 0, the registration flow.
			if (type == 0 || type == 3) {
				// 注册流程：下一步填写个人信息
				Intent intent = new Intent(this, PersonalInformationActivity.class);
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(this);
				finish();
				break;
			}
			// Type 2 (audit page) also stores flag 2 before refreshing the audit screen; type 1
			// only refreshes the clinic screen and leaves the flag as it is.
			if (type == 2) {
				User.SaveApproveFlag(2);
				sendBroadcast(new Intent("refresh_audit"));
			} else {
				sendBroadcast(new Intent("refresh_my_clinic_new"));
			}
			showToast("信息保存成功");
			// When gone is 1, this screen is a tab inside the profile page, so it stays open.
			if (gone != 1) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		// A network-off error asks the user to connect; any other error shows a general
		// connection-error toast.
		showToast(errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT ? "请连接网络！" : "网络连接错误！");
	}
}
