/*
 * Searches communities by keyword and shows the results page by page; tapping a result opens the
 * detail screen with its id and join flag. loadSearchResults takes an operation code: 0 for a new
 * search, 1 for load more, 2 for the refresh on resume. Codes 0 and 2 restart at page 1, and the
 * code also decides how errors are shown. keyword is kept, so resume and load-more repeat the last
 * search.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.SugarFriendCommunityAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.BasePaginationResp;
import com.torriren.doctor.bean.sugarfriend.SugarFriendCommunityBean;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.view.support.FooterListview;
import com.torriren.doctor.view.support.LoadMoreListener;

import java.util.List;

/**
 * 搜索社团列表
*/
public class SugarFriendCommunitySearchListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    FooterListview listView;

    SugarFriendCommunityAdapter searchAdapter;
    /**
     * Starts empty, so the first resume searches with an empty keyword.
     */
    String keyword = "";
    int pageIndex = 1;
    ShareHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_sugar_friend_community_search_list_layout);
        initView();
    }

    @Override
    protected void initData() {
        helper = new ShareHelper(context);
    }

    @Override
    protected void initTitleBar() {
        setTitleBack();
        setTitleShadow(false);
        setRightText(true, getString(R.string.string_dialog_cancel), R.color.common_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyBoard();
                finish();
            }
        });
        setRightVisible(true);
        setSearchBar("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoard();

            }
        }, new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeKeyBoard();
                    keyword = v.getText().toString().trim();
                    // loadSearchResults resets pageIndex again for code 0, so this line changes
                    // nothing that follows.
                    pageIndex = 1;
                    showProgress(getString(R.string
                            .common_loading), true);
                    loadSearchResults(0);
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {

        listView = (FooterListview) findViewById(R.id.listview);
        // Navigation works as on the community list: each view's tag holds its
        // SugarFriendCommunityBean, and the id is passed as a String.
        searchAdapter = new SugarFriendCommunityAdapter(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SugarFriendCommunityBean c = (SugarFriendCommunityBean) v.getTag();
                Intent i = new Intent(context, SugarFriendCommunityDetailActivity.class);
                i.putExtra("id", String.valueOf(c.getId()));
                i.putExtra("isJoin", c.getIsJoin());
                startActivity(i);
            }
        });
        listView.setAdapter(searchAdapter);
        // The item click callback below is empty; navigation goes through the adapter's view
        // listener.
        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadSearchResults(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Code 2 restarts at page 1 on every resume, so join flags are current after returning
        // from the detail screen.
        loadSearchResults(2);
    }

    @Override
    protected void onViewClick(int viewId) {

    }

    @Override
    protected void onRetry() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * 0:搜索 1:加载更多，关键字沿用上一页搜索结果  2：刷新
     */
    private void loadSearchResults(final int operCode) {
        if (operCode == 0 || operCode == 2) {
            pageIndex = 1;
        }
        ApiClient.getInstance().searchCommunities(context, keyword, pageIndex, new RequestCallback<BasePaginationResp<List<SugarFriendCommunityBean>>>() {
            @Override
            public void handleSuccess(BasePaginationResp<List<SugarFriendCommunityBean>> data, int errorCode, String msg) {
                if (data != null) {
                    dismissProgress();
                    // A null first-page response may have hidden the list earlier; it becomes
                    // visible again when data arrives.
                    if (listView.getVisibility() == View.GONE) {
                        listView.setVisibility(View.VISIBLE);
                    }
                    if (data.isFirst()) {
                        if (data.getList().size() == 0) {
                            showEmpty();
                        } else {
                            hideNoNetwork();
                        }
                        searchAdapter.setData(data.getList());
                    } else {
                        searchAdapter.addData(data.getList());
                    }
                    // Example with 3 pages: pages 1 and 2 advance pageIndex with state NONE; page
                    // 3 gives 3 >= 3, so state DONE.
                    if (pageIndex >= data.getPages()) {
                        listView.setState(FooterListview.LOAD_STATE_DONE);
                    } else {
                        pageIndex++;
                        listView.setState(FooterListview.LOAD_STATE_NONE);
                    }
                } else {
                    dismissProgress();
                    // With null data, the list is hidden only on the first page; the empty view is
                    // shown on any page.
                    if (pageIndex == 1) {
                        listView.setVisibility(View.GONE);
                    }
                    showEmpty();
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                dismissProgress();
                AppUtils.checkError(context, errorCode, msg);
                // Only load-more failures mark the footer; search and refresh failures show the
                // error screen.
                if (operCode == 1) {
                    listView.setState(FooterListview.LOAD_STATE_ERROR);
                } else {
                    showError();
                }
            }
        });
    }
}
