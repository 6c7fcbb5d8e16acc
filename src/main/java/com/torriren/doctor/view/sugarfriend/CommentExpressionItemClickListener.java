/*
 * Grid click handler for the comment dialog's emoji panel. It looks up the tapped item by position
 * in the grid adapter and hands it to ExpressionGridAdapter.input, which edits the comment field.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;
import android.widget.AdapterView;

import com.torriren.doctor.chat.adapter.ExpressionGridAdapter;

/**
 * 点表情：插入 [名字]，删除键删掉光标前一个字或表情
 */
class CommentExpressionItemClickListener implements AdapterView.OnItemClickListener {
	private final ShowpinglunDialogFragment dialog;
	private final ExpressionGridAdapter adapter;

	CommentExpressionItemClickListener(ShowpinglunDialogFragment dialog, ExpressionGridAdapter adapter) {
		this.dialog = dialog;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ExpressionGridAdapter.input(dialog.commentEdit, adapter.getItem(position));
	}
}
