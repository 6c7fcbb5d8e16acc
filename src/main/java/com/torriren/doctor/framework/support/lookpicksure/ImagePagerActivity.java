/*
 * Shows a full-screen image pager built from intent extras. The start index, the thumbnail size
 * and the thumbnail screen positions are read along with two URL lists, one for thumbnails and one
 * for full images, and all of them go to an ImagePagerView placed in the layout_content container.
 * The thumbnail positions and size are handed over after the images are set. The back key goes to
 * the pager's close() instead of the default handling.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.view.DensityUtils;

public class ImagePagerActivity extends BaseActivity {
	private ImagePagerView pagerView;
	private int imageIndex = 1;
	private int thumbWidth;
	private int thumbHeight;
	private int[] locations;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepager_layout);
		if (savedInstanceState != null) {
			// A saved position replaces the intent index before initViews passes imageIndex to
			// setImages, so a recreated screen opens on the page last shown.
			imageIndex = savedInstanceState.getInt("STATE_POSITION");
		}
		initViews();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", pagerView.getCurrentPosition());
	}

	@Override
	protected void readIntentExtras() {
		imageIndex = getIntent().getIntExtra("image_index", 1);
		thumbWidth = getIntent().getIntExtra("width",
				DensityUtils.dp2px(context, 50f));
		thumbHeight = getIntent().getIntExtra("height",
						DensityUtils.dp2px(context, 50f));
		locations = getIntent().getIntArrayExtra("locations");
	}

	@Override
	protected void initTitleBar() {
		// DO NOTHING
	}

	@Override
	protected void initViews() {
		pagerView = new ImagePagerView(context);
		pagerView.setShowIndicator(getIntent().getBooleanExtra("isShowIndicator", true));
		LinearLayout content = (LinearLayout) findViewById(R.id.layout_content);
		content.addView(pagerView.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pagerView.setImages(
				getIntent().getStringArrayListExtra("image_thumb_urls"),
				getIntent().getStringArrayListExtra("image_urls"),
				imageIndex);
		pagerView.setThumbLocations(locations, thumbWidth, thumbHeight);
	}

	@Override
	protected void onViewClicked(int viewId) {
		// DO NOTHING
	}

	@Override
	protected void loadData() {
		// DO NOTHING
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pagerView.close();
			// For back, super.onKeyDown is skipped, so closing is left to ImagePagerView.close().
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
