/*
 * Stub server, sugar-friend communities: the communities by area, creating one (the doctor becomes
 * its manager), its details, members and modification; the communities the doctor manages and joined, browsing them by
 * area and searching them, joining and leaving (within a society session the app refreshes when it has expired), the
 * people the doctor follows; the doctor's profile with its signature; the daily tasks and their rewards. State in
 * seed.json: "communities" {tyhId, tyhName, provice, city, intro, backgroundImage, linkUrls, createTime, recommend,
 * managerDoctorId ("" = nobody created it yet), memberIds}, "communityUsers" (member ids: a patient's id, or "d" + a
 * doctor's cid when the doctor is not one of "doctors"), "dailyTasks" {taskType, taskName, reward, action},
 * "taskProgress" per doctor cid {done: actions done, received: task types rewarded, points}, "societySessions" (cids
 * with a live session) and "follows" per doctor cid (member ids).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Communities {

	static void register(final StubServer s) {
		s.handlers.put("society!queryTyhByArea.action", p -> withDoctor(s, p, d -> byArea(s, d, p)));
		s.handlers.put("society!createTyh.action", p -> withDoctor(s, p, d -> create(s, d, p)));
		s.handlers.put("society!queryTyhDetail.action", p -> withCommunity(s, p, (d, c) -> StubServer.ok(club(s, d, c))));
		s.handlers.put("society!updateTyh.action", p -> withCommunity(s, p, (d, c) -> update(d, c, p)));
		s.handlers.put("society!queryTyhMembers.action", p -> withCommunity(s, p, (d, c) -> members(s, c, p)));
		s.handlers.put("docSociety!getDoctorPersonInfo.action", p -> withDoctor(s, p, d -> StubServer.ok(personInfo(d))));
		s.handlers.put("docSociety!updateSignature.action", p -> withDoctor(s, p, d -> {
			d.addProperty("signature", StubServer.value(p, "signature"));
			done(s, d, "signature");
			return StubServer.ok(new JsonObject());
		}));
		s.handlers.put("society!queryDailyTask.action", p -> withDoctor(s, p, d -> StubServer.ok(tasks(s, d))));
		s.handlers.put("society!receiveTaskReward.action", p -> withDoctor(s, p, d -> receive(s, d, p)));
		s.handlers.put("society!queryJoinedTyhList.action", p -> withDoctor(s, p, d -> joined(s, d)));
		s.handlers.put("society!queryTyhList.action", p -> withDoctor(s, p, d -> list(s, d, p, StubServer.value(p, "city"))));
		s.handlers.put("society!searchTyh.action", p -> withDoctor(s, p, d -> list(s, d, p, "")));
		s.handlers.put("society!joinTyh.action", p -> withCommunity(s, p, (d, c) -> inSession(s, d) ? join(s, d, c) : expired()));
		s.handlers.put("society!exitTyh.action", p -> withCommunity(s, p, (d, c) -> inSession(s, d) ? exit(d, c) : expired()));
		s.handlers.put("society!refreshSession.action", p -> withDoctor(s, p, d -> {
			if (!inSession(s, d))
				s.state.getAsJsonArray("societySessions").add(d.get("cid"));
			return StubServer.ok(new JsonObject());
		}));
		s.handlers.put("society!queryAttentionList.action", p -> withDoctor(s, p, d -> StubServer.ok(follows(s, d))));
	}

	interface DoctorAction {
		JsonObject answer(JsonObject doctor);
	}

	interface CommunityAction {
		JsonObject answer(JsonObject doctor, JsonObject community);
	}

	/** 请求所指的医生(docId) */
	private static JsonObject withDoctor(StubServer s, Map<String, String> p, DoctorAction a) {
		JsonObject d = s.doctorOf(p);
		return d == null ? StubServer.fail("账号不存在") : a.answer(d);
	}

	/** 请求所指的医生和圈子(tyhId) */
	private static JsonObject withCommunity(StubServer s, Map<String, String> p, CommunityAction a) {
		return withDoctor(s, p, d -> {
			JsonObject c = StubServer.find(s.state.getAsJsonArray("communities"), "tyhId", StubServer.value(p, "tyhId"));
			return c == null ? StubServer.fail("圈子不存在") : a.answer(d, c);
		});
	}

	/** 该地区(province + city，全国为"全" + "国")还没有人创建的圈子，joinAmount为医生加入的圈子数 */
	private static JsonObject byArea(StubServer s, JsonObject d, Map<String, String> p) {
		String area = StubServer.value(p, "province") + StubServer.value(p, "city");
		JsonArray list = new JsonArray();
		int joined = 0;
		for (JsonElement e : s.state.getAsJsonArray("communities")) {
			JsonObject c = e.getAsJsonObject();
			if ((c.get("provice").getAsString() + c.get("city").getAsString()).equals(area) && c.get("managerDoctorId").getAsString().isEmpty())
				list.add(detail(s, d, c));
			if (isMember(d, c))
				joined++;
		}
		JsonObject data = StubServer.obj("tyhList", list);
		data.addProperty("joinAmount", joined);
		return StubServer.ok(data);
	}

	/** 创建：还没有人创建的圈子，要有图片和简介；医生成为圈主和成员 */
	private static JsonObject create(StubServer s, JsonObject d, Map<String, String> p) {
		JsonObject c = StubServer.find(s.state.getAsJsonArray("communities"), "tyhId", StubServer.value(p, "tyhId"));
		if (c == null)
			return StubServer.fail("圈子不存在");
		if (!c.get("managerDoctorId").getAsString().isEmpty())
			return StubServer.fail("该圈子已经有人创建了");
		String intro = StubServer.value(p, "intro");
		byte[] image = Base64.getDecoder().decode(StubServer.value(p, "image"));
		if (intro.isEmpty() || image.length == 0)
			return StubServer.fail("请上传圈子图片并填写简介");
		c.addProperty("managerDoctorId", d.get("cid").getAsString());
		c.addProperty("intro", intro);
		String name = "tyh" + c.get("tyhId").getAsString() + ".jpg";
		s.files.put(name, image);
		c.addProperty("backgroundImage", s.baseUrl() + "/download/" + name);
		c.addProperty("createTime", StubServer.now());
		if (!isMember(d, c))
			c.getAsJsonArray("memberIds").add(memberId(d));
		done(s, d, "create");
		return StubServer.ok(new JsonObject());
	}

	/** 修改客服链接和简介：只有圈主可以 */
	private static JsonObject update(JsonObject d, JsonObject c, Map<String, String> p) {
		if (!c.get("managerDoctorId").getAsString().equals(d.get("cid").getAsString()))
			return StubServer.fail("只有圈主可以修改圈子");
		if (StubServer.value(p, "intro").isEmpty())
			return StubServer.fail("请填写圈子简介");
		c.addProperty("linkUrls", StubServer.value(p, "linkUrls"));
		c.addProperty("intro", StubServer.value(p, "intro"));
		return StubServer.ok(new JsonObject());
	}

	/** 圈子(列表项和详情的字段)：isJoin 1 已加入 / 0 未加入，isManager 1 是圈主 / 2 不是 */
	private static JsonObject detail(StubServer s, JsonObject d, JsonObject c) {
		JsonObject o = c.deepCopy();
		o.remove("memberIds");
		JsonObject manager = member(s, "d" + c.get("managerDoctorId").getAsString());
		o.addProperty("adress", c.get("provice").getAsString() + c.get("city").getAsString());
		o.addProperty("managerDoctorName", manager == null ? "" : manager.get("userName").getAsString());
		o.addProperty("isJoin", isMember(d, c) ? 1 : 0);
		o.addProperty("isManager", c.get("managerDoctorId").getAsString().equals(d.get("cid").getAsString()) ? 1 : 2);
		o.addProperty("userAmount", c.getAsJsonArray("memberIds").size());
		JsonArray doctors = new JsonArray(), clients = new JsonArray();
		for (JsonObject m : memberRows(s, c))
			(m.get("clientId").getAsString().startsWith("d") ? doctors : clients).add(m);
		o.add("doctorList", doctors);
		o.add("clientList", clients);
		o.addProperty("doctorNum", doctors.size());
		o.addProperty("clientNum", clients.size());
		return o;
	}

	/** 成员(名字含keyword)，pageNum 页(每页 pageSize 条)：{list, pages, first} */
	private static JsonObject members(StubServer s, JsonObject c, Map<String, String> p) {
		List<JsonObject> hits = new ArrayList<JsonObject>();
		for (JsonObject m : memberRows(s, c))
			if (m.get("userName").getAsString().contains(StubServer.value(p, "keyword")))
				hits.add(m);
		return paged(hits, p);
	}

	/** hits 的第 pageNum 页(每页 pageSize 条，默认 10)：{list, pages, first} */
	private static JsonObject paged(List<JsonObject> hits, Map<String, String> p) {
		int size = Integer.parseInt(StubServer.value(p, "pageSize", "10"));
		JsonObject data = StubServer.obj("list", StubServer.page(hits, p, "pageNum", "pageSize").get("data"));
		data.addProperty("pages", (hits.size() + size - 1) / size);
		data.addProperty("first", StubServer.value(p, "pageNum", "1").equals("1"));
		return StubServer.ok(data);
	}

	private static List<JsonObject> memberRows(StubServer s, JsonObject c) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement id : c.getAsJsonArray("memberIds"))
			rows.add(member(s, id.getAsString()));
		return rows;
	}

	/** 成员行(MemberBean)：communityUsers 里的人，或 "d" + cid 的医生(doctors 里的)；没有时 null */
	private static JsonObject member(StubServer s, String id) {
		JsonObject user = StubServer.find(s.state.getAsJsonArray("communityUsers"), "clientId", id);
		JsonObject d = id.startsWith("d") ? s.find("cid", id.substring(1)) : null;
		if (user == null && d != null) {
			user = StubServer.obj("clientId", id);
			user.add("userName", d.get("name"));
			user.add("mobile", d.get("phone"));
			user.add("clientHeadImage", d.get("personImage"));
		}
		return user;
	}

	/** 详情页：圈子 + clubName、isOwner(1 我是圈主)、labelList(地区、简介)、adminList(圈主)、clubMemberInfo(其他成员) */
	private static JsonObject club(StubServer s, JsonObject d, JsonObject c) {
		JsonObject o = detail(s, d, c);
		o.add("clubName", c.get("tyhName"));
		o.addProperty("isOwner", o.get("isManager").getAsInt() == 1 ? 1 : 0);
		JsonArray labels = new JsonArray(), admins = new JsonArray(), members = new JsonArray();
		for (String label : new String[] { o.get("adress").getAsString(), c.get("intro").getAsString() })
			if (!label.isEmpty())
				labels.add(label);
		for (JsonElement id : c.getAsJsonArray("memberIds"))
			(id.getAsString().equals("d" + c.get("managerDoctorId").getAsString()) ? admins : members).add(person(s, id.getAsString()));
		o.add("labelList", labels);
		o.add("adminList", admins);
		o.add("clubMemberInfo", members);
		return o;
	}

	/** 一个人(SugarFriendMemberBean)：成员行 + id(他的用户 id)、userType(1 医生，2 糖友) */
	private static JsonObject person(StubServer s, String memberId) {
		JsonObject o = member(s, memberId).deepCopy();
		boolean doctor = memberId.startsWith("d");
		o.addProperty("id", doctor ? memberId.substring(1) : memberId);
		o.addProperty("userType", doctor ? 1 : 2);
		return o;
	}

	private static String memberId(JsonObject d) {
		return "d" + d.get("cid").getAsString();
	}

	private static boolean isMember(JsonObject d, JsonObject c) {
		return c.getAsJsonArray("memberIds").contains(new JsonPrimitive(memberId(d)));
	}

	// ---------------- 我的圈子、浏览和搜索、加入和退出、关注的人 ----------------

	/** 我管理的(manageList)和加入的(joinedList)圈子，各有我的未读消息数；unread 为医生圈的 */
	private static JsonObject joined(StubServer s, JsonObject d) {
		String cid = d.get("cid").getAsString();
		JsonArray managed = new JsonArray(), joined = new JsonArray();
		for (JsonElement e : s.state.getAsJsonArray("communities")) {
			JsonObject c = e.getAsJsonObject();
			boolean mine = c.get("managerDoctorId").getAsString().equals(cid);
			if (!mine && !isMember(d, c))
				continue;
			JsonObject o = StubServer.obj("tyhId", c.get("tyhId").getAsInt());
			o.add("tyhName", c.get("tyhName"));
			o.add("headImage", c.get("backgroundImage"));
			o.addProperty("unread", Community.unread(s, cid, c.get("tyhId").getAsString()));
			o.addProperty("isSelfCreate", mine ? 1 : 0);
			(mine ? managed : joined).add(o);
		}
		JsonObject data = StubServer.obj("manageList", managed);
		data.add("joinedList", joined);
		data.addProperty("unread", Community.unread(s, cid, ""));
		data.addProperty("flag", Community.newPosts(s, cid));
		return StubServer.ok(data);
	}

	/** 有人创建了的圈子：在 area(市或省，空为全国)、名字或简介含 keyword 的，分页 */
	private static JsonObject list(StubServer s, JsonObject d, Map<String, String> p, String area) {
		List<JsonObject> hits = new ArrayList<JsonObject>();
		for (JsonElement e : s.state.getAsJsonArray("communities")) {
			JsonObject c = e.getAsJsonObject();
			if (!c.get("managerDoctorId").getAsString().isEmpty()
					&& (area.isEmpty() || area.equals(c.get("city").getAsString()) || area.equals(c.get("provice").getAsString()))
					&& (c.get("tyhName").getAsString() + c.get("intro").getAsString()).contains(StubServer.value(p, "keyword")))
				hits.add(detail(s, d, c));
		}
		return paged(hits, p);
	}

	private static boolean inSession(StubServer s, JsonObject d) {
		return s.state.getAsJsonArray("societySessions").contains(d.get("cid"));
	}

	/** 会话失效(GlobalRequestCode.REQUEST_SESSION_INVALID) */
	private static JsonObject expired() {
		JsonObject o = StubServer.fail("会话已失效");
		o.addProperty("code", 401);
		return o;
	}

	/** 加入：成为成员，“加入一个糖友圈”的任务完成 */
	private static JsonObject join(StubServer s, JsonObject d, JsonObject c) {
		if (isMember(d, c))
			return StubServer.fail("已经加入了这个圈子");
		c.getAsJsonArray("memberIds").add(memberId(d));
		done(s, d, "join");
		return StubServer.ok(new JsonObject());
	}

	/** 退出：圈主不能退出自己的圈子 */
	private static JsonObject exit(JsonObject d, JsonObject c) {
		if (c.get("managerDoctorId").getAsString().equals(d.get("cid").getAsString()))
			return StubServer.fail("圈主不能退出自己的圈子");
		return c.getAsJsonArray("memberIds").remove(new JsonPrimitive(memberId(d))) ? StubServer.ok(new JsonObject())
				: StubServer.fail("还没有加入这个圈子");
	}

	/** 医生关注的人 */
	private static JsonArray follows(StubServer s, JsonObject d) {
		JsonArray rows = new JsonArray(), ids = s.state.getAsJsonObject("follows").getAsJsonArray(d.get("cid").getAsString());
		if (ids != null)
			for (JsonElement id : ids)
				rows.add(person(s, id.getAsString()));
		return rows;
	}

	/** 医生资料和个性签名(没有时为"") */
	private static JsonObject personInfo(JsonObject d) {
		JsonObject o = d.deepCopy();
		o.add("id", d.get("cid"));
		if (!o.has("signature"))
			o.addProperty("signature", "");
		return o;
	}

	// ---------------- 每日任务 ----------------

	private static JsonObject progress(StubServer s, JsonObject d) {
		JsonObject all = s.state.getAsJsonObject("taskProgress");
		String cid = d.get("cid").getAsString();
		if (!all.has(cid)) {
			JsonObject o = StubServer.obj("done", new JsonArray());
			o.add("received", new JsonArray());
			o.addProperty("points", 0);
			all.add(cid, o);
		}
		return all.getAsJsonObject(cid);
	}

	/** 医生做了 action(signature、create、join…)：对应的任务变为已完成 */
	static void done(StubServer s, JsonObject d, String action) {
		JsonArray done = progress(s, d).getAsJsonArray("done");
		if (!done.contains(new JsonPrimitive(action)))
			done.add(action);
	}

	/** 任务和状态：0 未完成，1 已完成未领取，2 已领取 */
	private static JsonArray tasks(StubServer s, JsonObject d) {
		JsonObject progress = progress(s, d);
		JsonArray list = new JsonArray();
		for (JsonElement e : s.state.getAsJsonArray("dailyTasks")) {
			JsonObject t = e.getAsJsonObject().deepCopy();
			int status = progress.getAsJsonArray("received").contains(t.get("taskType")) ? 2
					: progress.getAsJsonArray("done").contains(t.get("action")) ? 1 : 0;
			t.addProperty("status", status);
			list.add(t);
		}
		return list;
	}

	/** 领取奖励：只有已完成且未领取的任务可以，积分加上奖励 */
	private static JsonObject receive(StubServer s, JsonObject d, Map<String, String> p) {
		for (JsonElement e : tasks(s, d)) {
			JsonObject t = e.getAsJsonObject();
			if (!t.get("taskType").getAsString().equals(StubServer.value(p, "taskType")))
				continue;
			if (t.get("status").getAsInt() == 0)
				return StubServer.fail("任务还没有完成");
			if (t.get("status").getAsInt() == 2)
				return StubServer.fail("奖励已经领取过了");
			JsonObject progress = progress(s, d);
			progress.getAsJsonArray("received").add(t.get("taskType"));
			progress.addProperty("points", progress.get("points").getAsInt() + t.get("reward").getAsInt());
			t.addProperty("status", 2);
			return StubServer.ok(t);
		}
		return StubServer.fail("任务不存在");
	}
}
