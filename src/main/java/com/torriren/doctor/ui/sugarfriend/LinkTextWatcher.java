/*
 * Remaining-character counter for the link field, using tv_link_num and the link length limit.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.R;

/**
 * 客服链接还能输入的字数
 */
class LinkTextWatcher extends IntroTextWatcher {

	LinkTextWatcher(ModifyCommunityActivity activity) {
		super(activity, R.id.tv_link_num, R.integer.sf_community_link_maxlength);
	}
}
