package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.easemob.chat.EMChatManager;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.service.NetworkStatusService;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.ui.mypatient.BuyServiceDialogActivity;
import com.torriren.doctor.ui.mytask.DoctorTaskActivity;
import com.torriren.doctor.ui.mytask.RobQuestionActivity;
import com.torriren.doctor.utils.TimeUtil;

import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** 首页(任务标签)、抢答、聊天、推送、来电和网络监听 */
public class TaskTest extends AppTestBase {
	private Application app;

	@Before
	public void signedIn() {
		// Runs before every test, so each one starts with the doctor already signed in.
		app = RuntimeEnvironment.getApplication();
		signIn();
	}

	/** 首页：购买了服务的患者、列表头(聊天服务器重连)、定位上传、医生资料刷新 */
	@Test
	public void taskTabListsChatsSavesLocationAndRefreshesProfile() throws Exception {
		// Permissions are granted and a location is set before the tab is built, so the first
		// location upload already has these coordinates.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		LocationClient.setLocation(22.5431, 114.0579);
		server.doctor(PHONE).put("name", new JsonPrimitive("王医生"));
		DoctorTaskActivity task = taskTab();
		// Waits for three adapter entries: the header at position 0, then the two chats at
		// positions 1 and 2.
		ListView list = rows(task, 2);
		assertEquals("李梅", text(row(list, 1), R.id.item_task_list_tv_name));
		assertEquals("张伟", text(row(list, 2), R.id.item_task_list_tv_name));
		assertEquals("电话咨询", text(row(list, 2), R.id.item_task_list_tv_title));
		// Polls until the upload lands; the server stores latitude as a JSON number, so it is
		// compared as a JsonPrimitive.
		until(() -> new JsonPrimitive(22.5431).equals(server.doctor(PHONE).get("latitude")));
		assertEquals(114.0579, server.doctor(PHONE).get("longitude").getAsDouble(), 0);
		until(() -> "王医生".equals(UserSharedData.getInstance().GetName()));

		View reconnect = task.findViewById(R.id.activity_my_task_new_ll_huanxin);
		// Login must finish first, otherwise the logout below could race the initial login and the
		// header state would be ambiguous.
		until(() -> Constants.isLogin && reconnect.getVisibility() == View.GONE);
		EMChatManager.getInstance().logout();// 断开：连接监听让列表头显示“重新连接”
		until(() -> reconnect.getVisibility() == View.VISIBLE);
		reconnect.performClick();
		// A click on the header logs in again with the doctor's phone as the chat user.
		until(() -> Constants.isLogin && PHONE.equals(EMChatManager.getInstance().getCurrentUser()));
	}

	/** 下拉刷新：抢到问题的患者(已在列表里)带着抢答的时间和服务(图文咨询)排在最前 */
	@Test
	public void pullToRefreshShowsGrabbedQuestion() throws Exception {
		ListView list = rows(taskTab(), 2);
		assertEquals("私人医生", text(row(list, 1), R.id.item_task_list_tv_title));
		RobQuestionActivity rob = Robolectric.buildActivity(RobQuestionActivity.class).setup().get();
		click(rob, R.id.dialog_update_prompt_btn_ok);
		started(rob, ChatActivity.class);
		((RefreshableView) list.getParent()).startRefresh();
		// The grabbed chat's time is expected to start with today's ISO date.
		String today = LocalDate.now().toString();
		until(() -> text(row(list, 1), R.id.item_task_list_tv_time).startsWith(today));
		assertEquals("李梅", text(row(list, 1), R.id.item_task_list_tv_name));
		assertEquals("图文咨询", text(row(list, 1), R.id.item_task_list_tv_title));
		// Still header plus two rows: the grabbed patient was already listed, so the row moves to
		// the top and is not added again.
		assertEquals(3, list.getAdapter().getCount());
	}

	/** 左滑删除最后一个聊天后显示空提示，刷新后仍为空 */
	@Test
	public void emptyStateAfterDeletingLastChat() throws Exception {
		DoctorTaskActivity task = taskTab();
		SwipeMenuListView list = (SwipeMenuListView) rows(task, 2);
		View empty = task.findViewById(R.id.activity_my_task_new_ll_empty);
		// The first delete leaves one chat, so the empty hint must stay hidden until the second
		// delete.
		list.performMenuItemClick(0, 0);
		assertEquals(View.GONE, empty.getVisibility());
		list.performMenuItemClick(0, 0);
		assertEquals(View.VISIBLE, empty.getVisibility());
		// The current adapter is kept so the wait can see the refresh install a new one.
		Object shown = list.getAdapter();
		((RefreshableView) list.getParent()).startRefresh();
		until(() -> list.getAdapter() != shown);
		// Only the header is left: deleted chats do not come back after a refresh.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	/** 抢答：首页的“抢”→ 有问题可抢 → 立即抢答 → 与提问的患者聊天 */
	@Test
	public void robButtonGrabsQuestionIntoChat() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		click(home, R.id.activity_home_rb_rob_question);
		RobQuestionActivity rob = next(home, RobQuestionActivity.class);
		assertEquals("恭喜！\n您有问题可以抢答！", text(rob, R.id.dialog_update_prompt_tv_msg));
		click(rob, R.id.dialog_update_prompt_btn_ok);
		ChatActivity chat = next(rob, ChatActivity.class);
		assertEquals("李梅", text(chat, R.id.activity_chat_tv_top_msgs));
		assertEquals("空腹血糖7.8需要吃药吗？", text(chat, R.id.activity_chat_tv_topic));
	}

	/** 聊天：点列表里的患者打开聊天，发出的消息显示在会话里，患者发来的消息到达，首页他的行标红点、排到最前 */
	@Test
	public void chatSendsAndReceives() throws Exception {
		DoctorTaskActivity task = taskTab();
		ListView list = rows(task, 2);
		// Sending needs a chat login, so the row is not clicked before it.
		until(() -> Constants.isLogin);
		// Position 2 is 张伟; position 0 is the header.
		list.performItemClick(row(list, 2), 2, 2);
		Intent open = started(task, ChatActivity.class);
		assertEquals("13700001111", open.getStringExtra("phone"));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		ListView messages = (ListView) chat.findViewById(R.id.list);
		type(chat, R.id.et_sendmessage, "最近空腹血糖多少？");
		click(chat, R.id.btn_send);
		assertEquals(1, messages.getAdapter().getCount());
		assertEquals("最近空腹血糖多少？", text(row(messages, 0), R.id.tv_chatcontent));
		EMChatManager.deliverMessage("13700001111", "6.5左右");
		assertEquals(2, messages.getAdapter().getCount());
		assertEquals("6.5左右", text(row(messages, 1), R.id.tv_chatcontent));
		// The reply arrives while its chat is open, so it is not counted as unread.
		assertEquals(0, EMChatManager.getInstance().getConversation("13700001111").getUnreadMsgCount());
		// The home row for that patient is marked unread even so, and it moves to position 1.
		until(() -> "张伟".equals(text(row(list, 1), R.id.item_task_list_tv_name))
				&& row(list, 1).findViewById(R.id.item_task_list_iv_point).getVisibility() == View.VISIBLE);
	}

	/** 列表头不是聊天：读屏点它不打开聊天，也不崩溃 */
	@Test
	public void headerIsNotAChat() throws Exception {
		// Accessibility is switched on so the click goes through the accessibility action path.
		shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
		DoctorTaskActivity task = taskTab();
		ListView list = rows(task, 2);
		until(() -> Constants.isLogin);
		// Child 0 is the header row.
		list.getChildAt(0).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
		assertNull(shadowOf(task).getNextStartedActivity());
	}

	/** 服务器拒绝列表请求：提示它的话，加载中收起 */
	@Test
	public void refusedListStopsLoading() throws Exception {
		// The fake server refuses the list for this cid, and its message comes back as the toast.
		server.doctor(PHONE).put("cid", new JsonPrimitive(99));
		DoctorTaskActivity task = taskTab();
		until(() -> "账号不存在".equals(toast()));
		assertEquals(View.GONE, task.findViewById(R.id.base_loading).getVisibility());
	}

	/** 三个环信广播都让医生(手机号)登录聊天服务器；CHECK 先问服务器是否注册过。登录失败时显示“重新连接”，不自己再登录 */
	@Test
	public void huanXinBroadcastsLogDoctorIn() throws Exception {
		// The flag is static, so the finally block must reset it or later broadcasts and tests
		// would fail to log in.
		EMChatManager.refuseLogin = true;
		try {
			app.sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
			// A bounded number of single looper tasks, so a self-retry loop cannot hang the test
			// but would still show up as a second broadcast.
			for (int i = 0; i < 20; i++)
				shadowOf(Looper.getMainLooper()).runOneTask();
			assertTrue(sent("show_huanxin_refresh"));
			// Exactly one LOGIN_HUAN_XIN broadcast, the one sent here: a failed login never
			// re-sends it.
			assertEquals(1, shadowOf(app).getBroadcastIntents().stream().filter(i -> "LOGIN_HUAN_XIN".equals(i.getAction())).count());
		} finally {
			EMChatManager.refuseLogin = false;
		}
		for (String action : Arrays.asList("REGISTER_HUAN_XIN", "LOGIN_HUAN_XIN", "CHECK_HUAN_XIN")) {
			// Login state is cleared each round so the wait proves that this action logged in.
			EMChatManager.getInstance().logout();
			Constants.isLogin = false;
			app.sendBroadcast(new Intent(action));
			until(() -> Constants.isLogin && PHONE.equals(EMChatManager.getInstance().getCurrentUser()));
		}
	}

	/** 前台收到“购买服务推送”：弹出提示框并刷新钱包 */
	@Test
	public void purchasePushInForegroundOpensDialog() throws Exception {
		push("购买服务推送", "李梅购买了您的私人医生服务");
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(BuyServiceDialogActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(sent("refresh_my_money"));
		BuyServiceDialogActivity dialog = Robolectric.buildActivity(BuyServiceDialogActivity.class, open).setup().get();
		assertEquals("李梅购买了您的私人医生服务", text(dialog, R.id.activity_buy_service_dialog_tv_content));
		click(dialog, R.id.activity_buy_service_dialog_btn_ok);
		assertTrue(dialog.isFinishing());
	}

	/** 来电：平台预约电话打进来时提示电话咨询 */
	@Test
	public void incomingConsultCallIsAnnounced() throws Exception {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		// The same broadcast twice; the single toast checked at the end shows the second one adds
		// no listener.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		idleFor(100);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// An ordinary number rings without any toast.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "13912345678");
		idleFor(100);
		assertNull(toast());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "400-0000-000");
		idleFor(100);
		assertEquals("患者电话咨询来电", toast());
		assertEquals(1, ShadowToast.shownToastCount());// 两次广播，仍只一个监听
	}

	/** 旧首页的四个按钮进入首页的四个标签 */
	@Test
	public void oldHomeButtonsOpenEachTab() throws Exception {
		HomeActivity old = Robolectric.buildActivity(HomeActivity.class).setup().get();
		int[] buttons = { R.id.activity_home_btn_my_task, R.id.activity_home_btn_my_patient, R.id.activity_home_btn_my_clinic,
				R.id.activity_home_btn_my_money };
		String[] tabs = { "MyTaskActivity", "MyPatientActivity", "MyClinicActivity", "MyMoneyActivity" };
		for (int i = 0; i < 4; i++) {
			click(old, buttons[i]);
			assertEquals(tabs[i], next(old, HomeTabActivity.class).getTabHost().getCurrentTabTag());
		}
	}

	/** 网络监听服务：网络变化时让医生重新登录聊天服务器；被销毁后重新启动自己 */
	@Test
	public void networkServiceReconnectsChatAndRestarts() throws Exception {
		ServiceController<NetworkStatusService> service = Robolectric.buildService(NetworkStatusService.class).create();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		until(() -> Constants.isLogin && PHONE.equals(EMChatManager.getInstance().getCurrentUser()));
		service.destroy();
		assertEquals(NetworkStatusService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	// ---------------- 规则 ----------------

	/** 可抢数 = 未被抢的问题数：抢走最后一个后“抢”说已被抢光，“再试一次”仍是抢光 */
	@Test
	public void freeCountFollowsGrabs() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		click(home, R.id.activity_home_rb_rob_question);
		assertEquals(1, started(home, RobQuestionActivity.class).getIntExtra("freeCount", 0));
		RobQuestionActivity rob = Robolectric.buildActivity(RobQuestionActivity.class).setup().get();
		click(rob, R.id.dialog_update_prompt_btn_ok);
		started(rob, ChatActivity.class);
		click(home, R.id.activity_home_rb_rob_question);
		rob = next(home, RobQuestionActivity.class);
		assertEquals("问题已经被抢光了！", text(rob, R.id.dialog_update_prompt_tv_msg));
		click(rob, R.id.dialog_update_prompt_btn_ok);
		// The retry button opens another grab screen with type 2, the same extra the losing
		// grabber gets below.
		assertEquals(2, started(rob, RobQuestionActivity.class).getIntExtra("type", 0));
	}

	/** 一个问题只交出一次：两个抢答框都点“立即抢答”，只有先到的进入聊天 */
	@Test
	public void questionHandedOutOnce() throws Exception {
		RobQuestionActivity first = Robolectric.buildActivity(RobQuestionActivity.class).setup().get();
		RobQuestionActivity second = Robolectric.buildActivity(RobQuestionActivity.class).setup().get();
		click(first, R.id.dialog_update_prompt_btn_ok);
		started(first, ChatActivity.class);
		click(second, R.id.dialog_update_prompt_btn_ok);
		assertEquals(2, started(second, RobQuestionActivity.class).getIntExtra("type", 0));
	}

	/** 哪个推送打开什么：前台只有购买服务弹框；后台三种推送都发通知，点开启动 LoadingActivity；别的标题不理 */
	@Test
	public void whichPushOpensWhat() throws Exception {
		push("抢问题推送", "有新的问题可以抢答");
		assertEquals("有新的问题可以抢答", toast());
		push("系统消息提醒推送", "系统维护通知");
		assertNull(shadowOf(app).getNextStartedActivity());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

		// The top task belongs to another package, so the app counts as in the background.
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(other));
		for (String title : Arrays.asList("抢问题推送", "购买服务推送", "系统消息提醒推送")) {
			// Cleared each round so notification 0 is the one posted by this push.
			nm.cancelAll();
			push(title, title + "内容");
			Notification n = shadowOf(nm).getNotification(0);
			Intent open = shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
			assertEquals(1, open.getIntExtra("fromPush", 0));
		}
		// Background pushes only post notifications; they never start an activity.
		assertNull(shadowOf(app).getNextStartedActivity());
		nm.cancelAll();
		push("别的推送", "x");
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		// Exactly one receiver for "clearnotification"; more would mean it was registered twice.
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("clearnotification")).size());
	}

	/** 聊天的时间：今天/昨天/前天按日期算；上个月的同一天和它的前两天显示日期 */
	@Test
	public void chatTimesCountWholeDays() {
		LocalDate today = LocalDate.now();
		for (int d = 0; d < 3; d++) {
			// d = 0..2 gives the same day last month and the two days before it. Noon keeps the
			// zone conversion from moving the date.
			LocalDate date = today.minusMonths(1).minusDays(d);
			long second = date.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
			assertEquals(date.toString(), TimeUtil.getCustomTime_old(second));
			assertEquals(date.toString(), TimeUtil.getCustomTime4Chat(second));
			assertEquals(date.toString(), TimeUtil.getCustomTime5Chat(second));
		}
		long yesterday = today.minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
		assertEquals("昨天 12:00", TimeUtil.getCustomTime_old(yesterday));
		// For yesterday, the old format shows the clock time and the chat format shows only the
		// half of the day.
		assertEquals("昨天 下午", TimeUtil.getCustomTime4Chat(yesterday));
	}

	// ---------------- 帮助 ----------------

	/** 首页的标签 1 按 HomeTabActivity 给它的 Intent 打开 */
	private static DoctorTaskActivity taskTab() {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		return Robolectric.buildActivity(DoctorTaskActivity.class, tab(home)).setup().get();
	}

	/** 等列表出现 n 个聊天(另有一个列表头) */
	private static ListView rows(DoctorTaskActivity task, int n) throws Exception {
		ListView list = (ListView) task.findViewById(R.id.activity_my_task_new_lv_chat_record);
		// n chats plus one header entry.
		until(() -> list.getAdapter().getCount() == n + 1);
		return list;
	}

	private void push(String title, String content) throws Exception {
		// The JSON is built by concatenation, so a title or content must not contain a quote.
		JPushInterface.deliverMessage(app, title, "{\"title\":\"" + title + "\",\"content\":\"" + content + "\"}");
		idleFor(100);
	}
}
