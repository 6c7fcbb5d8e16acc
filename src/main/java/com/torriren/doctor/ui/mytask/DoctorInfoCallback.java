/*
 * On a reply with code 1, copies the doctor's profile fields from the JSON data into
 * UserSharedData and the address into UserManager. Other codes and data that can't be parsed are
 * ignored.
 */
package com.torriren.doctor.ui.mytask;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.session.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页打开时重新获取的医生信息：保存到本地用户信息
 */
public class DoctorInfoCallback implements ApiClient.Callback {
	private DoctorTaskActivity activity;

	public DoctorInfoCallback(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			return;
		}
		try {
			// If the data isn't a JSON object, the exception is thrown here, before any field is
			// written, so the stored profile stays as it was.
			JSONObject obj = new JSONObject(bean.getData());
			UserSharedData user = UserSharedData.getInstance();
			user.SetContext(activity.getApplicationContext());
			// The id, phone and approve flag use the stored values as defaults, so missing keys
			// leave them unchanged. The other fields use optString with no default, so a missing
			// key stores an empty string.
			user.SaveUserID(obj.optInt("cid", user.GetUserID()));
			user.SavePhone(obj.optString("phone", user.GetPhone()));
			user.SaveName(obj.optString("name"));
			user.SaveInvitationCode(obj.optString("askCode"));
			user.SaveApproveFlag(obj.optInt("approveFlag", user.GetApproveFlag()));
			user.SaveHeadPortrait(obj.optString("personImage"));
			user.SaveProfession(obj.optString("profession"));
			user.SaveHospital(obj.optString("hospital"));
			user.SaveSpec_clinic(obj.optString("spec_clinic"));
			UserManager.getInstance(activity).setAddress(obj.optString("address"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
