/*
 * Stand-in for the app's server at https://api.course.example/, which cannot be had: a small working
 * replacement on the JDK's com.sun.net.httpserver, over TLS with a key of its own for that name that
 * keytool makes once (KEY_STORE, which serves as the app's trust store too). It keeps its data in
 * memory, starting from seed.txt beside this file, and answers every URL the app's controls call
 * with the form parameters they send and the JSON fields they read. The app reaches it through the
 * JVM's proxy setting -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT: the port answers a proxy's
 * CONNECT and passes the TLS bytes on to the server; the README gives the command.
 */
package com.example.course.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ApiServer {
	public static final String SEED = "stubs/com/example/course/api/seed.txt";
	public static final String KEY_STORE = "target/api.course.example.p12";
	public static final String KEY_STORE_PASSWORD = "stand-in";

	private final HttpsServer http;
	private final ServerSocket proxy;
	private final List<Map<String, Object>> schools = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> departments = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> calendars = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> timetables = new ArrayList<Map<String, Object>>();
	/** Accounts and their user information, by id. */
	private final Map<Long, Map<String, Object>> users = new LinkedHashMap<Long, Map<String, Object>>();
	/** Uploaded courses, by server id (sid). */
	private final Map<Long, Map<String, Object>> schedules = new LinkedHashMap<Long, Map<String, Object>>();
	/** Shared courses (the pool), by sid. */
	private final Map<Long, Map<String, Object>> pool = new LinkedHashMap<Long, Map<String, Object>>();
	public final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private long nextId = 1000;

	public ApiServer(int port, String seedFile) throws IOException {
		ZoneId zone = ZoneId.systemDefault();
		for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
			String[] fields = line.split("\\|");
			if (fields[0].equals("school")) {
				schools.add(record("school_id", Long.valueOf(fields[1]), "school_name", fields[2]));
			} else if (fields[0].equals("department")) {
				departments.add(record("school_id", Long.valueOf(fields[1]), "department_id", Long.valueOf(fields[2]), "department_name", fields[3]));
			} else if (fields[0].equals("calendar")) {
				// a term runs in whole weeks, from local midnight of a Monday to that of its last Sunday
				LocalDate monday = LocalDate.now(zone).plusDays(Long.parseLong(fields[4])).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
				calendars.add(record("id", Long.valueOf(fields[2]), "school_id", Long.valueOf(fields[1]), "date_start", monday.atStartOfDay(zone).toEpochSecond(),
						"date_end", monday.plusWeeks(Long.parseLong(fields[5])).minusDays(1).atStartOfDay(zone).toEpochSecond(), "description", fields[3], "creator_id", 0L,
						"is_public", true, "is_own_by_creator", false, "uuid", "calendar-" + fields[2]));
			} else if (fields[0].equals("timetable")) {
				timetables.add(record("id", Long.valueOf(fields[2]), "school_id", Long.valueOf(fields[1]), "description", fields[3],
						"class_num", fields[4].split(";").length, "time_start", fields[4], "time_end", fields[5]));
			}
		}
		http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		try {
			SSLContext tls = SSLContext.getInstance("TLS");
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(keyStore(), KEY_STORE_PASSWORD.toCharArray());
			tls.init(keys.getKeyManagers(), null, null);
			http.setHttpsConfigurator(new HttpsConfigurator(tls));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		http.createContext("/", this::handle);
		http.start();
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::tunnel);
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() {
		try {
			proxy.close();
		} catch (IOException e) {
		}
		http.stop(0);
	}

	/** The stand-in's key for api.course.example, made by keytool the first time (an argument list, no shell). */
	private static KeyStore keyStore() throws IOException, GeneralSecurityException {
		if (!Files.exists(Paths.get(KEY_STORE))) {
			Files.createDirectories(Paths.get(KEY_STORE).getParent());
			Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=api.course.example", "-ext", "SAN=dns:api.course.example", "-storetype", "PKCS12",
					"-keystore", KEY_STORE, "-storepass", KEY_STORE_PASSWORD).inheritIO().start();
			try {
				keytool.waitFor();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get(KEY_STORE))) {
			store.load(in, KEY_STORE_PASSWORD.toCharArray());
		}
		return store;
	}

	/** A TLS context that trusts the stand-in's key, for a client in this JVM (the tests). */
	public static SSLContext trustingContext() throws IOException, GeneralSecurityException {
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keyStore());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, trust.getTrustManagers(), null);
		return tls;
	}

	/** The proxy's side of the port: a CONNECT is answered and its connection joined to the TLS server. */
	private void tunnel() {
		while (!proxy.isClosed()) {
			try {
				Socket client = proxy.accept();
				InputStream in = client.getInputStream();
				StringBuilder head = new StringBuilder();
				// the request's head, up to the blank line; the client sends no TLS bytes before the answer
				while (head.indexOf("\r\n\r\n") < 0) {
					int c = in.read();
					if (c < 0) {
						break;
					}
					head.append((char) c);
				}
				if (!head.toString().startsWith("CONNECT ")) {
					client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					client.close();
					continue;
				}
				Socket server = new Socket("127.0.0.1", http.getAddress().getPort());
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				pipe(client, server);
				pipe(server, client);
			} catch (IOException e) { // the port closed, or one connection failed
			}
		}
	}

	private static void pipe(Socket from, Socket to) {
		Thread thread = new Thread(() -> {
			try {
				from.getInputStream().transferTo(to.getOutputStream());
			} catch (IOException e) {
			}
			try {
				from.close();
				to.close();
			} catch (IOException e) {
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
		System.out.println("api.course.example stand-in on port " + server.port()
				+ "; start the app with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
				+ " -Djavax.net.ssl.trustStore=" + KEY_STORE + " -Djavax.net.ssl.trustStorePassword=" + KEY_STORE_PASSWORD);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Object answer;
		try {
			answer = answer(path.substring(path.lastIndexOf('/') + 1).replace(".do", ""), form(exchange.getRequestBody()));
		} catch (RuntimeException e) { // a missing or malformed parameter
			answer = e;
		}
		byte[] body = (answer instanceof RuntimeException ? "bad request: " + answer : json(answer)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : answer instanceof RuntimeException ? 400 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private synchronized Object answer(String call, Map<String, String> params) {
		switch (call) {
		case "query_school_by_name":
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> school : schools) {
				if (((String) school.get("school_name")).toLowerCase().contains(params.get("name").toLowerCase())) {
					found.add(school);
				}
			}
			return list(found);
		case "query_department_by_school":
			return list(ofSchool(departments, params, 0));
		case "query_school_calendar_by_school_from_now":
			return list(ofSchool(calendars, params, System.currentTimeMillis() / 1000));
		case "query_school_timetable_by_school":
			return list(ofSchool(timetables, params, 0));
		case "upload_user_information": {
			long id = number(params, "id");
			if (id == 0) {
				id = newUser(null);
			}
			Map<String, Object> user = users.get(id);
			if (user == null) {
				return state("not found");
			}
			for (String key : new String[] {"renren_uid", "school_id", "department_id", "enroll_year", "user_type"}) {
				user.put(key, number(params, key));
			}
			return state("ok", "id", id);
		}
		case "query_user_information_by_renren_uid":
			for (Map<String, Object> user : users.values()) {
				if (user.get("renren_uid").equals(number(params, "renren_uid"))) {
					return state("ok", "id", user.get("id"), "renren_uid", user.get("renren_uid"), "school_id", user.get("school_id"),
							"school_name", name(schools, "school_id", user.get("school_id"), "school_name"),
							"department_id", user.get("department_id"),
							"department_name", name(departments, "department_id", user.get("department_id"), "department_name"),
							"enroll_year", user.get("enroll_year"), "user_type", user.get("user_type"));
				}
			}
			return state("not found");
		case "insert_feedback":
			feedback.add(params);
			return state("ok");
		case "auto_register": {
			long id = newUser("user" + nextId);
			return state("ok", "user_id", id, "user_name", users.get(id).get("user_name"));
		}
		case "modify_account": {
			Map<String, Object> user = users.get(number(params, "user_id"));
			if (user == null) {
				return state("not found");
			}
			if (!params.get("old_password").equals(user.get("password"))) {
				return state("wrong password");
			}
			for (Map<String, Object> other : users.values()) {
				if (other != user && params.get("user_name").equals(other.get("user_name"))) {
					return state("exist");
				}
			}
			user.put("user_name", params.get("user_name"));
			user.put("password", params.get("new_password"));
			return state("ok");
		}
		case "upload_schedule": {
			long sid = nextId++;
			for (Map<String, Object> schedule : schedules.values()) {
				if (!params.get("uuid").isEmpty() && params.get("uuid").equals(schedule.get("uuid"))) {
					sid = (Long) schedule.get("sid"); // an upload of a known course updates it
				}
			}
			Map<String, Object> schedule = new LinkedHashMap<String, Object>();
			schedule.put("sid", sid);
			for (Map.Entry<String, String> field : params.entrySet()) {
				String value = field.getValue();
				schedule.put(field.getKey(), value.matches("-?(0|[1-9][0-9]{0,17})") ? (Object) Long.valueOf(value)
						: value.equals("true") || value.equals("false") ? (Object) Boolean.valueOf(value) : value);
			}
			schedules.put(sid, schedule);
			return state("ok", "sid", sid);
		}
		case "query_schedule": {
			Map<String, Object> schedule = schedules.get(number(params, "sid"));
			if (schedule == null) {
				return state("not found");
			}
			Map<String, Object> answer = state("ok");
			answer.putAll(schedule);
			return answer;
		}
		case "share_schedule_with_nickname":
		case "share_schedule_anonymously": {
			long sid = number(params, "sid");
			if (!schedules.containsKey(sid)) {
				return state("not found");
			}
			if (pool.containsKey(sid)) {
				return state("duplicate");
			}
			pool.put(sid, record("nickname", params.get("nickname"), "add_count", 0L));
			return state("ok");
		}
		case "add_schedule":
		case "remove_grade_from_pool": {
			Map<String, Object> shared = pool.get(number(params, "sid"));
			if (shared == null) {
				return state("not found");
			}
			long count = (Long) shared.get("add_count") + (call.equals("add_schedule") ? 1 : -1);
			shared.put("add_count", count);
			if (count <= 0 && call.equals("remove_grade_from_pool")) {
				pool.remove(number(params, "sid")); // the last one who had it removed it
			}
			return state("ok");
		}
		case "query_schedule_pool": {
			List<Map<String, Object>> shared = new ArrayList<Map<String, Object>>();
			for (Map.Entry<Long, Map<String, Object>> entry : pool.entrySet()) {
				Map<String, Object> schedule = schedules.get(entry.getKey());
				if (schedule.get("school_calendar_id").equals(number(params, "school_calendar_id"))) {
					Map<String, Object> item = record("sid", entry.getKey(), "teacher_name", schedule.get("teacher_name"),
							"shortname", schedule.get("shortname"), "week_start", schedule.get("week_start"),
							"week_end", schedule.get("week_end"), "is_public", schedule.get("is_public"));
					item.putAll(entry.getValue());
					shared.add(item);
				}
			}
			return list(shared);
		}
		default:
			return null;
		}
	}

	private long newUser(String name) {
		long id = nextId++;
		users.put(id, record("id", id, "user_name", name, "password", name, "renren_uid", 0L, "school_id", 0L,
				"department_id", 0L, "enroll_year", 0L, "user_type", 0L));
		return id;
	}

	/** The records of the school asked for (and, with a time, only those not ended by then). */
	private static List<Map<String, Object>> ofSchool(List<Map<String, Object>> records, Map<String, String> params, long endsAfter) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> item : records) {
			if (item.get("school_id").equals(number(params, "school_id")) && (endsAfter == 0 || (Long) item.get("date_end") >= endsAfter)) {
				found.add(item);
			}
		}
		return found;
	}

	private static Object name(List<Map<String, Object>> records, String idKey, Object id, String nameKey) {
		for (Map<String, Object> item : records) {
			if (item.get(idKey).equals(id)) {
				return item.get(nameKey);
			}
		}
		return "";
	}

	private static Long number(Map<String, String> params, String key) {
		return Long.valueOf(params.get(key));
	}

	private static Map<String, Object> record(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static Map<String, Object> state(String state, Object... fields) {
		Map<String, Object> map = record(fields);
		map.put("state", state);
		return map;
	}

	/** A list answer: element 0 holds the state ("not found" when empty), the items follow. */
	private static List<Object> list(List<Map<String, Object>> items) {
		List<Object> list = new ArrayList<Object>();
		list.add(state(items.isEmpty() ? "not found" : "ok"));
		list.addAll(items);
		return list;
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static String json(Object value) {
		StringBuilder out = new StringBuilder();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() == 0 ? "{" : ",").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
			}
			return out.length() == 0 ? "{}" : out.append('}').toString();
		}
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				out.append(out.length() == 0 ? "[" : ",").append(json(item));
			}
			return out.length() == 0 ? "[]" : out.append(']').toString();
		}
		if (value instanceof Number || value instanceof Boolean) {
			return String.valueOf(value);
		}
		for (char c : String.valueOf(value).toCharArray()) {
			out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return "\"" + out + "\"";
	}
}
