package com.torriren.doctor.ui.myclinic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.ui.mypatient.BskAddPatientActivity;
import com.torriren.doctor.view.DensityUtils;
import com.torriren.doctor.utils.ImageOptions;
import com.torriren.doctor.utils.QrCodeUtils;
import com.torriren.doctor.utils.ShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.io.IOException;

public class InvitationCodeActivity extends BaseActivity {
	private TextView inviteCodeText;
	private ImageView qrImageView;
	ShareHelper shareHelper;
	String inviteUrl;

	UMShareListener shareListener = new InvitationShareListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_invitationcode_layout);
		initViews();
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected void readIntentExtras() {
		shareHelper = new ShareHelper(context);
		// The invite code is read from the user info at this point, so the link reflects the code
		// held when the screen is created.
		inviteUrl = "https://invite.example/adic_redirectDocotInvite.do?source=doctorApp-"
				+ AppUtils.getAppSource(context) + "&passivityinvite=" + getUserInfo().getInviteCode();
	}

	@Override
	protected void initTitleBar() {
		showTitleBack(false);
		setTitleText("邀请码");
	}

	@Override
	protected void initViews() {
		inviteCodeText = (TextView) findViewById(R.id.activity_invitation_txt);
		qrImageView = (ImageView) findViewById(R.id.activity_myclient_code);
		// Without an invite code, neither the QR image nor the code text is set, though both
		// buttons still work.
		if (!TextUtils.isEmpty(getUserInfo().getInviteCode())) {
		try {
				LogUtils.log("二维码内容", inviteUrl);
				ImageLoader.getInstance().displayImage("file://" + QrCodeUtils.createQrImageFile(context, inviteUrl, DensityUtils.dp2px(context, 150f),
								DensityUtils.dp2px(context, 150f), getResources().getColor(R.color.common_bg)), qrImageView,
						ImageOptions.getDefaultOptions());
		} catch (IOException e) {
			e.printStackTrace();
		}
			// Runs even when writing the QR file failed, so the code text still appears.
			inviteCodeText.setText(getUserInfo().getInviteCode());
		}
		findViewById(R.id.activity_share_btn).setOnClickListener(this);
		findViewById(R.id.activity_message_btn).setOnClickListener(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onViewClicked(int viewId) {
		switch (viewId) {
		case R.id.activity_share_btn:
			// Sharing is offered only when the user has a name; otherwise the tap does nothing.
			if (!TextUtils.isEmpty(getUserInfo().getName())) {
				shareHelper.showInviteShareWindow(getWindow().getDecorView(), new InvitationShareResultListener(this));
			}
			break;
		case R.id.activity_message_btn:
			Intent intent = new Intent(this, BskAddPatientActivity.class);
			startActivity(intent);
			ActivityTransition.playEnterAnim(this);
			break;
		}
	}

	/**
	 * @see Activity#onActivityResult(int, int, Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the Umeng share SDK receive results from share apps opened by the invite share
		// window.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNetworkError(int requestId, int errorCode) {
		// After the base handling, the same network error message is shown for every request id
		// and error code.
		super.onNetworkError(requestId, errorCode);
		showMessage(getString(R.string.request_network_error));
	}

}
