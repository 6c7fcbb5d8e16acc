/*
 * Screen with a QR code for the invite URL, a share button and a details button. readIntentExtras
 * collects the invite URL, two pairs of share titles and texts, and an image URL, filling each
 * empty title or text from a string resource. initViews draws the QR code and wires both buttons
 * to onViewClicked. share() opens the share window with a ShareResultListener, and the details
 * button forwards all share data to ControlSugarGoldDetailActivity. Share results returning
 * through onActivityResult are passed on to UMShareAPI.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.view.DensityUtils;
import com.torriren.doctor.utils.QrCodeUtils;
import com.torriren.doctor.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

public class ControlSugarGoldActivity extends BaseActivity {

	private ImageView qrImageView;
	String inviteUrl;
	String shareTitle;
	String shareContent;
	String imageUrl;
	String tyhShareTitle;
	String tyhShareContent;
	ShareHelper shareHelper;

	UMShareListener shareListener = new SugarGoldShareListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_controlsugargold_layout);
		initViews();
	}

	@Override
	protected void readIntentExtras() {
		inviteUrl = getIntent().getStringExtra("SciInviteUrl");
		shareTitle = getIntent().getStringExtra("SciTitle");
		shareContent = getIntent().getStringExtra("sciContent");
		tyhShareTitle = getIntent().getStringExtra("tyhTitle");
		tyhShareContent = getIntent().getStringExtra("tyhContent");
		imageUrl = getIntent().getStringExtra("sciImageUrl");
		// Each missing or empty text gets its own fallback, so later code and the detail screen
		// never receive an empty title or content.
		if (TextUtils.isEmpty(shareTitle)) {
			shareTitle = getString(R.string.controlsugargold_poptxt1);
		}
		if (TextUtils.isEmpty(shareContent)) {
			shareContent = getString(R.string.controlsugargold_poptxt2);
		}
		if (TextUtils.isEmpty(tyhShareTitle)) {
			tyhShareTitle = getString(R.string.controlsugargold_poptxt6);
		}
		if (TextUtils.isEmpty(tyhShareContent)) {
			tyhShareContent = getString(R.string.controlsugargold_poptxt5);
		}
		shareHelper = new ShareHelper(context);
	}

	@Override
	protected void initTitleBar() {
		setTitleText(getString(R.string.home_my_controlsugargold));
	}

	@Override
	protected void initViews() {
		qrImageView = (ImageView) findViewById(R.id.activity_controlsugargold_code);
		try {
			// The QR code is 180dp square, converted to pixels. If generation throws or returns
			// null, the ImageView keeps whatever the layout gave it.
			Bitmap inviteBitmap = QrCodeUtils.createQrBitmap(inviteUrl,
							DensityUtils.dp2px(context, 180f));
			if (inviteBitmap != null) {
				qrImageView.setImageBitmap(inviteBitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.activity_controlsugargold_sharebtn)
				.setOnClickListener(this);
		findViewById(R.id.activity_controlsugargold_detailsbtn)
				.setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(int viewId) {
		switch (viewId) {
		case R.id.activity_controlsugargold_sharebtn:
			share();
			break;
		case R.id.activity_controlsugargold_detailsbtn:
			Intent intent = new Intent(ControlSugarGoldActivity.this,
					ControlSugarGoldDetailActivity.class);
			// The invite URL becomes the detail page's linkUrl, which that screen extends with the
			// doctor's details before loading it.
			intent.putExtra("linkUrl", inviteUrl);
			intent.putExtra("shareTitle", shareTitle);
			intent.putExtra("shareContent", shareContent);
			intent.putExtra("tyhShareTitle", tyhShareTitle);
			intent.putExtra("tyhShareContent", tyhShareContent);
			intent.putExtra("shareImageUrl", imageUrl);
			intent.putExtra("title",
					getString(R.string.home_my_controlsugargold_str));
			// Passing 0 makes the detail screen show its share text button, since it hides sharing
			// only when this value is 1.
			intent.putExtra("isNeedShare", 0);
			openActivity(intent);
			break;
		}
	}

	private void share() {

		// The decor view is passed as the anchor for the share window; the title text is fixed
		// here rather than taken from the share fields.
		shareHelper.showShareWindow(getWindow().getDecorView(), "分享控糖鼓励金", new ShareResultListener(this));
	}

	final void loadShareInfo() {
		ApiClient.getInstance().getShareInfo(context,new SugarGoldShareInfoCallback(this));
	}

	/**
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the Umeng share SDK so share flows opened from share() can report
		// back.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void loadData() {

	}
}
