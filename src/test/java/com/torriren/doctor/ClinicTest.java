/*
 * Covers the doctor's clinic area: the new and old clinic pages, the price and profile editors,
 * comments, weekly hours, sharing, settings, feedback and logout. Most tests build a screen with
 * Robolectric, let it load from the seeded test server, and drive it with click and type. They
 * then check the next started screen, a toast, a dialog, or the record in server.doctor(PHONE) and
 * server.state. The clinic() and oldClinic() helpers wait for the doctor's name before they
 * return, so callers can read loaded fields at once. The nested Contacts provider stands in for
 * the system contacts in the hotline test and keeps its rows in a static list, which that test
 * clears first.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.myclinic.ClinicPromptActivity;
import com.torriren.doctor.ui.myclinic.CommentActivity;
import com.torriren.doctor.ui.myclinic.MyClinicActivity;
import com.torriren.doctor.ui.myclinic.MyClinicNewActivity;
import com.torriren.doctor.ui.myclinic.SetPersonalInformationActivity;
import com.torriren.doctor.ui.myclinic.SetPersonalNewActivity;
import com.torriren.doctor.ui.myclinic.SetPhonePriceActivity;
import com.torriren.doctor.ui.myclinic.SetPhoneTimeActivity;
import com.torriren.doctor.ui.myclinic.SetPhoneTimeNewActivity;
import com.torriren.doctor.ui.myclinic.SetPrivatePriceActivity;
import com.torriren.doctor.ui.myclinic.SetServicePriceActivity;
import com.torriren.doctor.ui.myclinic.SetServicePriceNewActivity;
import com.torriren.doctor.ui.mypatient.BskAddPatientActivity;
import com.torriren.doctor.ui.mytask.MyShareActivity;
import com.torriren.doctor.ui.person.AboutUsActivity;
import com.torriren.doctor.ui.person.AuthenticationInformationActivity;
import com.torriren.doctor.ui.person.FeedBackActivity;
import com.torriren.doctor.ui.person.HelpActivity;
import com.torriren.doctor.ui.person.LoginActivity;
import com.torriren.doctor.ui.person.PersonalInformationActivity;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;
import com.torriren.doctor.ui.person.SettingActivity;
import com.torriren.doctor.ui.recommend.doctor.RecommendDoctorActivity;
import com.torriren.doctor.ui.recommend.doctor.RecommendPatientActivity;
import com.torriren.doctor.utils.NumberPicker;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** 我的诊所：诊所页、价格、简介、评论、旧版诊所和服务设置、接诊时间、分享；设置 (种子：4 条评论，好评 2 中评 1 差评 1) */
public class ClinicTest extends AppTestBase {
	/**
	 * Kept after sign-in so that logoutClearsTheUser can check the same stored user once logout
	 * has run.
	 */
	private UserSharedData user;

	/** 已登录、审核通过的医生 */
	@Before
	public void signedIn() {
		user = signIn();
		user.SaveName("王建国");
		user.SaveInvitationCode("20160001");
	}

	@Test
	public void clinicPageShowsProfilePricesRatingAndLatestComments() throws Exception {
		// clinic() has already waited for the name, so the other loaded fields are asserted
		// without until.
		MyClinicNewActivity clinic = clinic();
		assertEquals("主任医师", text(clinic, R.id.activity_my_clinic_tv_class));
		assertEquals("粉丝1", text(clinic, R.id.activity_my_clinic_tv_fans));
		// The price and the unit are separate views and are joined here. The seeded day price is
		// 20, so the result is 20.0元/天.
		assertEquals("20.0元/天", text(clinic, R.id.activity_my_clinic_new_tv_private_price) + text(clinic, R.id.activity_my_clinic_new_tv_private_unit));
		assertEquals("30.0元/次", text(clinic, R.id.activity_my_clinic_new_tv_phone_price) + text(clinic, R.id.activity_my_clinic_new_tv_phone_unit));
		assertEquals("(4)", text(clinic, R.id.activity_my_clinic_new_tv_discussnum));
		assertEquals(3.5f, ((RatingBar) clinic.findViewById(R.id.activity_my_clinic_new_rb_star)).getRating(), 0.01);
		// An 11-digit number keeps three leading and four trailing digits. A comment with a client
		// name shows that name instead, as the second row does.
		assertEquals("135****5678  评论：", text(clinic, R.id.activity_my_clinic_new_tv_comment_phone_01));
		assertEquals("电话没打通", text(clinic, R.id.activity_my_clinic_new_tv_comment_con_01));
		assertEquals("张伟  评论：", text(clinic, R.id.activity_my_clinic_new_tv_comment_phone_02));
		// started checks the Intent that the click just fired, so each click is paired with its
		// own check.
		click(clinic, R.id.activity_my_clinic_tv_invite);
		started(clinic, BskAddPatientActivity.class);
		click(clinic, R.id.title_iv_right);
		started(clinic, SettingActivity.class);
	}

	/** 免费试用开关：服务器记住，重新打开诊所页还是开着 */
	@Test
	public void freeTrialSwitch() throws Exception {
		MyClinicNewActivity clinic = clinic();
		assertEquals("免费试用（未开启）", text(clinic, R.id.activity_my_clinic_new_tv_explain));
		click(clinic, R.id.activity_my_clinic_new_iv_switch);
		until(() -> "免费试用（已开启）".equals(text(clinic, R.id.activity_my_clinic_new_tv_explain)));
		// A second, newly built page reads 已开启 as soon as clinic() returns, so the switch state
		// comes from the server and not from the first page.
		assertEquals("免费试用（已开启）", text(clinic(), R.id.activity_my_clinic_new_tv_explain));
	}

	/** 私人医生价格：保存后诊所页刷新，再打开设置页读回(月、年价没填时按天价算) */
	@Test
	public void privatePriceShowsOnClinicPage() throws Exception {
		MyClinicNewActivity clinic = clinic();
		click(clinic, R.id.activity_my_clinic_new_ll_private_set);
		SetPrivatePriceActivity priv = next(clinic, SetPrivatePriceActivity.class);
		// The seeded day price 20 arrives after the screen opens, which is why the test waits
		// before typing.
		until(() -> "20".equals(text(priv, R.id.activity_set_private_price_edt_day)));
		type(priv, R.id.activity_set_private_price_edt_day, "25");
		type(priv, R.id.activity_set_private_price_edt_month, "");
		// Month and year are left empty and are derived from the day price. With 25, that is 25 ×
		// 30 = 750 and 25 × 365 = 9125, which the reopened editor shows.
		type(priv, R.id.activity_set_private_price_edt_year, "");
		click(priv, R.id.activity_set_private_price_btn_ok);
		// The clinic page that started the editor updates without being rebuilt.
		until(() -> "25.0".equals(text(clinic, R.id.activity_my_clinic_new_tv_private_price)));
		click(clinic, R.id.activity_my_clinic_new_ll_private_set);
		SetPrivatePriceActivity again = next(clinic, SetPrivatePriceActivity.class);
		until(() -> "9125".equals(text(again, R.id.activity_set_private_price_edt_year)));
		assertEquals("750", text(again, R.id.activity_set_private_price_edt_month));
	}

	/** 电话咨询价格：开启时不能低于 15 元(不发请求)，关闭时可以为空；保存后诊所页刷新 */
	@Test
	public void phonePriceMinimumWhenOn() throws Exception {
		MyClinicNewActivity clinic = clinic();
		click(clinic, R.id.activity_my_clinic_new_ll_phone_set);
		SetPhonePriceActivity phone = next(clinic, SetPhonePriceActivity.class);
		// The seeded phone service is on, so the switch starts checked and the 15 floor applies.
		assertTrue(((CheckBox) phone.findViewById(R.id.activity_set_phone_price_cb_switch)).isChecked());
		type(phone, R.id.activity_set_phone_price_edt_time, "14");
		click(phone, R.id.activity_set_phone_price_btn_ok);
		assertEquals("电话咨询价格不能小于15", toast());
		assertFalse(phone.isFinishing());
		// 15 itself is accepted, so the floor is inclusive.
		type(phone, R.id.activity_set_phone_price_edt_time, "15");
		click(phone, R.id.activity_set_phone_price_btn_ok);
		until(() -> "15.0".equals(text(clinic, R.id.activity_my_clinic_new_tv_phone_price)));
		click(clinic, R.id.activity_my_clinic_new_ll_phone_set);
		phone = next(clinic, SetPhonePriceActivity.class);
		((CheckBox) phone.findViewById(R.id.activity_set_phone_price_cb_switch)).setChecked(false);
		// The switch was unchecked on the line above, so the empty price passes and is stored as
		// zero, shown as 0.0.
		type(phone, R.id.activity_set_phone_price_edt_time, "");
		click(phone, R.id.activity_set_phone_price_btn_ok);
		until(() -> "0.0".equals(text(clinic, R.id.activity_my_clinic_new_tv_phone_price)));
	}

	@Test
	public void resumeShowsOnClinicPage() throws Exception {
		MyClinicNewActivity clinic = clinic();
		click(clinic, R.id.activity_my_clinic_new_tv_personal_set);
		SetPersonalNewActivity resume = next(clinic, SetPersonalNewActivity.class);
		// The editor opens pre-filled with the current resume from the server.
		assertTrue(text(resume, R.id.activity_set_personal_new_edt_content).startsWith("从事内分泌临床工作二十年"));
		// The spaces around the text are dropped before it appears on the clinic page.
		type(resume, R.id.activity_set_personal_new_edt_content, "  专注糖尿病足的防治  ");
		click(resume, R.id.title_iv_right);
		until(() -> "专注糖尿病足的防治".equals(text(clinic, R.id.activity_my_clinic_new_tv_personal_content)));
	}

	/** 点头像：个人信息的两个标签页 */
	@Test
	public void personalInformationTabs() throws Exception {
		MyClinicNewActivity clinic = clinic();
		click(clinic, R.id.activity_my_clinic_all_rl_head);
		SetPersonalInformationActivity info = next(clinic, SetPersonalInformationActivity.class);
		// tab returns the Intent of the current tab. Its component name shows which activity fills
		// it.
		assertEquals(PersonalInformationActivity.class.getName(), tab(info).getComponent().getClassName());
		click(info, R.id.activity_set_personal_rb_my_authentication);
		assertEquals(SetAuthenticationActivity.class.getName(), tab(info).getComponent().getClassName());
	}

	/** 个人信息(标签页里没有标题栏)读回职业状态；只改科室时职称不变；选的头像随表单上传，诊所页的资料里有它 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)// 选图后 ImageView 解码图片
	public void personalInformationKeepsTitleAndSendsPhoto() throws Exception {
		// The server record is set to 在读 before the page opens, so the checked radio button below
		// proves the value was read back.
		server.doctor(PHONE).put("vocation", new JsonPrimitive("在读"));
		MyClinicNewActivity clinic = clinic();
		click(clinic, R.id.activity_my_clinic_all_rl_head);
		SetPersonalInformationActivity tabs = next(clinic, SetPersonalInformationActivity.class);
		// The information screen is built directly from the first tab's Intent.
		PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class, tab(tabs)).setup().get();
		// The title field fills from the server's profession value.
		until(() -> text(info, R.id.activity_personal_information_edt_title).equals("主任医师"));
		assertEquals(View.GONE, info.findViewById(R.id.base_title_bar).getVisibility());// 标签页里不要自己的标题栏
		assertTrue(((RadioButton) info.findViewById(R.id.activity_personal_information_rb_reading)).isChecked());
		// Only the department is changed. The asserts after saving confirm that profession and
		// vocation keep their values.
		type(info, R.id.activity_personal_information_edt_class, "糖尿病科");
		// pickPhoto hands back the bytes of the chosen image, to be compared with what the server
		// later serves.
		byte[] sent = pickPhoto(info, R.id.activity_personal_information_ll_get_photo);
		click(info, R.id.activity_personal_information_btn_next);
		until(() -> "糖尿病科".equals(server.doctor(PHONE).get("division").getAsString()));
		assertEquals("主任医师", server.doctor(PHONE).get("profession").getAsString());
		assertEquals("在读", server.doctor(PHONE).get("vocation").getAsString());
		// personImage from getMyClinicInfo is a server path. Fetching it must give back exactly
		// the bytes that were picked.
		String photo = JsonParser.parseString(read("/ndoctor!getMyClinicInfo.action?docId=1")).getAsJsonObject()
				.getAsJsonObject("data").get("personImage").getAsString();
		assertArrayEquals(sent, fetch("/" + photo));
	}

	/** 诊所页的“更多评论”是全部评论；旧版诊所页的“好评”只列好评 */
	@Test
	public void commentsByRank() throws Exception {
		MyClinicNewActivity clinic = clinic();
		click(clinic, R.id.activity_my_clinic_tv_more);
		// The "more" link opens CommentActivity with every seeded comment, which is four.
		assertEquals(4, count(comments(next(clinic, CommentActivity.class))));
		MyClinicActivity old = oldClinic();
		click(old, R.id.activity_my_clinic_ll_good_comment);
		// The old page's good-comment entry lists only the two good ones.
		assertEquals(2, count(comments(next(old, CommentActivity.class))));
	}

	/** 没有名字、号码不足 7 位的评论也显示(打码)；评论多于一页时，滑到底滚动状态变几次也只取下一页 (再加 21 条) */
	@Test
	public void shortPhoneCommentsAndNextPageOnce() throws Exception {
		JsonArray all = server.state("clinics").getAsJsonObject("1").getAsJsonArray("comments");
		// This comment has an empty name and a 5-digit number, so the mask keeps 100 and adds four
		// stars. The same object is added 21 times, for 25 comments in total.
		JsonObject anonymous = JsonParser.parseString("{clientName:'',clientPhone:'10086',content:'很好',rank:1,appraiseDate:'2016-03-06 09:00:00'}").getAsJsonObject();
		for (int i = 0; i < 21; i++)
			all.add(anonymous);
		// The old page shows the masked number as its first comment, just as the new page does on
		// the next lines.
		assertEquals("100****  评论：", text(oldClinic(), R.id.activity_my_clinic_tv_comment_phone_01));
		MyClinicNewActivity clinic = clinic();
		assertEquals("100****  评论：", text(clinic, R.id.activity_my_clinic_new_tv_comment_phone_01));
		click(clinic, R.id.activity_my_clinic_tv_more);
		CommentActivity screen = next(clinic, CommentActivity.class);
		ListView list = comments(screen);
		// Position 1 holds the first comment row, which shows the masked number in place of a
		// name.
		assertEquals("100****", text(row(list, 1), R.id.adapter_comment_tv_name));
		// 25 comments load as 10, then 20 after one more page. settle followed by the exact count
		// shows that no second request followed.
		scrollToEnd(list);
		until(() -> count(list) >= 20);
		settle();
		assertEquals(20, count(list));
	}

	/** 旧版诊所页(直接打开) → 完善信息：读回服务器上的资料，保存后诊所页刷新 */
	@Test
	public void oldClinicAndExpertProfile() throws Exception {
		MyClinicActivity old = oldClinic();
		// The old page joins the education and the department into one line.
		assertEquals("博士 内分泌科", text(old, R.id.activity_my_clinic_tv_class));
		assertEquals("50.0", text(old, R.id.activity_my_clinic_tv_rate));
		assertEquals("￥100", text(old, R.id.activity_my_clinic_tv_private_price));
		click(old, R.id.activity_my_clinic_tv_expertise_set);
		AuthenticationInformationActivity auth = next(old, AuthenticationInformationActivity.class);
		// The form waits for the office phone from the server before editing, so the save sends
		// the loaded fields.
		until(() -> "0755-25533018".equals(text(auth, R.id.activity_authentication_edt_phone)));
		type(auth, R.id.activity_authentication_edt_achieve, "糖尿病足研究获省科技进步奖");
		click(auth, R.id.activity_authentication_btn_ok);
		until(() -> "信息保存成功".equals(toast()));
		// The achievement field is stored on the server as study.
		assertEquals("糖尿病足研究获省科技进步奖", server.doctor(PHONE).get("study").getAsString());
		// After this save the server record's approveFlag reads 3.
		assertEquals(3, server.doctor(PHONE).get("approveFlag").getAsInt());
	}

	/** 服务设置(新)：图文咨询最低 5 元；保存后打开分享，旧版诊所页刷新 */
	@Test
	public void servicePricesSavedThenShare() throws Exception {
		MyClinicActivity old = oldClinic();
		click(old, R.id.activity_my_clinic_tv_service_set);
		SetServicePriceNewActivity services = next(old, SetServicePriceNewActivity.class);
		// The seeded picture-and-text price 10 has to load before editing.
		until(() -> "10".equals(text(services, R.id.activity_set_service_price_new_edt_image)));
		// 4 is below the 5 minimum, so only the toast appears and no share screen starts.
		type(services, R.id.activity_set_service_price_new_edt_image, "4");
		click(services, R.id.title_tv_right);
		assertEquals("图文咨询最低价格为5元", toast());
		type(services, R.id.activity_set_service_price_new_edt_image, "8");
		type(services, R.id.activity_set_service_price_new_edt_person_week, "120");
		click(services, R.id.title_tv_right);
		// Saving opens MyShareActivity with type 1, the same extra that shareClinic builds it
		// with.
		assertEquals(1, started(services, MyShareActivity.class).getIntExtra("type", 0));
		until(() -> "￥8".equals(text(old, R.id.activity_my_clinic_tv_image_price)));
		// The old page's private price now shows the weekly 120, up from ￥100.
		assertEquals("￥120", text(old, R.id.activity_my_clinic_tv_private_price));
	}

	/** 服务设置(新)：价格带符号或太长时提示，不保存；关掉私人医生，周、月、季度三档一起关 */
	@Test
	public void servicePricesCheckedAndPrivateSwitchedOff() throws Exception {
		SetServicePriceNewActivity services = Robolectric.buildActivity(SetServicePriceNewActivity.class).setup().get();
		until(() -> "30".equals(text(services, R.id.activity_set_service_price_new_edt_phone)));
		// A price with a symbol gets the same prompt as a missing one.
		type(services, R.id.activity_set_service_price_new_edt_image, "8#");
		click(services, R.id.title_tv_right);
		assertEquals("请输入图文咨询价格", toast());
		type(services, R.id.activity_set_service_price_new_edt_image, "8");
		// 30000000000 has 11 digits and is larger than Integer.MAX_VALUE (2147483647). It is
		// turned away with the month-price prompt.
		type(services, R.id.activity_set_service_price_new_edt_person_month, "30000000000");
		click(services, R.id.title_tv_right);
		assertEquals("请输入私人医生月价格", toast());
		// A valid month price is restored before private doctor is switched off, so the save goes
		// through.
		type(services, R.id.activity_set_service_price_new_edt_person_month, "300");
		((CheckBox) services.findViewById(R.id.activity_set_service_price_new_check_person)).setChecked(false);
		click(services, R.id.title_tv_right);
		started(services, MyShareActivity.class);
		// The state is read from the server's clinic record, not from the screen.
		JsonArray rows = server.state("clinics").getAsJsonObject("1").getAsJsonArray("services");
		for (int i = 0; i < 3; i++)// 私人医生：周、月、季度
			assertEquals(0, rows.get(i).getAsJsonObject().get("state").getAsInt());
	}

	/** 接诊时间：勾选周三 09:00，保存后重新打开读回 */
	@Test
	public void weeklyHoursSavedAndReadBack() throws Exception {
		SetServicePriceNewActivity services = Robolectric.buildActivity(SetServicePriceNewActivity.class).setup().get();
		// The phone price 30 appearing shows that the services have loaded before the hours screen
		// opens.
		until(() -> "30".equals(text(services, R.id.activity_set_service_price_new_edt_phone)));
		click(services, R.id.activity_set_service_price_new_tv_set_time);
		SetPhoneTimeNewActivity hours = next(services, SetPhoneTimeNewActivity.class);
		// Day 2 is Wednesday, and cb03 is the 09:00 slot from the test comment.
		slot(hours, 2, R.id.adapter_set_time_new_child_cb03).setChecked(true);
		click(hours, R.id.title_tv_right);
		until(() -> "接诊时间设置成功！".equals(toast()));
		// The hours screen is rebuilt from scratch, so the ticks must come from the server.
		SetPhoneTimeNewActivity again = Robolectric.buildActivity(SetPhoneTimeNewActivity.class).setup().get();
		assertTrue(slot(again, 2, R.id.adapter_set_time_new_child_cb03).isChecked());
		// The next slot on Wednesday and the same slot on Tuesday both stay clear, so only the one
		// tick was saved.
		assertFalse(slot(again, 2, R.id.adapter_set_time_new_child_cb04).isChecked());
		assertFalse(slot(again, 1, R.id.adapter_set_time_new_child_cb03).isChecked());
	}

	/** 接诊时间没取到(没有网络)时点保存：问是否关闭电话咨询 */
	@Test
	public void hoursNotLoadedAskToClosePhone() throws Exception {
		// With no active network the hours are never loaded.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SetPhoneTimeNewActivity hours = Robolectric.buildActivity(SetPhoneTimeNewActivity.class).setup().get();
		click(hours, R.id.title_tv_right);
		// The prompt is a custom dialog, so its message is read from the window's decor view by
		// id.
		assertEquals("是否关闭电话咨询", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_prompt_tv_msg));
	}

	/** 服务设置里保存预约电话：不在通讯录里时加进去，再点提示已存在 */
	@Test
	public void hotlineSavedToContacts() throws Exception {
		// The same provider class is registered under both contacts authorities, so either URI
		// lands here.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		Robolectric.setupContentProvider(Contacts.class, "contacts");
		// rows is static and outlives a single test, so it is emptied first.
		Contacts.rows.clear();
		SetServicePriceNewActivity services = Robolectric.buildActivity(SetServicePriceNewActivity.class).setup().get();
		until(() -> "30".equals(text(services, R.id.activity_set_service_price_new_edt_phone)));
		click(services, R.id.activity_set_service_price_new_tv_keep_phone);
		assertEquals("号码保存成功!", toast());
		// The first save inserts two rows: the name in row 0 and the number in row 1.
		assertEquals("示例医馆", Contacts.rows.get(0).getAsString("name"));
		assertEquals("400-0000-000", Contacts.rows.get(1).getAsString("number"));
		// The second save's lookup finds the stored number, so the screen reports that it already
		// exists.
		click(services, R.id.activity_set_service_price_new_tv_keep_phone);
		assertEquals("该号码已经存在!", toast());
	}

	/** 测试用的通讯录：记下插入的行，按号码查找 */
	public static class Contacts extends ContentProvider {
		/**
		 * Shared by both registrations. The list keeps insertion order, which the hotline test
		 * indexes into.
		 */
		static final List<ContentValues> rows = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// A row matches when the URI's last path segment equals a stored number. Each match
			// adds a row of nulls sized to the projection, so the caller learns only how many
			// matched.
			MatrixCursor found = new MatrixCursor(projection);
			for (ContentValues row : rows)
				if (uri.getLastPathSegment().equals(row.getAsString("number")))
					found.addRow(new Object[projection.length]);
			return found;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// The values are copied into a new ContentValues before they are stored.
			rows.add(new ContentValues(values));
			// The returned URI ends in the new row count: /1 for the first insert, /2 for the
			// second.
			return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Delete and update change nothing and report zero rows.
		 */
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** 旧版服务设置：加一档私人医生服务并保存；通话时段用滚动选择框选星期和时间，保存后读回 */
	@Test
	public void olderServiceAndTimeRanges() throws Exception {
		SetServicePriceActivity services = Robolectric.buildActivity(SetServicePriceActivity.class).setup().get();
		ListView person = (ListView) services.findViewById(R.id.activity_set_service_price_person_lv);
		// The test waits until the adapter is set and the three seeded private-doctor rows are
		// laid out.
		until(() -> person.getAdapter() != null && person.getChildCount() == 3);
		click(services, R.id.activity_set_service_price_person_add);
		until(() -> person.getChildCount() == 4);
		// The added fourth row starts with the unit 次.
		assertEquals("次", text(person.getChildAt(3), R.id.adapter_set_service_price_tv_cycle_unit));
		click(services, R.id.activity_set_service_price_btn_ok);
		started(services, MyShareActivity.class);
		SetServicePriceActivity reopened = Robolectric.buildActivity(SetServicePriceActivity.class).setup().get();
		ListView rows = (ListView) reopened.findViewById(R.id.activity_set_service_price_person_lv);
		// After the save, the reopened screen loads 4 rows from the server.
		until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);

		click(reopened, R.id.activity_set_service_price_tv_set_time);
		SetPhoneTimeActivity time = next(reopened, SetPhoneTimeActivity.class);
		// With n = 1 the top position is 0 and the selection falls two below it, which the assert
		// reads as 星期三.
		pick(time, R.id.activity_set_phone_time_tv_week, 1);
		pick(time, R.id.activity_set_phone_time_tv_starttime, 7);
		pick(time, R.id.activity_set_phone_time_tv_endtime, 11);
		assertEquals("星期三 10:00-12:00", text(time, R.id.activity_set_phone_time_tv_week) + " "
				+ text(time, R.id.activity_set_phone_time_tv_starttime) + "-" + text(time, R.id.activity_set_phone_time_tv_endtime));
		// The ok button adds the chosen range to the list. The right title icon then saves the
		// list.
		click(time, R.id.activity_set_phone_time_btn_ok);
		click(time, R.id.title_iv_right);
		until(() -> "通话时段保存成功！".equals(toast()));
		SetPhoneTimeActivity again = Robolectric.buildActivity(SetPhoneTimeActivity.class).setup().get();
		ListView ranges = (ListView) again.findViewById(R.id.activity_set_phone_time_lv);
		// After reloading there is exactly one saved range, shown as its week and time.
		until(() -> ranges.getAdapter() != null && ranges.getAdapter().getCount() == 1);
		View range = row(ranges, 0);
		assertEquals("星期三 10:00-12:00", text(range, R.id.adapter_set_time_tv_week) + " " + text(range, R.id.adapter_set_time_tv_time));
	}

	/** 旧版服务设置：一行里填的价格，删掉另一行后还在 */
	@Test
	public void olderServiceKeepsTypedPrice() throws Exception {
		SetServicePriceActivity services = Robolectric.buildActivity(SetServicePriceActivity.class).setup().get();
		ListView person = (ListView) services.findViewById(R.id.activity_set_service_price_person_lv);
		until(() -> person.getAdapter() != null && person.getChildCount() == 3);
		((TextView) person.getChildAt(0).findViewById(R.id.adapter_set_service_price_edt_price)).setText("120");
		// Row 0's price is set directly on its view. Deleting row 2 then redraws the list.
		person.getChildAt(2).findViewById(R.id.adapter_set_service_price_tv_delete).performClick();
		until(() -> person.getChildCount() == 2);
		// 120 has to survive the redraw, so the typed price must reach the row's data and not stay
		// in the old view.
		assertEquals("120", text(person.getChildAt(0), R.id.adapter_set_service_price_edt_price));
	}

	@Test
	public void clinicPromptClosesOnTap() throws Exception {
		ClinicPromptActivity prompt = Robolectric.buildActivity(ClinicPromptActivity.class).setup().get();
		// Tapping the prompt's layout finishes the screen.
		click(prompt, R.id.activity_clinic_prompt_ll);
		assertTrue(prompt.isFinishing());
	}

	/** 分享诊所：微信走分享组件，短信带邀请码 */
	@Test
	public void shareClinic() throws Exception {
		MyShareActivity share = Robolectric.buildActivity(MyShareActivity.class, new Intent().putExtra("type", 1)).setup().get();
		click(share, R.id.activity_my_task_ll_weixin);
		// The WeChat entry sends a plain ACTION_SEND, and its success toast shows right away.
		assertEquals(Intent.ACTION_SEND, shadowOf(share).getNextStartedActivity().getAction());
		assertEquals("分享成功", toast());
		click(share, R.id.activity_my_task_ll_sms);
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS body combines the name and the invitation code saved in signedIn.
		assertTrue(sms.getStringExtra("sms_body").contains("王建国医生的诊所服务已更新，欢迎咨询！注册时请输入邀请码：20160001"));
	}

	/** 设置：关于我们、帮助、推荐医生和患者(短信带邀请码) */
	@Test
	public void settingsScreens() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting, R.id.activity_setting_tv_about_us);
		// Each next takes the launch from the latest click, so the clicks and checks stay paired
		// in order.
		next(setting, AboutUsActivity.class);
		click(setting, R.id.activity_setting_tv_help);
		next(setting, HelpActivity.class);
		click(setting, R.id.activity_setting_tv_share_doctor);
		RecommendDoctorActivity doctor = next(setting, RecommendDoctorActivity.class);
		click(doctor, R.id.activity_recommend_doctor_btn_msg);
		// The doctor recommendation SMS carries the saved invitation code.
		assertTrue(shadowOf(doctor).getNextStartedActivity().getStringExtra("sms_body").contains("20160001"));
		click(setting, R.id.activity_setting_tv_share_patient);
		RecommendPatientActivity patient = next(setting, RecommendPatientActivity.class);
		assertEquals("20160001", text(patient, R.id.activity_recommend_patient_tv_code));
		click(patient, R.id.activity_recommend_patient_btn_msg);
		assertTrue(shadowOf(patient).getNextStartedActivity().getStringExtra("sms_body").contains("20160001"));
	}

	/** 意见反馈：读出以往对话，空内容不发，发出的意见再打开时还在 */
	@Test
	public void feedback() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting, R.id.activity_setting_tv_feed_back);
		FeedBackActivity feedback = next(setting, FeedBackActivity.class);
		ListView talk = (ListView) feedback.findViewById(R.id.activity_feedback_lv_talk_list);
		// The seeded history holds two messages.
		until(() -> talk.getAdapter() != null && count(talk) == 2);
		click(feedback, R.id.activity_feedback_btn_send);
		// Empty content is turned away with a toast before anything is sent.
		assertEquals("请输入内容", toast());
		type(feedback, R.id.activity_feedback_edt_content, "希望能导出患者的血糖报表");
		click(feedback, R.id.activity_feedback_btn_send);
		// The server's feedback list has to contain the new text before the screen is reopened.
		until(() -> read("/feedback!queryFeedbackInfo.action?feedbackInfo.doctorId=1").contains("血糖报表"));
		FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		ListView list = (ListView) again.findViewById(R.id.activity_feedback_lv_talk_list);
		// 2 seeded messages + 1 sent = 3 rows.
		until(() -> list.getAdapter() != null && count(list) == 3);
	}

	/** 退出登录：保存的用户被清除，回到登录页 */
	@Test
	public void logoutClearsTheUser() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting, R.id.activity_setting_tv_login_out);
		started(setting, LoginActivity.class);
		assertTrue(setting.isFinishing());
		// user is the object from signedIn. After logout its flag is false, its id is 0 and its
		// phone is empty.
		assertFalse(user.GetFlag());
		assertEquals(0, user.GetUserID());
		assertEquals("", user.GetPhone());
	}

	/** 首页第 3 个标签的诊所页，等资料出来 */
	private static MyClinicNewActivity clinic() throws Exception {
		MyClinicNewActivity clinic = Robolectric.buildActivity(MyClinicNewActivity.class).setup().get();
		// Waits for the doctor's name, the sign that the profile has loaded.
		until(() -> "王建国".equals(text(clinic, R.id.activity_my_clinic_tv_name)));
		return clinic;
	}

	private static MyClinicActivity oldClinic() throws Exception {
		MyClinicActivity old = Robolectric.buildActivity(MyClinicActivity.class).setup().get();
		until(() -> "王建国".equals(text(old, R.id.activity_my_clinic_tv_name)));
		return old;
	}

	private static ListView comments(CommentActivity screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.activity_comment_lv);
		// Waits for at least one row, so callers count a loaded list.
		until(() -> count(list) > 0);
		return list;
	}

	/** 接诊时间：展开星期 day(0 = 周一)，取时段勾选框 */
	private static CheckBox slot(SetPhoneTimeNewActivity hours, int day, int id) throws Exception {
		ExpandableListView days = (ExpandableListView) hours.findViewById(R.id.activity_set_phone_time_new_elv);
		// The adapter is set only after loading, so the test waits for it before expanding.
		until(() -> days.getExpandableListAdapter() != null);
		days.expandGroup(day);
		// The checkbox comes from a child view that the adapter builds on the spot, not from the
		// row on screen. A tick set on it counts only through the adapter's own handling.
		View child = days.getExpandableListAdapter().getChildView(day, 0, true, null, days);
		return (CheckBox) child.findViewById(id);
	}

	/** 点开滚动选择框，滚到第 n 项在最上面(选中的是它下面第二项)，确定 */
	private static void pick(Activity screen, int id, int n) {
		click(screen, id);
		NumberPicker picker = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.numberpicker_month);
		// The picker's layer count is checked before scrolling, so a changed layout fails here.
		assertEquals(3, picker.getChildCount());// 列表、选中框、箭头各一层
		// n - 1 is given as the top position, and the item two below it ends up selected.
		picker.onScroll(null, n - 1, 3, 100);
		picker.onScrollStateChanged(null, 0);
		// The ok button on the same dialog confirms the choice into the clicked field.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_btn_ok).performClick();
	}

	/** 直接向桩服务器查询 */
	private String read(String path) throws Exception {
		// Decodes the fetched bytes as UTF-8.
		return new String(fetch(path), StandardCharsets.UTF_8);
	}
}
