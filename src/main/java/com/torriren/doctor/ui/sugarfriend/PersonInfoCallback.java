/*
 * Stores the loaded profile on the activity and shows it. The name goes to the name text,
 * education to the position text, division to the type text, spec_clinic to the intro text, and
 * the signature to the signature text.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.framework.util.AppUtils;

/**
 * 个人资料：名字、职称、科室、擅长和个性签名
 */
class PersonInfoCallback implements RequestCallback<PersonInformationBean> {
	private SugarFriendPersionalInfoActivity activity;

	PersonInfoCallback(SugarFriendPersionalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleSuccess(PersonInformationBean data, int errorCode, String msg) {
		activity.personInfo = data;
		activity.nameText.setText(data.getName());
		activity.positionText.setText(data.getEducation());
		activity.typeText.setText(data.getDivision());
		activity.introText.setText(data.getSpec_clinic());
		activity.signatureText.setText(data.getSignature());
	}

	@Override
	public void handleError(int errorCode, String msg) {
		// On error only the shared checker runs, and the texts keep their previous values.
		AppUtils.checkError(activity, errorCode, msg);
	}
}
