package com.torriren.doctor.ui.sugarfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.UnreadMessageAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.ApiConst;
import com.torriren.doctor.api.HttpCallback;
import com.torriren.doctor.api.TSResult;
import com.torriren.doctor.bean.sugarfriend.DoctorFriendUnreadMessageBean;
import com.torriren.doctor.database.SugarFriendDatabase;
import com.torriren.doctor.framework.util.DateFormatUtils;
import com.torriren.doctor.framework.utils.GsonHelper;
import com.torriren.doctor.framework.util.ToastUtils;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.view.ActionPopupWindow;
import com.torriren.doctor.view.refresh.OnRefreshListener;
import com.torriren.doctor.view.refresh.PullToRefreshBase;
import com.torriren.doctor.view.refresh.PullToRefreshSwipeMenuListView;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DoctorFriendUnReadMessagesActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeMenuListView.OnMenuItemClickListener, OnRefreshListener<SwipeMenuListView> {
    PullToRefreshSwipeMenuListView refreshListView;
    SwipeMenuListView listView;
    UnreadMessageAdapter adapter;
    List<DoctorFriendUnreadMessageBean> messages;
    ActionPopupWindow actionPopup;
    View footerView;
    private SwipeMenuCreator menuCreator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_doctor_friend_unread_messages_layout);
        initView();
        loadMessages();
    }

    @Override
    protected void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("delete_dyh_article");
        registerReceiver(deleteReceiver, filter);
        messages = new ArrayList<DoctorFriendUnreadMessageBean>();
        adapter = new UnreadMessageAdapter(this, messages);
        actionPopup = new ActionPopupWindow(this, clickListener);
    }

    @Override
    protected void initTitleBar() {
        setTitleText(getResources().getString(R.string.sugar_friend_unread_messages_title));
        setTitleBarVisible(false);
        setRightButton(true, getResources().getString(R.string.sugar_friend_unread_messages_clearall), 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
    }

    protected void clearAll() {
        sendBroadcast(new Intent("refresh_dc_community"));
        SugarFriendDatabase.getInstance(context).clearReminders(UserManager.getInstance(context).getUserId());
        messages.clear();
        adapter.notifyDataSetChanged();
    }

    protected void deleteMessage(int position) {
        SugarFriendDatabase.getInstance(context).deleteReminder(UserManager.getInstance(context).getUserId(), messages.get(selectedPosition).getRemindsId());
        messages.remove(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        refreshListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.activity_doctor_friend_unread_messages_sml);
        refreshListView.setPullEnabled(false);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_sf_unreadmsg_lookmore_layout, null);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messages.addAll(filterNewMessages());
                loadMessages();

            }
        });
        menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem openItem = new SwipeMenuItem(context);
                openItem.setBackground(R.color.line);
                openItem.setWidth(30);
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        refreshListView.setOnRefreshListener(this);
        listView = (SwipeMenuListView) refreshListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.color.clear));
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(this);
        listView.setOnItemClickListener(this);
        listView.addFooterView(footerView);

    }

    final List<DoctorFriendUnreadMessageBean> filterNewMessages() {
        List<DoctorFriendUnreadMessageBean> beans = SugarFriendDatabase.getInstance(context).getReminders(UserManager.getInstance(context).getUserId());
        Log.e("dd===", "userid::" + UserManager.getInstance(context).getUserId() + "size::" + beans.size());
        List<DoctorFriendUnreadMessageBean> newMessages = new ArrayList<DoctorFriendUnreadMessageBean>();
        for (int i = 0; i < beans.size(); i++) {
            if (!messages.contains(beans.get(i))) {
                newMessages.add(beans.get(i));
            }
        }
        return newMessages;
    }

    @Override
    protected void handleViewClick(int viewId) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SFCInformationActivity.class);
        intent.putExtra("articleId", messages.get(position).getArticleId() + "");
        intent.putExtra("types", 0);
        startActivity(intent);
    }

    final void loadMessages() {
        showLoading();
        ApiClient.getInstance().getUnreadMessages(context, UserManager.getInstance(context).getUserId() + "", new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                closeLoading();
                try {
                    TSResult result = GsonHelper.getInstance().fromJson(t, TSResult.class);
                    if (result.getCode() == ApiConst.API_STATUS_200) {

                        String data = result.getData();
                        JSONObject object = new JSONObject(data);
                        JSONArray array = object.getJSONArray("remindsList");

                        List<DoctorFriendUnreadMessageBean> beans = GsonHelper.getInstance().fromJson(array.toString(), new TypeToken<List<DoctorFriendUnreadMessageBean>>() {
                        }.getType());

                        saveMessages(beans, 0);
                        messages.addAll(beans);

                        List<DoctorFriendUnreadMessageBean> msgs = filterNewMessages();

                        if (msgs.size() == 0) {
                            footerView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();

                        if (messages.size() == 0) {
                            listView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                        }

                        refreshListView.onRefreshComplete();

                        if (adapter.getCount() < 5) {
                            footerView.setVisibility(View.GONE);
                        }
                    } else {
                        toast(result.getMsg(), ToastUtils.ToastType.FAILURE);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                closeLoading();
            }
        });
    }

    private void saveMessages(List<DoctorFriendUnreadMessageBean> beans, int position) {
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setDocId(UserManager.getInstance(this).getUserId());
            SugarFriendDatabase.getInstance(context).saveReminder(beans.get(i));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            actionPopup.dismiss();
            switch (v.getId()) {
            case R.id.btnPopOK:
                clearAll();
                break;
            default:
                break;
            }

        }
    };
    private int selectedPosition = 0;

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        selectedPosition = position;
        deleteMessage(messages.get(selectedPosition).getRemindsId());
        return false;
    }

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String msgId = intent.getStringExtra("articleId");
            if (SugarFriendDatabase.getInstance(context).deleteArticleReminders(UserManager.getInstance(context).getUserId(), msgId)) {
                loadMessages();
            }

        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        messages.clear();
        loadMessages();
        refreshListView.setLastUpdatedLabel(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore(PullToRefreshBase<SwipeMenuListView> refreshView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(deleteReceiver);
    }

}
