/*
 * Exercises SMS-code login, registration through certification and profile entry, the user
 * database upgrade and the paged hospital picker, all against the stub server. Each code is read
 * back from the server with codeFor after the screen requests it, and the tests then check both
 * the screen that opened and the doctor record the server keeps. Steps across screens are linked
 * by next and started, or by passing a picker's result intent back through receiveResult.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.myclinic.SetAuthenticationHospitalActivity;
import com.torriren.doctor.ui.person.AgreementActivity;
import com.torriren.doctor.ui.person.AuditActivity;
import com.torriren.doctor.ui.person.LoginActivity;
import com.torriren.doctor.ui.person.OpenHelper;
import com.torriren.doctor.ui.person.PersonalInformationActivity;
import com.torriren.doctor.ui.person.RegisterActivity;
import com.torriren.doctor.ui.person.RegisterSuccessActivity;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** 短信验证码登录、注册、认证和个人信息 */
public class SignInTest extends AppTestBase {

	@Test
	public void loginWithSmsCode() throws Exception {
		// The controller is kept so this first login screen can be torn down before a second one
		// is built.
		ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = first.get();
		type(login, R.id.activity_login_input_edt_number, PHONE);
		click(login, R.id.activity_login_btn_get_code);
		until(() -> "手机验证码发送成功！".equals(toast()));
		type(login, R.id.activity_login_edt_code, server.codeFor(PHONE));
		click(login, R.id.activity_login_btn_login);
		// Login must open the home screen and save the signed-in flag, approve flag 3 and the
		// server's name for the doctor.
		started(login, HomeTabActivity.class);
		UserSharedData user = UserSharedData.getInstance();
		assertTrue(user.GetFlag());
		assertEquals(3, user.GetApproveFlag());
		assertEquals("王建国", user.GetName());
		// Destroys the first screen so the suggestion checked next cannot come from this
		// still-live activity.
		first.pause().stop().destroy();
		// 再次打开登录页：之前登录过的手机号出现在提示里
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AutoCompleteTextView phone = (AutoCompleteTextView) login.findViewById(R.id.activity_login_input_edt_number);
		// The first suggestion in the phone field's adapter is the number just used to log in.
		assertEquals(PHONE, phone.getAdapter().getItem(0));
	}

	/** 升级用户数据库：所有的表先删掉再重建，不因表已存在而失败 */
	@Test
	public void userDatabaseUpgrades() {
		OpenHelper helper = new OpenHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		// Runs the upgrade from version 1 to 2 on an already created database, where every table
		// exists.
		helper.onUpgrade(db, 1, 2);
		// queryNumEntries throws when the table is missing, so a count of 0 shows the table was
		// recreated and left empty.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "bsk_health_user"));
		helper.close();
	}

	/** 审核未通过(4)的医生登录后同审核中一样进审核页 */
	@Test
	public void loginWithFailedAuditOpensAudit() throws Exception {
		// The flag is changed on the server before logging in, so the login response carries 4.
		server.doctor(PHONE).put("approveFlag", new JsonPrimitive(4));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.activity_login_input_edt_number, PHONE);
		click(login, R.id.activity_login_btn_get_code);
		// Waits for the server to have issued a code rather than for a toast.
		until(() -> server.codeFor(PHONE) != null);
		type(login, R.id.activity_login_edt_code, server.codeFor(PHONE));
		click(login, R.id.activity_login_btn_login);
		started(login, AuditActivity.class);
	}

	@Test
	public void loginRefusesBadInput() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The local checks run in a fixed order: empty account for the code button, empty phone
		// for login, a 7-digit number with a bad format, then a missing code; each toast is
		// synchronous.
		click(login, R.id.activity_login_btn_get_code);
		assertEquals("账号不能为空", toast());
		click(login, R.id.activity_login_btn_login);
		assertEquals("手机号不能为空", toast());
		type(login, R.id.activity_login_input_edt_number, "1380013");
		click(login, R.id.activity_login_btn_login);
		assertEquals("手机号格式不正确", toast());
		type(login, R.id.activity_login_input_edt_number, PHONE);
		click(login, R.id.activity_login_btn_login);
		assertEquals("请输入验证码", toast());
		click(login, R.id.activity_login_btn_get_code);
		until(() -> server.codeFor(PHONE) != null);
		// Sends a six-digit code that differs from the issued one, 111111 when the issued code is
		// 000000 and 000000 otherwise, so the server must reject it.
		type(login, R.id.activity_login_edt_code, "000000".equals(server.codeFor(PHONE)) ? "111111" : "000000");
		click(login, R.id.activity_login_btn_login);
		until(() -> "验证码错误".equals(toast()));
	}

	/** 注册(带邀请人的 8 位邀请码) → 注册成功 → 医师认证 → 个人信息(选医院) → 审核中；服务器保存资料 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)// 选图后 ImageView 解码图片
	public void registerThenCertify() throws Exception {
		// A phone with no existing record, so registration creates a new doctor on the server.
		String phone = "13900000001";
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The agreement link must open the agreement screen; the test then carries on with
		// registration on the same screen.
		click(register, R.id.activity_register_tv_agreement);
		next(register, AgreementActivity.class);
		type(register, R.id.activity_register_input_edt_phone_number, phone);
		click(register, R.id.activity_register_btn_get_code);
		until(() -> server.codeFor(phone) != null);
		type(register, R.id.activity_register_input_edt_code, server.codeFor(phone));
		type(register, R.id.activity_register_input_edt_invitation_code, "20160001");
		click(register, R.id.activity_register_btn_register);
		RegisterSuccessActivity success = next(register, RegisterSuccessActivity.class);
		// The same map is read again after later screens, so it reflects what each of them saved
		// on the server.
		Map<String, JsonElement> doctor = server.doctor(phone);
		// The invite code shown on the success screen is the askCode the server assigned, and
		// outCode records the inviter's code typed during registration.
		assertEquals(doctor.get("askCode").getAsString(),
				((TextView) success.findViewById(R.id.activity_register_success_tv_code)).getText().toString());
		assertEquals("20160001", doctor.get("outCode").getAsString());

		click(success, R.id.activity_register_success_btn_information);
		SetAuthenticationActivity certify = next(success, SetAuthenticationActivity.class);
		type(certify, R.id.activity_set_authentication_edt_name, "李医生");
		type(certify, R.id.activity_set_authentication_edt_code, "110440300000002");
		// pickPhoto returns the image bytes it supplied, which are compared with the file fetched
		// from the certificateImage path the server stored.
		byte[] photo = pickPhoto(certify, R.id.activity_set_authentication_ll_image);
		click(certify, R.id.activity_set_authentication_btn_ok);
		PersonalInformationActivity info = next(certify, PersonalInformationActivity.class);
		assertEquals("李医生", doctor.get("name").getAsString());
		assertArrayEquals(photo, fetch("/" + doctor.get("certificateImage").getAsString()));

		// The province field is typed directly so the hospital picker can be filtered by that
		// area.
		type(info, R.id.activity_personal_information_edt_province, "广东省深圳市");
		click(info, R.id.activity_personal_information_edt_hospital);
		SetAuthenticationHospitalActivity pick = next(info, SetAuthenticationHospitalActivity.class);
		ListView hospitals = (ListView) pick.findViewById(R.id.activity_set_authentication_hospital_lv_hospitals);
		// Waits until more than three hospitals have loaded, then clicks the item at index 2,
		// which the final assertions expect to be 北京大学深圳医院.
		until(() -> hospitals.getAdapter().getCount() > 3);
		shadowOf(hospitals).performItemClick(2);
		Intent result = shadowOf(pick).getResultIntent();
		// The picker's result is delivered to the information screen by hand, as Robolectric does
		// not pass results between built activities.
		shadowOf(info).receiveResult(new Intent(info, SetAuthenticationHospitalActivity.class), Activity.RESULT_OK, result);
		type(info, R.id.activity_personal_information_edt_class, "内分泌科");
		type(info, R.id.activity_personal_information_edt_title, "主治医师");
		// The internship radio button must be saved as 实习 in the vocation field.
		click(info, R.id.activity_personal_information_rb_internship);
		click(info, R.id.activity_personal_information_btn_next);
		next(info, AuditActivity.class);
		// Submitting the profile sets approveFlag to 2 on the server, matching the audit screen
		// that opened.
		assertEquals(2, doctor.get("approveFlag").getAsInt());
		assertEquals("主治医师", doctor.get("profession").getAsString());
		assertEquals("实习", doctor.get("vocation").getAsString());
		assertEquals("北京大学深圳医院", doctor.get("hospital").getAsString());
		assertEquals("内分泌科", doctor.get("division").getAsString());
	}

	/** 认证时选医院：多于一页(再加 20 家)，滑到底时滚动状态变几次也只取下一页 */
	@Test
	public void hospitalsNextPageOnce() throws Exception {
		// Adds 20 hospitals named 南山医院0 to 南山医院19 in 广东省深圳市南山区, so the area has more than one page
		// of results.
		for (int i = 0; i < 20; i++)
			server.hospitals().add(JsonParser.parseString("{name:'南山医院" + i + "',address:'广东省,深圳市,南山区'}"));
		SetAuthenticationHospitalActivity pick = Robolectric.buildActivity(SetAuthenticationHospitalActivity.class,
				new Intent().putExtra("user_area", "广东省深圳市")).setup().get();
		ListView list = (ListView) pick.findViewById(R.id.activity_set_authentication_hospital_lv_hospitals);
		// The first page shows 10 rows.
		until(() -> count(list) == 10);
		// Scrolling to the end can change the scroll state several times; after the second page
		// arrives, settle lets any extra load finish, and the count staying at 20 shows the next
		// page was fetched once.
		scrollToEnd(list);
		until(() -> count(list) >= 20);
		settle();
		assertEquals(20, count(list));
	}

	/** 邀请码：可不填；填了要 8 位，且要是已有医生的 */
	@Test
	public void registerChecksInvitationCode() throws Exception {
		String phone = "13900000002";
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.activity_register_input_edt_phone_number, phone);
		click(register, R.id.activity_register_btn_get_code);
		until(() -> server.codeFor(phone) != null);
		type(register, R.id.activity_register_input_edt_code, server.codeFor(phone));
		// A 4-digit code is refused locally, 99999999 is refused by the server as unknown, and
		// clearing the field lets registration go through.
		type(register, R.id.activity_register_input_edt_invitation_code, "2016");
		click(register, R.id.activity_register_btn_register);
		assertEquals("邀请码应为8为数字", toast());
		type(register, R.id.activity_register_input_edt_invitation_code, "99999999");
		click(register, R.id.activity_register_btn_register);
		until(() -> "邀请码不存在".equals(toast()));
		type(register, R.id.activity_register_input_edt_invitation_code, "");
		click(register, R.id.activity_register_btn_register);
		started(register, RegisterSuccessActivity.class);
		// A doctor registered without certification is stored with approveFlag 1.
		assertEquals(1, server.doctor(phone).get("approveFlag").getAsInt());
	}
}
