/*
 * Withdrawal form: the doctor picks a bank in SelectBankActivity and fills in branch, holder name,
 * card number and amount. On confirm the fields are checked in order and sent as one request. The
 * reply handler shows a submitted message, broadcasts refresh_my_money and closes the screen.
 * bankName carries the chosen bank into the request and is set only in onActivityResult.
 */
package com.torriren.doctor.ui.mymoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.http.core.AjaxParams;

/**
 * 提现到银行卡
 *
 */
public class CashMoneyActivity extends BaseActivity {
	private LinearLayout llBank;
	private ImageView ivBankIcon;
	private TextView tvBankName;
	private EditText edtInformation, edtName, edtCard, edtMoney;
	private Button btnOk;
	private String bankName;
	/**
	 * Stored user data; its user id is sent as the doctor id.
	 */
	private UserSharedData User;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_cash_money_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		// Binds the application context before cashMoneyRequest reads GetUserID.
		User.SetContext(getApplicationContext());
	}

	@Override
	protected void setTitleViews() {
		titleText.setText("提现");
	}

	@Override
	protected void setViews() {
		llBank = (LinearLayout) findViewById(R.id.activity_cash_money_ll_bank);
		ivBankIcon = (ImageView) findViewById(R.id.activity_cash_money_iv_bank_icon);
		tvBankName = (TextView) findViewById(R.id.activity_cash_money_tv_bank_name);
		edtInformation = (EditText) findViewById(R.id.activity_cash_money_edt_information);
		edtName = (EditText) findViewById(R.id.activity_cash_money_edt_name);
		edtCard = (EditText) findViewById(R.id.activity_cash_money_edt_card);
		edtMoney = (EditText) findViewById(R.id.activity_cash_money_edt_money);
		btnOk = (Button) findViewById(R.id.activity_cash_money_btn_ok);
		llBank.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	/**
	 * 申请提现
	 */
	private void cashMoneyRequest() {
		// The loading shown here is dismissed in handleJson.
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("walletsDetailInfo.doctorId", User.GetUserID() + "");
		params.put("walletsDetailInfo.amount", edtMoney.getText().toString().trim());
		// The chosen bank's name from SelectBankActivity.banksName is sent as bankInfo.bankCode.
		params.put("bankInfo.bankCode", bankName);
		// The branch is the only field the confirm checks do not require, so it may be sent empty.
		params.put("bankInfo.subBank", edtInformation.getText().toString().trim());
		params.put("bankInfo.accountHolderName", edtName.getText().toString().trim());
		params.put("bankInfo.cardNum", edtCard.getText().toString().trim());
		// Request code 0 comes back to handleJson.
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/doctorWallets!applySettlement.action?mobileType=android",
				params, callBack, 0);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.activity_cash_money_ll_bank: // 选择银行
			// onActivityResult checks only resultCode, not this request code 0.
			startActivityForResult(new Intent(this, SelectBankActivity.class), 0);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_cash_money_btn_ok:
			// Checks stop at the first empty field, in the order bank, holder name, card number,
			// amount, each with its own message.
			if (TextUtils.isEmpty(bankName)) {
				showToast("请选择银行");
			} else if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
				showToast("请输入持卡人姓名");
			} else if (TextUtils.isEmpty(edtCard.getText().toString().trim())) {
				showToast("请输入银行卡号");
			} else if (TextUtils.isEmpty(edtMoney.getText().toString().trim())) {
				showToast("请输入提现金额");
			} else {
				cashMoneyRequest();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// position indexes both banksName and Image, so the two arrays must list banks in the
			// same order; a missing extra gives 0, the first bank.
			int position = data.getIntExtra("position", 0);
			bankName = SelectBankActivity.banksName[position];
			tvBankName.setText(bankName);
			ivBankIcon.setImageResource(SelectBankActivity.Image[position]);
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		// jsonString is not read; reaching this method is taken as a submitted request, and
		// refresh_my_money is broadcast before the screen closes.
		dismissLoading();
		showToast("提现申请已提交");
		sendBroadcast(new Intent("refresh_my_money"));
		finish();
		AnimUtil.pushRightInAndOut(this);
	}
}
