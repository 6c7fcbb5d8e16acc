/*
 * Edits the doctor's profile (photo, vocation, region, hospital, department and title) and uploads
 * it with the stored user id and phone. Replies reach handleJson by request code: 0 for the load
 * that setViews starts when type is 1, and 1 for the upload started from the next button. The
 * photo pick and the hospital choice come back through onActivityResult with codes 1 and 2. After
 * upload, type 0 ends registration and moves to AuditActivity; editing broadcasts a refresh
 * instead.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicPersonal;
import com.torriren.doctor.ui.myclinic.SetAuthenticationHospitalActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import org.json.JSONException;

import java.io.IOException;

/**
 * 个人信息：头像、职业状态、所在地区、医院、科室、职称
 */
public class PersonalInformationActivity extends BaseActivity {

	/**  sharedPreferences */
	private UserSharedData User;

	private RadioGroup rgVocation;
	private LinearLayout llGetPhoto;
	private ImageView ivPhoto;
	private EditText edtProvince;
	private EditText edtHospital;
	private EditText edtClass;
	private EditText edtTitle;
	private Button btnNext;

	/** 0：注册流程  1：修改个人信息 */
	private int type;
	/** 1：作为个人信息页的标签，不显示标题栏 */
	private int gone;

	/**
	 * Trimmed form values captured when the next button is pressed. handleJson case 1 stores
	 * Profession and Hospital locally, so they must be set before sendInformation runs.
	 */
	private String Profession;
	private String Province;
	private String Hospital;
	private String Division;
	private String Vocation;
	/** 选取的头像，随个人信息上传 */
	private Uri photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_personal_information_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		// Both extras default to 0, so a plain launch runs the registration flow with the title
		// bar shown.
		type = getIntent().getIntExtra("type", 0);
		gone = getIntent().getIntExtra("gone", 0);
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("个人信息");
		if (gone == 1) {
			setTitleBarVisible(false);
		}
	}

	@Override
	protected void setViews() {
		rgVocation = (RadioGroup) findViewById(R.id.activity_personal_information_rg_vocation);
		llGetPhoto = (LinearLayout) findViewById(R.id.activity_personal_information_ll_get_photo);
		ivPhoto = (ImageView) findViewById(R.id.activity_personal_information_iv_photo);
		edtProvince = (EditText) findViewById(R.id.activity_personal_information_edt_province);
		edtHospital = (EditText) findViewById(R.id.activity_personal_information_edt_hospital);
		edtClass = (EditText) findViewById(R.id.activity_personal_information_edt_class);
		edtTitle = (EditText) findViewById(R.id.activity_personal_information_edt_title);
		btnNext = (Button) findViewById(R.id.activity_personal_information_btn_next);
		llGetPhoto.setOnClickListener(this);
		edtHospital.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		// Only editing (type 1) loads the saved values; registration starts with an empty form.
		if (type == 1) {
			getInformation();
		}
	}

	// 从服务器获取个人信息
	private void getInformation() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("bskDoctorInfo.phone", User.GetPhone());
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID() + "");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/doctor!getBskDoctorInfoList.action?mobileType=android",
				params, callBack, 0);
	}

	// 上传个人信息，未通过审核时提交审核
	private void sendInformation() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("bskDoctorInfo.profession", Profession);
		params.put("bskDoctorInfo.address", Province);
		params.put("bskDoctorInfo.hospital", Hospital);
		params.put("bskDoctorInfo.division", Division);
		params.put("bskDoctorInfo.vocation", Vocation);
		// A stored approve flag of 3 is kept. Any other value is sent as 2, which submits the
		// profile for review.
		params.put("bskDoctorInfo.approveFlag", User.GetApproveFlag() == 3 ? "3" : "2");
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID() + "");
		try {
			// The photo is optional, and without one the upload carries only text fields. If the
			// stream cannot be opened, the loading indicator is cleared and nothing is sent.
			if (photo != null) {
				params.put("bskDoctorInfo.personImage", getContentResolver().openInputStream(photo));
			}
		} catch (IOException e) {
			dismissLoading();
			showToast("头像读取失败");
			return;
		}
		// Request code 1 sends the reply to the upload branch of handleJson.
		httpRequest.post("https://203.0.113.10:8082/bsk_doctor/doctor!uploadDoctorApproveInfo.action?mobileType=android",
				params, callBack, 1);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_personal_information_ll_get_photo:
			// 从相册选取头像
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, 1);
			break;
		case R.id.activity_personal_information_edt_hospital:
			// 按所在地区选取医院
			Intent intent = new Intent(this, SetAuthenticationHospitalActivity.class);
			// The trimmed region text goes out as user_area, and the chosen name comes back as
			// hospital_name under request code 2.
			intent.putExtra("user_area", edtProvince.getText().toString().trim());
			startActivityForResult(intent, 2);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_personal_information_btn_next:
			// If no vocation is checked, the id is -1, findViewById returns null and Vocation
			// becomes an empty string, which is accepted.
			RadioButton rb = (RadioButton) findViewById(rgVocation.getCheckedRadioButtonId());
			Vocation = rb == null ? "" : rb.getText().toString();
			Province = edtProvince.getText().toString().trim();
			Hospital = edtHospital.getText().toString().trim();
			Division = edtClass.getText().toString().trim();
			Profession = edtTitle.getText().toString().trim();
			// Checks run in form order and stop at the first empty field, so only one toast shows.
			// Vocation and the photo are not required.
			if (TextUtils.isEmpty(Province)) {
				showToast("请输入所在地区");
			} else if (TextUtils.isEmpty(Hospital)) {
				showToast("请选择所在医院");
			} else if (TextUtils.isEmpty(Division)) {
				showToast("请输入所在科室");
			} else if (TextUtils.isEmpty(Profession)) {
				showToast("请输入职称");
			} else {
				sendInformation();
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
		// Null data, as from a cancelled pick, leaves both the photo and the hospital unchanged.
		if (data == null) {
			return;
		}
		if (requestCode == 1 && data.getData() != null) {
			photo = data.getData();
			ivPhoto.setImageURI(photo);
		} else if (requestCode == 2 && data.getStringExtra("hospital_name") != null) {
			edtHospital.setText(data.getStringExtra("hospital_name"));
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		dismissLoading();
		switch (requestCode) {
		case 0:// 获取个人信息成功
			try {
				PersonInformationBean bean = LogicPersonal.parseMyInformation(jsonString);
				edtProvince.setText(bean.getAddress());
				edtHospital.setText(bean.getHospital());
				edtClass.setText(bean.getDivision());
				edtTitle.setText(bean.getProfession());
				// Checks the radio button whose label equals the saved vocation, and changes
				// nothing if none matches. Every child must be a RadioButton or the cast throws.
				for (int i = 0; i < rgVocation.getChildCount(); i++) {
					RadioButton rb = (RadioButton) rgVocation.getChildAt(i);
					if (rb.getText().toString().equals(bean.getVocation())) {
						rgVocation.check(rb.getId());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:// 上传个人信息成功
			User.SaveProfession(Profession);
			User.SaveHospital(Hospital);
			// Registration ends here: the flag is stored as 2, AuditActivity opens, both finish
			// broadcasts go out and this screen closes. The break skips the editing branch below.
			if (type == 0) {
				// 注册流程结束，等待审核
				User.SaveApproveFlag(2);
				startActivity(new Intent(this, AuditActivity.class));
				AnimUtil.pushLeftInAndOut(this);
				sendBroadcast(new Intent("finish_register_success"));
				sendBroadcast(new Intent("finish_login"));
				finish();
				break;
			}
			// While editing, a stored flag of 3 only refreshes the clinic screen. Otherwise the
			// flag becomes 2 and the audit screen is refreshed, which matches the 3-or-2 value
			// that sendInformation sent.
			if (User.GetApproveFlag() == 3) {
				sendBroadcast(new Intent("refresh_my_clinic_new"));
			} else {
				User.SaveApproveFlag(2);
				sendBroadcast(new Intent("refresh_audit"));
			}
			showToast("信息保存成功");
			// When embedded as a tab (gone is 1), the screen stays open after saving.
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
		// TASK_RESULT_NET_UNCONNECT gets a prompt to connect to the network; any other error code
		// gets a general connection-error toast.
		showToast(errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT ? "请连接网络！" : "网络连接错误！");
	}
}
