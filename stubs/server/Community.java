/*
 * Stub server, the doctors' circle and the posts of the sugar-friend communities: posts (a post may
 * belong to a community: tyhId, "" = the doctors' circle) with their comments and replies, likes (= praises), pins,
 * the doctors who hid them, uploaded images (served under /download/) and the unread messages (comments, replies and
 * likes by others) that each author gets once; a community's page (its posts, the doctor's unread messages there);
 * the feed's header (the doctor and his unread messages in the circle) and each doctor's last load of the feed
 * (feedLoaded), after which another doctor's post sets the new-post flag; seeded under "posts" in seed.json (authors
 * who are not in "doctors", the posts, the reminds and the share texts).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Community {

	static void register(final StubServer s) {
		Community c = new Community(s);
		s.handlers.put("docSociety!queryDyhInfoList.action", c::feed);
		s.handlers.put("docSociety!deleteDyhInfo.action", c::delete);
		s.handlers.put("docSociety!shieldDyhInfo.action", p -> c.change(p, (post, me) -> post.getAsJsonArray("hiddenBy").add(me)));
		s.handlers.put("docSociety!commentDyhInfo.action", p -> c.comment(p, 0));
		s.handlers.put("docSociety!replyDyhComment.action", c::replyDyh);
		s.handlers.put("docSociety!praiseDyhInfo.action", c::like);
		s.handlers.put("docSociety!deleteDyhComment.action", c::deleteComment);
		s.handlers.put("docSociety!publishDyhInfo.action", c::publish);
		s.handlers.put("docSociety!queryRemindsList.action", c::reminds);
		s.handlers.put("society!queryArticleDetail.action", c::detail);
		s.handlers.put("society!queryCommentList.action", c::comments);
		s.handlers.put("society!likeArticle.action", c::like);
		s.handlers.put("society!unlikeArticle.action", p -> c.change(p, (post, me) -> post.getAsJsonArray("likes").remove(me)));
		s.handlers.put("society!topArticle.action", c::top);
		s.handlers.put("society!replyComment.action", c::replySfc);
		s.handlers.put("society!queryLikesPerson.action", c::likes);
		s.handlers.put("society!queryTyhPublishList.action", c::userPosts);
		s.handlers.put("society!queryTyhMain.action", c::communityPage);
	}

	/** 置顶的在前，再新的(发表时间、id)在前 */
	private static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> -o.get("top").getAsInt())
			.thenComparing((JsonObject o) -> o.get("date").getAsString(), Comparator.reverseOrder()).thenComparing(o -> -o.get("id").getAsInt());

	private interface Change {
		void apply(JsonObject post, JsonPrimitive me);
	}

	private final StubServer s;

	private Community(StubServer s) {
		this.s = s;
	}

	// ---------------- 医生圈(HttpCallback：code 200) ----------------

	/** 医生圈：没有糖友圈的、我没屏蔽的动态，置顶的和新的在前；每页 10 条，total 为总页数 */
	private JsonObject feed(Map<String, String> p) {
		String me = StubServer.value(p, "docId");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject post : posts())
			if (post.get("tyhId").getAsString().isEmpty() && !post.getAsJsonArray("hiddenBy").contains(new JsonPrimitive(Integer.parseInt(me))))
				rows.add(post);
		rows.sort(NEWEST);
		root().getAsJsonObject("feedLoaded").add(me, root().get("nextId"));
		int page = Integer.parseInt(StubServer.value(p, "page", "1"));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++)
			list.add(dyh(rows.get(i), me));
		JsonObject data = StubServer.obj("total", (rows.size() + 9) / 10), doctor = author(Integer.parseInt(me));
		data.add("DyhInfoList", list);
		data.add("tyhName", doctor.get("name"));
		data.add("headPortrait", doctor.get("personImage"));
		data.add("address", doctor.get("education"));
		data.addProperty("reminds", unread(s, me, "") + "");
		return answer(data);
	}

	/** DoctorArticleListBean */
	private JsonObject dyh(JsonObject post, String me) {
		JsonObject author = author(post.get("docId").getAsInt()), o = new JsonObject();
		o.addProperty("postsId", post.get("id").getAsString());
		o.addProperty("docId", post.get("docId").getAsString());
		o.add("name", author.get("name"));
		o.add("personImage", author.get("personImage"));
		o.add("education", author.get("education"));
		o.add("workCall", author.get("profession"));
		o.add("content", post.get("content"));
		o.add("urlAddress", post.get("link"));
		o.add("postDate", post.get("date"));
		o.add("pastTimeString", post.get("date"));
		JsonArray likes = post.getAsJsonArray("likes");
		o.addProperty("supportNumber", likes.size());
		o.addProperty("praise", likes.contains(new JsonPrimitive(Integer.parseInt(me))) ? "1" : "0");
		o.add("likesInfo", likers(post));
		JsonArray big = new JsonArray(), small = new JsonArray();
		for (JsonElement url : post.getAsJsonArray("images")) {
			big.add(StubServer.obj("BPictureUrl", url));
			small.add(StubServer.obj("SPictureUrl", url));
		}
		o.add("bigPicturelist", big);
		o.add("smallPicturelist", small);
		JsonArray evaluate = new JsonArray();
		for (JsonElement e : post.getAsJsonArray("comments")) {
			JsonObject c = e.getAsJsonObject(), by = author(c.get("docId").getAsInt()), v = new JsonObject();
			v.addProperty("commentId", c.get("id").getAsString());
			v.addProperty("postsId", post.get("id").getAsString());
			v.addProperty("commentUserID", c.get("docId").getAsString());
			v.add("commentUserName", by.get("name"));
			v.add("commentImage", by.get("personImage"));
			v.add("commentContent", c.get("content"));
			v.add("commentDate", c.get("date"));
			int to = c.get("replyTo").getAsInt();
			v.addProperty("isReply", to == 0 ? "0" : "1");
			if (to != 0) {
				v.addProperty("replyToUserID", to + "");
				v.add("replyToUserName", author(to).get("name"));
			}
			evaluate.add(v);
		}
		o.add("evaluate", evaluate);
		return o;
	}

	/** 只能删自己的动态 */
	private JsonObject delete(Map<String, String> p) {
		JsonObject post = post(p);
		if (post == null || !post.get("docId").getAsString().equals(p.get("docId")))
			return StubServer.fail("只能删除自己的动态");
		root().getAsJsonArray("list").remove(post);
		return answer("");
	}

	/** 评论(replyTo 0)或回复 replyTo；告诉作者和被回复的人 */
	private JsonObject comment(Map<String, String> p, int replyTo) {
		JsonObject post = post(p);
		String content = StubServer.value(p, "content");
		if (post == null || content.isEmpty())
			return StubServer.fail(post == null ? "动态不存在" : "评论不能为空");
		int me = Integer.parseInt(p.get("docId"));
		JsonObject c = new JsonObject();
		c.addProperty("id", next("nextComment"));
		c.addProperty("docId", me);
		c.addProperty("content", content);
		c.addProperty("date", StubServer.now());
		c.addProperty("replyTo", replyTo);
		post.getAsJsonArray("comments").add(c);
		remind(post, post.get("docId").getAsInt(), me, (replyTo == 0 ? "评论了你：" : "回复了评论：") + content);
		if (replyTo != 0 && replyTo != post.get("docId").getAsInt())
			remind(post, replyTo, me, "回复了你：" + content);
		return answer("");
	}

	/** 回复动态 postsId 下的评论 commentId */
	private JsonObject replyDyh(Map<String, String> p) {
		JsonObject post = post(p), c = post == null ? null : StubServer.find(post.getAsJsonArray("comments"), "id", StubServer.value(p, "commentId"));
		return c == null ? StubServer.fail("评论不存在") : comment(p, c.get("docId").getAsInt());
	}

	/** 删自己的评论 */
	private JsonObject deleteComment(Map<String, String> p) {
		for (JsonObject post : posts()) {
			JsonObject c = StubServer.find(post.getAsJsonArray("comments"), "id", StubServer.value(p, "commentId"));
			if (c != null && c.get("docId").getAsString().equals(p.get("docId"))) {
				post.getAsJsonArray("comments").remove(c);
				return answer("");
			}
		}
		return StubServer.fail("只能删除自己的评论");
	}

	/** 赞(点赞)：一人一次，告诉作者 */
	private JsonObject like(Map<String, String> p) {
		return change(p, (post, me) -> {
			if (!post.getAsJsonArray("likes").contains(me)) {
				post.getAsJsonArray("likes").add(me);
				remind(post, post.get("docId").getAsInt(), me.getAsInt(), "赞了你");
			}
		});
	}

	/** 发表：文字(没有图片和链接时不能为空)、链接、Base64 的图片 image0…；新动态排在最前 */
	private JsonObject publish(Map<String, String> p) {
		String content = StubServer.value(p, "content"), link = StubServer.value(p, "link");
		if (content.isEmpty() && link.isEmpty() && !p.containsKey("image0"))
			return StubServer.fail("动态不能为空");
		int id = next("nextId");
		JsonArray images = new JsonArray();
		for (int i = 0; p.containsKey("image" + i); i++) {
			String name = "post" + id + "_" + i + ".png";
			s.files.put(name, Base64.getDecoder().decode(p.get("image" + i)));
			images.add(s.baseUrl() + "/download/" + name);
		}
		JsonObject post = new JsonObject();
		post.addProperty("id", id);
		post.addProperty("docId", Integer.parseInt(p.get("docId")));
		post.addProperty("tyhId", StubServer.value(p, "tyhId"));
		post.addProperty("content", content);
		post.addProperty("link", link);
		post.add("images", images);
		post.addProperty("date", StubServer.now());
		post.addProperty("top", 0);
		for (String list : new String[] { "likes", "hiddenBy", "comments" })
			post.add(list, new JsonArray());
		root().getAsJsonArray("list").add(post);
		JsonObject data = StubServer.obj("articleId", id);
		data.addProperty("hdImages", images.toString());
		data.addProperty("thumbnails", images.toString());
		return answer(data.toString());
	}

	/** userId 的未读消息，新的在前；给过就不再给 */
	private JsonObject reminds(Map<String, String> p) {
		JsonArray all = root().getAsJsonArray("reminds"), mine = new JsonArray();
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i).getAsJsonObject().get("docId").getAsString().equals(p.get("userId")))
				mine.add(all.remove(i));
		return answer(StubServer.obj("remindsList", mine).toString());
	}

	// ---------------- 文章详情(糖友圈的接口：code 1) ----------------

	/** CommunityArticleListBean：管理医生是文章的 manageDoctorId，没有时是作者 */
	private JsonObject detail(Map<String, String> p) {
		JsonObject post = post(p);
		return post == null ? StubServer.fail("文章已被删除") : StubServer.ok(article(post, p.get("docId")));
	}

	private JsonObject article(JsonObject post, String me) {
		JsonObject author = author(post.get("docId").getAsInt()), o = new JsonObject();
		o.addProperty("articleId", post.get("id").getAsString());
		o.addProperty("userId", post.get("docId").getAsString());
		o.add("userName", author.get("name"));
		o.add("userMobile", author.get("phone"));
		o.addProperty("userType", 1);
		o.add("headImage", author.get("personImage"));
		o.add("content", post.get("content"));
		o.add("linkUrl", post.get("link"));
		o.addProperty("rptTitle", post.get("content").getAsString());
		o.addProperty("category", post.has("category") ? post.get("category").getAsInt() : 0);
		o.add("createTime", post.get("date"));
		o.add("isTop", post.get("top"));
		o.addProperty("isLike", post.getAsJsonArray("likes").contains(new JsonPrimitive(Integer.parseInt(me))) ? 1 : 0);
		JsonObject c = StubServer.find(s.state.getAsJsonArray("communities"), "tyhId", post.get("tyhId").getAsString());
		o.addProperty("manageDoctorId", (c != null ? c.get("managerDoctorId") : post.has("manageDoctorId") ? post.get("manageDoctorId") : post.get("docId")).getAsString());
		o.add("images", post.get("images"));
		o.add("thumbs", post.get("images"));
		return o;
	}

	/** CommentListBean[] */
	private JsonObject comments(Map<String, String> p) {
		JsonObject post = post(p);
		if (post == null)
			return StubServer.fail("文章已被删除");
		JsonArray rows = new JsonArray();
		for (JsonElement e : post.getAsJsonArray("comments")) {
			JsonObject c = e.getAsJsonObject(), by = author(c.get("docId").getAsInt()), o = new JsonObject();
			o.addProperty("commentId", c.get("id").getAsString());
			o.addProperty("userId", c.get("docId").getAsString());
			o.add("userName", by.get("name"));
			o.add("userMobile", by.get("phone"));
			o.addProperty("userType", 1);
			o.add("content", c.get("content"));
			o.add("createTime", c.get("date"));
			if (c.get("replyTo").getAsInt() != 0)
				o.add("replyUserName", author(c.get("replyTo").getAsInt()).get("name"));
			rows.add(o);
		}
		return StubServer.ok(rows);
	}

	/** 置顶/取消置顶：只有管理医生可以 */
	private JsonObject top(Map<String, String> p) {
		JsonObject post = post(p);
		if (post == null || !article(post, p.get("docId")).get("manageDoctorId").getAsString().equals(p.get("docId")))
			return StubServer.fail("只有管理医生可以置顶");
		post.addProperty("top", 1 - post.get("top").getAsInt());
		return StubServer.ok(StubServer.obj("isTop", post.get("top")));
	}

	/** 评论文章；targetUserId 不为空时是回复他 */
	private JsonObject replySfc(Map<String, String> p) {
		JsonObject o = comment(p, Integer.parseInt(StubServer.value(p, "targetUserId", "0")));
		o.addProperty("code", o.get("code").getAsInt() == 200 ? 1 : 0);
		return o;
	}

	/** 点赞的人 */
	private JsonObject likes(Map<String, String> p) {
		JsonObject post = post(p);
		return post == null ? StubServer.fail("文章已被删除") : StubServer.ok(likers(post));
	}

	/** 一个人(userType 1 医生，2 糖友：糖友没有文章)在糖友圈 tyhId(空为全部)发表的文章，每页 pageSize 条，新的在前 */
	private JsonObject userPosts(Map<String, String> p) {
		String user = StubServer.value(p, "userId"), tyhId = StubServer.value(p, "tyhId");
		boolean doctor = !"2".equals(p.get("userType"));
		List<JsonElement> rows = new ArrayList<JsonElement>();
		List<JsonObject> all = posts();
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject post = all.get(i);
			if (doctor && post.get("docId").getAsString().equals(user) && (tyhId.isEmpty() || post.get("tyhId").getAsString().equals(tyhId)))
				rows.add(article(post, p.get("docId")));
		}
		JsonObject author = doctor ? author(Integer.parseInt(user)) : StubServer.find(s.state.getAsJsonArray("communityUsers"), "clientId", user);
		JsonObject data = new JsonObject();
		data.addProperty("userId", user);
		data.add("userName", author.get(doctor ? "name" : "userName"));
		data.add("userImage", author.get(doctor ? "personImage" : "clientHeadImage"));
		data.add("list", StubServer.page(rows, p, "pageNum", "pageSize").get("data"));
		return StubServer.ok(data);
	}

	/** 糖友圈 tyhId 的主页：圈子、圈主、我在这里的未读消息数(reminds)、文章第 pageNum 页(每页 10 篇，pageTotal 为总页数) */
	private JsonObject communityPage(Map<String, String> p) {
		JsonObject c = StubServer.find(s.state.getAsJsonArray("communities"), "tyhId", StubServer.value(p, "tyhId"));
		if (c == null || c.get("managerDoctorId").getAsString().isEmpty())
			return StubServer.fail("圈子不存在");
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject post : posts())
			if (post.get("tyhId").getAsString().equals(c.get("tyhId").getAsString()))
				mine.add(post);
		mine.sort(NEWEST);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject post : mine)
			rows.add(article(post, p.get("docId")));
		JsonObject manager = author(c.get("managerDoctorId").getAsInt()), o = new JsonObject();
		for (String key : new String[] { "tyhId", "tyhName", "backgroundImage", "intro", "linkUrls" })
			o.add(key, c.get(key));
		o.add("manageDoctorId", c.get("managerDoctorId"));
		o.add("doctorName", manager.get("name"));
		o.add("headPortrait", manager.get("personImage"));
		o.addProperty("address", c.get("provice").getAsString() + "," + c.get("city").getAsString());
		o.addProperty("reminds", unread(s, p.get("docId"), c.get("tyhId").getAsString()) + "");
		o.add("articleList", StubServer.page(rows, p, "pageNum", "pageSize").get("data"));
		o.addProperty("pageTotal", (rows.size() + 9) / 10);
		return StubServer.ok(o);
	}

	/** 医生圈里有别的医生在 cid 上次加载医生圈之后(id 不小于那时的 nextId)发表的动态时 1，否则 0 */
	static int newPosts(StubServer s, String cid) {
		JsonObject root = s.state.getAsJsonObject("posts");
		JsonElement loaded = root.getAsJsonObject("feedLoaded").get(cid);
		for (JsonElement e : root.getAsJsonArray("list")) {
			JsonObject post = e.getAsJsonObject();
			if (post.get("tyhId").getAsString().isEmpty() && !post.get("docId").getAsString().equals(cid)
					&& (loaded == null || post.get("id").getAsInt() >= loaded.getAsInt()))
				return 1;
		}
		return 0;
	}

	/** 医生 cid 在糖友圈 tyhId(""为医生圈)的未读消息数 */
	static int unread(StubServer s, String cid, String tyhId) {
		JsonObject root = s.state.getAsJsonObject("posts");
		int n = 0;
		for (JsonElement e : root.getAsJsonArray("reminds")) {
			JsonObject r = e.getAsJsonObject(), post = StubServer.find(root.getAsJsonArray("list"), "id", r.get("articleId").getAsString());
			if (r.get("docId").getAsString().equals(cid) && post != null && post.get("tyhId").getAsString().equals(tyhId))
				n++;
		}
		return n;
	}

	// ---------------- 状态 ----------------

	private JsonObject root() {
		return s.state.getAsJsonObject("posts");
	}

	private List<JsonObject> posts() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : root().getAsJsonArray("list"))
			list.add(e.getAsJsonObject());
		return list;
	}

	private JsonObject post(Map<String, String> p) {
		return StubServer.find(root().getAsJsonArray("list"), "id", StubServer.value(p, "postsId"));
	}

	/** 找到文章就改，再回答成功 */
	private JsonObject change(Map<String, String> p, Change change) {
		JsonObject post = post(p);
		if (post == null)
			return StubServer.fail("动态不存在");
		change.apply(post, new JsonPrimitive(Integer.parseInt(p.get("docId"))));
		return StubServer.ok(new JsonObject());
	}

	/** 医生(doctors 或本区的 authors)：name、personImage、education、profession、phone */
	private JsonObject author(int cid) {
		JsonObject d = s.find("cid", cid + "");
		return d != null ? d : StubServer.find(root().getAsJsonArray("authors"), "cid", cid + "");
	}

	private JsonArray likers(JsonObject post) {
		JsonArray rows = new JsonArray();
		for (JsonElement id : post.getAsJsonArray("likes")) {
			JsonObject a = author(id.getAsInt()), o = new JsonObject();
			o.add("name", a.get("name"));
			o.add("mobile", a.get("phone"));
			o.addProperty("userId", id.getAsString());
			o.addProperty("userType", 1);
			rows.add(o);
		}
		return rows;
	}

	/** 别人对 to 的文章做了什么 */
	private void remind(JsonObject post, int to, int from, String what) {
		if (to == from)
			return;
		JsonObject r = new JsonObject();
		r.addProperty("remindsId", next("nextRemind"));
		r.addProperty("docId", to);
		r.addProperty("articleId", post.get("id").getAsString());
		r.add("sendUserName", author(from).get("name"));
		r.addProperty("remindContent", what);
		r.addProperty("createTime", StubServer.now());
		r.add("articleContent", post.get("content"));
		root().getAsJsonArray("reminds").add(r);
	}

	private int next(String key) {
		int id = root().get(key).getAsInt();
		root().addProperty(key, id + 1);
		return id;
	}

	/** {"code":200,"msg":"成功","data":data}(TSResult 的 data 是 json 文本) */
	private static JsonObject answer(Object data) {
		JsonObject o = StubServer.obj("code", 200);
		o.addProperty("msg", "成功");
		o.add("data", StubServer.obj("d", data).get("d"));
		return o;
	}
}
