/*
 * Pages the expression grids, one prepared View per page, with all paging handled by
 * LoadingViewPagerAdapter.
 */
package com.torriren.doctor.chat.adapter;

import android.view.View;

import com.torriren.doctor.adapter.LoadingViewPagerAdapter;

import java.util.List;

/**
 * 表情的各页：同引导页，每页一个View
 */
public class ExpressionPagerAdapter extends LoadingViewPagerAdapter {

	public ExpressionPagerAdapter(List<View> views) {
		super(views);
	}
}
