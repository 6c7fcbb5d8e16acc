/*
 * Grid that measures itself to the height of all its rows and reports scroll position to a
 * ScrollStateListener: reaching the last item, going idle while there, and content not filling the
 * view.
 */
package com.torriren.doctor.view.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class ScrollGridView extends GridView implements AbsListView.OnScrollListener {
	private boolean isAtBottom = false;
	private int lastFirstVisible = 0;
	private Context context;
	private ScrollStateListener scrollListener;

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOnScrollListener(this);
	}

	public void setScrollStateListener(ScrollStateListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 keeps the size within the bits a measure spec leaves after its two mode
		// bits; with AT_MOST the grid takes as much height as its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 敬请注意：这仅仅代表滚到最底部了，并不表示拉到最底部，或正在惯性滚动
	 */
	public void onReachBottom() {
		isAtBottom = true;
		if (scrollListener != null) {
			scrollListener.onReachBottom();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (isAtBottom && scrollListener != null) {
				scrollListener.onIdleAtBottom();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (totalItemCount > visibleItemCount) {
			// Acting only when the first visible position changes keeps repeated callbacks at the
			// same spot from calling onReachBottom again.
			if (lastFirstVisible != firstVisibleItem) {
				lastFirstVisible = firstVisibleItem;
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					onReachBottom();
				} else {
					isAtBottom = false;
				}
			}
		} else {
			// Called on every scroll callback while all items fit, not just once.
			if (scrollListener != null) {
				scrollListener.onContentShorter();
			}
		}
	}
}
