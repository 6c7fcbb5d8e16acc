/*
 * Hosts two child activities, a personal-information screen and an authentication screen, as tabs
 * of a TabHost, and switches between them from a bottom radio group. onCreate reads the starting
 * tab from the into_tab extra and sizes the title bar from a stored screen height. It then builds
 * the two child intents, adds them as tabs and selects the requested one. Radio clicks and
 * checked-state changes both go through onCheckedChanged, which maps a button id to a tab tag; the
 * back icon finishes the activity with a slide animation.
 */
package com.torriren.doctor.ui.myclinic;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.person.PersonalInformationActivity;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.SPHelper;

import java.lang.reflect.Field;

public class SetPersonalInformationActivity extends TabActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private TabHost tabHost;

	private RadioGroup rg;

	private final String TAB_PERSONAL = "PersonalActivity";
	private final String TAB_AUTHENTICATION = "AuthenticationActivity";

	private RadioButton rbPersonal;
	private RadioButton rbAuthentication;
	

	private Intent intent;
	private Intent personalIntent;
	private Intent authenticationIntent;

	private TextView tvTitle;

	private int intoSelect = 1;
	private int height;
	
	protected ViewGroup titleLayout;
	private LinearLayout.LayoutParams lp;
	private ViewGroup.MarginLayoutParams mp;
	
	private UserSharedData userShare;
	
	private ImageView ivLeft;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_personal_information_layout);
		tabHost = getTabHost();
		userShare = UserSharedData.getInstance();
		userShare.SetContext(getApplicationContext());
		// With no into_tab extra this is 0, which setCurrentActivity ignores, so no tab is
		// selected at start.
		intoSelect = getIntent().getIntExtra("into_tab", 0);
		height = SPHelper.make(getApplicationContext()).getIntData("height", 800);
		InitViews();
		InitIntent();
		setupIntent();
		setCurrentActivity(intoSelect);
	}

	private void InitViews() {
		titleLayout = (ViewGroup) findViewById(R.id.page_title);
		// The title bar height is 8.75% of the stored height; the default 800 gives 70 pixels, and
		// the cast truncates any fraction.
		mp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (height*0.0875));
		lp = new LinearLayout.LayoutParams(mp);
		titleLayout.setLayoutParams(lp);
		tvTitle = (TextView) findViewById(R.id.title_tv_text);
		ivLeft = (ImageView) findViewById(R.id.title_iv_left);
		tvTitle.setText("个人信息");
		rg = (RadioGroup) findViewById(R.id.activity_set_personal_buttom_rgroup);
		rbPersonal = (RadioButton) findViewById(R.id.activity_set_personal_rb_my_personal);
		rbAuthentication = (RadioButton) findViewById(R.id.activity_set_personal_rb_my_authentication);
		rg.setOnCheckedChangeListener(this);
		ivLeft.setOnClickListener(this);
		rbPersonal.setOnClickListener(this);
		rbAuthentication.setOnClickListener(this);
	}

	private void InitIntent() {
		personalIntent = new Intent(SetPersonalInformationActivity.this,
				PersonalInformationActivity.class);
		personalIntent.putExtra("type", 1);
		personalIntent.putExtra("gone", 1);
		authenticationIntent = new Intent(SetPersonalInformationActivity.this,
				SetAuthenticationActivity.class);
		authenticationIntent.putExtra("type", 1);
		authenticationIntent.putExtra("gone", 1);
	}

	private void setupIntent() {
		try {
			// TabHost.addTab launches the first tab's activity when no tab is current, so setting
			// the private mCurrentTab to 0 first keeps the tabs from starting while they are
			// added. If the field is not found, the exception is only printed and the tabs are
			// added normally.
			Field field = tabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			field.setInt(tabHost, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		tabHost.addTab(buildTabSpec(TAB_PERSONAL, TAB_PERSONAL,
				personalIntent));
		tabHost.addTab(buildTabSpec(TAB_AUTHENTICATION,
				TAB_AUTHENTICATION, authenticationIntent));

		try {
			Field field = tabHost.getClass().getDeclaredField("mCurrentTab");
			field.setAccessible(true);
			// Resetting the current index to -1 means no tab counts as selected, so the later
			// setCurrentTabByTag for the first tab is not skipped as a switch to the tab already
			// shown.
			field.set(tabHost, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TabHost.TabSpec buildTabSpec(String tag, String resLabel,
			final Intent content) {
		// The tag doubles as the indicator label.
		return this.tabHost.newTabSpec(tag).setIndicator(resLabel)
				.setContent(content);
	}

	/**
	 * 1 selects the personal tab and 2 the authentication tab; any other value leaves the tab host
	 * unchanged. The tab is switched directly, without checking the matching radio button.
	 */
	private void setCurrentActivity(int i) {
		switch (i) {
		case 1:
			onCheckedChanged(rg, R.id.activity_set_personal_rb_my_personal);
			break;
		case 2:
			onCheckedChanged(rg,
					R.id.activity_set_personal_rb_my_authentication);
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_set_personal_rb_my_personal:
			tabHost.setCurrentTabByTag(TAB_PERSONAL);
			break;
		case R.id.activity_set_personal_rb_my_authentication:
			tabHost.setCurrentTabByTag(TAB_AUTHENTICATION);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every clicked view's id goes through the tab mapping first. Ids that are not radio
		// buttons, like the back icon, fall into its default branch and change nothing.
		this.onCheckedChanged(rg, v.getId());
		switch (v.getId()) {
		
		case R.id.title_iv_left:
			// 左上角返回键
			this.finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		}
	}
}
