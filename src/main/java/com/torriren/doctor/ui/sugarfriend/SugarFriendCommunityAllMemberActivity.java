/*
 * Shows every member of one community in a paged list with pull-to-refresh and load-more. Both
 * paths call loadMembers. A refresh resets pageIndex to 1, while a load-more sends the current
 * pageIndex unchanged. Both ask for 20 members and hand the response to CommunityMemberCallback
 * along with the isLoadMore flag. onCreate and loadData start loading by calling startRefresh on
 * the refresh view, which leads to onRefresh, instead of requesting directly.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Bundle;
import android.view.ViewGroup;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.CommunityMemberAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.view.support.FooterListview;
import com.torriren.doctor.view.support.LoadMoreListener;

/**
 * 微圈全部成员 
 */
public class SugarFriendCommunityAllMemberActivity extends BaseActivity
        implements RefreshListener, LoadMoreListener {

    private int isJoin;
    private String tyhId;
    private String managerDocId;
    CommunityMemberAdapter adapter;
    RefreshableView refreshView;
    FooterListview listView;

    /**
     * One-based page number sent with each request. loadMembers resets it to 1 for a refresh and
     * otherwise leaves it as it is.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sugar_friend_community_all_member_layout);
        initViews();
        refreshView.startRefresh();
    }

    @Override
    protected void readIntentExtras() {
        // isJoin defaults to 1 when absent. Like tyhId, it is handed to the adapter in initViews.
        isJoin = getIntent().getIntExtra("isJoin", 1);
        tyhId = getIntent().getStringExtra("tyhId");
        managerDocId = getIntent().getStringExtra("managerDocId");
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitleBar() {
        showTitleBack();
        setTitleBarVisible(true);
        setTitleText(getString(R.string.sugar_friend_all_member));
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        refreshView = (RefreshableView) findViewById(R.id.refreshView);
        refreshView.setRefreshListener(this);
        listView = (FooterListview) findViewById(R.id.listview);
        listView.setFooterTips(null, getString(R.string.tip_no_more_result_member));
        adapter = new CommunityMemberAdapter(context);
        // The adapter is told to show all members, which community the list belongs to, and the
        // join state.
        adapter.setShowAll(true);
        adapter.setTyhId(tyhId);
        adapter.setJoinState(isJoin);
        listView.setLoadMoreListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 点击事件
     */
    @Override
    protected void onViewClicked(int viewId) {

    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        refreshView.startRefresh();
    }

    private void loadMembers(final boolean isLoadMore) {
        if (!isLoadMore){
            pageIndex =1;
        }
        // The page size is fixed at 20, and an empty string is passed as the extra argument.
        ApiClient.getInstance().getCommunityMembers(context, tyhId, pageIndex, 20, "", new CommunityMemberCallback(this,isLoadMore));
    }

    /**
     * 刷新处理
     */
    @Override
    public void onRefresh(ViewGroup mViewGroup) {
        loadMembers(false);
    }

    /**
     * 加载更多处理
     */
    @Override
    public void onLoadMore() {
        loadMembers(true);
    }


}
