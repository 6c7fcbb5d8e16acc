/*
 * Settings menu: setViews wires seven rows to this activity's click handler, and doClickAction
 * maps each row to a screen, an update check or logout. Most rows open a screen through open,
 * which pairs startActivity with a left-slide transition.
 */
package com.torriren.doctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.service.VersionService;
import com.torriren.doctor.ui.recommend.doctor.RecommendDoctorActivity;
import com.torriren.doctor.ui.recommend.doctor.RecommendPatientActivity;
import com.torriren.doctor.utils.AnimUtil;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

	/**  sharedPreferences */
	private UserSharedData User;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_setting_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("设置");
	}

	@Override
	protected void setViews() {
		// Every id here needs a case in doClickAction. An id missing from the layout would make
		// findViewById return null and throw.
		int[] ids = { R.id.activity_setting_tv_share_doctor, R.id.activity_setting_tv_share_patient,
				R.id.activity_setting_tv_up_date, R.id.activity_setting_tv_feed_back, R.id.activity_setting_tv_help,
				R.id.activity_setting_tv_about_us, R.id.activity_setting_tv_login_out };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	private void open(Class<?> cls) {
		startActivity(new Intent(this, cls));
		AnimUtil.pushLeftInAndOut(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_setting_tv_share_doctor:
			open(RecommendDoctorActivity.class);
			break;
		case R.id.activity_setting_tv_share_patient:
			open(RecommendPatientActivity.class);
			break;
		case R.id.activity_setting_tv_up_date:
			// 检查更新：VersionService 有新版本时弹出升级框
			startService(new Intent(this, VersionService.class));
			break;
		case R.id.activity_setting_tv_feed_back:
			open(FeedBackActivity.class);
			break;
		case R.id.activity_setting_tv_help:
			open(HelpActivity.class);
			break;
		case R.id.activity_setting_tv_about_us:
			open(AboutUsActivity.class);
			break;
		case R.id.activity_setting_tv_login_out:
			// 退出登录：清除保存的用户，回到登录页
			User.SaveFlag(false);
			User.SaveApproveFlag(0);
			User.SaveUserID(0);
			User.SavePhone("");
			// The in-memory login flag is cleared too; ReconnectHandler reads it to decide whether
			// to broadcast a chat login.
			Constants.isLogin = false;
			intent = new Intent(this, LoginActivity.class);
			// NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
			// screen cannot return to signed-in screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		case R.id.title_iv_left:
			// The back arrow closes with the right-slide transition that mirrors open.
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}
}
