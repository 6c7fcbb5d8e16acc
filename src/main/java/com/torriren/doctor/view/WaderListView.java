/*
 * ListView with an empty header and an optional loading footer. initLoadingViews, or any of its
 * three aliases, inflates the footer, adds it and starts it hidden. showFooterView then switches
 * the footer's progress bar and text by state, and does nothing until a footer exists.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带有底部加载状态的列表；第0项是一个空的头部，所以点击位置要减一
 */
public class WaderListView extends ListView {
	/** 底部状态：加载中 */
	private static final int STATE_LOADING = 1;
	/** 底部状态：网络错误 */
	private static final int STATE_ERROR = 2;
	/** 底部状态：没有更多 */
	private static final int STATE_NO_MORE = 3;
	/** 底部状态：隐藏 */
	private static final int STATE_HIDDEN = 4;

	private View footerView;
	private View progressView;
	private TextView textView;

	public WaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The false flag keeps the header from being selected or clicked.
		addHeaderView(new View(context), null, false);
	}

	/**
	 * 设置底部的加载布局
	 * @param layoutId 布局
	 * @param progressId 布局中的进度条
	 * @param textId 布局中的文字
	 */
	public void initLoadingViews(int layoutId, int progressId, int textId) {
		footerView = View.inflate(getContext(), layoutId, null);
		progressView = footerView.findViewById(progressId);
		textView = (TextView) footerView.findViewById(textId);
		// Each call adds one more footer, so calling it twice leaves two footer views in the list.
		addFooterView(footerView, null, false);
		showFooterView(STATE_HIDDEN);
	}

	public void setLoadingFooter(int layoutId, int progressId, int textId) {
		initLoadingViews(layoutId, progressId, textId);
	}

	public void setLoadingLayout(int layoutId, int progressId, int textId) {
		initLoadingViews(layoutId, progressId, textId);
	}

	public void setLoadingView(int layoutId, int progressId, int textId) {
		initLoadingViews(layoutId, progressId, textId);
	}

	/**
	 * 设置底部状态：1 加载中，2 网络错误，3 没有更多，4 隐藏
	 */
	public void showFooterView(int state) {
		if (footerView == null) {
			return;
		}
		// ListView里GONE的footer仍占一行，所以只隐藏其中的控件
		progressView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		// The text hides only for STATE_HIDDEN. Any other value, including an unknown one such as
		// 5, hides the progress bar and leaves the text visible with whatever it said before.
		textView.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
		if (state == STATE_LOADING) {
			textView.setText("正在加载...");
		} else if (state == STATE_ERROR) {
			textView.setText("网络错误");
		} else if (state == STATE_NO_MORE) {
			textView.setText("没有更多数据了");
		}
	}

	public void setFooterState(int state) {
		showFooterView(state);
	}

	public void setLoadState(int state) {
		showFooterView(state);
	}

	/** 一页加载完成，收起底部 */
	public void onLoadComplete() {
		showFooterView(STATE_HIDDEN);
	}
}
