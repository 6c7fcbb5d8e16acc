/*
 * Shows a centered modal dialog with a title, a looping single-column NumberPicker and OK/Cancel
 * buttons, and passes the chosen string to an OnDateSetListener when OK is pressed. The
 * constructor builds and shows the dialog in one step. The picker reports each settled value
 * through onDataSet, which stores it in selected. onClick reads that value, falling back to the
 * entry first centered if the user never scrolled.
 */
package com.torriren.doctor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torriren.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class DatePickerForCheckNameDialog implements
		NumberPicker.OnDataSetChangeListener, View.OnClickListener {

	private List<String> list = new ArrayList<String>();
	private Dialog dialog;
	private TextView tvTitleName;
	private Button btnOK;
	private Button btnCancel;
	private NumberPicker numberPicker;
	private OnDateSetListener dateSetListener;
	private String selected;
	private String title;
	private int width;
	/**
	 * Nine back-to-back copies of list; this is the data the picker actually scrolls through.
	 */
	private List<String> allList;
	public DatePickerForCheckNameDialog(Context context, int width,String name,
			List<String> list, OnDateSetListener dateSetListener) {

		this.dateSetListener = dateSetListener;
		this.title = name;
		this.list = list;
		this.width = width;
		prepareDialog(context);
	}

	private void prepareDialog(Context context) {

		dialog = new Dialog(context, R.style.CustomDialogStyle);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_prompt_roll_layout, null);

		numberPicker = (NumberPicker) layout.findViewById(R.id.numberpicker_month);
		allList = new ArrayList<String>();
		// repeat the entries so the picker can scroll in a loop
		for (int i = 0; i < 9; i ++) {
			allList.addAll(list);
		}
		numberPicker.setOnDataChangeListener(this);
		numberPicker.setList(allList);
		// Puts position list.size()-2 in the top row, so the centered row shows
		// allList.get(list.size()-1). With 5 entries the top row is index 3 and the center shows
		// index 4, the last entry of the first copy.
		numberPicker.setSelection(list.size()-2);

		tvTitleName = (TextView) layout.findViewById(R.id.dialog_prompt_tv_title);
		btnOK = (Button) layout.findViewById(R.id.dialog_prompt_btn_ok);
		btnCancel = (Button) layout.findViewById(R.id.dialog_prompt_btn_cancel);

		tvTitleName.setText(title);
		btnOK.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		dialog.setContentView(layout);

		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams wml = window.getAttributes();
		wml.height = LayoutParams.WRAP_CONTENT;
		wml.gravity = Gravity.CENTER;
		wml.width = width;
		// Outside taps do not close it, so only the two buttons dismiss the dialog.
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();

	}

	@Override
	public void onDataSet(View view, String data) {
		switch (view.getId()) {
		case R.id.numberpicker_month:
			selected = data;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.dialog_prompt_btn_ok:
			if (dateSetListener != null) {
				if (selected == null) {
					// This is the index the picker centered at setup (list.size()-2 plus one), so
					// pressing OK without scrolling returns the entry that was on screen.
					selected = allList.get((list.size()-2) + 1);
				}
				dateSetListener.onDateSet(selected);
			}
			dialog.dismiss();
			break;
		case R.id.dialog_prompt_btn_cancel:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择结果监听器
	 */
	public interface OnDateSetListener {

		void onDateSet(String data);

	}

}
