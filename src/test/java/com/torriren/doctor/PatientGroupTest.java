/*
 * Robolectric tests for the patient screens: the grouped patient book, a patient's home page, the
 * case file and risk ring, custom groups, blood-sugar reminders, and the older sugar and case
 * screens. Most tests open a screen, turn its lists into text with the groups helpers, act on
 * views, and wait with until for the test server's answers. Changes made through one screen are
 * checked on a freshly built screen. For example, a saved group is checked again in the book, and
 * a sent reminder shows its count when the reminder page is reopened.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.ui.mypatient.BloodSugarActivity;
import com.torriren.doctor.ui.mypatient.BloodSugarActivity_old;
import com.torriren.doctor.ui.mypatient.CaseInformationActivity;
import com.torriren.doctor.ui.mypatient.CaseInformationActivity_old;
import com.torriren.doctor.ui.mypatient.ChoiceMemberActivity;
import com.torriren.doctor.ui.mypatient.DoctorCaseActivity;
import com.torriren.doctor.ui.mypatient.DoctorSugarFriendBookActivity;
import com.torriren.doctor.ui.mypatient.EditGroupActivity;
import com.torriren.doctor.ui.mypatient.ModifyNickNameActivity;
import com.torriren.doctor.ui.mypatient.NewGroupActivity;
import com.torriren.doctor.ui.mypatient.PatientsWithMainPageActivity;
import com.torriren.doctor.ui.mypatient.SugarFriendBookRemindActivity;
import com.torriren.doctor.ui.person.DialogRegisterHuanXin;
import com.torriren.doctor.utils.ImageOptions;
import com.torriren.doctor.view.HorizontialListView;
import com.torriren.doctor.view.RiskRoundProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 后来的患者界面：分组的糖友录、患者主页、病历、自定义分组、提醒上传血糖、旧版的血糖和病例 */
public class PatientGroupTest extends AppTestBase {
	/** 付费会员之后的分组(付费会员随购买记录而定) */
	private static final String GROUPS = "免费试用(1): 孙丽 | 邀请的患者(3): 李梅, 张伟, 陈静 未注册 | 重点关注(1): 李梅";
	/**
	 * The book built by openBook. The instance helpers refresh and clickChild(group, child) act on
	 * it, so openBook must run first.
	 */
	private DoctorSugarFriendBookActivity book;
	/**
	 * The book's group list, set together with book.
	 */
	private ExpandableListView groups;

	/** 登录后首页(标签 1)初始化了图片加载 */
	@Before
	public void signedIn() {
		// Each test starts signed in.
		signIn();
		// Sets up image loading, which the book and patient screens use.
		ImageOptions.init(RuntimeEnvironment.getApplication());
	}

	/** 糖友录：服务器的分组(免费试用的患者也在)和自定义分组；下拉刷新读到新邀请的患者；点患者打开他的主页 */
	@Test
	public void bookShowsGroupsRefreshesAndOpensAPatient() throws Exception {
		// Loads the book and waits until at least one group is listed.
		openBook();
		String all = groups(groups);
		// The paid-member group comes first and its count varies. The pattern accepts any
		// single-digit count, and the rest must equal GROUPS.
		assertTrue(all, all.matches("付费会员\\(\\d\\): 李梅.*") && all.endsWith(" | " + GROUPS));
		// A one-element array lets the callback lambda store the reply, since the lambda can only
		// capture an effectively final local.
		String[] invited = new String[1];
		// Invites one new patient through the API client, bypassing the screens. The book must
		// pick this patient up only on refresh.
		ApiClient.getInstance().addPatients(book, 1, "[{\"name\":\"周强\",\"mobile\":\"13522223333\"}]", r -> invited[0] = r);
		until(() -> invited[0] != null);
		refresh();
		// The invited group grows from 3 to 4, with the new patient marked unregistered.
		until(() -> groups(groups).contains("邀请的患者(4): 李梅, 张伟, 陈静 未注册, 周强 未注册"));
		// Group 2 is the invited patients. Its first row opens that patient's home page with
		// clientId 7, the phone number and isRegist 1.
		Intent home = clickChild(2, 0);
		assertEquals(PatientsWithMainPageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("7", home.getStringExtra("clientId"));
		assertEquals("13912345678", home.getStringExtra("phone"));
		assertEquals(1, home.getIntExtra("isRegist", 0));
		// Group 1 is the free-trial group, whose patient has clientId 11.
		assertEquals("11", clickChild(1, 0).getStringExtra("clientId"));
	}

	/** 患者主页：发消息(聊天，标题是患者)、打电话、档案和风险、血糖数据、修改备注(主页随即显示) */
	@Test
	public void patientHomePageOpensChatCallCaseSugarAndRemark() throws Exception {
		openBook();
		// Opens the first invited patient, which is registered.
		PatientsWithMainPageActivity home = patient(2, 0);
		assertEquals("李梅的主页", text(home, R.id.title_tv_text));
		// The phone number is shown masked, keeping the first 3 and last 4 digits.
		assertEquals("139****5678", text(home, R.id.tv_phone));
		// The chat path starts with this static flag set. It stays set for later tests in the same
		// JVM.
		Constants.isLogin = true;
		click(home, R.id.btn_sendmessage);
		Intent chat = started(home, ChatActivity.class);
		assertEquals("13912345678", chat.getStringExtra("huanXinCode"));
		// A chat screen built from the started intent takes the patient's name as its title.
		assertEquals("李梅", text(Robolectric.buildActivity(ChatActivity.class, chat).setup().get(), R.id.activity_chat_tv_top_msgs));
		// Grants the call permission before pressing the call button.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		click(home, R.id.btn_takephone);
		// The call button opens the dial dialog with the patient's phone number.
		assertEquals("13912345678", started(home, DialogRegisterHuanXin.class).getStringExtra("itemPhone"));
		click(home, R.id.btn_filerisk);
		assertEquals("7", started(home, DoctorCaseActivity.class).getStringExtra("mClientId"));
		click(home, R.id.btn_sugardata);
		assertEquals(7, started(home, BloodSugarActivity.class).getIntExtra("clientId", 0));
		click(home, R.id.btn_modifyeremarks);
		Intent remark = started(home, ModifyNickNameActivity.class);
		assertEquals("13912345678", remark.getStringExtra("clientPhone"));
		// Type 1 is what the remark screen is opened with from the home page.
		assertEquals(1, remark.getIntExtra("type", 0));
		ModifyNickNameActivity dialog = Robolectric.buildActivity(ModifyNickNameActivity.class, remark).setup().get();
		type(dialog, R.id.dialog_update_prompt_edt_nickname, "夜班老李");
		click(dialog, R.id.dialog_update_prompt_btn_ok);
		// After the remark is saved, the home page shows it in parentheses after the name, with no
		// rebuild.
		until(() -> "李梅(夜班老李)".equals(text(home, R.id.tv_name)));
	}

	/** 病历：基本信息、病情、用药和(确诊后的)并发症风险都是服务器的数据 */
	@Test
	public void caseFileShowsEachSection() throws Exception {
		DoctorCaseActivity file = caseFile("7", "13912345678");
		// Polls with shown, which returns null until the base-info section exists.
		until(() -> "李梅".equals(shown(file, R.id.activity_doctor_case_baseinfo_tv_name)));
		assertEquals("女", text(file, R.id.activity_doctor_case_baseinfo_tv_sex));
		assertEquals("139****5678", text(file, R.id.activity_doctor_case_baseinfo_tv_mobile));
		assertEquals("异常", text(file, R.id.activity_doctor_case_baseinfo_tv_blood));
		assertEquals("轻体力劳动", text(file, R.id.activity_doctor_case_baseinfo_tv_job));
		click(file, R.id.activity_doctor_case_rb_illinfo);
		// Each tab click is followed by idleFor(0) before its section is read.
		idleFor(0);
		assertEquals("2012-06-01", text(file, R.id.activity_doctor_case_illinfo_tv_date));
		assertEquals("2型糖尿病", text(file, R.id.activity_doctor_case_illinfo_tv_type));
		assertEquals("7.1", text(file, R.id.activity_doctor_case_illinfo_tv_hemoglobin));
		click(file, R.id.activity_doctor_case_rb_druginfo);
		idleFor(0);
		ListView drugs = (ListView) file.findViewById(R.id.activity_doctor_case_druginfo_lv);
		assertEquals("二甲双胍", text(row(drugs, 0), R.id.adapter_text_row_tv_title));
		click(file, R.id.activity_doctor_case_rb_illprobability);
		idleFor(0);
		assertEquals("糖尿病视网膜病变", text(file, R.id.activity_risk_sickness_txt1));
		// Retinopathy is checked as the first risk row, and kidney disease as the second.
		assertEquals("正常", text(file, R.id.activity_risk_content_txt1));
		assertEquals("较低", text(file, R.id.activity_risk_content_txt2));
		// The third result row stays hidden.
		assertEquals(View.GONE, file.findViewById(R.id.activity_riskresult_rl3).getVisibility());
	}

	/** 每种并发症按它自己的界限分级：肾病 60% 已超过它的界限(60 岁以下 31%，以上 51%)，是较高 */
	@Test
	public void riskLevelUsesTheComplicationsOwnLimit() throws Exception {
		// Changes the test server's case 7 before the screen loads. Entry 1 of complicationResult
		// is kidney disease, set to a 60% probability.
		server.state("cases").getAsJsonObject("7").getAsJsonObject("report").getAsJsonArray("complicationResult").get(1)
				.getAsJsonObject().addProperty("probability", 60.0);
		DoctorCaseActivity file = caseFile("7", "13912345678");
		until(() -> "李梅".equals(shown(file, R.id.activity_doctor_case_baseinfo_tv_name)));
		click(file, R.id.activity_doctor_case_rb_illprobability);
		idleFor(0);
		assertEquals("糖尿病肾病", text(file, R.id.activity_risk_sickness_txt2));
		// A probability of 60 is above both the 31 and the 51 limits, so the level is "higher"
		// whatever the age.
		assertEquals("较高", text(file, R.id.activity_risk_content_txt2));
	}

	/** 编辑分组 → 新建分组：选成员、保存，糖友录随即多出这个分组 */
	@Test
	public void newGroupWithChosenMembersIsShownInTheBook() throws Exception {
		openBook();
		// The book's title-right button opens group editing.
		click(book, R.id.title_tv_right);
		EditGroupActivity edit = next(book, EditGroupActivity.class);
		ListView list = (ListView) edit.findViewById(R.id.activity_edit_group_lv);
		// The existing custom group is listed first.
		assertEquals("重点关注", text(row(list, 0), R.id.adapter_text_row_tv_title));
		click(edit, R.id.title_tv_right);
		NewGroupActivity group = next(edit, NewGroupActivity.class);
		type(group, R.id.activity_ng_name_edt, "复诊");
		click(group, R.id.activity_addpatent_btn);
		ChoiceMemberActivity choose = next(group, ChoiceMemberActivity.class);
		ExpandableListView members = (ExpandableListView) choose.findViewById(R.id.activity_cm_elistview);
		// The member picker lists the same groups as the book, ending with the invited patients.
		assertTrue(groups(members).endsWith(" | 免费试用(1): 孙丽 | 邀请的患者(3): 李梅, 张伟, 陈静 未注册"));
		// Picks the 2nd and 3rd invited patients (group 2, rows 1 and 2).
		clickChild(members, 2, 1);
		clickChild(members, 2, 2);
		click(choose, R.id.title_tv_right);
		// Confirming closes the picker, and the chosen members appear in the new group's list.
		assertTrue(choose.isFinishing());
		ListView chosen = (ListView) group.findViewById(R.id.activity_ng_listview);
		until(() -> count(chosen) == 2);
		click(group, R.id.title_tv_right);
		until(group::isFinishing);
		assertEquals("分组已创建", toast());
		// The member order of the new group is not fixed, so both orders are accepted.
		until(() -> groups(groups).endsWith(GROUPS + " | 复诊(2): 张伟, 陈静 未注册")
				|| groups(groups).endsWith(GROUPS + " | 复诊(2): 陈静 未注册, 张伟"));
	}

	/** 提醒上传血糖：勾选的患者收到提醒，服务器记下(再打开时显示已提醒的次数) */
	@Test
	public void remindReachesTheChosenPatient() throws Exception {
		SugarFriendBookRemindActivity remind = remind();
		// The reminder page lists all patients in one group.
		assertEquals("全部患者(2): 李梅, 张伟", groups(list(remind)));
		// Checks the second patient only.
		clickChild(list(remind), 0, 1);
		click(remind, R.id.activity_sugar_friend_book_remind_btn_remind);
		until(remind::isFinishing);
		assertEquals("已发送提醒", toast());
		// A rebuilt reminder page shows the count for the reminded patient only.
		assertEquals("全部患者(2): 李梅, 张伟 已提醒1次", groups(list(remind())));
	}

	/** 旧版的血糖(一周的表格)和两版病例(档案)，同样的服务器数据 */
	@Test
	public void olderScreensShowTheSameServerData() throws Exception {
		// The older screens take clientId as an int extra, not a string.
		Intent patient = new Intent().putExtra("clientId", 7).putExtra("clientPhone", "13912345678");
		BloodSugarActivity_old sugar = start(BloodSugarActivity_old.class, patient);
		HorizontialListView table = (HorizontialListView) sugar.findViewById(R.id.manager_sugar_analysis_lv_one);
		// The table has no adapter until the sugar data arrives.
		until(() -> table.getAdapter() != null);
		assertEquals("6.3", text(row(table, 0), R.id.adapter_sugar_analysis_tv_break_before_one));
		CaseInformationActivity risk = start(CaseInformationActivity.class, patient);
		ListView rows = (ListView) risk.findViewById(R.id.listview);
		// The list has 3 rows, with the risk rows first and the drug last.
		until(() -> count(rows) == 3);
		assertEquals("糖尿病视网膜病变", text(row(rows, 0), R.id.adapter_text_row_tv_title));
		assertEquals("二甲双胍", text(row(rows, 2), R.id.adapter_text_row_tv_title));
		click(risk, R.id.title_tv_right);// 标题右侧“血糖”
		assertEquals(7, started(risk, BloodSugarActivity.class).getIntExtra("clientId", 0));
		CaseInformationActivity_old archive = start(CaseInformationActivity_old.class, patient);
		until(() -> "李梅".equals(text(archive, R.id.activity_information_tv_name)));
		assertEquals("不正常", text(archive, R.id.activity_information_tv_lipid));
	}

	// ---------------- 规则 ----------------

	/** 编辑已有分组：载入名称和成员，删一个加一个、改名后保存，再载入是新的内容；糖友录和编辑分组随即显示它 */
	@Test
	public void editedGroupIsSavedAndLoadedAgain() throws Exception {
		// Edits the existing custom group from the book.
		openBook();
		click(book, R.id.title_tv_right);
		EditGroupActivity edit = next(book, EditGroupActivity.class);
		((ListView) edit.findViewById(R.id.activity_edit_group_lv)).performItemClick(null, 0, 0);
		NewGroupActivity group = next(edit, NewGroupActivity.class);
		ListView members = (ListView) group.findViewById(R.id.activity_ng_listview);
		// Waits for the group's one saved member to load.
		until(() -> count(members) == 1);
		assertEquals("重点关注", text(group, R.id.activity_ng_name_edt));
		row(members, 0).findViewById(R.id.adapter_text_row_tv_content).performClick();// 删除李梅
		idleFor(0);
		// The removal shows at once, before the group is saved.
		assertEquals(0, count(members));
		click(group, R.id.activity_addpatent_btn);
		ChoiceMemberActivity choose = next(group, ChoiceMemberActivity.class);
		// Adds the 2nd invited patient (group 2, row 1) in place of the removed member.
		clickChild((ExpandableListView) choose.findViewById(R.id.activity_cm_elistview), 2, 1);// 张伟
		click(choose, R.id.title_tv_right);
		until(() -> count(members) == 1);
		type(group, R.id.activity_ng_name_edt, "重点随访");
		click(group, R.id.title_tv_right);
		until(group::isFinishing);
		assertEquals("分组已保存", toast());
		// Group 1 is reopened from the server to prove the new name and member were saved.
		NewGroupActivity again = group("1");
		ListView loaded = (ListView) again.findViewById(R.id.activity_ng_listview);
		until(() -> count(loaded) == 1);
		assertEquals("重点随访", text(again, R.id.activity_ng_name_edt));
		assertEquals("张伟", text(row(loaded, 0), R.id.adapter_text_row_tv_title));
		// The book updates on its own and shows the renamed group.
		until(() -> groups(groups).endsWith(" | 重点随访(1): 张伟"));
		// A new edit screen lists the group under its new name.
		ListView edited = (ListView) Robolectric.buildActivity(EditGroupActivity.class).setup().get().findViewById(R.id.activity_edit_group_lv);
		assertEquals("重点随访", text(row(edited, 0), R.id.adapter_text_row_tv_title));
	}

	/** 没有名称或没有成员的分组不提交 */
	@Test
	public void groupWithoutNameOrMembersIsRefused() throws Exception {
		// Group 1 starts with one member.
		NewGroupActivity group = group("1");
		ListView members = (ListView) group.findViewById(R.id.activity_ng_listview);
		until(() -> count(members) == 1);
		// A name of a single space counts as empty.
		type(group, R.id.activity_ng_name_edt, " ");
		click(group, R.id.title_tv_right);
		assertEquals("亲，您还没有填分组名称哟", toast());
		type(group, R.id.activity_ng_name_edt, "空组");
		// Removes the only member, so the second check meets an empty group.
		row(members, 0).findViewById(R.id.adapter_text_row_tv_content).performClick();
		idleFor(0);
		click(group, R.id.title_tv_right);
		assertEquals("亲，您的小组还没有填加成员哟", toast());
		// Both refusals keep the screen open and send nothing.
		assertFalse(group.isFinishing());
		NewGroupActivity again = group("1");
		// Reloading group 1 shows the original name and member, so neither attempt reached the
		// server.
		until(() -> groups(again).equals("重点关注: 李梅"));// 服务器上没有改变
	}

	/** 勾选整组即提醒组内全部患者；勾了组再点患者只提示；什么都没选不发送 */
	@Test
	public void checkedGroupRemindsEveryoneAndNothingChosenIsRefused() throws Exception {
		SugarFriendBookRemindActivity remind = remind();
		// Sending with nothing checked is refused on the screen.
		click(remind, R.id.activity_sugar_friend_book_remind_btn_remind);
		assertEquals("亲，您还没有选择患者呢", toast());
		// Taps the checkbox of a freshly built group header view to check the whole group.
		groupCheck(list(remind), 0).performClick();
		// With the group checked, tapping a patient only shows a hint.
		clickChild(list(remind), 0, 0);
		assertEquals("亲，勾选的好友即为提醒对象哟。", toast());
		click(remind, R.id.activity_sugar_friend_book_remind_btn_remind);
		until(remind::isFinishing);
		// Both patients in the checked group are reminded once.
		assertEquals("全部患者(2): 李梅 已提醒1次, 张伟 已提醒1次", groups(list(remind())));
	}

	/** 未确诊的患者：病情不显示，风险栏目是 MODY 的概率 */
	@Test
	public void unconfirmedCaseShowsModyRisk() throws Exception {
		// Patient 8 has no diagnosis.
		DoctorCaseActivity file = caseFile("8", "13700001111");
		until(() -> "张伟".equals(shown(file, R.id.activity_doctor_case_baseinfo_tv_name)));
		assertEquals("异常", text(file, R.id.activity_doctor_case_baseinfo_tv_press));
		click(file, R.id.activity_doctor_case_rb_illinfo);
		idleFor(0);
		// The illness section is hidden for this patient.
		assertEquals(View.GONE, file.findViewById(R.id.activity_doctor_case_illinfo_lv_main).getVisibility());
		click(file, R.id.activity_doctor_case_rb_illprobability);
		idleFor(0);
		// The risk tab shows the MODY probability and its level instead of complication rows.
		assertEquals("12.5%", text(file, R.id.activity_result_unmodyProb_txt));
		assertEquals("正常", text(file, R.id.activity_result_unlevel_txt));
	}

	/** 病历的风险圆环：布局给的背景色不当作最大值，第一段的颜色不染后两段 */
	@Test
	public void riskRingKeepsItsScaleAndColors() throws Exception {
		// Gives a background color and a risk color from attributes. The background must not act
		// as a value, and the risk color should tint only the first arc.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.riskBackgroundColor, "#eeeeee")
				.addAttribute(R.attr.riskColor, "#0000ff").build();
		RiskRoundProgressBar ring = new RiskRoundProgressBar(RuntimeEnvironment.getApplication(), attrs);
		// The three parts add up to 12.5, the MODY percentage.
		ring.setValues(new float[] { 4, 8.5f, 0 });// MODY 12.5%
		ring.layout(0, 0, 120, 120);
		List<String> arcs = new ArrayList<String>();
		// A Canvas subclass records each drawArc as sweep angle plus color in hex, and draws
		// nothing.
		ring.draw(new Canvas(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
				arcs.add(sweepAngle + " " + Integer.toHexString(paint.getColor()));
			}
		});
		// Each percentage point is 3.6 degrees: 4 gives 14.4 and 8.5 gives 30.6. The zero part
		// draws no arc, and only the first arc takes the risk color.
		assertEquals(Arrays.asList("14.4 ff0000ff", "30.6 ffffb400"), arcs);
	}

	/** 未注册的患者：发短信，没有档案和血糖；打电话只给邀请来的患者 */
	@Test
	public void unregisteredPatientGetsAnSms() throws Exception {
		openBook();
		// Group 2, row 2 is the unregistered invited patient.
		PatientsWithMainPageActivity home = patient(2, 2);
		// The message button becomes "send SMS", and the case file and sugar buttons are hidden.
		assertEquals("发短信", text(home, R.id.btn_sendmessage));
		assertEquals(View.GONE, home.findViewById(R.id.btn_filerisk).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.btn_sugardata).getVisibility());
		click(home, R.id.btn_sendmessage);
		Intent sms = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS is addressed to the patient's own number through an smsto: URI.
		assertEquals("smsto:13500003333", sms.getDataString());
		// A patient opened with isInvite 0 is not an invited patient.
		Intent fan = new Intent().putExtra("clientId", "9").putExtra("newClientPhone", "13600002222")
				.putExtra("isInvite", 0).putExtra("isRegist", 1).putExtra("patientsmpisfrom", "0");
		PatientsWithMainPageActivity other = start(PatientsWithMainPageActivity.class, fan);
		click(other, R.id.btn_takephone);
		// Calling is refused with a toast for a patient who was not invited.
		assertEquals("仅邀请的患者有此功能", toast());
	}

	/** 没带 clientId 打开的患者主页：血糖数据照样按手机号打开 */
	@Test
	public void sugarDataOpensWithoutClientId() throws Exception {
		// No clientId extra is given, only phone numbers.
		Intent extras = new Intent().putExtra("phone", "13912345678").putExtra("newClientPhone", "13912345678")
				.putExtra("isRegist", 1).putExtra("patientsmpisfrom", "0");
		PatientsWithMainPageActivity home = start(PatientsWithMainPageActivity.class, extras);
		click(home, R.id.btn_sugardata);
		// Without a clientId, the sugar screen is opened by clientPhone instead.
		assertEquals("13912345678", started(home, BloodSugarActivity.class).getStringExtra("clientPhone"));
	}

	// ---------------- 帮助 ----------------

	private static <T extends Activity> T start(Class<T> screen, Intent extras) {
		// Copies the extras into a new intent aimed at the screen's class, then builds and sets up
		// that screen.
		return Robolectric.buildActivity(screen, new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
	}

	/** 界面上该控件的文字，还没有该控件(栏目未显示)时 null */
	private static String shown(Activity screen, int id) {
		// Some sections are inflated only when their tab is shown, so the view can be missing.
		View view = screen.findViewById(id);
		return view == null ? null : ((TextView) view).getText().toString();
	}

	/** 糖友录，等分组加载出来 */
	private void openBook() throws Exception {
		// Keeps the screen and its list in fields for the instance helpers.
		book = Robolectric.buildActivity(DoctorSugarFriendBookActivity.class).setup().get();
		groups = (ExpandableListView) book.findViewById(R.id.activity_doctor_sugar_friend_book_elv);
		// The adapter is set only after the server data arrives. A count above zero means groups
		// are listed.
		until(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
	}

	/** 糖友录下拉刷新 */
	private void refresh() {
		((RefreshableView) book.findViewById(R.id.activity_doctor_sugar_friend_book_refreshview)).startRefresh();
	}

	/** 在糖友录里点第 group 组第 child 位患者，建出他的主页 */
	private PatientsWithMainPageActivity patient(int group, int child) {
		// Builds the home page from the intent the book started.
		return Robolectric.buildActivity(PatientsWithMainPageActivity.class, clickChild(group, child)).setup().get();
	}

	/**
	 * Clicks the row in the book's list and returns the intent the book then started.
	 */
	private Intent clickChild(int group, int child) {
		clickChild(groups, group, child);
		// Returns the next intent that the book started.
		return shadowOf(book).getNextStartedActivity();
	}

	/** 展开分组，点其中一行 */
	private static void clickChild(ExpandableListView list, int group, int child) {
		// Expands the group first, because a child of a collapsed group has no flat list position.
		list.expandGroup(group);
		// Turns group and child into a packed position, then into the flat position that
		// performItemClick needs. The view argument is null.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		// Each click is followed by idleFor(0) before the caller checks the result.
		idleFor(0);
	}

	/**
	 * Builds a new header view for the group and returns its checkbox.
	 */
	private static View groupCheck(ExpandableListView list, int group) {
		// The adapter is given no convertView, so each call inflates a new header view.
		return list.getExpandableListAdapter().getGroupView(group, true, null, list).findViewById(R.id.adapter_check_item_cb);
	}

	/** 各组“名称(人数): 成员, …”，用 | 隔开 */
	private static String groups(ExpandableListView list) {
		// The header and row views are built from the adapter, not read from the screen, so
		// collapsed groups are included too.
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> all = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			List<String> names = new ArrayList<String>();
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				View row = adapter.getChildView(g, c, false, null, list);
				// A row gets the unregistered suffix when its register tag is visible.
				boolean unregistered = row.findViewById(R.id.adapter_check_item_tv_register).getVisibility() == View.VISIBLE;
				names.add(text(row, R.id.adapter_check_item_tv_name) + (unregistered ? " 未注册" : ""));
			}
			// The header text includes the member count, for example "name(2)".
			all.add((text(adapter.getGroupView(g, false, null, list), R.id.adapter_check_item_tv_name) + ": "
					+ String.join(", ", names)).trim());
		}
		// Joins the groups in adapter order with " | ", the same format as GROUPS.
		return String.join(" | ", all);
	}

	/** 新建/编辑分组的名称和成员 */
	private static String groups(NewGroupActivity group) {
		ListView members = (ListView) group.findViewById(R.id.activity_ng_listview);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < count(members); i++) {
			names.add(text(row(members, i), R.id.adapter_text_row_tv_title));
		}
		// The name field's text, then the member names, for example "name: a, b".
		return text(group, R.id.activity_ng_name_edt) + ": " + String.join(", ", names);
	}

	private static NewGroupActivity group(String groupId) {
		// Opens the group editor for an existing group ID.
		return start(NewGroupActivity.class, new Intent().putExtra("groupid", groupId));
	}

	private SugarFriendBookRemindActivity remind() throws Exception {
		// Opens the reminder page with no extras.
		SugarFriendBookRemindActivity remind = start(SugarFriendBookRemindActivity.class, new Intent());
		// The page is ready once its single all-patients group is listed.
		until(() -> list(remind).getExpandableListAdapter().getGroupCount() == 1);
		return remind;
	}

	private static ExpandableListView list(SugarFriendBookRemindActivity remind) {
		// The remind helper and the tests use this one lookup for the page's patient list.
		return (ExpandableListView) remind.findViewById(R.id.activity_sugar_friend_book_remind_elv);
	}

	private static DoctorCaseActivity caseFile(String clientId, String phone) {
		// Opens the case file with the client ID and phone as string extras.
		return start(DoctorCaseActivity.class, new Intent().putExtra("mClientId", clientId).putExtra("mClientPhone", phone));
	}
}
