/*
 * Stub server, tab 1 calls: grabbing free questions (the count is in StubServer), the doctor's
 * chat list (patients who bought a service + questions the doctor grabbed), the chat-account check
 * and the doctor's position (kept on the doctor record).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Tasks {

	static void register(final StubServer s) {
		s.handlers.put("pictureConsulting!catchFreeQuestion.action", p -> catchQuestion(s, p));
		s.handlers.put("pictureConsulting!realease.action", p -> release(s, p));
		s.handlers.put("clientPicture!queryClientOfBuyDoctorService.action", p -> chats(s, p));
		s.handlers.put("login!signHuanXinEvaluate.action",
				p -> s.doctorOf(p) == null ? StubServer.fail("未注册环信") : StubServer.ok(new JsonObject()));
		s.handlers.put("location!saveLocation.action", p -> saveLocation(s, p));
	}

	/** 抢答：把最早的未被抢的问题交给该医生，每个问题只交出一次 */
	private static JsonObject catchQuestion(StubServer s, Map<String, String> p) {
		String doctorId = StubServer.value(p, "freeProductInfo.doctorId");
		if (s.find("cid", doctorId) == null)
			return StubServer.fail("账号不存在");
		for (JsonElement e : s.state.getAsJsonArray("questions")) {
			JsonObject q = e.getAsJsonObject();
			if (!q.has("grabbedBy")) {
				q.addProperty("grabbedBy", Integer.parseInt(doctorId));
				q.addProperty("grabTime", StubServer.now());
				return StubServer.ok(q.deepCopy());
			}
		}
		return StubServer.fail("问题已经被抢光了");
	}

	/** 放弃抢到的问题，别的医生又可以抢 */
	private static JsonObject release(StubServer s, Map<String, String> p) {
		for (JsonElement e : s.state.getAsJsonArray("questions")) {
			JsonObject q = e.getAsJsonObject();
			if (q.get("qid").getAsString().equals(StubServer.value(p, "freeProductInfo.productId")) && q.has("grabbedBy")
					&& q.get("grabbedBy").getAsString().equals(StubServer.value(p, "freeProductInfo.doctorId"))) {
				q.remove("grabbedBy");
				q.remove("grabTime");
				return StubServer.ok(new JsonObject());
			}
		}
		return StubServer.fail("没有这个问题");
	}

	/**
	 * 最近聊天：购买了该医生服务的患者，和该医生抢到的问题的患者(图文咨询)，每位患者一行(最近的一次)；
	 * noReadFlag 1：有医生上次看通知之后的新通知
	 */
	private static JsonObject chats(StubServer s, Map<String, String> p) {
		String doctorId = StubServer.value(p, "doctorId");
		if (s.find("cid", doctorId) == null)
			return StubServer.fail("账号不存在");
		Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
		for (JsonElement e : s.state.getAsJsonArray("purchases"))
			if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId))
				latest(rows, row(e.getAsJsonObject(), "clientMobile", "buyTime", e.getAsJsonObject().get("serviceId").getAsInt()));
		for (JsonElement e : s.state.getAsJsonArray("questions"))
			if (e.getAsJsonObject().has("grabbedBy") && e.getAsJsonObject().get("grabbedBy").getAsString().equals(doctorId))
				latest(rows, row(e.getAsJsonObject(), "mobile", "grabTime", 2));
		JsonArray list = new JsonArray();
		for (JsonObject r : rows.values())
			list.add(r);
		JsonObject d = s.find("cid", doctorId);
		JsonObject data = StubServer.obj("noReadFlag", d != null && Notices.unread(s, d) ? 1 : 0);
		data.addProperty("baseUrl", "https://203.0.113.10:8082/");
		data.add("list", list);
		return StubServer.ok(data);
	}

	/** 同一患者只留时间最近的一行 */
	private static void latest(Map<String, JsonObject> rows, JsonObject r) {
		String mobile = r.get("clientMobile").getAsString();
		if (!rows.containsKey(mobile) || rows.get(mobile).get("buyTime").getAsString().compareTo(r.get("buyTime").getAsString()) < 0)
			rows.put(mobile, r);
	}

	private static JsonObject row(JsonObject from, String mobileKey, String timeKey, int type) {
		JsonObject r = new JsonObject();
		for (String k : new String[] { "clientId", "clientName", "headPortrait" })
			r.add(k, from.get(k));
		for (String k : new String[] { "clientMobile", "newClientPhone", "huanXinCode" })
			r.add(k, from.get(mobileKey));
		r.addProperty("nickName", "");
		r.addProperty("isInvite", 0);
		r.add("buyTime", from.get(timeKey));
		r.addProperty("type", type);
		return r;
	}

	/** 医生的位置 */
	private static JsonObject saveLocation(StubServer s, Map<String, String> p) {
		JsonObject d = s.find("cid", StubServer.value(p, "cid"));
		if (d == null)
			return StubServer.fail("账号不存在");
		d.addProperty("longitude", Double.parseDouble(StubServer.value(p, "longitude", "0")));
		d.addProperty("latitude", Double.parseDouble(StubServer.value(p, "latitude", "0")));
		return StubServer.ok(new JsonObject());
	}
}
