/*
 * Edits the doctor's personal profile text. The current text arrives in the "content" extra and is
 * shown in the field. The title bar's save button trims the input and, if it is not empty, sends
 * it through ApiClient.modifySignature. A successful response shows a toast and closes the screen,
 * while a failure shows a try-again-later toast and keeps the screen open.
 */
package com.torriren.doctor.ui.myclinic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.session.UserManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class ModifySignatureActivity extends BaseActivity {
	private UserManager account;
	EditText contentEdit;
	String content;
	String signature;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_set_personal_new_layout);
		initView();
	}
	
	@Override
	protected void initData() {
		account = UserManager.getInstance(context);
		content = getIntent().getStringExtra("content");
	}
	
	@Override
	protected void initTitle() {
		setTitleText(getString(R.string.sugar_friend_personal_info_personal_profile));
		// The save handler reads contentEdit, which initView assigns. Input made only of spaces
		// trims to empty and is refused with a prompt.
		setTitleRightButton(true, getString(R.string.save), 0,new OnClickListener(){
			@Override
			public void onClick(View v) {
				signature = contentEdit.getText().toString().trim();
				if (TextUtils.isEmpty(signature)) {
					showToast(getString(R.string.username_prompt_input_signature));
	    			return;
	    		}
	    		saveSignature();
			}
			});
	}
	
	@Override
	protected void initView() {
		contentEdit = (EditText) findViewById(R.id.activity_set_personal_new_edt_content);
		contentEdit.setText(content+"");
	}
	
	@Override
	protected void onViewClick(int buttonId) {
	}

	/**
	 * Sends the signature field set by the save handler, so it must be called after that field is
	 * read.
	 */
	final void saveSignature() {
		ApiClient.getInstance().modifySignature(context, signature, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				showToast(getString(R.string.modify_failure_pease_try_again_later));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
				showToast(getString(R.string.modify_success));
				finish();
			}
		});
	}

	@Override
	protected void initEvents() {
	}
	
}
