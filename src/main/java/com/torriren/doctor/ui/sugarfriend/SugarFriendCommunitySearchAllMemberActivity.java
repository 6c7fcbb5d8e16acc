/*
 * Pages through a community's members, 20 at a time, filtered by an optional keyword typed in the
 * title-bar search box. The community id and join state come from the intent extras "id" and
 * "isJoin". joinState is passed to the adapter in initView, so initData must have run before it.
 * Pull-to-refresh and search reload page 1; footer load-more requests pageIndex, which advances
 * after each page that is not the last.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.SugarFriendAllMemberAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.BasePaginationResp;
import com.torriren.doctor.bean.sugarfriend.MemberBean;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.view.support.FooterListview;
import com.torriren.doctor.view.support.LoadMoreListener;

import java.util.List;

/**
 * 社团成员搜索列表*/
public class SugarFriendCommunitySearchAllMemberActivity extends BaseActivity implements RefreshListener,LoadMoreListener{

    RefreshableView refreshView;
    FooterListview listView;
    SugarFriendAllMemberAdapter memberAdapter;
    int pageIndex =1;
    /**
     * "" means no filter; the keyword is sent to the API as is.
     */
    String keyword ="";

    private String communityId;
    private int joinState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_sugar_friend_community_all_member_layout);
        initView();
        // No member request starts here; loading begins with a refresh, a search or a load-more.
        refreshView.finishRefresh();
    }

    @Override
    protected void initData() {
        // If the extra is missing the default here is 1, unlike the detail screen, which defaults
        // to 0.
        joinState =getIntent().getIntExtra("isJoin",1);
        communityId=getIntent().getStringExtra("id");
    }

    /**
     * isLoadMore only chooses how a failure is shown: as the footer error state or as the full
     * error screen.
     */
    final void loadMembers(final boolean isLoadMore){
        if(!isLoadMore){
            pageIndex =1;
        }
        // Page size is fixed at 20; pageIndex and keyword are read when the request is built.
        ApiClient.getInstance().getCommunityMembers(context, communityId, pageIndex, 20, keyword, new RequestCallback<BasePaginationResp<List<MemberBean>>>() {
            @Override
            public void handleSuccess(BasePaginationResp<List<MemberBean>> o, int code, String msg) {
                refreshView.finishRefresh();
                // Closes the progress dialog shown when a search is submitted.
                dismissProgress();
                if(o!=null){
                    if(o.isFirst()){
                        if(o.getList().size()==0){
                            showEmpty();
                        } else {
                            hideNoNetwork();
                        }
                        memberAdapter.setData(o.getList());
                    }else {
                        memberAdapter.addData(o.getList());
                    }
                    // Example with 2 pages: page 1 sets pageIndex to 2 with state NONE; page 2
                    // gives 2 >= 2, so state DONE.
                    if(pageIndex>=o.getPages()){
                        listView.setState(FooterListview.LOAD_STATE_DONE);
                    }else {
                        pageIndex++;
                        listView.setState(FooterListview.LOAD_STATE_NONE);
                    }
                }else {
                    if(pageIndex==1){
                        showEmpty();
                    }
                    listView.setState(FooterListview.LOAD_STATE_DONE);
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                refreshView.finishRefresh();
                dismissProgress();
                AppUtils.checkError(context,errorCode,msg);
                // A load-more failure only marks the footer, so rows already shown stay; a
                // first-page failure shows the error screen.
                if (isLoadMore) {
                    listView.setState(FooterListview.LOAD_STATE_ERROR);
                } else {
                    showError();
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        setTitleBack();
        setRightVisible(true);
        setTitle(getString(R.string.sugar_friend_all_member));
        setTitleShadow(false);
        setRightText(true, getString(R.string.string_dialog_cancel), R.color.common_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyBoard();
                finish();
            }
        });
        setRightVisible(true);
        setSearchBar(getString(R.string.search), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoard();
            }
        }, new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyBoard();
                    // The trimmed text stays as the keyword for later pages and refreshes until
                    // the next search.
                    keyword = v.getText().toString().trim();
                    pageIndex =1;
                    showProgress(getString(R.string
                            .common_loading), true);
                    loadMembers(false);
                }
                // Returning false lets the editor's default handling of the action go on.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        refreshView = (RefreshableView) findViewById(R.id.refreshView);
        refreshView.setRefreshListener(this);
        listView = (FooterListview) findViewById(R.id.listview);
        memberAdapter =new SugarFriendAllMemberAdapter(context);
        memberAdapter.setManageMode(false);
        memberAdapter.setJoinState(joinState);
        listView.setOnLoadMoreListener(this);
        listView.setAdapter(memberAdapter);
    }

    @Override
    protected void onViewClick(int viewId) {

    }

    @Override
    protected void onRetry() {
        refreshView.finishRefresh();
    }

    @Override
    public void onRefresh(ViewGroup group) {
       loadMembers(false);
    }

    @Override
    public void onLoadMore() {
       loadMembers(true);
    }
}
