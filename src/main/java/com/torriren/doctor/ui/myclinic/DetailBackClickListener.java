package com.torriren.doctor.ui.myclinic;

import android.view.View;

/**
 * 标题栏返回：网页能后退就后退，否则关闭
 */
class DetailBackClickListener implements View.OnClickListener {
	private final ControlSugarGoldDetailActivity activity;

	DetailBackClickListener(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackAction();
	}
}
