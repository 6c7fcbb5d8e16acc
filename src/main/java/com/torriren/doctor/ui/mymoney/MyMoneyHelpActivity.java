/*
 * Displays a static help page for the money section from its layout under a localized title, with
 * no data loading. Tapping the title's left icon closes the page and plays the exit animation.
 */
package com.torriren.doctor.ui.mymoney;

import android.os.Bundle;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.ActivityTransition;

public class MyMoneyHelpActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_mymoney_help_layout);
	}
	@Override
	protected void initTitle() {
		setTitleText(getString(R.string.mymoney_help));
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initViews() {
	}
	@Override
	protected void onViewClick(int viewId) {
		// The base handler runs first, then the left title icon is handled here.
		super.onViewClick(viewId);
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			ActivityTransition.playExitAnimation(this);
			break;
		default:
			break;

		}
	}
	@Override
	protected void onAfterInit() {
	}

}
