/*
 * Connects IntroTextWatcher to the signature screen's counter view and to the maximum length
 * stored in the integer resource.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.R;

/**
 * 个性签名还能输入的字数
 */
class SignatureTextWatcher extends IntroTextWatcher {

	SignatureTextWatcher(SugarFriendPersonalSignatureActivity activity) {
		super(activity, R.id.activity_sugar_friend_personal_signature_tv_num, R.integer.sugar_friend_personal_signature_text_maxlength);
	}
}
