/*
 * Vertical LinearLayout with a clickable text header above a content view made by the subclass.
 * Clicking the header disables it and calls onRefresh; onRefreshComplete re-enables it so the next
 * click works.
 */
package com.torriren.doctor.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的容器：上面是“上次更新”的提示(可下拉时显示，点它刷新；没有下拉手势)，下面是可刷新的控件
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements View.OnClickListener {
	private final T refreshableView;
	private final TextView header;
	private OnRefreshListener<T> listener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		addView(header);
		header.setOnClickListener(this);
		// createRefreshableView runs inside this constructor, before subclass fields are
		// initialised, so it must not depend on them.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** 不能下拉时不显示提示 */
	public void setPullEnabled(boolean enabled) {
		header.setVisibility(enabled ? VISIBLE : GONE);
	}

	public void setLastUpdatedLabel(String label) {
		header.setText("上次更新：" + label);
	}

	/** 刷新结束，可以再刷新 */
	public void onRefreshComplete() {
		header.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Disabling first makes repeat clicks during a refresh do nothing. With no listener
			// the click does nothing and the header stays enabled.
			header.setEnabled(false);
			listener.onRefresh(this);
		}
	}
}
