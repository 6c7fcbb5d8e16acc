/*
 * Pages through image fragments. URLs from the intent feed an ImageDetailPagerAdapter on a
 * HackyViewPager, a TextView holds the page indicator, and a PageChangeListener built with this
 * activity receives page changes. The start page comes from the intent's image_index, defaulting
 * to 0, and a saved position replaces it after recreation. Back finishes the activity and then
 * plays the exit animation.
 */
package com.torriren.doctor.framework.support.lookpicksure;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.view.HackyViewPager;

import java.util.ArrayList;

public class SFC_ImagePagerActivity extends FragmentActivity {
	private static final String STATE_POSITION = "STATE_POSITION";
	HackyViewPager viewPager;
	TextView indicatorText;
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_look_detail_pager);

		position = getIntent().getIntExtra("image_index",0);
		ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");
		ArrayList<String> thumbUrls = getIntent().getStringArrayListExtra("image_thumbs");
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		ImageDetailPagerAdapter adapter = new ImageDetailPagerAdapter(
				this, getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(adapter);

		indicatorText = (TextView) findViewById(R.id.indicator);

		// The indicator starts as page 1 of the adapter's count; with 5 URLs the format string
		// receives 1 and 5.
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		indicatorText.setText(text);

		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// Checked before setCurrentItem, so a restored position takes precedence over the intent's
		// image_index.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(STATE_POSITION);
		}

		viewPager.setCurrentItem(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ActivityTransition.playExitAnim(this);
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
