/*
 * Robolectric tests for the doctor-side community screens: the member list and member search, the
 * profile and signature, daily-task rewards, invitations, and creating and modifying a community.
 * Each test builds a screen with Robolectric, acts on its views, waits for asynchronous loads with
 * until, and checks either the views or the test server's state. Screens that are built one after
 * another share that server state. For example, the signature saved on the edit screen shows up on
 * the profile once it resumes, and a reward claimed on one task page is refused on another.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.sugarfriend.CreateCommunityActivity;
import com.torriren.doctor.ui.sugarfriend.CreateCommunitySucActivity;
import com.torriren.doctor.ui.sugarfriend.ModifyCommunityActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendCommunityAllMemberActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendCommunitySearchAllMemberActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendDailyTaskActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendInvitationActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendPersionalInfoActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendPersonalSignatureActivity;
import com.torriren.doctor.utils.ImageOptions;
import com.torriren.doctor.view.SelectPicPopupWindow;
import com.torriren.doctor.view.support.FooterListview;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** 糖友圈：成员、个人资料和签名、每日任务、邀请好友、创建和修改圈子(种子医生 cid 1 管理圈子 5) */
public class CommunityTest extends AppTestBase {

	/**
	 * Runs before every test. The saved invitation code 20160001 is the code that
	 * invitationCopiesIdAndSharesCode later expects inside the shared link.
	 */
	@Before
	public void signedIn() {
		signIn().SaveInvitationCode("20160001");
		// Sets up image loading for the screens that show avatars and community pictures, such as
		// the profile portrait.
		ImageOptions.init(RuntimeEnvironment.getApplication());
	}

	/** 圈子的全部成员：下拉刷新得第一页 20 人，滚到底加载第二页的 3 人后没有更多；第二页回来前来回滑动不再加载一次 */
	@Test
	public void allMembersPageByPage() throws Exception {
		// The extras tyhId 5 and isJoin 1 open the member list of community 5 as a member.
		Intent open = new Intent().putExtra("tyhId", "5").putExtra("isJoin", 1);
		SugarFriendCommunityAllMemberActivity all = Robolectric.buildActivity(SugarFriendCommunityAllMemberActivity.class, open).setup().get();
		FooterListview list = (FooterListview) all.findViewById(R.id.listview);
		// The first page holds 20 members, and later scroll calls depend on that count.
		until(() -> count(list) == 20);
		assertEquals("王建国", text(row(list, 0), R.id.adapter_community_member_tv_name));
		// The first scroll to the bottom asks for page two. The second scroll below happens before
		// page two arrives, so it must not start another request.
		scrollToBottom(list);
		// First visible 10 plus 10 visible is 20, which is less than the 21 items, so the list is
		// no longer at the bottom.
		list.onScroll(list, 10, 10, 21);// 往回滑了一点
		scrollToBottom(list);
		// The members from page two arrive here.
		until(() -> count(list) >= 23);
		// Lets any duplicate page-two load finish before counting. A second load would push the
		// count past 23.
		settle();
		assertEquals(23, count(list));
		assertEquals("糖友31", text(row(list, 22), R.id.adapter_community_member_tv_name));
		// Position 23 comes right after the 23 member rows, so it is the footer. There it shows
		// the "no more members" text.
		assertEquals("没有更多成员了", text(list.getAdapter().getView(23, null, list), R.id.loading_tv_text));
	}

	/** 滑到列表底部停下(20 行加底部，一屏 10 行) */
	private static void scrollToBottom(FooterListview list) {
		// Sends the full gesture: touch-scroll, a position at the end, then idle. The bottom check
		// runs on that sequence.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		// First visible 11 plus 10 visible makes 21, which equals the 21 items (20 rows plus the
		// footer), so the last item is on screen.
		list.onScroll(list, 11, 10, 21);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** 成员搜索：输入的关键字在搜索键后才查；空关键字是全部成员，查不到时显示空页，再查到时列出来 */
	@Test
	public void memberSearchUsesTypedKeyword() throws Exception {
		Intent open = new Intent().putExtra("id", "5").putExtra("isJoin", 1);
		SugarFriendCommunitySearchAllMemberActivity search = Robolectric.buildActivity(SugarFriendCommunitySearchAllMemberActivity.class, open).setup().get();
		ListView list = (ListView) search.findViewById(R.id.listview);
		EditText box = (EditText) search.findViewById(R.id.base_title_search);
		// Typing alone starts no query. Only the search action on the next line sends the keyword.
		box.setText("小");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> count(list) == 2);
		assertEquals("小杰", text(row(list, 1), R.id.adapter_community_member_tv_name));
		// The loading view is hidden again once the results are listed.
		assertEquals(View.GONE, search.findViewById(R.id.base_loading).getVisibility());
		// An empty keyword lists all members, which is the first page of 20.
		box.setText("");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> count(list) == 20);
		box.setText("没有这个人");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A keyword with no match shows the empty/error view instead of the list.
		until(() -> search.findViewById(R.id.base_net_error).getVisibility() == View.VISIBLE);
		box.setText("小");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A later successful search must hide that view again and list the 2 matches.
		until(() -> search.findViewById(R.id.base_net_error).getVisibility() == View.GONE && count(list) == 2);
	}

	/** 我的资料(头像从服务器的图片地址加载) → 个性签名：保存后服务器记下，回到资料页显示新签名 */
	@Test
	public void signatureShowsOnProfile() throws Exception {
		// Stores a server-relative portrait path, so the profile loads its image from the test
		// server.
		UserSharedData.getInstance().SaveHeadPortrait("download/splash.png");
		ActivityController<SugarFriendPersionalInfoActivity> controller = Robolectric.buildActivity(SugarFriendPersionalInfoActivity.class).setup();
		SugarFriendPersionalInfoActivity info = controller.get();
		// Waits for the profile load before checking the other fields. The signature field starts
		// empty.
		until(() -> "王建国".equals(text(info, R.id.tv_name)));
		assertEquals("博士", text(info, R.id.tv_doc_position));
		assertEquals("内分泌科", text(info, R.id.tv_doc_type));
		assertEquals("", text(info, R.id.tv_signature));
		// The portrait counts as loaded once the drawable in the icon view is 8 pixels wide.
		until(() -> ((ImageView) info.findViewById(R.id.iv_icon)).getDrawable().getIntrinsicWidth() == 8);
		click(info, R.id.rv_signature);
		SugarFriendPersonalSignatureActivity edit = next(info, SugarFriendPersonalSignatureActivity.class);
		// The counter shows remaining characters: 30 with an empty field.
		assertEquals("30", text(edit, R.id.activity_sugar_friend_personal_signature_tv_num));
		type(edit, R.id.activity_sugar_friend_personal_signature_edt_signature, "控糖路上一起走");
		// After the 7-character signature, 30 - 7 leaves 23.
		assertEquals("23", text(edit, R.id.activity_sugar_friend_personal_signature_tv_num));
		click(edit, R.id.title_tv_right);
		// The edit screen finishes only after the save, so the server check below runs afterwards.
		until(edit::isFinishing);
		assertEquals("控糖路上一起走", server.doctor(PHONE).get("signature").getAsString());
		// Pausing and resuming the profile makes it show the new signature. That is why the
		// signature updates without rebuilding the screen.
		controller.pause().resume();
		until(() -> "控糖路上一起走".equals(text(info, R.id.tv_signature)));
	}

	/** 每日任务：已完成的领取奖励后变为已领取；未完成的提示去完成 */
	@Test
	public void dailyTaskRewardReceived() throws Exception {
		SugarFriendDailyTaskActivity tasks = Robolectric.buildActivity(SugarFriendDailyTaskActivity.class).setup().get();
		ListView list = (ListView) tasks.findViewById(R.id.activity_sugar_friend_daily_task_lv);
		// The page has 4 tasks. Row 0 is done and unclaimed, row 1 is not done.
		until(() -> count(list) == 4);
		assertEquals("每日登录", text(row(list, 0), R.id.adapter_sugar_friend_task_tv_name));
		assertEquals("+5积分", text(row(list, 0), R.id.adapter_sugar_friend_task_tv_reward));
		row(list, 1).findViewById(R.id.adapter_sugar_friend_task_tv_state).performClick();
		// Tapping an unfinished task only shows a hint and claims nothing.
		until(() -> "快去完成任务吧".equals(toast()));
		row(list, 0).findViewById(R.id.adapter_sugar_friend_task_tv_state).performClick();
		until(() -> "已领取".equals(text(row(list, 0), R.id.adapter_sugar_friend_task_tv_state)));
		// A second tap on the claimed row is answered with an "already claimed" toast.
		row(list, 0).findViewById(R.id.adapter_sugar_friend_task_tv_state).performClick();
		until(() -> "已经领取了奖励".equals(toast()));
	}

	/** 奖励只能领一次：另一个还显示"领取"的任务页再领，服务器拒绝 */
	@Test
	public void rewardReceivedOnce() throws Exception {
		SugarFriendDailyTaskActivity first = Robolectric.buildActivity(SugarFriendDailyTaskActivity.class).setup().get();
		// A second page loads the same tasks before any claim, so its row 0 still offers the
		// claim.
		SugarFriendDailyTaskActivity stale = Robolectric.buildActivity(SugarFriendDailyTaskActivity.class).setup().get();
		ListView firstList = (ListView) first.findViewById(R.id.activity_sugar_friend_daily_task_lv);
		ListView staleList = (ListView) stale.findViewById(R.id.activity_sugar_friend_daily_task_lv);
		until(() -> count(firstList) == 4 && count(staleList) == 4);
		row(firstList, 0).findViewById(R.id.adapter_sugar_friend_task_tv_state).performClick();
		until(() -> "已领取".equals(text(row(firstList, 0), R.id.adapter_sugar_friend_task_tv_state)));
		// The stale page is not refreshed by the claim on the first page.
		assertEquals("领取", text(row(staleList, 0), R.id.adapter_sugar_friend_task_tv_state));
		row(staleList, 0).findViewById(R.id.adapter_sugar_friend_task_tv_state).performClick();
		// This refusal text differs from the one in dailyTaskRewardReceived, because here the
		// server rejects a claim the stale page still allowed.
		until(() -> "奖励已经领取过了".equals(toast()));
	}

	/** 邀请好友：复制 ID；网络邀请经分享面板发出带医生邀请码的链接 */
	@Test
	public void invitationCopiesIdAndSharesCode() throws Exception {
		// The extra key here is tyhid, in lower case, unlike tyhId on the member list.
		SugarFriendInvitationActivity invite = Robolectric.buildActivity(SugarFriendInvitationActivity.class,
				new Intent().putExtra("tyhid", "5")).setup().get();
		assertEquals("ID:5", text(invite, R.id.activity_sugar_friend_invitation_tv_tyhid));
		click(invite, R.id.activity_sugar_friend_invitation_tv_copy);
		ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy button puts only the bare ID, without the "ID:" prefix, on the clipboard.
		assertEquals("5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制", toast());
		click(invite, R.id.activity_sugar_friend_invitation_friend_tv_net);
		// Choice 3 in the share dialog sends the invitation by SMS.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS text carries the invitation code stored in signedIn.
		assertTrue(sms.getStringExtra("sms_body").contains("passivityinvite=20160001&source=appDoctor-"));
	}

	/** 创建圈子：选地区、该地区没人创建的圈子、图片(裁成 400×300)、简介；成功页显示圈子名，服务器里医生成为圈主 */
	@Test
	public void createCommunityThenModifyIt() throws Exception {
		CreateCommunityActivity create = Robolectric.buildActivity(CreateCommunityActivity.class).setup().get();
		// Pressing create with nothing chosen is stopped on the screen by the region check.
		click(create, R.id.btn_create);
		assertEquals("请选择地区", toast());
		click(create, R.id.btn_choose_address);
		// The region picker takes two choices in a row: item 3 of the first list, then item 1 of
		// the next.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("广东省深圳市", text(create, R.id.btn_choose_address));
		click(create, R.id.btn_choose_community);
		// The community list is loaded from the server for the chosen region. Waits until the
		// dialog's list exists and holds 2 entries.
		until(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("福田糖友圈", text(create, R.id.btn_choose_community));

		click(create, R.id.iv_choose_image);
		((SelectPicPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).tv_pick_photo.performClick();
		Intent pick = shadowOf(create).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File png = new File(create.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(png);
		// Writes an 800×400 PNG into the cache to serve as the picked file.
		Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Returns the picked file as the result of the pick request. The screen then shows the
		// image cut to 400×300.
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Bitmap cropped = ((BitmapDrawable) ((ImageView) create.findViewById(R.id.iv_choose_image)).getDrawable()).getBitmap();
		assertEquals(400, cropped.getWidth());
		assertEquals(300, cropped.getHeight());
		type(create, R.id.edit_intro, "福田区的糖友之家");
		// The counter shows remaining characters: 200 - 8 for the 8-character intro gives 192.
		assertEquals("192", text(create, R.id.tv_intro_num));
		click(create, R.id.btn_create);
		CreateCommunitySucActivity done = next(create, CreateCommunitySucActivity.class);
		assertEquals("福田糖友圈", text(done, R.id.tv_community));
		click(done, R.id.btn_ok);
		assertTrue(done.isFinishing());
		// Closing the success page must send the unread_doctorfriend notice.
		assertTrue(sent("unread_doctorfriend"));
		// The new community is read back as community 3 of doctor 1.
		String page = new String(fetch("/clinic_doctor/society!queryTyhMain.action?docId=1&tyhId=3"), "UTF-8");
		String image = JsonParser.parseString(page).getAsJsonObject().getAsJsonObject("data").get("backgroundImage").getAsString();
		// The image URL is absolute. Removing the server's base URL leaves the path that fetch
		// takes.
		assertTrue(fetch(image.substring(server.baseUrl().length())).length > 0);// 圈子图片在服务器上

		ModifyCommunityActivity modify = modify("3");
		// The intro entered at creation is loaded back into the modify form.
		until(() -> "福田区的糖友之家".equals(text(modify, R.id.edit_intro)));
		type(modify, R.id.edit_link, "http://kefu.example/futian");
		type(modify, R.id.edit_intro, "福田区糖友的家");
		click(modify, R.id.btn_create);
		until(modify::isFinishing);
		assertEquals("修改成功", toast());
		// A fresh modify screen reloads from the server, so it shows the saved link and intro.
		ModifyCommunityActivity again = modify("3");
		until(() -> "http://kefu.example/futian".equals(text(again, R.id.edit_link)));
		assertEquals("福田区糖友的家", text(again, R.id.edit_intro));
	}

	/** 修改圈子：简介不能为空(界面拦下)；不是圈主时服务器拒绝 */
	@Test
	public void onlyManagerModifiesCommunity() throws Exception {
		ModifyCommunityActivity mine = modify("5");
		// Waits for the form to load before clearing the intro. Otherwise the load could refill
		// it.
		until(() -> "http://kefu.example/tyh5".equals(text(mine, R.id.edit_link)));
		type(mine, R.id.edit_intro, "");
		click(mine, R.id.btn_create);
		// The empty intro is stopped on the screen, which stays open.
		assertEquals("请填写圈子简介", toast());
		// Community 1 is not managed by the signed-in doctor.
		ModifyCommunityActivity other = modify("1");
		until(() -> "深圳的糖友一起控糖".equals(text(other, R.id.edit_intro)));
		click(other, R.id.btn_create);
		until(() -> "只有圈主可以修改圈子".equals(toast()));
		// After the server refuses, the modify screen stays open.
		assertTrue(!other.isFinishing());
	}

	/**
	 * Builds and sets up a modify screen for a community ID, passed as the string extra id.
	 */
	private static ModifyCommunityActivity modify(String id) {
		return Robolectric.buildActivity(ModifyCommunityActivity.class, new Intent().putExtra("id", id)).setup().get();
	}
}
