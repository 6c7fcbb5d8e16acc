/*
 * Stub server, the notices screen: health news by column (pages of 10 from pageNum 1) and the system notices
 * sent to doctors (newest first from offset, grouped by day), seeded under "notices" in seed.json. Fetching the
 * notices marks them read for the doctor (noticeReadTime); tab 1's noReadFlag asks unread().
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notices {

	static void register(final StubServer s) {
		s.handlers.put("news_queryNewsList.do", p -> StubServer.page(news(s, StubServer.value(p, "column")), p, "pageNum", "pageSize"));
		s.handlers.put("doctor!queryNoticeList.action", p -> notices(s, p));
	}

	/** 该栏目的资讯 */
	private static List<JsonElement> news(StubServer s, String column) {
		List<JsonElement> rows = new ArrayList<JsonElement>();
		for (JsonElement e : s.state.getAsJsonObject("notices").getAsJsonArray("news"))
			if (e.getAsJsonObject().get("column").getAsString().equals(column))
				rows.add(e);
		return rows;
	}

	/** 通知：新的在前，第 offset 条起 pageSize 条，按天(createTime 的日期)分组 [{day, messageList}] */
	private static JsonObject notices(StubServer s, Map<String, String> p) {
		JsonObject doctor = s.doctorOf(p);
		if (doctor == null)
			return StubServer.fail("账号不存在");
		doctor.addProperty("noticeReadTime", StubServer.now());
		JsonArray all = s.state.getAsJsonObject("notices").getAsJsonArray("messages");
		int offset = Integer.parseInt(StubServer.value(p, "offset", "0"));
		int size = Integer.parseInt(StubServer.value(p, "pageSize", "20"));
		JsonArray days = new JsonArray();
		JsonObject day = null;
		for (int i = all.size() - 1 - offset; i >= 0 && i >= all.size() - offset - size; i--) {
			JsonObject n = all.get(i).getAsJsonObject();
			String date = n.get("createTime").getAsString().substring(0, 10);
			if (day == null || !day.get("day").getAsString().equals(date)) {
				day = StubServer.obj("day", date);
				day.add("messageList", new JsonArray());
				days.add(day);
			}
			day.getAsJsonArray("messageList").add(n);
		}
		return StubServer.ok(days);
	}

	/** 有医生上次取通知列表(noticeReadTime)之后发的通知 */
	static boolean unread(StubServer s, JsonObject doctor) {
		String read = doctor.has("noticeReadTime") ? doctor.get("noticeReadTime").getAsString() : "";
		for (JsonElement e : s.state.getAsJsonObject("notices").getAsJsonArray("messages"))
			if (e.getAsJsonObject().get("createTime").getAsString().compareTo(read) > 0)
				return true;
		return false;
	}
}
