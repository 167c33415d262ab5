/*
 * Replacement server, written for this project: the endpoints of the stand-in backend and the state
 * they work on, kept in memory. Each endpoint takes the request's fields and returns the envelope's
 * data, or throws ApiError.
 */
package backend;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;

final class Api {
    static final int OK = 200;
    static final int BAD_REQUEST = 400;
    static final int NOT_LOGGED_IN = 401;
    static final int FORBIDDEN = 403;
    static final int NOT_FOUND = 404;
    /** The login screen shows its "new user, log in with WeChat first" dialog for this code. */
    static final int UNKNOWN_ACCOUNT = 500;

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern NICKNAME_BAD_CHARS = Pattern.compile("[^a-zA-Z0-9_\\u4E00-\\u9FA5]+");
    private static final long SMS_TTL_MS = 10 * 60 * 1000L;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One API call: its fields (query, form or multipart text parts), files and session token. */
    static final class Req {
        final String path;
        final Map<String, String> params;
        final Map<String, Upload> files;
        final String token;
        /** "http://host:port/" as the client reached this server. */
        final String base;

        Req(String path, Map<String, String> params, Map<String, Upload> files, String token, String base) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.token = token;
            this.base = base;
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    static final class Account {
        int uid;
        String account = "";
        String phone = "";
        String password = "";
        String nickname = "";
        String avatar = "";
        String sex = "";
        String age = "";
        String sign = "";
        String vip_level = "0";
        String voice = "";
        String imei = "";
        List<String> bindings = new ArrayList<>();
        boolean tourist;
    }

    static final class Moment {
        String authid;
        int uid;
        String content = "";
        List<String> pic_path = new ArrayList<>();
        String size = "";
        int mine_type = 1;
        @SerializedName("like_uids")
        Set<Integer> likes = new LinkedHashSet<>();
        /** Published moments wait for review: only their author sees them. */
        boolean review;
        String day = "";
    }

    static final class Version {
        String code = "1";
        String version = "";
        String update_type = "3";
        String content = "";
        int apk_size = 262144;
    }

    static final class AdConf {
        int isshow_adv;
        int isshow_adv_conf;
        int rate;
    }

    static final class Data {
        List<Account> accounts = new ArrayList<>();
        List<Moment> moments = new ArrayList<>();
        Version version = new Version();
        Map<String, Boolean> switches = new HashMap<>();
        AdConf adConf = new AdConf();
        int freeMomentsPerDay = 3;
    }

    private static final class Sms {
        String code;
        String smsid;
        long expires;
    }

    private final SecureRandom random = new SecureRandom();
    private final Data data;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Sms> smsByPhone = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> buryPoints = new ArrayList<>();
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final Uploads uploads;
    byte[] apk;

    interface Uploads {
        /** Stores the bytes and returns the server path they are served at ("/uploads/..."). */
        String store(String prefix, Upload upload);
    }

    Api(Data data, Uploads uploads) {
        this.data = data;
        this.uploads = uploads;
        this.apk = apkBytes(data.version.apk_size);
        routes.put("/live/autoLogin", this::autoLogin);
        routes.put("/live/login", this::login);
        routes.put("/live/openclientlogin", this::openClientLogin);
        routes.put("/live/touristlogin", this::touristLogin);
        routes.put("/live/sendsms", this::sendSms);
        routes.put("/live/lostpasswd", this::lostPasswd);
        routes.put("/live/findpasswd", this::findPasswd);
        routes.put("/q100/getMultInfo", this::getMultInfo);
        routes.put("/q100/updateUserInfo", this::updateUserInfo);
        routes.put("/q102/settingcenter", this::settingCenter);
        routes.put("/q101/feedBack", this::feedBack);
        routes.put("/app/momentList", this::momentList);
        routes.put("/v5/qiyu500/momentList", this::momentList);
        routes.put("/SmallPackage/readerMoment", this::publishMoment);
        routes.put("/SmallPackage/readerFreeCount", this::freeCount);
        routes.put("/v5/qiyu500/like", this::like);
        routes.put("/config/hostConfig", this::hostConfig);
        routes.put("/config/getVersion", this::version);
        routes.put("/config/getSwitchs", r -> Map.of("switch", switchOn(r.get("posi"))));
        routes.put("/config/getShowAdConf", r -> data.adConf);
        routes.put("/config/buryStatistic", this::record);
        routes.put("/config/spreeStatistic", this::record);
        routes.put("/config/buytnStatistic", this::record);
        routes.put("/config/xrtjAndFirstEnter", this::record);
        routes.put("/config/deviceStatic", this::record);
        routes.put("/config/logout", this::logout);
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    /** Runs one endpoint and returns the envelope {code, message, data}. */
    synchronized Map<String, Object> call(Req req) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Function<Req, Object> route = routes.get(req.path);
        try {
            if (route == null) throw new ApiError(NOT_FOUND, "接口不存在: " + req.path);
            Object result = route.apply(req);
            envelope.put("code", OK);
            envelope.put("message", "success");
            envelope.put("data", result == null ? Map.of() : result);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
        }
        return envelope;
    }

    // ---- login ----

    private Object autoLogin(Req r) {
        Account me = me(r);
        return loginModel(me, r.token, false, r.base);
    }

    private Object login(Req r) {
        if (!r.get("cellphone").isEmpty()) {
            String phone = r.get("cellphone");
            checkSms(phone, r.get("code"), r.get("cid"));
            Account a = find(acc -> !acc.tourist && phone.equals(acc.phone));
            if (a == null) throw new ApiError(UNKNOWN_ACCOUNT, "该手机号未注册");
            smsByPhone.remove(phone);
            return newSession(a, false, r.base);
        }
        String account = r.get("account");
        if (account.isEmpty() || r.get("password").isEmpty()) throw new ApiError(BAD_REQUEST, "请输入账号和密码");
        Account a = find(acc -> !acc.tourist && (account.equals(acc.account) || account.equals(acc.phone)));
        if (a == null) throw new ApiError(UNKNOWN_ACCOUNT, "账号不存在");
        if (a.password.isEmpty() || !a.password.equals(r.params.get("password"))) {
            throw new ApiError(FORBIDDEN, "账号或密码错误");
        }
        return newSession(a, false, r.base);
    }

    private Object openClientLogin(Req r) {
        String referer = r.get("referer");
        String openid = r.get("token");
        if (referer.isEmpty() || openid.isEmpty()) throw new ApiError(BAD_REQUEST, "第三方授权信息缺失");
        String key = referer + ":" + openid;
        Account bound = find(acc -> acc.bindings.contains(key));
        Account host = null;
        if (!r.get("hostAccount").isEmpty()) {
            Integer current = r.token == null ? null : sessions.get(r.token);
            if (current == null || !r.get("hostAccount").equals(String.valueOf(current))) throw new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
            host = byUid(current);
        }
        if (host != null) {
            if (bound != null && bound != host) throw new ApiError(FORBIDDEN, "该第三方账号已绑定其他用户");
            if (bound == null) host.bindings.add(key);
            host.tourist = false;
            return newSession(host, false, r.base);
        }
        if (bound != null) return newSession(bound, false, r.base);
        Account a = newAccount();
        a.bindings.add(key);
        a.nickname = r.get("nickname").isEmpty() ? "书友" + a.uid : r.get("nickname");
        a.avatar = r.get("headimgurl").isEmpty() ? defaultAvatar(a.uid) : r.get("headimgurl");
        a.sex = r.get("sex");
        return newSession(a, true, r.base);
    }

    private Object touristLogin(Req r) {
        String imei = r.get("imei");
        if (imei.isEmpty()) throw new ApiError(BAD_REQUEST, "设备标识缺失");
        Account a = find(acc -> acc.tourist && imei.equals(acc.imei));
        boolean isNew = a == null;
        if (isNew) {
            a = newAccount();
            a.tourist = true;
            a.imei = imei;
            a.nickname = "游客" + a.uid;
        }
        return newSession(a, isNew, r.base);
    }

    /** Ends the caller's session; type 1 cancels the account too, with every session it has. */
    private Object logout(Req r) {
        if ("1".equals(r.get("type"))) {
            Account a = me(r);
            data.accounts.remove(a);
            sessions.values().removeIf(uid -> uid == a.uid);
        } else if (r.token != null) {
            sessions.remove(r.token);
        }
        return null;
    }

    // ---- SMS and passwords ----

    private Object sendSms(Req r) {
        String phone = r.get("cellphone");
        if (!PHONE.matcher(phone).matches()) throw new ApiError(BAD_REQUEST, "请输入正确的手机号");
        if ("3".equals(r.get("type")) && find(acc -> !acc.tourist && phone.equals(acc.phone)) == null) {
            throw new ApiError(NOT_FOUND, "该手机号未注册");
        }
        Sms sms = new Sms();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.smsid = hex(8);
        sms.expires = System.currentTimeMillis() + SMS_TTL_MS;
        smsByPhone.put(phone, sms);
        // A real SMS service would text the code to the phone; here nothing is sent. The six-digit
        // code is only printed to the server log, and tests read it back through smsCode.
        System.out.println("[backend] SMS to " + phone + ": code " + sms.code + " (smsid " + sms.smsid + ", type " + r.get("type") + ")");
        return Map.of("smsid", sms.smsid);
    }

    private void checkSms(String phone, String code, String cid) {
        Sms sms = smsByPhone.get(phone);
        if (sms == null || (!cid.isEmpty() && !cid.equals(sms.smsid))) throw new ApiError(BAD_REQUEST, "请先获取验证码");
        if (System.currentTimeMillis() > sms.expires) throw new ApiError(BAD_REQUEST, "验证码已过期，请重新获取");
        if (!sms.code.equals(code)) throw new ApiError(BAD_REQUEST, "验证码错误");
    }

    private Object lostPasswd(Req r) {
        String phone = r.get("cellphone");
        checkSms(phone, r.get("code"), r.get("cid"));
        String password = r.params.getOrDefault("password", "");
        if (password.length() < 8) throw new ApiError(BAD_REQUEST, "密码必须大于8位");
        Account a = find(acc -> !acc.tourist && phone.equals(acc.phone));
        if (a == null) throw new ApiError(NOT_FOUND, "该手机号未注册");
        a.password = password;
        smsByPhone.remove(phone);
        return null;
    }

    private Object findPasswd(Req r) {
        Account a = me(r);
        String newPassword = r.params.getOrDefault("newpasswd", "");
        if (a.password.isEmpty() || !a.password.equals(r.params.get("oldpasswd"))) throw new ApiError(FORBIDDEN, "原密码错误");
        if (newPassword.length() < 8) throw new ApiError(BAD_REQUEST, "密码必须大于8位");
        a.password = newPassword;
        return null;
    }

    // ---- profile ----

    private Object getMultInfo(Req r) {
        Account a = byUid(intParam(r, "uid"));
        if (a == null) throw new ApiError(NOT_FOUND, "用户不存在");
        return editInfo(a, r.base);
    }

    private Object updateUserInfo(Req r) {
        Account a = me(r);
        String nickname = r.get("nickname");
        if (!nickname.isEmpty()) {
            if (NICKNAME_BAD_CHARS.matcher(nickname).find()) throw new ApiError(BAD_REQUEST, "昵称只能使用字母数字中文下划线");
            if (nickname.getBytes(StandardCharsets.UTF_16BE).length > 20) throw new ApiError(BAD_REQUEST, "昵称不能超过10个字哦");
        }
        Upload avatar = r.files.get("avatar");
        Upload voice = r.files.get("voice");
        if (avatar != null && avatar.bytes.length == 0) throw new ApiError(BAD_REQUEST, "头像文件为空");
        if (!nickname.isEmpty()) a.nickname = nickname;
        if (!r.get("age").isEmpty()) a.age = r.get("age");
        if (!r.get("sign").isEmpty()) a.sign = r.get("sign");
        String sex = r.get("sex");
        if (!sex.isEmpty()) a.sex = "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex;
        if (avatar != null) a.avatar = uploads.store("avatar-" + a.uid, avatar);
        if (voice != null && voice.bytes.length > 0) a.voice = uploads.store("voice-" + a.uid, voice);
        return editInfo(a, r.base);
    }

    private Object settingCenter(Req r) {
        Account a = byUid(intParam(r, "uid"));
        if (a == null) throw new ApiError(NOT_FOUND, "用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(a.uid));
        m.put("nickname", a.nickname);
        m.put("avatar", url(r.base, a.avatar));
        m.put("sign", a.sign);
        m.put("sex", a.sex);
        m.put("age", a.age);
        m.put("vip", Map.of("level", a.vip_level));
        m.put("authStatus", 0);
        m.put("inviteUrl", r.base + "share/?uid=" + a.uid);
        m.put("is_tourist", a.tourist ? 1 : 0);
        return m;
    }

    private Object feedBack(Req r) {
        String content = r.get("content");
        if (content.isEmpty()) throw new ApiError(BAD_REQUEST, "请填写反馈内容");
        Map<String, Object> fb = new LinkedHashMap<>();
        fb.put("uid", r.get("uid"));
        fb.put("contact", r.get("contact"));
        fb.put("content", content);
        fb.put("time", System.currentTimeMillis());
        feedbacks.add(fb);
        return null;
    }

    // ---- moments ----

    private Object momentList(Req r) {
        String viewer = r.get("uid");
        String fromType = r.get("from_type");
        String owner = r.get("muid").isEmpty() ? viewer : r.get("muid");
        long lastId = r.get("last_id").matches("\\d+") ? Long.parseLong(r.get("last_id")) : 0;
        int count = r.get("list_num").matches("\\d+") ? Math.max(1, Integer.parseInt(r.get("list_num"))) : 10;
        List<Moment> all = new ArrayList<>(data.moments);
        all.sort((x, y) -> Long.compare(Long.parseLong(y.authid), Long.parseLong(x.authid)));
        List<Map<String, Object>> list = new ArrayList<>();
        String last = r.get("last_id");
        for (Moment m : all) {
            if (list.size() >= count) break;
            if (lastId > 0 && Long.parseLong(m.authid) >= lastId) continue;
            if (m.review && !String.valueOf(m.uid).equals(viewer)) continue;
            if (!r.get("mine_type").isEmpty() && !r.get("mine_type").equals(String.valueOf(m.mine_type))) continue;
            if ("1".equals(fromType) || "3".equals(fromType)) continue;
            if ("2".equals(fromType) && !String.valueOf(m.uid).equals(owner)) continue;
            list.add(momentJson(m, viewer, r.base));
            last = m.authid;
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("last_id", last);
        page.put("list", list);
        return page;
    }

    private Object publishMoment(Req r) {
        Account a = me(r);
        String content = r.get("content");
        if (content.isEmpty()) throw new ApiError(BAD_REQUEST, "请输入动态内容");
        if (publishedToday(a.uid) >= data.freeMomentsPerDay) throw new ApiError(FORBIDDEN, "今日免费发布次数已用完");
        Moment m = new Moment();
        m.authid = String.valueOf(data.moments.stream().mapToLong(x -> Long.parseLong(x.authid)).max().orElse(0) + 1);
        m.uid = a.uid;
        m.content = content;
        m.mine_type = r.get("mine_type").matches("\\d+") ? Integer.parseInt(r.get("mine_type")) : 1;
        m.review = true;
        m.day = LocalDate.now().toString();
        Upload photo = r.files.get("photo");
        if (photo != null) m.pic_path.add(uploads.store("moment-" + m.authid, photo));
        data.moments.add(m);
        return Map.of("authid", m.authid);
    }

    private Object freeCount(Req r) {
        Account a = me(r);
        int left = Math.max(0, data.freeMomentsPerDay - publishedToday(a.uid));
        return Map.of("isFree", left > 0 ? 1 : 0, "num", left);
    }

    private Object like(Req r) {
        Account a = me(r);
        Moment m = data.moments.stream().filter(x -> x.authid.equals(r.get("authid"))).findFirst().orElse(null);
        if (m == null || (m.review && m.uid != a.uid)) throw new ApiError(NOT_FOUND, "动态不存在");
        boolean changed = "1".equals(r.get("type")) ? m.likes.add(a.uid) : m.likes.remove(a.uid);
        String heat = !changed ? "0" : "1".equals(r.get("type")) ? "1" : "-1";
        return Map.of("addHeat", heat, "addcoin", 0);
    }

    // ---- config ----

    private Object hostConfig(Req r) {
        String host = r.base.substring(0, r.base.length() - 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("main", host);
        m.put("static", host);
        m.put("gurl", host);
        m.put("wsurl", "");
        m.put("qyweb", host);
        m.put("qywebnew", host);
        m.put("socket", "");
        m.put("zhichi", Map.of("sysNum", "", "channelFlg", "", "groupId", "", "appKey", ""));
        return m;
    }

    private Object version(Req r) {
        Version v = data.version;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", v.code);
        m.put("update_type", v.update_type);
        m.put("version", v.version);
        m.put("content", v.content);
        m.put("size", apk.length);
        m.put("url", r.base + apkPath().substring(1));
        return m;
    }

    private Object record(Req r) {
        Map<String, String> point = new LinkedHashMap<>(r.params);
        point.keySet().removeAll(List.of("device", "imei", "tune", "app", "apiv", "timestamp", "randstr", "token", "_sign"));
        point.put("path", r.path);
        buryPoints.add(point);
        return null;
    }

    // ---- helpers ----

    String apkPath() {
        return "/download/bookshelf-" + data.version.code + ".apk";
    }

    boolean switchOn(String posi) {
        return Boolean.TRUE.equals(data.switches.get(posi));
    }

    synchronized void setSwitch(String posi, boolean on) {
        data.switches.put(posi, on);
    }

    synchronized void setVersion(String code, String updateType) {
        data.version.code = code;
        data.version.update_type = updateType;
    }

    synchronized String smsCode(String phone) {
        Sms sms = smsByPhone.get(phone);
        return sms == null ? null : sms.code;
    }

    synchronized List<Map<String, Object>> feedbacks() {
        return Collections.unmodifiableList(new ArrayList<>(feedbacks));
    }

    synchronized List<Map<String, String>> buryPoints() {
        return Collections.unmodifiableList(new ArrayList<>(buryPoints));
    }

    private Account me(Req r) {
        Integer uid = r.token == null ? null : sessions.get(r.token);
        if (uid == null) throw new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
        String claimed = r.get("uid");
        if (!claimed.isEmpty() && !claimed.equals(String.valueOf(uid))) throw new ApiError(FORBIDDEN, "无权操作其他用户");
        return byUid(uid);
    }

    private int intParam(Req r, String name) {
        String v = r.get(name);
        if (!v.matches("-?\\d+")) throw new ApiError(BAD_REQUEST, "参数错误: " + name);
        return Integer.parseInt(v);
    }

    private Account byUid(int uid) {
        return find(acc -> acc.uid == uid);
    }

    private Account find(java.util.function.Predicate<Account> p) {
        return data.accounts.stream().filter(p).findFirst().orElse(null);
    }

    private Account newAccount() {
        Account a = new Account();
        a.uid = data.accounts.stream().mapToInt(x -> x.uid).max().orElse(10000) + 1;
        a.avatar = defaultAvatar(a.uid);
        data.accounts.add(a);
        return a;
    }

    private static String defaultAvatar(int uid) {
        return "/img/avatar-" + uid + "-160x160.png";
    }

    private int publishedToday(int uid) {
        String today = LocalDate.now().toString();
        return (int) data.moments.stream().filter(m -> m.uid == uid && today.equals(m.day)).count();
    }

    private Map<String, Object> newSession(Account a, boolean isNew, String base) {
        String token = hex(16);
        sessions.put(token, a.uid);
        return loginModel(a, token, isNew, base);
    }

    private static Map<String, Object> loginModel(Account a, String token, boolean isNew, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("nickname", a.nickname);
        m.put("avatar", url(base, a.avatar));
        m.put("sex", a.sex);
        m.put("age", a.age);
        m.put("cellphone", a.phone);
        m.put("token", token);
        m.put("new", isNew);
        m.put("utype", a.tourist ? "tourist" : "user");
        return m;
    }

    private static Map<String, Object> editInfo(Account a, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.uid);
        m.put("nickname", a.nickname);
        m.put("avatar", url(base, a.avatar));
        m.put("age", a.age);
        m.put("sex", a.sex);
        m.put("sign", a.sign);
        m.put("is_check", false);
        m.put("nickname_check", false);
        if (!a.voice.isEmpty()) m.put("voice", url(base, a.voice));
        return m;
    }

    private Map<String, Object> momentJson(Moment m, String viewer, String base) {
        Account author = byUid(m.uid);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("authid", m.authid);
        j.put("uid", String.valueOf(m.uid));
        j.put("nickname", author == null ? "" : author.nickname);
        j.put("avatar", author == null ? "" : url(base, author.avatar));
        j.put("vip_level", author == null ? "0" : author.vip_level);
        j.put("content", m.content);
        List<String> pics = new ArrayList<>();
        for (String p : m.pic_path) pics.add(url(base, p));
        j.put("pic_path", pics);
        j.put("size", m.size);
        j.put("like_num", m.likes.size());
        j.put("is_like", viewer.matches("\\d+") && m.likes.contains(Integer.parseInt(viewer)));
        return j;
    }

    /**
     * Paths this server serves are stored relative ("/img/...", "/uploads/..."), so they follow the
     * address the client used; any other path is handed back as it was stored.
     */
    static String url(String base, String path) {
        if (path == null || !(path.startsWith("/img/") || path.startsWith("/uploads/"))) return path;
        return base + path.substring(1);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The downloadable update file: fixed bytes of the configured size, the same on every run. */
    private static byte[] apkBytes(int size) {
        // The update file here is seeded pseudo-random bytes, not an APK archive, so a client
        // cannot install it as it would a real update. Seeding with the size keeps the bytes the
        // same for a given size.
        byte[] b = new byte[size];
        new java.util.Random(size).nextBytes(b);
        return b;
    }
}
