/*
 * Shows a dialog with a title and an editable link field, prefilled either from plain text on the
 * system clipboard or from the content passed in. The three-argument constructor keeps the Handler
 * on the instance and puts the title and content into the arguments Bundle. onCreate reads them
 * back and closes the dialog when there is no Handler, which is the case after the framework
 * rebuilds the fragment through the empty constructor. onCreateView styles the window and calls
 * initViews, which fills the views and passes this fragment to three click listener objects.
 */
package com.torriren.doctor.view.sugarfriend;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.R;

/**
 * Lint is silenced because the fragment has a constructor with parameters; after recreation only
 * the argument Bundle comes back, not the Handler.
 */
@SuppressLint("ValidFragment")
public class AddArticlesLinkDialogFragment extends DialogFragment {

	/**
	 * Set only by the three-argument constructor, so it is null in a fragment the framework
	 * recreated.
	 */
	Handler handler;
	String title;
	private String content;
	EditText linkEditText;
	private TextView titleView;
	private ClipboardManager clipboardManager = null;

	/**
	 * Used when the framework recreates the fragment; the saved arguments are restored, but
	 * handler stays null, so onCreate dismisses it.
	 */
	public AddArticlesLinkDialogFragment() {
	}

	public AddArticlesLinkDialogFragment(Handler handler, String title,
										 String content) {
		super();

		this.handler = handler;

		// Title and content travel in the arguments so they outlive recreation, unlike the Handler
		// field.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("content", content);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getArguments().getString("title");
		content = getArguments().getString("content");
		if (handler == null) {// 界面重建后没有原来的 handler，链接交不出去
			dismiss();
		}

		// setStyle has to run here, before the dialog itself is built, or the theme would not
		// apply.
		setStyle(DialogFragment.STYLE_NORMAL,
				android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the link field stays
		// in view.
		getDialog()
				.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		View rootView = inflater.inflate(R.layout.dialog_addarticleslink, null);
		initViews(rootView);

		return rootView;
	}

	private void initViews(View rootView) {
		linkEditText = (EditText) rootView.findViewById(R.id.activity_addarticleslink_linktxt);
		titleView = (TextView) rootView.findViewById(R.id.activity_addarticleslink_linktxttitle);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		// Only the add-link title ("添加链接", "Add link") reads the clipboard; any other title shows
		// the content passed in instead.
		if (title.equals("添加链接")) {

			// 获取剪贴板管理器
			if (clipboardManager == null) {
				// Fetched once and kept in the field for later calls.
				clipboardManager = (ClipboardManager) getActivity().getSystemService(
						Context.CLIPBOARD_SERVICE);
			}

			// 判断是否存在数据
			if (clipboardManager.hasPrimaryClip()) {
				// 判断数据类型是否为文本
				if (clipboardManager.getPrimaryClipDescription().hasMimeType(
						ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					// 此处获取到剪贴板中的text内容
					ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
					// Only the first clip item is used; a text-typed item can still return null
					// text, and then the field is cleared.
					if (item.getText() == null) {
						linkEditText.setText("");
					} else {
						linkEditText.setText(item.getText().toString());
					}
				} else {
					linkEditText.setText("");
				}
			} else {
				linkEditText.setText("");
			}

		} else {
			linkEditText.setText(content);
		}

		// Cancel, confirm and the outer layout each get a listener object holding this fragment.
		rootView.findViewById(R.id.activity_addarticleslink_cancle).setOnClickListener(new CancelClickListener(this));
		rootView.findViewById(R.id.activity_addarticleslink_yes).setOnClickListener(new ConfirmClickListener(this));
		rootView.findViewById(R.id.activity_addarticleslink_layout).setOnClickListener(new AddLinkLayoutClickListener(this));
	}
}
