/*
 * A ListView that keeps a header view pinned over its rows and asks a LoadMoreListener for more
 * data once the list is scrolled to its end. The header is never added as a child: onMeasure
 * measures it, onLayout and updateHeader position it, and dispatchDraw paints it after the rows.
 * The adapter, which setAdapter casts to PinnedHeaderAdapter, decides on each scroll and layout
 * whether the header is hidden, pinned, or being pushed up.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torriren.doctor.view.support.LoadMoreListener;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    private LoadMoreListener loadMoreListener;

    private View headerView;
    private int headerHeight;
    private int headerWidth;
    private boolean headerVisible;
    private PinnedHeaderAdapter headerAdapter;
    /**
     * Set when onLoadMore fires and kept until resetLoadRequested runs, so reaching the end again
     * makes no further call until the caller resets it.
     */
    private boolean loadRequested = false;
    public PinnedHeaderListView(Context context) {
        super(context);
        // The view listens to its own scrolling, so a caller's later setOnScrollListener would
        // replace this listener and stop both the header updates and load-more.
        setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            updateHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    public void setHeaderView(View view) {
        headerView = view;
        if(headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for any adapter that does not implement
        // PinnedHeaderAdapter.
        headerAdapter = (PinnedHeaderAdapter) adapter;
    }

    public void updateHeader(int firstVisibleItem) {
        if(headerView != null)
        {
            // State 0 hides the header, state 1 pins it fully opaque at the top, and state 2 lets
            // the first visible row's bottom push it up.
            switch (headerAdapter.getPinnedHeaderState(firstVisibleItem)) {
                case 0:
                    headerVisible = false;
                    break;

                case 1:
                    headerAdapter.configurePinnedHeader(headerView, firstVisibleItem, 255);
                    if (headerView.getTop() != 0) {
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerVisible = true;
                    break;

                case 2:
                    View firstView = getChildAt(0);
                    int bottom = firstView.getBottom();
                    int headerHeight = headerView.getHeight();
                    int y;
                    int alpha;
                    // When the first row's bottom rises above the header's height, the header
                    // moves up by the gap and fades in proportion; height 60 and bottom 20 give y
                    // = -40 and alpha 255 * 20 / 60 = 85.
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        alpha = 255 * (headerHeight + y) / headerHeight;
                    } else {
                        y = 0;
                        alpha = 255;
                    }
                    headerAdapter.configurePinnedHeader(headerView, firstVisibleItem, alpha);
                    // Lays the header out again only when its offset has changed.
                    if (headerView.getTop() != y) {
                        headerView.layout(0, y, headerWidth, headerHeight + y);
                    }
                    headerVisible = true;
                    break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the rows so it covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (headerVisible)
        {
            //绘制固定头部
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Fires when the last item is visible and the list holds more than one item.
        if (!loadRequested && loadMoreListener != null && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 1) {
            loadMoreListener.onLoadMore();
            loadRequested = true;
        }
        // Keeps the header in step with the new first visible position.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updateHeader(firstVisibleItem);
        }

    }

    public void resetLoadRequested() {
        loadRequested = false;
    }

}
