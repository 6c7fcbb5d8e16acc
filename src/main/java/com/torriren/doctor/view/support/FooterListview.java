/*
 * Adds a load-more footer to a list: once a listener is set the footer is attached, scroll
 * callbacks detect when the user has dragged to the last row, and when scrolling then stops the
 * listener's onLoadMore is called. Further loads stay blocked until the caller reports the page
 * result through setState. That call either re-arms loading, shows the no-more text and stops
 * loading, or shows a network error. Footer texts can be replaced with setFooterTexts, and the
 * footer is hidden whenever all rows fit on screen.
 */
package com.torriren.doctor.view.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.LogUtils;

/**
 * 带有加载更多的FooterView列表
 */
public class FooterListview extends ListView implements AbsListView.OnScrollListener{
    /** 加载状态：还有下一页、没有更多、加载失败 */
    public static final int LOAD_STATE_NONE = 0;
    public static final int LOAD_STATE_DONE = 1;
    public static final int LOAD_STATE_ERROR = 2;
    /**
     * True from the moment onLoadMore is fired until setState or a show-end call clears it, so
     * only one request runs at a time.
     */
    private boolean isLoading = false;
    private boolean isScrolling = false;
    /**
     * Set by onScroll when the last row is visible during a user scroll, and read when scrolling
     * goes idle.
     */
    private boolean isAtBottom = false;
    /**
     * Once true (state DONE), stopping at the bottom no longer fires onLoadMore until setState is
     * called with another state.
     */
    private boolean noMore = false;
    private View footerView;
    private String loadingText;
    private String noMoreText;
    private LoadMoreListener loadListener;
    private Context context;

    public FooterListview(Context context) {
        super(context);
        this.context = context;
        initView();
        setOnScrollListener(this);
    }
    public FooterListview(Context context,AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initView();
        setOnScrollListener(this);
    }

    private void initView() {
        footerView = View.inflate(context, R.layout.view_loading_layout, null);// 使用addFooterView(v)可能需要在setAdapter前执行
        noMoreText = context.getString(R.string.tip_no_more_result_data);
        loadingText = context.getString(R.string.request_loading);
    }

    public void setLoadListener(LoadMoreListener loadListener) {
        this.loadListener = loadListener;
        // The footer is only attached for a non-null listener; with null no footer is added and
        // both scroll callbacks do nothing.
        if (this.loadListener != null) {
            addFooterView(footerView);
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadListener) {
        setLoadListener(loadListener);
    }

    public void setOnLoadMoreListener(LoadMoreListener loadListener) {
        setLoadListener(loadListener);
    }

    /**
     * 一页加载完后的状态：NONE可继续加载，DONE显示没有更多且不再加载，ERROR显示失败、可再次加载
     */
    public void setState(int state) {
        // Any state other than DONE, including ERROR, clears noMore, so after an error the next
        // stop at the bottom loads again.
        noMore = state == LOAD_STATE_DONE;
        isLoading = false;
        if (noMore) {
            showEndFooter();
        } else if (state == LOAD_STATE_ERROR) {
            // The error look hides the spinner; showLoadingFooter brings back the spinner and
            // loading text on the next reach of the bottom.
            footerView.findViewById(R.id.loading_pb_loading).setVisibility(View.GONE);
            ((TextView) footerView.findViewById(R.id.loading_tv_text)).setText(R.string.request_network_error);
        }
    }

    public void setFooterTips(String loading, String noMore) {
        setFooterTexts(loading, noMore);
    }

    /**
     * 设置FooterView显示的文字
     *
     * @param loading
     *            正在加载（为空时不修改）
     * @param noMore
     *            没有更多（为空时不修改）
     */
    public void setFooterTexts(String loading, String noMore) {
        if (!TextUtils.isEmpty(loading)) {
            loadingText = loading;
        }
        if (!TextUtils.isEmpty(noMore)) {
            noMoreText = noMore;
        }
    }

    public void showNoMoreFooter() {
        if (footerView.getVisibility() == View.GONE) {
            footerView.setVisibility(View.VISIBLE);
        }
        // Text is only swapped while the spinner is visible; if it is already hidden, as after an
        // error, the shown text stays as it is.
        if (footerView.findViewById(R.id.loading_pb_loading).getVisibility() == View.VISIBLE) {
            footerView.findViewById(R.id.loading_pb_loading).setVisibility(View.GONE);
            ((TextView) footerView.findViewById(R.id.loading_tv_text)).setText(noMoreText);
        }
        isLoading = false;
    }

    public void showEndFooter() {
        if (footerView.getVisibility() == View.GONE) {
            footerView.setVisibility(View.VISIBLE);
        }
        // Same steps as showNoMoreFooter; this is the one setState uses for DONE.
        if (footerView.findViewById(R.id.loading_pb_loading).getVisibility() == View.VISIBLE) {
            footerView.findViewById(R.id.loading_pb_loading).setVisibility(View.GONE);
            ((TextView) footerView.findViewById(R.id.loading_tv_text)).setText(noMoreText);
        }
        isLoading = false;
    }

    public void showLoadingFooter() {
        if (footerView.getVisibility() == View.GONE) {
            footerView.setVisibility(View.VISIBLE);
        }
        // Checking for GONE means the loading text is only written when coming back from the end
        // or error look, not on every scroll callback.
        if (footerView.findViewById(R.id.loading_pb_loading).getVisibility() == View.GONE) {
            footerView.findViewById(R.id.loading_pb_loading).setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.loading_tv_text)).setText(loadingText);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadListener != null) {
            // A load is only asked for on the idle event, so a drag or fling that passes the
            // bottom fires at most once, when it settles.
            if (scrollState==SCROLL_STATE_IDLE) {// 停止滚动
                isScrolling = false;
                LogUtils.log("停止滑动", "=========" + isLoading);
                if (!isLoading && isAtBottom && !noMore) {
                    // Set before the call so later idle events are ignored until setState resets
                    // it.
                    isLoading = true;
                    if (loadListener != null) {
                        loadListener.onLoadMore();
                    }
                }
            } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {// 开始滚动
                // Only a touch drag sets this; a fling keeps the value from the drag before it,
                // and idle clears it.
                isScrolling = true;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadListener != null) {
            // Reset on every callback so the flag reflects only the current position.
            isAtBottom = false;
            if (totalItemCount > visibleItemCount) {
                LogUtils.log("滑动位置", firstVisibleItem + "  " + visibleItemCount + "  " + totalItemCount);
                // Example: 20 rows counting the footer, 8 visible, first visible 12 gives 12 + 8 =
                // 20, so the end is shown; isScrolling keeps layout-only callbacks from triggering
                // this.
                if (firstVisibleItem + visibleItemCount == totalItemCount  && totalItemCount > 0 && isScrolling) {// 有滑动，并且确定滑动到最后（不是因为totalItemCount等于visibleItemCount，因为FooterView在adapter中，添加到totalItemCount中了）
                    isAtBottom = true;
                    showLoadingFooter();
                }
            } else {// 当内容（totalItemCount）不多于屏幕（visibleItemCount）：
                // With all rows on screen the footer is hidden; showLoadingFooter makes it visible
                // again.
                if (footerView.getVisibility() == View.VISIBLE) {
                    footerView.setVisibility(View.GONE);
                }
            }
        }
    }

}
