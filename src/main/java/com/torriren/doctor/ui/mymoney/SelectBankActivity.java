package com.torriren.doctor.ui.mymoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mymoney.BankListAdapter;
import com.torriren.doctor.utils.AnimUtil;

public class SelectBankActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView lvContent;
	private BankListAdapter adapter;
	static Integer[] Image = {
			R.drawable.ic_bank_zgyh_icon,R.drawable.ic_bank_gsyh_icon,R.drawable.ic_bank_jsyh_icon
            ,R.drawable.ic_bank_nyyh_icon,R.drawable.ic_bank_zsyh_icon,R.drawable.ic_bank_jtyh_icon
            ,R.drawable.ic_bank_gfyh_icon,R.drawable.ic_bank_zxyh_icon,R.drawable.ic_bank_xyyh_icon,
            R.drawable.ic_bank_msyh_icon,R.drawable.ic_bank_pfyh_icon,R.drawable.ic_bank_gdyh_icon,R.drawable.ic_bank_hxyh_icon
};
    static String[] banksName={"中国银行","工商银行","建设银行","农业银行","招商银行","交通银行","广发银行","中信银行","兴业银行","民生银行","浦发银行","光大银行","华夏银行"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_select_bank_layout);
		setViews();
	}


	@Override
	protected void initVariable() {
		adapter=new BankListAdapter(getApplicationContext(), Image, banksName);
		
	}

	@Override
	protected void setTitleViews() {
		titleText.setText("发卡银行");
	}

	@Override
	protected void setViews() {
		lvContent=(ListView) findViewById(R.id.activity_select_bank_lv);
		lvContent.setAdapter(adapter);
		lvContent.setOnItemClickListener(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();  
		data.putExtra("position", position);  
        setResult(RESULT_OK, data);  
        finish();  
	}
}
