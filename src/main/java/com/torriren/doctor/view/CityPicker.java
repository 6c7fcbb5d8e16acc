/*
 * A horizontal pair of NumberPickers over a fixed province table and a matching city table. The
 * province column decides which row of CITIES the city column shows, and getSelectedCity joins the
 * two current values.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 省、市两列滚动选择
 */
public class CityPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
	private static final String[] PROVINCES = { "北京市", "上海市", "广东省", "浙江省", "四川省" };
	/**
	 * Row i belongs to PROVINCES[i], so the two arrays must keep the same length and order.
	 */
	private static final String[][] CITIES = { { "东城区", "西城区", "朝阳区", "海淀区" }, { "黄浦区", "徐汇区", "浦东新区" },
			{ "广州市", "深圳市", "珠海市", "东莞市" }, { "杭州市", "宁波市", "温州市" }, { "成都市", "绵阳市", "宜宾市" } };
	private NumberPicker provincePicker, cityPicker;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		provincePicker = addPicker(PROVINCES);
		cityPicker = addPicker(CITIES[0]);
		provincePicker.setOnValueChangedListener(this);
	}

	private NumberPicker addPicker(String[] values) {
		NumberPicker picker = new NumberPicker(getContext());
		// The minimum stays at the default 0, so picker values are array indexes directly.
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	/** 换了省份：城市列换成该省的 */
	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		// The old displayed values are cleared before the range changes, because an array shorter
		// than the new range would be read past its end. For example, going from 上海市 with 3 cities
		// to 广东省 with 4.
		cityPicker.setDisplayedValues(null);
		cityPicker.setValue(0);
		cityPicker.setMaxValue(CITIES[newValue].length - 1);
		cityPicker.setDisplayedValues(CITIES[newValue]);
	}

	/** 选中的省市，如“广东省深圳市” */
	public String getSelectedCity() {
		int province = provincePicker.getValue();
		// Example: province 2 and city 1 give 广东省深圳市.
		return PROVINCES[province] + CITIES[province][cityPicker.getValue()];
	}
}
