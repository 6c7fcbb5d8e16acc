package com.torriren.doctor.ui.person;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.SetCheckUpdate;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicSet;
import com.torriren.doctor.ui.mymoney.MyMoneyHelpActivity;
import com.torriren.doctor.ui.recommend.doctor.RecommendDoctorActivity;
import com.torriren.doctor.ui.recommend.doctor.RecommendPatientActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.http.core.AjaxParams;

import org.json.JSONException;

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
		int[] ids = { R.id.activity_setting_tv_share_doctor, R.id.activity_setting_tv_share_patient,
				R.id.activity_setting_tv_up_date, R.id.activity_setting_tv_feed_back, R.id.activity_setting_tv_help,
				R.id.activity_setting_tv_about_us, R.id.activity_setting_tv_login_out };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/** 检查更新 */
	private void checkUpdate() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("fileName", "BSKDoctor");
		params.put("m_area", Constants.m_area + "");
		params.put("doctorId", User.GetUserID() + "");
		httpRequest.get("http://203.0.113.10:8090/facade/su_checkSoftwareUpdate.do?mobileType=android", params, callBack, 0);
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
			checkUpdate();
			break;
		case R.id.activity_setting_tv_feed_back:
			open(FeedBackActivity.class);
			break;
		case R.id.activity_setting_tv_help:
			open(MyMoneyHelpActivity.class);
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
			Constants.isLogin = false;
			intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleJson(int reqeustCode, String jsonString) {
		dismissLoading();
		try {
			SetCheckUpdate bean = LogicSet.parseCheckUpdate(jsonString);
			int versionCode = TextUtils.isEmpty(bean.getVersionCode()) ? 0 : Integer.valueOf(bean.getVersionCode());
			if (getPackageManager().getPackageInfo(getPackageName(), 0).versionCode < versionCode) {
				intent = new Intent(this, UpdateDialogActivity.class);
				intent.putExtra("msg", bean.getContent());
				intent.putExtra("isUpdate", bean.getIsUpdate());
				intent.putExtra("requesturl", bean.getUrl());
				startActivity(intent);
			} else {
				showToast("已是最新版本");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		showToast(errorCode == 2 ? "请连接网络！" : "网络连接错误！");
	}
}
