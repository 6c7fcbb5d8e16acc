/*
 * Extends the image grid with one trailing "add" cell while fewer than nine images are chosen.
 * Image cells are drawn by ImageGridAdapter; the add cell is a TextView built here.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.ui.sugarfriend.DoctorFriendPublishArticlesActivity;

import java.util.ArrayList;

/**
 * 发表页选好的图片；不满 9 张时最后一格是“添加”
 */
public class PublishImageAdapter extends ImageGridAdapter {
	private final ArrayList<String> images;

	public PublishImageAdapter(DoctorFriendPublishArticlesActivity activity, ArrayList<String> images) {
		super(activity, images);
		this.images = images;
	}

	@Override
	public int getCount() {
		// 3 images give 4 cells (the last is "add"); 9 images give 9 cells and no add cell.
		return images.size() < 9 ? images.size() + 1 : images.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < images.size()) {
			// convertView is dropped because a recycled view may be the add TextView, which cell()
			// would try to cast to ImageView.
			return super.getView(position, null, parent);
		}
		// The add cell is built new each time and has the same 200-pixel height as the image
		// cells.
		TextView add = new TextView(parent.getContext());
		add.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		add.setGravity(Gravity.CENTER);
		add.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_add_patient_icon, 0, 0);
		add.setText("添加图片");
		return add;
	}
}
