/*
 * Builds a three-column grid of the JPEG and PNG files under the public DCIM and Pictures folders
 * and reports taps to the host activity. The selection starts from the "default_result" argument
 * and is kept in selected, which the adapter also shows as checked. In mode 1, taps toggle checks
 * up to max_select_count; in any other mode a tap reports a single pick.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.torriren.doctor.adapter.sugarfriend.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 手机相册(DCIM、Pictures 目录下的图片，新的在前)的选图网格；select_count_mode 1 多选(最多 max_select_count 张)，0 单选。
 * 选择的结果交给宿主界面(ImageSelectCallback)
 */
public class MultiImageSelectorFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final List<String> images = new ArrayList<String>();
	private ArrayList<String> selected;
	private ImageGridAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments must carry "default_result"; the list is copied so that toggling does not
		// change the argument list.
		selected = new ArrayList<String>(getArguments().getStringArrayList("default_result"));
		for (String type : new String[] { Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES }) {
			File[] files = Environment.getExternalStoragePublicDirectory(type).listFiles();
			// A missing or unreadable folder gives a null array and is treated as empty.
			List<File> sorted = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
			for (int i = 0; i < sorted.size(); i++) { // 子目录(如 DCIM/Camera，不含 .thumbnails 等隐藏目录)里的也列出
				File[] inner = sorted.get(i).listFiles();
				if (inner != null && !sorted.get(i).isHidden()) {
					// Entries appended here are visited later in the same loop, so every nested
					// level is walked, except the contents of hidden folders.
					sorted.addAll(Arrays.asList(inner));
				}
			}
			// Sorting is done per root folder, so all DCIM images come before all Pictures images,
			// and each group is newest first.
			Collections.sort(sorted, new Comparator<File>() {
				public int compare(File a, File b) {
					return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
				}
			});
			for (File f : sorted) {
				// The match is case-insensitive and covers the whole name: "IMG_1.JPG" passes,
				// while "a.gif" and a bare ".png" do not.
				if (f.getName().matches("(?i).+\\.(jpg|jpeg|png)")) {
					images.add(f.getAbsolutePath());
				}
			}
		}
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		adapter = new ImageGridAdapter(getActivity(), images);
		adapter.setChecked(selected);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The host activity must implement ImageSelectCallback, or this cast fails.
		ImageSelectCallback host = (ImageSelectCallback) getActivity();
		String path = images.get(position);
		if (getArguments().getInt("select_count_mode") != 1) {
			host.onSingleSelected(path);
		} else if (selected.remove(path)) {
			host.onImageUnchecked(path);
		} else if (selected.size() >= getArguments().getInt("max_select_count")) {
			Toast.makeText(getActivity(), "最多选择" + selected.size() + "张图片", Toast.LENGTH_SHORT).show();
		} else {
			selected.add(path);
			host.onImageChecked(path);
		}
		// Redraws the grid so the check marks follow selected.
		adapter.notifyDataSetChanged();
	}
}
