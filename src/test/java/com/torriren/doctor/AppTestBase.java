/*
 * Base for Robolectric tests that drive real screens against a StubServer started fresh for every
 * test. Helpers run the paused main looper until a condition holds, follow started activities, and
 * feed a picked photo back to a screen. Others read list rows, toasts, broadcasts and the current
 * tab. signIn writes the saved data of a signed-in, approved doctor.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.SPHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * 测试共用：每个测试在进程内起一个桩服务器(doctor.server 指向它)，并让主线程 Looper 跑到结果出现。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** 种子里的医生 cid 1 */
	protected static final String PHONE = "13800138000";
	protected StubServer server;

	/** 另起服务器；聊天(静态的)回到未登录，不受前面测试的影响 */
	@Before
	public void startServer() throws Exception {
		// The port is passed as 0, and the real address is read back from baseUrl().
		server = StubServer.start(0);
		System.setProperty("doctor.server", server.baseUrl());
		EMChatManager.getInstance().logout();
		Constants.isLogin = false;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 跑主线程，直到 cond 成立(网络回调在后台线程，结果投递到主线程) */
	protected static void until(Callable<Boolean> cond) throws Exception {
		// The 10 second deadline is counted once on entry. fail throws, which ends the loop.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs every task already due on the main looper before each check, so results that
			// background threads have posted are delivered first.
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(cond.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// The short sleep gives background threads time to finish work they have not posted
			// yet.
			Thread.sleep(10);
		}
	}

	/** 让延时消息(postDelayed)到期 */
	protected static void idleFor(long millis) {
		// Advances the looper clock as well as running tasks, so a message posted with a 2000 ms
		// delay runs after idleFor(2000).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** 跑到 from 启动下一个界面，核对它是 expected */
	protected static Intent started(Activity from, Class<? extends Activity> expected) throws Exception {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so a later call sees the following
		// start. The one-element array lets the lambda store the intent.
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertNotNull(next[0].getComponent());
		if (!next[0].getComponent().getClassName().equals(expected.getName())) {
			fail("started " + next[0].getComponent().getClassName());
		}
		return next[0];
	}

	/** 跑到 from 启动下一个界面，并把它创建出来 */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		// setup() takes the new activity through its create-to-resume lifecycle with the captured
		// intent.
		return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
	}

	/** 在界面的输入框里填字 */
	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** 桩服务器上 path(如 "/download/x.png") 的内容 */
	protected byte[] fetch(String path) throws Exception {
		try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
			// readAllBytes reads to the end of the stream, and try-with-resources closes it even
			// on failure.
			return in.readAllBytes();
		}
	}

	/** 点 id 打开相册，选回一张图片(2×2 的 PNG 文件)，返回它的内容 */
	protected static byte[] pickPhoto(Activity screen, int id) throws Exception {
		File photo = File.createTempFile("photo", ".png");
		// A new 2x2 RGB image is all black, which keeps the file tiny while still being a valid
		// PNG.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", photo);
		click(screen, id);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		// Delivers RESULT_OK with the file's Uri to the screen's onActivityResult for the intent
		// the click started.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The bytes are read back from the file so callers can compare them with what reached the
		// server.
		return Files.readAllBytes(photo.toPath());
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** 应用发出过 action 的广播 */
	protected static boolean sent(String action) {
		// Checks every broadcast the application has sent, not only the latest.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if (action.equals(i.getAction()))
				return true;
		return false;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** 列表第 position 项(含头部)的行 */
	protected static View row(AdapterView<?> list, int position) {
		// Builds a fresh row with no convertView. The position counts the empty header, because a
		// ListView with headers exposes an adapter that includes them.
		return list.getAdapter().getView(position, null, list);
	}

	/** 列表的行数(不算头部和底部) */
	protected static int count(ListView list) {
		// Example: 12 rows plus one header and one footer make getCount 14, so this returns 12.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** 滑到列表底部：一次手势里滚动状态变三次(按下、甩动、停下)，都在下一页回来之前 */
	protected static void scrollToEnd(ListView list) {
		AbsListView.OnScrollListener screen = shadowOf(list).getOnScrollListener();
		int n = list.getAdapter().getCount();
		// A first row of 0 with the visible count equal to the total tells the screen's listener
		// that the last row is showing.
		screen.onScroll(list, 0, n, n);
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** 等已发出的请求都回来(桩服务器在本机)，再跑主线程 */
	protected static void settle() throws Exception {
		// Unlike until, this waits a fixed 500 ms and checks nothing, so a slower request can
		// still arrive afterwards.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 标签页当前标签的 Intent(Robolectric 的 TabHost 不建子界面) */
	protected static Intent tab(TabActivity host) {
		return shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
	}

	/** 种子医生已登录、审核通过(app 登录后保存的用户信息)，引导页已看过 */
	protected static UserSharedData signIn() {
		SPHelper.make(RuntimeEnvironment.getApplication()).setBooleanData("isFirst", false);
		UserSharedData user = UserSharedData.getInstance();
		user.SetContext(RuntimeEnvironment.getApplication());
		user.SaveFlag(true);
		user.SaveUserID(1);
		user.SavePhone(PHONE);
		user.SaveApproveFlag(3);
		return user;
	}
}
