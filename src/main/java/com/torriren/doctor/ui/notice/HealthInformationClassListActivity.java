/*
 * Shows two lists on one screen: a paged news list and a notice list grouped under pinned day
 * headers, with the title tabs switching between them. For news, onScroll records how far down the
 * user is, and onScrollStateChanged asks ApiClient for the next page once scrolling stops past the
 * last loaded item. Tapping a news row opens SugarHomeWebActivity on that item's page. Notice rows
 * are kept in three parallel lists given to PinnedNoticeAdapter; a fresh load clears them and a
 * load-more call appends to them. Intent extras read in initData decide whether the unread tip
 * shows and whether the notice tab is opened first.
 */
package com.torriren.doctor.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.notice.InformationClassAdapter;
import com.torriren.doctor.adapter.notice.NoticeAdapterCallback;
import com.torriren.doctor.adapter.notice.PinnedNoticeAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.notice.NoticeBean;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.view.support.LoadMoreListener;
import com.torriren.doctor.view.PinnedHeaderListView;
import com.torriren.doctor.view.WaderListView;

import java.util.ArrayList;
import java.util.List;

public class HealthInformationClassListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, NoticeAdapterCallback, LoadMoreListener {
    WaderListView classListView;
    InformationClassAdapter classAdapter;
    PinnedHeaderListView noticeListView;
    View footerView;
    PinnedNoticeAdapter noticeAdapter;
    /**
     * Notice items, day labels and the list position where each day starts; these instances are
     * handed to PinnedNoticeAdapter in initView, and loadNoticeList(false) empties them.
     */
    List<NoticeBean> noticeBeans = new ArrayList<NoticeBean>();
    List<String> noticeDays = new ArrayList<String>();
    List<Integer> noticeDayStarts = new ArrayList<Integer>();
    /**
     * Page number for the next news request; it starts at 1 and loadClassNews(false) resets it to
     * 1.
     */
    int pageIndex = 1;
    boolean hasMoreClasses = true;
    boolean hasMoreNotices = true;
    /**
     * Offset and size for notice requests: a fresh load starts at offset 0 and asks for 20 items.
     */
    int noticeOffset = 0;
    int noticePageSize = 20;
    /**
     * Set by onScroll and read by onScrollStateChanged to decide whether the bottom of the news
     * list has been reached.
     */
    private int lastVisibleIndex;
    private int noReadCount;
    private int isOnClickNotify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_healthinformation_class_list_layout);
        initView();
    }

    @Override
    protected void initData() {
        // Both extras default to 0 when absent; a non-zero unread count turns on the unread tip in
        // initTitle.
        noReadCount = getIntent().getIntExtra("noreadcount", 0);
        isOnClickNotify = getIntent().getIntExtra("isonclicknotify", 0);
    }

    @Override
    protected void initTitle() {
        setTitleTextVisible(false);
        // The right button and the title tabs get callbacks that hold this activity.
        setRightButton(true, 0, new ClassLoadCallback(this));
        setTitleTabs(true, new NoticeLoadCallback(this));
        if (noReadCount != 0) {
            showUnreadTip(true);
        }
    }


    @Override
    protected void initView() {
        showLoading();
        classListView = (WaderListView) this.findViewById(R.id.activity_healthinformation_class_list_lv);
        noticeListView = (PinnedHeaderListView) this.findViewById(R.id.activity_healthinformation_notice_list_lv);
        // The footer is added before setAdapter, because older ListView versions only accept
        // footers that are added before an adapter is set.
        footerView = View.inflate(this.context, R.layout.refresh_listview_foot, null);
        noticeListView.addFooterView(footerView);
        classListView.setLoadingView(R.layout.view_loading_layout, R.id.loading_pb_loading, R.id.loading_tv_text);
        classListView.setOnItemClickListener(this);
        classListView.setOnScrollListener(this);
        classAdapter = new InformationClassAdapter(this.context);
        classListView.setAdapter(classAdapter);
        noticeAdapter = new PinnedNoticeAdapter(context, noticeBeans, noticeDays, noticeDayStarts, this);
        noticeListView.setLoadMoreListener(this);
        noticeListView.setAdapter(noticeAdapter);
        // The notice adapter also receives the list's scroll events.
        noticeListView.setOnScrollListener(noticeAdapter);
        // The inflated head layout is the one that stays pinned at the top of the notice list.
        noticeListView.setHeaderView(LayoutInflater.from(context).inflate(R.layout.listview_home_notice_head, noticeListView, false));//设置悬停头部
        // When the screen is opened for a notice (extra value 1), the news list is hidden, the
        // notice tab is checked and no news request is sent.
        if (isOnClickNotify == 1) {
            classListView.setVisibility(View.GONE);
            ((RadioButton) this.findViewById(R.id.candyconsult_checked)).setChecked(false);
            ((RadioButton) this.findViewById(R.id.inform_checked)).setChecked(true);
        } else {
            loadClassNews(false);
        }
    }

    @Override
    protected void onTitleButtonClick(int ids) {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter items, so position 1 is item 0; position 0 and
        // any position past getCount(), such as the loading row, are ignored.
        if (position > 0 && position <= classAdapter.getCount()) {
            Intent intent = new Intent(this, SugarHomeWebActivity.class);
            // The page address is built from the tapped item's id, and its title is passed as the
            // page name.
            intent.putExtra("url", "http://www.newsportal.example/api/news/NewsShow.php?id=" + classAdapter.getList().get(position - 1).getId());
            intent.putExtra("url_name", classAdapter.getList().get(position - 1).getTitle());
            this.startActivity(intent);
            ActivityTransition.playEnterAnimation(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with first visible 10 and 8 rows visible, the index becomes 16.
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A next page is requested only when scrolling stops and the index is past the last loaded
        // item; for example, with 15 items, 16 > 14 loads more, but 13 would not.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex > classAdapter.getList().size() - 1) {
            loadClassNews(true);
            classListView.setLoadState(1);
        }
    }


    // 刷新分类新闻列表
    final void loadClassNews(boolean isMore) {
        // Without isMore the request restarts from page 1; with it, the current pageIndex is sent.
        if (!isMore) {
            this.pageIndex = 1;
        }
        // The callback is told whether this is a load-more request.
        ApiClient.getInstance().requestNewsList(context, "doctor_news", pageIndex, new ClassNewsCallback(this, isMore));
    }

    // 刷新通知列表
    final void loadNoticeList(boolean isMore) {
        // A fresh load resets the offset and clears all three lists before the request, so the
        // adapter starts from empty data.
        if (!isMore) {
            this.noticeOffset = 0;
            noticeBeans.clear();
            noticeDays.clear();
            noticeDayStarts.clear();
        }
        ApiClient.getInstance().requestNoticeList(context, noticeOffset, noticePageSize, new NoticeListCallback(this));
    }

    @Override
    public void onLoadStateChanged(int stateType) {
    }


    @Override
    public void onLoadMore() {
        // Called by the pinned list when it wants more rows; it appends the next notice page
        // without clearing.
        loadNoticeList(true);
    }

}
