/*
 * Click handler that passes every click on its view to ControlSugarGoldDetailActivity.share.
 */
package com.torriren.doctor.ui.myclinic;

import android.view.View;

/**
 * 标题栏右侧“分享”
 */
class DetailShareClickListener implements View.OnClickListener {
	private ControlSugarGoldDetailActivity activity;

	DetailShareClickListener(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.share();
	}
}
