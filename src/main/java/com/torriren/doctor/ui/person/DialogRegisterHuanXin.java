/*
 * Shows a two-button prompt asking whether to call a patient; the number to call arrives in the
 * "itemPhone" extra of the starting intent. OK launches a phone call to that number and closes the
 * screen, while Cancel only closes it. The class also holds a request and callback path: a server
 * response is parsed, and its code chooses which broadcast, if any, is sent.
 */
package com.torriren.doctor.ui.person;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DialogRegisterHuanXin extends Activity implements View.OnClickListener{
	
	/** 拨打电话的意图 */
	private Intent intent;
	private TextView tvContent;
	private Button btnOk;
	private Button btnCancel;
	private String itemPhone;
	private FinalHttp httpRequest;
	private UserSharedData user_share;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt_layout);
		// Build.VERSION.SDK is a string, so it is parsed before comparing; setFinishOnTouchOutside
		// only exists from API 11, and passing false stops an outside tap from closing the dialog,
		// so only the buttons can end it.
		if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}
		// Read once here; the OK branch of onClick later builds the "tel:" URI from it.
		itemPhone = this.getIntent().getStringExtra("itemPhone");
		setViews();
	}

	protected void setViews() {
		tvContent = (TextView) findViewById(R.id.dialog_prompt_tv_msg);
		btnOk = (Button) findViewById(R.id.dialog_prompt_btn_ok);
		btnCancel = (Button) findViewById(R.id.dialog_prompt_btn_cancel);
		tvContent.setText("是否给患者拨打电话？");
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	
	/**
	 * Sends the stored user phone with type "1"; the response comes back through callBack.
	 */
	private void checkHuanXinRegister(){
		AjaxParams params = new AjaxParams();
		params.put("mobile", user_share.GetPhone()+"");
		params.put("type", "1");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/login!signHuanXinEvaluate.action?mobileType=android", 
				params, callBack, 0x000);
	}
	
	/**
	 * Successful responses are passed to handleResult with the request code carried in
	 * result.which; failures are only printed.
	 */
	protected AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {
		@Override
		public void onSuccess(HttpResult result) {
			System.out.println("---------解析成功：---------->>");
			handleResult(result.which, result);
		}
		@Override
		public void onFailure(int which,HttpExceptionResult result) {
			System.out.println("---------解析失败：-------->>");
		}
	};

	/**
	 * Code 0 broadcasts CHECK_HUAN_XIN; code 1 broadcasts LOGIN_HUAN_XIN only while
	 * Constants.isLogin is false; any other code sends nothing.
	 */
	protected void handleResult(int requestCode, HttpResult result) {
		String baseJson = result.baseJson;
		System.out.println("");
		BaseBean bb = LogicBase.getInstance().parseData(baseJson);
		switch (bb.getCode()) {
		case 0:
			sendBroadcast(new Intent("CHECK_HUAN_XIN"));
			break;
		case 1:
			if (!Constants.isLogin) {
				sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
			}
			break;
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_prompt_btn_ok:
			//调转系统拨号
			intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + itemPhone));
			// ACTION_CALL places the call directly rather than opening the dialer.
			startActivity(intent);
			// Finishing right after starting the call keeps this prompt from reappearing when the
			// user returns.
			this.finish();
			break;
			
		case R.id.dialog_prompt_btn_cancel:
			this.finish();
			break;
		default:
			break;
		}
	}
}
