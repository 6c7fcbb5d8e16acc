/*
 * Presents the business card application form as a single list row bound to one
 * PersonInformationBean. Text fields write their trimmed contents back into that bean as they
 * change, the receiver address is picked in another activity started for a result, and the apply
 * button hands off to the hosting activity's checkCardInfo. setCardInfo must come before the list
 * can show a row, and setApplyState controls whether the button is enabled and what tip is shown.
 */
package com.torriren.doctor.adapter.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.ui.person.PersonalApplyBusinessCardActivity;
import com.torriren.doctor.ui.person.PersonalApplyBusinessCardChooseAddressActivity;

/**
 * 名片申请表(一行)：编辑的内容写回名片信息；收件地址另选，申请按钮按能否申请启用
 */
public class BusinessCardAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Order matters: getView's values array and the watcher's switch follow this order, and the
	 * last id falls to the switch's default case.
	 */
	private static final int[] FIELDS = { R.id.item_business_card_edt_name, R.id.item_business_card_edt_education,
			R.id.item_business_card_edt_hospital, R.id.item_business_card_edt_division,
			R.id.item_business_card_edt_hospital_address, R.id.item_business_card_edt_receiver_phone };
	private Context context;
	private PersonInformationBean cardInfo;
	/**
	 * false until setApplyState is called, so the button starts disabled.
	 */
	private boolean canApply;
	private String applyTip;

	public BusinessCardAdapter(Context context) {
		this.context = context;
	}

	public void setCardInfo(PersonInformationBean cardInfo) {
		this.cardInfo = cardInfo;
	}

	public PersonInformationBean getCardInfo() {
		return cardInfo;
	}

	/** 能否申请；不能时tip说明还要等多久 */
	public void setApplyState(boolean canApply, String tip) {
		this.canApply = canApply;
		this.applyTip = tip;
	}

	@Override
	public int getCount() {
		// Zero rows until card info is set, so getView never runs with a null bean.
		return cardInfo == null ? 0 : 1;
	}

	@Override
	public Object getItem(int position) {
		return cardInfo;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_business_card_layout, parent, false);
			// Watchers are added only when the view is first inflated, so a recycled row does not
			// gather extra ones.
			for (int id : FIELDS) {
				((TextView) convertView.findViewById(id)).addTextChangedListener(new FieldWatcher(id));
			}
			convertView.findViewById(R.id.item_business_card_tv_receiver_address).setOnClickListener(this);
			convertView.findViewById(R.id.item_business_card_btn_apply).setOnClickListener(this);
		}
		String[] values = { cardInfo.getName(), cardInfo.getEducation(), cardInfo.getHospital(), cardInfo.getDivision(),
				cardInfo.getAddress(), cardInfo.getReceiver_phone() };
		// setText fires the watchers, which write each value back trimmed, so binding can turn
		// untrimmed values in the bean into trimmed ones and a null field into an empty string.
		for (int i = 0; i < FIELDS.length; i++) {
			((TextView) convertView.findViewById(FIELDS[i])).setText(values[i]);
		}
		((TextView) convertView.findViewById(R.id.item_business_card_tv_receiver_address)).setText(cardInfo.getReceiver_address());
		((TextView) convertView.findViewById(R.id.item_business_card_tv_tip)).setText(applyTip);
		// Enabled only when setApplyState allowed it.
		convertView.findViewById(R.id.item_business_card_btn_apply).setEnabled(canApply);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only the apply button and the address view use this listener, so any other id is the
		// address view; context must be a PersonalApplyBusinessCardActivity for this cast.
		if (v.getId() == R.id.item_business_card_btn_apply) {
			((PersonalApplyBusinessCardActivity) context).checkCardInfo();
			return;
		}
		// 选收件地址：已有的地址分成地区和详细地址带过去
		Intent intent = new Intent(context, PersonalApplyBusinessCardChooseAddressActivity.class);
		// context must be an Activity; the chosen address returns to it with request code 0.
		String address = cardInfo.getReceiver_address();
		// Split at the first space: "A B C" sends area "A" and area_detail "B C"; an address
		// without a space sends neither extra.
		if (!TextUtils.isEmpty(address) && address.contains(" ")) {
			intent.putExtra("area", address.substring(0, address.indexOf(' ')));
			intent.putExtra("area_detail", address.substring(address.indexOf(' ') + 1));
		}
		((Activity) context).startActivityForResult(intent, 0);
	}

	/** 输入框的内容写回名片信息 */
	private class FieldWatcher implements TextWatcher {
		private int id;

		FieldWatcher(int id) {
			this.id = id;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Trimmed, so leading and trailing spaces never reach the bean.
			String value = s.toString().trim();
			switch (id) {
			case R.id.item_business_card_edt_name:
				cardInfo.setName(value);
				break;
			case R.id.item_business_card_edt_education:
				cardInfo.setEducation(value);
				break;
			case R.id.item_business_card_edt_hospital:
				cardInfo.setHospital(value);
				break;
			case R.id.item_business_card_edt_division:
				cardInfo.setDivision(value);
				break;
			case R.id.item_business_card_edt_hospital_address:
				cardInfo.setAddress(value);
				break;
			// Receiver phone, the only id in FIELDS left after the cases above.
			default:
				cardInfo.setReceiver_phone(value);
				break;
			}
		}
	}
}
