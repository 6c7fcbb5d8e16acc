package com.torriren.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torriren.doctor.bean.sugarfriend.CommentListBean;
import com.torriren.doctor.framework.support.lookpicksure.SFC_ImagePagerActivity;
import com.torriren.doctor.ui.sugarfriend.CommentMoveView;
import com.torriren.doctor.ui.sugarfriend.DoctorCommunityMainActivity;
import com.torriren.doctor.ui.sugarfriend.DoctorFriendPublishArticlesActivity;
import com.torriren.doctor.ui.sugarfriend.DoctorFriendUnReadMessagesActivity;
import com.torriren.doctor.ui.sugarfriend.SFCInformationActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendImageSelectorActivity;
import com.torriren.doctor.view.sugarfriend.SugarFriendCRefreshView;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** 医生圈：动态列表(赞、评论、回复、屏蔽、删除、翻页)、发表(图片、拍照、空动态)、选图、消息、文章详情、看大图 */
public class DoctorCircleTest extends AppTestBase {

	@Before
	public void signedIn() {
		signIn();
		com.torriren.doctor.utils.ImageOptions.init(RuntimeEnvironment.getApplication()); // 首页(DoctorTaskActivity)做的
	}

	/** 服务器上的动态，没有时 null */
	private JsonObject post(int id) {
		// Server state is read on every call, so checks inside until see updates, and a deleted
		// post gives null.
		for (com.google.gson.JsonElement e : server.state("posts").getAsJsonArray("list"))
			if (e.getAsJsonObject().get("id").getAsInt() == id)
				return e.getAsJsonObject();
		return null;
	}

	private static ListView feed(Activity a) {
		return (ListView) ((SugarFriendCRefreshView) a.findViewById(R.id.doctorcommunity_refreshview_listview)).getChildAt(0);
	}

	private DoctorCommunityMainActivity openFeed(int rows) throws Exception {
		DoctorCommunityMainActivity a = Robolectric.buildActivity(DoctorCommunityMainActivity.class).setup().get();
		// Row 0 is the header, so the count is posts only, and post n in the list sits at row n.
		until(() -> count(feed(a)) == rows);
		return a;
	}

	/** 评论框(ShowpinglunDialogFragment)里写字发送 */
	private static void send(Activity a, String text) throws Exception {
		// The comment box is a dialog fragment tagged "custom" that appears asynchronously.
		until(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("custom") != null);
		View dialog = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("custom").getView();
		((android.widget.TextView) dialog.findViewById(R.id.commentEdit)).setText(text);
		dialog.findViewById(R.id.viewpager_sendbtn).performClick();
	}

	/** 动态列表：新的在前；赞、评论、回复别人的评论、屏蔽别人的、删自己的，服务器保存，重新加载后可见 */
	@Test
	public void feedKeepsPraiseCommentReplyHideAndDelete() throws Exception {
		DoctorCommunityMainActivity a = openFeed(3);
		assertEquals("陈静", text(row(feed(a), 1), R.id.item_article_name));
		assertEquals("屏蔽", text(row(feed(a), 1), R.id.item_article_delete));

		// The feed is newest first, so row 3 is the oldest post, id 1.
		row(feed(a), 3).findViewById(R.id.item_article_praise).performClick(); // 李文的动态
		// It already has one like, so ours makes 2.
		until(() -> post(1).getAsJsonArray("likes").size() == 2);
		// The list reloads after the change, so the row is looked up again.
		until(() -> count(feed(a)) == 3 && text(row(feed(a), 3), R.id.item_article_praise).equals("已赞 2"));

		row(feed(a), 3).findViewById(R.id.item_article_comment).performClick();
		send(a, "谢谢分享");
		until(() -> post(1).getAsJsonArray("comments").size() == 2);
		until(() -> count(feed(a)) == 3);
		// Child 0 is the existing comment. Tapping it opens a reply to that comment rather than a
		// new comment.
		View replyTo = ((android.view.ViewGroup) row(feed(a), 3).findViewById(R.id.item_article_comments)).getChildAt(0);
		replyTo.performClick();
		send(a, "同意");
		until(() -> post(1).getAsJsonArray("comments").size() == 3);
		JsonObject reply = post(1).getAsJsonArray("comments").get(2).getAsJsonObject();
		assertEquals("同意", reply.get("content").getAsString());
		// The server must record which comment was answered, not only the text.
		assertEquals(3, reply.get("replyTo").getAsInt());
		until(() -> count(feed(a)) == 3 && ((android.view.ViewGroup) row(feed(a), 3).findViewById(R.id.item_article_comments)).getChildCount() == 3);

		// Another doctor's post can only be hidden. It leaves this feed, but the server keeps it.
		row(feed(a), 1).findViewById(R.id.item_article_delete).performClick(); // 屏蔽陈静的
		until(() -> count(feed(a)) == 2);
		assertEquals("王建国", text(row(feed(a), 1), R.id.item_article_name));
		row(feed(a), 1).findViewById(R.id.item_article_delete).performClick(); // 删自己的
		until(() -> count(feed(a)) == 1);
		// Deleting one's own post removes it from the server too, so the lookup returns null.
		assertEquals(null, post(2));
		// One post remains, so the empty-feed view must stay hidden.
		until(() -> a.findViewById(R.id.doctorcommunity_noarticle_li).getVisibility() == View.GONE);
	}

	/** 发表(标题栏和发表键显示)：不到 10 个字的纯文字被拒；选两张图、看大图后发表，动态排在最前，图片在服务器上 */
	@Test
	public void publishRefusesShortTextAndPostsImagesFirst() throws Exception {
		DoctorCommunityMainActivity feed = openFeed(3);
		feed.findViewById(R.id.doctorcommunity_icon_record_btn).performClick();
		DoctorFriendPublishArticlesActivity p = next(feed, DoctorFriendPublishArticlesActivity.class);
		assertEquals(View.VISIBLE, p.findViewById(R.id.base_title_bar).getVisibility());
		type(p, R.id.activity_doctor_friend_publish_articles_edt_content, "你好");
		p.getRightButton().performClick();
		// "你好" is 2 characters, under the 10 a text-only post needs.
		assertEquals("纯文字消息需大于10个字符", toast());

		// The files only need to exist under Pictures for the selector to list them, so their
		// bytes are not real images.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		for (String name : new String[] { "a.png", "b.png" }) {
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			out.write(name.getBytes());
			out.close();
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				android.Manifest.permission.CAMERA);
		p.findViewById(R.id.activity_doctor_friend_publish_articles_lv_temp).performClick();
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.pop_doctor_ll_pick).performClick();
		Intent pick = started(p, SugarFriendImageSelectorActivity.class);
		// Robolectric does not start the launched activity, so the selector is built from the
		// captured intent and its result handed back below.
		SugarFriendImageSelectorActivity selector = Robolectric.buildActivity(SugarFriendImageSelectorActivity.class, pick).setup().get();
		GridView grid = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0)).getChildAt(0);
		// The grid only has item views to click once its adapter items are populated.
		shadowOf(grid).populateItems();
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		selector.getRightButton().performClick();
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

		GridView pictures = (GridView) p.findViewById(R.id.activity_doctor_friend_publish_articles_egv_pictures);
		assertEquals(3, pictures.getAdapter().getCount()); // 两张 + 添加
		// Position 1 is the second picture. The pager must receive both paths.
		pictures.performItemClick(null, 1, 1);
		Intent large = started(p, SFC_ImagePagerActivity.class);
		assertEquals(2, large.getStringArrayListExtra("image_urls").size());
		SFC_ImagePagerActivity pager = Robolectric.buildActivity(SFC_ImagePagerActivity.class, large).setup().get();
		until(() -> pager.findViewById(R.id.image) != null && ((ImageView) pager.findViewById(R.id.image)).getDrawable() != null);

		p.getRightButton().performClick();
		until(() -> p.isFinishing());
		// Three seeded posts, so the new one is id 4.
		JsonArray images = post(4).getAsJsonArray("images");
		assertEquals(2, images.size());
		// The new post goes to row 1, and its short text is allowed once images are attached.
		until(() -> count(feed(feed)) == 4 && text(row(feed(feed), 1), R.id.contentTextView_quan).startsWith("你好"));
	}

	/** 翻页：滚到底的几次滚动状态变化只加载下一页一次，其间点底部“数据加载中...”不再加载；再滚到底加载第三页 */
	@Test
	public void scrollingLoadsEachPageOnce() throws Exception {
		// 18 more posts plus the 3 seeded make 21. That gives pages of 10, 20 and then 21 rows.
		for (int i = 1; i <= 18; i++)
			fetch("/clinic_doctor/docSociety!publishDyhInfo.action?docId=2&content=" + i);
		DoctorCommunityMainActivity a = openFeed(10);
		ListView list = feed(a);
		// 0 + 12 visible = 12 total, which is 10 posts plus the header and the footer, so this is
		// the bottom. The fling and then idle are two state changes that together must load only
		// one page.
		a.onScroll(list, 0, 12, 12);
		a.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		a.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		((SugarFriendCRefreshView) a.findViewById(R.id.doctorcommunity_refreshview_listview)).loadingFooter
				.findViewById(R.id.loading_tv_text).performClick();
		until(() -> count(list) == 20);
		// Any extra request gets time to land, so a double load would show as more than 20.
		settle();
		assertEquals(20, count(list));
		// 10 + 12 = 22 is 20 posts plus the header and the footer, which is the bottom again and
		// triggers the page with the last post.
		a.onScroll(list, 10, 12, 22);
		a.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(() -> count(list) == 21);
	}

	/** 关掉的医生圈不再收动态操作的广播 */
	@Test
	public void closedFeedStopsListening() throws Exception {
		ActivityController<DoctorCommunityMainActivity> c = Robolectric.buildActivity(DoctorCommunityMainActivity.class).setup();
		until(() -> count(feed(c.get())) == 3);
		c.destroy();
		// Destroying the feed must unregister its broadcast receiver.
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("praise_succ")).size());
	}

	/** 选图页：相机拍的照片(DCIM 的子目录里)也列出 */
	@Test
	public void selectorListsCameraPhotos() throws Exception {
		// The photos sit in a subfolder of DCIM, so the selector must look below the top folder.
		// Empty files are enough.
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		camera.mkdirs();
		for (String name : new String[] { "c.jpg", "d.jpg" })
			new FileOutputStream(new File(camera, name)).close();
		SugarFriendImageSelectorActivity selector = Robolectric.buildActivity(SugarFriendImageSelectorActivity.class).setup().get();
		GridView grid = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0)).getChildAt(0);
		assertEquals(2, grid.getAdapter().getCount());
	}

	/** 发表页：取消拍照后界面重建(如旋转)，没拍的照片不出现 */
	@Test
	public void cancelledPhotoStaysOutAfterRecreate() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				android.Manifest.permission.CAMERA);
		// A fake camera app is registered so the capture intent resolves to something.
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.example.camera";
		app.activityInfo.name = "CameraActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
		ActivityController<DoctorFriendPublishArticlesActivity> c = Robolectric.buildActivity(DoctorFriendPublishArticlesActivity.class).setup();
		DoctorFriendPublishArticlesActivity p = c.get();
		p.findViewById(R.id.activity_doctor_friend_publish_articles_lv_temp).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_doctor_ll_take).performClick();
		Intent take = shadowOf(p).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
		shadowOf(p).receiveResult(take, Activity.RESULT_CANCELED, null);
		c.recreate();
		// Only the add tile remains, so nothing from the cancelled capture survives the recreate.
		assertEquals(1, ((GridView) c.get().findViewById(R.id.activity_doctor_friend_publish_articles_egv_pictures)).getAdapter().getCount());
	}

	/**
	 * 消息：医生圈的头部是我和未读消息数，点开是消息页；别人对我的动态的评论只给一次(存在本地)，点开是那篇动态；
	 * 又有新消息时，“查看更早的消息”把读过的接在新的下面
	 */
	@Test
	public void unreadMessageOpensItsPost() throws Exception {
		DoctorCommunityMainActivity feed = openFeed(3);
		View header = row(feed(feed), 0);
		assertEquals("王建国", text(header, R.id.activity_sfc_tyhName_txt));
		assertEquals("1条未读消息", text(header, R.id.activity_sfc_newMessage_txt));
		header.findViewById(R.id.activity_sfc_newMessage_li).performClick();
		DoctorFriendUnReadMessagesActivity a = next(feed, DoctorFriendUnReadMessagesActivity.class);
		assertEquals(View.VISIBLE, a.findViewById(R.id.base_title_bar).getVisibility());
		ListView list = messages(a);
		until(() -> count(list) == 1);
		assertEquals("评论了你：写得很好，已收藏", text(row(list, 0), R.id.item_unread_content));
		// The server drops its reminders once the message page has loaded them, so they are
		// delivered once and kept on the device.
		assertEquals(0, server.state("posts").getAsJsonArray("reminds").size());
		list.performItemClick(null, 0, 0);
		Intent open = started(a, SFCInformationActivity.class);
		assertEquals("2", open.getStringExtra("articleId"));

		// Five new comments on post 2 give five new unread messages.
		for (int i = 1; i <= 5; i++)
			fetch("/clinic_doctor/docSociety!commentDyhInfo.action?docId=3&postsId=2&content=" + i);
		ListView later = messages(Robolectric.buildActivity(DoctorFriendUnReadMessagesActivity.class).setup().get());
		until(() -> count(later) == 5);
		// The last row is the load-earlier entry. Tapping it appends the stored message below the
		// new ones, at index 5.
		row(later, later.getAdapter().getCount() - 1).performClick();// 查看更早的消息
		until(() -> count(later) == 6);
		assertEquals("评论了你：写得很好，已收藏", text(row(later, 5), R.id.item_unread_content));
	}

	private static ListView messages(Activity a) {
		return ((com.torriren.doctor.view.refresh.PullToRefreshSwipeMenuListView) a
				.findViewById(R.id.activity_doctor_friend_unread_messages_sml)).getRefreshableView();
	}

	/** 文章详情：赞、取消赞(点赞的人)、置顶、评论和回复、删除自己的评论 */
	@Test
	public void postDetailLikesPinsAndComments() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SFCInformationActivity.class).putExtra("articleId", "2")
				.putExtra("types", 0);
		SFCInformationActivity a = Robolectric.buildActivity(SFCInformationActivity.class, intent).setup().get();
		until(() -> text(a, R.id.sfc_information_name).equals("王建国"));
		ListView comments = (ListView) a.findViewById(R.id.sfc_information_listview);
		// The adapter is null until the detail has loaded.
		until(() -> comments.getAdapter() != null && count(comments) == 1);

		a.findViewById(R.id.sfc_information_popping).performClick();
		android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("赞", ((android.widget.TextView) menu.getContentView().findViewById(R.id.pop_sf_like_txt)).getText().toString());
		menu.getContentView().findViewById(R.id.pop_sf_like_lin).performClick();
		until(() -> text(a, R.id.sfc_information_likesperson).contains("王建国"));
		a.findViewById(R.id.sfc_information_popping).performClick();
		menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("取消赞", ((android.widget.TextView) menu.getContentView().findViewById(R.id.pop_sf_like_txt)).getText().toString());
		menu.getContentView().findViewById(R.id.pop_sf_like_lin).performClick();
		// With no likes left, the likers line is hidden, and the server count must be zero.
		until(() -> a.findViewById(R.id.sfc_information_likesperson).getVisibility() == View.GONE);
		assertEquals(0, post(2).getAsJsonArray("likes").size());

		// Pinning is on the long-press menu, not the popping menu.
		a.findViewById(R.id.sfc_information_content).performLongClick();
		android.widget.PopupWindow longMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		longMenu.getContentView().findViewById(R.id.sugarfriends_popping_stick).performClick();
		until(() -> post(2).get("top").getAsInt() == 1 && a.findViewById(R.id.sfc_information_stick).getVisibility() == View.VISIBLE);

		a.findViewById(R.id.sfc_information_popping).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_sf_comment_lin).performClick();
		sendInfo(a, "谢谢大家");
		until(() -> count(comments) == 2);
		// Row 0 is another doctor's comment, so tapping it replies. Row 1 is one's own, so tapping
		// it asks to delete.
		comments.performItemClick(row(comments, 0), 0, 0); // 陈静的评论：回复
		sendInfo(a, "不客气");
		until(() -> count(comments) == 3);
		// The reply is appended at the end and names both people.
		assertEquals("王建国 回复 陈静", text(row(comments, 2), R.id.item_comment_name));
		comments.performItemClick(row(comments, 1), 1, 1); // 自己的：删除
		// The comment is only deleted after the confirm button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> count(comments) == 2);
	}

	private static void sendInfo(Activity a, String text) throws Exception {
		send(a, text);
	}

	/** 评论框、回复框和链接框开着时界面重建(如旋转)不崩；重建的框没有原界面的 handler，关掉，重新点开照常发送 */
	@Test
	public void inputDialogsSurviveRecreation() throws Exception {
		ActivityController<DoctorCommunityMainActivity> feed = Robolectric.buildActivity(DoctorCommunityMainActivity.class).setup();
		until(() -> count(feed(feed.get())) == 3);
		row(feed(feed.get()), 3).findViewById(R.id.item_article_comment).performClick();
		recreate(feed);
		until(() -> count(feed(feed.get())) == 3);
		row(feed(feed.get()), 3).findViewById(R.id.item_article_comment).performClick();
		send(feed.get(), "谢谢分享");
		until(() -> post(1).getAsJsonArray("comments").size() == 2);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SFCInformationActivity.class).putExtra("articleId", "2")
				.putExtra("types", 0);
		ActivityController<SFCInformationActivity> detail = Robolectric.buildActivity(SFCInformationActivity.class, intent).setup();
		ListView comments = (ListView) detail.get().findViewById(R.id.sfc_information_listview);
		until(() -> comments.getAdapter() != null && count(comments) == 1);
		comments.performItemClick(row(comments, 0), 0, 0);
		recreate(detail);

		ActivityController<DoctorFriendPublishArticlesActivity> publish = Robolectric.buildActivity(DoctorFriendPublishArticlesActivity.class).setup();
		click(publish.get(), R.id.activity_doctor_friend_publish_articles_lv_link);
		recreate(publish);
	}

	/** 开着对话框重建界面，重建的对话框关掉 */
	private static void recreate(ActivityController<? extends FragmentActivity> screen) throws Exception {
		// The dialog is shown asynchronously, so its fragment must exist before the recreate.
		// Afterwards it must be gone.
		until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("custom") != null);
		screen.recreate();
		until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("custom") == null);
	}

	/** 评论区：5 条以内直接列出，多了先只有展开按钮 */
	@Test
	public void commentAreaListsUpToFiveComments() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CommentMoveView area = new CommentMoveView(a);
		ListView list = (ListView) area.findViewById(R.id.item5_sfs_listview);
		List<CommentListBean> three = new Gson().fromJson("[{\"userName\":\"陈静\",\"content\":\"好\"},{},{}]",
				new TypeToken<List<CommentListBean>>() {}.getType());
		// Three comments, two of them empty objects, are at or under the limit of five, so the
		// list shows them all.
		area.setData(null, three, "2", null);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("好", text(row(list, 0), R.id.item_comment_content));
		List<CommentListBean> six = new ArrayList<CommentListBean>(three);
		six.addAll(three);
		area.setData(null, six, "2", null);
		// Six comments are over five, so the list is hidden behind the unfold button.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, area.findViewById(R.id.item_unfoldcomment_txt).getVisibility());
	}

	/** 另一个看图页：intent 给的图片，翻页时更新“第几张” */
	@Test
	public void imagePagerShowsTheImagesOfItsIntent() throws Exception {
		java.util.ArrayList<String> urls = new java.util.ArrayList<String>(java.util.Arrays.asList("http://a.example/1.png", "http://a.example/2.png"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SFC_ImagePagerActivity.class).putExtra("image_urls", urls);
		SFC_ImagePagerActivity a = Robolectric.buildActivity(SFC_ImagePagerActivity.class, intent).setup().get();
		// The indicator is "current/total", counting from 1.
		assertEquals("1/2", text(a, R.id.indicator));
		((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals("2/2", text(a, R.id.indicator));
	}
}
