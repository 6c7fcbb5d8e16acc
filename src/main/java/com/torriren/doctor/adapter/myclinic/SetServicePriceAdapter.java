/*
 * Editable rows for a list of service beans: price and cycle length are typed into EditTexts and
 * written back into the row's bean as the user types, so the list itself holds the current values.
 * Taps on the unit or delete label are not handled here; they go to the activity listener with the
 * adapter's type, the row position and the action text 周期 or 删除.
 */
package com.torriren.doctor.adapter.myclinic;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.myclinic.ServiceListBean;
import com.torriren.doctor.utils.ListViewPassValuetoActivityListener;

import java.util.List;

/**
 * 服务设置列表适配器：每行价格、周期和周期单位；点单位选周期("周期")，点删除去掉该行("删除")
 * type 1 私人医生，2 图文咨询
 */
public class SetServicePriceAdapter extends BaseAdapter {
	private List<ServiceListBean> list;
	private int type;
	private LayoutInflater mInflater;
	/**
	 * Must be set before any unit or delete tap, because both click handlers call it.
	 */
	private ListViewPassValuetoActivityListener activityListener;

	public SetServicePriceAdapter(Context context, List<ServiceListBean> list, int type) {
		this.list = list;
		this.type = type;
		mInflater = LayoutInflater.from(context);
	}

	public void setListViewPassValuetoActivityListener(ListViewPassValuetoActivityListener mListener) {
		this.activityListener = mListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so each EditText
		// carries exactly one watcher, bound to the bean now at this position.
		convertView = mInflater.inflate(R.layout.adapter_set_service_price_layout, null);
		// The values are set before the watchers are attached, so filling the row does not write
		// back into the bean.
		ServiceListBean bean = list.get(position);
		((EditText) convertView.findViewById(R.id.adapter_set_service_price_edt_price)).setText(bean.getPrice() + "");
		((EditText) convertView.findViewById(R.id.adapter_set_service_price_edt_cycle)).setText(bean.getTimeLength() + "");
		((EditText) convertView.findViewById(R.id.adapter_set_service_price_edt_price)).addTextChangedListener(new NumberWatcher(bean, true));
		((EditText) convertView.findViewById(R.id.adapter_set_service_price_edt_cycle)).addTextChangedListener(new NumberWatcher(bean, false));
		TextView tvUnit = (TextView) convertView.findViewById(R.id.adapter_set_service_price_tv_cycle_unit);
		tvUnit.setText(bean.getPeriodUnitsStr());
		tvUnit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's position at build time is passed, and the activity decides what the
				// tap does.
				activityListener.doPassActionListener(null, type, position, "周期");
			}
		});
		convertView.findViewById(R.id.adapter_set_service_price_tv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activityListener.doPassActionListener(null, type, position, "删除");
			}
		});
		return convertView;
	}

	/** 输入的价格(price 为 true)或周期写回该行，重画时还在；空为 0，不是数字时不写 */
	private static class NumberWatcher implements TextWatcher {
		private ServiceListBean bean;
		private boolean price;

		NumberWatcher(ServiceListBean bean, boolean price) {
			this.bean = bean;
			this.price = price;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A cleared field counts as 0.
			String value = TextUtils.isEmpty(s) ? "0" : s.toString();
			// Accepts one to nine digits only, so the largest value is 999,999,999, below
			// Integer.MAX_VALUE, and valueOf cannot overflow. Input such as "12a", "9.5", a minus
			// sign or ten digits leaves the bean unchanged, while "0123" stores 123.
			if (!value.matches("\\d{1,9}")) {
				return;
			}
			if (price) {
				bean.setPrice(Integer.valueOf(value));
			} else {
				bean.setTimeLength(Integer.valueOf(value));
			}
		}
	}
}
