package com.torriren.doctor.ui.myclinic;

import android.view.View;

/**
 * 分享：先取分享文字
 */
class DetailShareClickListener implements View.OnClickListener {
	private final ControlSugarGoldDetailActivity activity;

	DetailShareClickListener(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadShareInfo();
	}
}
