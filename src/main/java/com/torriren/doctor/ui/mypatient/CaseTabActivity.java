/*
 * Shows one patient's case record as three tabs (blood sugar, information and habit), each hosted
 * as an embedded activity inside a TabHost and switched by a radio group. onCreate reads the
 * patient name, id and phone from the launching intent, measures the screen, builds the title bar,
 * prepares one intent per tab carrying the id and phone, registers the tabs, and then opens the
 * blood sugar tab. The order matters: the title height needs the measured height, and the tabs
 * need their intents built first. Radio-button changes select a tab by its tag, and the left title
 * icon closes the screen.
 */
package com.torriren.doctor.ui.mypatient;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.SPHelper;

import java.lang.reflect.Field;

public class CaseTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{
	private ImageView titleIvLeft, titleIvRight;
	private RadioGroup rgCase;
	private LinearLayout.LayoutParams lp;
	private ViewGroup.MarginLayoutParams mp;
	private TextView titleText;
	private ViewGroup titleLayout;
	/**
	 * Static, so the most recently measured size is shared by every instance; the title bar height
	 * is derived from height.
	 */
	private static int width,height;//分别获得屏幕的宽度和高度
	private TabHost tabHost;
	/**
	 * Each string serves as both the tag and the indicator label of one tab, and onCreate and
	 * onCheckedChanged look tabs up by these same tags.
	 */
	private String BLOODSUGAR = "BloodSugarActivity", INFORMATION = "InformationActivity", HABIT = "HabitActivity";
	private Intent bloodSugarIntent, informationIntent, habitIntent;
	private String patientName,clientPhone;
	private int clientId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_layout);
		tabHost = getTabHost();
		patientName = getIntent().getStringExtra("name");
		clientId = getIntent().getIntExtra("clientId", 0);
		clientPhone = getIntent().getStringExtra("clientPhone");

		getWindowHW();
		initView();
		InitIntent();
		setupIntent();
		
		tabHost.setCurrentTabByTag(BLOODSUGAR);
	}
	/**
	 * Reads the display size in pixels, keeps the soft keyboard hidden, and stores both values in
	 * shared preferences under the keys width and height.
	 */
	public void getWindowHW() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		width = dm.widthPixels;
		height = dm.heightPixels;
		SPHelper.make(getApplicationContext()).setIntData("width", width);
		SPHelper.make(getApplicationContext()).setIntData("height", height);
	}
	private void initView() {
		titleLayout = (ViewGroup) findViewById(R.id.page_title);
		// The title bar takes 8.75% of the screen height, truncated: a 1920-pixel-high screen
		// gives a 168-pixel bar.
		mp = new ViewGroup.MarginLayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.0875));
		lp = new LinearLayout.LayoutParams(mp);
		titleLayout.setLayoutParams(lp);
		titleIvLeft = (ImageView) titleLayout.findViewById(R.id.title_iv_left);
		titleIvRight = (ImageView) titleLayout.findViewById(R.id.title_iv_right);
		titleText = (TextView) titleLayout.findViewById(R.id.title_tv_text);
		// With no name, the phone is shown masked: 12345678901 keeps its first three characters
		// and everything from index 7, giving 123****8901; phones of seven characters or fewer are
		// shown whole.
		if (TextUtils.isEmpty(patientName)) {
			if (clientPhone.length()>7) {
				String	phone = clientPhone.substring(0, 3) + "****"
						+ clientPhone.substring(7, clientPhone.length());
				titleText.setText(phone + "的病历");
			}else{
				titleText.setText(clientPhone + "的病历");
			}
		} else {
			titleText.setText(patientName + "的病历");
		}
		rgCase = (RadioGroup) findViewById(R.id.activity_case_rg);
		titleIvLeft.setOnClickListener(this);
		rgCase.setOnCheckedChangeListener(this);
	}

	private void InitIntent() {
		bloodSugarIntent = new Intent(CaseTabActivity.this, BloodSugarActivity.class);
		bloodSugarIntent.putExtra("clientId", clientId);
		bloodSugarIntent.putExtra("clientPhone", clientPhone);
		informationIntent = new Intent(CaseTabActivity.this,
				InformationActivity.class);
		informationIntent.putExtra("clientId", clientId);
		informationIntent.putExtra("clientPhone", clientPhone);
		habitIntent = new Intent(CaseTabActivity.this, HabitActivity.class);
		habitIntent.putExtra("clientId", clientId);
		habitIntent.putExtra("clientPhone", clientPhone);
	}

	private void setupIntent() {
		// Setting TabHost's private mCurrentTab to 0 before adding makes addTab see a tab as
		// already selected, so it does not select and start the first tab's activity on its own; a
		// failed reflective access is only printed and the tabs are still added.
		try {
			Field field = tabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			field.setInt(tabHost, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		tabHost.addTab(buildTabSpec(BLOODSUGAR, BLOODSUGAR,
				bloodSugarIntent));
		tabHost.addTab(buildTabSpec(INFORMATION, INFORMATION,
				informationIntent));
		tabHost.addTab(buildTabSpec(HABIT, HABIT, habitIntent));

		// Resetting mCurrentTab to -1 leaves no tab marked current, so the setCurrentTabByTag call
		// at the end of onCreate really switches to the blood sugar tab at index 0 instead of
		// being skipped as already current.
		try {
			Field field = tabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			field.set(tabHost, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TabHost.TabSpec buildTabSpec(String tag, String resLabel,
			final Intent content) {
		return this.tabHost
				.newTabSpec(tag)
				.setIndicator(resLabel)
				.setContent(content);
	}

	/**
	 * Maps each radio button to the tab with the matching tag; unknown ids are ignored.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_case_rb_blood_sugar:
			tabHost.setCurrentTabByTag(BLOODSUGAR);
			break;
		case R.id.activity_case_rb_information:
			tabHost.setCurrentTabByTag(INFORMATION);
			break;
		case R.id.activity_case_rb_habit:
			tabHost.setCurrentTabByTag(HABIT);
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_left:
			this.finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}
}
