/*
 * Stands in for the app's API server, the host behind service.ZaxueService (the
 * "index.php?c=...&m=..." calls, /account/*, /captcha and /xxr/fsp), which can't be had.
 * It answers every ZaxueServiceApi call in the JSON shape the app's model classes read,
 * computed from a small content store (stubs/server/data/*.json, or the directory named by the
 * system property apiserver.data) and from per-user state kept in memory. It runs on the JDK's
 * own com.sun.net.httpserver on 127.0.0.1 at a free port: tests and the start call start(),
 * which returns the base URL to hand to the app through the system property zaxue.api.endpoint;
 * main() runs it alone (an optional argument picks the port); reset() forgets all state between
 * tests. A small front on the listening socket takes each connection first: the JDK server
 * refuses a request line whose target holds characters java.net.URI rejects (the raw "{" and "}"
 * of url_op that the app's client sends), so the front %-escapes those in the request line, asks
 * for one request per connection (Connection: close) and pipes the rest both ways to the JDK
 * server on a port of its own. Media and image URLs in the store point back at this server, which
 * serves under /media/ a lesson's media as a WAV of the lesson's length and one small placeholder
 * file per other kind. Nothing in the store is paid for or authorised: only the test-only calls
 * under /test/ (which the app never makes) credit a balance or issue a code.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Logger LOG = Logger.getLogger("apiserver");
    private static final String SESSION_COOKIE = "ZAXUESID_BL";
    private static final String LOGIN_URL = "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1"
            + "&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D";
    private static ApiServer current;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: its parameters (query and form merged), raw body, signed-in user and client key. */
    static class Req {
        String path;
        final Map<String, String> p = new HashMap<>();
        String body = "";
        final Map<String, String> cookies = new HashMap<>();
        final List<String> sids = new ArrayList<>();
        Account user;
        String client;
        String setCookie;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject json() {
            return body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        }
    }

    static class Account {
        final String guid = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String mobile;
        String pwd;
        double balance;
        final Set<String> owned = new LinkedHashSet<>();
        final Set<String> favs = new LinkedHashSet<>();
        final Set<String> signed = new LinkedHashSet<>();
        final Set<String> commented = new LinkedHashSet<>();
        final List<JsonObject> cards = new ArrayList<>();
        final Map<String, JsonObject> plays = new LinkedHashMap<>();
        boolean xxr;
        String focusTag = "";
    }

    private final File dataDir;
    private final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "apiserver");
        t.setDaemon(true);
        return t;
    });
    private String base;

    private JsonObject site;
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> teachers = new LinkedHashMap<>();
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();
    private final Map<String, JsonObject> lessons = new LinkedHashMap<>();
    private final Map<String, String> lessonCourse = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, JsonObject> issuedCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, List<String>> history = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();

    public ApiServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Starts the server on 127.0.0.1 at a free port and returns its base URL; while it runs, later
     * calls return the same URL (the app's client keeps its first endpoint for the process).
     */
    public static synchronized String start() throws IOException {
        if (current != null) {
            return current.base;
        }
        ApiServer server = new ApiServer(new File(System.getProperty("apiserver.data", "stubs/server/data")));
        server.listen(0);
        current = server;
        return server.base;
    }

    /** Forgets every account, session, code, order and per-user state and reloads the store; same URL. */
    public static synchronized void reset() throws IOException {
        if (current != null) {
            synchronized (current) {
                current.clear();
                current.load();
            }
        }
    }

    public static synchronized void stop() {
        if (current != null && current.http != null) {
            current.http.stop(0);
            try {
                current.front.close();
            } catch (IOException ignored) {
            }
        }
        current = null;
    }

    public static synchronized String baseUrl() {
        return current == null ? null : current.base;
    }

    public static void main(String[] args) throws IOException {
        String dir = System.getProperty("apiserver.data", "stubs/server/data");
        current = new ApiServer(new File(dir));
        String url = current.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server at " + url + " (set -Dzaxue.api.endpoint=" + url + ")");
    }

    public String listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + front.getLocalPort();
        try {
            load();
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            front.close();
            throw e;
        }
        routes();
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    pool.execute(() -> relay(client));
                } catch (IOException e) {
                    LOG.fine("front: " + e);
                }
            }
        });
        LOG.info("API server listening at " + base + ", data from " + dataDir.getAbsolutePath());
        return base;
    }

    // ------------------------------------------------------------------ store

    private JsonObject read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
    }

    private void clear() {
        courses.clear();
        teachers.clear();
        groups.clear();
        lessons.clear();
        lessonCourse.clear();
        comments.clear();
        accounts.clear();
        sessions.clear();
        captchas.clear();
        issuedCodes.clear();
        orders.clear();
        history.clear();
        feedback.clear();
    }

    private void load() throws IOException {
        JsonObject c = read("courses.json");
        site = read("site.json");
        for (JsonElement e : c.getAsJsonArray("teachers")) {
            teachers.put(s(e, "id"), e.getAsJsonObject());
        }
        for (JsonElement e : c.getAsJsonArray("groups")) {
            groups.put(s(e, "id"), e.getAsJsonObject());
        }
        for (JsonElement e : c.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            courses.put(s(course, "id"), course);
            for (JsonElement sec : course.getAsJsonArray("sections")) {
                for (JsonElement l : sec.getAsJsonObject().getAsJsonArray("lessons")) {
                    lessons.put(s(l, "id"), l.getAsJsonObject());
                    lessonCourse.put(s(l, "id"), s(course, "id"));
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject it = item.getAsJsonObject();
                list.add(o("global_id", "cm" + random.nextInt(1000000), "g_user_id", "", "nick_name", s(it, "user"),
                        "head_img_src", media("avatar.png"), "create_time", s(it, "time"), "title", s(it, "title"),
                        "score", it.get("score").getAsInt()));
            }
            comments.put(e.getKey(), list);
        }
    }

    // ------------------------------------------------------------------ http

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getRawPath();
            parse(ex.getRequestURI().getRawQuery(), r.p);
            r.body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parse(r.body, r.p);
            }
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        String k = part.substring(0, eq).trim();
                        String v = part.substring(eq + 1).trim();
                        if (k.equals(SESSION_COOKIE)) {
                            r.sids.add(v);
                        } else if (!r.cookies.containsKey(k)) {
                            r.cookies.put(k, v);
                        }
                    }
                }
            }
            if (r.path.startsWith("/media/")) {
                media(ex, r.path.substring(7));
                return;
            }
            String key = r.path.replaceAll("/+$", "");
            if (key.isEmpty() || key.equals("/index.php")) {
                key = r.get("c") + "." + r.get("m");
            }
            Handler h = routes.get(key);
            Object result;
            int code = 200;
            synchronized (this) {
                // The app may send the session cookie twice (its own copy and the server's).
                for (String sid : r.sids) {
                    r.user = r.user == null ? sessions.get(sid) : r.user;
                }
                r.client = r.user != null ? r.user.guid : "dev:" + (r.cookies.containsKey("zaxue_did") ? r.cookies.get("zaxue_did") : "");
                if (h == null) {
                    code = 404;
                    result = o("status", "-404", "code", 404, "msg", "unknown call " + key);
                } else {
                    result = h.handle(r);
                }
            }
            byte[] out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            }
            send(ex, code, out);
        } catch (Exception e) {
            LOG.warning("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, ("{\"status\":\"-500\",\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The front for one connection: escapes the request line's target, then pipes both ways. */
    private void relay(Socket client) {
        try (Socket c = client; Socket up = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            StringBuilder line = new StringBuilder();
            for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
                line.append((char) b);
            }
            String head = line.toString().trim();
            int from = head.indexOf(' ') + 1;
            int to = Math.max(from, head.lastIndexOf(' '));
            StringBuilder target = new StringBuilder();
            for (char ch : head.substring(from, to).toCharArray()) {
                target.append(ch > ' ' && ch < 127 && "\"<>\\^`{|}".indexOf(ch) < 0 ? String.valueOf(ch) : String.format("%%%02X", (int) ch));
            }
            OutputStream out = up.getOutputStream();
            out.write((head.substring(0, from) + target + head.substring(to) + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> pipe(in, out));
            pipe(up.getInputStream(), c.getOutputStream());
        } catch (IOException e) {
            LOG.fine("front: " + e);
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] b = new byte[8192];
        try {
            for (int n; (n = in.read(b)) >= 0; ) {
                out.write(b, 0, n);
            }
        } catch (IOException ignored) {
            // the other side closed the connection
        }
    }

    private static void send(HttpExchange ex, int code, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parse(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /**
     * A lesson's media (its id with .mp3/.mp4, as the bridge answers): see lessonMedia. Otherwise one
     * placeholder file per kind: a generated PNG for images, a few bytes of mp3/mp4/apk, a bare HTML page.
     */
    private void media(HttpExchange ex, String name) throws IOException {
        byte[] out;
        String type;
        JsonObject lesson = lessons.get(name.replaceFirst("\\.mp[34]$", ""));
        if (lesson != null) {
            lessonMedia(ex, (long) money(s(lesson, "duration")));
            return;
        } else if (name.endsWith(".mp3")) {
            out = new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0};
            type = "audio/mpeg";
        } else if (name.endsWith(".mp4")) {
            out = new byte[]{0, 0, 0, 0x14, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
            type = "video/mp4";
        } else if (name.endsWith(".html")) {
            out = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>page</title></head><body><p>page</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (name.endsWith(".apk")) {
            out = new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            type = "application/vnd.android.package-archive";
        } else {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x3F7FBF));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ImageIO.write(img, "png", buf);
            out = buf.toByteArray();
            type = "image/png";
        }
        ex.getResponseHeaders().add("Content-Type", type);
        send(ex, 200, out);
    }

    /**
     * A WAV (PCM, 8 kHz mono 8-bit: 8000 bytes a second) whose header declares the catalog's length
     * of the lesson, then silence; made on request, nothing stored. A player that read the header
     * and hung up ends the writing.
     */
    private static void lessonMedia(HttpExchange ex, long seconds) throws IOException {
        int rate = 8000;
        long data = seconds * rate;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + data))
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) data);
        byte[] silence = new byte[8192];
        Arrays.fill(silence, (byte) 0x80);
        ex.getResponseHeaders().add("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, 44 + data);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(header.array());
            for (long left = data; left > 0; left -= silence.length) {
                os.write(silence, 0, (int) Math.min(left, silence.length));
            }
        } catch (IOException hungUp) {
            // the client has what it wanted
        }
    }

    // ------------------------------------------------------------------ json helpers

    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) {
                obj.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return obj;
    }

    static JsonObject ok(Object... kv) {
        JsonObject obj = o("status", "0", "msg", "ok", "msg_log", "", "redirect_url", "");
        for (Map.Entry<String, JsonElement> e : o(kv).entrySet()) {
            obj.add(e.getKey(), e.getValue());
        }
        return obj;
    }

    static JsonObject fail(String status, String msg) {
        return o("status", status, "msg", msg, "msg_log", msg, "redirect_url", "");
    }

    static String s(JsonElement e, String k) {
        JsonElement v = e == null || !e.isJsonObject() ? null : e.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    static <T> List<T> slice(List<T> list, int start, int num) {
        int from = Math.max(0, Math.min(start, list.size()));
        return list.subList(from, Math.max(from, Math.min(list.size(), from + Math.max(0, num))));
    }

    static JsonObject op(String tn) {
        return o("tn", tn);
    }

    private String media(String name) {
        return base + "/media/" + name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static double money(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String fee(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ course shapes

    static String courseUrl(String id) {
        return "index.php?c=course_ctrl&m=course_data&id=" + id;
    }

    static String tn(JsonObject c) {
        String type = s(c, "type");
        return type.equals("audio") ? "audio_detail" : type.equals("live") ? "live_detail" : "course_page";
    }

    static boolean free(JsonObject c) {
        return money(s(c, "price")) <= 0;
    }

    private boolean owns(Account u, JsonObject c) {
        return free(c) || (u != null && u.owned.contains(s(c, "id")));
    }

    private int lessonCount(JsonObject c) {
        int n = 0;
        for (JsonElement sec : c.getAsJsonArray("sections")) {
            n += sec.getAsJsonObject().getAsJsonArray("lessons").size();
        }
        return n;
    }

    private int totalSeconds(JsonObject c) {
        int n = 0;
        for (JsonElement sec : c.getAsJsonArray("sections")) {
            for (JsonElement l : sec.getAsJsonObject().getAsJsonArray("lessons")) {
                n += (int) money(s(l, "duration"));
            }
        }
        return n;
    }

    private double score(String id) {
        List<JsonObject> list = comments.getOrDefault(id, Collections.<JsonObject>emptyList());
        double sum = 0;
        for (JsonObject cm : list) {
            sum += cm.get("score").getAsInt();
        }
        return list.isEmpty() ? 5 : sum / list.size();
    }

    private String subjectTitle(String subject) {
        for (JsonElement t : site.getAsJsonArray("tags")) {
            if (s(t, "id").equals(subject)) {
                return s(t, "title");
            }
        }
        return subject;
    }

    private JsonArray tags(JsonObject c) {
        JsonArray a = new JsonArray();
        a.add(o("title", subjectTitle(s(c, "subject")), "url", "index.php?c=recommend_ctrl&m=get_tag_level_page_data&tag_id=" + s(c, "subject"),
                "url_op", op("tag_level_page"), "img_src", media("tag.png"), "des", ""));
        return a;
    }

    /** Teachers as TagEntity / TeacherBean: title, des, img_src and a search of their courses. */
    private JsonArray teacherTags(JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("teacher")) {
            JsonObject t = teachers.get(id.getAsString());
            a.add(o("title", s(t, "title"), "des", s(t, "des"), "img_src", media(s(t, "id") + ".png"),
                    "url", "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&teacher=" + s(t, "id"),
                    "url_op", op("search_result_page")));
        }
        return a;
    }

    private String teacherNames(JsonObject c) {
        StringBuilder b = new StringBuilder();
        for (JsonElement id : c.getAsJsonArray("teacher")) {
            b.append(b.length() > 0 ? " " : "").append(s(teachers.get(id.getAsString()), "title"));
        }
        return b.toString();
    }

    private long liveStart(JsonObject c) {
        return c.has("live_start_in") ? System.currentTimeMillis() / 1000 + c.get("live_start_in").getAsLong() : 0;
    }

    /** A course as a list item: the fields shared by Course, PubCourseData, LiveListData, MyCourseData... */
    private JsonObject item(JsonObject c, Account u) {
        String id = s(c, "id");
        int total = lessonCount(c);
        JsonObject play = u == null ? null : u.plays.get(id);
        int done = play == null ? 0 : play.get("lessons").getAsJsonArray().size();
        return o("global_id", id, "title", s(c, "title"), "des", s(c, "des"), "img_src", media(id + ".png"),
                "img_url_long_v", media(id + "_v.png"), "type", s(c, "type"), "form_type", s(c, "type").equals("audio") ? "1" : "0",
                "url", courseUrl(id), "url_op", op(tn(c)), "course_url", courseUrl(id), "is_free", free(c) ? "1" : "0",
                "price", s(c, "price"), "origin_price", s(c, "origin_price"), "pay_type", c.get("pay_type").getAsInt(),
                "duration", String.valueOf(totalSeconds(c)), "lesson_num", String.valueOf(total), "view_num", c.get("view_num").getAsInt(),
                "release_time", s(c, "release_time"), "update_time", s(c, "release_time"), "notify_time", String.valueOf(java.sql.Date.valueOf(s(c, "release_time")).getTime() / 1000),
                "eval_score", String.format(Locale.US, "%.1f", score(id)), "tags", tags(c), "sp_mark", "0", "status", "1",
                "is_bought", owns(u, c) ? "1" : "0", "img_tag", s(c, "type").equals("live") ? "直播" : "",
                "current_video", String.valueOf(done), "total_video", String.valueOf(total),
                "study_record", total == 0 ? "0" : String.valueOf((float) done / total), "is_promise", c.has("is_promise") ? s(c, "is_promise") : "0",
                "live_start_time", String.valueOf(liveStart(c)), "subject_type", s(c, "subject"), "show_type", "item");
    }

    /** The same item where the model reads teacher as a list (PubCourseData, FMTeachData, cart...). */
    private JsonObject itemT(JsonObject c, Account u) {
        JsonObject it = item(c, u);
        it.add("teacher", teacherTags(c));
        return it;
    }

    private List<JsonObject> items(Iterable<String> ids, Account u) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            if (courses.containsKey(id)) {
                list.add(item(courses.get(id), u));
            }
        }
        return list;
    }

    private List<String> ids(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // course tab, discovery, channels
        routes.put("bq_index_ctrl.course_page", this::coursePage);
        routes.put("bq_index_ctrl.index", this::coursePage);
        routes.put("course_series_ctrl.get_pub_course_types", r -> o("code", 0, "msg", "ok", "data", site.get("pub_course_types")));
        routes.put("course_series_ctrl.get_pub_courses", this::pubCourses);
        routes.put("course_series_ctrl.get_inc_courses", this::incCourses);
        routes.put("book_ctrl.main_page_data", this::books);
        routes.put("book_ctrl.more_books", this::moreBooks);
        routes.put("recommend_ctrl.get_tag_level_page_data", this::category);
        routes.put("recommend_ctrl.get_block_page", this::blockPage);
        routes.put("recommend_ctrl.get_toppage_data", r -> detail(courses.keySet().iterator().next(), r));
        routes.put("recommend_ctrl.get_column_data", this::tabLayout);
        routes.put("recommend_ctrl.get_cur_exam_info", r -> ok());
        routes.put("recommend_ctrl.get_rela_course", this::related);
        routes.put("user_focus_ctrl.get_tag_system", this::tagSystem);
        routes.put("user_focus_ctrl.set_user_focus_tag", this::setFocusTag);
        routes.put("user_focus_ctrl.check_learning_info_complete", r -> ok("redirect_url_op", op("webview")));
        routes.put("user_focus_ctrl.check_bachelor_info_complete", r -> ok("redirect_url_op", op("webview")));
        routes.put("qa_index_ctrl.do_op", r -> o("code", 0, "msg", "已收到"));
        // details, media, favourites
        routes.put("course_ctrl.course_data", r -> detail(r.get("id"), r));
        routes.put("course_group_ctrl.detail", this::group);
        routes.put("video_ctrl.bridge", this::bridge);
        routes.put("video_ctrl.test_url", this::testUrls);
        routes.put("video_ctrl.get_live_authority", this::liveAuthority);
        routes.put("collect_ctrl.add_focus_resource", r -> collect(r, true));
        routes.put("collect_ctrl.del_focus_resource", r -> collect(r, false));
        routes.put("collect_ctrl.get_focus_resource", this::focusList);
        routes.put("fm_ctrl.teach_data", this::fmTeach);
        routes.put("fm_ctrl.list", this::fmList);
        routes.put("tuijian_ctrl.get_recommend_list", this::fmRecommend);
        routes.put("comment_ctrl.get", this::commentList);
        routes.put("comment_ctrl.add", this::commentAdd);
        // live
        routes.put("course_ctrl.get_sign_course_list", r -> liveList(r, true, r.num("pn", 1), r.num("ps", 10)));
        routes.put("course_ctrl.get_course_list", r -> liveList(r, false, r.num("page", 1), r.num("size", 10)));
        routes.put("course_ctrl.sign_course", this::signUp);
        routes.put("live_course_ctrl.get_live_course_info", this::liveInfo);
        routes.put("live_course_ctrl.get_recent_live_courses", r -> ok());
        // search
        routes.put("search_ctrl.index", this::searchMain);
        routes.put("search_ctrl.get_search_result", this::search);
        routes.put("search_ctrl.get_suggestion_query", this::suggest);
        routes.put("search_ctrl.clear_history_query", r -> {
            history.remove(r.client);
            return ok();
        });
        // accounts
        routes.put("/captcha", this::captcha);
        routes.put("/account/register", this::register);
        routes.put("/account/login", this::login);
        routes.put("/account/update_pwd", this::updatePwd);
        routes.put("/account/login_check", r -> r.user == null ? fail("-1", "未登录") : ok());
        routes.put("passportctrl.get_login_status_simple", r -> r.user == null
                ? o("status", "-1", "msg", "未登录", "redirect_url", LOGIN_URL, "redirect_url_op", op("webview")) : ok("status", "1", "msg", "success"));
        routes.put("passportctrl.get_user_center_page_data", this::userCenter);
        routes.put("passportctrl.update_profession", this::userCenter);
        routes.put("user_ctrl.release_user", this::deleteAccount);
        routes.put("user_ctrl.feedback", this::feedback);
        // study
        routes.put("course_play_record_ctrl.add_play_record", this::addPlayRecord);
        routes.put("course_play_record_ctrl.get_course_and_play_record", this::courseProgress);
        routes.put("course_play_record_ctrl.get_study_time_and_recommend", this::studyTime);
        // cards, purchases, orders
        routes.put("salectrl.claim_card", this::claimCard);
        routes.put("salectrl.manage_card", this::manageCard);
        routes.put("salectrl.get_remind_of_expire_card", this::expireCard);
        routes.put("salectrl.get_shopping_cart", r -> cart(r));
        routes.put("salectrl.calc_pay_method", r -> cart(r));
        routes.put("salectrl.get_valid_card", this::validCards);
        routes.put("salectrl.quick_pay_async", this::pay);
        routes.put("salectrl.get_order_status", this::orderStatus);
        routes.put("salectrl.get_payed_course", r -> r.user == null ? fail("-2", "请先登录")
                : ok("course_arr", arr(items(r.user.owned, r.user))));
        routes.put("salectrl.get_user_order", this::userOrders);
        routes.put("salectrl.search_kefu", this::searchKefu);
        routes.put("salectrl.set_kefu_score", this::kefuScore);
        // pages and start-up
        routes.put("app_ctrl.get_ad", r -> ok("content", site.get("splash")));
        routes.put("app_ctrl.about_us", r -> ok("content", site.get("about")));
        routes.put("apps_update_ctrl.get_update_info", r -> {
            JsonObject u = site.getAsJsonObject("update").deepCopy();
            u.addProperty("status", "0");
            u.addProperty("msg", "ok");
            return u;
        });
        routes.put("app_checker_ctrl.app_start_cheker_link", this::checkerLinks);
        routes.put("pop_ctrl.get_toppage_pop_info", r -> pop(r, site.getAsJsonObject("pop")));
        routes.put("pop_ctrl.get_absorb_button_info", r -> pop(r, site.getAsJsonObject("absorb")));
        routes.put("/xxr/fsp", this::xxr);
        // Test-only calls: nothing in the app calls these. Only a test's own request may issue an
        // authorisation code, credit a balance, or read the captcha that the server logged.
        routes.put("/test/issue_code", this::issueCode);
        routes.put("/test/credit", this::credit);
        routes.put("/test/captcha", r -> o("mobile", r.get("mobile"), "captcha", captchas.get(r.get("mobile"))));
    }

    // ------------------------------------------------------------------ course tab

    /** Without channel_id: the list of exams (channels); with one: that channel's columns. */
    private Object coursePage(Req r) {
        JsonArray channels = site.getAsJsonArray("channels");
        if (r.get("channel_id").isEmpty() && r.get("m").equals("course_page")) {
            List<JsonObject> exams = new ArrayList<>();
            for (JsonElement ch : channels) {
                exams.add(o("type", "channel", "title", s(ch, "title"), "uniq_id", s(ch, "id"), "img_src", media(s(ch, "id") + ".png"),
                        "url", "index.php?c=bq_index_ctrl&m=course_page&channel_id=" + s(ch, "id"), "url_op", op("native_fragment")));
            }
            return o("code", 0, "msg", "ok", "data", arr(Collections.singletonList(column("考试", "tab", "", "0", exams))));
        }
        JsonObject channel = channels.get(0).getAsJsonObject();
        for (JsonElement ch : channels) {
            if (s(ch, "id").equals(r.get("channel_id"))) {
                channel = ch.getAsJsonObject();
            }
        }
        List<JsonObject> cols = new ArrayList<>();
        for (JsonElement col : channel.getAsJsonArray("columns")) {
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement it : col.getAsJsonObject().getAsJsonArray("items")) {
                data.add(it.isJsonPrimitive() ? feedItem(courses.get(it.getAsString()), s(col, "type"), r.user) : link(it.getAsJsonObject()));
            }
            JsonObject column = column(s(col, "title"), s(col, "show_type"), s(col, "each_line_num"), s(col, "has_more"), data);
            column.addProperty("global_id", s(channel, "id") + "_" + cols.size());
            cols.add(column);
        }
        return o("code", 0, "msg", "ok", "data", arr(cols));
    }

    private JsonObject column(String title, String showType, String eachLine, String hasMore, List<JsonObject> data) {
        JsonObject def = o("show_type", showType, "show_num", String.valueOf(data.size()), "has_head", "1",
                "has_more", hasMore.isEmpty() ? "0" : hasMore, "title", title, "s", "", "head_blank_type", "normal", "title_position", "left",
                "each_line_num", eachLine.isEmpty() ? "4" : eachLine,
                "url", "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q=", "url_op", op("search_result_page"));
        return o("title", title, "title_uniq", title, "is_visable", "1", "column_type", showType,
                "config", o("channel", o("default", def), "sub_column", new JsonArray()), "data", arr(data));
    }

    private JsonObject feedItem(JsonObject c, String type, Account u) {
        JsonObject detail = item(c, u);
        detail.addProperty("teacher", teacherNames(c));
        detail.addProperty("eval_score", (int) Math.round(score(s(c, "id"))));
        detail.addProperty("img_url", media(s(c, "id") + ".png"));
        detail.addProperty("desc", s(c, "des"));
        detail.addProperty("duration_desc", lessonCount(c) + "课时");
        detail.addProperty("target_url", courseUrl(s(c, "id")));
        detail.addProperty("uniq_id", s(c, "id"));
        return o("type", type.isEmpty() ? "course" : type, "title", s(c, "title"), "url", courseUrl(s(c, "id")), "url_op", op(tn(c)),
                "img_src", media(s(c, "id") + ".png"), "show_type", "item", "uniq_id", s(c, "id"), "detail", detail);
    }

    private JsonObject link(JsonObject l) {
        String url = s(l, "url");
        JsonObject detail = o("title", s(l, "title"), "url", url, "url_op", op(s(l, "tn")), "img_src", media("icon.png"),
                "sp_mark", l.has("sp_mark") ? s(l, "sp_mark") : "0", "type", "link");
        return o("type", "link", "title", s(l, "title"), "url", url, "url_op", op(s(l, "tn")), "img_src", media("icon.png"),
                "show_type", "item", "uniq_id", s(l, "title"), "detail", detail);
    }

    private Object pubCourses(Req r) {
        String subject = r.get("subject_type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (subject.isEmpty() || subject.equals("all") || subject.equals(s(c, "subject"))) {
                list.add(itemT(c, r.user));
            }
        }
        int pn = Math.max(1, r.num("pn", 1));
        int ps = r.num("ps", 20);
        return o("code", 0, "msg", "ok", "data", o("total", list.size(), "list", arr(slice(list, (pn - 1) * ps, ps))));
    }

    private Object incCourses(Req r) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement page : site.getAsJsonArray("inc_pages")) {
            if (!r.get("id").isEmpty() && !s(page, "id").equals(r.get("id"))) {
                continue;
            }
            JsonObject t = teachers.get(s(page, "teacher"));
            List<JsonObject> cols = new ArrayList<>();
            for (JsonElement col : page.getAsJsonObject().getAsJsonArray("columns")) {
                List<JsonObject> data = new ArrayList<>();
                for (String id : ids(col.getAsJsonObject().getAsJsonArray("items"))) {
                    JsonObject c = courses.get(id);
                    JsonObject d = item(c, r.user);
                    d.add("tags", arr(Collections.singletonList(o("title", subjectTitle(s(c, "subject"))))));
                    data.add(o("type", s(col, "type"), "title", s(c, "title"), "url", courseUrl(id), "url_op", op(tn(c)), "detail", d));
                }
                JsonObject def = o("title", s(col, "title"), "show_type", s(col, "show_type"), "show_num", String.valueOf(data.size()),
                        "has_head", "1", "head_blank_type", "normal");
                cols.add(o("config", o("channel", o("default", def)), "data", arr(data)));
            }
            tabs.add(o("title", s(page, "title"), "teacher_info", o("name", s(t, "title"), "des", s(t, "des"), "img_src", media(s(t, "id") + ".png")),
                    "columns", arr(cols)));
        }
        return o("code", tabs.isEmpty() ? -1 : 0, "msg", tabs.isEmpty() ? "没有找到" : "ok", "data", arr(tabs));
    }

    private JsonObject bookSeries(String id) {
        for (JsonElement bs : site.getAsJsonArray("book_series")) {
            if (s(bs, "id").equals(id)) {
                return bs.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> bookList(JsonObject series) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement b : series.getAsJsonArray("books")) {
            list.add(o("id", s(b, "id"), "name", s(b, "name"), "img_url", media(s(b, "id") + ".png"),
                    "detail_url", "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q=" + enc(s(b, "name"))));
        }
        return list;
    }

    private Object books(Req r) {
        List<JsonObject> res = new ArrayList<>();
        List<JsonObject> banner = new ArrayList<>();
        for (JsonElement bs : site.getAsJsonArray("book_series")) {
            String id = s(bs, "id");
            banner.add(o("title", s(bs, "title"), "desc", s(bs, "desc"), "img_src", media(id + ".png"),
                    "url", "index.php?c=book_ctrl&m=main_page_data&id=" + id, "url_op", op("native")));
            if (r.get("id").isEmpty() || r.get("id").equals(id)) {
                res.add(o("title", s(bs, "title"), "desc", s(bs, "desc"), "img_src", media(id + ".png"),
                        "url", "index.php?c=book_ctrl&m=more_books&id=" + id, "url_op", op("native"),
                        "page_data", o("list", arr(slice(bookList(bs.getAsJsonObject()), 0, 10)))));
            }
        }
        List<JsonObject> blocks = new ArrayList<>();
        blocks.add(o("show_type", "banner", "res_arr", arr(banner)));
        blocks.add(o("show_type", "tab", "res_arr", arr(res)));
        return o("code", 0, "msg", "ok", "data", o("block_arr", arr(blocks)));
    }

    private Object moreBooks(Req r) {
        JsonObject series = bookSeries(r.get("id"));
        if (series == null) {
            return o("code", -1, "msg", "没有找到", "data", o("list", new JsonArray()));
        }
        int pn = Math.max(1, r.num("pn", 1));
        int ps = r.num("ps", 10);
        return o("code", 0, "msg", "ok", "data", o("list", arr(slice(bookList(series), (pn - 1) * ps, ps))));
    }

    private Object category(Req r) {
        JsonArray tags = site.getAsJsonArray("tags");
        String cur = r.get("tag_id").isEmpty() ? s(tags.get(0), "id") : r.get("tag_id");
        JsonObject meta = new JsonObject();
        JsonObject level = new JsonObject();
        List<JsonObject> first = new ArrayList<>();
        for (JsonElement t : tags) {
            String id = s(t, "id");
            JsonObject entity = o("tag_id", id, "title", s(t, "title"), "query", s(t, "title"),
                    "url", "index.php?c=recommend_ctrl&m=get_tag_level_page_data&tag_id=" + id, "url_op", op("tag_level_page"));
            first.add(entity);
            meta.add(id, entity);
            JsonArray kids = new JsonArray();
            for (JsonElement k : t.getAsJsonObject().getAsJsonArray("children")) {
                kids.add(s(k, "id"));
                // second level: a group; its children (third level) are the tags that search
                JsonArray tagIds = new JsonArray();
                for (JsonElement g : k.getAsJsonObject().getAsJsonArray("children")) {
                    tagIds.add(s(g, "id"));
                    meta.add(s(g, "id"), o("tag_id", s(g, "id"), "title", s(g, "title"), "query", s(g, "query"),
                            "url", "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q=" + enc(s(g, "query")), "url_op", op("search_result_page")));
                }
                level.add(s(k, "id"), tagIds);
                meta.add(s(k, "id"), o("tag_id", s(k, "id"), "title", s(k, "title"), "query", s(k, "query"),
                        "url", "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q=" + enc(s(k, "query")), "url_op", op("search_result_page")));
            }
            level.add(id, kids);
        }
        List<JsonObject> banner = new ArrayList<>();
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (s(c, "subject").equals(cur)) {
                banner.add(item(c, r.user));
                JsonObject rc = item(c, r.user);
                rc.addProperty("ori_price", s(c, "origin_price"));
                recommend.add(rc);
            }
        }
        return ok("cur_tag_id", cur, "first_level_tag", arr(first), "banner", arr(slice(banner, 0, 3)),
                "recommend_course", arr(recommend), "tag_meta", meta, "tag_level", level);
    }

    private Object blockPage(Req r) {
        for (JsonElement page : site.getAsJsonArray("block_pages")) {
            if (!s(page, "id").equals(r.get("id")) && !r.get("id").isEmpty()) {
                continue;
            }
            List<JsonObject> blocks = new ArrayList<>();
            for (JsonElement b : page.getAsJsonObject().getAsJsonArray("blocks")) {
                List<JsonObject> res = items(ids(b.getAsJsonObject().getAsJsonArray("items")), r.user);
                blocks.add(o("global_id", s(page, "id") + "_" + blocks.size(), "column_type", "course", "data_type", "course_link_arr",
                        "show_type", s(b, "show_type"), "show_num", String.valueOf(res.size()), "has_head", "1", "has_more", "0",
                        "title", s(b, "title"), "more_title", "更多", "head_blank_type", "normal", "each_line_num", "2",
                        "title_position", "left", "note_for_empty", "暂无内容", "img_width_height_ratio", "2",
                        "url", "", "url_op", op("default"), "res_arr", arr(res)));
            }
            return ok("title_uniq", s(page, "title"), "block_arr", arr(blocks));
        }
        return fail("-1", "没有找到");
    }

    private Object tabLayout(Req r) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement ch : site.getAsJsonArray("channels")) {
            tabs.add(o("global_id", s(ch, "id"), "title", s(ch, "title"),
                    "url", "index.php?c=bq_index_ctrl&m=course_page&channel_id=" + s(ch, "id"), "url_op", op("native_fragment")));
        }
        return ok("focus_channel_id", s(site.getAsJsonArray("channels").get(0), "id"), "channel_arr", arr(tabs));
    }

    /** Courses of the same subject or teacher, or for a group id the group's courses. */
    private Object related(Req r) {
        String id = r.get("id");
        List<String> ids = new ArrayList<>();
        if (groups.containsKey(id)) {
            ids.addAll(ids(groups.get(id).getAsJsonArray("courses")));
        } else if (courses.containsKey(id)) {
            JsonObject c = courses.get(id);
            for (JsonObject other : courses.values()) {
                if (!s(other, "id").equals(id) && (s(other, "subject").equals(s(c, "subject")) || other.get("teacher").equals(c.get("teacher")))) {
                    ids.add(s(other, "id"));
                }
            }
        }
        return ok("rela_course_arr", arr(items(ids, r.user)));
    }

    private Object tagSystem(Req r) {
        JsonArray tags = site.getAsJsonArray("tags");
        JsonObject meta = new JsonObject();
        JsonObject level = new JsonObject();
        List<JsonObject> first = new ArrayList<>();
        for (JsonElement t : tags) {
            first.add(o("tag_id", s(t, "id"), "title", s(t, "title"), "query", s(t, "title")));
            JsonArray kids = new JsonArray();
            for (JsonElement k : t.getAsJsonObject().getAsJsonArray("children")) {
                kids.add(s(k, "id"));
                meta.add(s(k, "id"), o("tag_id", s(k, "id"), "title", s(k, "title"), "query", s(k, "query")));
            }
            level.add(s(t, "id"), kids);
        }
        String cur = r.user != null && !r.user.focusTag.isEmpty() ? r.user.focusTag : r.cookies.getOrDefault("user_focus_tag", "");
        return ok("cur_tag_id", cur, "set_url", "index.php?c=user_focus_ctrl&m=set_user_focus_tag", "set_url_op", op("async"),
                "first_level_tag", arr(first), "tag_meta", meta, "tag_level", level);
    }

    private Object setFocusTag(Req r) {
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        r.user.focusTag = r.get("user_focus_tag");
        return ok();
    }

    // ------------------------------------------------------------------ details

    private Object detail(String id, Req r) {
        JsonObject c = courses.get(id);
        if (c == null) {
            return fail("-1", "课程不存在或已下线");
        }
        Account u = r.user;
        boolean owned = owns(u, c);
        long start = liveStart(c);
        JsonObject basic = itemT(c, u);
        basic.addProperty("courseUrl", courseUrl(id));
        basic.addProperty("notice", s(c, "notice"));
        basic.addProperty("duration_desc", lessonCount(c) + "课时");
        basic.addProperty("valid_deadline", "2027-12-31");
        // The intro is three pictures (CourseDetailFragmentInfo / FMDetailFragment load them): course, teacher, praise.
        basic.addProperty("course_url", media(id + "_intro.png"));
        basic.addProperty("teacher_desc", media(id + "_teacher.png"));
        basic.addProperty("user_comments", media(id + "_praise.png"));
        basic.addProperty("progress", s(c, "progress"));
        if (s(c, "type").equals("live")) {
            basic.addProperty("live_start_time", start);
            basic.addProperty("live_stop_time", start + c.get("live_length").getAsLong());
            basic.addProperty("live_pull_url", media(id + ".mp4"));
            basic.addProperty("im_group_id", s(c, "im_group_id"));
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            basic.addProperty("sign_time_start", f.format(new Date((start - 7 * 86400) * 1000)));
            basic.addProperty("sign_time_end", f.format(new Date(start * 1000)));
        } else {
            basic.remove("live_start_time");
        }
        JsonObject level = new JsonObject();
        JsonObject meta = new JsonObject();
        JsonArray sections = new JsonArray();
        for (JsonElement sec : c.getAsJsonArray("sections")) {
            sections.add(s(sec, "id"));
            meta.add(s(sec, "id"), o("global_id", s(sec, "id"), "title", s(sec, "title"), "type", "section", "is_free", "1", "video_type", ""));
            JsonArray ls = new JsonArray();
            for (JsonElement l : sec.getAsJsonObject().getAsJsonArray("lessons")) {
                ls.add(s(l, "id"));
                meta.add(s(l, "id"), lesson(c, l.getAsJsonObject(), start));
            }
            level.add(s(sec, "id"), ls);
        }
        level.add(id, sections);
        String sale = "index.php?c=salectrl&m=get_shopping_cart&res_id=" + id;
        return ok("course_basic_info", basic,
                "course_dynamic_info", o("view_num", c.get("view_num").getAsInt(), "sale_num", String.valueOf(c.get("view_num").getAsInt() / 10)),
                "lesson_group", o("cur_res_id", id, "res_level", level, "res_meta", meta),
                "user_info", o("is_login", u == null ? 0 : 1, "is_bought", owned ? 1 : 0, "is_collect", u != null && u.favs.contains(id) ? 1 : 0,
                        "is_sign", u != null && u.signed.contains(id) ? 1 : 0),
                "enotes_info", o("global_id", id + "_notes", "title", s(c, "title") + "讲义", "des", "电子讲义", "img_src", media(id + "_notes.png"),
                        "type", "enotes", "filesize", "1024", "url", "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q=" + enc(s(c, "title")),
                        "url_op", op("search_result_page"), "tags", tags(c), "author", teacherTags(c)),
                "realbook_info", o("global_id", id + "_book", "title", s(c, "title") + "配套书", "des", "纸质图书", "img_src", media(id + "_book.png"),
                        "type", "realbook", "money", "39.00", "url", "index.php?c=book_ctrl&m=main_page_data&id=bs1", "url_op", op("native"),
                        "tags", tags(c), "author", teacherTags(c)),
                "eval_info", o("eval_num", String.valueOf(comments.getOrDefault(id, Collections.<JsonObject>emptyList()).size()),
                        "eval_score", String.format(Locale.US, "%.1f", score(id)), "eval_url", "index.php?c=comment_ctrl&m=get&id=" + id),
                "sale_url", sale, "sale_url_op", op("async"),
                "collect_url", "index.php?c=collect_ctrl&m=add_focus_resource&res_id=" + id, "collect_url_op", op("async"),
                "del_collect_url", "index.php?c=collect_ctrl&m=del_focus_resource&res_id=" + id, "del_collect_url_op", op("async"),
                "share_info", o("title", s(c, "title"), "des", s(c, "des"), "img_src", media(id + ".png"), "url", base + "/" + courseUrl(id)),
                "service_terms", o("update_notice", "课程按计划更新", "presale_exchange", "预售期内可换课"),
                "login_url", LOGIN_URL, "login_url_op", op("webview"), "kefu_group_id", "kefu_" + s(c, "subject"),
                "recommend_course_url", "index.php?c=recommend_ctrl&m=get_rela_course&id=" + id, "recommend_course_op", op("async"));
    }

    private JsonObject lesson(JsonObject c, JsonObject l, long liveStart) {
        String id = s(l, "id");
        boolean audio = s(c, "type").equals("audio");
        String bridge = "index.php?c=video_ctrl&m=bridge&lesson_id=" + id;
        return o("global_id", id, "title", s(l, "title"), "type", audio ? "audio" : "video", "is_free", free(c) ? "1" : l.has("free") ? s(l, "free") : "0",
                "is_video_ready", "1", "video_id", id, "bridge_url", bridge, "audio_url", bridge, "duration", s(l, "duration"),
                "video_type", l.has("video_type") ? s(l, "video_type") : "", "gensee_rid", s(l, "gensee_rid"),
                "broadcast_beg_time", String.valueOf(liveStart), "broadcast_end_time", String.valueOf(liveStart + (long) money(s(l, "duration"))),
                "img_src", media(id + ".png"), "des", s(l, "title"), "filesize", audio ? "8" : "20", "token", "",
                "tags", tags(c), "teacher", teacherTags(c), "create_time", s(c, "release_time"), "update_time", s(c, "release_time"), "status", "1");
    }

    private Object group(Req r) {
        JsonObject g = groups.get(r.get("id"));
        if (g == null) {
            return fail("-1", "课程包不存在");
        }
        boolean bought = r.user != null && r.user.owned.containsAll(ids(g.getAsJsonArray("courses")));
        JsonObject basic = o("global_id", s(g, "id"), "title", s(g, "title"), "des", s(g, "des"), "img_src", media(s(g, "id") + ".png"),
                "type", "group", "price", s(g, "price"), "origin_price", s(g, "origin_price"), "offprice", s(g, "price"), "is_free", "0",
                "lesson_num", String.valueOf(g.getAsJsonArray("courses").size()), "duration_desc", g.getAsJsonArray("courses").size() + "门课程",
                "notice", "", "valid_deadline", "2027-12-31", "teacher", teacherTags(g), "status", "1");
        return ok("login_url", LOGIN_URL, "login_url_op", op("webview"), "basic_info", basic,
                "user_info", o("is_login", r.user == null ? "0" : "1", "is_bought", bought ? "1" : "0", "is_collect", "0"),
                "sale_url", "index.php?c=salectrl&m=get_shopping_cart&res_id=" + s(g, "id"), "sale_url_op", op("async"),
                "kefu_group_id", "kefu_group", "course_arr", arr(items(ids(g.getAsJsonArray("courses")), r.user)));
    }

    /** Play URLs of a lesson (VideoBridgeUrlData / AudioUrlData), only where the user may play it. */
    private Object bridge(Req r) {
        JsonObject l = lessons.get(r.get("lesson_id"));
        if (l == null) {
            return fail("-1", "课时不存在");
        }
        JsonObject c = courses.get(lessonCourse.get(s(l, "id")));
        boolean lessonFree = free(c) || "1".equals(s(l, "free"));
        if (!lessonFree && r.user == null) {
            return o("status", "-2", "msg", "请先登录", "redirect_url", LOGIN_URL);
        }
        if (!lessonFree && !owns(r.user, c)) {
            return fail("-1", "请先获取观看权限");
        }
        String file = s(l, "id") + (s(c, "type").equals("audio") ? ".mp3" : ".mp4");
        JsonArray urls = new JsonArray();
        urls.add(media(file));
        return ok("title", s(l, "title"), "duration", s(l, "duration"), "filesize", "20", "play_url_arr", urls);
    }

    private Object testUrls(Req r) {
        JsonObject hosts = new JsonObject();
        hosts.add("127.0.0.1", o("small", media("speed.png")));
        return o("status", "0", "url_arr", hosts);
    }

    private Object liveAuthority(Req r) {
        JsonObject c = courses.get(r.get("course_id"));
        if (c == null) {
            return fail("-1", "课程不存在");
        }
        if (r.user == null) {
            return o("status", "-2", "msg", "请先登录", "redirect_url", LOGIN_URL, "redirect_url_op", op("webview"));
        }
        if (!owns(r.user, c)) {
            return fail("-3", "请先获取观看权限");
        }
        if (s(c, "type").equals("live") && !r.user.signed.contains(s(c, "id"))) {
            return fail("-4", "尚未报名此课程");
        }
        return ok();
    }

    private Object collect(Req r, boolean add) {
        String id = r.get("res_id");
        JsonObject c = courses.get(id);
        if (r.user == null) {
            return o("status", "-2", "msg", "请先登录", "redirect_url", LOGIN_URL, "redirect_url_op", op("webview"));
        }
        if (c == null) {
            return fail("-1", "课程不存在");
        }
        if (add) {
            r.user.favs.add(id);
        } else {
            r.user.favs.remove(id);
            r.user.plays.remove(id); // the studied list deletes its rows with this call too
        }
        int n = 0;
        for (Account a : accounts.values()) {
            n += a.favs.contains(id) ? 1 : 0;
        }
        return ok("msg", add ? "收藏成功" : "已取消收藏", "collect_num", String.valueOf(n));
    }

    private Object focusList(Req r) {
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        List<String> favs = new ArrayList<>(r.user.favs);
        Collections.reverse(favs);
        return ok("res_arr", arr(items(favs, r.user)));
    }

    /** One block whose res_arr holds a tab per teacher with audio courses; each tab's url is that teacher's FM list. */
    private Object fmTeach(Req r) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonObject t : teachers.values()) {
            boolean hasAudio = false;
            for (JsonObject c : courses.values()) {
                hasAudio |= s(c, "type").equals("audio") && c.getAsJsonArray("teacher").toString().contains("\"" + s(t, "id") + "\"");
            }
            if (hasAudio) {
                tabs.add(o("global_id", s(t, "id"), "title", s(t, "title"), "type", "teacher",
                        "url", "index.php?c=fm_ctrl&m=list&teacher=" + s(t, "id"), "url_op", op("tab_list")));
            }
        }
        return ok("title_uniq", "电台", "block_arr", arr(Collections.singletonList(o("global_id", "fm_teachers", "column_type", "audio",
                "data_type", "teacher", "show_type", "tab", "title", "电台", "res_arr", arr(tabs)))));
    }

    private Object fmList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (s(c, "type").equals("audio") && (r.get("teacher").isEmpty() || c.getAsJsonArray("teacher").toString().contains("\"" + r.get("teacher") + "\""))) {
                list.add(item(c, r.user));
            }
        }
        int pn = Math.max(1, r.num("pn", 1));
        int ps = r.num("ps", 10);
        return o("code", 0, "msg", "ok", "data", o("total", list.size(), "list", arr(slice(list, (pn - 1) * ps, ps))));
    }

    private Object fmRecommend(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (s(c, "type").equals("audio") && !s(c, "id").equals(r.get("from_uniq_id"))) {
                JsonObject it = item(c, r.user);
                it.addProperty("recommend_type", "audio");
                list.add(it);
            }
        }
        return o("code", 0, "msg", "ok", "data", arr(list));
    }

    private Object commentList(Req r) {
        String id = r.get("id");
        List<JsonObject> list = comments.getOrDefault(id, Collections.<JsonObject>emptyList());
        return o("id", id, "has_commented", r.user != null && r.user.commented.contains(id) ? 1 : 0, "total_num", list.size(),
                "items", arr(slice(list, r.num("start", 0), r.num("num", 20))));
    }

    private Object commentAdd(Req r) throws IOException {
        String id = r.get("id");
        if (r.user == null) {
            return o("code", -2, "msg", "请先登录");
        }
        if (!courses.containsKey(id)) {
            return o("code", -1, "msg", "课程不存在");
        }
        if (r.user.commented.contains(id)) {
            return o("code", -1, "msg", "已评价过此课程");
        }
        String title = r.get("title");
        if (title.matches(".*%[0-9A-Fa-f]{2}.*")) {
            // The app sends the text already URL-encoded once more than the query string needs.
            title = URLDecoder.decode(title, "UTF-8");
        }
        if (title.trim().isEmpty()) {
            return o("code", -1, "msg", "评价内容不能为空");
        }
        int score = Math.max(1, Math.min(5, r.num("score", 5)));
        List<JsonObject> list = comments.computeIfAbsent(id, k -> new ArrayList<>());
        list.add(0, o("global_id", "cm" + random.nextInt(1000000), "g_user_id", r.user.guid, "nick_name", nick(r.user),
                "head_img_src", media("avatar.png"), "create_time", now(), "title", title, "score", score));
        r.user.commented.add(id);
        return o("code", 0, "msg", "评价成功", "data", new JsonArray());
    }

    private static String nick(Account u) {
        return u.mobile.length() >= 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.mobile;
    }

    // ------------------------------------------------------------------ live

    private Object liveList(Req r, boolean signedOnly, int page, int size) {
        if (signedOnly && r.user == null) {
            return o("code", -2, "msg", "请先登录", "data", o("total", 0, "list", new JsonArray()));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (s(c, "type").equals("live") && (!signedOnly || r.user.signed.contains(s(c, "id")))) {
                JsonObject it = item(c, r.user);
                it.add("tags", arr(Collections.singletonList(o("title", subjectTitle(s(c, "subject"))))));
                list.add(it);
            }
        }
        int p = Math.max(1, page);
        return o("code", 0, "msg", "ok", "data", o("total", list.size(), "list", arr(slice(list, (p - 1) * size, size))));
    }

    private Object signUp(Req r) {
        JsonObject c = courses.get(r.get("cid"));
        if (r.user == null) {
            return o("code", -2, "msg", "请先登录");
        }
        if (c == null || !s(c, "type").equals("live")) {
            return o("code", -1, "msg", "直播课不存在");
        }
        if (!owns(r.user, c)) {
            return o("code", -3, "msg", "请先购买此课程");
        }
        if (!r.user.signed.add(s(c, "id"))) {
            return o("code", -1, "msg", "已报名");
        }
        return o("code", 0, "msg", "报名成功", "data", o("user", o("nick_name", nick(r.user))));
    }

    private Object liveInfo(Req r) {
        JsonObject c = courses.get(r.get("cid"));
        if (r.user == null) {
            return o("code", -2, "msg", "请先登录");
        }
        if (c == null) {
            return o("code", -1, "msg", "直播课不存在");
        }
        if (!r.user.signed.contains(s(c, "id"))) {
            return o("code", -4, "msg", "尚未报名此课程");
        }
        String rid = r.get("grid");
        return o("code", 0, "msg", "ok", "data", o("course", o("gensee_domain", "127.0.0.1", "number", rid,
                "student_client_token", Integer.toHexString((r.user.guid + rid).hashCode())), "user", o("nick_name", nick(r.user))));
    }

    // ------------------------------------------------------------------ search

    private JsonObject query(String q) {
        return o("query", q, "title", q, "url", "index.php?c=search_ctrl&m=get_search_result&sn=0&rn=20&q=" + enc(q), "url_op", op("search_result_page"));
    }

    private Object searchMain(Req r) {
        List<JsonObject> hist = new ArrayList<>();
        for (String q : history.getOrDefault(r.client, Collections.<String>emptyList())) {
            hist.add(query(q));
        }
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement q : site.getAsJsonArray("hot_queries")) {
            hot.add(query(q.getAsString()));
        }
        return ok("history_query", arr(hist), "hot_query", arr(hot));
    }

    private boolean matches(JsonObject c, String q) {
        if (q.isEmpty()) {
            return true;
        }
        String text = (s(c, "title") + " " + s(c, "des") + " " + teacherNames(c) + " " + subjectTitle(s(c, "subject"))).toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private Object search(Req r) {
        String q = r.get("q").trim();
        if (!q.isEmpty()) {
            List<String> h = history.computeIfAbsent(r.client, k -> new ArrayList<>());
            h.remove(q);
            h.add(0, q);
            if (h.size() > 10) {
                h.remove(10);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            String phase = r.get("learn_phrase");
            String progress = r.get("progress");
            String isFree = r.get("is_free");
            if (matches(c, q)
                    && (r.get("teacher").isEmpty() || c.getAsJsonArray("teacher").toString().contains("\"" + r.get("teacher") + "\""))
                    && (phase.isEmpty() || phase.equals("all") || phase.equals(s(c, "learn_phrase")))
                    && (progress.isEmpty() || progress.equals("all") || progress.equals(s(c, "progress")))
                    && (isFree.isEmpty() || isFree.equals("2") || isFree.equals(free(c) ? "1" : "0"))) {
                found.add(c);
            }
        }
        Comparator<JsonObject> order = null;
        switch (r.get("s")) {
            case "hottest":
                order = Comparator.comparingInt(c -> -c.get("view_num").getAsInt());
                break;
            case "newest":
                order = Comparator.comparing((JsonObject c) -> s(c, "release_time")).reversed();
                break;
            case "price_asc":
                order = Comparator.comparingDouble(c -> money(s(c, "price")));
                break;
            case "price_desc":
                order = Comparator.comparingDouble(c -> -money(s(c, "price")));
                break;
            default:
                break;
        }
        if (order != null) {
            found.sort(order);
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject c : slice(found, r.num("sn", 0), r.num("rn", 20))) {
            result.add(item(c, r.user));
        }
        List<JsonObject> rela = new ArrayList<>();
        for (JsonElement h : site.getAsJsonArray("hot_queries")) {
            if (!h.getAsString().equals(q)) {
                JsonObject it = query(h.getAsString());
                rela.add(it);
            }
        }
        return ok("all_result_num", found.size(), "result_arr", arr(result), "rela_query", arr(rela));
    }

    private Object suggest(Req r) {
        String q = r.get("q").trim().toLowerCase(Locale.ROOT);
        Set<String> out = new LinkedHashSet<>();
        if (!q.isEmpty()) {
            for (String h : history.getOrDefault(r.client, Collections.<String>emptyList())) {
                if (h.toLowerCase(Locale.ROOT).contains(q)) {
                    out.add(h);
                }
            }
            for (JsonObject c : courses.values()) {
                if (s(c, "title").toLowerCase(Locale.ROOT).contains(q)) {
                    out.add(s(c, "title"));
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (String s : slice(new ArrayList<>(out), 0, 10)) {
            list.add(query(s));
        }
        return ok("suggestion_query", arr(list));
    }

    // ------------------------------------------------------------------ accounts

    private Object captcha(Req r) {
        String mobile = s(r.json(), "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("-1", "手机号格式不正确");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        // SMS can't be sent here: the code goes to the server's log.
        LOG.info("captcha for " + mobile + ": " + code);
        return ok("msg", "验证码已发送");
    }

    private boolean takeCaptcha(String mobile, String code) {
        String expected = captchas.get(mobile);
        if (expected != null && expected.equals(code)) {
            captchas.remove(mobile);
            return true;
        }
        return false;
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        String mobile = s(b, "mobile");
        if (!mobile.matches("1\\d{10}") || s(b, "pwd").isEmpty()) {
            return fail("-1", "手机号或密码不正确");
        }
        if (accounts.containsKey(mobile)) {
            return fail("-1", "该手机号已注册");
        }
        if (!takeCaptcha(mobile, s(b, "captcha"))) {
            return fail("-1", "验证码错误");
        }
        Account a = new Account();
        a.mobile = mobile;
        a.pwd = s(b, "pwd").toLowerCase(Locale.ROOT);
        accounts.put(mobile, a);
        return ok("msg", "注册成功");
    }

    private Object login(Req r) {
        JsonObject b = r.json();
        Account a = accounts.get(s(b, "mobile"));
        if (a == null || !a.pwd.equals(s(b, "pwd").toLowerCase(Locale.ROOT))) {
            return fail("-1", "手机号或密码错误");
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a);
        r.setCookie = SESSION_COOKIE + "=" + sid + "; Path=/; HttpOnly";
        return ok("msg", "登录成功", "data", o("guid", a.guid, "username", nick(a), "mobile", a.mobile, "pwd", a.pwd));
    }

    private Object updatePwd(Req r) {
        JsonObject b = r.json();
        Account a = accounts.get(s(b, "mobile"));
        if (a == null) {
            return fail("-1", "该手机号未注册");
        }
        if (s(b, "new_pwd").isEmpty()) {
            return fail("-1", "新密码不能为空");
        }
        if (!takeCaptcha(a.mobile, s(b, "captcha"))) {
            return fail("-1", "验证码错误");
        }
        a.pwd = s(b, "new_pwd").toLowerCase(Locale.ROOT);
        sessions.values().removeIf(x -> x == a);
        return ok("msg", "密码已修改，请重新登录");
    }

    private Object userCenter(Req r) {
        JsonObject common = ok("call_center", s(site, "call_center"), "about_us_url", "index.php?c=app_ctrl&m=about_us",
                "about_us_url_op", op("native"), "version_code", s(site.getAsJsonObject("update"), "version_code"),
                "user_info_url", LOGIN_URL, "user_info_url_op", op("webview"));
        if (r.user == null) {
            common.addProperty("status", "-1");
            common.addProperty("msg", "未登录");
            common.addProperty("redirect_url", LOGIN_URL);
            return common;
        }
        Account u = r.user;
        int valid = 0;
        for (JsonObject card : u.cards) {
            valid += cardState(card).equals("valid") ? 1 : 0;
        }
        common.addProperty("g_user_id", u.guid);
        common.addProperty("nick_name", nick(u));
        common.addProperty("mark_words", "今天也要加油");
        common.addProperty("user_type", 1);
        common.addProperty("surplus_score", fee(u.balance));
        common.addProperty("valid_card_num", valid);
        common.addProperty("manage_card_url", "index.php?c=salectrl&m=manage_card");
        common.add("manage_card_url_op", op("manage_card_page"));
        common.addProperty("select_tag_url", "index.php?c=user_focus_ctrl&m=get_tag_system");
        common.add("select_tag_url_op", op("native"));
        common.addProperty("user_order_url", "index.php?c=salectrl&m=get_user_order");
        common.add("user_order_url_op", op("user_order_page"));
        common.addProperty("cur_tag_id", u.focusTag);
        common.addProperty("is_new_user", u.owned.isEmpty() && u.plays.isEmpty());
        common.addProperty("user_info_url", "index.php?c=passportctrl&m=show_userinfo_page");
        return common;
    }

    private Object deleteAccount(Req r) {
        if (r.user == null) {
            return fail("-1", "请先登录");
        }
        Account a = r.user;
        accounts.remove(a.mobile);
        sessions.values().removeIf(x -> x == a);
        r.setCookie = SESSION_COOKIE + "=deleted; Path=/; Max-Age=0";
        return ok("msg", "账号已注销");
    }

    private Object feedback(Req r) {
        JsonObject b = r.json();
        if (r.user == null) {
            return fail("-1", "请先登录");
        }
        if (s(b, "content").trim().isEmpty()) {
            return fail("-1", "内容不能为空");
        }
        feedback.add(new String[]{r.user.guid, s(b, "content"), String.valueOf(b.get("contact_info"))});
        LOG.info("feedback from " + r.user.guid + ": " + s(b, "content"));
        return ok("msg", "提交成功");
    }

    // ------------------------------------------------------------------ study

    /** input: the JSON array of SyncFromRemote rows (g_user_id, course_id, video_id, start_time, end_time, video_time). */
    private Object addPlayRecord(Req r) {
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        String input = r.get("input").trim();
        if (input.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(input).getAsJsonArray()) {
                String course = s(e, "course_id");
                if (!courses.containsKey(course)) {
                    String byLesson = lessonCourse.get(s(e, "video_id"));
                    if (byLesson == null) {
                        continue;
                    }
                    course = byLesson;
                }
                JsonObject rec = r.user.plays.computeIfAbsent(course, k -> o("lessons", new JsonArray(), "seconds", 0L));
                JsonArray ls = rec.getAsJsonArray("lessons");
                JsonElement vid = GSON.toJsonTree(s(e, "video_id"));
                if (!ls.contains(vid)) {
                    ls.add(vid);
                }
                // what was watched: from start_time to end_time, both positions in the video in seconds
                long seconds = (long) (money(s(e, "end_time")) - money(s(e, "start_time")));
                rec.addProperty("seconds", rec.get("seconds").getAsLong() + Math.max(0, seconds));
                if (!rec.has("today") || !rec.get("day").getAsString().equals(today())) {
                    rec.addProperty("day", today());
                    rec.addProperty("today", 0L);
                }
                rec.addProperty("today", rec.get("today").getAsLong() + Math.max(0, seconds));
            }
        }
        return ok();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private Object courseProgress(Req r) {
        if (r.user == null) {
            return fail("-1", "请先登录"); // StudiedActivity reads -1 as signed out
        }
        Set<String> ids = new LinkedHashSet<>(r.user.plays.keySet());
        ids.addAll(r.user.owned);
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            if (!"1".equals(r.get("is_promise")) || "1".equals(s(courses.get(id), "is_promise"))) {
                list.add(id);
            }
        }
        return ok("res_arr", arr(items(list, r.user)));
    }

    private Object studyTime(Req r) {
        long seconds = 0;
        if (r.user != null) {
            for (JsonObject rec : r.user.plays.values()) {
                seconds += rec.has("day") && s(rec, "day").equals(today()) ? rec.get("today").getAsLong() : 0;
            }
        }
        return ok("show_live_course", r.user != null && !r.user.signed.isEmpty() ? "1" : "0",
                "study_time", o("today_play_study_time", String.valueOf(seconds), "last_request_time", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    // ------------------------------------------------------------------ cards

    /** Test-only: issues a code (form or JSON: code, kind auth|coupon, res_ids, discount, xxr, valid_days). */
    private Object issueCode(Req r) {
        JsonObject b = r.json();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            b.addProperty(e.getKey(), e.getValue());
        }
        String code = s(b, "code").isEmpty() ? Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8) : s(b, "code").toLowerCase(Locale.ROOT).trim();
        String kind = s(b, "kind").isEmpty() ? "auth" : s(b, "kind");
        long days = b.has("valid_days") ? b.get("valid_days").getAsLong() : 365;
        // The app reads card times as epoch seconds and a money coupon as card_type "4" whose score is its amount.
        long sec = System.currentTimeMillis() / 1000;
        JsonObject card = o("auto_id", String.valueOf(issuedCodes.size() + 1), "card_id", code, "card_type", kind.equals("coupon") ? "4" : kind,
                "title", s(b, "title").isEmpty() ? (kind.equals("auth") ? "课程授权卡" : "优惠券") : s(b, "title"),
                "short_title", kind.equals("auth") ? "授权卡" : (s(b, "discount").isEmpty() ? "0" : s(b, "discount")) + "元券",
                "score", s(b, "discount").isEmpty() ? "0" : s(b, "discount"), "discount", s(b, "discount").isEmpty() ? "0" : s(b, "discount"),
                "total_fee_limit", "0", "is_product_limit", s(b, "res_ids").isEmpty() ? "0" : "1", "res_ids", s(b, "res_ids"),
                "product_limit", s(b, "res_ids").isEmpty() ? "全部课程可用" : "适用课程：" + titles(s(b, "res_ids")),
                "xxr", s(b, "xxr"), "author", "", "img_src", media("card.png"), "create_time", now(), "update_time", now(),
                "valid_beg_time", String.valueOf(sec), "valid_end_time", String.valueOf(sec + days * 86400), "expiration_time", String.valueOf(sec + days * 86400),
                "is_claim", "0", "is_valid", "1", "flag", "0", "consume_time", "");
        issuedCodes.put(code, card);
        return ok("card_id", code);
    }

    /** Test-only: credits the balance of the account with this mobile. */
    private Object credit(Req r) {
        Account a = accounts.get(r.get("mobile"));
        if (a == null) {
            return fail("-1", "no such account");
        }
        a.balance += money(r.get("amount"));
        return ok("surplus_score", fee(a.balance));
    }

    private Object claimCard(Req r) {
        String code = r.get("card_id").toLowerCase(Locale.ROOT).trim();
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        for (JsonObject card : r.user.cards) {
            if (s(card, "card_id").equals(code)) {
                return fail("-1", "该授权码已在您的账号中");
            }
        }
        JsonObject card = issuedCodes.get(code);
        if (card == null || !"0".equals(s(card, "is_claim"))) {
            return fail("-2", "授权码无效或已被使用");
        }
        card.addProperty("is_claim", "1");
        card.addProperty("update_time", now());
        r.user.cards.add(card);
        if (s(card, "card_type").equals("auth")) {
            for (String id : s(card, "res_ids").split(",")) {
                if (courses.containsKey(id.trim())) {
                    r.user.owned.add(id.trim());
                } else if (groups.containsKey(id.trim())) {
                    r.user.owned.addAll(ids(groups.get(id.trim()).getAsJsonArray("courses")));
                }
            }
            r.user.xxr |= "1".equals(s(card, "xxr"));
            card.addProperty("consume_time", now());
            card.addProperty("flag", "1");
        }
        return ok("msg", s(card, "card_type").equals("auth") ? "授权成功" : "领取成功");
    }

    private String cardState(JsonObject card) {
        if ("1".equals(s(card, "flag"))) {
            return "used";
        }
        return money(s(card, "valid_end_time")) < System.currentTimeMillis() / 1000 ? "expired" : "valid";
    }

    private Object manageCard(Req r) {
        if (r.user == null) {
            return o("status", "-2", "msg", "请先登录", "redirect_url", LOGIN_URL, "redirect_url_op", op("webview"));
        }
        List<JsonObject> valid = new ArrayList<>();
        List<JsonObject> used = new ArrayList<>();
        List<JsonObject> expired = new ArrayList<>();
        for (JsonObject card : r.user.cards) {
            String st = cardState(card);
            (st.equals("used") ? used : st.equals("expired") ? expired : valid).add(card);
        }
        return ok("claim_card_url", "index.php?c=salectrl&m=claim_card", "claim_card_url_op", op("async"),
                "valid_card_arr", arr(valid), "used_card_arr", arr(used), "expire_card_arr", arr(expired));
    }

    private Object expireCard(Req r) {
        int n = 0;
        if (r.user != null) {
            long soon = System.currentTimeMillis() / 1000 + 7 * 86400;
            for (JsonObject card : r.user.cards) {
                n += cardState(card).equals("valid") && money(s(card, "valid_end_time")) < soon ? 1 : 0;
            }
        }
        return ok("expire_card_num", n);
    }

    // ------------------------------------------------------------------ purchases

    /** res_id_arr comes as ["a,b"] (one comma-joined string) or ["a","b"]; a group id stands for its courses. */
    private List<String> resIds(String raw) {
        List<String> out = new ArrayList<>();
        String body = raw.trim();
        List<String> parts = new ArrayList<>();
        if (body.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                Collections.addAll(parts, e.getAsString().split(","));
            }
        } else {
            Collections.addAll(parts, body.split(","));
        }
        for (String id : parts) {
            id = id.trim();
            if (groups.containsKey(id)) {
                out.add(id);
            } else if (courses.containsKey(id) && !out.contains(id)) {
                out.add(id);
            }
        }
        return out;
    }

    /** The titles of the courses and groups that comma-joined ids name, joined with "、". */
    private String titles(String ids) {
        StringBuilder b = new StringBuilder();
        for (String id : resIds(ids)) {
            b.append(b.length() > 0 ? "、" : "").append(groups.containsKey(id) ? s(groups.get(id), "title") : s(courses.get(id), "title"));
        }
        return b.toString();
    }

    private double price(String id) {
        return groups.containsKey(id) ? money(s(groups.get(id), "price")) : money(s(courses.get(id), "price"));
    }

    private JsonObject usableCard(Account u, String cardId, List<String> ids) {
        for (JsonObject card : u.cards) {
            if (s(card, "card_id").equals(cardId) && s(card, "card_type").equals("4") && cardState(card).equals("valid") && fits(card, ids)) {
                return card;
            }
        }
        return null;
    }

    private static boolean fits(JsonObject card, List<String> ids) {
        if (!"1".equals(s(card, "is_product_limit"))) {
            return true;
        }
        for (String id : ids) {
            if (("," + s(card, "res_ids") + ",").contains("," + id + ",")) {
                return true;
            }
        }
        return false;
    }

    /** Totals of a purchase: [total, card, balance used, money still to pay]. */
    private double[] fees(Account u, List<String> ids, JsonObject card) {
        double total = 0;
        for (String id : ids) {
            total += price(id);
        }
        double cardFee = card == null ? 0 : Math.min(total, money(s(card, "discount")));
        double surplus = Math.min(u.balance, total - cardFee);
        return new double[]{total, cardFee, surplus, total - cardFee - surplus};
    }

    private Object cart(Req r) {
        if (r.user == null) {
            return o("status", "-2", "msg", "请先登录", "redirect_url", LOGIN_URL, "redirect_url_op", op("webview"));
        }
        List<String> ids = resIds(r.get("res_id_arr"));
        if (ids.isEmpty()) {
            return fail("-1", "没有可购买的课程");
        }
        int validCards = 0;
        for (JsonObject card : r.user.cards) {
            validCards += s(card, "card_type").equals("4") && cardState(card).equals("valid") && fits(card, ids) ? 1 : 0;
        }
        double[] f = fees(r.user, ids, usableCard(r.user, r.get("card_id"), ids));
        List<JsonObject> res = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = groups.get(id);
            JsonObject it = g != null ? o("global_id", id, "title", s(g, "title"), "des", s(g, "des"), "img_src", media(id + ".png"),
                    "price", s(g, "price"), "origin_price", s(g, "origin_price"), "is_free", "0", "teacher", teacherTags(g), "type", "group")
                    : itemT(courses.get(id), r.user);
            it.addProperty("offprice_duration", 0);
            res.add(it);
        }
        return ok("valid_card_num", String.valueOf(validCards),
                "select_url", "index.php?c=salectrl&m=get_valid_card", "select_url_op", op("async"),
                "calc_pay_method_url", "index.php?c=salectrl&m=calc_pay_method", "calc_pay_method_url_op", op("async"),
                "quick_pay_async_url", "index.php?c=salectrl&m=quick_pay_async", "quick_pay_async_url_op", op("async"),
                "total_fee", fee(f[0]), "card_fee", fee(f[1]), "surplus_score_fee", fee(f[2]), "money_fee", fee(f[3]),
                "pay_type", f[3] > 0 ? "3" : "0", "res_arr", arr(res));
    }

    private Object validCards(Req r) {
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        List<String> ids = resIds(r.get("res_id_arr"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject card : r.user.cards) {
            if (s(card, "card_type").equals("4") && cardState(card).equals("valid") && fits(card, ids)) {
                list.add(card);
            }
        }
        return ok("valid_card_num", list.size(), "valid_card_arr", arr(list));
    }

    /**
     * Places the order. Paid from balance (and card) only when they cover the price; otherwise the
     * order stays unpaid and the answer says so: "-4" hands an Alipay order string, "-5" WeChat
     * parameters (recharge_type "3" / "4"), anything else "-1" (balance does not cover it).
     */
    private Object pay(Req r) {
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        Account u = r.user;
        List<String> ids = resIds(r.get("res_id_arr"));
        if (ids.isEmpty()) {
            return fail("-1", "没有可购买的课程");
        }
        JsonObject card = usableCard(u, r.get("card_id"), ids);
        double[] f = fees(u, ids, card);
        String orderId = "o" + System.currentTimeMillis() + random.nextInt(1000);
        JsonObject order = o("order_id", orderId, "user", u.guid, "res_ids", String.join(",", ids), "order_name_for_human", titles(String.join(",", ids)),
                "total_fee", fee(f[0]), "card_fee", fee(f[1]), "surplus_score_fee", fee(f[2]), "money_fee", fee(f[3]),
                "order_status", "0", "create_time", String.valueOf(System.currentTimeMillis() / 1000), "kefu_guid", "", "kefu_score", "0", "kefu_nick_name", "", "kefu_score_status", "0");
        orders.put(orderId, order);
        if (f[3] <= 0) {
            u.balance -= f[2];
            if (card != null) {
                card.addProperty("flag", "1");
                card.addProperty("consume_time", now());
            }
            for (String id : ids) {
                if (groups.containsKey(id)) {
                    u.owned.addAll(ids(groups.get(id).getAsJsonArray("courses")));
                } else {
                    u.owned.add(id);
                }
            }
            order.addProperty("order_status", "1");
            return ok("msg", "支付成功", "order_id", orderId);
        }
        String msg = "余额不足，还需支付￥" + fee(f[3]);
        switch (r.get("recharge_type")) {
            case "3":
                // The Alipay app SDK needs an order string signed by the merchant, with fields
                // such as app_id and sign. This one holds only three unsigned fields, so no real
                // payment can follow from it.
                return o("status", "-4", "msg", msg, "order_id", orderId,
                        "request_str", "out_trade_no=" + orderId + "&total_amount=" + fee(f[3]) + "&subject=" + enc(s(order, "order_name_for_human")));
            case "4":
                // WeChat Pay's app request needs the merchant's appid and partnerid and a sign
                // over the fields. They are empty here, so the WeChat client cannot complete this
                // payment.
                return o("status", "-5", "msg", msg, "order_id", orderId, "weixin_pay", o("appid", "", "partnerid", "", "prepayid", orderId,
                        "package", "Sign=WXPay", "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
            default:
                return o("status", "-1", "msg", msg, "order_id", orderId);
        }
    }

    private Object orderStatus(Req r) {
        JsonObject order = orders.get(r.get("order_id"));
        if (r.user == null || order == null || !s(order, "user").equals(r.user.guid)) {
            return fail("-1", "订单不存在");
        }
        return ok("order_status", s(order, "order_status"), "order_name", s(order, "order_name_for_human"),
                "total_fee", s(order, "total_fee"), "card_fee", s(order, "card_fee"), "surplus_score_fee", s(order, "surplus_score_fee"),
                "money_fee", s(order, "money_fee"),
                "payed_course_page_url", "index.php?c=salectrl&m=get_payed_course", "payed_course_page_url_op", op("payed_course_page"),
                "user_order_page_url", "index.php?c=salectrl&m=get_user_order", "user_order_page_url_op", op("user_order_page"));
    }

    private Object userOrders(Req r) {
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (s(order, "user").equals(r.user.guid) && "1".equals(s(order, "order_status"))) {
                list.add(0, order);
            }
        }
        return ok("order_arr", arr(list));
    }

    private Object searchKefu(Req r) {
        String q = r.get("q").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement k : site.getAsJsonArray("kefu")) {
            if (q.isEmpty() || s(k, "nick").contains(q)) {
                found.add(o("kefu_guid", s(k, "guid"), "kefu_nick_name", s(k, "nick")));
            }
        }
        int sn = r.num("sn", 0);
        int rn = r.num("rn", 20);
        return ok("total_num", String.valueOf(found.size()), "has_more", sn + rn < found.size() ? "1" : "0",
                "items", arr(slice(found, sn, rn)));
    }

    /** input: JSON array (or one object) of {order_id, kefu_guid, kefu_score}. */
    private Object kefuScore(Req r) {
        if (r.user == null) {
            return fail("-2", "请先登录");
        }
        String input = r.get("input").trim();
        JsonArray rows = input.startsWith("[") ? JsonParser.parseString(input).getAsJsonArray() : new JsonArray();
        if (input.startsWith("{")) {
            rows.add(JsonParser.parseString(input));
        }
        int done = 0;
        for (JsonElement row : rows) {
            JsonObject order = orders.get(s(row, "order_id"));
            String nick = "";
            for (JsonElement k : site.getAsJsonArray("kefu")) {
                nick = s(k, "guid").equals(s(row, "kefu_guid")) ? s(k, "nick") : nick;
            }
            double score = money(s(row, "kefu_score"));
            if (order == null || !s(order, "user").equals(r.user.guid) || nick.isEmpty() || score < 1 || score > 5) {
                continue;
            }
            order.addProperty("kefu_guid", s(row, "kefu_guid"));
            order.addProperty("kefu_nick_name", nick);
            order.addProperty("kefu_score", s(row, "kefu_score"));
            order.addProperty("kefu_score_status", "2"); // the app reads "1" as expired, "2" as rated
            done++;
        }
        return done == 0 ? fail("-1", "评价失败") : ok("msg", "评价成功");
    }

    // ------------------------------------------------------------------ start-up pages

    private Object checkerLinks(Req r) {
        List<JsonObject> links = new ArrayList<>();
        for (JsonElement l : site.getAsJsonArray("checker_links")) {
            links.add(o("name", l.getAsString()));
        }
        return ok("link", arr(links));
    }

    /** A pop-up is shown ("-2") until the app reports, in its pop_info_id cookie, that it saw this one. */
    private Object pop(Req r, JsonObject p) {
        boolean seen = s(p, "pop_info_id").equals(r.cookies.get("pop_info_id"));
        return o("status", seen ? "0" : "-2", "msg", "ok", "msg_log", "", "redirect_url", s(p, "url"), "redirect_url_op", op(s(p, "tn")),
                "pop_id", s(p, "pop_id"), "pop_info_id", s(p, "pop_info_id"), "pop_type", s(p, "pop_type"), "title", s(p, "title"),
                "des", s(p, "des"), "img_src", s(p, "img_src"), "img_src_thumbnail", s(p, "img_src"),
                "options", o("show", s(p, "show"), "layout", "center"));
    }

    // ------------------------------------------------------------------ XXR papers

    private Object xxr(Req r) {
        // The user is the session's, not the guid parameter's: the guid alone proves nothing.
        Account u = r.user;
        JsonObject data = site.getAsJsonObject("xxr");
        JsonObject empty = o("title", s(data, "title"), "papers", new JsonArray());
        if (u == null) {
            return o("status", "-1", "msg", "no login", "content", empty);
        }
        if (!u.xxr) {
            return o("status", "-1", "msg", "no auth", "content", empty);
        }
        JsonArray papers = data.getAsJsonArray("papers");
        if (r.get("p").isEmpty()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement p : papers) {
                list.add(o("id", s(p, "id"), "seq", String.valueOf(list.size() + 1)));
            }
            return o("status", "0", "msg", "ok", "content", o("title", s(data, "title"), "papers", arr(list)));
        }
        for (JsonElement p : papers) {
            if (!s(p, "id").equals(r.get("p"))) {
                continue;
            }
            JsonArray qs = p.getAsJsonObject().getAsJsonArray("questions");
            if (r.get("q").isEmpty()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement q : qs) {
                    list.add(o("id", s(q, "id"), "seq", String.valueOf(list.size() + 1)));
                }
                return o("status", "0", "msg", "ok", "content", o("paper_id", s(p, "id"), "questions", arr(list)));
            }
            int seq = 0;
            for (JsonElement q : qs) {
                seq++;
                if (s(q, "id").equals(r.get("q"))) {
                    boolean brief = r.get("t").equalsIgnoreCase("brief");
                    return o("status", "0", "msg", "ok", "content", o("question_id", s(q, "id"), "question_seq", String.valueOf(seq),
                            "question", s(q, "question"), "answer", s(q, "answer"), "analyse", brief ? s(q, "brief") : s(q, "analyse")));
                }
            }
        }
        return o("status", "-1", "msg", "not found", "content", empty);
    }
}
