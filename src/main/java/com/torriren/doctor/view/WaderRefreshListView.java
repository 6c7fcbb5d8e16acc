/*
 * ListView that calls onRefresh when a touch starts while the first row is visible and is released
 * more than 80dp lower. The refreshing flag blocks further calls until onRefreshComplete. Every
 * event still reaches normal list scrolling.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 下拉刷新的列表：在顶部下拉超过一定距离松手时刷新，刷新完成后调用onRefreshComplete()
 */
public class WaderRefreshListView extends ListView {
	private OnRefreshListener refreshListener;
	/** 开始下拉的位置，-1表示不在顶部 */
	private float startY = -1;
	private boolean refreshing;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public WaderRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float pulled = ev.getY() - startY;
			// The threshold is 80dp in pixels, e.g. 240 at density 3. A touch that began away from
			// the top leaves startY at -1 and never qualifies.
			if (startY >= 0 && pulled > 80 * getResources().getDisplayMetrics().density && !refreshing
					&& refreshListener != null) {
				refreshing = true;
				refreshListener.onRefresh();
			}
			startY = -1;
		}
		return super.onTouchEvent(ev);
	}
}
