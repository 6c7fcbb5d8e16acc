/*
 * Collects patient names and phone numbers to invite. The first entry comes from the fixed name
 * and phone fields, and extra rows in itemViews are read when mode is 2. Each entry is checked in
 * the same order: both fields filled, exactly 11 characters, and not the doctor's own mobile; the
 * add action also rejects numbers already in phoneList. A passing entry is sent with invite, whose
 * reply goes to InvitePhoneCallback. In mode 2 the confirm button can instead send the assembled
 * patients list as JSON through addPatients, and addType records which action started the request.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.mypatient.PatientBean;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.utils.KeyBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增邀请页面
 */
public class BskAddPatientActivity extends BaseActivity {

	LinearLayout itemsLayout;
	EditText editName;
	EditText editPhone;
	/**
	 * Read only when mode is 2, as the input source for the add action.
	 */
	EditText lastNameEdit;
	EditText lastPhoneEdit;
	/**
	 * Rebuilt from scratch on every confirm tap, then serialized to JSON by submitPatients.
	 */
	List<PatientBean> patients;
	int mode = 1;// 为2时校验追加的输入项
	int addType = 1;// 1：添加一项，2：提交单个号码，3：提交最后一项
	List<View> itemViews;
	/**
	 * mobile keeps the number the add action last read; that branch shadows name with a local
	 * variable.
	 */
	String name, mobile;
	/**
	 * Numbers checked for duplicates. Once it is non-empty, the add action invites from
	 * lastPhoneEdit instead of editPhone.
	 */
	List<String> phoneList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_bskadd_patient_layout);
		initViews();
	}

	@Override
	protected void initData() {
		patients = new ArrayList<>();
		phoneList = new ArrayList<>();
		itemViews = new ArrayList<>();
	}

	@Override
	protected void initTitle() {
		setTitleText("新增邀请");
	}

	@Override
	protected void initViews() {
		itemsLayout = (LinearLayout) findViewById(R.id.activity_bskaddpatient_lv_content);
		editName = (EditText) findViewById(R.id.bskaddpatient_edtname);
		editPhone = (EditText) findViewById(R.id.bskaddpatient_edtnumber);
		findViewById(R.id.activity_bskadd_patient_btn_ok).setOnClickListener(
				this);
		findViewById(R.id.activity_bskaddpatient_tv).setOnClickListener(this);
	}

	/**
	 * 提交填写的患者列表
	 */
	final void submitPatients() {
		// Sends the user id together with the patients list as JSON; the server reply is handled
		// by SubmitPatientCallback.
		ApiClient.getInstance().addPatients(context, getUserInfo().getUserId(), getGson().toJson(patients),
				new SubmitPatientCallback(this));
	}

	private void sendInvite(String users) {
		ApiClient.getInstance().invite(context, users, new InvitePhoneCallback(this));
	}

	/**
	 * Set from the last extra row's phone when the confirm path sends an invite for that row.
	 */
	String lastMobile;

	@Override
	protected void onViewClick(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			ActivityTransition.playExitAnimation(this);
			break;
		case R.id.activity_bskaddpatient_tv:// 添加一个
		{
			addType = 1;
			KeyBoard.dismissKeyBoard(context, editName);
			String name;
			// In mode 2 the add action validates the most recently appended row instead of the
			// fixed first row.
			if (mode == 2) {
				name = lastNameEdit.getText().toString().trim();
				mobile = lastPhoneEdit.getText().toString().trim();
			} else {
				name = editName.getText().toString().trim();
				mobile = editPhone.getText().toString().trim();
			}

			// The checks stop at the first failure. The length test counts characters only, so any
			// 11-character string passes it.
			if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(name)) {
				showToast("名称和手机号码都要填的哟");
			} else if (mobile.length() != 11) {
				showToast("手机号格式不正确");
			} else if (mobile.equals(getUserInfo().getMobile())) {
				showToast("医生不能邀请自己为患者");
			} else if (phoneList.contains(mobile)) {
				showToast("亲，填写了相同联系人哟");
			} else if (phoneList.size() != 0) {
				sendInvite(lastPhoneEdit.getText().toString().trim());
			} else {
				sendInvite(editPhone.getText().toString().trim());
			}
		}
			break;
		case R.id.activity_bskadd_patient_btn_ok:
			KeyBoard.dismissKeyBoard(context, editName);
			patients.clear();// 每次都得先清空一下
			if (mode == 2) {
				// 先把第一个添加
				PatientBean patientBean01 = new PatientBean();
				// The first fixed row is added without the validation that the extra rows get.
				patientBean01.setName(editName.getText().toString().trim());
				patientBean01.setMobile(editPhone.getText().toString().trim());
				patients.add(patientBean01);
				// Each extra row is read in turn. A row with either field empty is skipped without
				// a message, a valid non-last row becomes a PatientBean, and any failed check
				// returns without submitting.
				for (int i = 0; i < itemViews.size(); i++) {
					// 最后一项的名称和手机号
					EditText edit = (EditText) itemViews
							.get(itemViews.size() - 1).findViewById(
									R.id.bskaddpatient_edtname2);
					EditText edit02 = (EditText) itemViews
							.get(itemViews.size() - 1).findViewById(
									R.id.bskaddpatient_edtnumber2);
					// 当前项的名称和手机号
					EditText edit03 = (EditText) itemViews.get(i).findViewById(
							R.id.bskaddpatient_edtname2);
					EditText edit04 = (EditText) itemViews.get(i).findViewById(
							R.id.bskaddpatient_edtnumber2);
					// The last row is never added to patients. patients already holds the first
					// row, so a valid last row is compared with phoneList.get(0) and then either
					// invited or rejected, and both outcomes return early.
					if (i == itemViews.size() - 1) {
						if (TextUtils.isEmpty(edit02.getText().toString()
								.trim())
								|| TextUtils.isEmpty(edit.getText().toString()
										.trim())) {

						} else {
							if (edit02.getText().toString().trim().length() != 11) {
								showToast("手机号格式不正确");
								return;
							} else if (edit02.getText().toString().trim()
									.equals(getUserInfo().getMobile())) {
								showToast("医生不能邀请自己为患者");
								return;
							} else {
								addType = 3;
								name = edit.getText().toString().trim();
								lastMobile = edit02.getText().toString()
										.trim();
								if (0 < patients.size()) {
									if (lastMobile.equals(phoneList.get(0))) {
										showToast("亲，填写了相同联系人哟");
										return;
									} else {
										sendInvite(edit02.getText().toString()
												.trim());
										return;
									}
								}
							}
						}
					} else {
						if (TextUtils
								.isEmpty(edit03.getText().toString().trim())
								|| TextUtils.isEmpty(edit04.getText().toString()
										.trim())) {

						} else {
							if (edit04.getText().toString().trim().length() != 11) {
								showToast("手机号格式不正确");
								return;
							} else if (edit04.getText().toString().trim()
									.equals(getUserInfo().getMobile())) {
								showToast("医生不能邀请自己为患者");
								return;
							} else {
								PatientBean patientBean = new PatientBean();
								patientBean.setName(edit03.getText().toString()
										.trim());
								patientBean.setMobile(edit04.getText()
										.toString().trim());
								patients.add(patientBean);
							}
						}
					}
				}
				// Reached only when there are no extra rows or the last row was left empty. For
				// example, with three rows all filled in, the third row sends an invite and
				// returns, so nothing is submitted.
				submitPatients();
			} else {
				// Outside mode 2 only the fixed row is checked, with no duplicate test, and
				// addType 2 marks a single-number invite.
				if (TextUtils.isEmpty(editPhone.getText().toString().trim())
						|| TextUtils.isEmpty(editName.getText().toString()
								.trim())) {
					showToast("名称和手机号码都要填的哟");
				} else if (editPhone.getText().toString().trim().length() != 11) {
					showToast("手机号格式不正确");
				} else if (editPhone.getText().toString().trim()
						.equals(getUserInfo().getMobile())) {
					showToast("医生不能邀请自己为患者");
				} else {
					addType = 2;
					sendInvite(editPhone.getText().toString().trim());
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onAfterInit() {
	}

}
