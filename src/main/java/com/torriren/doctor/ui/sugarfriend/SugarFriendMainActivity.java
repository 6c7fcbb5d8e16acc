package com.torriren.doctor.ui.sugarfriend;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.CommunityListAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.sugarfriend.JoinSugarFriendsListBean;
import com.torriren.doctor.bean.sugarfriend.JoinedListBean;
import com.torriren.doctor.bean.sugarfriend.ManageListBean;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.view.support.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Discovery screen with two lists of joined groups. Pulling to refresh reloads them, and the
 * summed unread count is rebroadcast as unread_open or unread_close.
 */
public class SugarFriendMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListener {

    @Override
    protected void initOptions() {

    }

    RefreshableView refreshView;
    private ScrollListView communityList,docCommunityList;
    CommunityListAdapter communityAdapter,docCommunityAdapter;
    Button lookButton,lookButton2;
    LinearLayout communityTipLayout,docCommunityTipLayout;
    ImageView newPointImage; //医友圈新通知提示
    TextView newMessageText;
    List<JoinedListBean> docJoinedList;
    List<ManageListBean> communityJoinedList;

    /**
     * Registered in registerUnreadReceiver and unregistered in onDestroy; the two calls must stay
     * paired or unregisterReceiver will fail.
     */
    private BroadcastReceiver unreadReceiver = new UnreadBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_sugarfriend_main_layout);

        initViews();
        // Starting the refresh calls onRefresh, so the first load goes through loadJoinInfo like
        // every pull-to-refresh.
        refreshView.startRefresh();
    }

    @Override
    protected void registerUnreadReceiver() {
        // The lists are only created here, and onItemClick calls size() on them, so this method
        // must run before any item can be clicked.
        docJoinedList = new ArrayList<>();
        communityJoinedList = new ArrayList<>();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("unread_sugarfriend");
        mIntentFilter.addAction("unread_doctorfriend");
        registerReceiver(unreadReceiver,mIntentFilter);
    }

    @Override
    protected void initTitle() {
        setTitleText("发现");
        setLeftButtonVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With login state 3, only qualification status 3 hides the doctor circle entry; otherwise
        // status 2 or 3 does. Nothing here shows it again, so once hidden it stays hidden while
        // this activity lives.
        if (getApp().getLoginState() == 3) {
            if (UserManager.getInstance(context).getQualificationStatus() == 3) {
                findViewById(R.id.line_activity_doctorcircle_btn).setVisibility(View.GONE);
                findViewById(R.id.activity_doctorcircle_btn).setVisibility(View.GONE);
                setRightButtonVisible(false);
            }
        } else {
            if (UserManager.getInstance(context).getQualificationStatus() == 2 || UserManager.getInstance(context).getQualificationStatus() == 3) {
                findViewById(R.id.line_activity_doctorcircle_btn).setVisibility(View.GONE);
                findViewById(R.id.activity_doctorcircle_btn).setVisibility(View.GONE);
                setRightButtonVisible(false);
            }
        }
    }

    @Override
    protected void initViews() {
        refreshView = (RefreshableView) findViewById(R.id.sf_main_refreshView);
        refreshView.setRefreshColor(R.color.tabtext_color);
        refreshView.setRefreshListener(this);
        communityList = (ScrollListView) findViewById(R.id.listview_community);
        // The two adapters differ only in the second argument, which tells them apart for the two
        // lists.
        communityAdapter = new CommunityListAdapter(context, 0);
        communityList.setAdapter(communityAdapter);
        docCommunityList = (ScrollListView) findViewById(R.id.listview_docoter_community);
        docCommunityAdapter = new CommunityListAdapter(context,1);
        docCommunityList.setAdapter(docCommunityAdapter);
        lookButton = (Button) findViewById(R.id.btn_look);
        lookButton2 = (Button) findViewById(R.id.btn_look2);
        communityTipLayout = (LinearLayout) findViewById(R.id.li_community_tip);
        docCommunityTipLayout = (LinearLayout) findViewById(R.id.li_docoter_community_tip);
        newPointImage = (ImageView) findViewById(R.id.activity_doctorcircle_newpoint_img);
        newMessageText = (TextView) findViewById(R.id.activity_doctorcircle_newmessage_txt);
        findViewById(R.id.activity_doctorcircle_btn).setOnClickListener(this);
        findViewById(R.id.btn_manage_community).setOnClickListener(this);
        findViewById(R.id.btn_create_community).setOnClickListener(this);
        lookButton.setOnClickListener(this);
        lookButton2.setOnClickListener(this);
        communityList.setOnItemClickListener(this);
        docCommunityList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_doctorcircle_btn: {
                Intent intent = new Intent(context, DoctorCommunityMainActivity.class);
                openActivity(intent);
            }
            break;
            // Manage and create run the same check and open the same screen. Either audit status 3
            // or qualification status 3 is enough.
            case R.id.btn_manage_community: {
                if (UserManager.getInstance(context).getAuditStatus() == 3 || UserManager.getInstance(context).getQualificationStatus() == 3){
                    Intent createIntent = new Intent(context, CreateCommunityActivity.class);
                    openActivity(createIntent);
                } else {
                    showToast("亲，您资质审核还没有通过哟");
                }
            }
            break;
            case R.id.btn_create_community: {
                if (UserManager.getInstance(context).getAuditStatus() == 3 || UserManager.getInstance(context).getQualificationStatus() == 3) {
                    Intent intent = new Intent(context, CreateCommunityActivity.class);
                    openActivity(intent);
                } else {
                    showToast("亲，您资质审核还没有通过哟");
                }
            }
            break;
            case R.id.btn_look: {
                Intent intent = new Intent(context,SugarFriendCommunityListActivity.class);
                openActivity(intent);
            }
            break;
            case R.id.btn_look2: {
                Intent intent = new Intent(context,SugarFriendCommunityListActivity.class);
                openActivity(intent);
            }
            break;
        }
    }

    /**
     * 加载我加入的小组信息
     */
    final void loadJoinInfo() {
        ApiClient.getInstance().getJoinedCommunities(context, new JoinInfoCallback(this));
    }

    /**
     * Adds flag and unread for the bean itself and for every joined entry. For example, bean 0+2
     * plus one entry 1+0 gives 3, which sends unread_open. A total of 0, or a null bean, sends
     * unread_close.
     */
    void updateUnreadBadge(JoinSugarFriendsListBean bean) {
        if (bean!=null){
            int count = bean.getFlag()+bean.getUnread();
            for (int i=0;i<bean.getJoinedList().size();i++){
                JoinedListBean joinedListBean = bean.getJoinedList().get(i);
                count += joinedListBean.getFlag()+joinedListBean.getUnread();
            }
            if (count>0) {
                sendBroadcast(new Intent("unread_open"));
            } else {
                sendBroadcast(new Intent("unread_close"));
            }
        } else {
            sendBroadcast(new Intent("unread_close"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(unreadReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent;
        switch (adapterView.getId()) {
            case R.id.listview_community: {
                // The click position is used directly as an index into this list, so the list must
                // hold the same items in the same order as the adapter. An empty list ignores the
                // click.
                if (communityJoinedList.size() != 0) {

                    intent = new Intent(context, SugarFriendsCommunityActivity.class);
                    // The id is sent as a string under the key join_sf_tyhId; the receiving screen
                    // reads it by that key.
                    intent.putExtra("join_sf_tyhId", "" + communityJoinedList.get(i).getTyhId());
                    openActivity(intent);
                }
            }
            break;
            case R.id.listview_docoter_community: {
                if (docJoinedList.size() != 0) {

                    intent = new Intent(context, SugarFriendsCommunityActivity.class);
                    intent.putExtra("join_sf_tyhId", "" + docJoinedList.get(i).getTyhId());
                    openActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    public void onRefresh(ViewGroup view) {
        loadJoinInfo();
    }

}
