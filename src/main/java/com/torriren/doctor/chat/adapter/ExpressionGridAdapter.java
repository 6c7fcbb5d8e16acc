/*
 * Shows a grid of expression images and edits text with them. Each grid item name is looked up as
 * a drawable resource, and the static input method turns a chosen name into a bracketed token at
 * the cursor, or deletes one token or character before it.
 */
package com.torriren.doctor.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

/**
 * 一页表情：名字为 ee_1… 的图片(没有图时是空白)，最后一个 delete_expression 是删除键
 */
public class ExpressionGridAdapter extends ArrayAdapter<String> {

	public ExpressionGridAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
		// Each cell fills its column width and is 80 pixels tall.
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
		// getIdentifier resolves the item name to a drawable id in this package, so the list must
		// hold resource names, not file paths.
		view.setImageResource(getContext().getResources().getIdentifier(getItem(position), "drawable", getContext().getPackageName()));
		return view;
	}

	/** 在光标处输入表情 name；delete_expression 删掉光标前的一个表情或字 */
	public static void input(EditText edit, String name) {
		int start = edit.getSelectionStart();
		if (!"delete_expression".equals(name)) {
			// The inserted text is the name in square brackets, e.g. ee_1 becomes "[ee_1]".
			edit.getText().insert(start, "[" + name + "]");
		} else if (start > 0) {
			String before = edit.getText().subSequence(0, start).toString();
			int open = before.lastIndexOf('[');
			// If the text before the cursor ends with "]", the whole bracketed token is removed,
			// e.g. "ab[ee_1]" with the cursor at 8 deletes from 2 to 8. Otherwise one character is
			// removed, e.g. "abc" with the cursor at 3 deletes from 2 to 3.
			int from = before.endsWith("]") && open >= 0 ? open : start - 1;
			edit.getText().delete(from, start);
		}
	}
}
