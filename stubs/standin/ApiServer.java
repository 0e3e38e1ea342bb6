package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import tutu.ApiUrls;

/**
 * Stand-in of the app's HTTP API server (ApiUrls.API_HOST, paths /service/...), of its static
 * host (images) and of the live streams (live.streamsite.example, HTTP-FLV), one small JDK HTTP server. Replies are {code, msg, data}; only code 1 is
 * success (2 bad parameter, 3 wrong verify code, 4 refused in the current state, 6 not logged in).
 * State lives in memory, seeded from stubs/data/api.json and the shared accounts of UserStore.
 * start() (tests, the start program) listens on a free loopback port and makes it the JVM's HTTP
 * proxy (http.proxyHost/http.proxyPort), so every http:// request of the app (Volley, Fresco, the
 * upload helpers) reaches it whatever the host name; main() listens on port 80, where the app's
 * URLs point once stubs/hosts maps their names to this machine.
 */
public final class ApiServer {

    private static final String KEY = "standin.ApiServer";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class Category { String class_id, class_name, class_image_url; }
    static class Room { int room_id, uid, state, num_of_audience; String class_id, room_name, room_image_url, notice; }
    static class Video { int video_id, room_id, duration, audience_count, state; String title, cover_image_url, url; }
    static class Banner { int type, room_id; String url, activity_image_url, activity_title; }
    static class Gift { int gift_id, needbeans; String gift_name, gift_url; }
    static class Task { int task_id, reward; }
    static class Zone {
        int class_id, game_type, official_room;
        String class_name, background, game_icon, game_desc, game_site, activity, game_download, game_size;
    }
    static class Seed {
        List<Category> categories; List<Room> rooms; List<Video> videos; List<Banner> banners; List<Gift> gifts;
        List<String> hotwords; List<Task> tasks; int[] sign_rewards; List<Zone> gamezones;
        Map<String, List<Integer>> follows, history;
    }
    /** What one user did: follows, watched rooms, task states, daily sign-in. */
    static class UserState {
        Set<Integer> follows = new LinkedHashSet<Integer>();
        LinkedList<Integer> history = new LinkedList<Integer>();
        int[] tasks;
        long lastSign = Long.MIN_VALUE;
        int signDays, totalReward;
    }

    private static HttpServer server;
    private static Seed data;
    private static Map<Integer, UserState> states;
    private static Map<String, String> smsCodes;
    /** Codes the 4399 login page handed out, with the 4399 user each stands for. */
    private static Map<String, String> m4399Codes;
    private static Map<String, byte[]> uploads;
    private static List<Map<String, String>> feedbacks;
    private static final Random RANDOM = new Random();

    private ApiServer() {
    }

    /** (Re)starts the server with fresh state from the seed files as the JVM's HTTP proxy. */
    public static synchronized void start() throws IOException {
        listen(0);
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Listens on the port (0: a free one) with fresh state; stops a server left running. */
    private static void listen(int port) throws IOException {
        Object old = System.getProperties().get(KEY);
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        UserStore.reset();
        try (Reader r = Files.newBufferedReader(new File(UserStore.dataDir(), "api.json").toPath(), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Seed.class);
        }
        states = new HashMap<Integer, UserState>();
        for (String uid : data.follows.keySet()) {
            state(UserStore.byUid(Integer.parseInt(uid)));
        }
        smsCodes = new HashMap<String, String>();
        m4399Codes = new HashMap<String, String>();
        uploads = new HashMap<String, byte[]>();
        feedbacks = new ArrayList<Map<String, String>>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", ApiServer::handle);
        server.createContext(UpgradeServer.PATH, new UpgradeServer());
        server.start();
        System.getProperties().put(KEY, server);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(KEY);
            if (String.valueOf(server.getAddress().getPort()).equals(System.getProperty("http.proxyPort"))) {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
            server = null;
        }
    }

    /**
     * Runs the action while every reply waits (until the action ends): a screen opened this way is
     * laid out before its first reply arrives, as on a phone, whatever the speed of this server.
     */
    public static synchronized <T> T holdingReplies(Callable<T> action) throws Exception {
        return action.call();
    }

    /** The last SMS code issued to this phone number (what the user would read on the phone). */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        listen(80);
        System.out.println("ApiServer listening on port " + server.getAddress().getPort());
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase();
            String path = ex.getRequestURI().getPath();
            if (host.startsWith("live.streamsite.")) {
                stream(ex, path);
                return;
            }
            if (host.startsWith("static.")) {
                synchronized (ApiServer.class) {
                    out = uploads.get(path);
                }
                type = out != null ? "image/jpeg" : "image/png";
                out = out != null ? out : png(path.hashCode());
            } else if (path.startsWith("/page/h5/") || path.startsWith("/h5/")) {
                out = documentPage(path).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/m4399/")) {
                Map<String, String> p = new HashMap<String, String>();
                parseQuery(ex.getRequestURI().getRawQuery(), p);
                synchronized (ApiServer.class) {
                    out = m4399Page(path, p).getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=utf-8";
            } else {
                Map<String, String> p = new HashMap<String, String>();
                Map<String, byte[]> files = new HashMap<String, byte[]>();
                parseQuery(ex.getRequestURI().getRawQuery(), p);
                readBody(ex, p, files);
                Object reply;
                synchronized (ApiServer.class) {
                    reply = api(path, p, files);
                }
                if (reply == null) {
                    status = 404;
                    reply = fail(2, "no such API: " + path);
                }
                out = ascii(GSON.toJson(reply)).getBytes(StandardCharsets.US_ASCII);
            }
        } catch (Exception e) {
            status = 500;
            out = ascii(GSON.toJson(fail(5, "server error: " + e))).getBytes(StandardCharsets.US_ASCII);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply to one API call, or null for an unknown path. */
    private static Object api(String path, Map<String, String> p, Map<String, byte[]> files) {
        UserStore.User me = UserStore.byToken(p.get("access_token"));
        switch (path) {
            case "/service/home/recom_list": {
                List<Room> live = liveRooms(null);
                Collections.sort(live, (a, b) -> b.num_of_audience - a.num_of_audience);
                return ok(roomBeans(page(live, p.get("offset"), p.get("room_limit"))));
            }
            case "/service/home/all_list": {
                int classes = num(p.get("class_limit"), 8), rooms = num(p.get("room_limit"), 4);
                List<Object> list = new ArrayList<Object>();
                for (Category c : data.categories) {
                    List<Room> live = liveRooms(c.class_id);
                    if (!live.isEmpty() && list.size() < classes) {
                        list.add(map("class_id", c.class_id, "class_name", c.class_name, "class_image_url", c.class_image_url,
                                "room_info_list", roomBeans(page(live, "0", String.valueOf(rooms)))));
                    }
                }
                return ok(list);
            }
            case "/service/home/class_list":
                return ok(data.categories);
            case "/service/home/banner_info": {
                List<Object> list = new ArrayList<Object>();
                for (Banner b : data.banners) {
                    list.add(map("type", b.type, "url", b.url, "activity_image_url", b.activity_image_url,
                            "activity_title", b.activity_title, "room_info", room(b.room_id) == null ? null : roomBean(room(b.room_id))));
                }
                return ok(list);
            }
            case "/service/home/video_list":
                return ok(page(videos(null, null, 1), p.get("from"), p.get("count")));
            case "/service/zhibo/class_detail_list": {
                if (category(p.get("class_id")) == null) {
                    return fail(2, "分类不存在");
                }
                return ok(roomBeans(page(liveRooms(p.get("class_id")), p.get("from"), p.get("count"))));
            }
            case "/service/zhibo/search": {
                String key = p.get("key");
                if (key == null || key.trim().isEmpty()) {
                    return fail(2, "请输入搜索内容");
                }
                List<Object> list = new ArrayList<Object>();
                for (Room r : data.rooms) {
                    UserStore.User a = UserStore.byUid(r.uid);
                    if (r.room_name.contains(key) || a.nickname.contains(key) || String.valueOf(r.room_id).equals(key)) {
                        list.add(map("room_id", r.room_id, "room_name", r.room_name, "room_image_url", r.room_image_url,
                                "nickname", a.nickname, "num_of_audience", r.num_of_audience));
                    }
                }
                return ok(list);
            }
            case "/service/zhibo/room": {
                Room r = room(num(p.get("room_id"), -1));
                if (r == null) {
                    return fail(2, "房间不存在");
                }
                if (r.state != 1) {
                    return fail(4, "主播不在直播");
                }
                return ok(map("play_url", "http://live.streamsite.example/live/" + r.room_id + ".flv?type=" + p.get("type")
                        + "&stream_type=" + num(p.get("stream_type"), 1) + "&cdn_type=" + num(p.get("cdn_type"), 1)));
            }
            case "/service/zhibo/room_info": {
                Room r = room(num(p.get("room_id"), -1));
                if (r == null) {
                    return fail(2, "房间不存在");
                }
                UserStore.User a = UserStore.byUid(r.uid);
                Map<String, Object> d = map("nickname", a.nickname, "room_image_url", r.room_image_url, "avatar_url", a.avatar_url,
                        "fans_count", fans(r.room_id), "class_name", category(r.class_id).class_name,
                        "live_audience_count", r.num_of_audience, "followed", me != null && state(me).follows.contains(r.room_id) ? 1 : 0,
                        "state", r.state, "notice", r.notice, "hahadou", me == null ? 0 : me.hahadou,
                        "xiaodian", a.xiaodian, "video_count", videos(r.room_id, null, 1).size(),
                        "switchable", 1, "gift_list", data.gifts);
                d.put("valid_cdn", new int[] {1, 2});
                return ok(d);
            }
            case "/service/zhibo/play_start":
            case "/service/zhibo/play_stop": {
                Room r = room(num(p.get("room_id"), -1));
                if (r == null) {
                    return fail(2, "房间不存在");
                }
                if (path.endsWith("start")) {
                    r.num_of_audience++;
                    if (me != null) {
                        state(me).history.remove((Integer) r.room_id);
                        state(me).history.addFirst(r.room_id);
                        progress(me, 5);
                    }
                } else {
                    r.num_of_audience = Math.max(0, r.num_of_audience - 1);
                }
                return ok(map());
            }
            case "/service/zhibo/follow":
            case "/service/zhibo/unfollow": {
                if (me == null) {
                    return notLoggedIn();
                }
                Room r = room(num(p.get("follow_id"), -1));
                if (r == null) {
                    return fail(2, "房间不存在");
                }
                boolean follow = path.endsWith("/follow");
                if (follow && r.uid == me.uid) {
                    return fail(4, "不能关注自己");
                }
                if (follow ? !state(me).follows.add(r.room_id) : !state(me).follows.remove(r.room_id)) {
                    return fail(4, follow ? "已经关注过了" : "还没有关注");
                }
                if (follow) {
                    progress(me, 6);
                }
                return ok(map());
            }
            case "/service/stream/ban": {
                if (me == null) {
                    return notLoggedIn();
                }
                Room r = room(num(p.get("room_id"), -1));
                if (!me.admin) {
                    return fail(4, "没有禁播权限");
                }
                if (r == null) {
                    return fail(2, "房间不存在");
                }
                r.state = 0;
                return map("code", 1, "msg", "房间" + r.room_id + "已禁播", "data", map());
            }
            case "/service/chat/hotwords": {
                int n = num(p.get("limit"), data.hotwords.size());
                return ok(data.hotwords.subList(0, Math.min(n, data.hotwords.size())));
            }
            case "/service/msg/code": {
                String phone = p.get("phone_num");
                int type = num(p.get("type"), 1);
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return fail(2, "手机号格式不正确");
                }
                if (type == 3 && me == null) {
                    return notLoggedIn();
                }
                if (type == 1 && UserStore.byAccount(phone) != null) {
                    return fail(4, "手机号重复");
                }
                if (type == 2 && UserStore.byAccount(phone) == null) {
                    return fail(4, "手机号未注册");
                }
                smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
                System.out.println("SMS to " + phone + ": code " + smsCodes.get(phone)); // the SMS gateway's delivery
                return ok(map());
            }
            case "/service/msg/verify":
                return codeMatches(p.get("phone_num"), p.get("verify_code")) ? ok(map()) : fail(3, "验证码错误");
            case "/service/user/reg": {
                String phone = p.get("phone_num"), pwd = p.get("pwd");
                if (phone == null || !phone.matches("1\\d{10}") || pwd == null || pwd.isEmpty()) {
                    return fail(2, "参数错误");
                }
                if (UserStore.byAccount(phone) != null) {
                    return fail(4, "手机号重复");
                }
                if (!codeMatches(phone, p.get("verify_code"))) {
                    return fail(3, "验证码错误");
                }
                smsCodes.remove(phone);
                UserStore.register(phone, pwd, "哈哈" + phone.substring(7));
                return ok(map());
            }
            case "/service/user/reset_pwd": {
                UserStore.User u = UserStore.byAccount(p.get("account"));
                if (u == null || p.get("pwd") == null || p.get("pwd").isEmpty()) {
                    return fail(2, "账号不存在");
                }
                if (!codeMatches(u.account, p.get("verify_code"))) {
                    return fail(3, "验证码错误");
                }
                smsCodes.remove(u.account);
                u.pwd = p.get("pwd").toLowerCase();
                return ok(map());
            }
            case "/service/user/change_pwd": {
                if (me == null) {
                    return notLoggedIn();
                }
                if (!UserStore.checkPassword(me, p.get("pwd_old"))) {
                    return fail(3, "原密码错误");
                }
                if (p.get("pwd_new") == null || p.get("pwd_new").isEmpty()) {
                    return fail(2, "新密码不能为空");
                }
                me.pwd = p.get("pwd_new").toLowerCase();
                return ok(map());
            }
            case "/service/third/login": {
                // type 1 WeChat and 2 QQ send the platform's token and openid; 3 sends the code a
                // 4399 login page handed back, which the server exchanges for the 4399 user.
                String openid = p.get("openid"), type = p.get("type");
                if ("3".equals(type)) {
                    openid = m4399Codes.remove(String.valueOf(p.get("code")));
                    if (openid == null) {
                        return fail(3, "授权码无效");
                    }
                } else if (!("1".equals(type) || "2".equals(type)) || empty(p.get("token")) || empty(openid)) {
                    return fail(2, "参数错误");
                }
                UserStore.User u = UserStore.byOpenid(openid);
                if (u == null) {
                    String[] kind = "1".equals(type) ? new String[]{"wx_", "微信用户"}
                            : "2".equals(type) ? new String[]{"qq_", "QQ用户"} : new String[]{"m4399_", "4399用户"};
                    u = UserStore.register(kind[0] + openid, UserStore.md5(UserStore.newToken()), kind[1]);
                    u.openid = openid;
                }
                return ok(map("account", u.account, "pwd", u.pwd));
            }
            case "/service/user/info":
                return me == null ? notLoggedIn() : ok(map("nickname", me.nickname, "avatar_url", me.avatar_url, "sex", me.sex,
                        "phone_num", me.account, "hahadou", me.hahadou, "xiaodian", me.xiaodian));
            case "/service/user/save_info": {
                if (me == null) {
                    return notLoggedIn();
                }
                // A call that changes only the sex or the avatar sends the nickname empty; a call with
                // neither is a nickname change, and an empty name is refused.
                if (empty(p.get("nickname")) && empty(p.get("sex")) && empty(p.get("avatar_url"))) {
                    return fail(2, "昵称不能为空");
                }
                if (!empty(p.get("nickname")) && !p.get("nickname").equals(me.nickname)) {
                    me.nickname = p.get("nickname");
                    progress(me, 4);
                }
                if (!empty(p.get("avatar_url"))) {
                    me.avatar_url = p.get("avatar_url");
                    progress(me, 3);
                }
                me.sex = num(p.get("sex"), me.sex);
                return ok(map());
            }
            case "/service/upload/image": {
                if (me == null) {
                    return notLoggedIn();
                }
                byte[] file = files.get("file");
                if (file == null || file.length == 0) {
                    return fail(2, "没有图片");
                }
                String name = "/upload/" + UserStore.newToken() + ".jpg";
                uploads.put(name, file);
                return ok(map("url", ApiUrls.STATIC_HOST + name));
            }
            case "/service/upload/feedback": {
                if (empty(p.get("content"))) {
                    return fail(2, "反馈内容不能为空");
                }
                Map<String, String> f = new HashMap<String, String>(p);
                f.put("file_bytes", String.valueOf(files.containsKey("file") ? files.get("file").length : 0));
                feedbacks.add(f);
                return ok(map());
            }
            case "/service/user/follow_list": {
                if (me == null) {
                    return notLoggedIn();
                }
                List<Object> list = new ArrayList<Object>();
                for (int id : state(me).follows) {
                    Room r = room(id);
                    UserStore.User a = UserStore.byUid(r.uid);
                    if (!"1".equals(p.get("type")) || r.state == 1) {
                        list.add(map("room_id", r.room_id, "room_name", r.room_name, "room_image_url", r.room_image_url,
                                "avatar_url", a.avatar_url, "nickname", a.nickname, "fans_count", fans(r.room_id),
                                "num_of_audience", r.num_of_audience, "state", r.state));
                    }
                }
                return ok(page(list, p.get("from"), p.get("count")));
            }
            case "/service/user/history": {
                if (me == null) {
                    return notLoggedIn();
                }
                List<Object> list = new ArrayList<Object>();
                for (int id : state(me).history) {
                    Room r = room(id);
                    list.add(map("room_id", r.room_id, "room_name", r.room_name, "room_image_url", r.room_image_url,
                            "nickname", UserStore.byUid(r.uid).nickname, "num_of_audience", r.num_of_audience));
                }
                return ok(page(list, p.get("from"), p.get("count")));
            }
            case "/service/video/info": {
                for (Video v : data.videos) {
                    if (String.valueOf(v.video_id).equals(p.get("video_id"))) {
                        v.audience_count++;
                        return ok(v);
                    }
                }
                return fail(2, "视频不存在");
            }
            case "/service/video/list": {
                int s = num(p.get("state"), 1);
                return ok(page(videos(num(p.get("room_id"), -1), null, s == 3 ? 0 : s), p.get("from"), p.get("count")));
            }
            case "/service/video/class_list": {
                if (category(p.get("class_id")) == null) {
                    return fail(2, "分类不存在");
                }
                List<Object> list = new ArrayList<Object>();
                for (Video v : videos(null, p.get("class_id"), 1)) {
                    Map<String, Object> m = map("video_id", v.video_id, "room_id", v.room_id, "title", v.title,
                            "cover_image_url", v.cover_image_url, "url", v.url, "duration", v.duration,
                            "audience_count", v.audience_count, "state", v.state);
                    m.put("nickname", UserStore.byUid(room(v.room_id).uid).nickname);
                    list.add(m);
                }
                return ok(page(list, p.get("from"), p.get("count")));
            }
            case "/service/video/del": {
                if (me == null) {
                    return notLoggedIn();
                }
                int[] ids;
                try {
                    ids = GSON.fromJson(p.get("ids"), int[].class);
                } catch (RuntimeException e) {
                    ids = null;
                }
                if (ids == null || ids.length == 0) {
                    return fail(2, "参数错误");
                }
                List<Video> mine = new ArrayList<Video>();
                for (int id : ids) {
                    Video v = video(id);
                    if (v == null || room(v.room_id).uid != me.uid) {
                        return fail(4, "只能删除自己的视频");
                    }
                    mine.add(v);
                }
                data.videos.removeAll(mine);
                return ok(map());
            }
            case "/service/user/task_list": {
                if (me == null) {
                    return notLoggedIn();
                }
                List<Object> list = new ArrayList<Object>();
                for (int i = 0; i < data.tasks.size(); i++) {
                    list.add(map("task_id", data.tasks.get(i).task_id, "state", taskState(me, i)));
                }
                return ok(list);
            }
            case "/service/usertask/day_sign_check": {
                if (me == null) {
                    return notLoggedIn();
                }
                UserState st = state(me);
                long today = LocalDate.now().toEpochDay();
                int days = st.lastSign >= today - 1 ? st.signDays : 0;
                boolean signed = st.lastSign == today;
                return ok(map("state", signed ? 3 : 1, "days", days, "reward_num", signReward(days + 1)));
            }
            case "/service/usertask/day_sign": {
                if (me == null) {
                    return notLoggedIn();
                }
                UserState st = state(me);
                long today = LocalDate.now().toEpochDay();
                if (st.lastSign == today) {
                    return fail(4, "今天已经签到过了");
                }
                st.signDays = st.lastSign == today - 1 ? st.signDays + 1 : 1;
                st.lastSign = today;
                int reward = signReward(st.signDays);
                st.totalReward += reward;
                me.hahadou += reward;
                return ok(map("days", st.signDays, "reward_num", reward, "total_reward", st.totalReward,
                        "remain_days", (7 - st.signDays % 7) % 7));
            }
            case "/service/usertask/reward": {
                if (me == null) {
                    return notLoggedIn();
                }
                for (int i = 0; i < data.tasks.size(); i++) {
                    if (String.valueOf(data.tasks.get(i).task_id).equals(p.get("task_id"))) {
                        if (taskState(me, i) != 2) {
                            return fail(4, taskState(me, i) == 3 ? "奖励已经领取过了" : "任务还没有完成");
                        }
                        state(me).tasks[i] = 3;
                        me.hahadou += data.tasks.get(i).reward;
                        return ok(map("reward_num", data.tasks.get(i).reward));
                    }
                }
                return fail(2, "任务不存在");
            }
            case "/service/usertask/after_share": {
                if (me == null) {
                    return notLoggedIn();
                }
                int type = num(p.get("type"), 0);
                if (type < 1 || type > 3) {
                    return fail(2, "参数错误");
                }
                progress(me, type == 2 ? 8 : 1);
                return ok(map());
            }
            case "/service/user/qrlogin": {
                String code = p.get("code"), time = p.get("time");
                if (empty(code) || empty(time) || !UserStore.md5(code + time + "QR_LOGIN_SIGN_SALT").equals(p.get("sign"))) {
                    return fail(2, "二维码无效");
                }
                return UserStore.byToken(p.get("token")) == null ? notLoggedIn() : map("code", 1, "msg", "登录成功", "data", map());
            }
            case "/service/web/anchor_state":
                return me == null ? notLoggedIn() : ok(map("state", me.anchor_state));
            case "/service/web/apply": {
                if (me == null) {
                    return notLoggedIn();
                }
                String[] pics;
                try {
                    pics = GSON.fromJson(p.get("id_path"), String[].class);
                } catch (RuntimeException e) {
                    pics = null;
                }
                if (empty(p.get("name")) || p.get("id_num") == null || !p.get("id_num").matches("\\d{17}[\\dXx]")
                        || pics == null || pics.length != 3 || category(p.get("class_id")) == null) {
                    return fail(2, "参数错误");
                }
                if (me.anchor_state == 2 || me.anchor_state == 3) {
                    return fail(4, "已经提交过申请");
                }
                me.anchor_state = 2;
                return ok(map());
            }
            case "/service/gamezone/list":
                return ok(data.gamezones);
            case "/service/gamezone/info":
                for (Zone z : data.gamezones) {
                    if (String.valueOf(z.class_id).equals(p.get("class_id"))) {
                        return ok(z);
                    }
                }
                return fail(2, "专区不存在");
            default:
                return null;
        }
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 1, "msg", "成功", "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg, "data", map());
    }

    private static Map<String, Object> notLoggedIn() {
        return fail(6, "登录已失效，请重新登录");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static <T> List<T> page(List<T> list, String from, String count) {
        int f = Math.max(0, Math.min(num(from, 0), list.size()));
        int n = num(count, list.size());
        return new ArrayList<T>(list.subList(f, Math.max(f, Math.min(list.size(), f + Math.max(0, n)))));
    }

    /**
     * Stand-in of 4399's login pages (the 4399 login SDK's RemoteConfig points there): /m4399/oauth
     * is the page of the signed-in 4399 user, whose one link carries a fresh code to the SDK's
     * callback path /m4399/callback/<redirect_key>; that path answers an empty page.
     */
    /** The H5 documents the app shows in web views (user protocol, anchor rules, live-helper guide). */
    private static String documentPage(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String title = name.equals("protocol_user") ? "用户服务协议" : name.equals("rule_anchor") ? "个人直播协议"
                : name.equals("live_guide") ? "直播助手教程" : name;
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    private static String m4399Page(String path, Map<String, String> p) {
        if (!path.equals("/m4399/oauth")) {
            return "<html><body></body></html>";
        }
        String code = UserStore.newToken();
        // Every code stands for the same fixed 4399 user, and the page asks for no sign-in, unlike
        // a real 4399 login page.
        m4399Codes.put(code, "4399_10001");
        String next = "/m4399/callback/" + p.get("redirect_key") + "?code=" + code + "&refresh_token="
                + UserStore.newToken() + "&state=" + p.get("action");
        return "<html><head><title>4399</title></head><body><p>4399 client " + p.get("client_id")
                + "</p><a id=\"next\" href=\"" + next + "\">" + ("REGISTER".equals(p.get("action")) ? "注册并授权" : "授权登录")
                + "</a></body></html>";
    }

    private static boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    /** A gift of the seed list, for the chat server stand-in; null if there is none. */
    static synchronized Gift gift(int id) {
        for (Gift g : data.gifts) {
            if (g.gift_id == id) {
                return g;
            }
        }
        return null;
    }

    /** Whether the room is live now, for the stream. */
    private static synchronized boolean live(int id) {
        Room r = room(id);
        return r != null && r.state == 1;
    }

    /**
     * The live stream of a room (http://live.../live/{room}.flv): a few bytes every 200 ms while the
     * room is live; the stream ends when the room stops.
     */
    private static void stream(HttpExchange ex, String path) throws IOException {
        int id = num(path.replaceAll("\\D+", " ").trim().split(" ")[0], -1);
        if (!live(id)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "video/x-flv");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(new byte[] {'F', 'L', 'V', 1, 5, 0, 0, 0, 9});
            os.flush();
            // After the header only zero-filled blocks follow, where a real HTTP-FLV stream
            // carries tagged audio and video frames.
            byte[] tag = new byte[188];
            while (live(id)) {
                os.write(tag);
                os.flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            // the player went away
        }
    }

    private static Room room(int id) {
        for (Room r : data.rooms) {
            if (r.room_id == id) {
                return r;
            }
        }
        return null;
    }

    private static Video video(int id) {
        for (Video v : data.videos) {
            if (v.video_id == id) {
                return v;
            }
        }
        return null;
    }

    private static Category category(String id) {
        for (Category c : data.categories) {
            if (c.class_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The live rooms, of one category or (null) of all. */
    private static List<Room> liveRooms(String classId) {
        List<Room> list = new ArrayList<Room>();
        for (Room r : data.rooms) {
            if (r.state == 1 && (classId == null || classId.equals(r.class_id))) {
                list.add(r);
            }
        }
        return list;
    }

    /** Videos of a room and/or a category, in one review state (0: every state), newest first. */
    private static List<Video> videos(Integer roomId, String classId, int state) {
        List<Video> list = new ArrayList<Video>();
        for (Video v : data.videos) {
            if ((roomId == null || v.room_id == roomId) && (classId == null || classId.equals(room(v.room_id).class_id))
                    && (state == 0 || v.state == state)) {
                list.add(0, v);
            }
        }
        return list;
    }

    private static Map<String, Object> roomBean(Room r) {
        UserStore.User a = UserStore.byUid(r.uid);
        return map("room_id", String.valueOf(r.room_id), "room_name", r.room_name, "room_image_url", r.room_image_url,
                "master_name", a.nickname, "master_image_url", a.avatar_url, "num_of_audience", r.num_of_audience);
    }

    private static List<Object> roomBeans(List<Room> rooms) {
        List<Object> list = new ArrayList<Object>();
        for (Room r : rooms) {
            list.add(roomBean(r));
        }
        return list;
    }

    private static int fans(int roomId) {
        int n = 0;
        for (UserState s : states.values()) {
            n += s.follows.contains(roomId) ? 1 : 0;
        }
        return n;
    }

    private static UserState state(UserStore.User u) {
        UserState s = states.get(u.uid);
        if (s == null) {
            s = new UserState();
            s.tasks = new int[data.tasks.size()];
            java.util.Arrays.fill(s.tasks, 1);
            List<Integer> f = data.follows.get(String.valueOf(u.uid));
            List<Integer> h = data.history.get(String.valueOf(u.uid));
            if (f != null) {
                s.follows.addAll(f);
            }
            if (h != null) {
                s.history.addAll(h);
            }
            states.put(u.uid, s);
        }
        return s;
    }

    /** Task i's state: 1 in progress, 2 reward to claim, 3 claimed; task 0 is today's sign-in. */
    private static int taskState(UserStore.User u, int i) {
        UserState s = state(u);
        if (i == 0) {
            return s.lastSign == LocalDate.now().toEpochDay() ? 3 : 1;
        }
        if (i == s.tasks.length - 1 && s.tasks[i] == 1) {
            boolean all = true;
            for (int k = 0; k < i; k++) {
                all &= taskState(u, k) == 3;
            }
            return all ? 2 : 1;
        }
        return s.tasks[i];
    }

    /** Task i is done: its reward can be claimed. */
    private static void progress(UserStore.User u, int i) {
        UserState s = state(u);
        if (s.tasks[i] == 1) {
            s.tasks[i] = 2;
        }
    }

    private static int signReward(int day) {
        return data.sign_rewards[(Math.max(day, 1) - 1) % data.sign_rewards.length];
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Form fields of a url-encoded or multipart body go to p, file parts to files. */
    private static void readBody(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(body, p);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (part.substring(0, head).contains("filename=")) {
                    files.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    // UploadUtil ends its fields with one more CRLF when it sends no file.
                    p.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).replaceAll("(\r\n)+$", ""));
                }
            }
        }
    }

    /** JSON with every non-ASCII character as a \\u escape (the upload helpers read bytes as chars). */
    private static String ascii(String json) {
        StringBuilder sb = new StringBuilder();
        for (char c : json.toCharArray()) {
            sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    /** A 16x16 PNG of one colour picked from seed, so placeholder images tell apart. */
    private static byte[] png(int seed) throws IOException {
        int rgb = 0x404040 | (seed & 0xbfbfbf);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(int32(body.length));
        out.write(t);
        out.write(body);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }
}
