/*
 * Shows the signed-in doctor's invite code and lets them send an SMS inviting another doctor, with
 * that code embedded in the message body. The invite code is read through the UserManager instance
 * obtained in initData, both when the view is filled and again when the message is built. Clicks
 * reach onViewClick by id: the SMS button opens the system composer, and the title back arrow
 * closes the screen with an exit animation.
 */
package com.torriren.doctor.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.session.UserManager;

public class RecommendDoctorActivity extends BaseActivity {

	private TextView inviteCodeView;	//推荐码
	private Button sendMsgButton;	//发短信按钮
	
	/**
	 * 邀请帮助类
	 */
	private UserManager inviteHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_recommend_doctor_layout);
		initView();
	}

	/* (non-Javadoc)
	 * @see com.torriren.doctor.BaseActivity#initData()
	 */
	@Override
	protected void initData() {
		// Must run before initView, since initView reads the invite code from this helper straight
		// away and would fail on a null reference.
		inviteHelper = UserManager.getInstance(activity);
	}
	
	

	/* (non-Javadoc)
	 * @see com.torriren.doctor.BaseActivity#initTitle()
	 */
	@Override
	protected void initTitle() {
		
		setTitleText("推荐医生");
	}

	/* (non-Javadoc)
	 * @see com.torriren.doctor.BaseActivity#initView()
	 */
	@Override
	protected void initView() {
		sendMsgButton = (Button) findViewById(R.id.activity_recommend_doctor_btn_msg);
		inviteCodeView = (TextView) findViewById(R.id.activity_recommend_doctor_tv_code);
		// The activity itself is the listener, and the click is routed on to onViewClick with the
		// button's id.
		sendMsgButton.setOnClickListener(this);
		inviteCodeView.setText(inviteHelper.getInviteCode());
	}

	/* (non-Javadoc)
	 * @see com.torriren.doctor.BaseActivity#onViewClick(int)
	 */
	@Override
	protected void onViewClick(int id) {
		switch (id) {
		case R.id.activity_recommend_doctor_btn_msg:
			//发短信
			Uri smsToUri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_SENDTO, smsToUri);
			// "sms_body" is the extra the SMS composer reads to prefill the text; the invite code
			// is fetched again here rather than read back from the TextView.
			it.putExtra("sms_body", "Hi，我正在使用《血糖高管诊所》群组管理我的糖尿病患者，"
					+ "随时添加新的患者，实时查看糖友血糖病情变化和病历夹，监控指导运动饮食方案！"
					+ "利用碎片时间抢答糖友提问，推广自己诊所建立患者圈，轻松赚取专家费！成就互联网名医。"
					+ "您注册审核通过后立即获得现金20元，推荐新医生还有现金收益！赶快下载和我一起加入血糖高管诊所吧！"
					+ "注册时一定要输入我的邀请码:" +
					inviteHelper.getInviteCode() + "免费下载：http://download.example/app");
			startActivity(it);
			break;
		case R.id.title_iv_left:
			finish();
			// Called after finish() so the closing transition replaces the default one.
			ActivityTransition.playExitAnimation(this);
			break;
		}

	}

	/* (non-Javadoc)
	 * @see com.torriren.doctor.BaseActivity#onSetupDone()
	 */
	@Override
	protected void onSetupDone() {
		
	}

}
