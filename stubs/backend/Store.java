/*
 * Builds an in-memory catalogue from a seed JSON string, expanding each course that has subTitles
 * into numbered sub-courses (id = course id × 100 + n) whose wares are copied from its subWares
 * templates (id = sub-course id × 10 + index), and indexes all courses and wares by id. The
 * endpoint methods then read and change shared per-user state: phone and SMS-code login that
 * issues tokens, profile, cart and enrolment, favourites, threaded comments with toggled praise,
 * study logs, score records and uploads. Each returns maps and lists for Gson to write, or throws
 * Fail with a code and message. Callers resolve the user with byToken and pass it in, and methods
 * that call need reject a null user with code 401. A new enrolment, a daily sign-in, a first study
 * of a ware and a comment each add a score record, and a user's balance is the sum of those
 * records, while scores, comments, study logs and uploads all draw their ids from the one nextId
 * counter.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * State of the stand-in for the app's server (see Backend): the catalogue read from seed.json and
 * everything users do (accounts, tokens, SMS outbox, comments, praise, favourites, cart, enrolments,
 * study logs, scores, uploads, feedback). One method per endpoint; each returns the envelope's
 * {@code data} (maps and lists that Gson writes under the field names of the app's beans) or throws
 * {@link Fail}. All methods are synchronized: the HTTP threads share one Store.
 */
public class Store {

    /** A refusal that Backend turns into {"success":false,"code":code,"message":message}. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 24L * 3600 * 1000;

    // ---- seed shapes (field names are the seed file's keys) ----

    static class Seed {
        Map<String, Object> school;
        List<Classify> classifies;
        List<Course> courses;
        List<News> news;
        List<String> hotSearches;
        List<Map<String, Object>> slideshow;
        Map<String, Integer> homeTypes;
    }

    static class Classify {
        int courseClassifyId;
        String classifyName;
        List<Classify> children;
    }

    static class Course {
        int courseId, mainClassify, childClassify, price, oldPrice, deadline, popularityCount, sort;
        String courseName, courseType, cover, introduce, detail, mainTeacher;
        List<Dir> directories = new ArrayList<>();
        List<String> subTitles;          // bundle: one sub-course per title
        List<Ware> subWares;             // bundle: wares of each sub-course, "%s" = the title
        transient List<Course> subs = new ArrayList<>();
        transient Course parent;
    }

    static class Dir {
        int courseDirectoryId;
        String directoryName;
        List<Ware> wares = new ArrayList<>();
    }

    static class Ware {
        int courseWareId, playLength, pages, audition, praiseCount;
        String courseWareName, courseWareType, sourceSuffix, introduce, cover;
        transient Course course;
        transient Dir dir;
        transient Set<Integer> praisers = new HashSet<>();
    }

    static class News {
        int commonHomepageInfoId, viewCount, daysAgo;
        String title, introduce, content, pic;
    }

    // ---- runtime state ----

    static class User {
        int userId;
        String phone, token, nickname, realName = "", headPortrait = "", sex = "0", email = "", sign = "", address = "";
        long created;
        Set<Integer> courses = new HashSet<>();
        Map<Integer, Long> favCourses = new LinkedHashMap<>();
        Map<Integer, Long> favWares = new LinkedHashMap<>();
        List<JsonObject> cart = new ArrayList<>();
    }

    static class Comment {
        int id, parentId, rootId, courseId, courseWareId, userId;
        String detail;
        long created;
        Set<Integer> praisers = new HashSet<>();
    }

    static class StudyLog {
        int id, userId, wareId, studyTime, playStart, playEnd, currentTime;
        long gmtStart, gmtEnd;
    }

    static class Score {
        int id, userId, ruleId;
        float score;
        String detail;
        long created;
    }

    static class Upload {
        final String path, contentType;
        final byte[] bytes;

        Upload(String path, String contentType, byte[] bytes) {
            this.path = path;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Seed seed;
    final long startedAt = System.currentTimeMillis();
    final Map<Integer, Course> courses = new LinkedHashMap<>();
    final Map<Integer, Ware> wares = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<StudyLog> logs = new ArrayList<>();
    final List<Score> scores = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 1;

    public Store(String seedJson) {
        seed = GSON.fromJson(seedJson, Seed.class);
        ints(seed.school);
        for (Map<String, Object> x : seed.slideshow) {
            ints(x);
        }
        for (Course c : seed.courses) {
            add(c, null);
            if (c.subTitles == null) {
                continue;
            }
            for (int n = 1; n <= c.subTitles.size(); n++) {
                String title = c.subTitles.get(n - 1);
                Course s = new Course();
                s.courseId = c.courseId * 100 + n;
                s.courseName = "第" + n + "课 " + title;
                s.courseType = "1";
                s.cover = c.cover;
                s.introduce = c.courseName + "·" + title;
                s.detail = "<p>" + s.introduce + "</p>";
                s.mainTeacher = c.mainTeacher;
                s.mainClassify = c.mainClassify;
                s.childClassify = c.childClassify;
                s.sort = n;
                Dir d = new Dir();
                d.courseDirectoryId = s.courseId;
                d.directoryName = s.courseName;
                for (int w = 0; w < c.subWares.size(); w++) {
                    Ware t = c.subWares.get(w);
                    Ware x = new Ware();
                    x.courseWareId = s.courseId * 10 + w;
                    x.courseWareName = String.format(t.courseWareName, title);
                    x.courseWareType = t.courseWareType;
                    x.sourceSuffix = t.sourceSuffix;
                    x.playLength = t.playLength;
                    x.pages = t.pages;
                    x.audition = n <= 2 ? t.audition : 0;
                    x.introduce = String.format(t.introduce, title);
                    d.wares.add(x);
                }
                s.directories.add(d);
                c.subs.add(s);
                add(s, c);
            }
        }
    }

    /** Gson reads numbers of a plain map as doubles; whole ones go back to ints for the app's int fields. */
    private static void ints(Map<String, Object> map) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (e.getValue() instanceof Double && (Double) e.getValue() == Math.rint((Double) e.getValue())) {
                e.setValue(((Double) e.getValue()).intValue());
            }
        }
    }

    private void add(Course c, Course parent) {
        c.parent = parent;
        courses.put(c.courseId, c);
        for (Dir d : c.directories) {
            for (Ware w : d.wares) {
                w.course = c;
                w.dir = d;
                if (w.cover == null) {
                    w.cover = c.cover;
                }
                wares.put(w.courseWareId, w);
            }
        }
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int num(String s) {
        try {
            return empty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    User need(User u) {
        if (u == null) {
            throw new Fail("401", "请先登录");
        }
        return u;
    }

    Course course(String id) {
        Course c = courses.get(num(id));
        if (c == null) {
            throw new Fail("404", "课程不存在");
        }
        return c;
    }

    Ware ware(String id) {
        Ware w = wares.get(num(id));
        if (w == null) {
            throw new Fail("404", "课件不存在");
        }
        return w;
    }

    List<Ware> waresOf(Course c) {
        List<Ware> list = new ArrayList<>();
        for (Course s : c.subs) {
            list.addAll(waresOf(s));
        }
        for (Dir d : c.directories) {
            list.addAll(d.wares);
        }
        return list;
    }

    boolean owns(User u, Course c) {
        return u != null && (u.courses.contains(c.courseId) || (c.parent != null && u.courses.contains(c.parent.courseId)));
    }

    int enrolled(Course c) {
        int n = 0;
        for (User u : users.values()) {
            n += u.courses.contains(c.courseId) ? 1 : 0;
        }
        return n;
    }

    String classifyName(int id) {
        for (Classify c : seed.classifies) {
            if (c.courseClassifyId == id) {
                return c.classifyName;
            }
            for (Classify k : c.children) {
                if (k.courseClassifyId == id) {
                    return k.classifyName;
                }
            }
        }
        return "";
    }

    int studied(User u, Ware w) {
        int t = 0;
        for (StudyLog l : logs) {
            t += u != null && l.userId == u.userId && l.wareId == w.courseWareId ? l.studyTime : 0;
        }
        return t;
    }

    int rate(int studied, int length) {
        return length <= 0 ? 0 : Math.min(100, studied * 100 / length);
    }

    int commentCount(Ware w) {
        int n = 0;
        for (Comment c : comments) {
            n += c.courseWareId == w.courseWareId ? 1 : 0;
        }
        return n;
    }

    void addScore(User u, int ruleId, float score, String detail) {
        Score s = new Score();
        s.id = nextId++;
        s.userId = u.userId;
        s.ruleId = ruleId;
        s.score = score;
        s.detail = detail;
        s.created = System.currentTimeMillis();
        scores.add(s);
    }

    double balance(User u) {
        double b = 0;
        for (Score s : scores) {
            b += s.userId == u.userId ? s.score : 0;
        }
        return b;
    }

    // ---- users and login (#40 #41 #42 #43) ----

    public synchronized User byToken(String token) {
        return empty(token) ? null : byToken.get(token);
    }

    public synchronized String lastSmsCode(String phone) {
        return outbox.get(phone);
    }

    synchronized Object sendCode(JsonObject body) {
        String phone = str(body, "mobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("400", "请输入正确的手机号");
        }
        outbox.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    synchronized Object mobileLogin(String mobile, String smsCode) {
        if (empty(mobile) || empty(smsCode) || !smsCode.equals(outbox.get(mobile))) {
            throw new Fail("400", "验证码错误");
        }
        outbox.remove(mobile);
        User u = login(mobile);
        return m("platformId", str(seed.school, "platformId"), "schoolId", str(seed.school, "schoolId"),
                "token", u.token, "userId", u.userId + "");
    }

    private static String str(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v instanceof Number ? ((Number) v).intValue() + "" : String.valueOf(v);
    }

    /** Finds or creates the user of this phone and gives it a new token (the old one goes stale). */
    synchronized User login(String phone) {
        User u = null;
        for (User x : users.values()) {
            u = phone.equals(x.phone) ? x : u;
        }
        if (u == null) {
            u = new User();
            u.userId = 10001 + users.size();
            u.phone = phone;
            u.nickname = "学员" + phone.substring(Math.max(0, phone.length() - 4));
            u.created = System.currentTimeMillis();
            users.put(u.userId, u);
        }
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u;
    }

    synchronized Object userInfo(User u) {
        need(u);
        Map<String, Object> school = seed.school;
        return m("userId", u.userId, "uid", u.userId, "loginName", u.phone, "mobilePhone", u.phone,
                "authMobile", u.phone, "nickname", u.nickname, "realName", u.realName, "headPortrait", u.headPortrait,
                "sex", u.sex, "email", u.email, "sign", u.sign, "address", u.address, "token", u.token,
                "schoolId", school.get("schoolId"), "platformId", school.get("platformId"),
                "schoolName", school.get("schoolName"), "userType", "1", "state", "1",
                "gmtCreate", u.created, "createTime", u.created, "createTimeStamp", (int) (u.created / 1000),
                "scoreAccount", balance(u), "hobbys", m(), "userDetail", m("sign", u.sign, "address", u.address));
    }

    synchronized Object setUserInfo(User u, JsonObject body) {
        need(u);
        String v;
        if ((v = str(body, "headPortrait")) != null) u.headPortrait = v;
        if ((v = str(body, "nickname")) != null) u.nickname = v;
        if ((v = str(body, "realName")) != null) u.realName = v;
        if ((v = str(body, "sex")) != null) u.sex = v;
        if ((v = str(body, "email")) != null) u.email = v;
        if ((v = str(body, "sign")) != null) u.sign = v;
        if ((v = str(body, "address")) != null) u.address = v;
        return null;
    }

    // ---- catalogue (#1-3 #5 #6 #8-15 #20 #21) ----

    synchronized Object homepageList(int page, int size, String keywords) {
        List<Object> list = new ArrayList<>();
        for (News n : seed.news) {
            if (!empty(keywords) && !n.title.contains(keywords) && !n.introduce.contains(keywords)) {
                continue;
            }
            long t = startedAt - n.daysAgo * DAY;
            list.add(m("commonHomepageInfoId", n.commonHomepageInfoId, "title", n.title, "introduce", n.introduce,
                    "viewCount", n.viewCount, "computerPicPath", n.pic, "mobilePicPath", n.pic, "thumb", n.pic,
                    "infoUrl", "/information/" + n.commonHomepageInfoId + ".shtml", "infoType", "1", "state", "1",
                    "schoolId", seed.school.get("schoolId"), "gmtCreate", t, "gmtModified", t));
        }
        return m("total", list.size(), "list", page(list, page, size));
    }

    /** The article for /information/<id>.shtml; each view counts. */
    synchronized News news(int id) {
        for (News n : seed.news) {
            if (n.commonHomepageInfoId == id) {
                n.viewCount++;
                return n;
            }
        }
        return null;
    }

    synchronized Object classifies() {
        return seed.classifies;
    }

    synchronized Object hotSearch() {
        List<Object> list = new ArrayList<>();
        for (String s : seed.hotSearches) {
            list.add(m("detail", s));
        }
        return list;
    }

    synchronized Object school() {
        return seed.school;
    }

    synchronized Object appIndex() {
        return m("indexSlideshowList", seed.slideshow, "indexInfoList", new ArrayList<>());
    }

    Map<String, Object> listItem(User u, Course c) {
        int length = 0;
        for (Ware w : waresOf(c)) {
            length += w.playLength;
        }
        return m("activityId", 0, "courseId", c.courseId, "courseName", c.courseName, "courseType", c.courseType,
                "coursewareCount", waresOf(c).size(), "cover", c.cover, "originalCover", c.cover, "introduce", c.introduce,
                "isPay", owns(u, c), "isShare", 0, "mainClassify", c.mainClassify, "mainTeacher", c.mainTeacher,
                "oldPrice", c.oldPrice, "orderCount", enrolled(c), "playLengthCount", length,
                "popularityCount", c.popularityCount + enrolled(c), "price", c.price, "sort", c.sort, "type", c.courseType);
    }

    /** Top-level courses (singles and bundles) filtered and sorted as #2, #9 and #10 ask. */
    List<Course> select(String sortType, String sortord, String mainClassify, String childClassify, String condition) {
        List<Course> list = new ArrayList<>();
        for (Course c : courses.values()) {
            if (c.parent == null && (empty(mainClassify) || num(mainClassify) == c.mainClassify)
                    && (empty(childClassify) || num(childClassify) == c.childClassify)
                    && (empty(condition) || c.courseName.contains(condition) || c.introduce.contains(condition))) {
                list.add(c);
            }
        }
        Comparator<Course> order = "2".equals(sortType) ? Comparator.comparingInt((Course c) -> -(c.popularityCount + enrolled(c)))
                : "9".equals(sortType) ? Comparator.comparingInt((Course c) -> c.price) : Comparator.comparingInt((Course c) -> c.sort);
        list.sort(order);
        if ("desc".equalsIgnoreCase(sortord) || "2".equals(sortord)) {
            Collections.reverse(list);
        }
        return list;
    }

    synchronized Object selectionList(User u, String sortType, String sortord, String main, String child, int page, int size, String condition) {
        List<Course> all = select(sortType, sortord, main, child, condition);
        List<Object> list = new ArrayList<>();
        for (Course c : page(all, page, size)) {
            list.add(listItem(u, c));
        }
        return m("hasNextPage", (Math.max(page, 1) * size < all.size()) + "", "list", list);
    }

    /** #9 and #10: the page of courses grouped by main classify (AllCourseSelectionListEntity). */
    synchronized Object groupedList(String sortType, String sortord, String main, String child, int page, int size, String condition) {
        Map<Integer, List<Object>> groups = new LinkedHashMap<>();
        for (Classify k : seed.classifies) {
            groups.put(k.courseClassifyId, new ArrayList<>());
        }
        for (Course c : page(select(sortType, sortord, main, child, condition), page, size)) {
            groups.get(c.mainClassify).add(m("courseId", c.courseId, "courseName", c.courseName, "courseType", c.courseType,
                    "cover", c.cover, "price", c.price));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> g : groups.entrySet()) {
            if (!g.getValue().isEmpty()) {
                list.add(m("classifyName", classifyName(g.getKey()), "courseList", g.getValue()));
            }
        }
        return m("list", list);
    }

    synchronized Map<String, Object> courseDetail(User u, String id) {
        Course c = course(id);
        List<Object> subs = new ArrayList<>();
        for (Course s : c.subs) {
            subs.add(m("courseId", s.courseId, "courseName", s.courseName, "cover", s.cover, "introduce", s.introduce,
                    "mainClassifyName", classifyName(s.mainClassify), "childClassifyName", classifyName(s.childClassify),
                    "marketPrice", s.oldPrice, "price", s.price));
        }
        boolean inCart = false;
        for (JsonObject g : u == null ? new ArrayList<JsonObject>() : u.cart) {
            inCart |= (c.courseId + "").equals(str(g, "goodsId"));
        }
        boolean audition = false;
        for (Ware w : waresOf(c)) {
            audition |= w.audition > 0;
        }
        return m("courseId", c.courseId, "courseName", c.courseName, "courseType", c.courseType, "type", c.courseType,
                "cover", c.cover, "icon", c.cover, "price", c.price, "oldPrice", c.oldPrice, "marketPrice", c.oldPrice,
                "originalPrice", c.oldPrice, "coursewareCount", waresOf(c).size(),
                "courseCount", c.subs.isEmpty() ? 1 : c.subs.size(), "deadline", c.deadline,
                "introduce", c.introduce, "detail", c.detail, "mainClassify", c.mainClassify, "childClassify", c.childClassify,
                "mainClassifyName", classifyName(c.mainClassify), "childClassifyName", classifyName(c.childClassify),
                "parentCourseId", c.parent == null ? c.courseId : c.parent.courseId,
                "popularityCount", c.popularityCount + enrolled(c), "personNumCount", enrolled(c),
                "schoolId", seed.school.get("schoolId"), "platformId", seed.school.get("platformId"),
                "isPay", owns(u, c), "isFavorite", u != null && u.favCourses.containsKey(c.courseId),
                "isInCart", inCart, "isAudition", audition, "isOrderStudy", false, "courseSubList", subs);
    }

    Map<String, Object> wareItem(User u, Ware w) {
        int studied = studied(u, w);
        return m("courseWareId", w.courseWareId, "courseId", w.course.courseId, "courseDirectoryId", w.dir.courseDirectoryId,
                "courseWareName", w.courseWareName, "courseWareType", w.courseWareType, "cover", w.cover,
                "introduce", w.introduce, "realName", w.course.mainTeacher, "playLength", (long) w.playLength,
                "sourceSuffix", w.sourceSuffix, "percentAvg", rate(studied, w.playLength), "studyRate", rate(studied, w.playLength),
                "gmtCourseStartTimeStamp", startedAt - 30 * DAY, "gmtCreateTimeStamp", startedAt - 30 * DAY,
                "videoAuditionSet", w.audition > 0 ? w.audition + "" : "", "isPay", owns(u, w.course),
                "allowBackView", "1", "isAllowBackView", true, "commentCount", commentCount(w),
                "praiseCount", w.praiseCount + w.praisers.size(), "price", price(u, w), "state", "1",
                "timeStamp", (int) (System.currentTimeMillis() / 1000));
    }

    /** The courseware's price list ["ware","course"] in cents: the ware is free when it has a trial, its course is free or owned. */
    String price(User u, Ware w) {
        Course c = w.course.parent != null ? w.course.parent : w.course;
        int own = w.audition > 0 || c.price == 0 || owns(u, w.course) ? 0 : c.price;
        return "[\"" + own + "\",\"" + c.price + "\"]";
    }

    synchronized Object waresByCourse(User u, String courseId, int page, int size) {
        Course c = course(courseId);
        List<Object> dirs = new ArrayList<>();
        int sort = 0;
        List<Dir> all = new ArrayList<>(c.directories);
        for (Course s : c.subs) {
            all.addAll(s.directories);
        }
        for (Dir d : all) {
            List<Object> items = new ArrayList<>();
            for (Ware w : d.wares) {
                Map<String, Object> item = wareItem(u, w);
                item.put("sort", ++sort);
                items.add(item);
            }
            dirs.add(m("courseDirectoryId", d.courseDirectoryId, "courseDirectorySort", dirs.size() + 1,
                    "directoryName", d.directoryName, "courseWareCount", d.wares.size(), "totalCWCount", d.wares.size(),
                    "courseWareSortFirst", sort - d.wares.size() + 1, "courseWareSortLast", sort, "state", "1",
                    "courseWares", items));
        }
        return m("total", dirs.size(), "result", m("isOrderStudy", false), "list", page(dirs, page, size));
    }

    synchronized Map<String, Object> wareInfo(User u, String id, String base) {
        Ware w = ware(id);
        Course c = w.course;
        String media = "/static/media/" + w.courseWareId + "." + w.sourceSuffix;
        boolean doc = "9".equals(w.courseWareType);
        return m("courseWareId", w.courseWareId, "courseWareName", w.courseWareName, "courseWareType", w.courseWareType,
                "courseId", c.courseId, "courseName", c.courseName, "courseDirectoryId", w.dir.courseDirectoryId,
                "cover", w.cover, "introduce", w.introduce, "detail", "<p>" + w.introduce + "</p>",
                "sourceSuffix", w.sourceSuffix, "originalSuffix", w.sourceSuffix, "playLength", w.playLength,
                "sourceUrl", doc ? "" : media, "downloadUrl", doc ? "" : media, "sourcePath", doc ? "" : media,
                "pptPreviewUrl", doc ? base + "/preview/doc.html?furl=/static/docs/" + w.courseWareId + ".pdf" : "",
                "videoAuditionSet", w.audition > 0 ? w.audition + "" : "", "price", price(u, w),
                "coursePrice", (c.parent != null ? c.parent : c).price, "realName", c.mainTeacher,
                "isPay", owns(u, c), "isFavorite", u != null && u.favWares.containsKey(w.courseWareId),
                "isPraise", u != null && w.praisers.contains(u.userId), "praiseCount", w.praiseCount + w.praisers.size(),
                "commentCount", commentCount(w), "isComment", 1, "state", "1", "isViewRight", true,
                "schoolId", seed.school.get("schoolId"), "platformId", seed.school.get("platformId"),
                "timeStamp", System.currentTimeMillis());
    }

    /** Page count of a document ware, for the preview page and its info=0 answer. */
    synchronized int pages(int wareId) {
        Ware w = wares.get(wareId);
        return w == null ? 0 : Math.max(1, w.pages);
    }

    synchronized Object freeList(User u, int page, int size) {
        List<Object> all = new ArrayList<>();
        for (Ware w : wares.values()) {
            Course c = w.course.parent != null ? w.course.parent : w.course;
            if (w.audition > 0 || c.price == 0) {
                all.add(m("busId", w.courseWareId + "", "busName", w.courseWareName, "busType", w.courseWareType,
                        "cover", w.cover, "coType", w.course.courseType));
            }
        }
        return m("list", page(all, page, size), "hasNextPage", Math.max(page, 1) * size < all.size());
    }

    /** #13: sub-courses numbered begin..end of the bundle (or of all top-level courses when no id is given). */
    synchronized Object dressCourses(String bundleId, int begin, int end) {
        List<Course> pool = empty(bundleId) ? select("1", "", null, null, null) : course(bundleId).subs;
        List<Object> list = new ArrayList<>();
        for (int i = Math.max(begin, 1); i <= Math.min(end, pool.size()); i++) {
            Course c = pool.get(i - 1);
            list.add(m("courseId", c.courseId, "courseName", c.courseName, "courseType", c.courseType, "cover", c.cover,
                    "videoCoverPath", c.cover, "coursewareCount", waresOf(c).size(), "deadline", c.deadline,
                    "introduce", c.introduce, "mainTeacher", c.mainTeacher, "oldPrice", c.oldPrice, "price", c.price,
                    "popularityCount", c.popularityCount + enrolled(c), "schoolId", seed.school.get("schoolId")));
        }
        return list;
    }

    /** #15: for home course type 1-5, the bundle's introduction and its trial wares. */
    synchronized Object appWareInfo(int type) {
        Integer id = seed.homeTypes.get(type + "");
        List<Object> sections = new ArrayList<>();
        if (id == null) {
            return m("indexInfoList", sections);
        }
        Course c = course(id + "");
        List<Object> trials = new ArrayList<>();
        Ware first = null;
        for (Ware w : waresOf(c)) {
            if (w.audition > 0) {
                first = first == null ? w : first;
                trials.add(wareSection(w, false));
            }
        }
        Map<String, Object> info = first == null ? m("courseId", c.courseId, "cover", c.cover) : wareSection(first, true);
        info.put("cover", c.cover);
        info.put("introduce", c.introduce);
        sections.add(m("infoType", "2", "title", c.courseName, "info", info));
        sections.add(m("infoType", "1", "title", "免费试听", "list", trials));
        return m("indexInfoList", sections);
    }

    private Map<String, Object> wareSection(Ware w, boolean info) {
        Map<String, Object> x = m("courseWareId", w.courseWareId, "courseId", w.course.courseId,
                "courseDirectoryId", w.dir.courseDirectoryId, "courseWareType", w.courseWareType, "cover", w.cover,
                "designId", w.courseWareId, "audition", w.audition + "", "mainClassify", w.course.mainClassify + "",
                "childClassify", w.course.childClassify + "", "price", "0");
        if (info) {
            x.put("introduce", w.introduce);
        }
        return x;
    }

    synchronized Object relationCount(String wareId) {
        return m("commentCount", commentCount(ware(wareId)), "answeringQuestionCount", 0, "fileCount", 0,
                "questionnaireCount", 0, "cached", false, "qNCached", false);
    }

    // ---- my courses, cart, orders (#4 #17 #18 #19) ----

    synchronized Object myClassify(User u) {
        need(u);
        List<Object> list = new ArrayList<>();
        for (Classify k : seed.classifies) {
            List<Object> subs = new ArrayList<>();
            for (int id : u.courses) {
                Course c = courses.get(id);
                if (c.mainClassify == k.courseClassifyId) {
                    subs.add(m("courseId", c.courseId, "courseName", c.courseName, "cover", c.cover, "introduce", c.introduce,
                            "mainClassify", c.mainClassify, "mainTeacher", c.mainTeacher, "courseWareCount", waresOf(c).size(),
                            "gmtCreate", startedAt, "signGmtCreate", startedAt));
                }
            }
            if (!subs.isEmpty()) {
                list.add(m("courseClassifyId", k.courseClassifyId, "classifyName", k.classifyName, "sort", list.size() + 1,
                        "checkParent", 0, "courseSubList", subs));
            }
        }
        return list;
    }

    synchronized Object cart(User u) {
        return m("shoppingCart", GSON.toJson(need(u).cart));
    }

    synchronized Object addToCart(User u, JsonObject body) {
        need(u);
        JsonArray goods = body.getAsJsonArray("goodsList");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            Course c = course(str(g, "goodsId"));
            boolean there = false;
            for (JsonObject x : u.cart) {
                there |= str(g, "goodsId").equals(str(x, "goodsId"));
            }
            if (!there && !owns(u, c)) {
                g.addProperty("price", c.price + "");
                u.cart.add(g);
            }
        }
        return null;
    }

    synchronized Object createOrder(User u, JsonObject body) {
        need(u);
        JsonArray orders = body.getAsJsonArray("orderList");
        for (int i = 0; orders != null && i < orders.size(); i++) {
            Course c = course(str(orders.get(i).getAsJsonObject(), "courseId"));
            if (c.price != 0) {
                throw new Fail("400", "该课程需付费，请在购物车结算");
            }
            enrol(u, c);
        }
        return null;
    }

    /** The cart page's checkout: every course in the cart is bought. */
    synchronized int checkout(User u) {
        int n = 0;
        for (JsonObject g : new ArrayList<>(need(u).cart)) {
            Course c = courses.get(num(str(g, "goodsId")));
            if (c != null) {
                enrol(u, c);
                n++;
            }
        }
        u.cart.clear();
        return n;
    }

    void enrol(User u, Course c) {
        if (u.courses.add(c.courseId)) {
            addScore(u, 2, 5, "开通课程：" + c.courseName);
        }
        for (int i = u.cart.size() - 1; i >= 0; i--) {
            if ((c.courseId + "").equals(str(u.cart.get(i), "goodsId"))) {
                u.cart.remove(i);
            }
        }
    }

    // ---- favourites (#30-34 #44) ----

    synchronized Object collectCourse(User u, String courseId, boolean on) {
        need(u);
        Course c = course(courseId);
        if (on) {
            u.favCourses.putIfAbsent(c.courseId, System.currentTimeMillis());
        } else {
            u.favCourses.remove(c.courseId);
        }
        return null;
    }

    synchronized Object collectWare(User u, String wareId, boolean on) {
        need(u);
        Ware w = ware(wareId);
        if (on) {
            u.favWares.putIfAbsent(w.courseWareId, System.currentTimeMillis());
        } else {
            u.favWares.remove(w.courseWareId);
        }
        return null;
    }

    synchronized Object collectedCourses(User u) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : need(u).favCourses.entrySet()) {
            Course c = courses.get(e.getKey());
            list.add(0, m("collectTime", e.getValue(), "courseId", c.courseId, "courseName", c.courseName,
                    "courseType", c.courseType, "courseWareCount", waresOf(c).size(), "cover", c.cover, "detail", c.detail,
                    "introduce", c.introduce, "isFavorite", true, "isbuy", owns(u, c) ? "1" : "0",
                    "mainTeacher", c.mainTeacher, "teacherName", c.mainTeacher, "schoolId", seed.school.get("schoolId"),
                    "studyCount", enrolled(c), "teacherList", new ArrayList<>()));
        }
        return list;
    }

    synchronized Object collectedWares(User u) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : need(u).favWares.entrySet()) {
            Ware w = wares.get(e.getKey());
            list.add(0, m("collectTime", e.getValue(), "courseId", w.course.courseId, "courseWareId", w.courseWareId,
                    "courseWareName", w.courseWareName, "courseWareType", w.courseWareType, "cover", w.cover,
                    "detail", w.introduce, "introduce", w.introduce, "isbuy", owns(u, w.course) ? "1" : "0",
                    "teacherName", w.course.mainTeacher, "opusCount", 0, "userId", u.userId,
                    "timeStamp", (int) (e.getValue() / 1000)));
        }
        return list;
    }

    // ---- comments and praise (#7 #23 #24 #25 #27) ----

    synchronized Object comments(User u, String courseId, String wareId, int page, int size) {
        List<Object> roots = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            boolean match = !empty(wareId) ? c.courseWareId == num(wareId) : c.courseId == num(courseId);
            if (c.rootId == 0 && match) {
                List<Object> replies = new ArrayList<>();
                for (Comment r : comments) {
                    if (r.rootId == c.id) {
                        replies.add(comment(u, r, null));
                    }
                }
                roots.add(comment(u, c, replies));
            }
        }
        return m("total", roots.size(), "list", page(roots, page, size));
    }

    private Map<String, Object> comment(User me, Comment c, List<Object> replies) {
        User w = users.get(c.userId);
        Map<String, Object> x = m("commonCommentId", c.id, "fkCommonCommentId", c.parentId, "detail", c.detail,
                "gmtCreate", c.created, "userId", c.userId, "headPortrait", w.headPortrait, "realName", w.realName,
                "nickname", w.nickname, "isPraise", me != null && c.praisers.contains(me.userId) ? 1 : 0,
                "praiseCount", c.praisers.size(), "popularityCount", c.praisers.size(), "collection", false,
                "replyCount", replies == null ? 0 : replies.size());
        if (replies != null) {
            x.putAll(m("courseId", c.courseId, "courseWareId", c.courseWareId, "approvalState", "1", "replyList", replies,
                    "schoolId", seed.school.get("schoolId"), "platformId", seed.school.get("platformId")));
        }
        return x;
    }

    synchronized Object saveComment(User u, JsonObject body) {
        need(u);
        String detail = str(body, "detailOld");
        if (empty(detail) || detail.trim().isEmpty()) {
            throw new Fail("400", "评论内容不能为空");
        }
        Comment c = new Comment();
        int parent = num(str(body, "fkCommonCommentId"));
        Comment p = find(parent);
        if (parent != 0 && p == null) {
            throw new Fail("404", "评论不存在");
        }
        c.id = nextId++;
        c.userId = u.userId;
        c.detail = detail;
        c.created = System.currentTimeMillis();
        c.parentId = parent;
        c.rootId = p == null ? 0 : p.rootId == 0 ? p.id : p.rootId;
        c.courseId = p != null ? p.courseId : num(str(body, "courseId"));
        c.courseWareId = p != null ? p.courseWareId : num(str(body, "courseWareId"));
        comments.add(c);
        addScore(u, 9, 1, "评论");
        return null;
    }

    Comment find(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    synchronized Object praiseComment(User u, JsonObject body) {
        need(u);
        Comment c = find(num(str(body, "commonCommentId")));
        if (c == null) {
            throw new Fail("404", "评论不存在");
        }
        if (!c.praisers.remove(u.userId)) {
            c.praisers.add(u.userId);
        }
        return null;
    }

    synchronized Object deleteComment(User u, JsonObject body) {
        need(u);
        Comment c = find(num(str(body, "commonCommentId")));
        if (c == null || c.userId != u.userId) {
            throw new Fail("403", "只能删除自己的评论");
        }
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i) == c || comments.get(i).rootId == c.id) {
                comments.remove(i);
            }
        }
        return null;
    }

    synchronized Object praiseWare(User u, String wareId) {
        need(u);
        Ware w = ware(wareId);
        if (!w.praisers.remove(u.userId)) {
            w.praisers.add(u.userId);
        }
        return null;
    }

    // ---- study logs (#36 #37 #38) ----

    synchronized Object studyNew(User u, JsonObject body) {
        need(u);
        Ware w = ware(str(body, "courseWareId"));
        StudyLog log = null;
        for (StudyLog l : logs) {
            log = l.id == num(str(body, "logId")) && l.userId == u.userId ? l : log;
        }
        if (log == null) {
            boolean first = true;
            for (StudyLog l : logs) {
                first &= !(l.userId == u.userId && l.wareId == w.courseWareId);
            }
            if (first) {
                addScore(u, 3, 1, "第一次学习：" + w.courseWareName);
            }
            log = new StudyLog();
            log.id = nextId++;
            log.userId = u.userId;
            log.wareId = w.courseWareId;
            log.playStart = num(str(body, "playStart"));
            long start = num(str(body, "gmtStart")) * 1000L;
            log.gmtStart = start > 0 ? start : System.currentTimeMillis();
            logs.add(log);
        }
        log.studyTime += Math.max(0, num(str(body, "studyTime")));
        log.playEnd = num(str(body, "playEnd"));
        log.currentTime = num(str(body, "currentTime"));
        long end = num(str(body, "gmtEnd")) * 1000L;
        log.gmtEnd = end > 0 ? end : System.currentTimeMillis();
        return log.id;
    }

    synchronized Object dailyLog(User u, long gmtBegin) {
        need(u);
        Map<String, Map<Integer, Map<String, Object>>> days = new TreeMap<>(Collections.reverseOrder());
        for (StudyLog l : logs) {
            if (l.userId != u.userId || l.gmtStart < gmtBegin) {
                continue;
            }
            Ware w = wares.get(l.wareId);
            Map<Integer, Map<String, Object>> day = days.computeIfAbsent(day(l.gmtStart), k -> new LinkedHashMap<>());
            Map<String, Object> x = day.computeIfAbsent(l.wareId, k -> m("courseId", w.course.courseId,
                    "courseWareId", w.courseWareId, "courseWareName", w.courseWareName, "courseWareType", w.courseWareType,
                    "cover", w.cover, "courseStudyDate", day(l.gmtStart), "allowBackView", "1", "liveLength", 0,
                    "livePlayRate", 0, "studyCount", 0, "coursePlayLength", 0, "coursePlayRate", 0));
            x.put("studyCount", (Integer) x.get("studyCount") + 1);
            x.put("coursePlayLength", (Integer) x.get("coursePlayLength") + l.studyTime);
            x.put("coursePlayRate", rate((Integer) x.get("coursePlayLength"), w.playLength));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Map<String, Object>>> e : days.entrySet()) {
            list.add(m("date", e.getKey(), "list", new ArrayList<>(e.getValue().values())));
        }
        return list;
    }

    /** #37: the last 7 days of sessions, plus totals over the user's courses and studied wares (lengths in seconds). */
    synchronized Object report(User u) {
        need(u);
        List<Object> days = new ArrayList<>();
        long today = System.currentTimeMillis();
        for (int i = 6; i >= 0; i--) {
            String d = day(today - i * DAY);
            int n = 0;
            for (StudyLog l : logs) {
                n += l.userId == u.userId && d.equals(day(l.gmtStart)) ? 1 : 0;
            }
            days.add(m("dateTime", d + " 00:00:00", "studyCount", n));
        }
        Set<Ware> mine = new HashSet<>();
        for (int id : u.courses) {
            mine.addAll(waresOf(courses.get(id)));
        }
        Set<Ware> studied = new HashSet<>();
        int sessions = 0, studyLength = 0, total = 0, playTotal = 0;
        for (StudyLog l : logs) {
            if (l.userId == u.userId) {
                studied.add(wares.get(l.wareId));
                sessions++;
                studyLength += l.studyTime;
            }
        }
        for (Ware w : mine) {
            total += w.playLength;
        }
        for (Ware w : studied) {
            playTotal += w.playLength;
        }
        return m("courseCount", u.courses.size(), "statisticsCount", mine.size(), "totalLength", total,
                "studyTotalLength", studyLength, "studyTotalRate", rate(studyLength, total),
                "playCount", studied.size(), "playNum", sessions, "playTotalLength", playTotal,
                "playStudyLength", studyLength, "playStudyRate", rate(studyLength, playTotal),
                "liveCount", 0, "liveNum", 0, "liveTotalLength", 0, "liveStudyLength", 0, "liveStudyRate", 0,
                "liveBackViewLength", 0, "studyList", days);
    }

    // ---- scores (#28 #29 #39) ----

    synchronized Object signIn(User u) {
        need(u);
        String today = day(System.currentTimeMillis());
        for (Score s : scores) {
            if (s.userId == u.userId && s.ruleId == 1 && today.equals(day(s.created))) {
                throw new Fail("400", "今天已经签到过了");
            }
        }
        addScore(u, 1, 2, "签到");
        return null;
    }

    synchronized Object scoreAccount(User u) {
        double b = balance(need(u));
        return b == Math.rint(b) ? String.valueOf((long) b) : String.valueOf(b);
    }

    synchronized Object scoreRecords(User u, int page) {
        need(u);
        List<Object> all = new ArrayList<>();
        for (Score s : scores) {
            if (s.userId == u.userId) {
                all.add(0, m("scoreRecordId", s.id, "userId", u.userId, "ruleId", s.ruleId, "score", s.score,
                        "detail", s.detail, "gmtCreate", s.created, "isReward", 0, "loginName", u.phone,
                        "realName", u.realName, "headPortrait", u.headPortrait, "sex", u.sex, "scoreType", "1",
                        "schoolId", seed.school.get("schoolId"), "platformId", seed.school.get("platformId")));
            }
        }
        return m("totalScore", balance(u), "list", page(all, page, 10));
    }

    // ---- uploads and feedback (#22 #26) ----

    synchronized Object upload(User u, String fileName, byte[] bytes, String resolution) {
        need(u);
        int id = nextId++;
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : "";
        String path = "/uploads/" + day(System.currentTimeMillis()).replace("-", "") + "/" + id + ext;
        String type = ext.matches("\\.jpe?g") ? "image/jpeg" : ".png".equals(ext) ? "image/png" : ".gif".equals(ext) ? "image/gif"
                : ".mp4".equals(ext) ? "video/mp4" : ".mp3".equals(ext) ? "audio/mpeg" : "application/octet-stream";
        uploads.put(path, new Upload(path, type, bytes));
        String sum;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            sum = sb.toString();
        } catch (Exception e) {
            sum = "";
        }
        return m("commonSourceId", id, "sourcePath", path, "sourceName", fileName, "sourceLength", bytes.length,
                "checksum", sum, "resolution", resolution, "state", 1, "thumb", path);
    }

    public synchronized Upload uploaded(String path) {
        return uploads.get(path);
    }

    synchronized Object feedback(User u, JsonObject body) {
        need(u);
        if (empty(str(body, "feedDetail"))) {
            throw new Fail("400", "请填写反馈内容");
        }
        body.addProperty("userId", u.userId);
        body.addProperty("gmtCreate", System.currentTimeMillis());
        feedback.add(body);
        return null;
    }

    /** Feedback received so far (each with userId and gmtCreate added). */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }
}
