/*
 * Stub server, tab 2 (the doctor's patients), seeded under "patients" in seed.json: the patients (clients) with
 * their archive, habits and blood-sugar records, and the doctor↔patient relations (patient / invited / fan / freeTry,
 * on a free trial) with the remark name and consultations. Purchases are the top-level "purchases" that tab 1 reads
 * too. Invitations and remarks change the relations the lists answer.
 * The later screens add the doctor's own patient groups ("groups"), the case file (the archive with the risk report
 * and drug reminders under "cases") and the reminders to upload blood sugar ("reminders"), all top-level keys.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Patients {
	/** 血糖的测量时段及其时间 */
	private static final String[] SLOTS = { "lingcheng", "zaocan_before", "zaocan_after", "wucan_before", "wucan_after",
			"wancan_before", "wancan_after", "sleep_before" };
	private static final String[] TIMES = { "03:00", "07:00", "09:00", "11:30", "13:30", "17:30", "19:30", "22:00" };

	private Patients() {
	}

	static void register(final StubServer s) {
		dateRecords(s);
		s.handlers.put("service!queryMyPatient.action", p -> myPatients(s, p));
		s.handlers.put("service!queryMyPayedClient.action",
				p -> StubServer.page(rows(s, p, "paying"), p, "pageNum", "pageSize"));
		s.handlers.put("doctor!queryMyFansList.action", p -> StubServer.page(rows(s, p, "fan"), p, "pageNum", "pageSize"));
		s.handlers.put("doctor!checkInvitePhone.action", p -> checkInvite(s, p));
		s.handlers.put("adic_saveDoctorInviteClient.do", p -> invite(s, p));
		s.handlers.put("doctor!modifyClientNickname.action", p -> remark(s, p));
		s.handlers.put("service!queryBuyInfoListByClientId.action",
				p -> StubServer.page(purchases(s, StubServer.value(p, "clientBuyInfo.doctorId"), "clientId",
						StubServer.value(p, "clientBuyInfo.clientId")), p, "pageNum", "pageSize"));
		s.handlers.put("pictureConsulting!queryTheClientOfQuestionList.action", p -> StubServer.page(
				history(s, p, "pictureConsultingInfo.", "consults"), p, "queryObject.pageNum", "queryObject.pageSize"));
		s.handlers.put("tgMonitoring_queryBloodSugarWeek.do", p -> sugarWeek(s, p));
		s.handlers.put("tgMonitoring_queryBloodSugarDetailInfo.do", p -> sugarDays(s, p));
		s.handlers.put("tgArchive_queryClientEvaluating.do", p -> evaluating(s, p));
		s.handlers.put("tgArchive_queryClientHobby.do", p -> record(s, p, "hobby"));
		s.handlers.put("service!queryClientDetail.action", p -> friendBook(s, p));
		s.handlers.put("service!queryGroupInfo.action", p -> group(s, p));
		s.handlers.put("service!addGroup.action", p -> saveGroup(s, p, false));
		s.handlers.put("service!updateGroup.action", p -> saveGroup(s, p, true));
		s.handlers.put("service!queryRemindList.action", p -> remindList(s, p));
		s.handlers.put("service!sendRemind.action", p -> remind(s, p));
		s.handlers.put("tgArchive_queryClientCase.do", p -> caseFile(s, p));
	}

	/** 种子里的血糖按天(day 为相对本周一的天数)，换成带日期的测量记录 {testDate, slot, val} */
	private static void dateRecords(StubServer s) {
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		for (JsonElement c : clients(s)) {
			JsonArray records = new JsonArray();
			if (c.getAsJsonObject().has("sugar"))
				for (JsonElement d : c.getAsJsonObject().getAsJsonArray("sugar")) {
					String day = monday.plusDays(d.getAsJsonObject().get("day").getAsInt()).toString();
					for (int i = 0; i < SLOTS.length; i++)
						if (d.getAsJsonObject().has(SLOTS[i])) {
							JsonObject r = StubServer.obj("testDate", day + " " + TIMES[i] + ":00");
							r.addProperty("slot", SLOTS[i]);
							r.add("val", d.getAsJsonObject().get(SLOTS[i]));
							records.add(r);
						}
				}
			c.getAsJsonObject().add("sugar", records);
		}
	}

	/** 我的患者：已注册的(lstClient)和邀请了还没注册的(lstInviteClient) */
	private static JsonObject myPatients(StubServer s, Map<String, String> p) {
		JsonObject data = StubServer.obj("lstClient",
				StubServer.page(rows(s, p, "patient"), p, "pageNum", "pageSize").get("data"));
		data.add("lstInviteClient", StubServer.page(rows(s, p, "invited"), p, "pageNum", "pageSize").get("data"));
		return StubServer.ok(data);
	}

	/** 医生(bskDoctorInfo.id)的某类患者行；paying = 买过服务的患者 */
	private static JsonArray rows(StubServer s, Map<String, String> p, String kind) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : relations(s)) {
			JsonObject r = e.getAsJsonObject();
			String doctorId = r.get("doctorId").getAsString();
			boolean paying = purchases(s, doctorId, "clientMobile", r.get("clientPhone").getAsString()).size() > 0;
			if (doctorId.equals(StubServer.value(p, "bskDoctorInfo.id"))
					&& (kind.equals("paying") ? paying : r.get("kind").getAsString().equals(kind))) {
				JsonObject c = client(s, r.get("clientPhone").getAsString());
				JsonObject row = StubServer.obj("clientId", c == null ? 0 : c.get("clientId").getAsInt());
				row.add("clientName", (c == null ? r : c).get("clientName"));
				row.add("clientPhone", r.get("clientPhone"));
				row.addProperty("headPortrait", c == null ? "" : c.get("headPortrait").getAsString());
				row.addProperty("baseUrl", "");
				row.add("nickName", r.get("nickName"));
				rows.add(row);
			}
		}
		return rows;
	}

	/** 邀请前检查手机号：格式、不是医生自己、还不是他的患者或已邀请的人 */
	private static JsonObject checkInvite(StubServer s, Map<String, String> p) {
		String phone = StubServer.value(p, "clientMobile");
		JsonObject r = relation(s, StubServer.value(p, "docId"), phone);
		if (!phone.matches("1\\d{10}"))
			return StubServer.fail("手机号格式不正确");
		if (phone.equals(StubServer.value(p, "mobile")))
			return StubServer.fail("医生不能邀请自己为患者");
		if (r != null && r.get("kind").getAsString().equals("patient"))
			return StubServer.fail("该用户已是您的患者");
		if (r != null && r.get("kind").getAsString().equals("invited"))
			return StubServer.fail("已邀请过该用户，可在患者列表中再次邀请");
		return StubServer.ok(new JsonObject());
	}

	/** 邀请患者 lstClient=[{name,mobile}]：已注册的成为患者，未注册的记为已邀请；再次邀请不改变什么 */
	private static JsonObject invite(StubServer s, Map<String, String> p) {
		String doctor = StubServer.value(p, "doctorId");
		JsonArray list = JsonParser.parseString(StubServer.value(p, "lstClient", "[]")).getAsJsonArray();
		for (JsonElement e : list)
			if (!e.getAsJsonObject().has("mobile") || !e.getAsJsonObject().get("mobile").getAsString().matches("1\\d{10}"))
				return StubServer.fail("手机号格式不正确");
		for (JsonElement e : list) {
			String phone = e.getAsJsonObject().get("mobile").getAsString();
			JsonObject r = relation(s, doctor, phone);
			if (r == null || r.get("kind").getAsString().equals("fan")) {
				if (r == null) {
					r = StubServer.obj("doctorId", Integer.parseInt(doctor));
					r.addProperty("clientPhone", phone);
					r.addProperty("nickName", "");
					relations(s).add(r);
				}
				r.add("clientName", e.getAsJsonObject().get("name"));
				r.addProperty("kind", client(s, phone) == null ? "invited" : "patient");
			}
		}
		return StubServer.ok(new JsonObject());
	}

	/** 修改备注名 */
	private static JsonObject remark(StubServer s, Map<String, String> p) {
		JsonObject r = relation(s, StubServer.value(p, "docId"), StubServer.value(p, "clientMobile"));
		if (r == null)
			return StubServer.fail("该用户不是您的患者");
		r.addProperty("nickName", StubServer.value(p, "nickname"));
		return StubServer.ok(new JsonObject());
	}

	/** 患者在该医生处的咨询(consults)记录 */
	private static JsonArray history(StubServer s, Map<String, String> p, String prefix, String key) {
		for (JsonElement e : relations(s)) {
			JsonObject r = e.getAsJsonObject(), c = client(s, r.get("clientPhone").getAsString());
			if (r.get("doctorId").getAsString().equals(StubServer.value(p, prefix + "doctorId")) && c != null
					&& c.get("clientId").getAsString().equals(StubServer.value(p, prefix + "clientId")) && r.has(key))
				return r.getAsJsonArray(key);
		}
		return new JsonArray();
	}

	/** 一周的血糖曲线：餐前(含凌晨、睡前)和餐后两组，sugarBig 为最大值 */
	private static JsonObject sugarWeek(StubServer s, Map<String, String> p) {
		JsonArray before = new JsonArray(), after = new JsonArray();
		double big = 0;
		for (JsonObject r : records(s, p)) {
			(r.get("slot").getAsString().endsWith("_after") ? after : before).add(r);
			big = Math.max(big, r.get("val").getAsDouble());
		}
		JsonObject data = StubServer.obj("sugarBefore", before);
		data.add("sugarAfter", after);
		data.addProperty("sugarBig", big);
		return StubServer.ok(data);
	}

	/** 血糖详情：有记录的每天一行，各时段的值(没测为 0) */
	private static JsonObject sugarDays(StubServer s, Map<String, String> p) {
		Map<String, JsonObject> days = new TreeMap<String, JsonObject>();
		for (JsonObject r : records(s, p)) {
			String day = r.get("testDate").getAsString().substring(0, 10);
			if (!days.containsKey(day)) {
				days.put(day, StubServer.obj("day", day));
				for (String slot : SLOTS)
					days.get(day).addProperty(slot, 0);
			}
			days.get(day).add(r.get("slot").getAsString(), r.get("val"));
		}
		JsonArray rows = new JsonArray();
		for (JsonObject d : days.values())
			rows.add(d);
		return StubServer.ok(rows);
	}

	/** 患者(cid)在 beginDate..endDate 的血糖记录 */
	private static List<JsonObject> records(StubServer s, Map<String, String> p) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonObject c = StubServer.find(clients(s), "clientId", StubServer.value(p, "cid"));
		if (c != null)
			for (JsonElement e : c.getAsJsonArray("sugar")) {
				String day = e.getAsJsonObject().get("testDate").getAsString().substring(0, 10);
				if (day.compareTo(StubServer.value(p, "beginDate")) >= 0 && day.compareTo(StubServer.value(p, "endDate")) <= 0)
					list.add(e.getAsJsonObject());
			}
		return list;
	}

	/** 患者档案(archive)或饮食运动习惯(hobby) */
	private static JsonObject record(StubServer s, Map<String, String> p, String key) {
		JsonObject c = StubServer.find(clients(s), "clientId", StubServer.value(p, "cid"));
		return c == null || !c.has(key) ? StubServer.fail("该患者还没有填写") : StubServer.ok(c.getAsJsonObject(key));
	}

	// ---------------- 分组的糖友录、自定义分组、提醒、病历 ----------------

	/** 糖友录：付费的、邀请来的(含未注册的)患者和医生的自定义分组；桩里的购买不分试用，试用组为空 */
	private static JsonObject friendBook(StubServer s, Map<String, String> p) {
		String doctor = StubServer.value(p, "docId");
		JsonObject data = StubServer.obj("clientForPay", members(s, doctor, "paying"));
		data.add("freeTryClient", members(s, doctor, "freeTry"));
		JsonArray invited = members(s, doctor, "patient");
		invited.addAll(members(s, doctor, "invited"));
		data.add("inviteClient", invited);
		JsonArray groups = new JsonArray();
		for (JsonObject g : groups(s, doctor)) {
			JsonObject row = StubServer.obj("groupId", g.get("groupId"));
			row.add("groupName", g.get("groupName"));
			row.add("groupMember", groupMembers(s, g));
			groups.add(row);
		}
		data.add("userDefined", groups);
		return StubServer.ok(data);
	}

	/** 一个自定义分组：{success, groupName, groupMember} */
	private static JsonObject group(StubServer s, Map<String, String> p) {
		JsonObject g = findGroup(s, StubServer.value(p, "docId"), StubServer.value(p, "groupId"));
		if (g == null)
			return flat(0, "分组不存在");
		JsonObject o = flat(1, "");
		o.add("groupName", g.get("groupName"));
		o.add("groupMember", groupMembers(s, g));
		return o;
	}

	/** 创建或编辑分组 param={doctorId, groupName, groupMember:[{clientPhone..}], groupId(编辑)}；只收该医生的患者 */
	private static JsonObject saveGroup(StubServer s, Map<String, String> p, boolean edit) {
		JsonObject param = JsonParser.parseString(StubServer.value(p, "param", "{}")).getAsJsonObject();
		String doctor = param.get("doctorId").getAsString();
		String name = param.has("groupName") ? param.get("groupName").getAsString().trim() : "";
		if (name.isEmpty())
			return flat(0, "分组名称不能为空");
		JsonObject g = edit ? findGroup(s, doctor, param.get("groupId").getAsString()) : new JsonObject();
		if (g == null)
			return flat(0, "分组不存在");
		if (!edit) {
			int id = 0;
			for (JsonElement e : groupList(s))
				id = Math.max(id, e.getAsJsonObject().get("groupId").getAsInt());
			g.addProperty("groupId", String.valueOf(id + 1));
			g.addProperty("doctorId", doctor);
			groupList(s).add(g);
		}
		JsonArray phones = new JsonArray();
		for (JsonElement e : param.getAsJsonArray("groupMember")) {
			String phone = e.getAsJsonObject().get("clientPhone").getAsString();
			if (relation(s, doctor, phone) != null && !phones.contains(e.getAsJsonObject().get("clientPhone")))
				phones.add(phone);
		}
		g.addProperty("groupName", name);
		g.add("members", phones);
		return flat(1, edit ? "分组已保存" : "分组已创建");
	}

	/** 可提醒上传血糖的患者(已注册的)，num 为已提醒的次数 */
	private static JsonObject remindList(StubServer s, Map<String, String> p) {
		JsonArray rows = rows(s, p, "patient");
		for (JsonElement e : rows) {
			int num = 0;
			for (JsonObject r : reminders(s, StubServer.value(p, "bskDoctorInfo.id")))
				num += r.getAsJsonArray("clientIds").contains(e.getAsJsonObject().get("clientId")) ? 1 : 0;
			e.getAsJsonObject().addProperty("num", num);
			e.getAsJsonObject().addProperty("register", 1);
		}
		JsonObject o = StubServer.ok(rows);
		o.addProperty("success", 1);
		return o;
	}

	/** 提醒 clientIds="[7, 8]" 上传血糖：记下提醒，只发给该医生可提醒的患者 */
	private static JsonObject remind(StubServer s, Map<String, String> p) {
		String doctor = StubServer.value(p, "docId");
		JsonArray allowed = new JsonArray(), ids = new JsonArray();
		for (JsonElement e : rows(s, Collections.singletonMap("bskDoctorInfo.id", doctor), "patient"))
			allowed.add(e.getAsJsonObject().get("clientId"));
		Matcher m = Pattern.compile("\\d+").matcher(StubServer.value(p, "clientIds"));
		while (m.find()) {
			JsonElement id = new JsonPrimitive(Integer.parseInt(m.group()));
			if (!allowed.contains(id))
				return flat(0, "只能提醒您的患者");
			ids.add(id);
		}
		if (ids.size() == 0)
			return flat(0, "请选择患者");
		JsonObject r = StubServer.obj("doctorId", doctor);
		r.addProperty("content", StubServer.value(p, "content"));
		r.add("clientIds", ids);
		r.addProperty("time", StubServer.now());
		s.state.getAsJsonArray("reminders").add(r);
		JsonObject o = StubServer.ok(new JsonObject());
		o.addProperty("success", 1);
		return o;
	}

	/** 病历：档案里的基本信息(年龄按生日算)、评估报告(rptDetail，没有时为空)和用药提醒(strReminds) */
	private static JsonObject caseFile(StubServer s, Map<String, String> p) {
		JsonObject c = StubServer.find(clients(s), "clientId", StubServer.value(p, "cid"));
		if (c == null || !c.has("archive"))
			return StubServer.fail("该患者还没有填写");
		JsonObject a = c.getAsJsonObject("archive"), report = report(s, c), base = new JsonObject();
		for (String k : new String[] { "name", "gender", "height", "weight", "physicalType", "isFhistory" })
			base.add(k, a.get(k));
		int age = Period.between(LocalDate.parse(a.get("birthday").getAsString()), LocalDate.now()).getYears();
		base.addProperty("age", age);
		base.add("mobile", c.get("clientPhone"));
		base.addProperty("bpStatus", a.get("bloodPressure").getAsInt() == 0 ? 1 : 0);// 档案 0 为高血压
		base.addProperty("lipidStatus", a.get("lipid").getAsInt() == 0 ? 1 : 0);// 档案 0 为血脂不正常
		base.add("fpgVal", report.has("fpgVal") ? report.get("fpgVal") : new JsonPrimitive(0));
		report.addProperty("age", age);
		JsonObject data = StubServer.obj("baseInfo", base);
		data.add("rptDetail", report);
		data.add("strReminds", reminds(s, c));
		return StubServer.ok(data);
	}

	/** 档案；后来的病例页把整个回答读作 {risk, strReminds}：风险报告和用药提醒也放进 data 和顶层 */
	private static JsonObject evaluating(StubServer s, Map<String, String> p) {
		JsonObject o = record(s, p, "archive");
		if (o.get("code").getAsInt() == 1) {
			JsonObject c = StubServer.find(clients(s), "clientId", StubServer.value(p, "cid"));
			JsonObject data = o.getAsJsonObject("data").deepCopy();
			for (JsonObject target : new JsonObject[] { data, o }) {
				target.add("risk", report(s, c));
				target.add("strReminds", reminds(s, c));
			}
			o.add("data", data);
		}
		return o;
	}

	/** 医生与该手机号的患者在糖友录里的一行，没有关系时 null */
	private static JsonObject member(StubServer s, String doctorId, String phone) {
		JsonObject r = relation(s, doctorId, phone), c = client(s, phone);
		if (r == null)
			return null;
		JsonObject m = StubServer.obj("clientId", c == null ? "" : c.get("clientId").getAsString());
		m.add("clientName", (c == null ? r : c).get("clientName"));
		m.addProperty("clientPhone", phone);
		m.addProperty("newClientPhone", phone);
		m.addProperty("huanXinCode", phone);
		m.addProperty("headPortrait", c == null ? "" : c.get("headPortrait").getAsString());
		m.add("nickName", r.get("nickName"));
		m.addProperty("registerClient", c == null ? 0 : 1);
		m.addProperty("registerFlag", c == null ? 0 : 1);
		m.addProperty("isInvite", r.get("kind").getAsString().equals("fan") ? 0 : 1);
		return m;
	}

	/** 医生某类患者(同 rows 的 kind)在糖友录里的行 */
	private static JsonArray members(StubServer s, String doctorId, String kind) {
		JsonArray a = new JsonArray();
		for (JsonElement e : rows(s, Collections.singletonMap("bskDoctorInfo.id", doctorId), kind))
			a.add(member(s, doctorId, e.getAsJsonObject().get("clientPhone").getAsString()));
		return a;
	}

	private static JsonArray groupMembers(StubServer s, JsonObject g) {
		JsonArray a = new JsonArray();
		for (JsonElement phone : g.getAsJsonArray("members")) {
			JsonObject m = member(s, g.get("doctorId").getAsString(), phone.getAsString());
			if (m != null)
				a.add(m);
		}
		return a;
	}

	/** 分组接口的回答 {success, msg} */
	private static JsonObject flat(int success, String msg) {
		JsonObject o = StubServer.obj("success", success);
		o.addProperty("msg", msg);
		return o;
	}

	private static JsonArray groupList(StubServer s) {
		return s.state.getAsJsonArray("groups");
	}

	private static List<JsonObject> groups(StubServer s, String doctorId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : groupList(s))
			if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId))
				list.add(e.getAsJsonObject());
		return list;
	}

	private static JsonObject findGroup(StubServer s, String doctorId, String groupId) {
		for (JsonObject g : groups(s, doctorId))
			if (g.get("groupId").getAsString().equals(groupId))
				return g;
		return null;
	}

	private static List<JsonObject> reminders(StubServer s, String doctorId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : s.state.getAsJsonArray("reminders"))
			if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId))
				list.add(e.getAsJsonObject());
		return list;
	}

	/** 患者的病历数据(cases 里按 clientId)：评估报告的副本，没有时为空 */
	private static JsonObject report(StubServer s, JsonObject c) {
		JsonObject k = s.state.getAsJsonObject("cases").getAsJsonObject(c.get("clientId").getAsString());
		return k == null || !k.has("report") ? new JsonObject() : k.getAsJsonObject("report").deepCopy();
	}

	private static JsonArray reminds(StubServer s, JsonObject c) {
		JsonObject k = s.state.getAsJsonObject("cases").getAsJsonObject(c.get("clientId").getAsString());
		return k == null || !k.has("reminds") ? new JsonArray() : k.getAsJsonArray("reminds");
	}

	// ---------------- 状态 ----------------

	private static JsonArray clients(StubServer s) {
		return s.state.getAsJsonObject("patients").getAsJsonArray("clients");
	}

	private static JsonArray relations(StubServer s) {
		return s.state.getAsJsonObject("patients").getAsJsonArray("relations");
	}

	/** 医生的粉丝数(粉丝列表的行数) */
	static int fans(StubServer s, String doctorId) {
		int n = 0;
		for (JsonElement e : relations(s))
			if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId)
					&& e.getAsJsonObject().get("kind").getAsString().equals("fan"))
				n++;
		return n;
	}

	/** 该医生的购买记录中 key 为 value 的(clientId 或 clientMobile) */
	private static JsonArray purchases(StubServer s, String doctorId, String key, String value) {
		JsonArray a = new JsonArray();
		for (JsonElement e : s.state.getAsJsonArray("purchases"))
			if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId)
					&& e.getAsJsonObject().get(key).getAsString().equals(value))
				a.add(e);
		return a;
	}

	/** 已注册的患者(按手机号)，没有时 null */
	private static JsonObject client(StubServer s, String phone) {
		return StubServer.find(clients(s), "clientPhone", phone);
	}

	/** 医生与该手机号的关系，没有时 null */
	private static JsonObject relation(StubServer s, String doctorId, String phone) {
		for (JsonElement e : relations(s)) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("doctorId").getAsString().equals(doctorId) && r.get("clientPhone").getAsString().equals(phone))
				return r;
		}
		return null;
	}
}
