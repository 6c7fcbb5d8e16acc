/*
 * Drives the password-reset, business-card and doctor-recommendation screens under Robolectric
 * against the stub server that the base class holds. Before each test a doctor is signed in with a
 * saved invitation code. Each test then builds its screen directly, fills views through the type,
 * fill and click helpers, and waits for a toast, a view's text or the server's stored state to
 * change. The card tests share the doctor bean built by profile and query the server's card and
 * wallet actions over HTTP through read, so their money checks depend on the seeded balance of
 * 160.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.torriren.doctor.bean.person.PersonApplyBusinessCardBean;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.ui.mymoney.MyMoneyActivity;
import com.torriren.doctor.ui.person.PersonalApplyBusinessCardActivity;
import com.torriren.doctor.ui.person.PersonalApplyBusinessCardBuyHistoryListActivity;
import com.torriren.doctor.ui.person.PersonalApplyBusinessCardChooseAddressActivity;
import com.torriren.doctor.ui.person.PersonalApplyBusinessCardPayActivity;
import com.torriren.doctor.ui.person.RecommendDoctorActivity;
import com.torriren.doctor.ui.person.ResetPasswordActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** 后一版的个人界面(这一版没有入口，直接打开)：重置密码、名片(钱包支付)、推荐医生 (种子：钱包余额 160 元) */
public class PersonLaterTest extends AppTestBase {

	/**
	 * Runs before every test so each screen sees a signed-in doctor; the invitation code saved
	 * here is the one the recommendation screen must later display and put into its SMS.
	 */
	@Before
	public void signedIn() {
		signIn().SaveInvitationCode("20160001");
	}

	@Test
	public void resetPassword() throws Exception {
		ResetPasswordActivity reset = resetScreen();
		// Requesting a code must show the sent toast and also start the 60-second countdown label,
		// which is checked right after the toast appears.
		click(reset, R.id.activity_reset_btn_get_code);
		until(() -> "验证码已发送".equals(toast()));
		assertEquals("60秒后重新获取", text(reset, R.id.activity_codenum));
		// The code is read back from the stub server for PHONE, so the reset only succeeds if the
		// screen requested the code for the same number it now submits.
		fill(reset, server.codeFor(PHONE), "abc123", "abc123");
		until(() -> "密码重置成功".equals(toast()));
		assertTrue(reset.isFinishing());
		// The password is read from the server's doctor record, which proves the request carried
		// the typed value rather than only showing a local toast.
		assertEquals("abc123", server.doctor(PHONE).get("password").getAsString());
	}

	/** 连不上服务器：获取验证码提示网络错误，按钮不再锁住 */
	@Test
	public void resetCodeFailsWithoutServer() throws Exception {
		ResetPasswordActivity reset = resetScreen();
		// Nothing listens on port 1 of the loopback address, so the code request fails to connect
		// and the screen must report a network error.
		System.setProperty("doctor.server", "http://127.0.0.1:1");
		click(reset, R.id.activity_reset_btn_get_code);
		until(() -> "网络连接错误，请检查网络".equals(toast()));
		// Idles one more second so a countdown step that was wrongly started would have run before
		// the label and button are checked.
		idleFor(1000);
		assertEquals(View.GONE, reset.findViewById(R.id.activity_codenum).getVisibility());
		assertTrue(reset.findViewById(R.id.activity_reset_btn_get_code).isClickable());
	}

	/** 空密码、两次不一致在本地拒绝；错误的验证码由服务器拒绝，密码不变 */
	@Test
	public void resetRefused() throws Exception {
		ResetPasswordActivity reset = resetScreen();
		// An empty password and a mismatched confirmation are refused before any request, so these
		// toasts are asserted at once without waiting.
		fill(reset, "123456", "", "");
		assertEquals("请输入密码", toast());
		fill(reset, "123456", "abc123", "abc124");
		assertEquals("两次密码输入不一致", toast());
		click(reset, R.id.activity_reset_btn_get_code);
		until(() -> "验证码已发送".equals(toast()));
		// Picks a six-digit code that differs from the issued one: if the server issued 000000 the
		// test sends 111111, otherwise it sends 000000.
		String wrong = server.codeFor(PHONE).equals("000000") ? "111111" : "000000";
		fill(reset, wrong, "abc123", "abc123");
		until(() -> "验证码错误".equals(toast()));
		assertFalse(reset.isFinishing());
		// The stored doctor still has no password field at all, so the refused code left the
		// server record untouched.
		assertNull(server.doctor(PHONE).get("password"));
	}

	/** 申请名片：选收件地址，确认后从钱包支付 5 元；钱包余额减少，记录里是已支付，30 天内不能再申请 */
	@Test
	public void businessCardPaidFromWallet() throws Exception {
		PersonalApplyBusinessCardActivity apply = applyScreen();
		// Row 0 of the list is the application form, so its fields and buttons are found inside
		// that row rather than on the activity.
		View form = row((ListView) apply.findViewById(R.id.activity_personal_apply_business_card_listview), 0);
		type(form, R.id.item_business_card_edt_receiver_phone, "13900001111");
		form.findViewById(R.id.item_business_card_tv_receiver_address).performClick();
		PersonalApplyBusinessCardChooseAddressActivity address = next(apply, PersonalApplyBusinessCardChooseAddressActivity.class);
		click(address, R.id.activity_personal_apply_business_card_choose_address_tv_address);
		// The city picker is a popup window, so it is taken from the application shadow instead of
		// from either activity.
		PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Confirming without scrolling keeps the picker's first entries, which the next assertion
		// expects to read 北京市东城区.
		cities.getContentView().findViewById(R.id.pop_select_ymd_btn_sure).performClick();
		assertEquals("北京市东城区", text(address, R.id.activity_personal_apply_business_card_choose_address_tv_address));
		type(address, R.id.activity_personal_apply_business_card_choose_address_edit_address_detail, "东长安街1号");
		click(address, R.id.activity_personal_apply_business_card_choose_address_btn_submit);
		// The address screen's result intent is handed back to the form by hand, because
		// Robolectric does not deliver activity results between built activities on its own.
		shadowOf(apply).receiveResult(new Intent(apply, PersonalApplyBusinessCardChooseAddressActivity.class),
				Activity.RESULT_OK, shadowOf(address).getResultIntent());

		form.findViewById(R.id.item_business_card_btn_apply).performClick();
		// Confirms the payment dialog; a 5 yuan payment takes the seeded 160 down to the 155
		// checked on the wallet screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "名片申请成功，已从钱包支付5元".equals(toast()));
		assertTrue(apply.isFinishing());
		// A fresh wallet screen loads the balance from the server, so the 155 shows the deduction
		// was made there and not only on screen.
		MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		until(() -> "还可提款155元".equals(text(money, R.id.activity_my_money_tv_no_settled)));

		// A second application screen checks the state after a paid order: one history row marked
		// paid, with the address joined as area plus detail, and the 30-day lock on the form.
		PersonalApplyBusinessCardActivity again = applyScreen();
		click(again, R.id.title_iv_history);
		ListView history = (ListView) next(again, PersonalApplyBusinessCardBuyHistoryListActivity.class).findViewById(R.id.list);
		until(() -> count(history) == 1);
		assertEquals("已支付", text(row(history, 0), R.id.item_buy_history_tv_state));
		assertEquals("北京市东城区 东长安街1号", text(row(history, 0), R.id.item_buy_history_tv_address));
		View wait = row((ListView) again.findViewById(R.id.activity_personal_apply_business_card_listview), 0);
		until(() -> "30天后才能再次申请".equals(text(wait, R.id.item_business_card_tv_tip)));
		// The form row's apply button stays disabled while the waiting tip is shown.
		assertFalse(wait.findViewById(R.id.item_business_card_btn_apply).isEnabled());
	}

	/** 收件地址：打开城市选择又返回，原来的地址不变 */
	@Test
	public void cancelledCityPickKeepsTheAddress() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalApplyBusinessCardChooseAddressActivity.class)
				.putExtra("area", "广东省深圳市").putExtra("area_detail", "深南大道1号");
		PersonalApplyBusinessCardChooseAddressActivity address = Robolectric
				.buildActivity(PersonalApplyBusinessCardChooseAddressActivity.class, intent).setup().get();
		click(address, R.id.activity_personal_apply_business_card_choose_address_tv_address);
		PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		cities.getContentView().findViewById(R.id.pop_select_ymd_btn_back).performClick();
		assertEquals("广东省深圳市", text(address, R.id.activity_personal_apply_business_card_choose_address_tv_address));
	}

	/** 余额不足 5 元：不支付，申请留作待支付 */
	@Test
	public void cardNotPaidWhenBalanceTooLow() throws Exception {
		// Settling 156 out of the seeded 160 leaves 4, which is below the 5 the card costs, so the
		// later payment must be refused.
		read("/doctorWallets!applySettlement.action?walletsDetailInfo.doctorId=1&walletsDetailInfo.amount=156");
		PersonalApplyBusinessCardActivity apply = applyScreen();
		// Instead of going through the address picker, the receiver fields are written straight
		// into the adapter's bean and checkCardInfo is called, which opens the same confirm
		// dialog.
		PersonInformationBean card = (PersonInformationBean) ((ListView) apply
				.findViewById(R.id.activity_personal_apply_business_card_listview)).getAdapter().getItem(0);
		card.setReceiver_phone("13900001111");
		card.setReceiver_address("北京市东城区 东长安街1号");
		apply.checkCardInfo();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "钱包余额不足，无法支付".equals(toast()));
		assertFalse(apply.isFinishing());
		// A payState of 0 in the server history shows the application was recorded but left
		// unpaid.
		assertTrue(read("/doctorCard!getDcotorCardHistoryList.action?doctorCardInfo.doctorId=1").contains("\"payState\":0"));
	}

	/** card_server 的支付页：局域网地址经 doctor.server 到达桩服务器，名片申请记下 */
	@Test
	public void payScreenSendsTheOrder() throws Exception {
		// Builds the card bean from JSON with cardType 0 and price 5 to pass as the pay screen's
		// carddata extra.
		PersonApplyBusinessCardBean card = new Gson().fromJson("{\"cardType\":0,\"price\":5}", PersonApplyBusinessCardBean.class);
		Robolectric.buildActivity(PersonalApplyBusinessCardPayActivity.class,
				new Intent().putExtra("data", profile("北京市东城区 东长安街1号")).putExtra("carddata", card)).setup();
		// Only setup runs on the pay screen, so this wait passing shows that creating the screen
		// alone sends the order carrying the profile's receiver address.
		until(() -> read("/doctorCard!getDcotorCardHistoryList.action?doctorCardInfo.doctorId=1").contains("东长安街1号"));
	}

	@Test
	public void recommendDoctorBySms() throws Exception {
		RecommendDoctorActivity recommend = Robolectric.buildActivity(RecommendDoctorActivity.class).setup().get();
		// The code shown is the one saved in signedIn, and the message button must put it into the
		// sms_body extra of the activity it starts.
		assertEquals("20160001", text(recommend, R.id.activity_recommend_doctor_tv_code));
		click(recommend, R.id.activity_recommend_doctor_btn_msg);
		assertTrue(shadowOf(recommend).getNextStartedActivity().getStringExtra("sms_body").contains("我的邀请码:20160001"));
	}

	/**
	 * Builds the reset screen with PHONE already typed, the first step every reset test needs
	 * before requesting a code or submitting.
	 */
	private static ResetPasswordActivity resetScreen() {
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		type(reset, R.id.activity_reset_edt_phone_number, PHONE);
		return reset;
	}

	/**
	 * Types the code, password and confirmation in that order and presses submit; depending on the
	 * input either a local check or a server request follows.
	 */
	private static void fill(ResetPasswordActivity reset, String code, String password, String again) {
		type(reset, R.id.activity_reset_edt_code, code);
		type(reset, R.id.activity_reset_edt_pass, password);
		type(reset, R.id.activity_reset_edt_repass, again);
		click(reset, R.id.activity_reset_btn_register);
	}

	/** 名片申请页，带着医生的资料(调用者传的 data)，等到可以申请 */
	private static PersonalApplyBusinessCardActivity applyScreen() throws Exception {
		// profile(null) leaves the receiver address empty, so the form starts without an address
		// and the test chooses one.
		PersonalApplyBusinessCardActivity apply = Robolectric.buildActivity(PersonalApplyBusinessCardActivity.class,
				new Intent().putExtra("data", profile(null))).setup().get();
		ListView list = (ListView) apply.findViewById(R.id.activity_personal_apply_business_card_listview);
		// The screen counts as ready when either the apply button is enabled or a tip is shown,
		// which covers both a first application and the 30-day wait.
		until(() -> row(list, 0).findViewById(R.id.item_business_card_btn_apply).isEnabled()
				|| text(row(list, 0), R.id.item_business_card_tv_tip).length() > 0);
		return apply;
	}

	/**
	 * Fixed doctor details used as the data extra; receiverAddress may be null to leave the
	 * address unset.
	 */
	private static PersonInformationBean profile(String receiverAddress) {
		PersonInformationBean info = new PersonInformationBean();
		info.setName("王建国");
		info.setEducation("主任医师");
		info.setHospital("深圳市人民医院");
		info.setDivision("内分泌科");
		info.setAddress("深圳市罗湖区东门北路1017号");
		info.setReceiver_phone("13900001111");
		info.setReceiver_address(receiverAddress);
		return info;
	}

	/**
	 * Sets text directly on the TextView found under the given view, without key events; EditText
	 * fields work here because EditText extends TextView.
	 */
	private static void type(View form, int id, String text) {
		((android.widget.TextView) form.findViewById(id)).setText(text);
	}

	/**
	 * Fetches a path from the stub server and decodes the whole body as UTF-8; try-with-resources
	 * closes the stream even when reading throws.
	 */
	private String read(String path) throws Exception {
		try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}
}
