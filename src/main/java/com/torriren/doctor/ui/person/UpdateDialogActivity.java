/*
 * Shows an update prompt whose text and download address arrive as intent extras, and starts
 * UpdateService to download the package when the user confirms. The isUpdate extra picks between
 * two modes: 1 hides the cancel button and turns Back into the close_all_activity broadcast, while
 * any other value (default 0) lets the user cancel or press Back to close. The download starts
 * only when external storage reports mounted; otherwise the dialog stays open and shows a toast.
 */
package com.torriren.doctor.ui.person;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torriren.doctor.R;
import com.torriren.doctor.service.UpdateService;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UpdateDialogActivity extends Activity implements View.OnClickListener{

	private Button btnOk,btnCancel;
	private TextView tvPrompt;
	private String msg,requestUrl;
	private int isUpdate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_dialog_layout);
		msg = getIntent().getStringExtra("msg");
		requestUrl = getIntent().getStringExtra("requesturl");
		isUpdate = getIntent().getIntExtra("isUpdate", 0);
		// On API 11 and up, touches outside the window are ignored, so the prompt can't be
		// dismissed by tapping past it.
		if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB){
			setFinishOnTouchOutside(false);
		}
		initViews();
	}
	
	private void initViews() {
		btnOk = (Button) findViewById(R.id.dialog_update_prompt_btn_ok);
		btnCancel = (Button) findViewById(R.id.dialog_update_prompt_btn_cancel);
		tvPrompt = (TextView) findViewById(R.id.dialog_update_prompt_tv_msg);
		tvPrompt.setText(msg);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// Example: with isUpdate 1 only the OK button remains, so confirming is the only button
		// that leaves the dialog.
		if(isUpdate == 1){
			btnCancel.setVisibility(View.GONE);
		}else{
			btnCancel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_update_prompt_btn_ok:
			if(isSDCardAvailable()){			
				// The service gets the URL plus a fixed file name under the external storage root.
				Bundle parameters = new Bundle();
				parameters.putString("requestUrl", requestUrl);
				parameters.putString("savePath", Environment.getExternalStorageDirectory().toString());
				parameters.putString("saveName", "BSKDoctor.apk");
				Intent intent = new Intent(getApplicationContext(),UpdateService.class);
				intent.putExtras(parameters);
				startService(intent);
				// The dialog closes as soon as the service is started; download progress isn't
				// tracked here.
				finish();
			}else{
				Toast.makeText(this, "没有内存卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.dialog_update_prompt_btn_cancel:
			finish();
			break;

		default:
			break;
		}
	}

	private boolean isSDCardAvailable(){
		String status = Environment.getExternalStorageState();
		if(status.equals(Environment.MEDIA_MOUNTED)){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key and never calls super, so no key reaches the default
		// handling; with isUpdate 1, Back leaves this activity running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isUpdate == 1){
				sendBroadcast(new Intent("close_all_activity"));
			}else{
				finish();
			}
		}
		return true;
	}
}
