/*
 * Shows a paged list of posts by one user: all of that user's posts, or only their posts in one
 * community when a tyhId extra is given. Fields read from the launching Intent in initData set up
 * the adapter in initViews and pick the request in loadPublishList. A pull to refresh reloads page
 * one, and reaching the list footer asks for the next page. onResume fills the header with the
 * signed-in user's own profile when the list is theirs, and the bottom button opens a chat only
 * for group members.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.PublishListAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.sugarfriend.MyPublishDataBean;
import com.torriren.doctor.framework.util.ToastUtils;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.view.support.FooterListview;
import com.torriren.doctor.view.support.LoadMoreListener;

public class SugarFriendMyPublishActivity extends BaseActivity implements RefreshListener, LoadMoreListener {
    RefreshableView refreshView;
    FooterListview listView;
    PublishListAdapter publishAdapter;
    private String tyhId;
    private String manageDoctorId; //管理者id
    String userId;
    String userType;
    String phone;
    private String huanXinCode;
    /**
     * Defaults to 1 in initData when the extra is missing, so chat is allowed unless the caller
     * says otherwise.
     */
    private int isJoin; //我是否加入这个小组，1-加入了；
    /**
     * Its user name and image become the chat screen's name and portrait extras in onViewClick.
     */
    MyPublishDataBean publishData;
    /**
     * Page number sent with each request; loadPublishList sets it back to 1 for any load that is
     * not a load-more.
     */
    int pageIndex = 1;
    @Override protected void initOptions() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sugar_friend_my_publish_layout);
        initViews();
        // The activity registered itself as this view's RefreshListener in initViews, so the first
        // load follows the same path as a user pull.
        refreshView.startRefresh();
    }

    private void loadPublishList(boolean isMore){
        // A refresh always starts again at page 1; a load-more keeps the current pageIndex.
        if (!isMore) {
            pageIndex = 1;
        }
        // A null or empty tyhId picks the user-wide list; otherwise the community list is filtered
        // by tyhId, 20 items per page either way.
        if (TextUtils.isEmpty(tyhId)) {
            // The callback is told isMore so it knows whether a refresh or a load-more answered.
            ApiClient.getInstance().getUserPublishList(context,userId,userType,pageIndex,20,new PublishListCallback(this,isMore));
        } else {
            ApiClient.getInstance().getCommunityPublishList(context,userId,userType,tyhId,pageIndex,20,new PublishTopicListCallback(this,isMore));
        }
    }

    @Override
    protected void initData() {
        isJoin = getIntent().getIntExtra("isJoin", 1);
        manageDoctorId = getIntent().getStringExtra("manageDoctorId");
        tyhId = getIntent().getStringExtra("tyhId");
        userType = getIntent().getStringExtra("userType");
        userId = getIntent().getStringExtra("userId");
        phone = getIntent().getStringExtra("phone");
        huanXinCode = getIntent().getStringExtra("huanXinCode");
    }

    @Override
    protected void initTitle() {
        initTitleBar();
        setTitleBarVisible(true);
        setLeftButtonVisible(false);
    }

    @Override
    protected void initViews() {
        listView = (FooterListview) findViewById(R.id.listview);
        findViewById(R.id.btn_bottom).setOnClickListener(this);
        refreshView = (RefreshableView) findViewById(R.id.refreshView);
        publishAdapter = new PublishListAdapter(context);
        // These setters copy values filled in by initData, so they hold null if the extras were
        // not sent.
        publishAdapter.setTyhId(tyhId);
        publishAdapter.setIsJoin(isJoin);
        publishAdapter.setManageDoctorId(manageDoctorId);
        publishAdapter.setPhone(phone);
        listView.setAdapter(publishAdapter);
        listView.setLoadMoreListener(this);
        refreshView.setRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The signed-in id is made a String by concatenation (e.g. 42 becomes "42") so it can
        // match the userId extra; only userType "1" viewing its own list qualifies.
        if (userType.equals("1") && (""+UserManager.getInstance(context).getUserId()).equals(userId)) {
            publishAdapter.getPublishUser().setUserId(userId);
            // The avatar URL is the image base URL joined directly to the avatar path.
            publishAdapter.getPublishUser().setUserImage(getUserInfo().getImageBaseUrl() + getUserInfo().getAvatar());
            publishAdapter.getPublishUser().setUserName(getUserInfo().getName());
            setTitleText(getUserInfo().getName());
            publishAdapter.notifyDataSetChanged();
        }
        // The chat button is hidden again on every resume, whatever the branch above did.
        findViewById(R.id.btn_bottom).setVisibility(View.GONE);
    }

    @Override
    protected void onViewClick(int viewId) {
        switch (viewId) {
            case R.id.btn_bottom: {

                if (isJoin == 1) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userName", publishData.getUserName());
                    intent.putExtra("phone", phone);
                    // Falls back to the phone number when no huanXinCode extra was given or it is
                    // empty.
                    intent.putExtra("huanXinCode", TextUtils.isEmpty(huanXinCode)?phone:huanXinCode);
                    intent.putExtra("clientId", userId);
                    intent.putExtra("headPortrait", publishData.getUserImage());
                    // A signed-in user of type 3 sends chat type "4"; every other type sends an
                    // empty string.
                    if (getUserInfo().getUserType() == 3){
                        intent.putExtra("type", "4");
                    } else {
                        intent.putExtra("type", "");
                    }
                    openActivity(intent);
                } else {
                    ToastUtils.getInstance().show(getString(R.string.sugar_friend_my_publish_nojoin_chat_tip));
                }
                
            }
            break;
        }
    }

    @Override
    public void onRefresh(ViewGroup view) {
        loadPublishList(false);
    }

    @Override
    public void onLoadMore() {
        loadPublishList(true);
    }

    @Override
    public void onRequestFailed(int requestCode, int errorCode) {
        // Runs for any request code, so a failed refresh also resets the footer.
        listView.setState(FooterListview.LOAD_STATE_NONE);// 这一页没回来，列表可以再加载
    }
}
