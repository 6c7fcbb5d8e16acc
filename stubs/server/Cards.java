/*
 * Stub server, business cards (doctorCard!*): a doctor orders cards at most once every 30 days; the order is paid from
 * the wallet's balance (Wallet.pay) and listed in the history. The LAN card_server's payment screen sends the same
 * order without the "doctorCardInfo." prefix. State: seed.json "cardOrders".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Map;

final class Cards {
	private static final int WAIT_DAYS = 30;
	private static final String[] FIELDS = { "doctorName", "education", "division", "hospital", "hospitalAddress", "mobile",
			"address", "cardType" };

	static void register(final StubServer s) {
		s.handlers.put("doctorCard!isCanApplyCard.action", p -> canApply(s, p));
		s.handlers.put("doctorCard!updateDoctorCardInfo.action", p -> order(s, p, "doctorCardInfo."));
		s.handlers.put("doctorCard!updateDoctorCareInfo.action", p -> order(s, p, ""));
		s.handlers.put("doctorCard!payForDoctorWallets.action", p -> pay(s, p));
		s.handlers.put("doctorCard!getDcotorCardHistoryList.action", p -> StubServer.ok(history(s, StubServer.value(p, "doctorCardInfo.doctorId"))));
	}

	/** 能否申请：最近一次支付的申请未满 30 天时 code 0，data 带上次的医院地址和还要等的天数 */
	private static JsonObject canApply(StubServer s, Map<String, String> p) {
		for (JsonElement e : history(s, StubServer.value(p, "doctorCardInfo.doctorId"))) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("payState").getAsInt() != 1)
				continue;
			long days = ChronoUnit.DAYS.between(LocalDateTime.parse(o.get("payTime").getAsString().replace(' ', 'T')), LocalDateTime.now());
			if (days >= WAIT_DAYS)
				break;
			JsonObject data = StubServer.obj("hospitalAddress", o.get("hospitalAddress"));
			data.addProperty("needDate", WAIT_DAYS - days);
			JsonObject answer = StubServer.fail("距上次申请不满" + WAIT_DAYS + "天");
			answer.add("data", data);
			return answer;
		}
		return StubServer.ok(new JsonObject());
	}

	/** 提交(或改写待支付的)申请；回答顶层的 walletsInfo 是钱包余额 */
	private static JsonObject order(StubServer s, Map<String, String> p, String prefix) {
		String id = StubServer.value(p, prefix + "doctorId");
		if (s.find("cid", id) == null)
			return StubServer.fail("账号不存在");
		JsonObject o = pending(s, id);
		if (o == null) {
			o = StubServer.obj("doctorId", id);
			o.addProperty("payState", 0);
			s.state.getAsJsonArray("cardOrders").add(o);
		}
		for (String f : FIELDS)
			o.addProperty(f, StubServer.value(p, prefix + f));
		o.addProperty("cardPrice", Integer.parseInt(StubServer.value(p, prefix + "cardPrice", "0")));
		o.addProperty("createTime", StubServer.now());
		JsonObject answer = StubServer.ok(o);
		answer.addProperty("walletsInfo", Wallet.balance(s, id));
		return answer;
	}

	/** 用钱包余额支付待支付的申请 */
	private static JsonObject pay(StubServer s, Map<String, String> p) {
		String id = StubServer.value(p, "doctorCardInfo.doctorId");
		JsonObject o = pending(s, id);
		if (o == null)
			return StubServer.fail("没有待支付的名片申请");
		int price = o.get("cardPrice").getAsInt();
		if (!Wallet.pay(s, id, price, "名片"))
			return StubServer.fail("钱包余额不足");
		o.addProperty("payState", 1);
		o.addProperty("payTime", StubServer.now());
		JsonObject answer = StubServer.ok(o);
		answer.addProperty("msg", "名片申请成功，已从钱包支付" + price + "元");
		return answer;
	}

	private static JsonObject pending(StubServer s, String doctorId) {
		for (JsonElement e : history(s, doctorId))
			if (e.getAsJsonObject().get("payState").getAsInt() == 0)
				return e.getAsJsonObject();
		return null;
	}

	/** 医生的申请，新的在前 */
	private static JsonArray history(StubServer s, String doctorId) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : s.state.getAsJsonArray("cardOrders"))
			if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId))
				rows.add(e);
		JsonArray newest = new JsonArray();
		for (int i = rows.size() - 1; i >= 0; i--)
			newest.add(rows.get(i));
		return newest;
	}
}
