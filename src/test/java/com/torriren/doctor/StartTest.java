package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torriren.doctor.ui.person.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 开屏：引导页、按审核状态分流、版本更新 */
public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsGuideThenLogin() throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		ViewPager pager = (ViewPager) loading.findViewById(R.id.activity_loading_layout_mgll);
		assertEquals(4, pager.getAdapter().getCount());
		View jump = loading.findViewById(R.id.activity_loading_bt);
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, jump.getVisibility());
		jump.performClick();
		idleFor(2000);
		assertTrue(next(loading, LoginActivity.class) != null);
	}
}
