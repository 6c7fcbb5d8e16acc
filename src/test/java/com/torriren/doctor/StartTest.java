/*
 * Covers the splash screen and the update path: the guide pages on first start, routing by the
 * server's approve flag, leaving the splash while offline, and the profile refresh on reaching
 * home. It also downloads an update through UpdateService and VersionService and checks how
 * FinalHttp.serverUrl rewrites hosts when doctor.server is set. route starts LoadingActivity and
 * keeps idling until both the routed screen and the update dialog have been started, because the
 * stub server always offers a newer version.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.entityhandle.FileEntityHandler;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.service.UpdateService;
import com.torriren.doctor.service.VersionService;
import com.torriren.doctor.ui.person.AuditActivity;
import com.torriren.doctor.ui.person.LoginActivity;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;
import com.torriren.doctor.ui.person.SettingActivity;
import com.torriren.doctor.ui.person.UpdateDialogActivity;

import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.http.entity.ByteArrayEntity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** 开屏：引导页、按审核状态分流、版本更新 */
public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsGuideThenLogin() throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		ViewPager pager = (ViewPager) loading.findViewById(R.id.activity_loading_layout_mgll);
		// The guide has four pages, and the enter button becomes visible on the last one, index 3.
		assertEquals(4, pager.getAdapter().getCount());
		View jump = loading.findViewById(R.id.activity_loading_bt);
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, jump.getVisibility());
		jump.performClick();
		idleFor(2000);
		next(loading, LoginActivity.class);
	}

	/** 已登录的医生：服务器上的审核状态决定去哪 (1 认证, 2/4 审核, 3 首页) */
	@Test
	public void laterStartRoutesByServerApproveFlag() throws Exception {
		UserSharedData user = signIn();
		// The array is indexed by approve flag, so index 0 stays unused as null and flags 2 and 4
		// both lead to the audit screen.
		Class<?>[] expected = { null, SetAuthenticationActivity.class, AuditActivity.class, HomeTabActivity.class,
				AuditActivity.class };
		for (int flag = 1; flag <= 4; flag++) {
			server.doctor(PHONE).put("approveFlag", new JsonPrimitive(flag));
			// Clearing the saved flag to 0 each round makes the route depend on the server's
			// value; the assertion after route shows the server's flag was saved locally.
			user.SaveApproveFlag(0);
			assertEquals(expected[flag], route());
			assertEquals(flag, user.GetApproveFlag());
		}
		// Once the signed-in flag is cleared, the splash goes to login whatever the server holds.
		user.SaveFlag(false);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		idleFor(2000);
		next(loading, LoginActivity.class);
	}

	/** 没有网络，查不到审核状态：提示之后照样离开开屏页，去登录 */
	@Test
	public void offlineStartLeavesTheSplash() throws Exception {
		signIn().SaveApproveFlag(0);
		// Nothing listens on port 1, so the status request fails; the test waits for its toast,
		// then checks the splash still leaves for login.
		System.setProperty("doctor.server", "http://127.0.0.1:1");
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		until(() -> toast() != null);
		idleFor(2000);
		started(loading, LoginActivity.class);
	}

	/** 保存的状态为 3：直接进首页，并用 getDoctorInfo 刷新资料 */
	@Test
	public void approvedDoctorGoesHomeWithProfileRefreshed() throws Exception {
		UserSharedData user = signIn();
		// The name is changed on the server after signing in, so the saved name only matches once
		// the home route has refreshed the profile.
		server.doctor(PHONE).put("name", new JsonPrimitive("王医生"));
		assertEquals(HomeTabActivity.class, route());
		until(() -> "王医生".equals(user.GetName()));
		assertEquals("20160001", user.GetInvitationCode());
	}

	/** 服务器上有新版本：弹出升级框，确定后 UpdateService 分段下载安装包 */
	@Test
	public void newerVersionOffersUpdateAndDownloads() throws Exception {
		signIn();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Idles 2.5 seconds so the splash first starts the home screen and then the update dialog,
		// in that order.
		idleFor(2500);
		assertEquals(HomeTabActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		UpdateDialogActivity dialog = next(loading, UpdateDialogActivity.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dialog.findViewById(R.id.dialog_update_prompt_btn_ok).performClick();
		Intent service = shadowOf(dialog).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// Starts the service with the dialog's intent, flags 0 and start id 1, as the system
		// would.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		File apk = new File(service.getStringExtra("savePath"), service.getStringExtra("saveName"));
		byte[] served = fetch("/download/doctor.apk");
		// The saved file must match the served package byte for byte, not just exist.
		until(() -> apk.exists() && Arrays.equals(served, Files.readAllBytes(apk.toPath())));
		// 下载完成后打开安装界面
		final Intent[] install = new Intent[1];
		// A one-element array holds the intent because the lambda can only capture effectively
		// final variables; the assignment inside the condition keeps the first started activity
		// found.
		until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Uri.fromFile(apk), install[0].getData());
	}

	/** 下载没完就停掉 UpdateService：进度定时器一起停下，之后不再打开安装界面 */
	@Test
	public void stoppedUpdateServiceOpensNoInstaller() throws Exception {
		File dir = Files.createTempDirectory("update").toFile();
		Intent service = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class)
				.putExtra("requestUrl", server.baseUrl() + "/download/doctor.apk").putExtra("savePath", dir.getPath())
				.putExtra("saveName", "doctor.apk");
		// The service is destroyed right after starting, while the download is still in progress.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1).destroy();
		File apk = new File(dir, "doctor.apk");
		byte[] served = fetch("/download/doctor.apk");
		until(() -> apk.exists() && Arrays.equals(served, Files.readAllBytes(apk.toPath())));
		// Sleeps 2.5 seconds of real time so a progress timer would have fired, then idles the
		// looper so any install start it posted would have run.
		Thread.sleep(2500);
		idleFor(100);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** 下载写到已有的更长的文件上：文件只剩下载的内容 */
	@Test
	public void downloadOverALongerFileKeepsOnlyTheDownload() throws Exception {
		File target = File.createTempFile("download", ".apk");
		// Writes 100 zero bytes, longer than the 3-byte download, so leftover bytes would show if
		// the file were not truncated.
		Files.write(target.toPath(), new byte[100]);
		new FileEntityHandler().handleEntity(new ByteArrayEntity(new byte[] { 1, 2, 3 }), (total, current) -> {}, target.getPath());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(target.toPath()));
	}

	/** 设置里的检查更新：VersionService 静默检查，有新版本时弹出升级框 */
	@Test
	public void versionServiceChecksFromSettings() throws Exception {
		signIn();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.activity_setting_tv_up_date).performClick();
		Intent service = shadowOf(setting).getNextStartedService();
		assertEquals(VersionService.class.getName(), service.getComponent().getClassName());
		// Only create is called, so the wait below shows the version check starts without a start
		// command.
		VersionService version = Robolectric.buildService(VersionService.class, service).create().get();
		final Intent[] dialog = new Intent[1];
		until(() -> (dialog[0] = shadowOf(version).getNextStartedActivity()) != null);
		assertEquals(UpdateDialogActivity.class.getName(), dialog[0].getComponent().getClassName());
		assertTrue(dialog[0].getStringExtra("requesturl").endsWith("/download/doctor.apk"));
	}

	/** doctor.server 只改代码里写的主机(203.0.113.*、*.example)，路径和参数不变；未设置时照原样 */
	@Test
	public void serverSettingRedirectsTheNamedHosts() {
		String base = server.baseUrl();
		// Paths and query strings are kept; only the scheme, host and port are replaced with the
		// stub server's base URL.
		assertEquals(base + "/bsk_doctor/doctor!login.action?mobileType=android",
				FinalHttp.serverUrl("http://203.0.113.10:8082/bsk_doctor/doctor!login.action?mobileType=android"));
		assertEquals(base + "/facade/su_checkSoftwareUpdate.do",
				FinalHttp.serverUrl("http://203.0.113.10:8090/facade/su_checkSoftwareUpdate.do"));
		assertEquals(base + "/clinic_doctor/x.action", FinalHttp.serverUrl("http://doc.clinic.example/clinic_doctor/x.action"));
		// A host that is not one of the named ones is returned unchanged, port included.
		assertEquals("http://127.0.0.2:80/a", FinalHttp.serverUrl("http://127.0.0.2:80/a"));
		// Without the property, even the named hosts are returned as written.
		System.clearProperty("doctor.server");
		assertEquals("http://203.0.113.10:8082/a", FinalHttp.serverUrl("http://203.0.113.10:8082/a"));
	}

	/** 启动 LoadingActivity，返回它打开的界面(它随后还会因服务器上的新版本弹出升级框) */
	private static Class<?> route() throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Slot 0 keeps the routed screen's class name and slot 1 the update dialog's.
		final String[] opened = new String[2];
		until(() -> {
			// Each check idles the looper for 500 ms before looking at the next started activity,
			// so the splash's timers can move forward.
			idleFor(500);
			Intent next = shadowOf(loading).getNextStartedActivity();
			if (next != null) {
				String name = next.getComponent().getClassName();
				opened[name.equals(UpdateDialogActivity.class.getName()) ? 1 : 0] = name;
			}
			return opened[0] != null && opened[1] != null;
		});
		return Class.forName(opened[0]);
	}
}
