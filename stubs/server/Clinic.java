/*
 * Stub server, clinic area: the clinic page (old and new), trial switch, résumé, service prices, reception hours
 * (weekly grid and legacy ranges), patient comments, the feedback thread, the glucose-control bonus share info
 * (seed.json "shareInfo") and the community-hospital price and notice (kept on the doctor record). State: seed.json
 * "clinics" (per doctor cid), missing keys filled from "clinicDefaults". Service rows {id, serviceId 1 private / 2 picture / 3 outpatient /
 * 4 phone, periodUnitsStr, price, timeLength, state}; private day/month/year prices in "privatePrice".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Clinic {
	private static final String[] RANK_KEYS = { "discussGoodNum", "discussCommonNum", "discussBadNum" };

	static void register(final StubServer s) {
		s.handlers.put("ndoctor!getMyClinicInfo.action", p -> withClinic(s, p, (d, c) -> clinicInfo(s, d, c)));
		s.handlers.put("ndoctor!setTrialFree.action", p -> withClinic(s, p, (d, c) -> set(c, "trial", new JsonPrimitive(num(p, "doctorInfo.trial")))));
		s.handlers.put("ndoctor!setDoctorResume.action", p -> withClinic(s, p, (d, c) -> set(c, "resume", new JsonPrimitive(StubServer.value(p, "doctorInfo.resume")))));
		s.handlers.put("ndocService!getDoctorServicePrice.action", p -> withClinic(s, p, (d, c) -> StubServer.ok(c.get("privatePrice"))));
		s.handlers.put("ndocService!setPrivateDoctorPrice.action", p -> withClinic(s, p, (d, c) -> {
			JsonObject price = c.getAsJsonObject("privatePrice");
			for (String k : new String[] { "priceOne", "priceTwo", "priceThree" })
				price.addProperty(k, num(p, k));
			return StubServer.ok(new JsonObject());
		}));
		s.handlers.put("ndocService!setPhoneConsultPrice.action", p -> withClinic(s, p, (d, c) -> {
			JsonObject phone = row(c, 4, null);
			phone.addProperty("price", num(p, "priceOne"));
			phone.addProperty("state", num(p, "state"));
			return StubServer.ok(new JsonObject());
		}));
		s.handlers.put("service!queryServiceInfoListByDocId.action", p -> withClinic(s, p, (d, c) -> services(c)));
		s.handlers.put("service!updateServiceInfoOfDoctor.action", p -> withClinic(s, p, (d, c) -> updateServices(c, p)));
		s.handlers.put("service!queryServiceTimeListByDocIdV1.action", p -> withClinic(s, p, Clinic::week));
		s.handlers.put("service!updateDocServiceTimeInfoV1.action", p -> updateWeek(s, p));
		s.handlers.put("service!queryServiceTimeListByDocId.action", p -> withClinic(s, p, (d, c) -> StubServer.ok(c.get("ranges"))));
		s.handlers.put("service!addServiceTimeInfo.action", p -> withClinic(s, p, (d, c) -> saveRanges(d, c, p)));
		s.handlers.put("client!getAppraiseDoctorList.action", p -> withClinic(s, p, (d, c) -> comments(c, p)));
		s.handlers.put("feedback!queryFeedbackInfo.action", p -> withClinic(s, p, (d, c) -> feedback(c, p)));
		s.handlers.put("feedback!createFeedbackInfo.action", p -> withClinic(s, p, (d, c) -> addFeedback(c, p)));
		s.handlers.put("ndoctor!getShareInfo.action", p -> withClinic(s, p, (d, c) -> shareInfo(s, d)));
		s.handlers.put("docSociety!setDoctorHospitalPrice.action", p -> withClinic(s, p, (d, c) -> set(d, "communityPrice", new JsonPrimitive(num(p, "price")))));
		s.handlers.put("society!setCommunityNotify.action", p -> withClinic(s, p, (d, c) -> set(d, "communityNotice", new JsonPrimitive(StubServer.value(p, "commHospInfo.unotify")))));
	}

	interface Action {
		JsonObject answer(JsonObject doctor, JsonObject clinic);
	}

	/** 请求所指医生(StubServer.doctorOf)的诊所，缺的字段取默认值 */
	private static JsonObject withClinic(StubServer s, Map<String, String> p, Action a) {
		JsonObject d = s.doctorOf(p);
		if (d == null)
			return StubServer.fail("账号不存在");
		return a.answer(d, clinic(s, d.get("cid").getAsString()));
	}

	private static JsonObject clinic(StubServer s, String cid) {
		JsonObject all = s.state.getAsJsonObject("clinics");
		if (!all.has(cid))
			all.add(cid, new JsonObject());
		JsonObject c = all.getAsJsonObject(cid);
		for (Map.Entry<String, JsonElement> e : s.state.getAsJsonObject("clinicDefaults").entrySet())
			if (!c.has(e.getKey()))
				c.add(e.getKey(), e.getValue().deepCopy());
		return c;
	}

	private static int num(Map<String, String> p, String key) {
		return Integer.parseInt(StubServer.value(p, key, "0"));
	}

	private static JsonObject set(JsonObject c, String key, JsonPrimitive value) {
		c.add(key, value);
		return StubServer.ok(new JsonObject());
	}

	/** 某项服务的第一行(unit 为 null 时不看周期单位)；没有时一行全 0 */
	private static JsonObject row(JsonObject c, int serviceId, String unit) {
		for (JsonElement e : c.getAsJsonArray("services")) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("serviceId").getAsInt() == serviceId && (unit == null || unit.equals(r.get("periodUnitsStr").getAsString())))
				return r;
		}
		JsonObject r = StubServer.obj("id", 0);
		r.addProperty("price", 0);
		r.addProperty("state", 0);
		return r;
	}

	private static JsonArray rows(JsonObject c, int serviceId) {
		JsonArray a = new JsonArray();
		for (JsonElement e : c.getAsJsonArray("services"))
			if (e.getAsJsonObject().get("serviceId").getAsInt() == serviceId)
				a.add(e);
		return a;
	}

	/** 诊所页：新版 docServiceList(私人医生按天价、电话咨询)，旧版 serviceList(私人医生周价、图文、门诊、电话)，评论统计 */
	private static JsonObject clinicInfo(StubServer s, JsonObject d, JsonObject c) {
		JsonObject o = d.deepCopy();
		JsonObject phone = row(c, 4, null);
		JsonObject priv = StubServer.obj("serviceId", 1);
		priv.addProperty("serviceName", "私人医生");
		priv.add("price", c.getAsJsonObject("privatePrice").get("priceOne"));
		priv.addProperty("units", "天");
		priv.add("state", row(c, 1, "周").get("state"));
		JsonObject tel = StubServer.obj("serviceId", 4);
		tel.addProperty("serviceName", "电话咨询");
		tel.add("price", phone.get("price"));
		tel.addProperty("units", "次");
		tel.add("state", phone.get("state"));
		JsonArray docServices = new JsonArray();
		docServices.add(priv);
		docServices.add(tel);
		o.add("docServiceList", docServices);
		JsonArray services = new JsonArray();
		services.add(row(c, 1, "周"));
		services.add(row(c, 2, null));
		services.add(row(c, 3, null));
		services.add(phone);
		o.add("serviceList", services);
		JsonArray all = c.getAsJsonArray("comments"), latest = new JsonArray();
		int[] byRank = new int[3];
		double stars = 0;
		for (int i = all.size() - 1; i >= 0; i--) {
			int rank = all.get(i).getAsJsonObject().get("rank").getAsInt();
			byRank[rank - 1]++;
			stars += 7 - 2 * rank;
			if (latest.size() < 3)
				latest.add(all.get(i));
		}
		o.add("appraiseList", latest);
		o.addProperty("discussSumNum", all.size());
		for (int i = 0; i < 3; i++)
			o.addProperty(RANK_KEYS[i], byRank[i]);
		o.addProperty("star", all.size() == 0 ? 0 : stars / all.size());
		o.add("trial", c.get("trial"));
		o.add("resume", c.get("resume"));
		int fans = Patients.fans(s, d.get("cid").getAsString());
		o.addProperty("careNum", fans);
		o.addProperty("fans", fans);
		o.add("workCall", d.get("profession"));
		return StubServer.ok(o);
	}

	/** 服务价格：新版 privateW/M/S、picture、outpatient、phone 各 {id,price,state}；旧版按服务分的整行列表 */
	private static JsonObject services(JsonObject c) {
		JsonObject o = new JsonObject();
		String[] keys = { "privateW", "privateM", "privateS", "picture", "outpatient", "phone" };
		int[] ids = { 1, 1, 1, 2, 3, 4 };
		String[] units = { "周", "月", "季度", null, null, null };
		for (int i = 0; i < keys.length; i++)
			o.add(keys[i], row(c, ids[i], units[i]));
		String[] lists = { "privateDoctor", "pictureConsult", "orthopedics", "phoneConsult" };
		for (int i = 0; i < lists.length; i++)
			o.add(lists[i], rows(c, i + 1));
		return StubServer.ok(o);
	}

	/** 保存服务：新版按 id 改价格和开关；旧版(行带 serviceId)私人医生和图文的行整体替换，门诊和电话按 id 改价格和周期 */
	private static JsonObject updateServices(JsonObject c, Map<String, String> p) {
		JsonArray sent = JsonParser.parseString(p.get("param")).getAsJsonArray(), services = c.getAsJsonArray("services");
		boolean old = sent.size() > 0 && sent.get(0).getAsJsonObject().has("serviceId");
		int next = 1;
		for (JsonElement e : services)
			next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
		if (old)
			for (int i = services.size() - 1; i >= 0; i--)
				if (services.get(i).getAsJsonObject().get("serviceId").getAsInt() <= 2)
					services.remove(i);
		for (JsonElement e : sent) {
			JsonObject r = e.getAsJsonObject();
			if (old && r.get("serviceId").getAsInt() <= 2) {
				JsonObject n = r.deepCopy();
				n.addProperty("id", next++);
				n.addProperty("state", 1);
				services.add(n);
				continue;
			}
			for (JsonElement e2 : services)
				if (e2.getAsJsonObject().get("id").getAsInt() == r.get("id").getAsInt())
					for (String k : old ? new String[] { "price", "timeLength", "periodUnitsStr" } : new String[] { "price", "state" })
						e2.getAsJsonObject().add(k, r.get(k));
		}
		return StubServer.ok(new JsonObject());
	}

	/** 每周接诊时间：7 行(周一..周日)，每行 28 个时段 {state:"0"/"1"}；行 id = 医生 cid*10+星期 */
	private static JsonObject week(JsonObject d, JsonObject c) {
		JsonArray week = c.getAsJsonArray("week"), out = new JsonArray();
		for (int day = 1; day <= 7; day++) {
			JsonObject r = StubServer.obj("id", d.get("cid").getAsInt() * 10 + day);
			r.addProperty("whatDay", day);
			JsonArray slots = new JsonArray();
			for (char ch : week.get(day - 1).getAsString().toCharArray())
				slots.add(StubServer.obj("state", String.valueOf(ch)));
			r.add("serviceTimeStr", slots);
			out.add(r);
		}
		return StubServer.ok(out);
	}

	/** 保存每周接诊时间：没有医生 id，由行 id 找医生 */
	private static JsonObject updateWeek(StubServer s, Map<String, String> p) {
		for (JsonElement e : JsonParser.parseString(p.get("param")).getAsJsonObject().getAsJsonArray("timeArray")) {
			JsonObject r = e.getAsJsonObject();
			int id = r.get("id").getAsInt();
			if (s.find("cid", String.valueOf(id / 10)) == null)
				return StubServer.fail("时间设置不存在");
			StringBuilder slots = new StringBuilder();
			for (JsonElement slot : r.getAsJsonArray("serviceTimeStr"))
				slots.append(slot.getAsJsonObject().get("state").getAsString());
			clinic(s, String.valueOf(id / 10)).getAsJsonArray("week").set(id % 10 - 1, new JsonPrimitive(slots.toString()));
		}
		return StubServer.ok(new JsonObject());
	}

	/** 旧版通话时段：整体替换，新行给 id */
	private static JsonObject saveRanges(JsonObject d, JsonObject c, Map<String, String> p) {
		JsonArray ranges = JsonParser.parseString(p.get("param")).getAsJsonArray();
		int id = 1;
		for (JsonElement e : ranges) {
			e.getAsJsonObject().addProperty("id", id++);
			e.getAsJsonObject().add("doctorId", d.get("cid"));
		}
		c.add("ranges", ranges);
		return StubServer.ok(new JsonObject());
	}

	/** 评论：按 rank 过滤(4 全部)，新的在前，pager.offset 为页号 */
	private static JsonObject comments(JsonObject c, Map<String, String> p) {
		int rank = num(p, "appraiseInfo.rank"), size = Integer.parseInt(StubServer.value(p, "pageSize", "10"));
		JsonArray all = c.getAsJsonArray("comments"), hits = new JsonArray(), page = new JsonArray();
		for (int i = all.size() - 1; i >= 0; i--)
			if (rank == 4 || all.get(i).getAsJsonObject().get("rank").getAsInt() == rank)
				hits.add(all.get(i));
		for (int i = num(p, "pager.offset") * size; i < hits.size() && page.size() < size; i++)
			page.add(hits.get(i));
		return StubServer.ok(StubServer.obj("datas", page));
	}

	/** 反馈：第 1 页是最新的 10 条，每页内旧的在前；没有了回答 {} */
	private static JsonObject feedback(JsonObject c, Map<String, String> p) {
		JsonArray all = c.getAsJsonArray("feedback"), page = new JsonArray();
		int size = Integer.parseInt(StubServer.value(p, "queryObject.pageSize", "10"));
		int end = all.size() - (Integer.parseInt(StubServer.value(p, "queryObject.pageNum", "1")) - 1) * size;
		for (int i = Math.max(0, end - size); i < end; i++)
			page.add(all.get(i));
		return StubServer.ok(end <= 0 ? new JsonObject() : page);
	}

	/** 控糖鼓励金的分享信息：邀请链接带医生的邀请码 */
	private static JsonObject shareInfo(StubServer s, JsonObject d) {
		JsonObject info = s.state.getAsJsonObject("shareInfo").deepCopy();
		info.addProperty("SciInviteUrl", info.get("SciInviteUrl").getAsString() + d.get("askCode").getAsString());
		return StubServer.ok(info);
	}

	private static JsonObject addFeedback(JsonObject c, Map<String, String> p) {
		String content = StubServer.value(p, "feedbackInfo.content").trim();
		if (content.isEmpty())
			return StubServer.fail("反馈内容不能为空");
		JsonObject f = StubServer.obj("content", content);
		f.addProperty("createTime", StubServer.now());
		f.addProperty("type", 0);
		c.getAsJsonArray("feedback").add(f);
		return StubServer.ok(new JsonObject());
	}
}
