/*
 * Lays out a pull-to-refresh header above the first list child and drives it from that list's
 * touch events. The header's height is measured on first layout and its top margin is set negative
 * to hide it; dragging down while the list is at its top moves the margin, and the status field
 * moves between pull, release, refreshing and done. Lifting the finger past the threshold calls
 * startRefresh and the listener; the owner must later call finishRefresh to hide the header again.
 */
package com.torriren.doctor.framework.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torriren.doctor.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的容器：顶部是隐藏的刷新头，里面的列表滑到顶部后继续下拉即可刷新
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
	/**
	 * Header states: being pulled but not yet far enough, far enough to refresh on release,
	 * refreshing, and idle.
	 */
	private static final int STATUS_PULL = 0;
	private static final int STATUS_RELEASE = 1;
	private static final int STATUS_REFRESHING = 2;
	private static final int STATUS_DONE = 3;

	private RefreshListener refreshListener;
	private View header;
	private ImageView indicator;
	private ProgressBar progress;
	private TextView hintText;
	private TextView timeText;
	private MarginLayoutParams headerParams;
	/** 刷新头隐藏时的topMargin */
	private int hideHeaderHeight;
	private AbsListView listView;
	/**
	 * Set once the header has been measured and the list found, so onLayout does that setup only
	 * once.
	 */
	private boolean loadOnce;
	/**
	 * True only while the list is scrolled to its top, which is when dragging moves the header.
	 */
	private boolean ableToPull;
	private int status = STATUS_DONE;
	private float yDown;
	private int touchSlop;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Inflated with attachToRoot false and added at index 0, so the header is always the first
		// child.
		header = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, this, false);
		indicator = (ImageView) header.findViewById(R.id.indicator);
		progress = (ProgressBar) header.findViewById(R.id.progress);
		hintText = (TextView) header.findViewById(R.id.refresh_hint);
		timeText = (TextView) header.findViewById(R.id.refresh_time);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		addView(header, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The header's height is only known after a layout pass, so setup waits for a layout where
		// it is positive.
		if (!loadOnce && header.getHeight() > 0) {
			// A 60 px header gives -60, placing it just above the visible area.
			hideHeaderHeight = -header.getHeight();
			headerParams = (MarginLayoutParams) header.getLayoutParams();
			// If startRefresh ran before this first layout, headerParams was still null and the
			// header was not moved; skipping the hide leaves it shown.
			if (status != STATUS_REFRESHING) {
				setHeaderTop(hideHeaderHeight);
			}
			// Starts at 1 to skip the header; only the first AbsListView child gets the touch
			// listener.
			for (int i = 1; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof AbsListView) {
					listView = (AbsListView) getChildAt(i);
					listView.setOnTouchListener(this);
					break;
				}
			}
			loadOnce = true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		checkAbleToPull(event);
		if (!ableToPull) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records the raw screen Y so the drag distance is measured from the press point.
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getRawY() - yDown);
			// Any move shorter than touchSlop, including any upward move, is left to the list.
			if (distance <= 0 && headerParams.topMargin <= hideHeaderHeight || distance < touchSlop) {
				return false;
			}
			if (status != STATUS_REFRESHING) {
				// The header moves half the finger distance. With a 60 px header, a 100 px drag
				// gives a margin of -10 (pull); a 140 px drag gives +10 (release).
				setHeaderTop(distance / 2 + hideHeaderHeight);
				status = headerParams.topMargin > 0 ? STATUS_RELEASE : STATUS_PULL;
			}
			break;
		// Covers ACTION_UP, ACTION_CANCEL and other actions: a release-state drag starts the
		// refresh, a pull-state drag is abandoned.
		default:
			if (status == STATUS_RELEASE) {
				startRefresh();
			} else if (status == STATUS_PULL) {
				finishRefresh();
			}
			break;
		}
		if (status == STATUS_PULL || status == STATUS_RELEASE) {
			updateHeader();
			// Consuming the event keeps the list from scrolling, and clearing pressed removes the
			// row highlight left by the drag.
			listView.setPressed(false);
			return true;
		}
		return false;
	}

	/** 列表滑到顶部时才允许下拉 */
	private void checkAbleToPull(MotionEvent event) {
		View firstChild = listView.getChildAt(0);
		// An empty list, or a first item at position 0 with its top at 0, counts as scrolled to
		// the top.
		if (firstChild == null || listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0) {
			if (!ableToPull) {
				// On first reaching the top, yDown is reset so the drag is measured from here and
				// not from an earlier press.
				yDown = event.getRawY();
			}
			ableToPull = true;
		} else {
			// Scrolling away from the top hides a partly pulled header, unless a refresh is
			// running.
			if (status != STATUS_REFRESHING && headerParams.topMargin != hideHeaderHeight) {
				setHeaderTop(hideHeaderHeight);
			}
			ableToPull = false;
		}
	}

	private void setHeaderTop(int top) {
		// Does nothing before the first measured layout, because headerParams is still null then.
		if (headerParams != null) {
			headerParams.topMargin = top;
			header.setLayoutParams(headerParams);
		}
	}

	private void updateHeader() {
		indicator.setVisibility(status == STATUS_REFRESHING ? View.GONE : View.VISIBLE);
		progress.setVisibility(status == STATUS_REFRESHING ? View.VISIBLE : View.GONE);
		// The arrow turns 180 degrees once the drag is far enough to refresh.
		indicator.setRotation(status == STATUS_RELEASE ? 180 : 0);
		if (status == STATUS_PULL) {
			hintText.setText("下拉可以刷新");
		} else if (status == STATUS_RELEASE) {
			hintText.setText("释放立即刷新");
		} else if (status == STATUS_REFRESHING) {
			hintText.setText("正在刷新...");
		}
	}

	/** 显示刷新头并通知监听者刷新 */
	public void startRefresh() {
		// Keeps a second call from notifying the listener again during a running refresh.
		if (status == STATUS_REFRESHING) {
			return;
		}
		status = STATUS_REFRESHING;
		// A top margin of 0 shows the whole header.
		setHeaderTop(0);
		updateHeader();
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	/** 刷新结束，收起刷新头 */
	public void finishRefresh() {
		if (status == STATUS_REFRESHING) {
			// The time label updates only when an actual refresh ends, not when an unfinished drag
			// is dropped.
			timeText.setText("上次更新：" + new SimpleDateFormat("HH:mm").format(new Date()));
		}
		status = STATUS_DONE;
		setHeaderTop(hideHeaderHeight);
	}

	/**
	 * finishRefreshing and stopRefresh both forward to finishRefresh.
	 */
	public void finishRefreshing() {
		finishRefresh();
	}

	public void stopRefresh() {
		finishRefresh();
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Forwards to setRefreshListener; a later call replaces the earlier listener.
	 */
	public void setOnRefreshListener(RefreshListener refreshListener) {
		setRefreshListener(refreshListener);
	}

	/** 刷新头文字的颜色 */
	public void setRefreshColor(int colorRes) {
		// colorRes is a color resource id, resolved here for both header labels.
		hintText.setTextColor(getResources().getColor(colorRes));
		timeText.setTextColor(getResources().getColor(colorRes));
	}

	/**
	 * Forwards to setRefreshColor.
	 */
	public void setHeaderColor(int colorRes) {
		setRefreshColor(colorRes);
	}
}
