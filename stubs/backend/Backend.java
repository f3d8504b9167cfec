/*
 * Answers each request on one of four daemon threads through serve. The path is URL-decoded,
 * spaces are removed and repeated slashes collapsed, and headers are kept with case-insensitive
 * names. A pending fail() count answers 500 before the path is recorded for lastHeaders(prefix).
 * Otherwise the query and body are read and the caller is found from the token header, or failing
 * that a token cookie. The handler registered under "METHOD path" then runs inside envelope, which
 * turns a Store.Fail into success false with its code. Unknown /api/ paths get a 404 JSON reply;
 * every other path goes to content for generated pages, media, images and www files.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (the host behind AppConstants.serverUrl/testServerUrl and the static
 * host): a small HTTP server on a loopback port that serves every endpoint of app.api.ApiService at
 * its path and verb with the envelope {success, code, message, data}, plus the pages and media the
 * app opens (cart page /pay/#/shopping, /pages/wap/{info,bundle,ware}.html, /information/ID.shtml,
 * the terms/privacy pages, the document preview, /static/ images and media, the audition m3u8 and
 * /uploads/). State lives in memory ({@link Store}), seeded from stubs/backend/seed.json; static
 * pages come from stubs/backend/www/. The SMS gateway is part of it: codes go to its own outbox.
 *
 * Users are found by the {@code token} header (or a {@code token} cookie, for web pages); where a
 * user is needed and the token is missing or stale the answer is HTTP 200
 * {"success":false,"code":"401","message":...}, the form the app treats as logout.
 *
 * API for tests and the start:
 *   Backend b = Backend.start();          // 127.0.0.1 on a free port (start(port) for a fixed one)
 *   b.url()                               // "http://127.0.0.1:PORT", for AppConstants.testServerUrl etc.
 *   b.lastSmsCode("13800000000")          // the last code "sent" to that phone, or null
 *   String token = b.login("13800000000"); // creates/logs in a user directly, returns its token
 *   b.lastHeaders()                       // headers of the last request (case-insensitive names)
 *   b.lastHeaders("/api/user/getUserInfo") // headers of the last request whose path starts so
 *   b.store()                             // the state, e.g. b.store().feedback()
 *   b.stop();
 * Files are found under the directory of system property backend.dir (default "stubs/backend",
 * relative to the working directory). main(args) starts it (port = args[0] or free) and prints the URL.
 */
public class Backend {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: query, body, the caller (or null) and the base URL the caller used. */
    static class Req {
        Map<String, String> query = new HashMap<>();
        byte[] raw;
        String contentType, base;
        Store.User user;

        String q(String key) {
            return query.get(key);
        }

        int i(String key, int def) {
            String v = query.get(key);
            return Store.empty(v) ? def : Store.num(v);
        }

        JsonObject json() {
            JsonObject o = Store.GSON.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
            return o == null ? new JsonObject() : o;
        }
    }

    private final HttpServer server;
    private final Store store;
    private final File dir;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Map<String, String>> headersByPath = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
    private final Map<String, byte[]> images = Collections.synchronizedMap(new HashMap<String, byte[]>());
    private volatile Map<String, String> lastHeaders = new TreeMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<String, String> leftOut = new HashMap<>();

    public static Backend start() throws IOException {
        return start(0);
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        dir = new File(System.getProperty("backend.dir", "stubs/backend"));
        store = new Store(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8));
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    public String login(String phone) {
        return store.login(phone).token;
    }

    public Map<String, String> lastHeaders() {
        return lastHeaders;
    }

    public Map<String, String> lastHeaders(String pathPrefix) {
        Map<String, String> found = null;
        synchronized (headersByPath) {
            for (Map.Entry<String, Map<String, String>> e : headersByPath.entrySet()) {
                found = e.getKey().startsWith(pathPrefix) ? e.getValue() : found;
            }
        }
        return found;
    }

    public Store store() {
        return store;
    }

    /** For tests: the next {@code times} requests to {@code path} answer HTTP 500, as a failed request would. */
    public void fail(String path, int times) {
        synchronized (failures) {
            failures.put(path, times);
        }
    }

    /** For tests: how many of the requests that {@link #fail} set up are still to fail. */
    public int failuresLeft(String path) {
        synchronized (failures) {
            return failures.getOrDefault(path, 0);
        }
    }

    /** For tests: the next answer from {@code path} leaves {@code key} out of its data, at any depth, as a server sending null would. */
    public void leaveOut(String path, String key) {
        synchronized (leftOut) {
            leftOut.put(path, key);
        }
    }

    private static Object without(Object data, String key) {
        if (data instanceof Map) {
            ((Map<?, ?>) data).remove(key);
            ((Map<?, ?>) data).values().forEach(v -> without(v, key));
        } else if (data instanceof java.util.List) {
            ((java.util.List<?>) data).forEach(v -> without(v, key));
        }
        return data;
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
    }

    // ---- the endpoints of app.api.ApiService ----

    private void on(String verbAndPath, Handler h) {
        api.put(verbAndPath, h);
    }

    private void routes() {
        Store s = store;
        on("GET /api/common/getHomepageList", r -> s.homepageList(r.i("currentPage", 1), r.i("pageSize", 20), r.q("keywords")));
        on("GET /api/course/getSelectionCourseList", r -> s.selectionList(r.user, r.q("sortType"), r.q("sortord"),
                r.q("mainClassify"), r.q("childClassify"), r.i("currentPage", 1), r.i("pageSize", 20), r.q("condition")));
        on("GET /api/course/getClassifyList", r -> s.classifies());
        on("GET /api/order/shoppingCartList", r -> s.cart(r.user));
        on("GET /api/course/getCourseDetail", r -> s.courseDetail(r.user, r.q("courseId")));
        on("GET /api/school/getSchoolorPlatformInfoByHostName", r -> s.school());
        on("GET /api/common/listCommentWithPage", r -> s.comments(r.user, r.q("courseId"), r.q("courseWareId"),
                r.i("currentPage", 1), r.i("pageSize", 20)));
        on("GET /api/common/appIndex/getAppIndexInfo", r -> s.appIndex());
        on("GET /api/course/getAllSelectionCourseList", r -> s.groupedList(r.q("sortType"), r.q("sortord"),
                r.q("mainClassify"), null, r.i("currentPage", 1), r.i("pageSize", 20), r.q("condition")));
        on("GET /api/course/getAllCourseSelectionList", r -> s.groupedList(r.q("sortType"), r.q("sortord"),
                r.q("mainClassify"), r.q("childClassify"), r.i("currentPage", 1), r.i("pageSize", 20), r.q("condition")));
        on("GET /api/course/getOpenAndFreeCourseList", r -> s.freeList(r.user, r.i("currentPage", 1), r.i("pageSize", 20)));
        on("GET /api/course/getWaresByCourseId", r -> s.waresByCourse(r.user, r.q("courseId"), r.i("currentPage", 1), r.i("pageSize", 999)));
        on("GET /api/course/getDressCourseInfoByIds", r -> s.dressCourses(r.q("mainClassify"), r.i("beginNum", 1), r.i("endNum", 10)));
        on("GET /api/course/getCourseWareInfo", r -> s.wareInfo(r.user, r.q("courseWareId"), r.base));
        on("GET /api/common/appIndex/getAppWareInfo", r -> s.appWareInfo(r.i("type", 1)));
        on("POST /api/order/createOrder", r -> s.createOrder(r.user, r.json()));
        on("POST /api/order/shoppingCart", r -> s.addToCart(r.user, r.json()));
        on("GET /api/course/getMyClassifyList", r -> s.myClassify(r.user));
        on("GET /api/course/getClassifys", r -> s.classifies());
        on("GET /api/operate/getHotSearch", r -> s.hotSearch());
        on("POST /api/common/upload", this::upload);
        on("PUT /api/common/updatePraiseCount", r -> s.praiseComment(r.user, r.json()));
        on("GET /api/course/praiseCourseWare", r -> s.praiseWare(r.user, r.q("courseWareId")));
        on("PUT /api/common/deleteCommentByMy", r -> s.deleteComment(r.user, r.json()));
        on("POST /api/common/saveUserFeedback", r -> s.feedback(r.user, r.json()));
        on("POST /api/common/saveCommentOrReply", r -> s.saveComment(r.user, r.json()));
        on("GET /api/school/getScoreAccount", r -> s.scoreAccount(r.user));
        on("GET /api/score/signIn", r -> s.signIn(r.user));
        on("GET /api/course/getCollectCourseList", r -> s.collectedCourses(r.user));
        on("GET /api/course/collectCourse", r -> s.collectCourse(r.user, r.q("courseId"), true));
        on("GET /api/course/collectCourseWare", r -> s.collectWare(r.user, r.q("courseWareId"), true));
        on("GET /api/course/cancelCollectCourseWare", r -> s.collectWare(r.user, r.q("courseWareId"), false));
        on("GET /api/course/cancelCollectCourse", r -> s.collectCourse(r.user, r.q("courseId"), false));
        on("GET /api/course/findCWRelationCount", r -> s.relationCount(r.q("courseWareId")));
        on("POST /api/course/studyNew", r -> s.studyNew(r.user, r.json()));
        on("GET /api/course/getRecentStudyLogTotal", r -> s.report(r.user));
        on("GET /api/course/dailyStudyLog", r -> s.dailyLog(r.user, Long.parseLong(r.query.getOrDefault("gmtBegin", "0"))));
        on("GET /api/score/listRecordWithPage", r -> s.scoreRecords(r.user, r.i("currentPage", 1)));
        on("POST /api/school/sendRegisterOrLogin", r -> s.sendCode(r.json()));
        on("GET /api/user/mobileLogin", r -> s.mobileLogin(r.q("mobile"), r.q("smsCode")));
        on("GET /api/user/getUserInfo", r -> s.userInfo(r.user));
        on("PUT /api/user/setUserInfo", r -> s.setUserInfo(r.user, r.json()));
        on("GET /api/course/getCollectCourseWareList", r -> s.collectedWares(r.user));
        // not in ApiService: the cart page's checkout button (paid checkout happens in that page)
        on("POST /pay/checkout", r -> s.checkout(r.user));
    }

    /** #22: the multipart part named "file" is stored and served back under /uploads/. */
    private Object upload(Req r) {
        store.need(r.user);
        int b = r.contentType == null ? -1 : r.contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Store.Fail("400", "不是文件上传");
        }
        byte[] sep = ("--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(r.raw, sep, 0);
        while (at >= 0) {
            int head = at + sep.length + 2;
            int bodyAt = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = indexOf(r.raw, sep, Math.max(head, bodyAt));
            if (bodyAt < 0 || next < 0) {
                break;
            }
            String headers = new String(r.raw, head, bodyAt - head, StandardCharsets.UTF_8);
            if (headers.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"file\".*")) {
                String fileName = headers.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1");
                byte[] data = Arrays.copyOfRange(r.raw, bodyAt + 4, next - 2);
                String resolution = "";
                try {
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
                    resolution = img == null ? "" : img.getWidth() + "x" + img.getHeight();
                } catch (IOException ignored) {
                    // not an image
                }
                return store.upload(r.user, fileName.equals(headers) ? "file" : fileName, data, resolution);
            }
            at = next;
        }
        throw new Store.Fail("400", "缺少文件");
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replace(" ", "").replaceAll("/+", "/");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, java.util.List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            lastHeaders = headers;
            synchronized (failures) {
                Integer left = failures.remove(path);
                if (left != null) {
                    if (left > 1) {
                        failures.put(path, left - 1);
                    }
                    send(ex, 500, "text/plain", "failed on purpose".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            synchronized (headersByPath) {
                headersByPath.remove(path);
                headersByPath.put(path, headers);
            }
            Req r = new Req();
            String rawQuery = ex.getRequestURI().getRawQuery();
            for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    r.query.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                } else if (!kv.isEmpty()) {
                    r.query.put(URLDecoder.decode(kv, "UTF-8"), "");
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                r.raw = readAll(in);
            }
            r.contentType = headers.get("Content-Type");
            r.base = headers.containsKey("Host") ? "http://" + headers.get("Host") : url();
            String token = headers.get("token");
            if (Store.empty(token) && headers.containsKey("Cookie")) {
                for (String c : headers.get("Cookie").split(";")) {
                    token = c.trim().startsWith("token=") ? c.trim().substring(6) : token;
                }
            }
            r.user = store.byToken(token);
            Handler h = api.get(ex.getRequestMethod() + " " + path);
            String key;
            synchronized (leftOut) {
                key = h == null ? null : leftOut.remove(path);
            }
            if (key != null) {
                Handler answer = h;
                h = q -> without(answer.handle(q), key);
            }
            if (h != null) {
                envelope(ex, h, r);
            } else if (path.startsWith("/api/") && !path.endsWith(".m3u8")) {
                send(ex, 404, "application/json", json(Store.m("success", false, "code", "404", "message", "no such endpoint: " + ex.getRequestMethod() + " " + path)));
            } else {
                content(ex, path, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void envelope(HttpExchange ex, Handler h, Req r) throws IOException {
        Map<String, Object> body;
        try {
            body = Store.m("success", true, "code", "200", "message", "操作成功", "data", h.handle(r));
        } catch (Store.Fail f) {
            body = Store.m("success", false, "code", f.code, "message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            body = Store.m("success", false, "code", "500", "message", "服务器错误：" + e);
        }
        send(ex, 200, "application/json;charset=UTF-8", json(body));
    }

    /** Pages, media, uploads and the files under www/. */
    private void content(HttpExchange ex, String path, Req r) throws IOException {
        String base = r.base;
        if (path.equals("/api/common/mu/getAuditionM3u8.m3u8")) {
            Map<String, Object> w = tryData(() -> store.wareInfo(null, r.q("courseWareId"), base));
            int seconds = w == null ? 0 : Store.num((String) w.get("videoAuditionSet"));
            if (seconds <= 0 && w != null && ((String) w.get("price")).startsWith("[\"0\"")) {
                seconds = ((Number) w.get("playLength")).intValue(); // a free ware's whole stream
            }
            if (seconds <= 0) {
                send(ex, 404, "text/plain", "no audition".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i * 10 < seconds; i++) {
                m3u8.append("#EXTINF:").append(Math.min(10, seconds - i * 10)).append(".0,\n/static/media/audition/")
                        .append(w.get("courseWareId")).append('/').append(i).append(".ts\n");
            }
            send(ex, 200, "application/vnd.apple.mpegurl", m3u8.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/uploads/")) {
            Store.Upload u = store.uploaded(path);
            send(ex, u == null ? 404 : 200, u == null ? "text/plain" : u.contentType, u == null ? new byte[0] : u.bytes);
        } else if (path.startsWith("/static/") && path.endsWith(".png") && !new File(dir, "www" + path).isFile()) {
            send(ex, 200, "image/png", images.computeIfAbsent(path, Backend::png));
        } else if (path.startsWith("/static/media/")) {
            media(ex, path);
        } else if (path.equals("/preview/doc.html")) {
            String furl = r.q("furl") == null ? "" : r.q("furl");
            int id = Store.num(furl.replaceAll(".*/(\\d+)\\.\\w+$", "$1"));
            int pages = store.pages(id);
            if (pages == 0) {
                send(ex, 404, "text/plain", new byte[0]);
            } else if ("0".equals(r.q("info"))) {
                send(ex, 200, "application/json", json(Store.m("CreateTime", Store.day(store.startedAt), "FileName", id + ".pdf",
                        "FileSize", pages * 20480, "LastTime", Store.day(store.startedAt), "PageCount", pages, "Text", "", "WordCount", 0)));
            } else {
                String name = (String) store.wareInfo(null, id + "", base).get("courseWareName");
                StringBuilder b = new StringBuilder();
                for (int i = 1; i <= pages; i++) {
                    b.append("<div class=p id=p").append(i).append(i == 1 ? "" : " hidden").append("><h2>").append(esc(name))
                            .append("</h2><p>第 ").append(i).append(" / ").append(pages).append(" 页</p></div>");
                }
                b.append("<script>var cur=1,n=").append(pages).append(";function setControl(d){var x=d==1?cur-1:cur+1;")
                        .append("if(x<1||x>n)return;document.getElementById('p'+cur).hidden=true;cur=x;")
                        .append("document.getElementById('p'+cur).hidden=false;}</script>");
                html(ex, "文档预览", b.toString());
            }
        } else if (path.matches("/pages/wap/(info|bundle|ware)\\.html")) {
            Map<String, Object> c = tryData(() -> store.courseDetail(null, r.q("cid")));
            Map<String, Object> w = path.contains("ware") ? tryData(() -> store.wareInfo(null, r.q("rid"), base)) : null;
            if (c == null) {
                html(ex, "课程不存在", "<p>课程不存在</p>");
                return;
            }
            StringBuilder b = new StringBuilder("<img src='" + c.get("cover") + "' style='width:100%'><h1>" + esc((String) c.get("courseName")) + "</h1>");
            if (w != null) {
                b.append("<h2>").append(esc((String) w.get("courseWareName"))).append("</h2><p>").append(esc((String) w.get("introduce"))).append("</p>");
            }
            int price = (Integer) c.get("price");
            b.append("<p>").append(esc(store.courses.get((Integer) c.get("courseId")).mainTeacher)).append(" · ").append(price == 0 ? "免费" : String.format("¥%.2f", price / 100.0))
                    .append("</p><p>").append(esc((String) c.get("introduce"))).append("</p>").append(c.get("detail")).append("<ul>");
            for (Object sub : (java.util.List<?>) c.get("courseSubList")) {
                b.append("<li>").append(esc((String) ((Map<?, ?>) sub).get("courseName"))).append("</li>");
            }
            html(ex, (String) c.get("courseName"), b.append("</ul>").toString());
        } else if (path.matches("/information/\\d+\\.shtml")) {
            Store.News n = store.news(Store.num(path.replaceAll("\\D", "")));
            if (n == null) {
                send(ex, 404, "text/html", new byte[0]);
            } else {
                html(ex, n.title, "<h1>" + esc(n.title) + "</h1><p><small>" + Store.day(store.startedAt - n.daysAgo * Store.DAY)
                        + " · 浏览 " + n.viewCount + "</small></p><img src='" + n.pic + "' style='width:100%'><p>" + esc(n.content) + "</p>");
            }
        } else {
            File www = new File(dir, "www").getCanonicalFile();
            File f = new File(www, path.endsWith("/") ? path + "index.html" : path).getCanonicalFile();
            if (!f.getPath().startsWith(www.getPath()) || !f.isFile()) {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = f.getName();
            send(ex, 200, name.endsWith(".html") ? "text/html;charset=UTF-8" : name.endsWith(".css") ? "text/css"
                    : name.endsWith(".js") ? "application/javascript" : "application/octet-stream", Files.readAllBytes(f.toPath()));
        }
    }

    interface Data<T> {
        T get();
    }

    private static <T> T tryData(Data<T> d) {
        try {
            return d.get();
        } catch (Store.Fail f) {
            return null;
        }
    }

    /** Generated media: silent mp3 frames, MPEG-TS null packets for the audition, an mp4 header for video. */
    private void media(HttpExchange ex, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.endsWith(".mp3")) {
            for (int i = 0; i < 38 * 10; i++) { // 10 s of MPEG-1 layer III, 128 kbit/s, 44.1 kHz, mono
                byte[] frame = new byte[417];
                frame[0] = (byte) 0xFF;
                frame[1] = (byte) 0xFB;
                frame[2] = (byte) 0x90;
                frame[3] = (byte) 0xC4;
                out.write(frame);
            }
            send(ex, 200, "audio/mpeg", out.toByteArray());
        } else if (path.endsWith(".ts")) {
            for (int i = 0; i < 200; i++) {
                byte[] packet = new byte[188];
                Arrays.fill(packet, (byte) 0xFF);
                packet[0] = 0x47;
                packet[1] = 0x1F;
                packet[3] = 0x10;
                out.write(packet);
            }
            send(ex, 200, "video/mp2t", out.toByteArray());
        } else if (path.endsWith(".mp4")) {
            out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                    0, 0, 0, 8, 'f', 'r', 'e', 'e'});
            send(ex, 200, "video/mp4", out.toByteArray());
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** A placeholder picture for /static/...png: a colour taken from the name, with a lighter band. */
    private static byte[] png(String path) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.85f);
        g.setColor(c);
        g.fillRect(0, 0, 320, 180);
        g.setColor(c.brighter());
        g.fillRect(0, 120, 320, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] json(Object o) {
        return Store.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
