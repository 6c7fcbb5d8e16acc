/*
 * Static help screen: it inflates the help layout, sets the title and hides the right icon.
 * Tapping the left title icon closes it with a right-slide transition; other clicks are ignored.
 */
package com.torriren.doctor.ui.person;

import android.os.Bundle;
import android.view.View;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.utils.AnimUtil;

/**
 * 帮助
 */
public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_help_layout);
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("帮助");
	}

	@Override
	protected void doClickAction(int viewId) {
		if (viewId == R.id.title_iv_left) {
			finish();
			AnimUtil.pushRightInAndOut(this);
		}
	}
}
