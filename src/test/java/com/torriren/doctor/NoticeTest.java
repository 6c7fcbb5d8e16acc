package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.torriren.doctor.ui.mytask.DoctorTaskActivity;
import com.torriren.doctor.ui.notice.HealthInformationClassListActivity;
import com.torriren.doctor.ui.notice.SugarHomeWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 通知页：首页标题右侧按钮打开；通知和资讯两个标签 */
public class NoticeTest extends AppTestBase {

	/** 首页标题右侧按钮 → 通知页的通知标签：服务器的通知按天分组，新的在前 */
	@Test
	public void headerOpensNotices() throws Exception {
		ListView list = (ListView) notices().findViewById(R.id.activity_healthinformation_notice_list_lv);
		// Notices come from the server asynchronously, so wait for all three rows before reading
		// them.
		until(() -> count(list) == 3);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("新功能上线", text(row(list, 0), R.id.adapter_notice_item_tv_title));
		assertEquals("2016-03-02", text(row(list, 0), R.id.adapter_notice_item_tv_day));
		// Rows 0 and 1 share a day, so only the first row of a day shows the date. Newer days come
		// first, so 03-02 comes before 03-01.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.adapter_notice_item_tv_day).getVisibility());
		assertEquals("认证通过", text(row(list, 2), R.id.adapter_notice_item_tv_title));
		assertEquals("2016-03-01", text(row(list, 2), R.id.adapter_notice_item_tv_day));
	}

	// ---------------- 规则 ----------------

	/** 首页标题的新通知红点：有没看过的通知时显示；看过通知列表后，首页刷新就不再显示 */
	@Test
	public void newNoticeDotClearsOnceNoticesAreRead() throws Exception {
		DoctorTaskActivity task = task();
		View dot = task.findViewById(R.id.base_title_dot);
		// Wait for the dot to appear first, so the later GONE comes from reading the list and not
		// from a slow first load.
		until(() -> dot.getVisibility() == View.VISIBLE);
		click(task, R.id.title_iv_right);
		ListView list = (ListView) next(task, HealthInformationClassListActivity.class)
				.findViewById(R.id.activity_healthinformation_notice_list_lv);
		until(() -> count(list) == 3);
		// This broadcast refreshes the home screen, and the dot is checked again after it.
		task.sendBroadcast(new Intent("refresh_my_task"));
		until(() -> dot.getVisibility() == View.GONE);
	}

	/** 标题标签切到资讯：只显示资讯列表，点一条打开它的文章页(返回关闭时结果为 103)；切回通知又是通知 */
	@Test
	public void titleTabsSwitchNewsAndNotices() throws Exception {
		HealthInformationClassListActivity screen = notices();
		ListView notices = (ListView) screen.findViewById(R.id.activity_healthinformation_notice_list_lv);
		ListView news = (ListView) screen.findViewById(R.id.activity_healthinformation_class_list_lv);
		until(() -> count(notices) == 3);
		click(screen, R.id.candyconsult_checked);
		// News loads the first time its tab is chosen, so wait for its two rows.
		until(() -> count(news) == 2);
		assertEquals(View.GONE, notices.getVisibility());
		assertEquals(View.VISIBLE, news.getVisibility());
		assertEquals("2型糖尿病防治指南更新要点", text(row(news, 1), R.id.adapter_information_class_item_tv_title));
		// Position 1 is the second news item, whose id 101 shows up in the loaded URL.
		news.performItemClick(row(news, 1), 1, 1);
		Intent open = started(screen, SugarHomeWebActivity.class);
		SugarHomeWebActivity web = Robolectric.buildActivity(SugarHomeWebActivity.class, open).setup().get();
		WebView page = (WebView) web.findViewById(R.id.activity_doctor_detail_webview);
		assertEquals("http://www.newsportal.example/api/news/NewsShow.php?id=101", shadowOf(page).getLastLoadedUrl());
		// Leaving the article with back sets result code 103.
		web.onBackPressed();
		assertEquals(103, shadowOf(web).getResultCode());

		click(screen, R.id.inform_checked);
		// Switching back hides the news list at once. The notice rows load again, so wait for
		// them.
		assertEquals(View.GONE, news.getVisibility());
		until(() -> count(notices) == 3);
	}

	/** 首页(标签 1)标题右侧按钮打开的通知页 */
	private HealthInformationClassListActivity notices() throws Exception {
		DoctorTaskActivity task = task();
		click(task, R.id.title_iv_right);
		return next(task, HealthInformationClassListActivity.class);
	}

	/** 已登录医生的首页(标签 1) */
	private static DoctorTaskActivity task() {
		signIn();
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// Built from the home tab's intent, the task screen gets the same extras it has inside the
		// tab.
		return Robolectric.buildActivity(DoctorTaskActivity.class, tab(home)).setup().get();
	}
}
