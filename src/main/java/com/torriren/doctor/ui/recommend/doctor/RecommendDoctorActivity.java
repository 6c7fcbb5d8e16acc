/*
 * Shows the doctor's invitation code and, on request, opens the SMS composer with a
 * doctor-recruiting message that embeds that code. The code is read from UserSharedData, which
 * initVariable fetches and binds to the application context. setViews depends on that field, so
 * initVariable must have run before it.
 */
package com.torriren.doctor.ui.recommend.doctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.AnimUtil;

public class RecommendDoctorActivity extends BaseActivity{

	private Button btnSendMsg;
	private TextView tvGetCode;
	private UserSharedData user_share;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_recommend_doctor_layout);
		setViews();
	}
	
	@Override
	protected void initVariable() {
		user_share = UserSharedData.getInstance();
		user_share.SetContext(getApplicationContext());
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("推荐医生");
	}

	@Override
	protected void setViews() {
		btnSendMsg = (Button) findViewById(R.id.activity_recommend_doctor_btn_msg);
		tvGetCode = (TextView) findViewById(R.id.activity_recommend_doctor_tv_code);
		btnSendMsg.setOnClickListener(this);
		tvGetCode.setText(user_share.GetInvitationCode());
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			// The exit animation is applied right after finish so the screen slides out.
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.activity_recommend_doctor_btn_msg:
			// smsto: with no number leaves the recipients for the user to choose; only the body is
			// prefilled.
			Uri uri = Uri.parse("smsto:");   
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);   
			// The code is read again here, so the message carries the value current at click time
			// rather than the one shown on open.
			it.putExtra("sms_body", "Hi，我正在使用《血糖高管诊所》群组管理我的糖尿病患者，随时添加新的患者，实时查看糖友血糖病情变化和病历夹，监控指导运动饮食方案！利用碎片时间抢答糖友提问，推广自己诊所建立患者圈，轻松赚取专家费！成就互联网名医。您注册审核通过后立即获得现金20元，推荐新医生还有现金收益！赶快下载和我一起加入血糖高管诊所吧！注册时一定要输入我的邀请码:"+user_share.GetInvitationCode()+"免费下载：http://doctor-app.example/download");   
			startActivity(it); 
			break;
		default:
			break;
		}
	}
	
	
}
