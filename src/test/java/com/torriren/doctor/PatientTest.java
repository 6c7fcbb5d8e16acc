/*
 * Drives the doctor app's patient book screens under Robolectric: the patient, paying and fan
 * lists, remark names, the per-patient popup menu, the case record tabs, the patient history,
 * paging, and the add-patient invitation form. Most tests reach the book through the home tab host
 * with openBook, which stores the book activity in a shared field that later clicks and start
 * checks use as their source. Other tests build one activity straight from an Intent that carries
 * the extras it reads. Lists are compared as display strings built by rows, the sugar table
 * through cells, and the curve by drawing it onto a recording Canvas.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.ui.mypatient.BloodSugarActivity;
import com.torriren.doctor.ui.mypatient.BskAddPatientActivity;
import com.torriren.doctor.ui.mypatient.CaseTabActivity;
import com.torriren.doctor.ui.mypatient.EveryPatientActivity;
import com.torriren.doctor.ui.mypatient.HabitActivity;
import com.torriren.doctor.ui.mypatient.InformationActivity;
import com.torriren.doctor.ui.mypatient.ModifyNickNameActivity;
import com.torriren.doctor.ui.mypatient.SugarFriendBookActivity;
import com.torriren.doctor.ui.person.DialogRegisterHuanXin;
import com.torriren.doctor.view.HorizontialListView;
import com.torriren.doctor.view.ManagePathViewone;
import com.torriren.doctor.view.SelectPicPopupWindow;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 糖友录：患者列表、备注、患者菜单、病历、患者历史、新增邀请 */
public class PatientTest extends AppTestBase {
	/**
	 * The eight time-slot cells of one table column: before and after breakfast, lunch and dinner,
	 * then sleep and morning. cells reads them in this order after the date, so each week string
	 * in weekTableIsBuiltFromTheRecords lists its values in the same order.
	 */
	private static final int[] CELLS = { R.id.adapter_sugar_analysis_tv_break_before_one,
			R.id.adapter_sugar_analysis_tv_break_after_one, R.id.adapter_sugar_analysis_tv_lunch_before_one,
			R.id.adapter_sugar_analysis_tv_lunch_after_one, R.id.adapter_sugar_analysis_tv_dinner_before_one,
			R.id.adapter_sugar_analysis_tv_dinner_after_one, R.id.adapter_sugar_analysis_tv_sleep_one,
			R.id.adapter_sugar_analysis_tv_morning_one };
	/**
	 * Set by openBook and by bookGestureAtTheBottomLoadsOnePage. Tests use it as the activity that
	 * clicks happen on and that started activities come from, so it must be set before those
	 * calls.
	 */
	private SugarFriendBookActivity book;

	@Before
	public void signedIn() {
		// Runs before every test, so every screen opens with a signed-in doctor whose name and
		// invitation code are already stored.
		UserSharedData user = signIn();
		user.SaveName("王建国");
		user.SaveInvitationCode("20160001");
	}

	@Test
	public void listsShowPatientsPayingMembersAndFansAndRefresh() throws Exception {
		// openBook returns only after the patient list shows three rows: two registered patients
		// and one marked unregistered.
		ListView patients = openBook();
		assertEquals(Arrays.asList("李梅", "张伟", "陈静 未注册"), rows(patients));
		click(book, R.id.activity_sugar_friend_book_rb_pay);
		ListView paying = (ListView) book.findViewById(R.id.activity_sugar_friend_book_lv_pay);
		until(() -> rows(paying).equals(Arrays.asList("李梅", "张伟")));
		// The tabs share one area, so selecting the paying tab hides the patient list instead of
		// stacking both lists.
		assertEquals(View.GONE, patients.getVisibility());
		click(book, R.id.activity_sugar_friend_book_rb_fans);
		ListView fans = (ListView) book.findViewById(R.id.activity_sugar_friend_book_lv_fans);
		until(() -> rows(fans).equals(Arrays.asList("赵敏")));
		// 别处邀请了一位患者；登录后的广播让三个列表都重新加载
		String[] invited = new String[1];
		// The invitee is added on the server side without the book knowing. The callback's result
		// is kept in a one-slot array because a lambda can only write through an effectively final
		// reference.
		ApiClient.getInstance().addPatients(book, 1, "[{\"name\":\"周强\",\"mobile\":\"13522223333\"}]",
				r -> invited[0] = r);
		until(() -> invited[0] != null);
		book.sendBroadcast(new Intent("refresh_all_sugar_friend"));
		// The new invitee is appended at the end with the unregistered marker. The paying and fan
		// lists are still expected to keep their counts after the reload.
		until(() -> rows(patients).equals(Arrays.asList("李梅", "张伟", "陈静 未注册", "周强 未注册")));
		until(() -> rows(fans).size() == 1 && rows(paying).size() == 2);
	}

	@Test
	public void remarkNameIsSavedAndShown() throws Exception {
		SwipeMenuListView patients = openBook();
		patients.performMenuItemClick(0, 0);// 左滑第一行，点“备注”
		ModifyNickNameActivity remark = next(book, ModifyNickNameActivity.class);
		type(remark, R.id.dialog_update_prompt_edt_nickname, "老李");
		click(remark, R.id.dialog_update_prompt_btn_ok);
		// A remark name is shown in parentheses after the patient's own name, not instead of it.
		until(() -> rows(patients).equals(Arrays.asList("李梅(老李)", "张伟", "陈静 未注册")));
		assertEquals("修改成功", toast());
		assertTrue(remark.isFinishing());
	}

	@Test
	public void patientMenuChatsCallsAndOpensTheCase() throws Exception {
		ListView patients = openBook();
		// For a registered patient, the popup reuses the photo-picker view, with its two text
		// fields relabelled for messaging and calling.
		SelectPicPopupWindow menu = menu(patients, 0);
		assertEquals("发送消息", menu.tv_take_photo.getText().toString());
		assertEquals("拨打电话", menu.tv_pick_photo.getText().toString());
		Constants.isLogin = true;// 聊天服务器已连上
		menu.tv_take_photo.performClick();
		// The chat is keyed by the patient's phone number as userId, together with the numeric
		// client id 7.
		Intent chat = started(book, ChatActivity.class);
		assertEquals("13912345678", chat.getStringExtra("userId"));
		assertEquals(7, chat.getIntExtra("clientId", 0));
		// The menu is opened again from the same row before each action, so every click goes to a
		// fresh popup.
		menu(patients, 0).tv_pick_photo.performClick();
		DialogRegisterHuanXin call = next(book, DialogRegisterHuanXin.class);
		click(call, R.id.dialog_prompt_btn_ok);
		// The call is started by the confirm dialog, so the dial Intent is read from the dialog's
		// shadow and not from the book.
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13912345678", dial.getDataString());
		menu(patients, 0).tv_case.performClick();
		assertEquals(7, started(book, CaseTabActivity.class).getIntExtra("clientId", 0));
	}

	@Test
	public void caseRecordShowsSugarArchiveAndHabits() throws Exception {
		ListView patients = openBook();
		menu(patients, 0).tv_case.performClick();
		CaseTabActivity record = next(book, CaseTabActivity.class);
		// The record title is the patient's name followed by a suffix, and the remaining checks
		// use this first patient's data.
		assertEquals("李梅的病历", text(record, R.id.title_tv_text));
		BloodSugarActivity sugar = tab(record, BloodSugarActivity.class);
		HorizontialListView table = (HorizontialListView) sugar.findViewById(R.id.manager_sugar_analysis_lv_one);
		ManagePathViewone curve = (ManagePathViewone) sugar.findViewById(R.id.activity_manage_sugar_analysis_pathview_one);
		// 本周一的空腹血糖：表格第一列和曲线上的一个点
		until(() -> table.getAdapter() != null && curve.pointSeries.size() == 1);
		assertEquals("6.3", text(row(table, 0), R.id.adapter_sugar_analysis_tv_break_before_one));
		// The switch shows the line content area, which holds the curve, in place of the table.
		click(sugar, R.id.activity_blood_sugar_tv_switch);
		assertEquals(View.VISIBLE, sugar.findViewById(R.id.activity_blood_sugar_ll_line_content).getVisibility());
		click(record, R.id.activity_case_rb_information);
		InformationActivity info = tab(record, InformationActivity.class);
		until(() -> text(info, R.id.activity_information_tv_name).equals("李梅"));
		assertEquals("女", text(info, R.id.activity_information_tv_sex));
		assertEquals("不正常", text(info, R.id.activity_information_tv_lipid));
		click(record, R.id.activity_case_rb_habit);
		HabitActivity habit = tab(record, HabitActivity.class);
		until(() -> text(habit, R.id.activity_habit_tv_diet).equals("清淡少油"));
		assertEquals("晚饭后", text(habit, R.id.activity_habit_tv_sportTimeZone));
	}

	/** EveryPatientActivity 在树里没有入口(原来打开它的患者列表已不在)，按它读的参数打开 */
	@Test
	public void patientHistoryShowsConsultationsAndPurchases() throws Exception {
		// These are the three extras the history screen reads: client id, name and phone.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EveryPatientActivity.class)
				.putExtra("clientId", 7).putExtra("clientName", "李梅").putExtra("clientPhone", "13912345678");
		EveryPatientActivity history = Robolectric.buildActivity(EveryPatientActivity.class, intent).setup().get();
		ListView consults = (ListView) history.findViewById(R.id.activity_my_patient_lv_consult);
		until(() -> consults.getAdapter().getCount() == 3);// 头 + 1 条 + 底
		// Index 0 is the header, so the first consultation is at index 1.
		assertEquals("餐后血糖偏高怎么调整饮食？", text(row(consults, 1), R.id.adapter_patient_consult_tv_topic));
		click(history, R.id.activity_every_patient_rb_buy_history);
		ListView buys = (ListView) history.findViewById(R.id.activity_my_patient_lv_buy);
		until(() -> buys.getAdapter().getCount() == 4);
		assertEquals("免费图文咨询", text(row(buys, 1), R.id.adapter_every_patient_tv_name));
		assertEquals("200元", text(row(buys, 2), R.id.adapter_every_patient_tv_money));
		Constants.isLogin = true;
		// Clicking the consultation opens its chat by question id, not by the patient's phone.
		consults.performItemClick(null, 1, 1);
		assertEquals("21", started(history, ChatActivity.class).getStringExtra("questionId"));
		click(history, R.id.title_tv_right);
		assertEquals(7, started(history, CaseTabActivity.class).getIntExtra("clientId", 0));
	}

	/** 患者历史翻到底：一次手势里滚动状态变了几次，也只加载下一页 */
	@Test
	public void historyGestureAtTheBottomLoadsOnePage() throws Exception {
		// Adds 30 copies of the first consultation of the first relation to the server state, with
		// ids 101 to 130, for 31 in all. The first page shows 10 (12 with the header and footer).
		// One gesture should load one more page, giving 22. A second, duplicate load would give
		// 32, which settle followed by the exact check catches.
		JsonArray consulted = server.state("patients").getAsJsonArray("relations").get(0).getAsJsonObject()
				.getAsJsonArray("consults");
		for (int i = 1; i <= 30; i++) {
			JsonObject more = consulted.get(0).getAsJsonObject().deepCopy();
			more.addProperty("id", 100 + i);
			consulted.add(more);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EveryPatientActivity.class)
				.putExtra("clientId", 7).putExtra("clientName", "李梅").putExtra("clientPhone", "13912345678");
		EveryPatientActivity history = Robolectric.buildActivity(EveryPatientActivity.class, intent).setup().get();
		ListView consults = (ListView) history.findViewById(R.id.activity_my_patient_lv_consult);
		until(() -> consults.getAdapter().getCount() == 12);// 头 + 10 条 + 底
		scrollToEnd(consults);
		until(() -> consults.getAdapter().getCount() >= 22);
		settle();
		assertEquals(22, consults.getAdapter().getCount());
	}

	/** 我的患者翻到底：一次手势里滚动状态变了几次，也只加载下一页 */
	@Test
	public void bookGestureAtTheBottomLoadsOnePage() throws Exception {
		// Builds a JSON array of 30 invitees, numbered 10 to 39, each with an 11-digit mobile
		// ending in its number. A comma comes before every entry except the first.
		StringBuilder invite = new StringBuilder("[");
		for (int i = 10; i < 40; i++) {
			invite.append(i > 10 ? "," : "").append("{\"name\":\"患者").append(i).append("\",\"mobile\":\"135222233")
					.append(i).append("\"}");
		}
		String[] invited = new String[1];
		ApiClient.getInstance().addPatients(RuntimeEnvironment.getApplication(), 1, invite + "]", r -> invited[0] = r);
		until(() -> invited[0] != null);
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		click(home, R.id.activity_home_rb_my_patient);
		book = tab(home, SugarFriendBookActivity.class);
		ListView patients = (ListView) book.findViewById(R.id.activity_sugar_friend_book_lv_patient);
		until(() -> rows(patients).size() == 12);// 2 位患者 + 10 位邀请的
		scrollToEnd(patients);
		until(() -> rows(patients).size() >= 22);
		settle();
		// 22 means exactly one further page of 10. A repeated load during the same gesture would
		// show 32.
		assertEquals(22, rows(patients).size());
	}

	/** 关掉的糖友录不再接收刷新广播 */
	@Test
	public void closedBookIgnoresRefreshes() throws Exception {
		ActivityController<SugarFriendBookActivity> closed = Robolectric.buildActivity(SugarFriendBookActivity.class).setup();
		View loading = closed.get().findViewById(R.id.base_loading);
		// The first load has to finish, hiding the loading view, before the destroy. Otherwise a
		// view that is still hidden would prove nothing.
		until(() -> loading.getVisibility() == View.GONE);
		closed.pause().stop().destroy();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("refresh_all_sugar_friend"));
		idleFor(0);
		// The loading view staying GONE after the broadcast is the sign that the destroyed book
		// started no reload.
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void addedPatientsAreInvitedAndListed() throws Exception {
		ListView patients = openBook();
		click(book, R.id.title_iv_right);
		BskAddPatientActivity add = next(book, BskAddPatientActivity.class);
		type(add, R.id.bskaddpatient_edtname, "周强");
		type(add, R.id.bskaddpatient_edtnumber, "13522223333");
		click(add, R.id.activity_bskaddpatient_tv);// 添加一个：号码查过后多一行
		LinearLayout more = (LinearLayout) add.findViewById(R.id.activity_bskaddpatient_lv_content);
		until(() -> more.getChildCount() == 1);
		((TextView) more.findViewById(R.id.bskaddpatient_edtname2)).setText("吴芳");
		((TextView) more.findViewById(R.id.bskaddpatient_edtnumber2)).setText("13533334444");
		// Confirming sends both the main entry and the added row. The form then finishes, and both
		// invitees appear as unregistered rows after the existing three.
		click(add, R.id.activity_bskadd_patient_btn_ok);
		until(add::isFinishing);
		assertEquals("邀请已发送", toast());
		until(() -> rows(patients).equals(Arrays.asList("李梅", "张伟", "陈静 未注册", "周强 未注册", "吴芳 未注册")));
	}

	// ---------------- 规则 ----------------

	@Test
	public void unregisteredPatientIsInvitedAgainAtMostThreeTimes() throws Exception {
		ListView patients = openBook();
		for (int i = 1; i <= 4; i++) {
			// Row 2 is the unregistered patient. Its menu offers a new invitation in the message
			// slot and hides the case entry.
			SelectPicPopupWindow menu = menu(patients, 2);
			assertEquals("再次邀请", menu.tv_take_photo.getText().toString());
			assertEquals(View.GONE, menu.tv_case.getVisibility());
			menu.tv_take_photo.performClick();
			ModifyNickNameActivity invite = next(book, ModifyNickNameActivity.class);
			click(invite, R.id.dialog_update_prompt_btn_ok);
			// Each of the first three invitations is accepted and closes the dialog. The fourth is
			// refused with a toast and the dialog stays open.
			if (i <= 3) {
				until(invite::isFinishing);
				assertEquals("请求发送成功,请耐心等待患者加入！", toast());
			} else {
				assertEquals("您已向该用户发送了三次邀请,无法再次进行邀请！", toast());
				assertFalse(invite.isFinishing());
			}
		}
	}

	@Test
	public void weekTableIsBuiltFromTheRecords() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodSugarActivity.class)
				.putExtra("clientId", 7).putExtra("clientPhone", "13912345678");
		BloodSugarActivity sugar = Robolectric.buildActivity(BloodSugarActivity.class, intent).setup().get();
		HorizontialListView table = (HorizontialListView) sugar.findViewById(R.id.manager_sugar_analysis_lv_one);
		ManagePathViewone curve = (ManagePathViewone) sugar.findViewById(R.id.activity_manage_sugar_analysis_pathview_one);
		until(() -> table.getAdapter() != null && curve.pointSeries.size() == 1);
		// The current week is the latest one, so moving forward is refused with a toast.
		click(sugar, R.id.manager_sugar_analysis_img_right_suger_one);
		assertEquals("所选日期不能超过当前日期！", toast());
		click(sugar, R.id.manager_sugar_analysis_img_left_suger_one);// 上周：每天都有记录
		// The third cell of the first column, after the date and the before-breakfast value, is
		// last Monday's after-breakfast reading. Its presence shows the table has switched weeks.
		until(() -> curve.pointSeries.size() == 2 && "10.4".equals(cells(table, 0).get(2)));
		// Worked from the week strings: breakfast-before has 7 values, plus one each for
		// lunch-before, sleep and morning, giving 10. The after-meal values are 10.4, 9.8, 11.2
		// and 8.9, giving 4.
		assertEquals(10, curve.pointSeries.get(0).size());// 餐前、凌晨、睡前
		assertEquals(4, curve.pointSeries.get(1).size());// 餐后
		// One string per day, Monday first: the eight slot values in CELLS order, joined with
		// commas, with an empty field for each slot that has no record.
		String[] week = { "7.2,10.4,,,,,,", "6.9,,,9.8,,,,", "7.0,,,,,11.2,,", "6.4,8.9,,,,,,", "6.8,,6.2,,,,,",
				"6.6,,,,,,,5.6", "6.5,,,,,,7.1," };
		// with(MONDAY) moves to the Monday of the current Monday-to-Sunday week. One week back
		// gives the first column's date.
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
		for (int day = 0; day < 7; day++) {
			List<String> column = cells(table, day);
			// The column header is the day formatted as day and month, for example 03/06.
			assertEquals(monday.plusDays(day).format(DateTimeFormatter.ofPattern("dd/MM")), column.get(0));
			assertEquals(week[day], String.join(",", column.subList(1, 9)));
		}
	}

	/** 血糖曲线：两个界面各按自己的最大值画；刻度和参考线按给的最大值和行数，画过以后改行数也是 */
	@Test
	public void sugarCurveDrawsItsOwnScale() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodSugarActivity.class)
				.putExtra("clientId", 7).putExtra("clientPhone", "13912345678");
		BloodSugarActivity thisWeek = Robolectric.buildActivity(BloodSugarActivity.class, intent).setup().get();
		ManagePathViewone curve = (ManagePathViewone) thisWeek.findViewById(R.id.activity_manage_sugar_analysis_pathview_one);
		until(() -> curve.pointSeries.size() == 1);// 本周最高 6.3：刻度到 10
		// A second screen on the same patient is moved to last week, so that each curve has its
		// own maximum while both stay alive.
		BloodSugarActivity lastWeek = Robolectric.buildActivity(BloodSugarActivity.class, intent).setup().get();
		ManagePathViewone other = (ManagePathViewone) lastWeek.findViewById(R.id.activity_manage_sugar_analysis_pathview_one);
		until(() -> other.pointSeries.size() == 1);
		click(lastWeek, R.id.manager_sugar_analysis_img_left_suger_one);// 上周最高 11.2：刻度到 20
		until(() -> other.pointSeries.size() == 2);
		click(thisWeek, R.id.activity_blood_sugar_tv_switch);// 切到曲线
		click(lastWeek, R.id.activity_blood_sugar_tv_switch);
		// Drawing needs a laid-out size, because the recording canvas is created from the view's
		// width and height.
		until(() -> curve.getWidth() > 0 && other.getWidth() > 0);
		List<Float> lines = new ArrayList<Float>();
		// The first text drawn is the top value of the left scale.
		assertEquals("20", draw(other, lines).get(0));
		lines.clear();
		assertEquals("10", draw(curve, lines).get(0));
		float bottom = lines.get(12);// 3.9、8.0 两条参考线之后是 11 条格线
		// Sets a maximum of 15 and 10 rows for one side, and a maximum of 15 for the other side,
		// after the curve has already been drawn once.
		curve.setXCount(15, 0, 10);
		curve.SetFlag(0);
		curve.setXRightCount(15, 0);
		lines.clear();
		assertEquals(Arrays.asList("15", "15"), draw(curve, lines).subList(0, 2));// 左右两边的最大值
		// Screen y grows downward, so the 3.9 line lies below the 4.5 grid line and above the 3
		// line. The offset of 2 skips the two reference lines, which are drawn first.
		assertTrue(lines.get(0) > lines.get(2 + 7) && lines.get(0) < lines.get(2 + 8));// 3.9 在 4.5 和 3 两条格线之间
		curve.setXCount(15, 0, 5);
		lines.clear();
		// With 5 rows there are 6 grid lines, at indexes 2 to 7. The last one must sit where the
		// last of the 11 lines sat before.
		draw(curve, lines);
		assertEquals(bottom, lines.get(7), 0.01);// 5 行也铺满
	}

	/** 在曲线上画一遍，记下画的文字(返回)和横线的 y(lines) */
	private static List<String> draw(ManagePathViewone curve, List<Float> lines) {
		List<String> texts = new ArrayList<String>();
		// Subclasses Canvas over a bitmap of the view's size. Text and horizontal lines are
		// recorded in drawing order, and every other call still draws onto the bitmap.
		curve.draw(new Canvas(Bitmap.createBitmap(curve.getWidth(), curve.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}

			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				// Only lines with equal start and end y are kept, so vertical strokes and curve
				// segments are left out of lines.
				if (startY == stopY) {
					lines.add(startY);
				}
			}
		});
		return texts;
	}

	/** 添加一个：每次多一行；已在列表里的号码不再加 */
	@Test
	public void addOneAddsOneRowAndRefusesAListedNumber() throws Exception {
		BskAddPatientActivity add = Robolectric.buildActivity(BskAddPatientActivity.class).setup().get();
		LinearLayout more = (LinearLayout) add.findViewById(R.id.activity_bskaddpatient_lv_content);
		type(add, R.id.bskaddpatient_edtname, "周强");
		type(add, R.id.bskaddpatient_edtnumber, "13522223333");
		// The third number matches the one in the main field, so the fourth add must be refused as
		// a duplicate.
		String[] phones = { "13533334444", "13544445555", "13522223333" };
		for (int i = 0; i < phones.length; i++) {
			click(add, R.id.activity_bskaddpatient_tv);
			// A fresh effectively final copy of the expected row count, because the lambda cannot
			// read the changing loop variable.
			int rows = i + 1;
			until(() -> more.getChildCount() == rows);
			((TextView) more.getChildAt(i).findViewById(R.id.bskaddpatient_edtname2)).setText("患者" + i);
			((TextView) more.getChildAt(i).findViewById(R.id.bskaddpatient_edtnumber2)).setText(phones[i]);
		}
		click(add, R.id.activity_bskaddpatient_tv);
		assertEquals("亲，填写了相同联系人哟", toast());
		// Gives a delayed row addition time to show up before the count is checked, so a late
		// fourth row would still fail the test.
		Thread.sleep(300);
		idleFor(0);
		assertEquals(3, more.getChildCount());
	}

	@Test
	public void emptyMalformedAndTakenEntriesAreRefused() throws Exception {
		BskAddPatientActivity add = Robolectric.buildActivity(BskAddPatientActivity.class).setup().get();
		// Each entry is a name, a phone number and the expected toast. In order they cover an
		// empty name, a short number, the doctor's own number, an existing patient, and an
		// already-invited user.
		String[][] entries = { { "", "13522223333", "名称和手机号码都要填的哟" }, { "周强", "1352222", "手机号格式不正确" },
				{ "周强", "13800138000", "医生不能邀请自己为患者" }, { "周强", "13912345678", "该用户已是您的患者" },
				{ "周强", "13500003333", "已邀请过该用户，可在患者列表中再次邀请" } };
		for (String[] entry : entries) {
			type(add, R.id.bskaddpatient_edtname, entry[0]);
			type(add, R.id.bskaddpatient_edtnumber, entry[1]);
			click(add, R.id.activity_bskadd_patient_btn_ok);
			until(() -> entry[2].equals(toast()));
			// Every refusal keeps the form open, so the next entry is typed into the same screen.
			assertFalse(add.isFinishing());
		}
	}

	/** 首页第二个标签“糖友录”，等“我的患者”加载出来 */
	private SwipeMenuListView openBook() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		click(home, R.id.activity_home_rb_my_patient);
		book = tab(home, SugarFriendBookActivity.class);
		SwipeMenuListView patients = (SwipeMenuListView) book.findViewById(R.id.activity_sugar_friend_book_lv_patient);
		// Three rows is the starting data, so returning only after that means tests begin from a
		// fully loaded list.
		until(() -> rows(patients).size() == 3);
		return patients;
	}

	/** 标签页当前标签的界面(按标签的 Intent 建) */
	private static <T extends Activity> T tab(TabActivity host, Class<T> expected) {
		// The host's current tab Intent is checked against the expected class, so a wrong tab
		// fails here. A separate activity is then built from that Intent.
		Intent intent = tab(host);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** 点列表的一行，返回弹出的菜单 */
	private static SelectPicPopupWindow menu(ListView list, int row) {
		// The row is clicked with a null view, and the popup it opens is taken as the latest popup
		// window shown by the application.
		list.performItemClick(null, row, row);
		return (SelectPicPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** 列表每行显示的名字(未注册的加标记) */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows whose item is null are skipped, so only real entries are listed.
			if (list.getAdapter().getItem(i) != null) {
				View row = row(list, i);
				// A row counts as unregistered when its register label is visible, and " 未注册" is
				// then added after the name.
				boolean unregistered = row.findViewById(R.id.adapter_sugar_friend_book_item_tv_register)
						.getVisibility() == View.VISIBLE;
				rows.add(text(row, R.id.adapter_sugar_friend_book_item_tv_name) + (unregistered ? " 未注册" : ""));
			}
		}
		return rows;
	}

	/** 血糖表格一列：日期和八个时段 */
	private static List<String> cells(HorizontialListView table, int day) {
		// Index 0 of the result is the date, and indexes 1 to 8 follow CELLS, which is why callers
		// take subList(1, 9) for the slot values.
		View column = row(table, day);
		List<String> cells = new ArrayList<String>(Arrays.asList(text(column, R.id.adapter_sugar_analysis_tv_date_one)));
		for (int id : CELLS) {
			cells.add(text(column, id));
		}
		return cells;
	}
}
