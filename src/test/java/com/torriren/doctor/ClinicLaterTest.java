/*
 * Drives the later clinic screens one at a time. Each screen is built straight from an Intent that
 * carries the extras a caller would pass, and it works against the seeded test server reached
 * through server. Results are read from view text, from the latest toast, or from the record that
 * server.doctor(PHONE) and server.state hold after a save. The @Before step signs in and saves a
 * name and an invitation code, which come back later in the detail URL, the share text and the
 * invitation screen. The paging tests enlarge the seeded lists before they build the screen.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.myclinic.AllCommentActivity;
import com.torriren.doctor.ui.myclinic.ControlSugarGoldActivity;
import com.torriren.doctor.ui.myclinic.ControlSugarGoldDetailActivity;
import com.torriren.doctor.ui.myclinic.InvitationCodeActivity;
import com.torriren.doctor.ui.myclinic.ModifyHospitalActivity;
import com.torriren.doctor.ui.myclinic.ModifyPhoneCallPriceActivity;
import com.torriren.doctor.ui.myclinic.ModifyPrivateDocPriceActivity;
import com.torriren.doctor.ui.myclinic.ModifySignatureActivity;
import com.torriren.doctor.ui.myclinic.MyClinicActivity;
import com.torriren.doctor.ui.myclinic.MyClinicNewActivity;
import com.torriren.doctor.ui.myclinic.RulesWebViewActivity;
import com.torriren.doctor.ui.myclinic.SetCommunityDocPriceActivity;
import com.torriren.doctor.ui.myclinic.SetCommunityNoticeActivity;
import com.torriren.doctor.ui.mypatient.BskAddPatientActivity;
import com.torriren.doctor.utils.ImageOptions;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** 后一版的诊所界面(这一版没有入口，按调用者给的参数直接打开)：评论、价格、简介、医院、社区、控糖鼓励金、邀请码 */
public class ClinicLaterTest extends AppTestBase {

	@Before
	public void signedIn() {
		// The name 王建国 and the code 20160001 saved here are the values that
		// sugarGoldShareDetailAndRules and invitationCode assert on.
		UserSharedData user = signIn();
		user.SaveName("王建国");
		user.SaveInvitationCode("20160001");
	}

	/** 全部评论和只看差评 (种子：4 条，差评 1 条) */
	@Test
	public void commentsByRank() throws Exception {
		// The rank extra picks the filter. With the seed, rank 4 lists all four comments and rank
		// 3 lists only the single bad one.
		ListView all = comments(4);
		until(() -> count(all) == 4);
		// Position 1, not 0, holds the first comment. Its text matches the first comment that the
		// new clinic page shows in ClinicTest.
		assertEquals("电话没打通", text(row(all, 1), R.id.adapter_comment_tv_content));
		ListView bad = comments(3);
		until(() -> count(bad) == 1);
	}

	/** 评论多于一页(再加 21 条)：滑到底时滚动状态变几次也只取下一页 */
	@Test
	public void commentsNextPageOnce() throws Exception {
		// The loop adds 21 copies of the first seeded comment, so 4 + 21 = 25 comments. With pages
		// of 10, that gives a second full page and a third page of 5.
		JsonArray all = server.state("clinics").getAsJsonObject("1").getAsJsonArray("comments");
		for (int i = 0; i < 21; i++)
			all.add(all.get(0));
		AllCommentActivity screen = Robolectric.buildActivity(AllCommentActivity.class, new Intent().putExtra("rank", 4)).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.activity_comment_lv);
		until(() -> count(list) == 10);
		scrollToEnd(list);
		// The check uses >= so that an overshoot still ends the wait. settle then lets any extra
		// request finish before the exact count is taken.
		until(() -> count(list) >= 20);
		settle();
		// Exactly 20 means only one more page was fetched. A second request would have pushed the
		// count to 25.
		assertEquals(20, count(list));
	}

	/** 电话价格刷新旧版诊所页(refresh_my_clinic)；私人医生价格和简介重新打开诊所页时在 */
	@Test
	public void modifiedPricesAndSignatureShowOnClinicPages() throws Exception {
		MyClinicActivity old = Robolectric.buildActivity(MyClinicActivity.class).setup().get();
		// The old page is opened first, so it is still alive when the phone price is saved and can
		// show the refresh.
		until(() -> "￥30".equals(text(old, R.id.activity_my_clinic_tv_phone_price)));
		// State 1 is the switched-on case, so the 15 minimum applies, as
		// phoneCallPriceMinimumOnlyWhenOn shows.
		ModifyPhoneCallPriceActivity phone = phonePrice(1);
		type(phone, R.id.activity_set_phone_price_edt_time, "40");
		click(phone, R.id.activity_set_phone_price_btn_ok);
		until(() -> "￥40".equals(text(old, R.id.activity_my_clinic_tv_phone_price)));

		ModifyPrivateDocPriceActivity priv = Robolectric.buildActivity(ModifyPrivateDocPriceActivity.class,
				new Intent().putExtra("serviceId", 1)).setup().get();
		// The month price 500 comes from the server for service 1. Only the day field is changed
		// after that.
		until(() -> "500".equals(text(priv, R.id.activity_set_private_price_edt_month)));
		type(priv, R.id.activity_set_private_price_edt_day, "25");
		click(priv, R.id.activity_set_private_price_btn_ok);
		until(priv::isFinishing);

		ModifySignatureActivity signature = Robolectric.buildActivity(ModifySignatureActivity.class,
				new Intent().putExtra("content", "从事内分泌临床工作二十年")).setup().get();
		// The content extra pre-fills the editor, and typing replaces it before the right title
		// button saves.
		type(signature, R.id.activity_set_personal_new_edt_content, "专注糖尿病足的防治");
		click(signature, R.id.title_tv_right);
		until(() -> "修改成功".equals(toast()));
		assertTrue(signature.isFinishing());

		// A freshly built page reads all three saved values back from the server.
		MyClinicNewActivity clinic = Robolectric.buildActivity(MyClinicNewActivity.class).setup().get();
		until(() -> "专注糖尿病足的防治".equals(text(clinic, R.id.activity_my_clinic_new_tv_personal_content)));
		// The new page prints prices as decimals (25.0, 40.0), while the old page shows ￥40.
		assertEquals("25.0", text(clinic, R.id.activity_my_clinic_new_tv_private_price));
		assertEquals("40.0", text(clinic, R.id.activity_my_clinic_new_tv_phone_price));
	}

	/** 电话咨询开着时低于 15 元不提交；关着时可以不填(存为 0 元、关闭) */
	@Test
	public void phoneCallPriceMinimumOnlyWhenOn() throws Exception {
		ModifyPhoneCallPriceActivity phone = phonePrice(1);
		type(phone, R.id.activity_set_phone_price_edt_time, "14");
		click(phone, R.id.activity_set_phone_price_btn_ok);
		// The minimum check runs before any request, so the toast is there at once and the page
		// stays open.
		assertEquals("电话咨询价格不能小于15", toast());
		assertFalse(phone.isFinishing());
		((CheckBox) phone.findViewById(R.id.activity_set_phone_price_cb_switch)).setChecked(false);
		// With the switch off the minimum no longer applies, so even an empty price is accepted
		// and the page finishes.
		type(phone, R.id.activity_set_phone_price_edt_time, "");
		click(phone, R.id.activity_set_phone_price_btn_ok);
		until(phone::isFinishing);
		MyClinicNewActivity clinic = Robolectric.buildActivity(MyClinicNewActivity.class).setup().get();
		// The empty price is stored as zero and shown as 0.0.
		until(() -> "0.0".equals(text(clinic, R.id.activity_my_clinic_new_tv_phone_price)));
	}

	/** 所在医院：本地区的医院，按名称搜，选中的带回 hospital_name */
	@Test
	public void hospitalPick() throws Exception {
		// The region extra 广东省,深圳市 limits the seeded hospitals to three.
		ModifyHospitalActivity pick = Robolectric.buildActivity(ModifyHospitalActivity.class,
				new Intent().putExtra("searchhospitaladdress", "广东省,深圳市")).setup().get();
		ListView list = (ListView) pick.findViewById(R.id.activity_set_authentication_hospital_lv_hospitals);
		until(() -> count(list) == 3);
		// The name search narrows the list to one hospital.
		type(pick, R.id.activity_set_authentication_hospital_edt_search_name, "北京");
		click(pick, R.id.activity_set_authentication_hospital_tv_search);
		until(() -> count(list) == 1);
		// Position 1 picks the only match, in the same way that row(all, 1) reads the first
		// comment.
		shadowOf(list).performItemClick(1);
		assertTrue(pick.isFinishing());
		// The chosen name comes back to the caller in the result Intent under hospital_name.
		assertEquals("北京大学深圳医院", shadowOf(pick).getResultIntent().getStringExtra("hospital_name"));
	}

	/** 医院多于一页(再加 20 家)：滑到底时滚动状态变几次也只取下一页 */
	@Test
	public void hospitalsNextPageOnce() throws Exception {
		// 3 seeded + 20 added = 23 hospitals in the region. Pages of 10 give 10, then 20, and a
		// third page would reach 23.
		for (int i = 0; i < 20; i++)
			server.hospitals().add(JsonParser.parseString("{name:'南山医院" + i + "',address:'广东省,深圳市,南山区'}"));
		ModifyHospitalActivity pick = Robolectric.buildActivity(ModifyHospitalActivity.class,
				new Intent().putExtra("searchhospitaladdress", "广东省,深圳市")).setup().get();
		ListView list = (ListView) pick.findViewById(R.id.activity_set_authentication_hospital_lv_hospitals);
		until(() -> count(list) == 10);
		scrollToEnd(list);
		until(() -> count(list) >= 20);
		settle();
		assertEquals(20, count(list));
	}

	/** 社区医院：私人医生价格(不低于 100)和公告保存到服务器 */
	@Test
	public void communityPriceAndNotice() throws Exception {
		SetCommunityDocPriceActivity price = Robolectric.buildActivity(SetCommunityDocPriceActivity.class,
				new Intent().putExtra("intprice", 150)).setup().get();
		// The intprice extra appears as the starting price in the day field.
		assertEquals("150", text(price, R.id.activity_set_private_price_edt_day));
		// 99 is one below the 100 floor, so only the toast appears.
		type(price, R.id.activity_set_private_price_edt_day, "99");
		click(price, R.id.activity_set_private_price_btn_ok);
		assertEquals("私人医生的价格不能小于100", toast());
		type(price, R.id.activity_set_private_price_edt_day, "200");
		click(price, R.id.activity_set_private_price_btn_ok);
		until(() -> "设置成功".equals(toast()));
		// The server keeps the accepted price as an int under communityPrice.
		assertEquals(200, server.doctor(PHONE).get("communityPrice").getAsInt());

		SetCommunityNoticeActivity notice = Robolectric.buildActivity(SetCommunityNoticeActivity.class,
				new Intent().putExtra("con", "周一上午义诊")).setup().get();
		type(notice, R.id.activity_set_communitynotice_edt_content, "周三下午义诊");
		// The counter starts at 1000. The six characters of 周三下午义诊 leave 994.
		assertEquals("994", text(notice, R.id.activity_set_communitynotice_txt_num));
		click(notice, R.id.title_iv_left);// 公告改过：返回键先问，界面留着
		// The confirmation dialog is open and the screen stays, so nothing is saved yet.
		assertEquals("一天只能保存一次，确定保存吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(notice.isFinishing());
		// The right title icon raises the same confirmation, and its positive button sends the
		// notice.
		click(notice, R.id.title_iv_right);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "保存成功".equals(toast()));
		assertEquals("周三下午义诊", server.doctor(PHONE).get("communityNotice").getAsString());

		// Without a con extra the editor starts empty, and the counter shows the full 1000.
		SetCommunityNoticeActivity first = Robolectric.buildActivity(SetCommunityNoticeActivity.class).setup().get();// 还没有公告
		assertEquals("", text(first, R.id.activity_set_communitynotice_edt_content));
		assertEquals("1000", text(first, R.id.activity_set_communitynotice_txt_num));
	}

	/** 控糖鼓励金：二维码、微信分享；详情页带上医生信息，短信分享；规则页 */
	@Test
	public void sugarGoldShareDetailAndRules() throws Exception {
		// The passivityinvite parameter equals the invitation code saved in signedIn.
		String url = "https://invite.example/adic_redirectDocotInvite.do?source=sci&passivityinvite=20160001";
		ControlSugarGoldActivity gold = Robolectric.buildActivity(ControlSugarGoldActivity.class,
				new Intent().putExtra("SciInviteUrl", url)).setup().get();
		// A non-null drawable shows that the code image was set during setup.
		assertNotNull(((ImageView) gold.findViewById(R.id.activity_controlsugargold_code)).getDrawable());
		click(gold, R.id.activity_controlsugargold_sharebtn);
		// Panel item 0 is the WeChat share. Its EXTRA_TEXT carries the title, the slogan and then
		// the URL, separated by newlines.
		Intent weixin = share(gold, 0);
		assertTrue(weixin.getStringExtra(Intent.EXTRA_TEXT).contains("控糖鼓励金\n扫码注册糖友汇，坚持控糖还有鼓励金\n" + url));
		assertEquals("分享成功", toast());

		click(gold, R.id.activity_controlsugargold_detailsbtn);
		ControlSugarGoldDetailActivity detail = next(gold, ControlSugarGoldDetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.activity_doctor_detail_webview);
		// The detail screen loads SciInviteUrl with docName and docMobile from the signed-in user
		// appended, followed by an empty docEducation.
		assertEquals(url + "&docName=王建国&docMobile=" + PHONE + "&docEducation=", shadowOf(web).getLastLoadedUrl());
		click(detail, R.id.title_tv_right);
		// Item 3 on the detail panel is an SMS share, and the URL travels in sms_body.
		assertTrue(share(detail, 3).getStringExtra("sms_body").contains(url));
		click(detail, R.id.title_iv_left);
		assertTrue(detail.isFinishing());
		// Leaving through the left title icon returns result code 103 to the caller.
		assertEquals(103, shadowOf(detail).getResultCode());

		RulesWebViewActivity rules = Robolectric.buildActivity(RulesWebViewActivity.class, new Intent()
				.putExtra("RulesWebViewtitle", "活动规则").putExtra("RulesWebViewurl", "https://invite.example/rules.html")).setup().get();
		// The title text and the loaded URL both come straight from the two extras.
		assertEquals("活动规则", text(rules, R.id.title_tv_text));
		assertEquals("https://invite.example/rules.html", shadowOf((WebView) rules.findViewById(R.id.activity_ruleswebview)).getLastLoadedUrl());
	}

	/** 邀请码：码和二维码，QQ 分享邀请链接，短信邀请患者 */
	@Test
	public void invitationCode() throws Exception {
		// ImageOptions is initialised with the Robolectric application before the invitation
		// screen is built.
		ImageOptions.init(RuntimeEnvironment.getApplication());
		InvitationCodeActivity invite = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
		assertEquals("20160001", text(invite, R.id.activity_invitation_txt));
		// There is exactly one non-empty file starting with qr_ in the cache directory, so the QR
		// image was written once.
		File[] qr = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("qr_"));
		assertTrue(qr.length == 1 && qr[0].length() > 0);
		click(invite, R.id.activity_share_btn);
		// Item 2 is the QQ share. Its text ends with the invite parameter carrying the saved code.
		assertTrue(share(invite, 2).getStringExtra(Intent.EXTRA_TEXT).endsWith("&passivityinvite=20160001"));
		click(invite, R.id.activity_message_btn);
		started(invite, BskAddPatientActivity.class);
	}

	private ListView comments(int rank) {
		// Returns the list without waiting. Callers wait on the row count themselves.
		AllCommentActivity screen = Robolectric.buildActivity(AllCommentActivity.class, new Intent().putExtra("rank", rank)).setup().get();
		return (ListView) screen.findViewById(R.id.activity_comment_lv);
	}

	/** 电话咨询价格页，诊所页带来的参数：服务 4、开关 state、价格 30 */
	private static ModifyPhoneCallPriceActivity phonePrice(int state) {
		// The extras mirror what the clinic page passes: service 4, the given switch state, and
		// the price as the string "30.0".
		return Robolectric.buildActivity(ModifyPhoneCallPriceActivity.class,
				new Intent().putExtra("serviceId", 4).putExtra("state", state).putExtra("price", "30.0")).setup().get();
	}

	/** 在分享面板上选第 item 个平台，返回发出的分享 Intent */
	private static Intent share(Activity screen, int item) {
		// Takes the latest AlertDialog, so it must be called right after the click that opened the
		// panel.
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(panel).clickOnItem(item);
		// getNextStartedActivity also removes the Intent from the shadow's queue, so each call
		// sees the next launch.
		return shadowOf(screen).getNextStartedActivity();
	}
}
