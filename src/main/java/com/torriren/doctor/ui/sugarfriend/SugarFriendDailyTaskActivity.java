/*
 * Shows the daily task list and claims rewards. The adapter gets the handler and posts messages
 * whose arg1 is the task type and arg2 the status. handleTaskResult turns the status into a toast
 * or a reward request. The ready flag blocks a second reward request while one is in flight, and a
 * successful claim reloads the list.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.SugarFriendTaskAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.DataCallback;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.sugarfriend.DailyTaskBean;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.util.NetworkUtils;
import com.torriren.doctor.session.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务活动*/
public class SugarFriendDailyTaskActivity extends BaseActivity {

    ListView taskListView;
    SugarFriendTaskAdapter taskAdapter;
    List<DailyTaskBean> tasks;
    /**
     * True when no reward request is in flight. It is cleared before receiveTaskReward and set
     * again in either callback.
     */
    boolean ready = true;

    /**
     * Created during activity construction on the main thread, so the adapter's messages are
     * handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int taskType = msg.arg1;
            int status = msg.arg2;
            handleTaskResult(taskType, status);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_sugar_friend_daily_task_layout);
        initView();
        loadDailyTasks();
    }

    @Override
    protected void initData() {
        tasks = new ArrayList<>();
        // The adapter is built with the same list instance that loadDailyTasks later refills.
        taskAdapter = new SugarFriendTaskAdapter(this, tasks, handler);
    }

    @Override
    protected void initTitleBar() {
        setTitle(getString(R.string.sf_daily_task));
    }

    @Override
    protected void initView() {
        taskListView = (ListView) findViewById(R.id.activity_sugar_friend_daily_task_lv);
        taskListView.setAdapter(taskAdapter);
    }

    private void loadDailyTasks() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Concatenating with "" turns the numeric user id into the String the API expects.
            ApiClient.getInstance().getDailyTasks(this, "" + UserManager.getInstance(this).getUserId(), new DataCallback<List<DailyTaskBean>>() {
                @Override
                public void handleSuccess(List<DailyTaskBean> data, int errorCode, String msg) {
                    // clear plus addAll keeps the same list object that was handed to the adapter.
                    tasks.clear();
                    tasks.addAll(data);
                    taskAdapter.setData(tasks);
                }

                @Override
                public void handleError(int errorCode, String msg) {
                    AppUtils.checkError(context, errorCode, msg);
                }
            });
        } else {
            // When offline no request is sent; onRetry calls this method again.
            showNoNetwork();
        }
    }

    private void completeTask(int taskType) {
        ApiClient.getInstance().receiveTaskReward(this, "" + UserManager.getInstance(this).getUserId(), taskType, new RequestCallback<DailyTaskBean>() {
            @Override
            public void handleSuccess(DailyTaskBean data, int arg1, String arg2) {
                ready = true;
                loadDailyTasks();
            }

            @Override
            public void handleError(int errorCode, String msg) {
                ready = true;
                AppUtils.checkError(context, errorCode, msg);
            }
        });
    }

    //0:task not done; 1:task done, reward not received; 2:reward received
    private void handleTaskResult(int taskType, int status) {
        // Status 0 prompts the user to finish the task, status 1 claims the reward, and status 2
        // reports that it was already claimed.
        if (status == 0) {
            showToast("快去完成任务吧");
            ready = true;
        } else if (status == 1 && ready) {
            ready = false;
            completeTask(taskType);
        } else if (status == 2) {
            showToast("已经领取了奖励");
            ready = true;
        }
    }

    @Override
    protected void onViewClick(int viewId) {
        super.onViewClick(viewId);
        switch (viewId) {
            case R.id.title_iv_left:
                onBackClick();
                break;
        }
    }

    @Override
    protected void onRetry() {
        loadDailyTasks();
    }
}
