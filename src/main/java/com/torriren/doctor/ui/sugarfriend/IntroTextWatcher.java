/*
 * Shows how many characters remain in a text field after each edit. The one-argument constructor
 * targets the community intro counter and its length limit.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.torriren.doctor.R;

/**
 * 输入框还能输入的字数，显示在numViewId里(最多maxRes个字)；本类用于圈子简介
 */
class IntroTextWatcher implements TextWatcher {
	private TextView numText;
	private int max;

	IntroTextWatcher(Activity activity) {
		this(activity, R.id.tv_intro_num, R.integer.sf_community_intro_maxlength);
	}

	IntroTextWatcher(Activity activity, int numViewId, int maxRes) {
		// The counter view and the limit are both resolved once here, so the activity's layout
		// must already contain numViewId.
		numText = (TextView) activity.findViewById(numViewId);
		max = activity.getResources().getInteger(maxRes);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The remaining count is max minus the current length; for example, max 200 with 37
		// characters typed shows "163".
		numText.setText("" + (max - s.length()));
	}
}
