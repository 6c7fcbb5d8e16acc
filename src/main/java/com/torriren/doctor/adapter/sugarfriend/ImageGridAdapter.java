/*
 * Shows a grid of images, each cell a cropped ImageView loaded through ImageLoader from a path
 * passed through ImageOptions.uri. An optional checked list marks cells by dimming those whose
 * string is in it.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torriren.doctor.utils.ImageOptions;

import java.util.List;

/**
 * 图片网格：网址或本地路径；选中的图片半透明
 */
public class ImageGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> images;
	/**
	 * Null means nothing is marked; stored by reference, so later changes to it show on the next
	 * redraw.
	 */
	private List<String> checked;

	public ImageGridAdapter(Context context, List<String> images) {
		this.context = context;
		this.images = images;
	}

	public void setChecked(List<String> checked) {
		this.checked = checked;
	}

	@Override
	public int getCount() {
		// A null image list gives an empty grid, not an exception.
		return images == null ? 0 : images.size();
	}

	@Override
	public String getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 网格的一格 */
	protected ImageView cell(View convertView) {
		ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
		// Each cell is full column width and a fixed 200 pixels high, with CENTER_CROP filling it.
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = cell(convertView);
		String image = getItem(position);
		ImageLoader.getInstance().displayImage(ImageOptions.uri(image), view, ImageOptions.getDefaultOptions());
		// Matched by string equality: a cell whose path is in checked is drawn at half opacity,
		// and any other cell is reset to full opacity.
		view.setAlpha(checked != null && checked.contains(image) ? 0.5f : 1f);
		return view;
	}
}
