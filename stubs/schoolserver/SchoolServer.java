package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Replacement for the school's HTTP server, which can't be had here: a small working server on
 * 127.0.0.1 that answers the app's requests by path, whatever host they name (the app reaches it
 * through the JVM's http.proxyHost and http.proxyPort). It keeps accounts, the codes it has sent
 * and messages, starting from school.json beside it, and serves the lesson, APK and avatar files.
 * Sending an SMS is a device here: it prints "SMS to <tel>: <text>" and keeps the text.
 */
public class SchoolServer {
	/** The service number that the code messages come from. */
	public static final String SMS_SENDER = "106900001234";
	private static final int BYTES_PER_SECOND = 2 * 1024 * 1024;

	public int versionCode;
	public final List<JSONObject> accounts = new ArrayList<JSONObject>();
	public final List<JSONObject> classMessages = new ArrayList<JSONObject>();
	public final List<JSONObject> notices = new ArrayList<JSONObject>();
	/** Served files by path: their sizes in bytes. */
	public final Map<String, Integer> files = new HashMap<String, Integer>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> lastSms = new HashMap<String, String>();
	private final JSONObject data;
	private final Random random = new Random();
	private HttpServer server;

	public SchoolServer(int versionCode) throws IOException, JSONException {
		this.versionCode = versionCode;
		InputStream in = SchoolServer.class.getResourceAsStream("school.json");
		data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();
		addAll(accounts, data.getJSONArray("accounts"));
		addAll(classMessages, data.getJSONArray("class_messages"));
		addAll(notices, data.getJSONArray("notices"));
		JSONObject apk = data.getJSONObject("apk");
		files.put(apk.getString("path"), apk.getInt("bytes"));
		JSONArray lessons = data.getJSONArray("lessons");
		for (int i = 0; i < lessons.length(); i++) {
			JSONObject lesson = lessons.getJSONObject(i);
			if (lesson.getInt("bytes") > 0) {
				files.put(lesson.getString("path"), lesson.getInt("bytes"));
			}
		}
	}

	private static void addAll(List<JSONObject> list, JSONArray array) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
	}

	/** Starts listening on 127.0.0.1 at the port (0 for any free one); returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				exchange.close();
			}
		});
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The text of the last SMS sent to the phone, or null. */
	public synchronized String lastSms(String tel) {
		return lastSms.get(tel);
	}

	private void handle(HttpExchange exchange) throws IOException, JSONException {
		String path = exchange.getRequestURI().getPath();
		String host = exchange.getRequestHeaders().getFirst("Host");
		Map<String, String> form = parseForm(exchange.getRequestBody());
		String name = path.substring(path.lastIndexOf('/') + 1);
		JSONObject answer;
		synchronized (this) {
			switch (name) {
			case "data.php":
				sendJson(exchange, version(host));
				return;
			case "class.php":
				answer = personCenter(form.get("uid"), host);
				break;
			case "doReg.php":
				answer = sendRegisterCode(form.get("tel"));
				break;
			case "log_reg.php":
				answer = "reg".equals(form.get("parm")) ? register(form.get("mobile"), form.get("pw"))
						: login(form.get("tel"), form.get("pw"));
				break;
			case "sendCap.php":
				answer = "send".equals(form.get("type")) ? sendResetCode(form.get("tel"))
						: resetPassword(form.get("tel"), form.get("pwd"), form.get("capa"));
				break;
			case "messNum.php":
				answer = messages(form.get("ctype"));
				break;
			case "avatar.php":
				send(exchange, 200, "image/png", avatar());
				return;
			default:
				answer = null;
			}
		}
		if (answer != null) {
			sendJson(exchange, answer);
		} else if (files.containsKey(path)) {
			sendFile(exchange, files.get(path));
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONArray version(String host) throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray lessons = data.getJSONArray("lessons");
		for (int i = 0; i < lessons.length(); i++) {
			JSONObject lesson = lessons.getJSONObject(i);
			String path = lesson.getString("path");
			list.put(new JSONObject().put("lesson_id", lesson.getString("lesson_id"))
					.put("title", lesson.getString("title")).put("view", lesson.getString("view"))
					.put("video_type", lesson.getString("video_type"))
					.put("url", path.isEmpty() ? "" : "http://" + host + path));
		}
		String apkUrl = "http://" + host + data.getJSONObject("apk").getString("path");
		return new JSONArray().put(new JSONObject().put("version_code", String.valueOf(versionCode)))
				.put(new JSONObject().put("version_info", data.getString("version_info")))
				.put(new JSONObject().put("version_url", apkUrl).put("list", list))
				.put(new JSONObject());
	}

	private JSONObject account(String key, String value) throws JSONException {
		for (JSONObject account : accounts) {
			if (account.getString(key).equals(value)) {
				return account;
			}
		}
		return null;
	}

	private JSONObject personCenter(String uid, String host) throws JSONException {
		JSONObject account = account("uid", String.valueOf(uid));
		if (account == null) {
			return new JSONObject().put("data", "");
		}
		String img = "<img src=\"http://" + host + "/uc/avatar.php?uid=" + uid + "&size=middle\" />";
		return new JSONObject().put("data", new JSONObject().put("username", account.getString("tel"))
				.put("group", account.getString("group")).put("zd", "0").put("zy", "0").put("img", img));
	}

	private void sendSms(String tel, String text) {
		lastSms.put(tel, text);
		System.out.println("SMS to " + tel + ": " + text);
	}

	private String newCode(String tel) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(tel, code);
		return code;
	}

	private JSONObject sendRegisterCode(String tel) throws JSONException {
		if (account("tel", String.valueOf(tel)) != null) {
			return new JSONObject().put("msg", "is tel");
		}
		sendSms(tel, newCode(tel) + "是您的注册验证码,请勿告诉他人。");
		return new JSONObject().put("msg", "success");
	}

	private JSONObject register(String tel, String code) throws JSONException {
		if (account("tel", String.valueOf(tel)) != null) {
			return new JSONObject().put("is_success", "n").put("message", "手机已经注册");
		}
		if (code == null || !code.equals(codes.get(tel))) {
			return new JSONObject().put("is_success", "n").put("message", "验证码错误");
		}
		codes.remove(tel);
		accounts.add(new JSONObject().put("uid", String.valueOf(1001 + accounts.size())).put("tel", tel)
				.put("password", code).put("payfor", "0").put("groupid", "20").put("group", "注册学员"));
		return new JSONObject().put("is_success", "y").put("message", "注册成功");
	}

	private JSONObject login(String tel, String password) throws JSONException {
		JSONObject account = account("tel", String.valueOf(tel));
		if (account == null || !account.getString("password").equals(password)) {
			return new JSONObject().put("is_success", "n").put("message", "帐号或密码错误");
		}
		return new JSONObject().put("is_success", "y").put("uid", account.getString("uid"))
				.put("payfor", account.getString("payfor")).put("groupid", account.getString("groupid"));
	}

	private JSONObject sendResetCode(String tel) throws JSONException {
		if (account("tel", String.valueOf(tel)) == null) {
			return new JSONObject().put("is_success", "n");
		}
		sendSms(tel, "您正在重置密码,验证码为" + newCode(tel));
		return new JSONObject().put("is_success", "y");
	}

	private JSONObject resetPassword(String tel, String password, String code) throws JSONException {
		JSONObject account = account("tel", String.valueOf(tel));
		if (account == null || code == null || !code.equals(codes.get(tel))) {
			return new JSONObject().put("is_update", "n").put("message", "验证码错误");
		}
		codes.remove(tel);
		account.put("password", password);
		return new JSONObject().put("is_update", "y");
	}

	private JSONObject messages(String ctype) throws JSONException {
		if ("notice".equals(ctype)) {
			JSONArray list = new JSONArray();
			for (JSONObject notice : notices) {
				list.put(notice);
			}
			return new JSONObject().put("data_arr4", list);
		}
		if ("check_new".equals(ctype)) {
			JSONArray ids = new JSONArray();
			for (JSONObject message : classMessages) {
				ids.put(new JSONObject().put("id", message.getString("id")));
			}
			for (JSONObject notice : notices) {
				ids.put(new JSONObject().put("id", notice.getString("id")));
			}
			return new JSONObject().put("data_arr5", ids);
		}
		JSONObject list = new JSONObject().put("shu", String.valueOf(classMessages.size()))
				.put("nums", String.valueOf(notices.size()));
		list.put("data_arr1", classMessages.isEmpty() ? "" : latest(classMessages));
		list.put("data_arr2", notices.isEmpty() ? "" : latest(notices));
		return list;
	}

	private static JSONObject latest(List<JSONObject> messages) throws JSONException {
		JSONObject latest = messages.get(0);
		for (JSONObject message : messages) {
			if (message.getString("retime").compareTo(latest.getString("retime")) > 0) {
				latest = message;
			}
		}
		return new JSONObject().put("retime", latest.getString("retime")).put("content", latest.getString("content"));
	}

	private static byte[] avatar() throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, 0xF4511E);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The file's bytes from the requested range on, at a steady pace so that progress shows. */
	private static void sendFile(HttpExchange exchange, int size) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = 0;
		if (range != null && range.matches("bytes=\\d+-")) {
			from = Integer.parseInt(range.substring(6, range.length() - 1));
		}
		if (from > 0) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(from > 0 ? 206 : 200, size - from);
		OutputStream out = exchange.getResponseBody();
		byte[] chunk = new byte[BYTES_PER_SECOND / 20];
		for (int position = from; position < size;) {
			int n = Math.min(chunk.length, size - position);
			for (int i = 0; i < n; i++) {
				chunk[i] = (byte) ((position + i) * 31);
			}
			out.write(chunk, 0, n);
			out.flush();
			position += n;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
	}

	private static void sendJson(HttpExchange exchange, Object json) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
	}

	private static Map<String, String> parseForm(InputStream body) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq).trim(), URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim());
			}
		}
		return form;
	}

	/** Runs on its own: java schoolserver.SchoolServer [port [versionCode]]. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int versionCode = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		port = new SchoolServer(versionCode).start(port);
		System.out.println("School server replacement on 127.0.0.1:" + port
				+ "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port
				+ "; code messages come from " + SMS_SENDER);
	}
}
