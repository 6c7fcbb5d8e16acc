/*
 * Handles push messages from the push library. Each received message is parsed as JSON, and its
 * title decides how it is shown; a notification is posted only when the app is in the background.
 * In the foreground, getIntent shows a toast instead, and for a service-purchase push it also
 * opens a dialog activity and broadcasts refresh_my_money. It then returns null, so
 * showNotification posts nothing. A clear-notification receiver, registered once per application
 * context, cancels the posted notification through the shared static NotificationManager.
 */
package com.torriren.doctor.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.mypatient.BuyServiceDialogActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";
	private String clientName;
	private boolean isExit;
	private String title;
	private String content;
	@SuppressWarnings({ "deprecation", "unused" })
	private static NotificationManager notificationManager;
	/** 已注册清除通知接收器的应用(只注册一次) */
	private static Context registeredIn;
	@SuppressWarnings("deprecation")
	private Notification notification;
	private UserSharedData user_share;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		user_share = UserSharedData.getInstance();
		user_share.SetContext(context);
		// Comparing against the stored application context registers clearnotificationreceiver
		// once per process, not on every push; the receiver that gets registered is the one owned
		// by the first instance.
		if (registeredIn != context.getApplicationContext()) {
			registeredIn = context.getApplicationContext();
			registeredIn.registerReceiver(
					clearnotificationreceiver,
					new IntentFilter("clearnotification"));
		}
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			System.out.println("----------消息推送：：：---->>");
			if (null != bundle) {
				String msg = bundle
						.getString(JPushInterface.EXTRA_MESSAGE);
				Log.e("HealthInformationReceiver", msg + "");
				if(msg!=null) {
					bundle.getString(JPushInterface.EXTRA_TITLE);
					JSONObject obj;
					try {
						obj = new JSONObject(msg);
						this.title = obj.optString("title");
						if("抢问题推送".equals(this.title)) {
							content = obj.optString("content");
						}else if("购买服务推送".equals(this.title)) {
							content = obj.optString("content");
						}else if("系统消息提醒推送".equals(this.title)) {
							content = obj.optString("content");
						}
						// The arguments go in as (title, content, content), so in showNotification
						// msg holds the title while pushTitle and content both hold the body. For
						// any title outside the three known ones, content is not assigned here and
						// keeps this instance's earlier value (null if none).
						showNotification(context, this.title, content,content);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	
	/**
	 * 系统消息推送
	 * @param context
	 * @param msg
	 */
	public void showNotification(Context context, String msg, String pushTitle,
			String content) {
		// A null intent means the app is in the foreground or the title is unknown, and in either
		// case no notification is posted.
		Intent intent = getIntent(context, msg,pushTitle);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent sendIntent = PendingIntent.getActivity(context, 0,
					intent, 0);

			notificationManager = (NotificationManager) context
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.tickerText = pushTitle;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.defaults |= Notification.DEFAULT_SOUND;
			// The pattern alternates off and on in milliseconds: wait 0, vibrate 100, pause 200,
			// vibrate 300.
			notification.vibrate = new long[] { 0, 100, 200, 300 };
			notification.setLatestEventInfo(context, content,
					pushTitle, sendIntent);

			// Every push uses notification id 0, so each new one replaces the last, and the clear
			// receiver cancels that same id.
			notificationManager.notify(0, notification);
		}
	}

	public Intent getIntent(Context context, String msg, String content) {
		Intent intent = null;
		// Here, foreground means this app's activity is at the top of the running task list.
		isExit = isApplicationBroughtToBackground(context);
		System.out.println("----isExit:------>>"+isExit);
		if(!isExit) {
			Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
			Intent activityMsg;
			if("购买服务推送".equals(msg)){
				activityMsg = new Intent(context,BuyServiceDialogActivity.class);
				activityMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activityMsg.putExtra("content", content);	
				context.startActivity(activityMsg);
				context.sendBroadcast(new Intent("refresh_my_money"));
			}
			intent = null;
		}else {
			// From the background, tapping the notification relaunches the app through
			// LoadingActivity with fromPush=1.
			intent = new Intent("android.intent.action.MAIN");
			intent.putExtra("fromPush", 1);
			intent.addCategory("android.intent.category.LAUNCHER");
			ComponentName cn = new ComponentName("com.torriren.doctor",
					"com.torriren.doctor.LoadingActivity");
			intent.setComponent(cn);
			
			// Only the three known titles keep the launch intent; any other title yields null and
			// so no notification.
			if(intent!=null&&("抢问题推送".equals(msg)||"购买服务推送".equals(msg)||"系统消息提醒推送".equals(msg))){
					
			}else{
					intent = null;
			}
		}
		return intent;
	}

	// 广播接受者clearnotification,清除通知栏消息
	private BroadcastReceiver clearnotificationreceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (notificationManager != null) {
				notificationManager.cancel(0);
			}
		}
	};
	
	/***
	 * 
	 * 功能说明：判断程序是否在后台运行
	 * @return true后台  false 前台
	 */
	public boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is checked, and an empty task list counts as foreground, so the method
        // returns false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
	}

}
