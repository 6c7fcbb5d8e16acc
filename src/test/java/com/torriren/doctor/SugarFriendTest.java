/*
 * Exercises the sugar-friend community screens against the stub server: the discover page with
 * managed communities and unread badges, browsing by area and keyword, community detail with join,
 * leave and members, a community's post page with paging and publishing, followed users and a
 * user's posts. Every test starts signed in with image options set up. Server state is changed
 * through fetch calls to its actions, checked through member and server.state, and screens are
 * reloaded by pull or by pausing and resuming them.
 */
package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.google.gson.JsonPrimitive;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.ui.sugarfriend.CreateCommunityActivity;
import com.torriren.doctor.ui.sugarfriend.DoctorCommunityMainActivity;
import com.torriren.doctor.ui.sugarfriend.DoctorFriendPublishArticlesActivity;
import com.torriren.doctor.ui.sugarfriend.DoctorFriendUnReadMessagesActivity;
import com.torriren.doctor.ui.sugarfriend.ModifyCommunityActivity;
import com.torriren.doctor.ui.sugarfriend.SFCInformationActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendAttentionActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendCommunityDetailActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendCommunityListActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendCommunitySearchAllMemberActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendCommunitySearchListActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendMainActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendMyPublishActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendSearchAreaActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendsCommunityActivity;
import com.torriren.doctor.ui.mytask.DoctorTaskActivity;
import com.torriren.doctor.utils.ImageOptions;
import com.torriren.doctor.view.sugarfriend.SugarFriendCRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** 糖友圈：发现页、按地区浏览和搜索圈子、圈子详情(加入、退出、成员)、圈子主页、关注的人、一个人发表的文章 */
public class SugarFriendTest extends AppTestBase {

	@Before
	public void signedIn() {
		// Image options are set up with the application context before any screen that shows
		// images is built.
		signIn();
		ImageOptions.init(RuntimeEnvironment.getApplication());
	}

	/** 服务器上医生(cid 1)是圈子 tyhId 的成员 */
	private boolean member(String tyhId) throws Exception {
		// Fetches up to 50 members of the community and looks for the quoted string d1 in the raw
		// body.
		return new String(fetch("/clinic_doctor/society!queryTyhMembers.action?docId=1&pageSize=50&tyhId=" + tyhId), "UTF-8")
				.contains("\"d1\"");
	}

	/**
	 * Starts a pull-to-refresh directly on the refreshable view, without simulating touch
	 * gestures.
	 */
	private static void pull(Activity screen, int refreshViewId) {
		((RefreshableView) screen.findViewById(refreshViewId)).startRefresh();
	}

	/** 发现页：我管理的圈子(点开是它的主页)、没加入圈子的提示、医生圈的新消息和未读角标、创建圈子；审核通过的医生看不到医生圈入口 */
	@Test
	public void homeListsMyCommunitiesAndUnread() throws Exception {
		SugarFriendMainActivity home = Robolectric.buildActivity(SugarFriendMainActivity.class).setup().get();
		ListView managed = (ListView) home.findViewById(R.id.listview_community);
		// The signed-in doctor manages exactly one community, 全国1型糖友圈.
		until(() -> count(managed) == 1);
		assertEquals("全国1型糖友圈", text(row(managed, 0), R.id.item_community_name));
		assertEquals(View.VISIBLE, home.findViewById(R.id.li_docoter_community_tip).getVisibility());
		assertEquals("1条新消息", text(home, R.id.activity_doctorcircle_newmessage_txt));
		// The unread_open signal must already have gone out by the end of setup, with no wait.
		assertTrue(sent("unread_open"));
		// The default signed-in doctor is approved, so the doctor-circle entry is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.activity_doctorcircle_btn).getVisibility());
		managed.performItemClick(row(managed, 0), 0, 0);
		// Clicking the managed community opens its page with join_sf_tyhId 5.
		assertEquals("5", started(home, SugarFriendsCommunityActivity.class).getStringExtra("join_sf_tyhId"));
		click(home, R.id.btn_create_community);
		started(home, CreateCommunityActivity.class);
	}

	/** 读过医生圈的消息后，新消息广播让发现页重新加载：新消息和角标关掉 */
	@Test
	public void unreadBadgeClosesOnceMessagesAreRead() throws Exception {
		SugarFriendMainActivity home = Robolectric.buildActivity(SugarFriendMainActivity.class).setup().get();
		until(() -> home.findViewById(R.id.activity_doctorcircle_newmessage_txt).getVisibility() == View.VISIBLE);
		DoctorFriendUnReadMessagesActivity messages = Robolectric.buildActivity(DoctorFriendUnReadMessagesActivity.class).setup().get();
		// Opening the messages screen clears the reminders on the server; the test waits for that
		// before broadcasting.
		until(() -> server.state("posts").getAsJsonArray("reminds").size() == 0);
		// The broadcast is sent from the messages screen, and the discover page reacts by
		// reloading and hiding the new-message line.
		messages.sendBroadcast(new Intent("unread_doctorfriend"));
		until(() -> home.findViewById(R.id.activity_doctorcircle_newmessage_txt).getVisibility() == View.GONE && sent("unread_close"));
	}

	/** 审核没通过的医生：医生圈入口打开医生圈，创建圈子被拦下 */
	@Test
	public void unapprovedDoctorEntersCircleButCannotCreate() throws Exception {
		// Approve flag 1 marks a doctor not yet approved; the refusal toast for creating appears
		// at once.
		signIn().SaveApproveFlag(1);
		SugarFriendMainActivity home = Robolectric.buildActivity(SugarFriendMainActivity.class).setup().get();
		click(home, R.id.activity_doctorcircle_btn);
		started(home, DoctorCommunityMainActivity.class);
		click(home, R.id.btn_create_community);
		assertEquals("亲，您资质审核还没有通过哟", toast());
	}

	/** 按地区浏览：全国第一页 10 个，再加载 2 个后没有更多，回到列表时从第一页重新加载；下拉定位失败(没有权限)后点标题选地区，列表是那个市的；点圈子看详情 */
	@Test
	public void listPagesAndReadsThePickedArea() throws Exception {
		ActivityController<SugarFriendCommunityListActivity> controller = Robolectric.buildActivity(SugarFriendCommunityListActivity.class).setup();
		SugarFriendCommunityListActivity list = controller.get();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		until(() -> count(rows) == 10);
		assertEquals("全国", text(list, R.id.title_tv_text));
		// Calls onLoadMore directly; the second page brings the total from 10 to 12 rows.
		list.onLoadMore();
		until(() -> count(rows) == 12);
		// With 12 data rows, position 12 is the footer, which must read no more.
		assertEquals("没有更多了", text(rows.getAdapter().getView(12, null, rows), R.id.loading_tv_text));
		// Pausing and resuming reloads from the first page, so the count drops back to 10.
		controller.pause().resume();
		until(() -> count(rows) == 10);

		// Location permission is not granted, so this pull's location attempt fails before the
		// area is picked by hand.
		pull(list, R.id.refreshView);
		click(list, R.id.title_tv_text);
		Intent pick = started(list, SugarFriendSearchAreaActivity.class);
		SugarFriendSearchAreaActivity area = Robolectric.buildActivity(SugarFriendSearchAreaActivity.class, pick).setup().get();
		// Picks the fourth entry in the first dialog and the second in the dialog that follows;
		// the assertions below show this lands on 深圳市.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(area.isFinishing());
		// The area screen's result is delivered by hand, then a pause and resume reloads the list
		// for the chosen city.
		shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(area).getResultIntent());
		controller.pause().resume();
		until(() -> count(rows) == 2);
		assertEquals("深圳市", text(list, R.id.title_tv_text));
		assertEquals("广东省深圳市", text(row(rows, 0), R.id.item_community_area));
		row(rows, 1).performClick();
		Intent open = started(list, SugarFriendCommunityDetailActivity.class);
		// The second row of the 深圳市 list opens community 6.
		assertEquals("6", open.getStringExtra("id"));
	}

	/** 定位成功：标题是所在的区，列表是所在的市的圈子；没有圈子的市显示空页，之后有圈子的市列出来 */
	@Test
	public void locationNamesTheArea() throws Exception {
		// Granting the permission and setting the fake address lets location succeed on the next
		// pull.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationClient.setAddress("深圳市", "罗湖区", "广东省深圳市罗湖区");
		SugarFriendCommunityListActivity list = Robolectric.buildActivity(SugarFriendCommunityListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		until(() -> count(rows) == 10);
		pull(list, R.id.refreshView);
		// The title shows the district 罗湖区 while the list holds the 2 communities of 深圳市.
		until(() -> count(rows) == 2 && "罗湖区".equals(text(list, R.id.title_tv_text)));
		LocationClient.setAddress("绵阳市", "涪城区", "四川省绵阳市涪城区");
		pull(list, R.id.refreshView);
		// 绵阳市 has no communities, so the empty view is shown.
		until(() -> list.findViewById(R.id.base_net_error).getVisibility() == View.VISIBLE);
		LocationClient.setAddress("广州市", "天河区", "广东省广州市天河区");
		pull(list, R.id.refreshView);
		until(() -> count(rows) == 1 && list.findViewById(R.id.base_net_error).getVisibility() == View.GONE);
		// Restores the 深圳 address, which is set through a static method, so later tests do not see
		// 广州市.
		LocationClient.setAddress("深圳市", "罗湖区", "广东省深圳市罗湖区");
	}

	/** 定位失败：标题和列表是医生资料里的市(首页刷新医生信息时记下) */
	@Test
	public void locationFailingUsesTheDoctorsCity() throws Exception {
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		// Opening the task tab refreshes the doctor's information, and the wait shows it stored
		// 深圳市 as the city.
		Robolectric.buildActivity(DoctorTaskActivity.class, tab(home)).setup();
		until(() -> "深圳市".equals(UserManager.getInstance(home).getCity()));
		SugarFriendCommunityListActivity list = Robolectric.buildActivity(SugarFriendCommunityListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		// No location permission is granted, so the pull falls back to the stored city for both
		// title and list.
		pull(list, R.id.refreshView);
		until(() -> count(rows) == 2 && "深圳市".equals(text(list, R.id.title_tv_text)));
	}

	/** 搜索：空关键字时是全部圈子；搜到的只有名字或简介含关键字的；搜不到时显示空页 */
	@Test
	public void searchByKeyword() throws Exception {
		SugarFriendCommunitySearchListActivity search = Robolectric.buildActivity(SugarFriendCommunitySearchListActivity.class).setup().get();
		ListView rows = (ListView) search.findViewById(R.id.listview);
		// An empty keyword lists all communities, first page of 10.
		until(() -> count(rows) == 10);
		EditText box = (EditText) search.findViewById(R.id.base_title_search);
		box.setText("控糖");
		// onEditorAction with the search action runs the search as the keyboard's search key
		// would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> count(rows) == 3);
		assertEquals("深圳糖友圈", text(row(rows, 0), R.id.item_community_name));
		row(rows, 0).performClick();
		// The first match, 深圳糖友圈, opens detail with id 1.
		assertEquals("1", started(search, SugarFriendCommunityDetailActivity.class).getStringExtra("id"));
		box.setText("没有这个圈子");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> search.findViewById(R.id.base_net_error).getVisibility() == View.VISIBLE);
		box.setText("交流");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A matching search after an empty result hides the empty view again and lists 7
		// communities.
		until(() -> search.findViewById(R.id.base_net_error).getVisibility() == View.GONE);
		assertEquals(7, count(rows));
	}

	/** 圈子详情：加入(会话失效时先重建会话再加入)，服务器的成员多了我，“加入一个糖友圈”完成；退出后成员里没有我 */
	@Test
	public void joinThenLeave() throws Exception {
		// isJoin 0 means the doctor is not a member, so the right button reads 加入.
		Intent open = new Intent().putExtra("id", "1").putExtra("isJoin", 0);
		SugarFriendCommunityDetailActivity detail = Robolectric.buildActivity(SugarFriendCommunityDetailActivity.class, open).setup().get();
		ListView rows = (ListView) detail.findViewById(R.id.listView);
		until(() -> count(rows) == 6);
		assertEquals("深圳糖友圈", text(detail, R.id.title_tv_text));
		// Of the 6 rows, row 2 shows the owner 李文.
		assertEquals("圈主 李文", text(row(rows, 2), R.id.adapter_community_member_tv_name));
		assertEquals("加入", text(detail, R.id.title_tv_right));
		click(detail, R.id.title_tv_right);
		until(() -> "退出".equals(text(detail, R.id.title_tv_right)));
		assertTrue(member("1"));
		// The server's task progress for doctor 1 records the join task as done.
		assertTrue(server.state("taskProgress").getAsJsonObject("1").getAsJsonArray("done").contains(new JsonPrimitive("join")));
		pull(detail, R.id.refreshView);
		// After a refresh the member list has one more row, the doctor who joined.
		until(() -> count(rows) == 7);

		click(detail, R.id.title_tv_right);
		// Leaving needs the confirm dialog's positive button before the server removes the member.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "加入".equals(text(detail, R.id.title_tv_right)));
		assertFalse(member("1"));
	}

	/** 圈子详情：点成员看他的文章(userId、userType)；成员多时“全部成员”去成员搜索；圈主的按钮是修改圈子 */
	@Test
	public void detailOpensMembersAndModify() throws Exception {
		// Community 5 is owned by the signed-in doctor, so its right button reads 修改 rather than
		// join or leave.
		Intent open = new Intent().putExtra("id", "5").putExtra("isJoin", 1);
		SugarFriendCommunityDetailActivity detail = Robolectric.buildActivity(SugarFriendCommunityDetailActivity.class, open).setup().get();
		ListView rows = (ListView) detail.findViewById(R.id.listView);
		until(() -> count(rows) == 9);
		assertEquals("修改", text(detail, R.id.title_tv_right));
		// Row 3 is member 7 with user type 2, whose post page is titled 李梅.
		row(rows, 3).performClick();
		Intent person = started(detail, SugarFriendMyPublishActivity.class);
		assertEquals("7", person.getStringExtra("userId"));
		assertEquals("2", person.getStringExtra("userType"));
		SugarFriendMyPublishActivity page = Robolectric.buildActivity(SugarFriendMyPublishActivity.class, person).setup().get();
		until(() -> "李梅".equals(text(page, R.id.title_tv_text)));
		// Row 8, the last of 9, is the all-members entry, which opens member search for community
		// 5.
		row(rows, 8).performClick();
		assertEquals("5", started(detail, SugarFriendCommunitySearchAllMemberActivity.class).getStringExtra("id"));
		click(detail, R.id.title_tv_right);
		assertEquals("5", started(detail, ModifyCommunityActivity.class).getStringExtra("id"));
	}

	/** 圈子主页：它的文章，点开看详情；别人评论了我的文章后下拉刷新出现未读提示，点开是消息；发表的文章在这个圈子里 */
	@Test
	public void communityPagePostsUnreadAndPublish() throws Exception {
		SugarFriendsCommunityActivity page = Robolectric.buildActivity(SugarFriendsCommunityActivity.class,
				new Intent().putExtra("join_sf_tyhId", "5")).setup().get();
		SugarFriendCRefreshView refresh = (SugarFriendCRefreshView) page.findViewById(R.id.doctorcommunity_refreshview_listview);
		// The post list is the refresh view's first child.
		ListView posts = (ListView) refresh.getChildAt(0);
		until(() -> count(posts) == 2);
		assertEquals("全国1型糖友圈", text(page, R.id.doctorcommunity_title_txt));
		// Rows are addressed from 1 here: row 1 is checked for content and row 2 opens article
		// 101, although count reports 2.
		assertEquals("胰岛素泵使用一年的体会", text(row(posts, 1), R.id.item_publish_content));
		assertEquals(View.GONE, page.findViewById(R.id.activity_sfc_newMessage_li).getVisibility());
		row(posts, 2).performClick();
		assertEquals("101", started(page, SFCInformationActivity.class).getStringExtra("articleId"));

		// Another doctor, docId 3, replies to post 101 through the server action; the 2-second
		// idle lets that settle before the refresh.
		fetch("/clinic_doctor/society!replyComment.action?docId=3&postsId=101&content=%E5%A5%BD");
		idleFor(2000);
		refresh.startRefresh();
		until(() -> page.findViewById(R.id.activity_sfc_newMessage_li).getVisibility() == View.VISIBLE);
		assertEquals("1条未读消息", text(page, R.id.activity_sfc_newMessage_txt));
		page.findViewById(R.id.activity_sfc_newMessage_li).performClick();
		started(page, DoctorFriendUnReadMessagesActivity.class);

		click(page, R.id.doctorcommunity_icon_record_btn);
		DoctorFriendPublishArticlesActivity publish = next(page, DoctorFriendPublishArticlesActivity.class);
		type(publish, R.id.activity_doctor_friend_publish_articles_edt_content, "今天的控糖小结，大家一起加油");
		// The right title button publishes the post typed on this screen.
		publish.getRightButton().performClick();
		until(publish::isFinishing);
		// The new post appears first, in row 1, and the post count rises from 2 to 3.
		until(() -> count(posts) == 3 && text(row(posts, 1), R.id.item_publish_content).startsWith("今天的控糖小结"));
	}

	/** 圈子主页翻页：滚到底的几次滚动状态变化只加载下一页一次；再滚到底加载第三页 */
	@Test
	public void communityPageLoadsEachPageOnce() throws Exception {
		// Adds 19 posts to community 5; with its 2 existing posts that makes 21, loaded in pages
		// of 10, 10 and 1.
		for (int i = 1; i <= 19; i++)
			fetch("/clinic_doctor/docSociety!publishDyhInfo.action?docId=3&tyhId=5&content=" + i);
		SugarFriendsCommunityActivity page = Robolectric.buildActivity(SugarFriendsCommunityActivity.class,
				new Intent().putExtra("join_sf_tyhId", "5")).setup().get();
		ListView posts = (ListView) ((SugarFriendCRefreshView) page.findViewById(R.id.doctorcommunity_refreshview_listview)).getChildAt(0);
		until(() -> count(posts) == 10);
		// First visible 0 with 12 visible out of 12 puts the list at the bottom; the fling and
		// idle state changes that follow must load the second page only once.
		page.onScroll(posts, 0, 12, 12);
		page.onScrollStateChanged(posts, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		page.onScrollStateChanged(posts, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(() -> count(posts) == 20);
		settle();
		assertEquals(20, count(posts));
		// First visible 10 plus 12 visible equals the total of 22, so the list is at the bottom
		// again and one idle state loads the third page of 1 post.
		page.onScroll(posts, 10, 12, 22);
		page.onScrollStateChanged(posts, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(() -> count(posts) == 21);
	}

	/** 关注的人：圈子列表的“已关注”是服务器上的人数，打开这里；列表和人数；点人看他发表的文章(糖友的页面是他的名字) */
	@Test
	public void followedUsers() throws Exception {
		SugarFriendCommunityListActivity list = Robolectric.buildActivity(SugarFriendCommunityListActivity.class).setup().get();
		// The followed count on the list title comes from the server, which holds 2 followed
		// users.
		until(() -> "已关注(2)".equals(text(list, R.id.title_tv_right)));
		click(list, R.id.title_tv_right);
		started(list, SugarFriendAttentionActivity.class);
		SugarFriendAttentionActivity followed = Robolectric.buildActivity(SugarFriendAttentionActivity.class).setup().get();
		ListView rows = (ListView) followed.findViewById(R.id.activity_sf_attention_list);
		until(() -> count(rows) == 2);
		assertEquals("已关注(2)", text(followed, R.id.title_tv_right));
		row(rows, 0).performClick();
		Intent person = started(followed, SugarFriendMyPublishActivity.class);
		// The first followed user has userId 2 and userType 1.
		assertEquals("2", person.getStringExtra("userId"));
		assertEquals("1", person.getStringExtra("userType"));
		row(rows, 1).performClick();
		Intent patient = started(followed, SugarFriendMyPublishActivity.class);
		SugarFriendMyPublishActivity page = Robolectric.buildActivity(SugarFriendMyPublishActivity.class, patient).setup().get();
		// The second followed user's page is titled with that user's name, 李梅.
		until(() -> "李梅".equals(text(page, R.id.title_tv_text)));
	}

	/** 发现页的医生圈新动态点：别的医生发表后出现，看过医生圈后消失 */
	@Test
	public void newPostDotUntilTheCircleIsRead() throws Exception {
		SugarFriendMainActivity home = Robolectric.buildActivity(SugarFriendMainActivity.class).setup().get();
		View dot = home.findViewById(R.id.activity_doctorcircle_newpoint_img);
		until(() -> count((ListView) home.findViewById(R.id.listview_community)) == 1);
		assertEquals(View.GONE, dot.getVisibility());
		// Doctor 2 posts to the doctor circle with no community id, which should make the new-post
		// dot appear after a pull.
		fetch("/clinic_doctor/docSociety!publishDyhInfo.action?docId=2&content=%E6%96%B0");
		pull(home, R.id.sf_main_refreshView);
		until(() -> dot.getVisibility() == View.VISIBLE);
		DoctorCommunityMainActivity circle = Robolectric.buildActivity(DoctorCommunityMainActivity.class).setup().get();
		// Opening the circle loads its 4 posts, and the next pull then hides the dot.
		until(() -> count((ListView) ((SugarFriendCRefreshView) circle.findViewById(R.id.doctorcommunity_refreshview_listview)).getChildAt(0)) == 4);
		pull(home, R.id.sf_main_refreshView);
		until(() -> dot.getVisibility() == View.GONE);
	}

	/** 一个人发表的文章：我的全部文章(标题是我)；在一个圈子里的只有那个圈子的；别人的标题是他的名字 */
	@Test
	public void publishedPostsOfAUserAndOfACommunity() throws Exception {
		// userId 1 with userType 1 is the signed-in doctor, so the page title is 王建国 and all 2 of
		// the doctor's posts are listed.
		Intent mine = new Intent().putExtra("userId", "1").putExtra("userType", "1");
		SugarFriendMyPublishActivity all = Robolectric.buildActivity(SugarFriendMyPublishActivity.class, mine).setup().get();
		ListView rows = (ListView) all.findViewById(R.id.listview);
		until(() -> count(rows) == 2);
		assertEquals("王建国", text(all, R.id.title_tv_text));
		SugarFriendMyPublishActivity inCommunity = Robolectric.buildActivity(SugarFriendMyPublishActivity.class,
				new Intent(mine).putExtra("tyhId", "5")).setup().get();
		ListView communityRows = (ListView) inCommunity.findViewById(R.id.listview);
		// Adding tyhId 5 limits the list to the doctor's single post in that community.
		until(() -> count(communityRows) == 1);
		assertEquals("孩子上学后的加餐怎么安排？分享一下我们的做法。", text(row(communityRows, 0), R.id.item_publish_content));
		SugarFriendMyPublishActivity other = Robolectric.buildActivity(SugarFriendMyPublishActivity.class,
				new Intent().putExtra("userId", "2").putExtra("userType", "1")).setup().get();
		// Another user's page, userId 2, is titled with that user's name, 李文.
		until(() -> "李文".equals(text(other, R.id.title_tv_text)));
	}
}
