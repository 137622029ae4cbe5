// Stand-in for the portal server (api.campus-portal.example, api.exam-guide.example) and the image hosts (cdn.example, static.*.example ...) the app calls.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The portal server the app calls, on 127.0.0.1, reached through the JVM proxy
 * setting, so requests arrive with absolute URIs. HTTPS requests come through the same setting as a
 * CONNECT tunnel to a TLS server with a certificate for the API host, which this JVM is set to trust;
 * the requests that carry a password (login, register, password reset and change) fail over plain
 * HTTP. Answers are computed from the request, the seed
 * (seed.json beside this class) and the server's state: users, SMS codes, orders, applications.
 * The sign is not checked.
 */
public final class PortalServer {

    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final String IMAGES = "http://cdn.example/";
    private static final byte[] PNG = png(8, 8, 0x4C, 0xAF, 0x50);
    private static final int FAILED = 103, PHONE_TAKEN = 201, WRONG_PASSWORD = 203, WRONG_CODE = 204,
            EXPIRED_CODE = 205, MISSING = 999;
    private static final String TLS_ONLY = "user/(login|reguser|resetpwd|changpwd)";

    private interface Row {
        JSONObject of(JSONObject source) throws JSONException;
    }

    private final Object lock = new Object();
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnel;
    private static SSLContext ssl;
    private final ExecutorService executor;
    private final Random random = new Random();

    // seed data, read-only
    private final JSONObject seed;
    private final String[] flagOrder;
    private final Map<String, String> provinceNames = new LinkedHashMap<String, String>();
    private final List<JSONObject> colleges, universities, articles;
    private final Map<String, JSONObject> majorsById = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> majorsByCode = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> majorTypes = new HashMap<String, JSONObject>();

    // state
    private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String[]> codes = new HashMap<String, String[]>(); // phone|type -> {code, issued ms}
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    private final List<JSONObject> applications = new ArrayList<JSONObject>();
    private long nextUserId = 1001;

    private PortalServer(JSONObject seed) throws JSONException, IOException {
        this.seed = seed;
        JSONArray order = seed.getJSONArray("flag_order");
        flagOrder = new String[order.length()];
        for (int i = 0; i < flagOrder.length; i++) {
            flagOrder[i] = order.getString(i);
        }
        for (JSONObject p : list(seed.getJSONArray("provinces"))) {
            provinceNames.put(p.getString("id"), p.getString("name"));
        }
        colleges = sorted(list(seed.getJSONArray("colleges")), "rank", 1);
        universities = sorted(list(seed.getJSONArray("universities")), "world_rank", 1);
        articles = sorted(list(seed.getJSONArray("articles")), "aid", -1); // newest (highest aid) first
        for (JSONObject first : list(seed.getJSONArray("major_tree"))) {
            for (JSONObject type : list(first.getJSONArray("types"))) {
                majorTypes.put(type.getString("id"), type);
                for (JSONObject m : list(type.getJSONArray("majors"))) {
                    majorsById.put(m.getString("major_id"), m);
                    majorsByCode.put(m.getString("major_code"), m);
                }
            }
        }
        for (JSONObject u : list(seed.getJSONArray("users"))) {
            users.put(u.getString("user_id"), new JSONObject(u.toString()));
            nextUserId = Math.max(nextUserId, number(u.getString("user_id")) + 1);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        tls.setExecutor(executor);
        tls.createContext("/", this::serve);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** A key and certificate for the API host, made once by the JDK's keytool; trusted by this JVM's HTTPS. */
    private static synchronized SSLContext ssl() throws IOException {
        if (ssl != null) {
            return ssl;
        }
        char[] pass = "portal".toCharArray();
        File store = new File(System.getProperty("java.io.tmpdir"), "portal-" + System.nanoTime() + ".p12");
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "portal",
                "-alias", "portal", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=api.campus-portal.example", "-ext", "SAN=dns:api.campus-portal.example,dns:api.exam-guide.example")
                .redirectErrorStream(true).start();
        try {
            readAll(keytool.getInputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, pass);
            }
            KeyManagerFactory km = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            km.init(keys, pass);
            TrustManagerFactory tm = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tm.init(keys);
            SSLContext context = SSLContext.getInstance("TLS"); // Conscrypt under Robolectric, as on the phone
            context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return ssl = context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("no TLS for the stand-in: " + e, e);
        }
    }

    /** Answers each CONNECT of the proxy setting and pipes its bytes both ways to the TLS server. */
    private void acceptTunnels() {
        while (true) {
            Socket client;
            try {
                client = tunnel.accept();
            } catch (IOException e) {
                return; // stopped
            }
            executor.execute(() -> {
                try (Socket app = client; Socket target = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
                    InputStream in = app.getInputStream();
                    for (int last = 0; last != 0x0d0a0d0a; ) { // the CONNECT header ends with a blank line
                        int b = in.read();
                        if (b < 0) {
                            return;
                        }
                        last = (last << 8) | b;
                    }
                    app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    executor.execute(() -> pipe(target, app));
                    pipe(app, target);
                } catch (IOException e) {
                    // the app or the server closed the connection
                }
            });
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // closed
        }
    }

    /** A server with fresh state from the seed; points http(s).proxyHost/http(s).proxyPort at it. */
    public static PortalServer start() throws IOException {
        InputStream in = PortalServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not found beside portal.PortalServer");
        }
        PortalServer portal;
        try {
            portal = new PortalServer(new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad seed.json: " + e.getMessage(), e);
        } finally {
            in.close();
        }
        portal.server.start();
        portal.tls.start();
        portal.executor.execute(portal::acceptTunnels);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(portal.tunnel.getLocalPort()));
        return portal;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code "sent" to that phone (of any type), or null. */
    public String lastCode(String phone) {
        synchronized (lock) {
            return lastCodes.get(phone);
        }
    }

    /** Stops the server and clears the proxy properties (when they still point at it). */
    public void stop() {
        String mine = String.valueOf(port());
        server.stop(0);
        tls.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        executor.shutdownNow();
        if (mine.equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            boolean api = path.equals("/index.php") || path.startsWith("/index.php/") || path.startsWith("/pay/");
            String route = path.replaceFirst("^/index\\.php", "").replaceAll("^/+|/+$", "");
            // Any GET or HEAD off the API paths, whatever image url it names, gets the same 8 by 8
            // solid PNG with status 200.
            byte[] body = PNG;
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                Map<String, String> params = new HashMap<String, String>();
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
                parseForm(uri.getRawQuery(), params);
                JSONObject answer;
                synchronized (lock) {
                    try {
                        boolean plain = !(exchange instanceof HttpsExchange) && route.matches(TLS_ONLY);
                        answer = plain ? fail(FAILED) : dispatch(route, params);
                    } catch (JSONException e) {
                        answer = fail(FAILED);
                    }
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else if (api) {
                body = fail(101).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", body == PNG ? "image/png" : "application/json; charset=utf-8");
            if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        } finally {
            exchange.close();
        }
    }

    /** Adds the pairs of an x-www-form-urlencoded string; a key already present is kept. */
    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!pair.isEmpty() && !into.containsKey(key)) {
                into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) throws IOException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) { // a malformed %-escape is kept as sent
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("status", "success").put("code", 200).put("data", data);
    }

    private static JSONObject fail(int code) {
        try {
            return new JSONObject().put("status", "fail").put("code", code).put("data", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject dispatch(String route, Map<String, String> p) throws JSONException {
        switch (route) {
            case "user/get_message_code": return sendCode(p);
            case "user/reguser": return register(p);
            case "user/checkphone": return byPhone(arg(p, "phone")) != null ? ok(new JSONObject()) : fail(FAILED);
            case "user/login": return login(p);
            case "user/resetpwd": return resetPassword(p);
            case "user/changpwd": return changePassword(p);
            case "user/get_users": return users.containsKey(arg(p, "user_id"))
                    ? ok(pick(users.get(arg(p, "user_id")), "sex", "middle_school")) : fail(FAILED);
            case "user/get_user_pow": return power(p);
            case "system/search_condition": return searchCondition(arg(p, "type"));
            case "college/lists": return collegeList(p);
            case "s": return collegeSearch(p);
            case "college/getinfo": return collegeInfo(p);
            case "college/get_college_major": return collegeMajors(arg(p, "college_code"));
            case "major/get_types": return majorTypes(arg(p, "pid"));
            case "major/lists": return majorTypes.containsKey(arg(p, "pid")) ? ok(new JSONObject().put("majors",
                    rows(list(majorTypes.get(arg(p, "pid")).getJSONArray("majors")), MAJOR_ROW))) : fail(FAILED);
            case "major/getinfo": return majorInfo(p);
            case "university/lists": return universityList(p);
            case "university/getinfo": return universityInfo(arg(p, "id"));
            case "university/apply": return apply(p);
            case "information/lists": return articleList(p);
            case "information/getinfo": return articleInfo(arg(p, "aid"));
            case "assess/college_source_rank": return scoreRank(p);
            case "assess/college_ssess_list": return assess(p);
            case "s/commodity": return ok(new JSONObject().put("list", copy(seed.getJSONArray("commodities"))));
            case "pay/create_order": return createOrder(p);
            case "pay/true_order": return payOrder(p);
            default: return fail(FAILED);
        }
    }

    private JSONObject sendCode(Map<String, String> p) throws JSONException {
        String phone = arg(p, "phone"), type = arg(p, "type");
        if (phone.isEmpty() || type.isEmpty()) {
            return fail(MISSING);
        }
        // No SMS is sent: the six-digit code is only stored, per phone and type for checking and
        // per phone for lastCode.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, new String[] {code, String.valueOf(System.currentTimeMillis())});
        lastCodes.put(phone, code);
        return ok(new JSONObject());
    }

    /** 0 when code is the live one last issued for (phone, type), else 204 or 205. */
    private int checkCode(String phone, String type, String code) {
        String[] issued = codes.get(phone + "|" + type);
        if (issued == null || !issued[0].equals(code)) {
            return WRONG_CODE;
        }
        return System.currentTimeMillis() - Long.parseLong(issued[1]) > CODE_TTL_MS ? EXPIRED_CODE : 0;
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String phone = arg(p, "phone");
        if (phone.isEmpty() || arg(p, "password").isEmpty() || arg(p, "wenlike").isEmpty()
                || arg(p, "province_id").isEmpty()) {
            return fail(MISSING);
        }
        if (byPhone(phone) != null) {
            return fail(PHONE_TAKEN);
        }
        int bad = checkCode(phone, "1", arg(p, "code"));
        if (bad != 0) {
            return fail(bad);
        }
        codes.remove(phone + "|1");
        String id = String.valueOf(nextUserId++);
        users.put(id, new JSONObject().put("user_id", id).put("phone", phone).put("password", arg(p, "password"))
                .put("province_id", arg(p, "province_id")).put("wenlike", arg(p, "wenlike")).put("sex", "0")
                .put("middle_school", "").put("head_img", IMAGES + "head/default.png"));
        return ok(new JSONObject().put("user_id", id));
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        String name = arg(p, "username");
        JSONObject user = "2".equals(arg(p, "type")) ? users.get(name) : byPhone(name);
        if (user == null) {
            return fail(FAILED);
        }
        if (!user.getString("password").equals(arg(p, "password"))) {
            return fail(WRONG_PASSWORD);
        }
        String wenlike = user.getString("wenlike"), city = provinceNames.get(user.getString("province_id"));
        return ok(pick(user, "user_id", "wenlike", "province_id", "head_img", "sex", "phone", "middle_school")
                .put("wl_name", "1".equals(wenlike) ? "文科" : "5".equals(wenlike) ? "理科" : "")
                .put("city_name", city == null ? "" : city));
    }

    private JSONObject resetPassword(Map<String, String> p) throws JSONException {
        String phone = arg(p, "phone");
        if (phone.isEmpty() || arg(p, "password").isEmpty()) {
            return fail(MISSING);
        }
        JSONObject user = byPhone(phone);
        int bad = user == null ? FAILED : checkCode(phone, "2", arg(p, "code"));
        if (bad != 0) {
            return fail(bad);
        }
        codes.remove(phone + "|2");
        user.put("password", arg(p, "password"));
        return ok(new JSONObject());
    }

    private JSONObject changePassword(Map<String, String> p) throws JSONException {
        if (arg(p, "phone").isEmpty() || arg(p, "newpassword").isEmpty()) {
            return fail(MISSING);
        }
        JSONObject user = byPhone(arg(p, "phone"));
        if (user == null) {
            return fail(FAILED);
        }
        if (!user.getString("password").equals(arg(p, "oldpassword"))) {
            return fail(WRONG_PASSWORD);
        }
        user.put("password", arg(p, "newpassword"));
        return ok(new JSONObject());
    }

    private JSONObject power(Map<String, String> p) throws JSONException {
        String uid = arg(p, "user_id");
        for (JSONObject order : orders.values()) {
            if (order.optBoolean("paid") && !uid.isEmpty() && uid.equals(order.getString("orderUid"))) {
                return ok(new JSONObject().put("user_id", uid).put("type", arg(p, "type")));
            }
        }
        return fail(FAILED);
    }

    private JSONObject byPhone(String phone) throws JSONException {
        for (JSONObject user : users.values()) {
            if (!phone.isEmpty() && user.getString("phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject searchCondition(String type) throws JSONException {
        switch (type) {
            case "1":
                JSONArray cities = new JSONArray();
                for (Map.Entry<String, String> e : provinceNames.entrySet()) {
                    cities.put(new JSONObject().put("id", e.getKey()).put("name", e.getValue()));
                }
                return ok(new JSONObject().put("cities", cities));
            case "2":
                return ok(new JSONObject().put("majors", rows(list(seed.getJSONArray("major_tree")), m -> pick(m, "id", "name"))));
            case "4":
                return ok(new JSONObject().put("countries", copy(seed.getJSONArray("countries"))));
            default:
                return fail(FAILED);
        }
    }

    /** search_condition "a-b-c-d-e": c (not 0) a province id; e a comma list, "1" at i = flag i required. */
    private JSONObject collegeList(Map<String, String> p) throws JSONException {
        String[] parts = arg(p, "search_condition").split("-", 5);
        String province = parts.length > 2 && !parts[2].matches("0|null") ? parts[2] : "";
        String[] marks = parts.length > 4 ? parts[4].split(",") : new String[0];
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject c : colleges) {
            boolean keep = province.isEmpty() || province.equals(c.getString("province_id"));
            for (int i = 0; i < marks.length && i < flagOrder.length; i++) {
                keep &= !marks[i].trim().equals("1") || c.getString("flags").charAt(i) == '1';
            }
            if (keep) {
                matches.add(c);
            }
        }
        return ok(page(matches, arg(p, "pagenum"), arg(p, "pagesize"), this::collegeRow));
    }

    private JSONObject collegeSearch(Map<String, String> p) throws JSONException {
        String wd = arg(p, "wd").trim(), code = arg(p, "code").trim();
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject c : colleges) {
            if (!wd.isEmpty() && c.getString("name").contains(wd) || !code.isEmpty() && code.equals(c.getString("college_code"))) {
                matches.add(c);
            }
        }
        return ok(page(matches, "1", String.valueOf(Math.max(1, matches.size())), this::collegeRow));
    }

    private JSONObject collegeRow(JSONObject c) throws JSONException {
        JSONObject row = pick(c, "college_id", "college_code", "rank", "name", "view_logo");
        for (int f = 0; f < flagOrder.length; f++) {
            row.put("college_" + flagOrder[f], c.getString("flags").charAt(f) == '1' ? "1" : "0");
        }
        return row;
    }

    private JSONObject college(String key, boolean byCodeOrName) throws JSONException {
        for (JSONObject c : colleges) {
            if (byCodeOrName ? !key.isEmpty() && (key.equals(c.getString("college_code")) || key.equals(c.getString("name")))
                    : key.equals(c.getString("college_id"))) {
                return c;
            }
        }
        return null;
    }

    /** The college's score lines as objects; the newest year first. */
    private JSONArray scoreLines(JSONObject college) throws JSONException {
        JSONArray keys = seed.getJSONArray("score_keys");
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (int i = 0; i < college.getJSONArray("scores").length(); i++) {
            JSONArray values = college.getJSONArray("scores").getJSONArray(i);
            JSONObject line = new JSONObject();
            for (int k = 0; k < keys.length(); k++) {
                line.put(keys.getString(k), values.getString(k));
            }
            lines.add(line);
        }
        return new JSONArray(sorted(lines, "nianfen", -1));
    }

    private long newestPjf(JSONObject college) throws JSONException {
        return number(scoreLines(college).getJSONObject(0).getString("pjf"));
    }

    private JSONObject collegeInfo(Map<String, String> p) throws JSONException {
        JSONObject c = college(arg(p, "college_id"), false);
        if (c != null && arg(p, "type").equals("1")) {
            return ok(pick(c, "name", "college_code", "type_name").put("is_collection", 0)
                    .put("view_logo", IMAGES + c.getString("view_logo"))
                    .put("info", new JSONObject().put("content", c.getString("intro"))));
        }
        return c != null && arg(p, "type").equals("6") ? ok(new JSONObject().put("college", scoreLines(c))) : fail(FAILED);
    }

    private JSONObject collegeMajors(String code) throws JSONException {
        JSONObject c = code.isEmpty() ? null : college(code, true);
        if (c == null || !code.equals(c.getString("college_code"))) {
            return fail(FAILED);
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < c.getJSONArray("majors").length(); i++) {
            JSONObject m = majorsByCode.get(c.getJSONArray("majors").getString(i));
            if (m != null) {
                list.put(MAJOR_ROW.of(m));
            }
        }
        return ok(new JSONObject().put("college_major", list));
    }

    private static final Row MAJOR_ROW = m -> pick(m, "major_id", "major_code", "major_name");

    private JSONObject majorTypes(String pid) throws JSONException {
        for (JSONObject first : list(seed.getJSONArray("major_tree"))) {
            if (first.getString("id").equals(pid)) {
                return ok(new JSONObject().put("major_types", rows(list(first.getJSONArray("types")), t -> pick(t, "id", "name"))));
            }
        }
        return fail(FAILED);
    }

    /** type 2: {info, details, domain} of a major id; type 4: colleges offering the major CODE given as major_id. */
    private JSONObject majorInfo(Map<String, String> p) throws JSONException {
        String type = arg(p, "type"), key = arg(p, "major_id");
        if (type.equals("2") && majorsById.containsKey(key)) {
            return ok(pick(majorsById.get(key), "info", "details", "domain"));
        }
        if (!type.equals("4") || !majorsByCode.containsKey(key)) {
            return fail(FAILED);
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : colleges) {
            for (int i = 0; i < c.getJSONArray("majors").length(); i++) {
                if (c.getJSONArray("majors").getString(i).equals(key)) {
                    list.put(pick(c, "college_id", "name"));
                    break;
                }
            }
        }
        return ok(list);
    }

    /** search_condition "a-b-c": a (not 0) a country id; sorted by world rank. */
    private JSONObject universityList(Map<String, String> p) throws JSONException {
        String country = arg(p, "search_condition").split("-")[0];
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject u : universities) {
            if (country.matches("|0|null") || country.equals(u.getString("country_id"))) {
                matches.add(u);
            }
        }
        return ok(page(matches, arg(p, "pagenum"), arg(p, "pagesize"), u -> pick(u, "id", "ch_name", "en_name", "img")));
    }

    private JSONObject universityInfo(String id) throws JSONException {
        for (JSONObject u : universities) {
            if (u.getString("id").equals(id)) {
                JSONObject item = new JSONObject();
                JSONArray sections = u.getJSONArray("sections");
                for (int i = 0; i < sections.length(); i++) {
                    item.put(String.valueOf(i + 1), pick(sections.getJSONObject(i), "name", "info"));
                }
                return ok(pick(u, "ch_name", "en_name", "college_time", "address", "nums", "img", "own_rank",
                        "web", "world_rank").put("item", item));
            }
        }
        return fail(FAILED);
    }

    private JSONObject apply(Map<String, String> p) throws JSONException {
        JSONObject application = new JSONObject();
        for (String k : new String[] {"uid", "name", "address", "wenlike", "college", "myclass", "source", "phone", "yixiang", "qq"}) {
            if (arg(p, k).trim().matches("|null")) {
                return fail(MISSING);
            }
            application.put(k, arg(p, k));
        }
        applications.add(application);
        return ok(new JSONObject());
    }

    private JSONObject articleList(Map<String, String> p) throws JSONException {
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject a : articles) {
            if (a.getString("tid").equals(arg(p, "tid"))) {
                matches.add(a);
            }
        }
        return ok(page(matches, arg(p, "pagenum"), arg(p, "pagesize"), a -> pick(a, "aid", "title", "summary", "from", "img")));
    }

    private JSONObject articleInfo(String aid) throws JSONException {
        for (JSONObject a : articles) {
            if (a.getString("aid").equals(aid)) {
                return ok(pick(a, "title", "content"));
            }
        }
        return fail(FAILED);
    }

    /** At most 10 colleges whose newest average line (pjf) is at or below the score, highest line first. */
    private JSONObject scoreRank(Map<String, String> p) throws JSONException {
        long score = number(arg(p, "source"));
        if (score == Long.MAX_VALUE) {
            return fail(MISSING);
        }
        List<JSONObject> reachable = new ArrayList<JSONObject>();
        for (JSONObject c : colleges) {
            if (newestPjf(c) <= score) {
                reachable.add(new JSONObject().put("pjf", String.valueOf(newestPjf(c))).put("yxdm", c.getString("college_code"))
                        .put("name", c.getString("name")).put("college_id", c.getString("college_id"))
                        .put("rank", c.getString("rank")).put("img", IMAGES + c.getString("view_logo")));
            }
        }
        // stable sort of a rank-ordered list: equal lines stay in rank order
        JSONArray list = new JSONArray();
        for (JSONObject c : sorted(reachable, "pjf", -1)) {
            if (list.length() < 10) {
                c.remove("pjf");
                list.put(c);
            }
        }
        return ok(list);
    }

    /** From the newest score line: over = score - pjf, msg 1..4 (over >= 20, >= 0, >= -20, else), target = pjf + 20. */
    private JSONObject assess(Map<String, String> p) throws JSONException {
        JSONObject c = college(arg(p, "college_code").trim(), true);
        long score = number(arg(p, "source"));
        if (c == null || score == Long.MAX_VALUE) {
            return c == null ? fail(FAILED) : fail(MISSING);
        }
        JSONObject line = scoreLines(c).getJSONObject(0);
        long pjf = number(line.getString("pjf")), over = score - pjf;
        int msg = over >= 20 ? 1 : over >= 0 ? 2 : over >= -20 ? 3 : 4;
        String[] pingyu = {"录取希望很大", "有希望录取", "有一定风险", "录取希望较小"};
        return ok(new JSONObject().put("pici", line.getString("pici")).put("over", (over >= 0 ? "+" : "") + over)
                .put("pingyu", pingyu[msg - 1]).put("msg", String.valueOf(msg)).put("target", String.valueOf(pjf + 20)));
    }

    private JSONObject createOrder(Map<String, String> p) throws JSONException {
        String orderNo = arg(p, "orderNo");
        if (orderNo.isEmpty() || arg(p, "orderUid").isEmpty()) {
            return fail(MISSING);
        }
        if (orders.containsKey(orderNo) && orders.get(orderNo).optBoolean("paid")) {
            return fail(FAILED);
        }
        JSONObject order = new JSONObject().put("paid", false);
        for (String k : new String[] {"orderNo", "orderMonery", "orderCreateTime", "orderNum", "orderStatus",
                "orderPayType", "orderFrom", "orderUid"}) {
            order.put(k, arg(p, k));
        }
        orders.put(orderNo, order);
        return ok(new JSONObject().put("orderNo", orderNo));
    }

    private JSONObject payOrder(Map<String, String> p) throws JSONException {
        JSONObject order = orders.get(arg(p, "orderNo"));
        if (order == null) {
            return fail(FAILED);
        }
        // The order counts as paid on any call naming it, and the trade number and pay time are
        // stored as sent, with no check against a payment service.
        order.put("paid", true).put("orderThreeNo", arg(p, "orderThreeNo")).put("orderPayTime", arg(p, "orderPayTime"));
        return ok(pick(order, "orderNo", "orderUid"));
    }

    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    /** {totalpages, item}: one page (default 1, size 20 when missing, "null" or bad) of the matches. */
    private static JSONObject page(List<JSONObject> matches, String pageNum, String pageSize, Row row) throws JSONException {
        long num = number(pageNum) < 1 || number(pageNum) == Long.MAX_VALUE ? 1 : number(pageNum);
        long size = number(pageSize) < 1 || number(pageSize) == Long.MAX_VALUE ? 20 : number(pageSize);
        JSONArray items = new JSONArray();
        for (long i = (num - 1) * size; i < matches.size() && i < num * size; i++) {
            items.put(row.of(matches.get((int) i)));
        }
        return new JSONObject().put("totalpages", (matches.size() + size - 1) / size).put("item", items);
    }

    private static JSONArray rows(List<JSONObject> sources, Row row) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : sources) {
            out.put(row.of(s));
        }
        return out;
    }

    private static JSONObject pick(JSONObject source, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) {
            out.put(k, source.get(k));
        }
        return out;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    /** Stable sort by a numeric string field (non-numbers last), direction 1 up or -1 down. */
    private static List<JSONObject> sorted(List<JSONObject> items, String key, int direction) {
        items.sort(Comparator.comparingLong(o -> direction * number(o.optString(key))));
        return items;
    }

    /** A decimal number, or Long.MAX_VALUE for anything else. */
    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    private static JSONArray copy(JSONArray a) throws JSONException {
        return new JSONArray(a.toString());
    }

    /** A solid-colour RGB PNG: signature, IHDR, one zlib IDAT, IEND. */
    private static byte[] png(int width, int height, int r, int g, int b) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + width * 3); // 0 is the row's filter byte (none)
            raw[i] = (byte) (x == 0 ? 0 : x % 3 == 1 ? r : x % 3 == 2 ? g : b);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] z = new byte[raw.length + 64];
        int zLength = deflater.deflate(z);
        deflater.end();
        byte[] ihdr = {0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0}; // 8-bit RGB
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(png, "IHDR", ihdr, ihdr.length);
        chunk(png, "IDAT", z, zLength);
        chunk(png, "IEND", new byte[0], 0);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int length) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data, 0, length);
        writeInt(out, length);
        out.write(type.getBytes(StandardCharsets.US_ASCII), 0, 4);
        out.write(data, 0, length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
