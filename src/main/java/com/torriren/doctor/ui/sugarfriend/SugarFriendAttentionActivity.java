/*
 * Lists the users the current user follows. onCreate binds the pull-to-refresh view and the list,
 * then requests the list once, and loadData requests it again. A pull runs
 * AttentionRefreshRunnable on the shared AppExecutors thread pool instead of calling the API
 * directly. Responses go to AttentionListCallback and row clicks to AttentionItemClickListener,
 * each built around this activity. AttentionHandler is created along with the instance fields.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.AttentionListAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.session.AppExecutors;
import com.torriren.doctor.utils.ShareHelper;

/**
 * 我的关注列表
 */
public class SugarFriendAttentionActivity extends BaseActivity implements RefreshListener {
    private ListView attentionList;
    AttentionListAdapter adapter;
    RefreshableView refreshView;
    ShareHelper dialogUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sf_attentionlist_layout);
        initViews();
        loadAttentionList();
    }

    @Override
    protected void readIntentExtras() {
        dialogUtil = new ShareHelper(context);
    }

    @Override
    protected void initTitleBar(){
        setTitleText(getString(R.string.sugar_friend_followed));
        showTitle();
    }
    final void showTitle(){
        // The right title text repeats the title with the follow count from the user config in
        // brackets, in orange, and tapping it runs AttentionTitleClickListener. The count is read
        // at call time, so calling showTitle again shows the current value.
        setTitleRightText(true
                , getString(R.string.sugar_friend_followed)+"("+getUserConfig().getAttentionCount()+")"
                , getResources().getColor(R.color.text_orange)
                , createBackListener());
    }
    private View.OnClickListener createBackListener(){
        return new AttentionTitleClickListener(this);
    }

    @Override
    protected void initViews() {
        refreshView = (RefreshableView)findViewById(R.id.myattention_refreshView);
        refreshView.setRefreshListener(this);

        attentionList = (ListView)findViewById(R.id.activity_sf_attention_list);
        adapter = new AttentionListAdapter(context, new AttentionItemClickListener(this));
        attentionList.setAdapter(adapter);
    }

    final void loadAttentionList(){
        ApiClient.getInstance().getAttentionList(context,new AttentionListCallback(this));
    }

    @Override
    protected void onViewClicked(int viewId) {
        switch (viewId){
            // The left title icon closes the screen, then plays the close transition.
            case R.id.title_iv_left://返回
                finish();
                ActivityTransition.playCloseAnim(this);
                break;

            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        loadAttentionList();
    }

    Handler handler = new AttentionHandler(this);

    @Override
    public void onRefresh(ViewGroup mViewGroup) {
        // The refresh work runs off the UI thread, on AppExecutors.threadPool.
        AppExecutors.threadPool.execute(new AttentionRefreshRunnable(this));


    }
}
