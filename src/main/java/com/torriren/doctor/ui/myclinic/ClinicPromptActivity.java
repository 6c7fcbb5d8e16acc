/*
 * Shows a prompt layout that closes when its content container is clicked.
 */
package com.torriren.doctor.ui.myclinic;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;

public class ClinicPromptActivity extends BaseActivity {

	private LinearLayout llContent;
	
	@Override
	protected void initVariable() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clinic_prompt_layout);
		setViews();
	}
	
	@Override
	protected void setTitleViews() {
		
	}
	
	@Override
	protected void setViews() {
		llContent = (LinearLayout) findViewById(R.id.activity_clinic_prompt_ll);
		llContent.setOnClickListener(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_clinic_prompt_ll:
			// The container fills the click target, so tapping it dismisses the prompt.
			finish();
			break;
		default:
			break;
		}
	}


}
