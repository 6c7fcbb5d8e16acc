/*
 * Follows the same flow as the doctor referral screen but with patient-facing text: the invitation
 * code from UserSharedData is shown on open and inserted into a prefilled SMS when the button is
 * tapped. setViews reads the User field that initVariable sets, so initVariable must run first.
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

public class RecommendPatientActivity extends BaseActivity {

	private Button btnSendMsg;
	private TextView tvCode;
	private UserSharedData User;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_recommend_patient_layout);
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
		titleText.setText("推荐患者");
	}

	@Override
	protected void setViews() {
		btnSendMsg = (Button) findViewById(R.id.activity_recommend_patient_btn_msg);
		tvCode = (TextView) findViewById(R.id.activity_recommend_patient_tv_code);
		// The code is shown once here; the SMS reads it again when the button is tapped.
		tvCode.setText(User.GetInvitationCode());
		btnSendMsg.setOnClickListener(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			// The slide-out animation is applied right after finish.
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.activity_recommend_patient_btn_msg:
			// No recipient is given, so the user picks recipients in the composer; only the body
			// is filled in.
			Uri uri = Uri.parse("smsto:");   
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);   
			it.putExtra("sms_body", "Hi，我正在使用《血糖高管》帮助糖友管理血糖！在线轻松解决糖尿病问题！推荐医生和病友还可获得价值20元和10元的医生提问加速包哦！赶快下载和我一起加入血糖高管吧！注册时请输入邀请码："+User.GetInvitationCode()+"免费下载：http://patient-app.example/download"); 
			startActivity(it); 
			break;

		default:
			break;
		}
	}
	
	
}
