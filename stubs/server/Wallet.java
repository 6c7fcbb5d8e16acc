/*
 * Stub server, the doctor's wallet (doctorWallets!*): incomes (a patient bought a service) and withdrawals to a
 * bank card, seeded under "wallet" in seed.json, and payments from the balance (business cards). The balance is the
 * incomes minus the withdrawals and payments.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Wallet {
	private Wallet() {
	}

	static void register(final StubServer s) {
		s.handlers.put("doctorWallets!queryDoctorWalletInfo.action", p -> summary(s, p));
		s.handlers.put("doctorWallets!queryIncomeInfoList.action", p -> StubServer.page(
				rows(s, "incomes", StubServer.value(p, "doctorWalletsInfo.doctorId")), p, "queryObject.pageNum", "queryObject.pageSize"));
		s.handlers.put("doctorWallets!querySettlementDetailInfoList.action", p -> StubServer.page(
				rows(s, "settlements", StubServer.value(p, "walletsDetailInfo.doctorId")), p, "queryObject.pageNum", "queryObject.pageSize"));
		s.handlers.put("doctorWallets!applySettlement.action", p -> settle(s, p));
	}

	/** 测试用：患者购买了医生的服务，医生进账 */
	public static void buy(StubServer s, int doctorId, int amount, String name, String content) {
		JsonObject row = StubServer.obj("doctorId", doctorId);
		row.addProperty("amount", amount);
		row.addProperty("content", content);
		row.addProperty("name", name);
		row.addProperty("incomeTime", now());
		synchronized (s) {
			s.state.getAsJsonObject("wallet").getAsJsonArray("incomes").add(row);
		}
	}

	/** 钱包概况：总收入、总提款、本月收入/提款、余额(还可提款)、最近 3 条收入 */
	private static JsonObject summary(StubServer s, Map<String, String> p) {
		String id = StubServer.value(p, "doctorWalletsInfo.doctorId");
		List<JsonObject> in = rows(s, "incomes", id), out = rows(s, "settlements", id);
		String month = now().substring(0, 7);
		JsonObject w = StubServer.obj("grossIncome", sum(in, "incomeTime", ""));
		w.addProperty("grossSettlement", sum(out, "time", ""));
		w.addProperty("thisMonthInCome", sum(in, "incomeTime", month));
		w.addProperty("thisMonthSettlement", sum(out, "time", month));
		w.addProperty("thisMonthDoNotSettlement", balance(s, id));
		w.addProperty("walletsCount", in.size());
		JsonArray latest = new JsonArray();
		for (int i = 0; i < in.size() && i < 3; i++)
			latest.add(in.get(i));
		w.add("walletsInfoList", latest);
		return StubServer.ok(w);
	}

	/** 申请提现：金额不超过余额，记入提款记录(连同银行卡) */
	private static JsonObject settle(StubServer s, Map<String, String> p) {
		String id = StubServer.value(p, "walletsDetailInfo.doctorId");
		int amount;
		try {
			amount = Integer.parseInt(StubServer.value(p, "walletsDetailInfo.amount"));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0)
			return StubServer.fail("请输入正确的提现金额");
		if (amount > balance(s, id))
			return StubServer.fail("提现金额不能超过可提款余额");
		JsonObject row = StubServer.obj("doctorId", id);
		row.addProperty("amount", amount);
		row.addProperty("time", now());
		for (String f : new String[] { "bankCode", "subBank", "accountHolderName", "cardNum" })
			row.addProperty(f, StubServer.value(p, "bankInfo." + f));
		s.state.getAsJsonObject("wallet").getAsJsonArray("settlements").add(row);
		return StubServer.ok(row);
	}

	/** 医生的收入或提款记录，新的在前 */
	private static List<JsonObject> rows(StubServer s, String kind, String doctorId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : s.state.getAsJsonObject("wallet").getAsJsonArray(kind))
			if (e.getAsJsonObject().get("doctorId").getAsString().equals(doctorId))
				rows.add(0, e.getAsJsonObject());
		return rows;
	}

	/** 余额：收入减去提款和从钱包的支付 */
	static int balance(StubServer s, String doctorId) {
		return sum(rows(s, "incomes", doctorId), "incomeTime", "") - sum(rows(s, "settlements", doctorId), "time", "")
				- sum(rows(s, "payments", doctorId), "time", "");
	}

	/** 从余额支付(如名片)，余额不够时 false */
	static boolean pay(StubServer s, String doctorId, int amount, String content) {
		if (amount > balance(s, doctorId))
			return false;
		JsonObject row = StubServer.obj("doctorId", doctorId);
		row.addProperty("amount", amount);
		row.addProperty("content", content);
		row.addProperty("time", now());
		s.state.getAsJsonObject("wallet").getAsJsonArray("payments").add(row);
		return true;
	}

	/** 时间以 prefix 开头的金额之和 */
	private static int sum(List<JsonObject> rows, String timeKey, String prefix) {
		int n = 0;
		for (JsonObject r : rows)
			if (r.get(timeKey).getAsString().startsWith(prefix))
				n += r.get("amount").getAsInt();
		return n;
	}

	/** 到分钟 */
	private static String now() {
		return StubServer.now().substring(0, 16);
	}
}
