/*
 * Home screen that lists the patients a doctor chats with and opens a chat when a row is tapped.
 * loadClientList asks the server for the client list under request code 1, and handleSuccess
 * merges each returned patient into the local MyTaskDBHelper table. The list is then reloaded from
 * that table without deleted rows, new phone numbers are copied over from the server by client id,
 * rows are sorted newest purchase first, and a fresh adapter is bound. Broadcast actions tie the
 * screen to chat-server login and refresh, and location fixes are sent with request code 0 by
 * uploadLocation.
 */
package com.torriren.doctor.ui.mytask;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.task.TaskListAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.mytask.MyTaskNewBean;
import com.torriren.doctor.bean.mytask.PatientBean;
import com.torriren.doctor.logic.LogicMyTask;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.db.MyTaskDBHelper;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.utils.SPHelper;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.utils.ImageOptions;
import com.hyphenate.chat.EMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DoctorTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListener {
    /**
     * Connection-banner row inside the list header; clicking it hides it and asks for a new chat
     * login.
     */
    LinearLayout huanxinLayout;
    HuanxinConnectionListener connectionListener;
    SwipeMenuListView taskListView;
    private RefreshableView refreshableView;
    /**
     * Rows shown in the list, in the same order as the adapter; handleSuccess replaces this object
     * with a freshly queried list.
     */
    List<PatientBean> patients;
    TaskListAdapter adapter;
    LinearLayout emptyLayout;
    private NewMsgReceiver newMsgReceiver;
    /**
     * Parses buyTime strings as yyyy-MM-dd HH:mm:ss for sortPatients, so it must be set before any
     * sort runs.
     */
    SimpleDateFormat sdf;

    LocationClient locationClient;
    private LocationClientOption locationOption = new LocationClientOption();
    private LocationListener locationListener = new LocationListener(DoctorTaskActivity.this);

    /**
     * Coordinates sent to the server by uploadLocation.
     */
    double latitude;
    double longitude;

    /**
     * Index into patients of the last opened row, without the header offset.
     */
    int clickedPosition;
    int limit = 100;

    private BroadcastReceiver refreshReceiver = new RefreshReceiver(DoctorTaskActivity.this);

    /**
     * Runs FirstLaunchRunnable after a delay from onCreate.
     */
    private Handler handler = new ReconnectHandler(DoctorTaskActivity.this);

    /**
     * Gets message 2 one second after a request error.
     */
    Handler reconnectHandler = new NetworkErrorHandler(DoctorTaskActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_task_new_layout);

        //恢复接收自定义消息
        JPushInterface.resumePush(getApplicationContext());
        // The user id is turned into a string and registered as the single push alias.
        setJPushAlias(getSession().getUserId() + "");

        initView();

        // Shows the first-launch runnable only on the exact version code checked here, and only
        // while no value is stored under this device's id key.
        if (AppUtils.getVersionCode(context) == 3360 && TextUtils.isEmpty(SPHelper.make(context).getString(AppUtils.getDeviceId(context)))) {
            handler.postDelayed(new FirstLaunchRunnable(DoctorTaskActivity.this), 1000);
        }

        requestDoctorInfo();
    }

    private void setJPushAlias(String alias) {
        // The whole alias is added as one tag; the split result is not used.
        String[] user = alias.split(",");
        Set<String> set = new LinkedHashSet<>();
        set.add(alias);
        JPushInterface.setAliasAndTags(getApplicationContext(), null, set, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen retries the chat login while Constants.isLogin is false.
        if (!Constants.isLogin) {
            sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
        }
    }

    @Override
    protected void initData() {
        // Location tracking starts only for a logged-in session that holds both coarse and fine
        // location permission; otherwise no fixes arrive.
        if (getSession().isLoggedIn()) {
        if (AppUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && AppUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocation();
            }
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!Constants.isLogin) {
            sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
        }

        patients = new ArrayList<>();

        // Every action that refreshReceiver handles must be listed here, or its broadcasts never
        // reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_my_task");
        filter.addAction("refresh_chat_login");
        filter.addAction("refresh_rob_question");
        filter.addAction("remove_connection_Listener");
        filter.addAction("update_my_task_new");
        filter.addAction("show_huanxin_refresh");
        filter.addAction("hide_huanxin_refresh");
        filter.addAction("close_all_activity");
        filter.addAction("chatlistnickname");
        filter.addAction("refresh_gonerightred");
        registerReceiver(refreshReceiver, filter);
        // From API 23 on, storage access is granted at runtime, so the image loader is set up only
        // when write permission is already granted; on older versions it is set up every time.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                ImageOptions.init(context);
            }
        } else {
            ImageOptions.init(context);
        }
    }

    @Override
    protected void initTitle() {
        setTitleText(getString(R.string.home_title));
        showLeftButton(false);
        // One listener serves both the right icon and the "通知" text, so both lead to the same
        // handler.
        HeaderClickListener header = new HeaderClickListener(DoctorTaskActivity.this);
        setRightButton(true, R.drawable.bg_home_right_icon_selector, header);
        setRightText(true, "通知", 0, header);
    }

    @Override
    protected void initView() {
        // The header carries the chat-connection banner and scrolls with the list.
        View header = View.inflate(getApplicationContext(), R.layout.header_my_task_new_layout, null);
        huanxinLayout = (LinearLayout) header.findViewById(R.id.activity_my_task_new_ll_huanxin);

        emptyLayout = (LinearLayout) findViewById(R.id.activity_my_task_new_ll_empty);
        taskListView = (SwipeMenuListView) findViewById(R.id.activity_my_task_new_lv_chat_record);
        refreshableView = (RefreshableView) findViewById(R.id.refresh_root);
        refreshableView.setHeaderColor(R.color.tabtext_color);

        adapter = new TaskListAdapter(getApplicationContext(), patients);
        // The header is not selectable and takes list position 0, which is why onItemClick
        // subtracts 1 from the position.
        taskListView.addHeaderView(header, null, false);
        taskListView.setAdapter(adapter);

        // step 1. create a MenuCreator
        DeleteMenuCreator creator = new DeleteMenuCreator(DoctorTaskActivity.this);

        // set creator
        taskListView.setMenuCreator(creator);

        // Swipe-menu clicks on a row are handled by MenuItemClickListener, built with a reference
        // to this activity.
        taskListView.setOnMenuItemClickListener(new MenuItemClickListener(DoctorTaskActivity.this));

        newMsgReceiver = new NewMsgReceiver(DoctorTaskActivity.this);

        // Priority 3 sets this receiver's place among ordered-broadcast receivers for newMsg_task.
        IntentFilter newMsgIntentFilter = new IntentFilter("newMsg_task");
        newMsgIntentFilter.setPriority(3);
        registerReceiver(newMsgReceiver, newMsgIntentFilter);

        IntentFilter msgAckIntentFilter = new IntentFilter("msgAck");
        msgAckIntentFilter.setPriority(3);
        registerReceiver(msgAckReceiver, msgAckIntentFilter);

        // The listener gets chat-server connection changes for this activity until it is removed.
        connectionListener = new HuanxinConnectionListener(DoctorTaskActivity.this);
        EMClient.getInstance().addConnectionListener(connectionListener);

        // The list load starts before the login broadcast, so both run at the same time.
        loadClientList();
        sendBroadcast(new Intent("LOGIN_HUAN_XIN"));

        huanxinLayout.setOnClickListener(DoctorTaskActivity.this);
        refreshableView.setRefreshListener(DoctorTaskActivity.this);
        taskListView.setOnItemClickListener(DoctorTaskActivity.this);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 加载最近聊天列表
     */
    final void loadClientList() {
        // The loading indicator is hidden again by onResponse on failure codes, by handleSuccess,
        // or by onRequestError.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("doctorId", "" + getSession().getDoctorId());
        // Request code 1 sends the reply to the client-list branch of handleSuccess.
        requestData("https://doc.clinic.example/clientPicture!queryClientOfBuyDoctorService.action", params, 1);
    }

    @Override
    protected void onViewClick(int id) {
        switch (id) {
            case R.id.activity_net_error_btn://网络出错
                hideNetError();
                loadClientList();
                break;

            case R.id.activity_my_task_new_ll_huanxin:
                    huanxinLayout.setVisibility(View.GONE);
                    sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
                break;
        }
    }

    /**
     * 上传地理位置
     */
    final void uploadLocation() {
        RequestParams params = new RequestParams();
        params.put("cid", "" + getSession().getDoctorId());
        params.put("longitude", "" + longitude);
        params.put("latitude", "" + latitude);
        // Request code 0 makes handleSuccess only log the result.
        requestData("https://doc.clinic.example/location!saveLocation.action", params, 0);
    }

    @Override
    protected void onResponse(int requestCode, String json) {
        System.out.println("---requestCode::--->>" + requestCode + "-----json:------" + json);
        BaseBean bean = LogicBase.getInstance().parseData(json);
        // Only code 1 counts as success; any other code stops the spinner and pull-to-refresh and
        // shows the server message as a toast.
        switch (bean.getCode()) {
            case 1://返回数据成功

                handleSuccess(requestCode, bean.getData());
                break;

            default:
                hideLoading();
                refreshableView.stopRefresh();
                showToast(bean.getMsg());
                break;
        }
    }

    @Override
    protected void handleSuccess(int requestCode, String data) {
        hideLoading();
        // A successful reply resets the title that onRequestError may have changed to the offline
        // text.
        setTitleText("首页");
        switch (requestCode) {
            case 0:
                LogUtils.print("经纬度上传成功", data);
                break;
            case 1:
                try {
                    hideLoading();
                    refreshableView.stopRefresh();
                    // An empty body or "[]" hides the list and leaves patients and the adapter as
                    // they were.
                    if (TextUtils.isEmpty(data) || data.equals("[]")) {
                        showToast("您没有聊天历史");
                        taskListView.setVisibility(View.GONE);
                        break;
                    } else {
                        MyTaskNewBean bean = LogicMyTask.parseMyTaskNew(data);
                        // A noReadFlag of 1 turns the new-message marker on; any other value turns
                        // it off.
                        if (bean.getNoReadFlag() == 1) {
                            setNewMsgVisible(true);//新消息提示
                        } else {
                            setNewMsgVisible(false);
                        }

                        //把服务器返回的客户信息添加到数据库并且更新字段
                        List<PatientBean> serverPatients = bean.getList();


                        //更新额外字段,数据库patient表
                        for (int i = 0; i < serverPatients.size(); i++) {
                            // Rows are keyed by client mobile plus doctor id: a known mobile gets
                            // its data and type updated, an unknown one is inserted.
                            if (new MyTaskDBHelper(context).hasClientMobile(serverPatients.get(i).getClientMobile(), getSession().getDoctorId())) {
                                new MyTaskDBHelper(context).updateData(serverPatients.get(i), getSession().getDoctorId());
                                new MyTaskDBHelper(context).updateType(serverPatients.get(i), getSession().getDoctorId());
                            } else {
                                new MyTaskDBHelper(context).insertData(serverPatients.get(i), getSession().getDoctorId());
                            }
                        }

                        //显示在listview的数据
                        patients = new MyTaskDBHelper(context).queryAll(getSession().getDoctorId());
                        // Walks backwards so that removing a row with deleteType 1 does not shift
                        // the indexes still to be checked.
                        for (int i = patients.size() - 1; i >= 0; i--) {
                            if (patients.get(i).getDeleteType() == 1) {
                                patients.remove(i);
                            }
                        }
                        LogUtils.print("打印：", "本地数据：" + patients.size() + "服务器数据数据：" + serverPatients.size());
                        // Client names are refreshed only when the local list is no longer than
                        // the server list, so serverPatients.get(i) stays in range; for example
                        // with 3 local and 5 server rows, server rows 0 to 2 are used.
                        if (patients.size() <= serverPatients.size()) {
                                for (int i = 0; i < patients.size(); i++) {
                                    new MyTaskDBHelper(context).updateClientName(serverPatients.get(i), getSession().getDoctorId());
                            }
                        }

                        //同步服务器返回的新手机号
                        if (patients.size() > serverPatients.size()) {
                            for (int i = 0; i < serverPatients.size(); i++) {
                                for (int j = 0; j < patients.size(); j++) {
                                    if (serverPatients.get(i).getClientId() == patients.get(j).getClientId()) {
                                        patients.get(j).setNewClientPhone(serverPatients.get(i).getNewClientPhone());
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < patients.size(); i++) {
                                for (int j = 0; j < serverPatients.size(); j++) {
                                    if (patients.get(i).getClientId() == serverPatients.get(j).getClientId()) {
                                        patients.get(i).setNewClientPhone(serverPatients.get(j).getNewClientPhone());
                                    }
                                }
                            }
                        }
                        if (patients.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }

                        // Sorting happens before rebinding so the new adapter shows newest
                        // purchases first.
                        sortPatients();
                        // The old adapter still holds the list object replaced above, so a new one
                        // is built around the current patients list.
                        adapter = new TaskListAdapter(getApplicationContext(), patients);
                        taskListView.setAdapter(adapter);
                        taskListView.setVisibility(View.VISIBLE);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Chat opens only after the chat login has succeeded; otherwise a toast is shown and the
        // login is asked for again.
        if (Constants.isLogin) {
            Intent intent = new Intent(context, ChatActivity.class);
            // position - 1 skips the header row, so list position 1 maps to patients index 0.
            intent.putExtra("phone", patients.get(position - 1).getClientMobile());
            intent.putExtra("huanXinCode", patients.get(position - 1).getHuanXinCode());
            intent.putExtra("userName", patients.get(position - 1).getClientName());
            intent.putExtra("clientId", patients.get(position - 1).getClientId());
            intent.putExtra("chatType", 1);
            intent.putExtra("headPortrait", patients.get(position - 1).getHeadPortrait());
            intent.putExtra("nickName", patients.get(position - 1).getNickName());
            intent.putExtra("isInvite", patients.get(position - 1).getIsInvite());
            intent.putExtra("chatnewuserPhone",patients.get(position-1).getNewClientPhone());
            LogUtils.print("打印：","点击item手机号："+patients.get(position-1).getNewClientPhone());
            // User type 3 passes type "4" to the chat screen; every other type passes an empty
            // string.
            if (getSession().getUserType() == 3) {
                intent.putExtra("type", "4");
            } else {
                intent.putExtra("type", "");
            }
            openActivity(intent);
            clickedPosition = position - 1;
            // A row marked as new (state 1) is cleared in the database and in memory, and the
            // adapter is notified so the marker goes away.
            if (new MyTaskDBHelper(context).getNewState(patients.get(position - 1).getClientMobile(), getSession().getDoctorId()) == 1) {
                new MyTaskDBHelper(context).updateNewState(patients.get(position - 1).getClientMobile(), getSession().getDoctorId(), 0);
                patients.get(position - 1).setNewType(0);
                adapter.notifyDataSetChanged();
            }

        } else {
            showToast("正在为您连接聊天服务器");
            sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
        }
    }

    @Override
    public void onRequestError(int requestCode, int errorCode) {
        super.onRequestError(requestCode, errorCode);
        hideLoading();
        refreshableView.stopRefresh();
        // The title shows the offline state until a later successful response sets it back.
        setTitleText("(无法连接网络)");
        sendBroadcast(new Intent("show_huanxin_refresh"));
        // Retries run through reconnectHandler with message code 2 after one second.
        reconnectHandler.sendEmptyMessageDelayed(2, 1000);
    }


    /**
     * 检测网络
     */
    final boolean isNetworkAvailable() {
        Log.e("检测网络", "网络检测_检测网络");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this returns false; otherwise it returns whether that network is
        // available.
        if (cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    @Override
    public void onRefresh(ViewGroup view) {
        // Pull-to-refresh only sends broadcasts; refreshReceiver is registered for
        // refresh_my_task, and the spinner stops when the reply or error arrives.
        sendBroadcast(new Intent("refresh_my_task"));
        sendBroadcast(new Intent("refresh_rob_question"));
    }

    /**
     * dp转换为与分辨率无关的px
     */
    private int dpToPx(int dp) {
        // Converts using the screen density, so on a density of 2.0, 10 dp becomes 20 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 监听消息回执
     */
    private BroadcastReceiver msgAckReceiver = new MsgAckReceiver(DoctorTaskActivity.this);

    @Override
    protected void onDestroy() {
        // Only refreshReceiver is unregistered here before the base class tears down.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

     /*
     * 降序排列根据buytime
     */

    public void sortPatients() {
        // Copies the list into an array, sorts it there, then writes it back into the same list
        // object that the adapter will wrap.
        PatientBean p[] = new PatientBean[patients.size()];
        for (int x = 0; x < patients.size(); x++) {
            p[x] = patients.get(x);
        }
        // Each pair is compared and swapped when the earlier slot has the older time, which gives
        // descending order; for example buyTimes 10:00 and 12:00 end up as 12:00 then 10:00.
        for (int i = 0; i < p.length - 1; i++) {
            for (int j = i + 1; j < p.length; j++) {
                long time1 = 0;
                long time2 = 0;
                // If parsing fails, the time from that string and any later one in this step stay
                // 0, so that row is treated as the oldest in the comparison.
                try {
                    time1 = sdf.parse(p[i].getBuyTime()).getTime();
                    time2 = sdf.parse(p[j].getBuyTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (time1 < time2) {
                    PatientBean temp = p[i];
                    p[i] = p[j];
                    p[j] = temp;
                }
            }
        }
        // Clearing and refilling keeps the same list object, so any reference already holding it
        // sees the sorted order.
        patients.clear();
        for (int i = 0; i < p.length; i++) {
            patients.add(p[i]);
            LogUtils.print("打印：","手机号："+patients.get(i).getNewClientPhone());
            LogUtils.print("打印：","姓名："+patients.get(i).getNickName()+"------"+patients.get(i).getClientName());
        }
    }

    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());

        // Asks the location client for full address data and coordinates in the gcj02 system.
        locationOption.setAddrType("all");
        locationOption.setCoorType("gcj02");

        locationClient.setLocOption(locationOption);


        // The listener must be registered before start so that no fix is missed.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    private void requestDoctorInfo() {
        // The false argument and the callback are handled inside ApiClient and DoctorInfoCallback,
        // which get this activity for their results.
        ApiClient.getInstance().getDoctorInfo(context, false, new DoctorInfoCallback(DoctorTaskActivity.this));
    }
}
