/*
 * Share screen with four targets, WeChat, QQ, WeChat Moments and SMS, sent through UMShareAPI. The
 * type extra selects the layout, the title and the share text: 1 announces the doctor's updated
 * clinic service, and any other value invites patients. Every text ends with the doctor's
 * invitation code. Success and failure are shown as toasts, and a cancel does nothing.
 */
package com.torriren.doctor.ui.mytask;

import android.os.Bundle;
import android.view.View;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.AnimUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享我的诊所：微信、QQ、朋友圈、短信。type 1 服务修改后分享诊所，否则邀请患者
 */
public class MyShareActivity extends BaseActivity {

	private UserSharedData User;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout follows type: 1 uses the clinic-share layout, and any other value uses the
		// patient-invite layout.
		setContentViewRes(type == 1 ? R.layout.activity_my_share_layout : R.layout.activity_my_share_patient_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		// Falls back to 1 when the extra is absent, so a plain launch shares the clinic.
		type = getIntent().getIntExtra("type", 1);
	}

	@Override
	protected void setTitleViews() {
		// The right title icon is hidden; it is made invisible rather than gone, so its space is
		// kept.
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText(type == 1 ? "分享诊所" : "邀请患者");
	}

	@Override
	protected void setViews() {
		// The activity itself is the click listener for all four targets, and doClickAction maps
		// each view id to a share platform.
		findViewById(R.id.activity_my_task_ll_weixin).setOnClickListener(this);
		findViewById(R.id.activity_my_task_ll_qq).setOnClickListener(this);
		findViewById(R.id.activity_my_task_ll_friend).setOnClickListener(this);
		findViewById(R.id.activity_my_task_ll_sms).setOnClickListener(this);
	}

	private void share(SHARE_MEDIA platform) {
		// For type 1 the text starts with the doctor's stored name; for example, a doctor named 王
		// gets "王医生的诊所服务已更新，欢迎咨询！" followed by the invitation code line.
		String text = (type == 1 ? User.GetName() + "医生的诊所服务已更新，欢迎咨询！" : "我在《血糖高管》开通了诊所，欢迎找我咨询！")
				+ "注册时请输入邀请码：" + User.GetInvitationCode();
		// Every platform gets the same title, text and download link; only the platform changes.
		UMShareAPI.get(this).share(platform, "血糖高管", text, "http://patient-app.example/download", listener);
	}

	/**
	 * Shared result callback for every share call.
	 */
	private UMShareListener listener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			showToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			showToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_my_task_ll_weixin:
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.activity_my_task_ll_qq:
			share(SHARE_MEDIA.QQ);
			break;
		case R.id.activity_my_task_ll_friend:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.activity_my_task_ll_sms:
			share(SHARE_MEDIA.SMS);
			break;
		// Back closes the screen and plays the slide-out animation.
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}
}
