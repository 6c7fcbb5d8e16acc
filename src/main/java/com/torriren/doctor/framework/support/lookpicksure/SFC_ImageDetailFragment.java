/*
 * Fragment that shows one zoomable image. newInstance stores the URL under "url" in the arguments,
 * and onCreate reads it back. onCreateView inflates the layout and wraps the ImageView in an
 * ImageZoomAttacher with a tap listener. onActivityCreated then starts the ImageLoader download
 * with a listener that receives this fragment.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torriren.doctor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SFC_ImageDetailFragment extends Fragment {
	private String imageUrl;
	private ImageView imageView;
	ImageZoomAttacher zoomAttacher;
	ProgressBar progressBar;

	public static SFC_ImageDetailFragment newInstance(String imageUrl) {
		final SFC_ImageDetailFragment f = new SFC_ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments imageUrl stays null, and that null is what displayImage receives
		// later.
		imageUrl = getArguments() != null ? getArguments().getString("url")
				: null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		zoomAttacher = new ImageZoomAttacher(imageView);
		zoomAttacher.setZoomTapListener(new DetailImageTapListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so imageView and progressBar are already bound when loading
		// begins.
		ImageLoader.getInstance().displayImage(imageUrl, imageView, new DetailImageLoadingListener(this));
	}

}
