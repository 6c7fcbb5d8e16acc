/*
 * Android service that downloads an update file in the background, shows its progress in a
 * notification and opens the package installer when done. onStartCommand reads requestUrl,
 * savePath and saveName from the intent extras and builds the notification. It then starts a
 * two-second timer that redraws the notification from percent, and starts a three-thread
 * MultithreadingDownloadService on a new thread. Download threads broadcast stopDownloadAction on
 * I/O failure; the receiver registered in onCreate pauses the download and polls the network every
 * ten seconds to resume it.
 */
package com.torriren.doctor.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.torriren.doctor.R;
import com.ixvivel.struct2.classes.NetInfoParams;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ResourceAsColor")
//当程序下载的文件过大或当断开网络的时，就会进入下载等待状态。
//此方法提供可判断网络变化的方球的广播接收
public class UpdateService extends Service {
	int icon = R.anim.anim_app_download;
	private Timer timer;
	MultithreadingDownloadService mds;
	NotificationManager updateNotificationManager = null;
	Notification updateNotification = null;
	// 通知栏跳转Intent
	PendingIntent updatePendingIntent = null;

	RemoteViews contentView;
	String requestUrl;
	String savePath;
	String saveName;
	
	// 等待下载的广播
	public static String stopDownloadAction = "com.torriren.doctor.DOWNLOAD";
	/**
	 * Set by the first failure broadcast so that broadcasts from the other download threads are
	 * ignored until the retry timer restarts the download.
	 */
	private boolean hadReceive = false;
	private boolean isStartDownload = false;
	/**
	 * Ensures the installer is launched once per completed download; cleared while percent is
	 * below 100.
	 */
	private boolean isInstall = false;
	/**
	 * Whole-number percentage written by the download listener and read by the notification timer.
	 */
	private int percent = 0;

	BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			synchronized (UpdateService.class) {
				if (intent.getAction().equals(stopDownloadAction)
						&& !hadReceive) {
					// 下载出错时停止下载，等待网络恢复后重新启动下载线程
					hadReceive = true;
					// Raises the stop flag so threads still running save their positions to the
					// progress file that the retry reads.
					mds.stopDownload();
					isStartDownload = false;
					// 每十秒检查一次网络，可用时重新下载
					final Timer startDownloadTimer = new Timer();
					startDownloadTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							NetInfoParams netinfo = NetInfoParams
									.getInstance(getApplicationContext());
							// Restarts only when the network is reported both available and
							// connected, then cancels this timer.
							if (netinfo.isAvailable() && netinfo.isConnected()
									&& !isStartDownload) {
								// 重新启动下载
								mds.startDownload();
								isStartDownload = true;
								hadReceive = false;
								startDownloadTimer.cancel();
							}
						}
					}, 10000, 10000);
				}
			}

		}
	};

	/**
	 * 要绑定的服务，必须实现此方法
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 在Activity中调用startService, 则Intent会传入到
	 * 
	 * @param intent
	 * @param startId
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * 在Activity中调用startService, 则Intent会传入
	 */
	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		// Without an intent, extras or any of the three strings, the service only shows an error
		// toast and starts no download.
		if (intent == null) {
			Toast.makeText(getApplicationContext(), "下载错误", Toast.LENGTH_SHORT).show();
			return super.onStartCommand(intent, flags, startId);
		} else if (intent.getExtras() == null) {
			Toast.makeText(getApplicationContext(), "下载错误", Toast.LENGTH_SHORT).show();
			return super.onStartCommand(intent, flags, startId);
		} else {
			Bundle bundle = intent.getExtras();
			requestUrl = bundle.getString("requestUrl");
			savePath = bundle.getString("savePath");
			saveName = bundle.getString("saveName");
			if (requestUrl == null || savePath == null || saveName == null) {
				Toast.makeText(getApplicationContext(), "下载错误", Toast.LENGTH_SHORT).show();
				return super.onStartCommand(intent, flags, startId);
			} else {
				updateNotificationManager = (NotificationManager) this
						.getSystemService(Context.NOTIFICATION_SERVICE);
				updateNotification = new Notification(icon, "正在下载应用",
						System.currentTimeMillis());
				updateNotification.flags |= Notification.FLAG_AUTO_CANCEL;

				 
				Intent updateIntent = new Intent();
				updatePendingIntent = PendingIntent.getActivity(
						getApplicationContext(), 0, updateIntent, 0);
				contentView = new RemoteViews(getPackageName(),
						R.layout.notification_app_download);
				contentView.setTextViewText(R.id.notificationTitle, "Download:"
						+ saveName);
				contentView.setTextViewText(R.id.notificationPercent, "0%");
				contentView.setTextColor(R.id.notificationTitle, (android.graphics.Color.WHITE));
				contentView.setProgressBar(R.id.notificationProgress, 100, 0,
						false);
				updateNotification.contentView = contentView;
				updateNotification.contentIntent = updatePendingIntent;
				// Notification id 1 is reused by the timer updates and by the cancel once the
				// download completes.
				updateNotificationManager.notify(1, updateNotification);
				// 再次启动时停掉上一次的进度定时器
				if (timer != null)
					timer.cancel();
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						if (percent < 100) {
							isInstall = false;
						}
						contentView.setTextViewText(R.id.notificationPercent,
								percent + "%");
						contentView.setProgressBar(R.id.notificationProgress,
								100, percent, false);
						updateNotificationManager.notify(1, updateNotification);
						// Reaching 100 launches the installer for the saved file, removes the
						// notification and stops both the timer and the service.
						if (percent >= 100 && !isInstall) {
							isInstall = true;
							Intent intent = new Intent();
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(
									Uri.fromFile(new File(savePath, saveName)),
									"application/vnd.android.package-archive");
							startActivity(intent);
							isStartDownload = false;
							if (updateNotificationManager != null) {
								updateNotificationManager.cancel(1);
							}
							timer.cancel();
							stopSelf();
						}
					}
				}, 0, 2 * 1000);
				// startDownload opens a network connection, so it runs off the main thread.
				new Thread() {
					public void run() {
						mds = new MultithreadingDownloadService(
								new MultithreadingDownloadService.OnDownloadListener() {
									public void onDownload(int progress,
											int totalLength) {
										// Worked example: progress 512 of totalLength 1024 gives
										// 0.5 * 100 = 50.
										percent = (int) (((double) progress / (double) totalLength) * 100);
									}
								}, 3, savePath, saveName, requestUrl,UpdateService.this);
						// Skips the start when a download begun by the retry timer is already
						// marked as running.
						if (!isStartDownload) {
							mds.startDownload();
							isStartDownload = true;
						}
					}
				}.start();
				return super.onStartCommand(intent, flags, startId);
			}
		}

	}

	@Override
	public void onDestroy() {
		if (networkReceiver != null)
			unregisterReceiver(networkReceiver);
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		IntentFilter stopDownloadFilter = new IntentFilter();
		stopDownloadFilter.addAction(stopDownloadAction);
		// Registered before any download starts, so a failure broadcast from the first run is
		// received; unregistered in onDestroy.
		registerReceiver(networkReceiver, stopDownloadFilter);
		super.onCreate();
	}

}
