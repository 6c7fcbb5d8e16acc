/*
 * Stand-in for the unavailable backend (bsk_doctor :8082, facade :8090 and the *.example hosts):
 * a small HTTP server answering the app's calls from in-memory state seeded by seed.json.
 * The app reaches it through the doctor.server setting (FinalHttp.serverUrl); calls are routed on the
 * last path segment (e.g. "doctor!login.action"), parameters are the query (split on '?' and '&') plus a form body.
 * Adding a call = one method + one line in the handler table; each area of calls beyond sign-in and update
 * lives in its own file of this package (a static register(StubServer) called from the constructor).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
	/** 一个调用：参数(query + form) → 整个 JSON 回答 */
	interface Handler {
		JsonObject answer(Map<String, String> p);
	}

	private static final Gson GSON = new Gson();
	/** 医生的文字字段(bskDoctorInfo.*) */
	private static final String[] FIELDS = { "name", "personImage", "profession", "hospital", "spec_clinic", "education",
			"division", "address", "email", "workPhone", "certificateNo", "certificateImage", "edu_background", "study",
			"attention", "outCode", "vocation" };

	final Map<String, Handler> handlers = new HashMap<String, Handler>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, String> codes = new HashMap<String, String>();
	final Random random = new Random();
	/** 内存状态：doctors, version, hospitals, questions */
	final JsonObject state;
	private HttpServer server;
	private ExecutorService pool;

	private StubServer() throws IOException {
		state = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		handlers.put("doctor!getCheckCodeForLogin.action", this::loginCode);
		handlers.put("doctor!getCheckCodeForResetPwd.action", this::loginCode);
		handlers.put("doctor!resetPassword.action", this::resetPassword);
		handlers.put("doctor!login.action", this::login);
		handlers.put("doctor!get_check_code.action", this::registerCode);
		handlers.put("doctor!register_doctor.action", this::register);
		handlers.put("doctor!getDoctorApproveFlag.action", this::approveFlag);
		handlers.put("doctor!getDoctorInfo.action", this::doctorInfo);
		handlers.put("doctor!getBskDoctorInfoList.action", this::doctorInfo);
		handlers.put("doctor!uploadDoctorApproveInfo.action", this::uploadApproveInfo);
		handlers.put("doctor!getHospitalByAddress.action", this::hospitals);
		handlers.put("su_checkSoftwareUpdate.do", this::checkUpdate);
		handlers.put("pictureConsulting!getFreeQuestionsCount.action", this::freeQuestionsCount);
		Tasks.register(this);
		Patients.register(this);
		Clinic.register(this);
		Wallet.register(this);
		Notices.register(this);
		Cards.register(this);
		Communities.register(this);
		Community.register(this);
		byte[] apk = new byte[64 * 1024];
		new Random(2016).nextBytes(apk);
		files.put("doctor.apk", apk);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		files.put("splash.png", png.toByteArray());
	}

	/** 启动(port 0 = 任一空闲端口)，只绑定 127.0.0.1 */
	public static StubServer start(int port) throws IOException {
		StubServer s = new StubServer();
		s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		s.server.createContext("/", s::serve);
		s.pool = Executors.newCachedThreadPool();
		s.server.setExecutor(s.pool);
		s.server.start();
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdown();
	}

	/** 测试用：发给该手机号的最近验证码 */
	public synchronized String codeFor(String phone) {
		return codes.get(phone);
	}

	/** 测试用：该手机号的医生(可修改的视图)，没有时 null */
	public synchronized Map<String, JsonElement> doctor(String phone) {
		JsonObject d = find("phone", phone);
		return d == null ? null : d.asMap();
	}

	/** 测试用：某一区的状态(如 "posts")，可修改 */
	public synchronized JsonObject state(String key) {
		return state.getAsJsonObject(key);
	}

	/** 测试用：医院列表，可修改 */
	public synchronized JsonArray hospitals() {
		return state.getAsJsonArray("hospitals");
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(Integer.parseInt(args[0])).baseUrl());
	}

	// ---------------- 调用 ----------------

	/** 登录验证码 */
	private JsonObject loginCode(Map<String, String> p) {
		String phone = p.get("bskDoctorInfo.phone");
		return find("phone", phone) == null ? fail("账号不存在，请先注册") : sendCode(phone);
	}

	/** 注册验证码 */
	private JsonObject registerCode(Map<String, String> p) {
		String phone = p.get("bskDoctorInfo.phone");
		return phone == null || find("phone", phone) != null ? fail("该手机号已注册") : sendCode(phone);
	}

	/** 登录：手机号 + 验证码 */
	private JsonObject login(Map<String, String> p) {
		JsonObject d = find("phone", p.get("bskDoctorInfo.phone"));
		if (d == null)
			return fail("账号不存在");
		return codeOk(p) ? ok(info(d)) : fail("验证码错误");
	}

	/** 注册：新医生 approveFlag 1，新的 8 位邀请码 */
	private JsonObject register(Map<String, String> p) {
		String phone = p.get("bskDoctorInfo.phone"), outCode = value(p, "bskDoctorInfo.outCode");
		if (phone == null || find("phone", phone) != null)
			return fail("该手机号已注册");
		if (!codeOk(p))
			return fail("验证码错误");
		if (outCode.length() > 0 && find("askCode", outCode) == null)
			return fail("邀请码不存在");
		String askCode;
		do {
			askCode = String.format("%08d", random.nextInt(100000000));
		} while (find("askCode", askCode) != null);
		JsonObject d = new JsonObject();
		d.addProperty("cid", doctors().size() + 1);
		d.addProperty("phone", phone);
		d.addProperty("askCode", askCode);
		d.addProperty("approveFlag", 1);
		for (String f : FIELDS)
			d.addProperty(f, value(p, "bskDoctorInfo." + f));
		doctors().add(d);
		return ok(info(d));
	}

	/** 重置密码：两次密码一致、验证码正确时保存新密码 */
	private JsonObject resetPassword(Map<String, String> p) {
		JsonObject d = find("phone", p.get("bskDoctorInfo.phone"));
		String password = value(p, "bskDoctorInfo.password");
		if (d == null)
			return fail("账号不存在");
		if (password.isEmpty() || !password.equals(p.get("bskDoctorInfo.rePassword")))
			return fail("两次密码输入不一致");
		if (!codeOk(p))
			return fail("验证码错误");
		d.addProperty("password", password);
		return ok(new JsonObject());
	}

	/** 审核状态 */
	private JsonObject approveFlag(Map<String, String> p) {
		JsonObject d = doctorOf(p);
		return d == null ? fail("账号不存在") : ok(obj("approveFlag", d.get("approveFlag")));
	}

	/** 医生信息(getDoctorInfo / getBskDoctorInfoList) */
	private JsonObject doctorInfo(Map<String, String> p) {
		JsonObject d = doctorOf(p);
		return d == null ? fail("账号不存在") : ok(info(d));
	}

	/** 认证资料：保存送来的字段和 approveFlag(默认 2 审核中；3 只给已通过的医生) */
	private JsonObject uploadApproveInfo(Map<String, String> p) {
		JsonObject d = doctorOf(p);
		if (d == null)
			return fail("账号不存在");
		for (String f : FIELDS)
			if (p.containsKey("bskDoctorInfo." + f))
				d.addProperty(f, f.endsWith("Image") ? saveImage(d, f, p.get("bskDoctorInfo." + f)) : p.get("bskDoctorInfo." + f));
		String flag = value(p, "bskDoctorInfo.approveFlag", "2");
		if (flag.equals("3") && d.get("approveFlag").getAsInt() != 3)
			flag = "2";
		d.addProperty("approveFlag", Integer.parseInt(flag));
		return ok(new JsonObject());
	}

	/** 上传的图片(Base64)存为可下载的文件，返回它相对服务器根的路径(界面拼在 http://主机:8082/ 后面) */
	private String saveImage(JsonObject d, String field, String base64) {
		String name = "doctor" + d.get("cid").getAsString() + "-" + field + "-" + files.size() + ".png";
		files.put(name, Base64.getDecoder().decode(base64));
		return "download/" + name;
	}

	/** 按地区(如 "广东省,深圳市" 或 "广东省深圳市")和关键字找医院，每页 10 条，pageNum 从 0 开始 */
	private JsonObject hospitals(Map<String, String> p) {
		String query = value(p, "bskDoctorInfo.hospitalQuery");
		JsonArray hits = new JsonArray();
		for (JsonElement e : state.getAsJsonArray("hospitals")) {
			String name = e.getAsJsonObject().get("name").getAsString();
			String address = e.getAsJsonObject().get("address").getAsString().replace(",", "");
			boolean in = name.contains(query);
			for (String part : value(p, "bskDoctorInfo.address").split("[,\\s]+"))
				in &= address.contains(part);
			if (in)
				hits.add(e);
		}
		int from = Integer.parseInt(value(p, "bskDoctorInfo.pageNum", "0")) * 10;
		JsonArray results = new JsonArray();
		for (int i = from; i < hits.size() && i < from + 10; i++)
			results.add(hits.get(i));
		JsonObject data = obj("results", results);
		data.addProperty("total", hits.size());
		JsonObject o = ok(data); // 医院选择页读整个回答：results、total 也放在顶层
		o.add("results", results);
		o.addProperty("total", hits.size());
		return o;
	}

	/** 版本更新：apk 和闪屏图由本服务器提供 */
	private JsonObject checkUpdate(Map<String, String> p) {
		JsonObject v = state.getAsJsonObject("version").deepCopy();
		v.addProperty("url", baseUrl() + "/download/doctor.apk");
		v.addProperty("imgUrl", baseUrl() + "/download/" + v.get("img").getAsString());
		return ok(v);
	}

	/** 可抢的问题数 */
	private JsonObject freeQuestionsCount(Map<String, String> p) {
		int n = 0;
		for (JsonElement q : state.getAsJsonArray("questions"))
			if (!q.getAsJsonObject().has("grabbedBy"))
				n++;
		return ok(obj("freeCount", n));
	}

	// ---------------- 状态 ----------------

	JsonArray doctors() {
		return state.getAsJsonArray("doctors");
	}

	/** 按某字段找医生 */
	JsonObject find(String key, String value) {
		return find(doctors(), key, value);
	}

	/** 记录里该字段为 value 的第一条，没有时 null */
	static JsonObject find(JsonArray records, String key, String value) {
		for (JsonElement e : records)
			if (e.getAsJsonObject().get(key).getAsString().equals(value))
				return e.getAsJsonObject();
		return null;
	}

	/** 请求所指的医生：id(bskDoctorInfo.id、docId、doctorId、某Info.doctorId) 或手机号(bskDoctorInfo.phone/mobile) */
	JsonObject doctorOf(Map<String, String> p) {
		for (String k : new String[] { "bskDoctorInfo.id", "docId", "doctorId", "serviceTimeInfo.doctorId",
				"appraiseInfo.doctorId", "feedbackInfo.doctorId" })
			if (p.get(k) != null)
				return find("cid", p.get(k));
		String phone = p.get("bskDoctorInfo.phone");
		return find("phone", phone != null ? phone : p.get("mobile"));
	}

	/** 医生记录 + 各界面读的别名(id, ask_code) */
	private static JsonObject info(JsonObject d) {
		JsonObject o = d.deepCopy();
		o.add("id", d.get("cid"));
		o.add("ask_code", d.get("askCode"));
		return o;
	}

	private JsonObject sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		JsonObject data = obj("verify_code", code);
		data.addProperty("phone", phone);
		return ok(data);
	}

	private boolean codeOk(Map<String, String> p) {
		String code = codes.get(p.get("bskDoctorInfo.phone"));
		return code != null && code.equals(p.get("bskDoctorInfo.checkCode"));
	}

	// ---------------- 回答 ----------------

	static String value(Map<String, String> p, String key) {
		return value(p, key, "");
	}

	static String value(Map<String, String> p, String key, String empty) {
		String v = p.get(key);
		return v == null || v.isEmpty() ? empty : v;
	}

	static JsonObject obj(String key, Object value) {
		JsonObject o = new JsonObject();
		o.add(key, GSON.toJsonTree(value));
		return o;
	}

	/** {"code":1,"msg":"成功","data":data} */
	static JsonObject ok(JsonElement data) {
		JsonObject o = obj("code", 1);
		o.addProperty("msg", "成功");
		o.add("data", data);
		return o;
	}

	/** 第 numKey 页(从 1 起，每页 sizeKey 条，默认 10) */
	static JsonObject page(Iterable<? extends JsonElement> all, Map<String, String> p, String numKey, String sizeKey) {
		int size = Integer.parseInt(value(p, sizeKey, "10"));
		int from = (Integer.parseInt(value(p, numKey, "1")) - 1) * size, i = 0;
		JsonArray rows = new JsonArray();
		for (JsonElement e : all)
			if (i++ >= from && rows.size() < size)
				rows.add(e);
		return ok(rows);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static JsonObject fail(String msg) {
		JsonObject o = obj("code", 0);
		o.addProperty("msg", msg);
		o.addProperty("data", "");
		return o;
	}

	// ---------------- HTTP ----------------

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
			Handler h = handlers.get(name);
			if (path.startsWith("/download/") && files.containsKey(name)) {
				sendFile(ex, name, files.get(name));
			} else if (h == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				Map<String, String> p = new HashMap<String, String>();
				parse(ex.getRequestURI().getRawQuery(), p);
				parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
				JsonObject answer;
				synchronized (this) {
					answer = h.answer(p);
				}
				byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** 参数 a=1&b=2，也按 '?' 分开(app 的 URL 已带 ?mobileType=android) */
	private static void parse(String s, Map<String, String> p) {
		if (s == null)
			return;
		for (String pair : s.split("[?&]")) {
			int i = pair.indexOf('=');
			if (i > 0)
				p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** 文件下载，支持 Range: bytes=N- / bytes=N-M (206 + Content-Range) */
	private static void sendFile(HttpExchange ex, String name, byte[] bytes) throws IOException {
		int from = 0, to = bytes.length - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null) {
			String[] r = range.replace("bytes=", "").trim().split("-", -1);
			from = Integer.parseInt(r[0].trim());
			if (r.length > 1 && !r[1].trim().isEmpty())
				to = Math.min(to, Integer.parseInt(r[1].trim()));
			if (from > to) {
				ex.sendResponseHeaders(416, -1);
				return;
			}
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
		ex.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
		ex.getResponseBody().write(bytes, from, to - from + 1);
	}
}
