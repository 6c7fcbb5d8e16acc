/*
 * Sets the text of one TextView inside a list row and returns that view, so callers can chain a
 * click listener or visibility change.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.view.View;
import android.widget.TextView;

/**
 * 列表行的小帮手
 */
final class AdapterViews {

	private AdapterViews() {
	}

	static TextView setText(View row, int id, CharSequence text) {
		TextView view = (TextView) row.findViewById(id);
		view.setText(text);
		return view;
	}
}
