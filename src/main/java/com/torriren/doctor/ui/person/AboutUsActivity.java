/*
 * Shows the about page with a full-width image whose height is 37.5% of the screen height kept in
 * the "common" preferences; the left title arrow finishes it with a slide-right animation.
 */
package com.torriren.doctor.ui.person;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.utils.AnimUtil;

/**
 * 
 * <p>关于我们</p>
 */
public class AboutUsActivity extends BaseActivity {

	private LinearLayout.LayoutParams lp;
	private ImageView img;
	private int width;
	private int height;
	private ViewGroup.MarginLayoutParams mp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_about_us_layout);
		setViews();
		
	}

	@Override
	protected void initVariable() {
		SharedPreferences sp = getSharedPreferences("common", Context.MODE_PRIVATE);
		// Falls back to 480x800 when no size was stored.
		width = sp.getInt("width", 480);
		height = sp.getInt("height", 800);
		Log.e("", width+"");
	}

	@Override
	protected void setTitleViews() {
		titleText.setText("关于我们");
		titleIvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void setViews() {
		img = (ImageView) findViewById(R.id.activity_about_img);
		// Height is truncated to an int: with the 800 default, 800 × 0.375 = 300 px.
		mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height*0.375));
		lp = new LinearLayout.LayoutParams(mp);
		img.setLayoutParams(lp);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
		break;

		default:
		break;
		}
	}

}
