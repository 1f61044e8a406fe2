// A stand-in for the app's server (not part of the app): every path the app calls, each answered from
// appserver.Store and the request in the envelope {code, msg, data} (code 200 = success, anything
// else carries a Chinese msg that the app shows). Reply shapes follow the app's beans in
// com.brivabex.app.user.bean.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okio.ByteString;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import static appserver.Store.row;

final class Router {

    static final class Reply {
        final int status;
        final String json;

        Reply(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    /** A refused request: its code (not 200) and msg go back in the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A successful reply: msg and data of the envelope. */
    static final class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** Quantity a buyer may take at once when a package or card has no per-person limit. */
    private static final int MAX_PER_ORDER = 99;
    /** Minutes an unpaid order waits before it closes by itself. */
    private static final int PAY_MINUTES = 30;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final Store db;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Ok>> routes = new HashMap<>();

    Router(Store db, String baseUrl) {
        this.db = db;
        this.baseUrl = baseUrl;
        // account
        routes.put("api/doLogin", this::doLogin);
        routes.put("api/codeLogin", this::codeLogin);
        routes.put("api/wxLogin", this::wxLogin);
        routes.put("sendSms", this::sendSms);
        routes.put("api/settingAccount", this::settingAccount);
        routes.put("api/bindMobile", this::bindMobile);
        routes.put("api/userInfo", this::userInfo);
        routes.put("api/updateInfo", this::updateInfo);
        routes.put("api/changePhone", this::changePhone);
        routes.put("api/siteConfig", this::siteConfig);
        routes.put("api/latestVersion", this::latestVersion);
        routes.put("ossUpload", this::ossUpload);
        // cities, shops, home
        routes.put("api/getCityList", this::getCityList);
        routes.put("api/nearShop", this::nearShop);
        routes.put("api/getShop", this::getShop);
        routes.put("api/businessList", r -> new Ok("获取成功", businessList()));
        routes.put("api/slideList", this::slideList);
        routes.put("api/notifyList", this::notifyList);
        routes.put("api/notifyInfo", this::notifyInfo);
        routes.put("api/lineNo", this::lineNo);
        routes.put("api/lineInfo", this::lineInfo);
        routes.put("api/activityList", this::activityList);
        routes.put("api/activityInfo", this::activityInfo);
        routes.put("api/joinActivity", this::joinActivity);
        // courses and bookings
        routes.put("api/lessonList", this::lessonList);
        routes.put("api/lessonInfo", this::lessonInfo);
        routes.put("api/lessonComb", this::lessonComb);
        routes.put("api/arrangeClasses", this::arrangeClasses);
        routes.put("api/classSchedule", this::arrangeClasses);
        routes.put("api/canJoin", this::canJoin);
        routes.put("api/getUserExperienceCoupon", this::getUserExperienceCoupon);
        routes.put("api/bookBaby", this::bookBaby);
        routes.put("api/bookSection", this::bookSection);
        routes.put("api/cancelBook", this::cancelBook);
        routes.put("api/userLesson", this::userLesson);
        routes.put("api/lessonClasses", this::lessonClasses);
        routes.put("api/classUsers", this::classUsers);
        routes.put("api/delClassUser", this::delClassUser);
        // packages, cards, payment, orders
        routes.put("api/combination", this::combination);
        routes.put("api/combInfo", this::combInfo);
        routes.put("api/combCheckOut", r -> checkOut(r, "2"));
        routes.put("api/cardCheckOut", r -> checkOut(r, "1"));
        routes.put("api/subCombOrder", r -> createOrder(r, "2"));
        routes.put("api/createOrder", r -> createOrder(r, "1"));
        routes.put("api/userCoupon", this::userCoupon);
        routes.put("api/shopCard", this::shopCard);
        routes.put("api/cardInfo", this::cardInfo);
        routes.put("api/orderPay", this::orderPay);
        routes.put("api/verifyPay", this::verifyPay);
        routes.put("api/userOrderList", this::userOrderList);
        routes.put("api/userOrderInfo", this::userOrderInfo);
        routes.put("api/cancelReason", r -> new Ok("获取成功", db.config.get("cancel_reasons")));
        routes.put("api/cancelOrder", this::cancelOrder);
        routes.put("api/delOrder", this::delOrder);
        routes.put("api/checkOrderList", this::checkOrderList);
        routes.put("api/checkOrderInfo", this::checkOrderInfo);
        routes.put("api/courseOrderList", this::courseOrderList);
        routes.put("api/courseOrderInfo", this::courseOrderInfo);
        // my cards
        routes.put("api/userCardList", this::userCardList);
        routes.put("api/userCardInfo", this::userCardInfo);
        routes.put("api/checkSure", this::checkSure);
        routes.put("api/checkCard", this::checkCard);
        routes.put("api/checkLogs", this::checkLogs);
        routes.put("api/bindBaby", this::bindBaby);
        routes.put("api/delCard", this::delCard);
        // babies and students
        routes.put("api/babyList", this::babyList);
        routes.put("api/babyInfo", this::babyInfo);
        routes.put("api/saveBaby", this::saveBaby);
        routes.put("api/deleteBaby", this::deleteBaby);
        routes.put("api/getBabyCard", this::getBabyCard);
        routes.put("findDict", this::findDict);
        routes.put("api/studentInfo", this::studentInfo);
        routes.put("api/course_sort_list", this::courseSortList);
        routes.put("api/course_info", this::courseInfo);
        routes.put("api/yet_course", this::yetCourse);
        routes.put("api/grade_list_for_student", this::gradeList);
        routes.put("api/picture_list", this::pictureList);
        routes.put("api/comments", this::comments);
        routes.put("api/comment_info", this::commentInfo);
        routes.put("api/comment_teacher", this::commentTeacher);
        // wallet, coupons, records, messages, goods
        routes.put("api/userShopBalance", this::userShopBalance);
        routes.put("api/balanceRecord", this::balanceRecord);
        routes.put("api/pointsRecord", this::pointsRecord);
        routes.put("api/couponList", this::couponList);
        routes.put("api/deleteCoupon", this::deleteCoupon);
        routes.put("api/userActivity", this::userActivity);
        routes.put("api/delActivityLog", this::delActivityLog);
        routes.put("api/message", this::message);
        routes.put("api/delMsg", this::delMsg);
        routes.put("api/goodsList", this::goodsList);
        routes.put("api/goodsInfo", this::goodsInfo);
    }

    synchronized Reply handle(Req r) {
        Function<Req, Ok> route = routes.get(r.path);
        if (route == null) {
            return new Reply(404, envelope(404, "接口不存在：" + r.path, null));
        }
        try {
            Ok ok = route.apply(r);
            return new Reply(200, envelope(200, ok.msg, ok.data));
        } catch (Fail f) {
            return new Reply(200, envelope(f.code, f.getMessage(), null));
        }
    }

    synchronized byte[] upload(String path) {
        return db.uploads.get(path.substring("uploads/".length()));
    }

    /** An HTML page of the seed's "pages" (agreements, web links of slides and activities). */
    synchronized String page(String path) {
        Object page = db.configMap("pages").get(path.substring("page/".length()));
        if (!(page instanceof Map)) {
            return null;
        }
        Map<?, ?> p = (Map<?, ?>) page;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + p.get("title") + "</title></head><body><h3>" + p.get("title") + "</h3>" + p.get("body")
                + "</body></html>";
    }

    private String envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return gson.toJson(m);
    }

    // ------------------------------------------------------------------ helpers

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static int n(Object v) {
        try {
            return v == null ? 0 : new BigDecimal(String.valueOf(v).trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal money(Object v) {
        try {
            return v == null || String.valueOf(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A picture or page of this server as a full URL ("" stays ""). */
    private String url(Object path) {
        String p = path == null ? "" : String.valueOf(path);
        return p.isEmpty() || p.startsWith("http://") || p.startsWith("https://") ? p : baseUrl + p;
    }

    private List<String> urls(Object paths) {
        List<String> out = new ArrayList<>();
        if (paths instanceof List) {
            for (Object p : (List<?>) paths) {
                out.add(url(p));
            }
        }
        return out;
    }

    private static String day(Object dateTime) {
        String t = dateTime == null ? "" : String.valueOf(dateTime);
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    private static String weekOf(String date) {
        try {
            return "星期" + "一二三四五六日".charAt(LocalDate.parse(date).getDayOfWeek().getValue() - 1);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private String no(String prefix) {
        return prefix + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + (1000 + random.nextInt(9000));
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = userOrNull(r);
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private Map<String, Object> userOrNull(Req r) {
        String id = db.tokens.get(r.get("api_token"));
        return id == null ? null : db.find("users", id);
    }

    /** A row of the user's own (not deleted) rows of a table, or a Fail with msg. */
    private Map<String, Object> mine(String table, Object id, Map<String, Object> user, String msg) {
        Map<String, Object> row = db.find(table, id);
        if (row == null || !s(row, "user_id").equals(s(user, "id")) || "1".equals(row.get("deleted"))) {
            throw fail(msg);
        }
        return row;
    }

    private Map<String, Object> need(String table, Object id, String msg) {
        Map<String, Object> row = db.find(table, id);
        if (row == null) {
            throw fail(msg);
        }
        return row;
    }

    private List<Map<String, Object>> own(String table, Map<String, Object> user) {
        return db.where(table, x -> s(x, "user_id").equals(s(user, "id")) && !"1".equals(x.get("deleted")));
    }

    private static int pageNo(Req r) {
        return Math.max(1, n(r.get("page")));
    }

    private static int limit(Req r) {
        int l = n(r.get("limit"));
        return l > 0 ? l : 10;
    }

    private static <T> List<T> slice(List<T> rows, Req r) {
        int from = (pageNo(r) - 1) * limit(r);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit(r))));
    }

    /** A Laravel-style page object over rows, by the request's page and limit. */
    private Map<String, Object> page(List<?> rows, Req r) {
        int page = pageNo(r);
        int limit = limit(r);
        int last = Math.max(1, (rows.size() + limit - 1) / limit);
        List<?> data = slice(rows, r);
        String path = baseUrl + r.path;
        int from = data.isEmpty() ? 0 : (page - 1) * limit + 1;
        return row("current_page", page, "data", data, "first_page_url", path + "?page=1", "from", from,
                "last_page", last, "last_page_url", path + "?page=" + last,
                "next_page_url", page < last ? path + "?page=" + (page + 1) : "", "path", path, "per_page", limit,
                "prev_page_url", page > 1 ? path + "?page=" + (page - 1) : "", "to", data.isEmpty() ? 0 : from + data.size() - 1,
                "total", rows.size());
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "created_at")).thenComparing(x -> n(x.get("id"))).reversed());
        return rows;
    }

    private List<Object> jsonList(Req r, String key) {
        Object v = r.json.get(key);
        return v instanceof List ? new ArrayList<>((List<?>) v) : new ArrayList<>();
    }

    // ------------------------------------------------------------------ account

    private static void checkMobile(String mobile) {
        if (mobile.isEmpty()) {
            throw fail("手机号不能为空");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号码有误");
        }
    }

    private Map<String, Object> userByMobile(String mobile) {
        return db.first("users", u -> mobile.equals(u.get("mobile")));
    }

    /** Checks the SMS code sent to the mobile and uses it up. */
    private void useCode(String mobile, String code) {
        if (code.isEmpty()) {
            throw fail("验证码不能为空");
        }
        String[] sent = db.smsCodes.get(mobile);
        if (sent == null) {
            throw fail("请先获取验证码");
        }
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw fail("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw fail("验证码错误");
        }
        db.smsCodes.remove(mobile);
    }

    private String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, s(user, "id"));
        return token;
    }

    private static void checkNewPassword(String password, String repassword) {
        if (password.isEmpty()) {
            throw fail("密码不能为空");
        }
        if (password.length() < 6) {
            throw fail("密码长度不能少于6位");
        }
        if (!password.equals(repassword)) {
            throw fail("两次输入的密码不一致");
        }
    }

    private Ok sendSms(Req r) {
        String mobile = r.get("mobile");
        checkMobile(mobile);
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000L)});
        System.out.println("[appserver] SMS code for " + mobile + ": " + code);
        return new Ok("验证码已发送", null);
    }

    private Ok doLogin(Req r) {
        String account = r.get("account");
        if (account.isEmpty()) {
            throw fail("账号不能为空");
        }
        Map<String, Object> u = db.first("users", x -> account.equals(x.get("mobile")) || account.equals(x.get("user_no")));
        if (u == null) {
            throw fail("账号不存在");
        }
        if (!s(u, "password").equals(r.get("password"))) {
            throw fail("密码错误");
        }
        return new Ok("登录成功", row("api_token", issueToken(u)));
    }

    private Ok codeLogin(Req r) {
        String phone = r.get("phone");
        checkMobile(phone);
        Map<String, Object> u = userByMobile(phone);
        if (u == null) {
            throw fail("账号不存在，请先注册");
        }
        useCode(phone, r.get("code"));
        return new Ok("登录成功", row("api_token", issueToken(u)));
    }

    /** Register when a shop is given, otherwise reset the password of that mobile. */
    private Ok settingAccount(Req r) {
        String mobile = r.get("mobile");
        checkMobile(mobile);
        String shop = r.get("shop");
        Map<String, Object> u = userByMobile(mobile);
        if (!shop.isEmpty()) {
            if (u != null) {
                throw fail("该手机号已注册，请直接登录");
            }
            need("shops", shop, "所选门店不存在");
        } else if (u == null) {
            throw fail("账号不存在，请先注册");
        }
        checkNewPassword(r.get("password"), r.get("repassword"));
        useCode(mobile, r.get("code"));
        if (u == null) {
            u = db.insert("users", row("name", "用户" + mobile.substring(7), "mobile", mobile, "password", r.get("password"),
                    "pay_password", r.get("password"), "avatar", "", "sex", "0", "score", "0", "shop", shop));
            u.put("user_no", "U" + (10000000 + n(u.get("id"))));
            return new Ok("注册成功", row("api_token", issueToken(u)));
        }
        u.put("password", r.get("password"));
        return new Ok("密码重置成功", row("api_token", issueToken(u)));
    }

    /**
     * The WeChat code stands for a WeChat user: a code seen before signs that user in; a new one makes a
     * user without a mobile, who binds one with bindMobile.
     */
    private Ok wxLogin(Req r) {
        // The code is taken as the WeChat user's identity as it stands, and WeChat is never asked
        // about it. In real WeChat sign-in, a login code is single-use and short-lived, and a
        // server exchanges it with WeChat for the user's openid. Here, sending the same code again
        // signs the same user in again.
        String code = r.get("code");
        if (code.isEmpty()) {
            throw fail("微信授权失败，请重试");
        }
        Map<String, Object> u = db.first("users", x -> code.equals(x.get("wx_code")));
        if (u == null) {
            u = db.insert("users", row("name", "微信用户", "mobile", "", "password", "", "pay_password", "",
                    "avatar", "", "sex", "0", "score", "0", "shop", "", "wx_code", code));
            u.put("user_no", "U" + (10000000 + n(u.get("id"))));
        }
        return new Ok("登录成功", row("api_token", issueToken(u), "user", row("age", "", "id", u.get("id"),
                "mobile", s(u, "mobile"), "name", u.get("name"), "score", s(u, "score"), "sex", s(u, "sex"),
                "user_no", u.get("user_no"))));
    }

    /**
     * Binds a mobile to the WeChat user of api_token: when that mobile has an account already, the WeChat
     * user is merged into it (which keeps its own shop); otherwise the mobile and the picked shop are set on
     * the WeChat user.
     */
    private Ok bindMobile(Req r) {
        Map<String, Object> wx = user(r);
        if (!s(wx, "mobile").isEmpty()) {
            throw fail("该账号已绑定手机号");
        }
        String mobile = r.get("mobile");
        checkMobile(mobile);
        useCode(mobile, r.get("code"));
        Map<String, Object> u = userByMobile(mobile);
        if (u == null) {
            wx.put("mobile", mobile);
            wx.put("shop", r.get("shop"));
            return new Ok("绑定成功", row("api_token", issueToken(wx)));
        }
        u.put("wx_code", wx.get("wx_code"));
        db.table("users").remove(wx);
        db.tokens.values().removeIf(id -> id.equals(s(wx, "id")));
        return new Ok("绑定成功", row("api_token", issueToken(u)));
    }

    private Ok userInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> shop = db.find("shops", u.get("shop"));
        Map<String, Object> site = db.configMap("site");
        BigDecimal balance = BigDecimal.ZERO;
        for (Map<String, Object> b : own("shop_balances", u)) {
            balance = balance.add(money(b.get("balance")));
        }
        int timeCard = 0;
        int numCard = 0;
        for (Map<String, Object> uc : own("user_cards", u)) {
            String type = s(db.find("cards", uc.get("card_id")), "type");
            numCard += "1".equals(type) ? 1 : 0;
            timeCard += "2".equals(type) ? 1 : 0;
        }
        String sex = s(u, "sex");
        return new Ok("获取成功", row("id", u.get("id"), "avatar", url(u.get("avatar")), "name", u.get("name"),
                "user_no", u.get("user_no"), "mobile", u.get("mobile"), "sex", sex,
                "sex_text", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "未知", "balance", fmt(balance),
                "score", s(u, "score"), "coupon", String.valueOf(usableCoupons(u).size()),
                "time_card", String.valueOf(timeCard), "num_card", String.valueOf(numCard),
                "baby_num", String.valueOf(own("babies", u).size()),
                "lesson_num", String.valueOf(own("lesson_joiners", u).size()),
                "goods_num", String.valueOf(own("user_goods", u).size()),
                "message", String.valueOf(db.where("messages", m -> s(m, "user_id").equals(s(u, "id"))
                        && !"1".equals(m.get("deleted")) && !"1".equals(m.get("is_read"))).size()),
                "site_mobile", site.get("site_mobile"), "site_wechat", site.get("site_wechat"),
                "shop", s(u, "shop"), "shop_name", s(shop, "shop_name")));
    }

    /** Empty fields mean "unchanged"; the password changes only when the old one matches. */
    private Ok updateInfo(Req r) {
        Map<String, Object> u = user(r);
        String name = r.get("user_name");
        String sex = r.get("sex");
        String avatar = r.get("avatar");
        String old = r.get("old_password");
        String password = r.get("password");
        String repassword = r.get("repassword");
        boolean changesPassword = !old.isEmpty() || !password.isEmpty() || !repassword.isEmpty();
        if (name.isEmpty() && sex.isEmpty() && avatar.isEmpty() && !changesPassword) {
            throw fail("没有需要修改的内容");
        }
        if (name.length() > 20) {
            throw fail("昵称不能超过20个字");
        }
        if (!sex.isEmpty() && !sex.matches("[012]")) {
            throw fail("性别参数有误");
        }
        if (changesPassword) {
            if (old.isEmpty()) {
                throw fail("旧密码不能为空");
            }
            if (!old.equals(u.get("password"))) {
                throw fail("旧密码错误");
            }
            checkNewPassword(password, repassword);
            u.put("password", password);
        }
        if (!name.isEmpty()) {
            u.put("name", name);
        }
        if (!sex.isEmpty()) {
            u.put("sex", sex);
        }
        if (!avatar.isEmpty()) {
            u.put("avatar", avatar.startsWith(baseUrl) ? avatar.substring(baseUrl.length()) : avatar);
        }
        return new Ok(changesPassword ? "密码修改成功" : "修改成功", null);
    }

    private Ok changePhone(Req r) {
        Map<String, Object> u = user(r);
        if (r.get("password").isEmpty()) {
            throw fail("登录密码不能为空");
        }
        if (!r.get("password").equals(u.get("password"))) {
            throw fail("登录密码错误");
        }
        String mobile = r.get("mobile");
        checkMobile(mobile);
        if (mobile.equals(u.get("mobile"))) {
            throw fail("新手机号不能与原手机号相同");
        }
        if (userByMobile(mobile) != null) {
            throw fail("该手机号已被其他账号使用");
        }
        useCode(mobile, r.get("code"));
        u.put("mobile", mobile);
        return new Ok("手机号修改成功", null);
    }

    private Ok siteConfig(Req r) {
        Map<String, Object> site = db.configMap("site");
        return new Ok("获取成功", row("about_us", site.get("about_us"), "kill_account", site.get("kill_account"),
                "secret_rule", url("page/secret_rule"), "site_address", site.get("site_address"),
                "site_mobile", site.get("site_mobile"), "site_wechat", site.get("site_wechat"),
                "user_rule", url("page/user_rule"), "is_on", site.get("is_on")));
    }

    private Ok latestVersion(Req r) {
        Map<String, Object> v = db.configMap("version");
        return new Ok("获取成功", row("id", 1, "version_code", n(v.get("version_code")), "version_name", v.get("version_name"),
                "downurl", url(v.get("downurl")), "is_force_update", n(v.get("is_force_update")), "is_deleted", 0,
                "update_log", v.get("update_log"), "size", v.get("size"), "update_time", v.get("update_time")));
    }

    private Ok ossUpload(Req r) {
        user(r);
        if (r.files.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        return new Ok("上传成功", store(r.files.get(0)));
    }

    private Map<String, Object> store(Req.Part part) {
        String name = part.fileName == null ? "" : part.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String saveName = UUID.randomUUID().toString().replace("-", "") + ext;
        db.uploads.put(saveName, part.bytes);
        return row("fullPath", url("uploads/" + saveName), "saveName", saveName);
    }

    // ------------------------------------------------------------------ cities, shops, home

    private Ok getCityList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> c : db.table("cities")) {
            list.add(c);
            if ("1".equals(c.get("is_hot"))) {
                hot.add(c);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> c) -> s(c, "initials")).thenComparing(c -> s(c, "citycode")));
        return new Ok("获取成功", row("list", list, "hot", hot));
    }

    /** Kilometres from (lon, lat) to the shop, two decimals; "" when the position is unknown. */
    private static String distance(Map<String, Object> shop, String lon, String lat) {
        try {
            double lon1 = Double.parseDouble(lon);
            double lat1 = Double.parseDouble(lat);
            double lon2 = Double.parseDouble(s(shop, "longitude"));
            double lat2 = Double.parseDouble(s(shop, "latitude"));
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
            return String.format("%.2f", 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private Map<String, Object> shopView(Map<String, Object> shop, String lon, String lat) {
        Map<String, Object> v = new LinkedHashMap<>(shop);
        v.put("img", url(shop.get("img")));
        v.put("distance", distance(shop, lon, lat));
        return v;
    }

    private List<Map<String, Object>> shops(String lon, String lat, String keywords, String cityCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> shop : db.table("shops")) {
            if ((cityCode.isEmpty() || cityCode.equals(shop.get("city_code")))
                    && (keywords.isEmpty() || s(shop, "shop_name").contains(keywords) || s(shop, "address").contains(keywords))) {
                out.add(shopView(shop, lon, lat));
            }
        }
        out.sort(Comparator.comparing(v -> s(v, "distance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(s(v, "distance"))));
        return out;
    }

    private Ok nearShop(Req r) {
        return new Ok("获取成功", shops(r.get("lon"), r.get("lat"), r.get("keywords"), r.get("city_code")));
    }

    private Ok getShop(Req r) {
        String[] location = (r.get("location") + ",").split(",", -1);
        return new Ok("获取成功", shops(location[0], location[1], r.get("keywords"), r.get("city_code")));
    }

    private List<Map<String, Object>> businessList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : db.table("business")) {
            out.add(row("id", n(b.get("id")), "business_name", b.get("business_name"), "business_code", s(b, "business_code"),
                    "status", "1"));
        }
        return out;
    }

    private String businessName(Object id) {
        return s(db.find("business", id), "business_name");
    }

    private Ok slideList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> slide : db.table("slides")) {
            out.add(row("id", slide.get("id"), "img", url(slide.get("img")), "type", slide.get("type"),
                    "link", "1".equals(slide.get("type")) ? url(slide.get("link")) : s(slide, "link"), "content", slide.get("content")));
        }
        return new Ok("获取成功", out);
    }

    private Ok notifyList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> notice : newestFirst(new ArrayList<>(db.table("notices")))) {
            Map<String, Object> v = new LinkedHashMap<>(notice);
            v.put("status", 1);
            out.add(v);
        }
        return new Ok("获取成功", out);
    }

    private Ok notifyInfo(Req r) {
        Map<String, Object> v = new LinkedHashMap<>(need("notices", r.get("message_id"), "公告不存在"));
        v.put("status", "1");
        return new Ok("获取成功", v);
    }

    private static final Map<String, String> LINE_TEXT = Map.of("0", "等待中", "1", "已完成", "2", "已取消");

    private Ok lineNo(Req r) {
        Map<String, Object> u = user(r);
        int count = db.where("check_orders", c -> s(c, "user_id").equals(s(u, "id")) && "0".equals(c.get("line_status"))).size();
        return new Ok("获取成功", row("count", String.valueOf(count)));
    }

    private Ok lineInfo(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(db.where("check_orders", x -> s(x, "user_id").equals(s(u, "id"))
                && !s(x, "line_no").isEmpty()))) {
            Map<String, Object> baby = db.find("babies", c.get("baby_id"));
            Map<String, Object> card = db.find("cards", c.get("card_id"));
            Map<String, Object> shop = db.find("shops", c.get("shop_id"));
            out.add(row("id", c.get("id"), "check_id", c.get("id"), "line_no", c.get("line_no"),
                    "status", c.get("line_status"), "status_text", LINE_TEXT.get(s(c, "line_status")),
                    "baby_id", s(c, "baby_id"), "baby", row("id", s(baby, "id"), "name", s(baby, "name"), "age", s(baby, "age"),
                            "sex", s(baby, "sex").isEmpty() ? "0" : s(baby, "sex")),
                    "use_times", c.get("check_num"), "card_info", s(card, "card_name") + " " + businessName(s(card, "business_id")),
                    "circle_num", s(card, "circle_num"), "shop_id", s(shop, "id"), "shop_name", s(shop, "shop_name"),
                    "latitude", s(shop, "latitude"), "longitude", s(shop, "longitude"), "mobile", s(shop, "mobile"),
                    "user_card", row("id", c.get("user_card_id"), "card_id", c.get("card_id")), "user_id", c.get("user_id"),
                    "created_at", c.get("created_at"), "updated_at", c.get("updated_at")));
        }
        return new Ok("获取成功", out);
    }

    private Ok activityList(Req r) {
        String city = r.get("city_code");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : db.table("activities")) {
            Map<String, Object> shop = db.find("shops", a.get("shop_id"));
            if ((city.isEmpty() || city.equals(s(shop, "city_code"))) && day(a.get("end_time")).compareTo(Store.today()) >= 0) {
                rows.add(row("id", a.get("id"), "img", url(a.get("img")), "name", a.get("name"), "shop_id", a.get("shop_id"),
                        "shop_name", s(shop, "shop_name"), "end_time", a.get("end_time")));
            }
        }
        return new Ok("获取成功", slice(rows, r));
    }

    private Ok activityInfo(Req r) {
        Map<String, Object> a = need("activities", r.get("activity_id"), "活动不存在");
        Map<String, Object> u = userOrNull(r);
        String[] location = (r.get("location") + ",").split(",", -1);
        String target = "2".equals(a.get("action")) ? gson.toJson(a.get("target"))
                : "3".equals(a.get("action")) ? url("page/" + s(a, "target")) : s(a, "target");
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.put("img", url(a.get("img")));
        v.put("target", target);
        v.put("joinNum", String.valueOf(db.where("activity_joins", j -> s(j, "activity_id").equals(s(a, "id"))).size()));
        v.put("is_join", u != null && joinOf(u, a) != null ? "1" : "0");
        v.put("shop", shopView(need("shops", a.get("shop_id"), "活动门店不存在"), location[0], location[1]));
        return new Ok("获取成功", v);
    }

    private Map<String, Object> joinOf(Map<String, Object> u, Map<String, Object> activity) {
        return db.first("activity_joins", j -> s(j, "user_id").equals(s(u, "id")) && s(j, "activity_id").equals(s(activity, "id"))
                && !"1".equals(j.get("deleted")));
    }

    private Ok joinActivity(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> a = need("activities", r.get("activity_id"), "活动不存在");
        if (day(a.get("end_time")).compareTo(Store.today()) < 0) {
            throw fail("活动已结束");
        }
        if (day(a.get("start_time")).compareTo(Store.today()) > 0) {
            throw fail("活动还未开始");
        }
        if (joinOf(u, a) != null) {
            throw fail("您已参与过该活动");
        }
        db.insert("activity_joins", row("user_id", u.get("id"), "activity_id", a.get("id"), "shop_id", a.get("shop_id"),
                "status", "1", "deleted", "0"));
        return new Ok("活动参与成功", null);
    }

    // ------------------------------------------------------------------ courses and bookings

    private String teacherName(Object id) {
        return s(db.find("teachers", id), "name");
    }

    private Map<String, Object> lessonShopOf(Map<String, Object> section) {
        return db.first("lesson_shops", ls -> s(ls, "lesson_id").equals(s(section, "lesson_id"))
                && s(ls, "shop_id").equals(s(section, "shop_id")));
    }

    /** The user's lesson joiner (bought course) for a lesson shop, if still valid. */
    private Map<String, Object> joinerOf(Map<String, Object> u, Object lessonShopId) {
        return db.first("lesson_joiners", j -> s(j, "user_id").equals(s(u, "id")) && s(j, "lesson_shop_id").equals(String.valueOf(lessonShopId))
                && !"1".equals(j.get("deleted")) && (s(j, "end_time").isEmpty() || day(j.get("end_time")).compareTo(Store.today()) >= 0));
    }

    private String validText(Map<String, Object> lesson) {
        return "1".equals(lesson.get("is_long")) ? "永久有效" : "购买之日起" + s(lesson, "valid_day") + "天";
    }

    private Map<String, Object> lessonView(Map<String, Object> lesson) {
        return row("id", lesson.get("id"), "name", lesson.get("name"), "lesson_no", s(lesson, "lesson_no"),
                "type", s(lesson, "type"), "type_text", lesson.get("type_text"), "is_long", lesson.get("is_long"),
                "valid_day", s(lesson, "valid_day"), "user_level", lesson.get("user_level"), "content", lesson.get("content"),
                "status", "1", "status_text", "上架中");
    }

    private List<Map<String, Object>> sectionsOf(Map<String, Object> lessonShop) {
        return db.where("classes", c -> s(c, "lesson_id").equals(s(lessonShop, "lesson_id")) && s(c, "shop_id").equals(s(lessonShop, "shop_id")));
    }

    private Ok lessonList(Req r) {
        Map<String, Object> u = user(r);
        String shopId = r.get("shop_id").isEmpty() ? s(u, "shop") : r.get("shop_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ls : db.where("lesson_shops", x -> shopId.equals(x.get("shop_id")))) {
            Map<String, Object> lesson = db.find("lessons", ls.get("lesson_id"));
            List<Map<String, Object>> sections = sectionsOf(ls);
            Map<String, Object> info = lessonView(lesson);
            info.put("section_num", String.valueOf(sections.size()));
            info.put("has_experience", sections.stream().mapToInt(c -> n(c.get("has_experience"))).max().orElse(0));
            out.add(row("id", ls.get("id"), "lesson_id", ls.get("lesson_id"), "shop_id", shopId,
                    "shop_name", s(db.find("shops", shopId), "shop_name"), "hasBuy", joinerOf(u, ls.get("id")) != null ? "1" : "0",
                    "shop_status", "1", "lesson_info", info));
        }
        return new Ok("获取成功", out);
    }

    private Ok lessonInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> ls = need("lesson_shops", r.get("lesson_shop_id"), "课程不存在");
        List<Map<String, Object>> sections = new ArrayList<>();
        for (Map<String, Object> c : sectionsOf(ls)) {
            List<String> joiners = new ArrayList<>();
            for (Map<String, Object> b : db.where("bookings", b -> s(b, "user_id").equals(s(u, "id"))
                    && s(b, "classes_id").equals(s(c, "id")) && !"1".equals(b.get("cancelled")))) {
                String name = s(db.find("babies", b.get("baby_id")), "name");
                if (!name.isEmpty() && !joiners.contains(name)) {
                    joiners.add(name);
                }
            }
            sections.add(row("id", c.get("id"), "class_name", c.get("class_name"), "class_no", s(c, "class_no"),
                    "duration", c.get("duration"), "teacher", teacherName(c.get("teacher_id")), "times", c.get("times"),
                    "joiners", joiners, "has_experience", n(c.get("has_experience")), "lesson_id", c.get("lesson_id"),
                    "shop_id", c.get("shop_id")));
        }
        return new Ok("获取成功", row("id", ls.get("id"), "lesson_id", ls.get("lesson_id"), "shop_id", ls.get("shop_id"),
                "hasJoin", joinerOf(u, ls.get("id")) != null ? "1" : "0", "shop_status", "1",
                "lesson_info", lessonView(db.find("lessons", ls.get("lesson_id"))), "section", sections));
    }

    private Ok lessonComb(Req r) {
        user(r);
        String lessonShop = r.get("lesson_shop");
        need("lesson_shops", lessonShop, "课程不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> comb : db.where("combinations", c -> "1".equals(c.get("status")))) {
            for (Object item : (List<?>) comb.get("items")) {
                Map<?, ?> it = (Map<?, ?>) item;
                if ("2".equals(it.get("type")) && lessonShop.equals(it.get("goods_id"))) {
                    out.add(row("id", comb.get("id"), "comb_name", comb.get("comb_name"), "comb_no", s(comb, "comb_no"),
                            "vip_price", comb.get("vip_price"), "market_price", comb.get("market_price"),
                            "goods", comb.get("goods_str"), "cover", row("id", comb.get("id"), "img", url(comb.get("cover"))),
                            "shop", comb.get("shop_id"), "status", "1", "status_text", "上架中"));
                    break;
                }
            }
        }
        return new Ok("获取成功", out);
    }

    private Map<String, Object> activeBooking(Map<String, Object> u, Object classId, String date) {
        return db.first("bookings", b -> s(b, "user_id").equals(s(u, "id")) && s(b, "classes_id").equals(String.valueOf(classId))
                && date.equals(b.get("book_time")) && !"1".equals(b.get("cancelled")));
    }

    private Map<String, Object> babyBrief(Map<String, Object> baby) {
        return row("id", s(baby, "id"), "name", s(baby, "name"), "header", url(s(baby, "header")), "sex", s(baby, "sex"),
                "age", s(baby, "age"), "driver_level", s(baby, "driver_level"), "relation", s(baby, "relation"),
                "level_name", s(baby, "level_name"));
    }

    /** Serves api/arrangeClasses and api/classSchedule: the class and its days in the month "date" (yyyy-MM). */
    private Ok arrangeClasses(Req r) {
        Map<String, Object> u = userOrNull(r);
        Map<String, Object> c = need("classes", r.get("classes_id"), "班级不存在");
        String month = r.get("date").isEmpty() ? Store.today().substring(0, 7) : r.get("date");
        List<Map<String, Object>> schedule = new ArrayList<>();
        for (Map<String, Object> d : db.where("class_days", x -> s(x, "classes_id").equals(s(c, "id")) && s(x, "date").startsWith(month + "-"))) {
            Map<String, Object> booking = u == null ? null : activeBooking(u, c.get("id"), s(d, "date"));
            Map<String, Object> joinInfo = booking == null ? row() : row("id", booking.get("id"), "baby_id", booking.get("baby_id"),
                    "book_no", booking.get("book_no"), "book_time", booking.get("book_time"), "grade", s(booking, "grade"),
                    "status", booking.get("status"), "baby", babyBrief(db.find("babies", booking.get("baby_id"))));
            schedule.add(row("date", d.get("date"), "book_time", d.get("book_time"), "hasJoin", booking == null ? "未报" : "已报",
                    "joinInfo", joinInfo));
        }
        schedule.sort(Comparator.comparing(x -> s(x, "date")));
        Map<String, Object> info = row("id", c.get("id"), "class_name", c.get("class_name"), "class_no", s(c, "class_no"),
                "duration", c.get("duration"), "teacher", row("id", s(c, "teacher_id"), "name", teacherName(c.get("teacher_id"))),
                "times", c.get("times"), "lesson_id", c.get("lesson_id"), "shop_id", c.get("shop_id"),
                "week", String.join(",", weekNames(c.get("weekdays"))));
        return new Ok("获取成功", row("info", info, "schedule", schedule));
    }

    private static List<String> weekNames(Object weekdays) {
        List<String> out = new ArrayList<>();
        for (Object d : (List<?>) weekdays) {
            out.add(WEEK[n(d) - 1]);
        }
        return out;
    }

    /** The user's unused experience coupon for a lesson shop, or null. */
    private Map<String, Object> experienceCoupon(Map<String, Object> u, Object lessonShopId) {
        for (Map<String, Object> uc : usableCoupons(u)) {
            Map<String, Object> coupon = db.find("coupons", uc.get("coupon_id"));
            if ("experience".equals(coupon.get("kind")) && s(coupon, "lesson_shop_id").equals(String.valueOf(lessonShopId))) {
                return uc;
            }
        }
        return null;
    }

    /** A class day that can still be booked: scheduled, not past. */
    private void checkDay(Map<String, Object> c, String date) {
        if (date.isEmpty()) {
            throw fail("请选择上课日期");
        }
        if (db.first("class_days", d -> s(d, "classes_id").equals(s(c, "id")) && date.equals(d.get("date"))) == null) {
            throw fail("当天没有排课");
        }
        if (date.compareTo(Store.today()) < 0) {
            throw fail("已过报名时间");
        }
    }

    private Ok canJoin(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> c = need("classes", r.get("classes_id"), "班级不存在");
        checkDay(c, r.get("book_time"));
        Map<String, Object> ls = lessonShopOf(c);
        if (joinerOf(u, ls.get("id")) == null && experienceCoupon(u, ls.get("id")) == null) {
            throw fail("您还未购买该课程，请先购买");
        }
        if (own("babies", u).isEmpty()) {
            throw fail("请先添加宝宝");
        }
        return new Ok("可以报名", null);
    }

    private Ok getUserExperienceCoupon(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> uc = experienceCoupon(u, r.get("lesson_shop_id"));
        if (uc == null) {
            throw fail("暂无可用的体验券");
        }
        Map<String, Object> v = new LinkedHashMap<>(db.find("coupons", uc.get("coupon_id")));
        v.put("coupon_id", v.get("id"));
        v.put("uc_id", uc.get("id"));
        v.put("user_id", u.get("id"));
        return new Ok("获取成功", v);
    }

    private boolean ageFits(Map<String, Object> baby, Map<String, Object> lesson) {
        int age = n(baby.get("age"));
        return age >= n(lesson.get("min_age")) && age <= n(lesson.get("max_age"));
    }

    private Ok bookBaby(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> c = need("classes", r.get("class_id"), "班级不存在");
        Map<String, Object> lesson = db.find("lessons", c.get("lesson_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> baby : own("babies", u)) {
            Map<String, Object> v = babyView(baby, true);
            v.put("canBook", ageFits(baby, lesson) ? "1" : "0");
            out.add(v);
        }
        return new Ok("获取成功", out);
    }

    private Ok bookSection(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> c = need("classes", r.get("classes_id"), "班级不存在");
        if (r.get("baby_id").isEmpty()) {
            throw fail("请选择宝宝");
        }
        Map<String, Object> baby = mine("babies", r.get("baby_id"), u, "宝宝不存在");
        String date = r.get("book_time");
        checkDay(c, date);
        Map<String, Object> lesson = db.find("lessons", c.get("lesson_id"));
        if (!ageFits(baby, lesson)) {
            throw fail("宝宝年龄不符合该课程要求（" + s(lesson, "user_level") + "）");
        }
        if (activeBooking(u, c.get("id"), date) != null) {
            throw fail("您已报名当天的课程");
        }
        Map<String, Object> ls = lessonShopOf(c);
        Map<String, Object> joiner = joinerOf(u, ls.get("id"));
        Map<String, Object> coupon = null;
        if (joiner == null) {
            coupon = db.find("user_coupons", r.get("user_coupon"));
            Map<String, Object> template = coupon == null ? null : db.find("coupons", coupon.get("coupon_id"));
            if (coupon == null || !usableCoupons(u).contains(coupon) || !"experience".equals(template.get("kind"))
                    || !s(template, "lesson_shop_id").equals(s(ls, "id"))) {
                throw fail("您还未购买该课程，请先购买");
            }
            coupon.put("status", "3");
            coupon.put("updated_at", Store.now());
        }
        db.insert("bookings", row("book_no", no("BK"), "user_id", u.get("id"), "baby_id", baby.get("id"),
                "classes_id", c.get("id"), "lesson_id", c.get("lesson_id"), "lesson_joiner_id", joiner == null ? "" : joiner.get("id"),
                "book_time", date, "status", "1", "grade", "", "sign_time", "", "user_coupon", coupon == null ? "" : coupon.get("id"),
                "cancelled", "0", "user_delete", "0"));
        return new Ok("报名成功", null);
    }

    private Ok cancelBook(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> b = db.find("bookings", r.get("class_user"));
        if (b == null || !s(b, "user_id").equals(s(u, "id")) || "1".equals(b.get("cancelled"))) {
            throw fail("报名记录不存在");
        }
        if (finished(b)) {
            throw fail("课程已结束，不能取消报名");
        }
        b.put("cancelled", "1");
        b.put("updated_at", Store.now());
        Map<String, Object> coupon = db.find("user_coupons", b.get("user_coupon"));
        if (coupon != null) {
            coupon.put("status", "1");
        }
        return new Ok("取消报名成功", null);
    }

    private Ok userLesson(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> j : newestFirst(own("lesson_joiners", u))) {
            Map<String, Object> ls = db.find("lesson_shops", j.get("lesson_shop_id"));
            Map<String, Object> lesson = db.find("lessons", ls.get("lesson_id"));
            Map<String, Object> shop = db.find("shops", ls.get("shop_id"));
            int booked = db.where("bookings", b -> s(b, "lesson_joiner_id").equals(s(j, "id")) && !"1".equals(b.get("cancelled"))).size();
            boolean valid = s(j, "end_time").isEmpty() || day(j.get("end_time")).compareTo(Store.today()) >= 0;
            rows.add(row("id", j.get("id"), "lesson_id", ls.get("lesson_id"), "name", lesson.get("name"),
                    "hasJoin", "已报名" + booked + "次", "classNum", sectionsOf(ls).size() + "个班级",
                    "type", s(lesson, "type"), "type_text", lesson.get("type_text"), "get_way", j.get("get_way"),
                    "order_no", s(j, "order_no"), "shop_id", ls.get("shop_id"),
                    "shop", row("id", s(shop, "id"), "shop_name", s(shop, "shop_name")),
                    "status", valid ? "1" : "2", "user_coupon", ""));
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok lessonClasses(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> j = mine("lesson_joiners", r.get("lesson_joiner_id"), u, "课程不存在");
        Map<String, Object> ls = db.find("lesson_shops", j.get("lesson_shop_id"));
        Map<String, Object> lesson = db.find("lessons", ls.get("lesson_id"));
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> c : sectionsOf(ls)) {
            classes.add(row("id", c.get("id"), "class_name", c.get("class_name"), "class_no", s(c, "class_no"),
                    "duration", c.get("duration"), "teacher", teacherName(c.get("teacher_id")), "times", c.get("times"),
                    "lesson_id", c.get("lesson_id"), "shop_id", c.get("shop_id")));
        }
        return new Ok("获取成功", row("id", j.get("id"), "name", lesson.get("name"), "content", lesson.get("content"),
                "type", s(lesson, "type"), "type_text", lesson.get("type_text"),
                "end_time", s(j, "end_time").isEmpty() ? "永久有效" : day(j.get("end_time")), "user_level", lesson.get("user_level"),
                "status", "1", "status_text", "正常", "classes", classes));
    }

    /** A booking is finished once it is scored or its day has passed. */
    private static boolean finished(Map<String, Object> b) {
        return !"1".equals(b.get("status")) || s(b, "book_time").compareTo(Store.today()) < 0;
    }

    private Ok classUsers(Req r) {
        Map<String, Object> u = user(r);
        String status = r.get("status");
        if (!status.equals("1") && !status.equals("2")) {
            throw fail("状态参数有误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : db.where("bookings", x -> s(x, "user_id").equals(s(u, "id")) && !"1".equals(x.get("cancelled"))
                && !"1".equals(x.get("user_delete")) && finished(x) == status.equals("2"))) {
            Map<String, Object> c = db.find("classes", b.get("classes_id"));
            Map<String, Object> lesson = db.find("lessons", b.get("lesson_id"));
            Map<String, Object> baby = db.find("babies", b.get("baby_id"));
            Map<String, Object> v = new LinkedHashMap<>(b);
            v.put("user_delete", 0);
            v.put("shop_name", s(db.find("shops", c.get("shop_id")), "shop_name"));
            v.put("baby", row("id", s(baby, "id"), "name", s(baby, "name")));
            v.put("lesson", lessonView(lesson));
            v.put("section", row("id", c.get("id"), "class_name", c.get("class_name"), "class_no", s(c, "class_no"),
                    "shop_id", c.get("shop_id"), "teacher", row("id", s(c, "teacher_id"), "name", teacherName(c.get("teacher_id")))));
            rows.add(v);
        }
        rows.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "book_time")));
        if (status.equals("2")) {
            Collections.reverse(rows);
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok delClassUser(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> b = db.find("bookings", r.get("class_user"));
        if (b == null || !s(b, "user_id").equals(s(u, "id")) || "1".equals(b.get("cancelled")) || "1".equals(b.get("user_delete"))) {
            throw fail("报名记录不存在");
        }
        if (!finished(b)) {
            throw fail("课程还未完成，请先取消报名");
        }
        b.put("user_delete", "1");
        return new Ok("删除成功", null);
    }

    // ------------------------------------------------------------------ packages and cards

    private String cardValid(Map<String, Object> card) {
        return s(card, "valid_day").isEmpty() ? "永久有效" : s(card, "valid_day");
    }

    private Map<String, Object> cardView(Map<String, Object> card) {
        Map<String, Object> v = new LinkedHashMap<>(card);
        v.remove("img");
        v.remove("gift_coupons");
        v.put("card_type", row("id", card.get("type"), "img", url(card.get("img")), "name", typeText(card)));
        v.put("type_text", typeText(card));
        v.put("week", String.join(",", stringList(card.get("week"))));
        v.put("business_name", businessName(card.get("business_id")));
        v.put("is_long", s(card, "valid_day").isEmpty() ? "1" : "0");
        return v;
    }

    private static String typeText(Map<String, Object> card) {
        return Map.of("1", "次数卡", "2", "期限卡", "3", "储值卡").getOrDefault(s(card, "type"), "");
    }

    private static List<String> stringList(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** How many more of a package ("2") or card ("1") the user may buy, by the per-person limit. */
    private int canBuy(Map<String, Object> u, String goodsType, Map<String, Object> goods) {
        int limit = n(goods.get("person_limit"));
        if (limit == 0) {
            return MAX_PER_ORDER;
        }
        int bought = 0;
        for (Map<String, Object> o : db.where("orders", o -> s(o, "user_id").equals(s(u, "id")) && !"-1".equals(o.get("status")))) {
            for (Object g : (List<?>) o.get("order_goods")) {
                Map<?, ?> og = (Map<?, ?>) g;
                if (goodsType.equals(og.get("goods_type")) && s(goods, "id").equals(og.get("goods_id"))) {
                    bought += n(og.get("goods_num"));
                }
            }
        }
        return Math.max(0, Math.min(MAX_PER_ORDER, limit - bought));
    }

    private Ok combination(Req r) {
        Map<String, Object> u = user(r);
        String shopId = r.get("shop_id").isEmpty() ? s(u, "shop") : r.get("shop_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> comb : db.where("combinations", c -> shopId.equals(c.get("shop_id")) && "1".equals(c.get("status")))) {
            rows.add(combView(comb));
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Map<String, Object> combView(Map<String, Object> comb) {
        return row("id", comb.get("id"), "comb_name", comb.get("comb_name"), "comb_no", s(comb, "comb_no"),
                "vip_price", comb.get("vip_price"), "market_price", comb.get("market_price"), "goods_str", comb.get("goods_str"),
                "cover", row("id", comb.get("id"), "img", url(comb.get("cover"))), "shop", comb.get("shop_id"),
                "person_limit", s(comb, "person_limit"), "sales", s(comb, "sales"), "status", "1", "status_text", "上架中");
    }

    private Ok combInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> comb = need("combinations", r.get("combination_id"), "套餐不存在");
        Map<String, Object> shop = db.find("shops", comb.get("shop_id"));
        List<Map<String, Object>> goodsInfo = new ArrayList<>();
        for (Object item : (List<?>) comb.get("items")) {
            Map<?, ?> it = (Map<?, ?>) item;
            String type = String.valueOf(it.get("type"));
            Object id = it.get("goods_id");
            Map<String, Object> g;
            switch (type) {
                case "1": {
                    Map<String, Object> card = db.find("cards", id);
                    g = row("goods_name", card.get("card_name"), "project", businessName(card.get("business_id")) + typeText(card),
                            "goods_no", s(card, "card_no"), "business", s(shop, "shop_name"),
                            "valid_term", s(card, "valid_day").isEmpty() ? "永久有效" : "购买后" + card.get("valid_day") + "天有效",
                            "worth", "¥" + card.get("market_price"), "background", url(card.get("img")));
                    break;
                }
                case "2": {
                    Map<String, Object> lesson = db.find("lessons", db.find("lesson_shops", id).get("lesson_id"));
                    g = row("goods_name", lesson.get("name"), "project", lesson.get("type_text"), "goods_no", s(lesson, "lesson_no"),
                            "business", s(shop, "shop_name"), "valid_term", validText(lesson), "worth", "¥" + lesson.get("price"),
                            "background", "");
                    break;
                }
                case "3": {
                    Map<String, Object> goods = db.find("goods", id);
                    g = row("goods_name", goods.get("name"), "project", "实物商品 ¥" + goods.get("price"), "goods_no", s(goods, "goods_no"),
                            "business", s(shop, "shop_name"), "valid_term", "", "worth", "¥" + goods.get("price"), "background", "");
                    break;
                }
                default: {
                    Map<String, Object> coupon = db.find("coupons", id);
                    g = row("goods_name", coupon.get("name"), "project", coupon.get("project"), "goods_no", s(coupon, "coupon_no"),
                            "business", "满" + coupon.get("min_consume") + "元可用",
                            "valid_term", day(coupon.get("start_time")) + "~" + day(coupon.get("end_time")),
                            "worth", couponWorth(coupon), "background", coupon.get("project"));
                }
            }
            g.put("type", n(type));
            g.put("goods_id", String.valueOf(id));
            goodsInfo.add(g);
        }
        Map<String, Object> v = combView(comb);
        v.put("goods_info", goodsInfo);
        v.put("can_buy", canBuy(u, "2", comb));
        return new Ok("获取成功", v);
    }

    private static String couponWorth(Map<String, Object> coupon) {
        switch (s(coupon, "type")) {
            case "1":
                return "¥" + coupon.get("worth");
            case "2":
                return coupon.get("discount") + "折";
            default:
                return s(coupon, "worth");
        }
    }

    /** The user's coupons that can be used now (not used, not reserved, not expired). */
    private List<Map<String, Object>> usableCoupons(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> uc : own("user_coupons", u)) {
            Map<String, Object> c = db.find("coupons", uc.get("coupon_id"));
            if ("1".equals(uc.get("status")) && day(c.get("end_time")).compareTo(Store.today()) >= 0
                    && day(c.get("start_time")).compareTo(Store.today()) <= 0) {
                out.add(uc);
            }
        }
        return out;
    }

    /** Why a coupon does not fit an amount of a goods type ("1" card, "2" package), or null when it fits. */
    private static String couponProblem(Map<String, Object> coupon, String goodsType, BigDecimal amount) {
        if (!"1".equals(coupon.get("type")) && !"2".equals(coupon.get("type"))) {
            return "该优惠券不能用于购买";
        }
        if (!"0".equals(coupon.get("scope")) && !goodsType.equals(coupon.get("scope"))) {
            return "该优惠券不适用于此商品";
        }
        if (amount.compareTo(money(coupon.get("min_consume"))) < 0) {
            return "未满" + coupon.get("min_consume") + "元，不能使用该优惠券";
        }
        return null;
    }

    private static BigDecimal couponAmount(Map<String, Object> coupon, BigDecimal amount) {
        BigDecimal off = "2".equals(coupon.get("type"))
                ? amount.subtract(amount.multiply(money(coupon.get("discount"))).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP))
                : money(coupon.get("worth"));
        return off.min(amount);
    }

    /** Prices a purchase of a package ("2") or card ("1"): amounts, coupon, points, gifts. */
    private Map<String, Object> quote(Map<String, Object> u, String goodsType, Map<String, Object> goods, String numText, String userCoupon) {
        int num = n(numText);
        if (num < 1 || !numText.matches("\\d+")) {
            throw fail("购买数量有误");
        }
        int canBuy = canBuy(u, goodsType, goods);
        if (num > canBuy) {
            throw fail("超出购买数量限制");
        }
        BigDecimal amount = money(goods.get("vip_price")).multiply(BigDecimal.valueOf(num));
        BigDecimal off = BigDecimal.ZERO;
        Map<String, Object> uc = null;
        if (!userCoupon.isEmpty()) {
            uc = mine("user_coupons", userCoupon, u, "优惠券不存在");
            if (!usableCoupons(u).contains(uc)) {
                throw fail("该优惠券已使用或已过期");
            }
            Map<String, Object> coupon = db.find("coupons", uc.get("coupon_id"));
            String problem = couponProblem(coupon, goodsType, amount);
            if (problem != null) {
                throw fail(problem);
            }
            off = couponAmount(coupon, amount);
        }
        BigDecimal total = amount.subtract(off);
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Object id : giftCoupons(goodsType, goods)) {
            Map<String, Object> coupon = db.find("coupons", id);
            Map<String, Object> gift = new LinkedHashMap<>(coupon);
            gift.put("value", couponWorth(coupon));
            gift.put("business_id", new ArrayList<>());
            gifts.add(gift);
        }
        Map<String, Object> g = "2".equals(goodsType) ? combView(goods) : cardView(goods);
        g.put("can_buy", canBuy);
        g.put("person_limit", n(goods.get("person_limit")));
        return row("amount", fmt(amount), "couponAmount", fmt(off), "total", fmt(total),
                "score", String.valueOf(total.setScale(0, RoundingMode.DOWN).intValue()), "goods", g, "gift", gifts,
                "num", num, "user_coupon", uc);
    }

    /** Coupons that come with a package (its type 4 items) or a card (its gift_coupons). */
    private static List<Object> giftCoupons(String goodsType, Map<String, Object> goods) {
        List<Object> out = new ArrayList<>();
        if ("2".equals(goodsType)) {
            for (Object item : (List<?>) goods.get("items")) {
                if ("4".equals(((Map<?, ?>) item).get("type"))) {
                    out.add(((Map<?, ?>) item).get("goods_id"));
                }
            }
        } else if (goods.get("gift_coupons") instanceof List) {
            out.addAll((List<?>) goods.get("gift_coupons"));
        }
        return out;
    }

    private Map<String, Object> goodsOf(Req r, String goodsType) {
        return "2".equals(goodsType)
                ? need("combinations", r.get("combination_id"), "套餐不存在")
                : need("cards", r.get("card_id"), "权益卡不存在");
    }

    private Ok checkOut(Req r, String goodsType) {
        Map<String, Object> u = user(r);
        Map<String, Object> q = quote(u, goodsType, goodsOf(r, goodsType), r.get("num"), r.get("user_coupon"));
        q.remove("num");
        q.remove("user_coupon");
        return new Ok("获取成功", q);
    }

    /** Serves api/subCombOrder (package, "2") and api/createOrder (card, "1"): an unpaid order. */
    private Ok createOrder(Req r, String goodsType) {
        Map<String, Object> u = user(r);
        expireOrders();
        Map<String, Object> goods = goodsOf(r, goodsType);
        if (!"1".equals(goods.get("status"))) {
            throw fail("该商品已下架");
        }
        Map<String, Object> q = quote(u, goodsType, goods, r.get("num"), r.get("user_coupon"));
        String babyId = r.get("baby_id");
        if ("1".equals(goodsType) && "1".equals(goods.get("need_baby")) && babyId.isEmpty()) {
            throw fail("请选择宝宝");
        }
        if (!babyId.isEmpty()) {
            mine("babies", babyId, u, "宝宝不存在");
        }
        String activityId = r.get("activity_id");
        if (!activityId.isEmpty()) {
            Map<String, Object> a = need("activities", activityId, "活动不存在");
            if (day(a.get("end_time")).compareTo(Store.today()) < 0) {
                throw fail("活动已结束");
            }
        }
        String orderNo = no("PO");
        String name = s(goods, "2".equals(goodsType) ? "comb_name" : "card_name");
        int num = (Integer) q.get("num");
        Map<String, Object> og = row("id", "1", "order_no", orderNo, "goods_id", goods.get("id"), "goods_type", goodsType,
                "goods_name", name, "goods_price", goods.get("vip_price"), "goods_num", String.valueOf(num),
                "total", q.get("amount"), "baby_id", babyId, "refund", "0");
        List<Object> orderGoods = new ArrayList<>();
        orderGoods.add(og);
        @SuppressWarnings("unchecked")
        Map<String, Object> uc = (Map<String, Object>) q.get("user_coupon");
        if (uc != null) {
            uc.put("status", "4"); // held by this order until it is paid or closed
        }
        Map<String, Object> order = db.insert("orders", row("order_no", orderNo, "user_id", u.get("id"),
                "shop_id", goods.get("shop_id"), "status", "0",
                "order_goods", orderGoods, "total_amount", q.get("amount"), "coupon_amount", q.get("couponAmount"),
                "need_pay", q.get("total"), "score", q.get("score"), "user_coupon", uc == null ? "" : uc.get("id"),
                "activity_id", activityId, "baby_id", babyId, "remarks", r.get("remarks"), "pay_way", "", "pay_way_text", "",
                "pay_time", "", "pay_limit", System.currentTimeMillis() / 1000 + PAY_MINUTES * 60L, "cancel_reason", "",
                "user_delete", "0"));
        return new Ok("下单成功", row("order_id", order.get("id")));
    }

    private Ok userCoupon(Req r) {
        Map<String, Object> u = user(r);
        String goodsType = r.get("goods_type");
        if (!goodsType.equals("1") && !goodsType.equals("2")) {
            throw fail("商品类型有误");
        }
        BigDecimal amount = money(r.get("all_amount"));
        List<Map<String, Object>> canUse = new ArrayList<>();
        List<Map<String, Object>> cannotUse = new ArrayList<>();
        for (Map<String, Object> uc : usableCoupons(u)) {
            Map<String, Object> coupon = db.find("coupons", uc.get("coupon_id"));
            if (!"1".equals(coupon.get("type")) && !"2".equals(coupon.get("type"))) {
                continue;
            }
            Map<String, Object> v = new LinkedHashMap<>(coupon);
            v.put("user_coupon_id", uc.get("id"));
            v.put("business_id", new ArrayList<>());
            v.put("business_name", coupon.get("project"));
            String problem = couponProblem(coupon, goodsType, amount);
            if (problem == null) {
                canUse.add(v);
            } else {
                v.put("reason", problem);
                cannotUse.add(v);
            }
        }
        return new Ok("获取成功", row("can_use", canUse, "cannot_use", cannotUse));
    }

    private Ok shopCard(Req r) {
        Map<String, Object> u = user(r);
        String shopId = r.get("shop_id").isEmpty() ? s(u, "shop") : r.get("shop_id");
        String type = r.get("type");
        List<String> business = new ArrayList<>();
        for (Object b : jsonList(r, "business_id")) {
            business.add(Req.text(b));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> card : db.where("cards", c -> shopId.equals(c.get("shop_id")) && "1".equals(c.get("status"))
                && (type.isEmpty() || type.equals(c.get("type"))) && (business.isEmpty() || business.contains(s(c, "business_id"))))) {
            Map<String, Object> v = cardView(card);
            v.put("valid_day", cardValid(card));
            rows.add(v);
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok cardInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> card = need("cards", r.get("card_id"), "权益卡不存在");
        Map<String, Object> v = cardView(card);
        v.put("valid_day", s(card, "valid_day").isEmpty() ? null : card.get("valid_day"));
        v.put("week", stringList(card.get("week")));
        v.put("can_buy", "1".equals(card.get("status")) ? canBuy(u, "1", card) : 0);
        v.put("card_shop", shopView(need("shops", card.get("shop_id"), "门店不存在"), r.get("longitude"), r.get("latitude")));
        return new Ok("获取成功", v);
    }

    // ------------------------------------------------------------------ payment and orders

    private static final Map<String, String> ORDER_TEXT = Map.of("0", "待付款", "1", "已付款", "-1", "已关闭");

    /** Closes unpaid orders whose pay_limit has passed and gives their coupons back. */
    private void expireOrders() {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> o : db.where("orders", o -> "0".equals(o.get("status")) && Long.parseLong(s(o, "pay_limit")) < now)) {
            close(o, "超时未支付，订单已自动关闭");
        }
    }

    private void close(Map<String, Object> order, String reason) {
        order.put("status", "-1");
        order.put("cancel_reason", reason);
        order.put("updated_at", Store.now());
        Map<String, Object> uc = db.find("user_coupons", order.get("user_coupon"));
        if (uc != null && "4".equals(uc.get("status"))) {
            uc.put("status", "1");
        }
    }

    private Map<String, Object> myOrder(Req r, Map<String, Object> u) {
        Map<String, Object> o = db.find("orders", r.get("order_id"));
        if (o == null || !s(o, "user_id").equals(s(u, "id")) || "1".equals(o.get("user_delete"))) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Ok orderPay(Req r) {
        Map<String, Object> u = user(r);
        expireOrders();
        Map<String, Object> o = myOrder(r, u);
        if ("1".equals(o.get("status"))) {
            throw fail("订单已支付，请勿重复支付");
        }
        if ("-1".equals(o.get("status"))) {
            throw fail("订单已关闭：" + s(o, "cancel_reason"));
        }
        String way = r.get("pay_way");
        switch (way) {
            case "1":
                return payByBalance(r, u, o);
            case "2":
            case "3":
                return new Ok("获取支付信息成功", payRequest(o, way));
            default:
                throw fail("请选择支付方式");
        }
    }

    private Ok payByBalance(Req r, Map<String, Object> u, Map<String, Object> o) {
        if (r.get("password").isEmpty()) {
            throw fail("请输入支付密码");
        }
        if (!r.get("password").equals(u.get("pay_password"))) {
            throw fail("支付密码错误");
        }
        BigDecimal needPay = money(o.get("need_pay"));
        Map<String, Object> balance = db.first("shop_balances", b -> s(b, "user_id").equals(s(u, "id")) && s(b, "shop_id").equals(s(o, "shop_id")));
        if (balance == null || money(balance.get("balance")).compareTo(needPay) < 0) {
            throw fail("该门店余额不足，请选择其他支付方式");
        }
        balance.put("balance", fmt(money(balance.get("balance")).subtract(needPay)));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) o.get("order_goods")).get(0);
        db.insert("balance_records", row("user_id", u.get("id"), "shop", o.get("shop_id"), "amount", "-" + fmt(needPay), "type", "2",
                "remarks", "购买" + first.get("goods_name")));
        o.put("status", "1");
        o.put("pay_way", "1");
        o.put("pay_way_text", "余额支付");
        o.put("pay_time", Store.now());
        o.put("updated_at", Store.now());
        grant(u, o);
        return new Ok("支付成功", null);
    }

    /** What a paid order gives: cards, courses, goods and coupons; points, coupon use, activity join, a message. */
    private void grant(Map<String, Object> u, Map<String, Object> o) {
        for (Object g : (List<?>) o.get("order_goods")) {
            Map<?, ?> og = (Map<?, ?>) g;
            for (int i = 0; i < n(og.get("goods_num")); i++) {
                if ("1".equals(og.get("goods_type"))) {
                    grantCard(u, db.find("cards", og.get("goods_id")), o, s(o, "baby_id"));
                    for (Object c : giftCoupons("1", db.find("cards", og.get("goods_id")))) {
                        db.insert("user_coupons", row("user_id", u.get("id"), "coupon_id", c, "status", "1", "deleted", "0"));
                    }
                    continue;
                }
                Map<String, Object> comb = db.find("combinations", og.get("goods_id"));
                comb.put("sales", String.valueOf(n(comb.get("sales")) + 1));
                for (Object item : (List<?>) comb.get("items")) {
                    Map<?, ?> it = (Map<?, ?>) item;
                    Object id = it.get("goods_id");
                    switch (String.valueOf(it.get("type"))) {
                        case "1":
                            grantCard(u, db.find("cards", id), o, "");
                            break;
                        case "2": {
                            Map<String, Object> lesson = db.find("lessons", db.find("lesson_shops", id).get("lesson_id"));
                            db.insert("lesson_joiners", row("user_id", u.get("id"), "lesson_shop_id", id, "lesson_id", lesson.get("id"),
                                    "shop_id", db.find("lesson_shops", id).get("shop_id"), "get_way", "套餐购买", "order_no", o.get("order_no"),
                                    "start_time", Store.today(), "end_time", "1".equals(lesson.get("is_long")) ? ""
                                            : LocalDate.now().plusDays(n(lesson.get("valid_day"))).format(Store.DAY), "deleted", "0"));
                            break;
                        }
                        case "3":
                            db.insert("user_goods", row("user_id", u.get("id"), "goods_id", id, "combination_id", comb.get("id"),
                                    "order_no", o.get("order_no"), "shop_id", comb.get("shop_id"), "num", "1", "is_check", "0",
                                    "check_status", "待领取", "deleted", "0"));
                            break;
                        default:
                            db.insert("user_coupons", row("user_id", u.get("id"), "coupon_id", id, "status", "1", "deleted", "0"));
                    }
                }
            }
        }
        int score = n(o.get("score"));
        if (score > 0) {
            u.put("score", String.valueOf(n(u.get("score")) + score));
            db.insert("points_records", row("user_id", u.get("id"), "amount", String.valueOf(score), "type", "1",
                    "remarks", "购物获得积分（订单" + o.get("order_no") + "）", "shop", o.get("shop_id")));
        }
        Map<String, Object> uc = db.find("user_coupons", o.get("user_coupon"));
        if (uc != null) {
            uc.put("status", "3");
        }
        Map<String, Object> activity = db.find("activities", o.get("activity_id"));
        if (activity != null && joinOf(u, activity) == null) {
            db.insert("activity_joins", row("user_id", u.get("id"), "activity_id", activity.get("id"), "shop_id", activity.get("shop_id"),
                    "status", "1", "deleted", "0"));
        }
        db.insert("messages", row("user_id", u.get("id"), "title", "支付成功",
                "content", "您的订单" + o.get("order_no") + "已支付成功，实付¥" + o.get("need_pay") + "，购买的权益已放入您的账户。",
                "is_read", "0", "deleted", "0"));
    }

    private void grantCard(Map<String, Object> u, Map<String, Object> card, Map<String, Object> o, String babyId) {
        Map<?, ?> first = (Map<?, ?>) ((List<?>) o.get("order_goods")).get(0);
        String validDay = s(card, "valid_day");
        String allTimes = "2".equals(card.get("type")) ? validDay : s(card, "use_times");
        db.insert("user_cards", row("user_id", u.get("id"), "card_id", card.get("id"), "baby_id", babyId,
                "all_times", allTimes, "use_times", "0", "start_time", Store.now(),
                "end_time", validDay.isEmpty() ? "" : LocalDate.now().plusDays(n(validDay)).format(Store.DAY) + " 23:59:59",
                "shop_id", card.get("shop_id"), "order_no", o.get("order_no"), "goods_name", first.get("goods_name"),
                "goods_id", first.get("goods_id"), "goods_type", first.get("goods_type"), "goods_price", first.get("goods_price"),
                "deleted", "0"));
    }

    /** The UnifyPay (chinaums) request for Alipay ("2") or WeChat ("3"); the order stays unpaid until confirmed. */
    private Map<String, Object> payRequest(Map<String, Object> o, String way) {
        Map<String, Object> pay = db.configMap("pay");
        // The prepayid, nonce and sign are all made locally, with no call to Alipay or WeChat Pay.
        // A real prepayid for an app payment is issued by the payment service. Neither service is
        // ever told of this order, so nothing here marks it paid: only payByBalance does, and
        // verifyPay keeps answering "0" after way 2 or 3.
        String prepay = UUID.randomUUID().toString().replace("-", "");
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> request = "2".equals(way)
                ? row("miniuser", pay.get("miniuser"), "msgType", pay.get("ali_msg_type"), "package", "Sign=ALI",
                        "minipath", pay.get("minipath"), "appScheme", "brivabexpay://payresult", "prepayid", prepay,
                        "noncestr", nonce, "timestamp", timestamp)
                : row("miniuser", pay.get("miniuser"), "package", "Sign=WXPay", "minipath", pay.get("minipath"),
                        "appid", pay.get("wx_appid"), "partnerid", pay.get("wx_partnerid"), "prepayid", prepay,
                        "noncestr", nonce, "timestamp", timestamp);
        request.put("sign", sign(request));
        o.put("pay_way", way);
        o.put("pay_way_text", "2".equals(way) ? "支付宝支付" : "微信支付");
        return row("appPayRequest", request, "errCode", "SUCCESS", "merName", db.configMap("site").get("mer_name"),
                "merOrderId", o.get("order_no"), "mid", pay.get("mid"), "msgSrc", pay.get("msg_src"),
                "msgType", "2".equals(way) ? pay.get("ali_msg_type") : pay.get("wx_msg_type"),
                "responseTimestamp", Store.now(), "targetSys", "2".equals(way) ? "Alipay 2.0" : "WXPay",
                "tid", pay.get("tid"), "totalAmount", String.valueOf(money(o.get("need_pay")).movePointRight(2).intValue()),
                "sign", request.get("sign"));
    }

    private static String sign(Map<String, Object> fields) {
        StringBuilder text = new StringBuilder();
        new TreeMap<>(fields).forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        return ByteString.encodeUtf8(text.toString()).sha256().hex().toUpperCase();
    }

    private Ok verifyPay(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> o = myOrder(r, u);
        boolean paid = "1".equals(o.get("status"));
        return new Ok(paid ? "订单已支付" : "订单未支付", row("status", paid ? "1" : "0"));
    }

    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.put("pay_limit", Long.parseLong(s(o, "pay_limit")));
        v.put("status_text", ORDER_TEXT.get(s(o, "status")));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) o.get("order_goods")).get(0);
        v.put("goods", row("goods_name", first.get("goods_name"), "goods_num", first.get("goods_num"),
                "goods_price", first.get("goods_price"), "order_no", o.get("order_no")));
        return v;
    }

    private Ok userOrderList(Req r) {
        Map<String, Object> u = user(r);
        expireOrders();
        String status = Map.of("1", "0", "2", "1", "3", "-1").get(r.get("status"));
        if (status == null && !r.get("status").isEmpty()) {
            throw fail("订单状态有误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(db.where("orders", o -> s(o, "user_id").equals(s(u, "id"))
                && !"1".equals(o.get("user_delete")) && (status == null || status.equals(o.get("status")))))) {
            rows.add(orderView(o));
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok userOrderInfo(Req r) {
        Map<String, Object> u = user(r);
        expireOrders();
        Map<String, Object> v = orderView(myOrder(r, u));
        Map<String, Object> shop = new LinkedHashMap<>(db.find("shops", v.get("shop_id")));
        shop.put("img", url(shop.get("img")));
        v.put("shop", shop);
        return new Ok("获取成功", v);
    }

    private Ok cancelOrder(Req r) {
        Map<String, Object> u = user(r);
        expireOrders();
        Map<String, Object> o = myOrder(r, u);
        if (r.get("reason").isEmpty()) {
            throw fail("请选择取消原因");
        }
        if (!"0".equals(o.get("status"))) {
            throw fail("只有待付款的订单可以取消");
        }
        close(o, r.get("reason"));
        return new Ok("订单已取消", null);
    }

    private Ok delOrder(Req r) {
        Map<String, Object> u = user(r);
        expireOrders();
        Map<String, Object> o = myOrder(r, u);
        if ("0".equals(o.get("status"))) {
            throw fail("待付款的订单不能删除，请先取消订单");
        }
        o.put("user_delete", "1");
        return new Ok("订单已删除", null);
    }

    private static final Map<String, String> CHECK_TEXT = Map.of("0", "排队中", "1", "已完成", "-1", "已关闭");

    private Map<String, Object> checkView(Map<String, Object> c) {
        Map<String, Object> card = db.find("cards", c.get("card_id"));
        Map<String, Object> baby = db.find("babies", c.get("baby_id"));
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.put("status_text", CHECK_TEXT.get(s(c, "status")));
        v.put("card_info", row("id", s(card, "id"), "card_name", s(card, "card_name"), "market_price", s(card, "market_price"),
                "status", s(card, "status"), "type", s(card, "type")));
        v.put("baby_info", row("id", s(baby, "id"), "name", s(baby, "name"), "age", s(baby, "age"), "sex", s(baby, "sex"),
                "header", url(s(baby, "header"))));
        v.put("line_info", s(c, "line_no").isEmpty() ? null : row("id", c.get("id"), "line_no", c.get("line_no"),
                "status", c.get("line_status"), "status_text", LINE_TEXT.get(s(c, "line_status"))));
        return v;
    }

    private Ok checkOrderList(Req r) {
        Map<String, Object> u = user(r);
        String status = Map.of("0", "0", "1", "1", "2", "-1").get(r.get("status"));
        if (status == null) {
            throw fail("订单状态有误");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(db.where("check_orders", c -> s(c, "user_id").equals(s(u, "id"))
                && status.equals(c.get("status")) && !"1".equals(c.get("user_delete"))))) {
            rows.add(checkView(c));
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok checkOrderInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> c = db.find("check_orders", r.get("check_id"));
        if (c == null || !s(c, "user_id").equals(s(u, "id"))) {
            throw fail("核销订单不存在");
        }
        return new Ok("获取成功", checkView(c));
    }

    /** The students of the user's babies. */
    private List<Map<String, Object>> students(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> baby : own("babies", u)) {
            out.addAll(db.where("students", st -> s(st, "baby_id").equals(s(baby, "id"))));
        }
        return out;
    }

    private Map<String, Object> courseOrderOf(Map<String, Object> u, String id) {
        Map<String, Object> o = db.find("course_orders", id);
        if (o == null || !students(u).contains(db.find("students", o.get("student_id")))) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Ok courseOrderList(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> studentsOfUser = students(u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(db.where("course_orders", o -> r.get("status").equals(o.get("status"))
                && studentsOfUser.contains(db.find("students", o.get("student_id")))))) {
            Map<String, Object> st = db.find("students", o.get("student_id"));
            rows.add(row("id", n(o.get("id")), "student_id", n(o.get("student_id")), "order_no", o.get("order_no"),
                    "student_name", st.get("name"), "status", n(o.get("status")), "status_name", o.get("status_name"),
                    "course_name", o.get("course_name"), "created_at", o.get("created_at"), "phone", s(u, "mobile")));
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok courseOrderInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> o = courseOrderOf(u, r.get("order_id"));
        return new Ok("获取成功", row("order_id", n(o.get("id")), "student_name", db.find("students", o.get("student_id")).get("name"),
                "order_no", o.get("order_no"), "need_pay", o.get("need_pay"), "created_at", o.get("created_at"),
                "list", o.get("list"), "card", o.get("card")));
    }

    // ------------------------------------------------------------------ my cards

    private int checkedToday(Map<String, Object> uc) {
        int sum = 0;
        for (Map<String, Object> c : db.where("check_orders", c -> s(c, "user_card_id").equals(s(uc, "id"))
                && !"-1".equals(c.get("status")) && day(c.get("created_at")).equals(Store.today()))) {
            sum += n(c.get("check_num"));
        }
        return sum;
    }

    /** The uses left on a user card. */
    private int left(Map<String, Object> uc) {
        return n(uc.get("all_times")) - used(uc);
    }

    /** Uses of a user card: counted uses (times card) or days gone (period card). */
    private int used(Map<String, Object> uc) {
        Map<String, Object> card = db.find("cards", uc.get("card_id"));
        if ("2".equals(card.get("type"))) {
            return (int) Math.min(n(uc.get("all_times")),
                    Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(day(uc.get("start_time"))), LocalDate.now())));
        }
        return n(uc.get("use_times"));
    }

    /** How many uses can be checked today. */
    private int checkable(Map<String, Object> uc) {
        Map<String, Object> card = db.find("cards", uc.get("card_id"));
        int left = left(uc);
        if ("2".equals(card.get("type"))) {
            return left > 0 ? n(card.get("day_limit")) - checkedToday(uc) : 0;
        }
        int dayLimit = n(card.get("day_limit"));
        return dayLimit > 0 ? Math.min(left, dayLimit - checkedToday(uc)) : left;
    }

    /** {status, reason}: "1" usable now, or "0" with why not. */
    private String[] state(Map<String, Object> uc) {
        Map<String, Object> card = db.find("cards", uc.get("card_id"));
        String today = Store.today();
        if (!s(uc, "end_time").isEmpty() && day(uc.get("end_time")).compareTo(today) < 0) {
            return new String[]{"0", "已过期"};
        }
        if (left(uc) <= 0) {
            return new String[]{"0", "2".equals(card.get("type")) ? "已过期" : "次数已用完"};
        }
        if (today.compareTo(day(card.get("start_day"))) < 0 || today.compareTo(day(card.get("end_day"))) > 0) {
            return new String[]{"0", "不在可用日期内"};
        }
        if (!stringList(card.get("week")).contains(WEEK[LocalDate.now().getDayOfWeek().getValue() - 1])) {
            return new String[]{"0", "今日不可用"};
        }
        if (checkable(uc) <= 0) {
            return new String[]{"0", "今日次数已用完"};
        }
        return new String[]{"1", "可使用"};
    }

    private Map<String, Object> myCard(Map<String, Object> u, Object id) {
        return mine("user_cards", Req.text(id), u, "卡片不存在");
    }

    private Ok userCardList(Req r) {
        Map<String, Object> u = user(r);
        String type = r.get("type");
        String keywords = r.get("keywords");
        List<String> business = new ArrayList<>();
        for (Object b : jsonList(r, "business_id")) {
            business.add(Req.text(b));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> uc : newestFirst(own("user_cards", u))) {
            Map<String, Object> card = db.find("cards", uc.get("card_id"));
            if ((!type.isEmpty() && !type.equals(card.get("type"))) || (!business.isEmpty() && !business.contains(s(card, "business_id")))
                    || (!keywords.isEmpty() && !s(card, "card_name").contains(keywords))) {
                continue;
            }
            Map<String, Object> baby = db.find("babies", uc.get("baby_id"));
            String[] state = state(uc);
            Map<String, Object> v = new LinkedHashMap<>(uc);
            v.put("baby_id", baby == null ? null : baby.get("id"));
            v.put("baby", baby == null ? row() : babyView(baby, false));
            v.put("status", state[0]);
            v.put("reason", state[1]);
            v.put("all_times", n(uc.get("all_times")));
            v.put("use_times", used(uc));
            v.put("card", cardView(card));
            v.put("week", String.join(",", stringList(card.get("week"))));
            v.put("shop_name", s(db.find("shops", uc.get("shop_id")), "shop_name"));
            v.put("end_time", s(uc, "end_time").isEmpty() ? "永久有效" : uc.get("end_time"));
            v.put("type", card.get("type"));
            v.put("is_long", s(uc, "end_time").isEmpty() ? "1" : "0");
            v.put("can_check", state[0]);
            v.put("can_buy", "1".equals(card.get("status")) ? "1" : "0");
            rows.add(v);
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok userCardInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> uc = myCard(u, r.get("user_card_id"));
        Map<String, Object> card = db.find("cards", uc.get("card_id"));
        Map<String, Object> baby = db.find("babies", uc.get("baby_id"));
        Map<String, Object> shop = new LinkedHashMap<>(db.find("shops", uc.get("shop_id")));
        shop.put("img", url(shop.get("img")));
        String[] state = state(uc);
        Map<String, Object> v = new LinkedHashMap<>(uc);
        v.put("all_times", n(uc.get("all_times")));
        v.put("use_times", used(uc));
        v.put("left", String.valueOf(left(uc)));
        v.put("status", state[0]);
        v.put("reason", state[1]);
        v.put("can_check", state[0]);
        v.put("end_time", s(uc, "end_time").isEmpty() ? null : uc.get("end_time"));
        v.put("baby_id", baby == null ? null : baby.get("id"));
        v.put("baby", row("id", s(baby, "id"), "name", s(baby, "name")));
        Map<String, Object> cv = cardView(card);
        cv.put("card_img", url(card.get("img")));
        v.put("card", cv);
        v.put("shop", shop);
        v.put("type", card.get("type"));
        v.put("originList", row("goods_name", s(uc, "goods_name"), "order_no", s(uc, "order_no"), "goods_id", s(uc, "goods_id"),
                "goods_type", s(uc, "goods_type"), "goods_price", s(uc, "goods_price"), "goods_num", "1", "baby_id", s(uc, "baby_id")));
        return new Ok("获取成功", v);
    }

    /** A preview of checking cards: each entry's count clamped to what the card allows today. */
    private Ok checkSure(Req r) {
        Map<String, Object> u = user(r);
        List<Object> cards = jsonList(r, "cards");
        if (cards.isEmpty()) {
            throw fail("请选择卡片");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object item : cards) {
            Map<?, ?> it = (Map<?, ?>) item;
            Map<String, Object> uc = myCard(u, it.get("user_card"));
            Map<String, Object> card = db.find("cards", uc.get("card_id"));
            String[] state = state(uc);
            if (!"1".equals(state[0])) {
                throw fail(card.get("card_name") + state[1] + "，不能核销");
            }
            String babyId = it.get("baby_id") == null ? "" : Req.text(it.get("baby_id"));
            Map<String, Object> baby = babyId.isEmpty() ? null : mine("babies", babyId, u, "宝宝不存在");
            Map<String, Object> v = new LinkedHashMap<>(uc);
            v.put("num", Math.max(1, Math.min(n(Req.text(it.get("num"))), checkable(uc))));
            v.put("card_name", card.get("card_name"));
            v.put("left_num", String.valueOf(left(uc)));
            v.put("baby_id", babyId);
            v.put("baby", baby == null ? null : babyView(baby, false));
            v.put("status", state[0]);
            v.put("type", card.get("type"));
            v.put("start_day", card.get("start_day"));
            v.put("end_day", card.get("end_day"));
            out.add(v);
        }
        return new Ok("获取成功", out);
    }

    /** Checks the cards: a check order with a queue number per entry, and the uses taken off each card. */
    private Ok checkCard(Req r) {
        Map<String, Object> u = user(r);
        List<Object> entries = jsonList(r, "card_arr");
        if (entries.isEmpty()) {
            throw fail("请选择卡片");
        }
        Map<Map<String, Object>, Integer> wanted = new LinkedHashMap<>();
        List<Object[]> plan = new ArrayList<>();
        for (Object item : entries) {
            Map<?, ?> it = (Map<?, ?>) item;
            Map<String, Object> uc = myCard(u, it.get("user_card_id"));
            Map<String, Object> card = db.find("cards", uc.get("card_id"));
            String[] state = state(uc);
            if (!"1".equals(state[0])) {
                throw fail(card.get("card_name") + state[1] + "，不能核销");
            }
            String babyId = it.get("baby_id") == null ? "" : Req.text(it.get("baby_id"));
            if (babyId.isEmpty()) {
                throw fail("请选择宝宝");
            }
            Map<String, Object> baby = mine("babies", babyId, u, "宝宝不存在");
            int times = n(Req.text(it.get("check_times")));
            if (times < 1) {
                throw fail("核销次数有误");
            }
            wanted.merge(uc, times, Integer::sum);
            if (wanted.get(uc) > checkable(uc)) {
                throw fail(card.get("card_name") + "可用次数不足");
            }
            plan.add(new Object[]{uc, card, baby, times});
        }
        for (Object[] p : plan) {
            @SuppressWarnings("unchecked")
            Map<String, Object> uc = (Map<String, Object>) p[0];
            @SuppressWarnings("unchecked")
            Map<String, Object> card = (Map<String, Object>) p[1];
            @SuppressWarnings("unchecked")
            Map<String, Object> baby = (Map<String, Object>) p[2];
            int times = (Integer) p[3];
            if (!"2".equals(card.get("type"))) {
                uc.put("use_times", String.valueOf(n(uc.get("use_times")) + times));
            }
            String shopId = s(uc, "shop_id");
            int queued = db.where("check_orders", c -> shopId.equals(c.get("shop_id")) && day(c.get("created_at")).equals(Store.today())
                    && !s(c, "line_no").isEmpty()).size();
            db.insert("check_orders", row("order_no", no("HX"), "user_id", u.get("id"), "user_card_id", uc.get("id"),
                    "card_id", card.get("id"), "baby_id", baby.get("id"), "shop_id", shopId, "check_num", String.valueOf(times),
                    "check_points", String.valueOf(times * n(card.get("check_points"))), "status", "0", "reason", "",
                    "line_no", String.format("A%03d", queued + 1), "line_status", "0", "car_no", "", "user_delete", "0"));
        }
        return new Ok("核销成功，请留意排队叫号", null);
    }

    private Ok checkLogs(Req r) {
        Map<String, Object> u = user(r);
        String id = s(myCard(u, r.get("user_card_id")), "id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(db.where("check_orders", c -> s(c, "user_id").equals(s(u, "id"))
                && !"-1".equals(c.get("status")) && id.equals(s(c, "user_card_id"))))) {
            Map<String, Object> card = db.find("cards", c.get("card_id"));
            Map<String, Object> baby = db.find("babies", c.get("baby_id"));
            Map<String, Object> shop = db.find("shops", c.get("shop_id"));
            rows.add(row("id", c.get("id"), "order_no", c.get("order_no"), "check_num", c.get("check_num"),
                    "created_at", c.get("created_at"), "business_name", businessName(card.get("business_id")),
                    "car_id", s(c, "car_no"), "car_no", s(c, "car_no").isEmpty() ? "待分配" : c.get("car_no"),
                    "card_id", c.get("card_id"), "baby_id", c.get("baby_id"),
                    "baby_info", baby == null ? row() : babyView(baby, false), "shop_id", s(shop, "id"), "shop_name", s(shop, "shop_name")));
        }
        return new Ok("获取成功", page(rows, r));
    }

    /** Binds a baby to a user card (`user_card` is the user card's id). */
    private Ok bindBaby(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> uc = myCard(u, r.get("user_card"));
        if (!s(uc, "baby_id").isEmpty()) {
            throw fail("该卡已绑定宝宝");
        }
        if (r.get("baby_id").isEmpty()) {
            throw fail("请选择宝宝");
        }
        Map<String, Object> baby = mine("babies", r.get("baby_id"), u, "宝宝不存在");
        uc.put("baby_id", baby.get("id"));
        return new Ok("绑定成功", null);
    }

    private Ok delCard(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> uc = myCard(u, r.get("user_card"));
        uc.put("deleted", "1");
        return new Ok("删除成功", null);
    }

    // ------------------------------------------------------------------ babies and students

    /** A baby as the lists show it; lists compare sex with the text "男", details with "1". */
    private Map<String, Object> babyView(Map<String, Object> baby, boolean sexAsText) {
        Map<String, Object> v = new LinkedHashMap<>(baby);
        String sex = s(baby, "sex");
        v.put("header", url(baby.get("header")));
        v.put("sex_text", "1".equals(sex) ? "男" : "女");
        if (sexAsText) {
            v.put("sex", v.get("sex_text"));
        }
        v.put("check_num", String.valueOf(db.where("check_orders", c -> s(c, "baby_id").equals(s(baby, "id")) && "1".equals(c.get("status"))).size()));
        v.put("tags", stringList(baby.get("tags")));
        return v;
    }

    private Ok babyList(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> baby : own("babies", u)) {
            Map<String, Object> v = babyView(baby, true);
            v.put("is_student", db.first("students", st -> s(st, "baby_id").equals(s(baby, "id"))) != null ? 1 : 0);
            out.add(v);
        }
        return new Ok("获取成功", out);
    }

    private Ok babyInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> baby = mine("babies", r.get("baby_id"), u, "宝宝不存在");
        Map<String, Object> v = babyView(baby, false);
        v.put("card_count", String.valueOf(db.where("user_cards", uc -> s(uc, "baby_id").equals(s(baby, "id")) && !"1".equals(uc.get("deleted"))).size()));
        return new Ok("获取成功", v);
    }

    private Ok saveBaby(Req r) {
        Map<String, Object> u = user(r);
        String name = r.get("name");
        String age = r.get("age");
        List<String> tags = new ArrayList<>(r.all("tags[]"));
        tags.removeIf(String::isEmpty);
        if (name.isEmpty()) {
            throw fail("姓名不能为空");
        }
        if (age.isEmpty()) {
            throw fail("年龄不能为空");
        }
        if (!age.matches("\\d{1,2}")) {
            throw fail("年龄格式错误");
        }
        if (!r.get("sex").equals("1") && !r.get("sex").equals("2")) {
            throw fail("请选择性别");
        }
        if (r.get("relation").isEmpty()) {
            throw fail("请选择关系");
        }
        if (tags.size() > 4) {
            throw fail("最多添加4个标签");
        }
        String header = r.get("header").startsWith(baseUrl) ? r.get("header").substring(baseUrl.length()) : r.get("header");
        Map<String, Object> fields = row("name", name, "sex", r.get("sex"), "age", age, "relation", r.get("relation"), "tags", tags);
        if (r.get("baby_id").isEmpty()) {
            Map<String, Object> baby = db.insert("babies", fields);
            baby.putAll(row("user_id", u.get("id"), "header", header, "driver_level", "新手", "level_name", "L0", "score", "0",
                    "birthday", "", "deleted", "0"));
            baby.put("baby_no", "B" + (10000 + n(baby.get("id"))));
            return new Ok("添加成功", null);
        }
        Map<String, Object> baby = mine("babies", r.get("baby_id"), u, "宝宝不存在");
        baby.putAll(fields);
        if (!header.isEmpty()) {
            baby.put("header", header);
        }
        baby.put("updated_at", Store.now());
        return new Ok("保存成功", null);
    }

    private Ok deleteBaby(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> baby = mine("babies", r.get("baby_id"), u, "宝宝不存在");
        baby.put("deleted", "1");
        for (Map<String, Object> uc : db.where("user_cards", uc -> s(uc, "baby_id").equals(s(baby, "id")))) {
            uc.put("baby_id", "");
        }
        for (Map<String, Object> b : db.where("bookings", b -> s(b, "baby_id").equals(s(baby, "id")) && !finished(b))) {
            b.put("cancelled", "1");
        }
        return new Ok("删除成功", null);
    }

    private Ok getBabyCard(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> baby = mine("babies", r.get("baby_id"), u, "宝宝不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> uc : db.where("user_cards", uc -> s(uc, "baby_id").equals(s(baby, "id")) && !"1".equals(uc.get("deleted")))) {
            Map<String, Object> card = db.find("cards", uc.get("card_id"));
            String[] state = state(uc);
            Map<String, Object> v = new LinkedHashMap<>(uc);
            v.put("card", row("id", card.get("id"), "card_name", card.get("card_name"), "business_id", card.get("business_id"),
                    "business_name", businessName(card.get("business_id")), "kind_of", card.get("type"),
                    "card_type", row("id", card.get("type"), "img", url(card.get("img")))));
            v.put("use_times", String.valueOf(used(uc)));
            v.put("left", String.valueOf(left(uc)));
            v.put("end_time", s(uc, "end_time").isEmpty() ? null : uc.get("end_time"));
            v.put("is_long", s(uc, "end_time").isEmpty() ? "1" : "0");
            v.put("status", state[0]);
            v.put("reason", state[1]);
            v.put("type", card.get("type"));
            out.add(v);
        }
        return new Ok("获取成功", out);
    }

    private Ok findDict(Req r) {
        Object values = db.configMap("dict").get(r.get("name"));
        if (values == null) {
            throw fail("字典不存在");
        }
        return new Ok("获取成功", values);
    }

    private Ok studentInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> baby = mine("babies", r.get("baby_id"), u, "宝宝不存在");
        Map<String, Object> st = db.first("students", x -> s(x, "baby_id").equals(s(baby, "id")));
        if (st == null) {
            throw fail("该宝宝还不是学员");
        }
        return new Ok("获取成功", row("student_id", n(st.get("id")), "name", st.get("name"), "age", n(st.get("age")),
                "birthday", st.get("birthday"), "number", n(st.get("number")), "entrance_time", st.get("entrance_time")));
    }

    private Map<String, Object> student(Req r, Map<String, Object> u) {
        String id = r.get("student_id");
        for (Map<String, Object> st : students(u)) {
            if (s(st, "id").equals(id)) {
                return st;
            }
        }
        throw fail("学员不存在");
    }

    private List<Map<String, Object>> media(Object list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                Map<?, ?> m = (Map<?, ?>) o;
                out.add(row("bind_id", n(m.get("bind_id")), "url", url(m.get("url")), "type", n(m.get("type")),
                        "comment_id", n(m.get("comment_id"))));
            }
        }
        return out;
    }

    private Map<String, Object> lessonEntry(Map<String, Object> e, boolean detail) {
        List<String> teachers = stringList(e.get("teachers"));
        Map<String, Object> shop = db.find("shops", e.get("shop_id"));
        Map<String, Object> v = row("bind_sort_id", n(e.get("id")), "bind_id", n(e.get("bind_id")), "course_id", n(e.get("course_id")),
                "class_id", n(e.get("class_id")), "day", e.get("day"), "week", weekOf(s(e, "day")), "room_name", e.get("room_name"),
                "start_num", e.get("start_num"), "over_num", e.get("over_num"), "content", e.get("content"),
                "teacher_name", detail ? teachers : String.join("、", teachers),
                "bind", row("bind_id", n(e.get("bind_id")), "content", e.get("content"), "start_num", e.get("start_num"),
                        "over_num", e.get("over_num"), "room_id", n(e.get("room_id"))),
                "course", row("course_id", n(e.get("course_id")), "course_name", e.get("course_name"), "color", e.get("color")),
                "class", row("class_id", n(e.get("class_id")), "class_name", e.get("class_name")));
        if (detail) {
            v.put("room", row("room_id", n(e.get("room_id")), "name", e.get("room_name")));
            v.put("shop", row("id", n(e.get("shop_id")), "shop_name", s(shop, "shop_name"), "address", s(shop, "address"),
                    "mobile", s(shop, "mobile")));
        }
        return v;
    }

    private Ok courseSortList(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> st = student(r, u);
        String begin = r.get("begin_time");
        String end = r.get("end_time");
        List<Map<String, Object>> entries = db.where("course_table", e -> s(e, "student_id").equals(s(st, "id"))
                && (begin.isEmpty() || s(e, "day").compareTo(begin) >= 0) && (end.isEmpty() || s(e, "day").compareTo(end) <= 0));
        entries.sort(Comparator.comparing((Map<String, Object> e) -> s(e, "day")).thenComparing(e -> s(e, "start_num")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : entries) {
            rows.add(lessonEntry(e, false));
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Map<String, Object> entryOf(Map<String, Object> u, String id) {
        Map<String, Object> e = db.find("course_table", id);
        if (e == null || !students(u).contains(db.find("students", e.get("student_id")))) {
            throw fail("课程不存在");
        }
        return e;
    }

    private Ok courseInfo(Req r) {
        Map<String, Object> u = user(r);
        return new Ok("获取成功", lessonEntry(entryOf(u, r.get("bind_sort_id")), true));
    }

    private Ok yetCourse(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> st = student(r, u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : db.where("course_hours", h -> s(h, "student_id").equals(s(st, "id")))) {
            Map<String, Object> shop = db.find("shops", h.get("shop_id"));
            int remain = n(h.get("num")) - n(h.get("use_num"));
            rows.add(row("student_id", n(st.get("id")), "class_id", n(h.get("class_id")), "course_id", n(h.get("course_id")),
                    "shop_id", n(h.get("shop_id")), "end_time", h.get("end_time"), "num", n(h.get("num")), "remain_num", remain,
                    "use_num", n(h.get("use_num")), "course_name", h.get("course_name"), "student_name", st.get("name"),
                    "class_name", h.get("class_name"), "shop_name", s(shop, "shop_name"), "mobile", s(shop, "mobile"),
                    "time", s(h, "time"), "class", row("remain_num", remain, "course_name", h.get("course_name")),
                    "course", row("course_id", n(h.get("course_id")), "course_name", h.get("course_name")),
                    "student", row("student_id", n(st.get("id")), "name", st.get("name")),
                    "shop", row("id", n(h.get("shop_id")), "shop_name", s(shop, "shop_name"), "mobile", s(shop, "mobile"))));
        }
        return new Ok("获取成功", slice(rows, r));
    }

    private Ok gradeList(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> st = student(r, u);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> grades = db.where("grades", g -> s(g, "student_id").equals(s(st, "id")));
        grades.sort(Comparator.comparing((Map<String, Object> g) -> s(g, "grade_day")).reversed());
        for (Map<String, Object> g : grades) {
            rows.add(row("grade_id", n(g.get("id")), "grade_name", g.get("grade_name"), "grade_num", n(g.get("grade_num")),
                    "grade_day", g.get("grade_day")));
        }
        return new Ok("获取成功", slice(rows, r));
    }

    private Ok pictureList(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> st = student(r, u);
        Map<String, List<Map<String, Object>>> byDate = new LinkedHashMap<>();
        List<Map<String, Object>> photos = db.where("photos", p -> s(p, "student_id").equals(s(st, "id")));
        photos.sort(Comparator.comparing((Map<String, Object> p) -> s(p, "date")).reversed());
        for (Map<String, Object> p : photos) {
            byDate.computeIfAbsent(s(p, "date"), k -> new ArrayList<>()).add(row("bind_id", n(p.get("id")), "url", url(p.get("url")),
                    "type", n(p.get("type")), "comment_id", n(p.get("comment_id"))));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDate.entrySet()) {
            rows.add(row("date", e.getKey(), "bind", e.getValue()));
        }
        return new Ok("获取成功", slice(rows, r));
    }

    private Map<String, Object> commentView(Map<String, Object> c) {
        return row("student_id", n(c.get("student_id")), "comment_id", n(c.get("id")), "sort_id", n(c.get("bind_sort_id")),
                "bind_sort_id", n(c.get("bind_sort_id")), "overall_num", c.get("overall_num"), "class_num", c.get("class_num"),
                "work_num", c.get("work_num"), "is_see", n(c.get("is_see")), "comment", c.get("comment"),
                "teacher_id", n(c.get("teacher_id")), "created_at", c.get("created_at"), "bind", media(c.get("media")));
    }

    private Ok comments(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> st = student(r, u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(db.where("comments", c -> s(c, "student_id").equals(s(st, "id"))))) {
            rows.add(commentView(c));
        }
        return new Ok("获取成功", slice(rows, r));
    }

    private Map<String, Object> commentOf(Map<String, Object> u, String id) {
        Map<String, Object> c = db.find("comments", id);
        if (c == null || !students(u).contains(db.find("students", c.get("student_id")))) {
            throw fail("点评不存在");
        }
        return c;
    }

    private Ok commentInfo(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> c = commentOf(u, r.get("comment_id"));
        c.put("is_see", "1");
        Map<String, Object> e = db.find("course_table", c.get("bind_sort_id"));
        Map<String, Object> shop = db.find("shops", e.get("shop_id"));
        Object teacherComment = c.get("teacher_comment");
        Map<String, Object> reply = null;
        if (teacherComment instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> t = (Map<String, Object>) teacherComment;
            reply = row("comment_id", n(c.get("id")), "bind_sort_id", n(c.get("bind_sort_id")), "overall_num", t.get("overall_num"),
                    "comment", t.get("comment"), "created_at", t.get("created_at"), "bind", media(t.get("media")));
        }
        return new Ok("获取成功", row("day", e.get("day"), "course_name", e.get("course_name"), "class_name", e.get("class_name"),
                "teacher_name", String.join("、", stringList(e.get("teachers"))), "room_name", e.get("room_name"),
                "content", e.get("content"), "shop_name", s(shop, "shop_name"), "address", s(shop, "address"), "to", 0,
                "comment", commentView(c), "comment_teacher", reply));
    }

    /** The parent's rating of the teacher for one evaluation (BaseActivity.commitEvaluation). */
    private Ok commentTeacher(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> c = commentOf(u, r.get("comment_id"));
        if (c.get("teacher_comment") != null) {
            throw fail("您已评价过该老师");
        }
        String content = r.get("comment");
        if (content.isEmpty()) {
            throw fail("评价内容不能为空");
        }
        String star = r.get("overall_num");
        List<Map<String, Object>> mediaRows = new ArrayList<>();
        for (Object o : jsonList(r, "bind")) {
            Map<?, ?> m = (Map<?, ?>) o;
            mediaRows.add(row("bind_id", String.valueOf(mediaRows.size() + 1), "url", String.valueOf(m.get("url")),
                    "type", Req.text(m.get("type")), "comment_id", c.get("id")));
        }
        c.put("teacher_comment", row("overall_num", star.isEmpty() ? "5" : star, "comment", content, "created_at", Store.now(),
                "media", mediaRows));
        return new Ok("评价成功", null);
    }

    // ------------------------------------------------------------------ wallet, coupons, records, messages, goods

    private Ok userShopBalance(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : own("shop_balances", u)) {
            Map<String, Object> shop = db.find("shops", b.get("shop_id"));
            Map<String, Object> v = new LinkedHashMap<>(b);
            v.put("shop", row("id", s(shop, "id"), "shop_name", s(shop, "shop_name"), "address", s(shop, "address")));
            out.add(v);
        }
        return new Ok("获取成功", out);
    }

    private Ok balanceRecord(Req r) {
        Map<String, Object> u = user(r);
        String shop = r.get("shop");
        return new Ok("获取成功", newestFirst(db.where("balance_records", b -> s(b, "user_id").equals(s(u, "id"))
                && (shop.isEmpty() || shop.equals(b.get("shop"))))));
    }

    private Ok pointsRecord(Req r) {
        Map<String, Object> u = user(r);
        return new Ok("获取成功", newestFirst(own("points_records", u)));
    }

    private Ok couponList(Req r) {
        Map<String, Object> u = user(r);
        String status = r.get("status");
        if (!status.equals("1") && !status.equals("2")) {
            throw fail("状态参数有误");
        }
        List<Map<String, Object>> usable = usableCoupons(u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> uc : newestFirst(own("user_coupons", u))) {
            Map<String, Object> coupon = db.find("coupons", uc.get("coupon_id"));
            boolean expired = day(coupon.get("end_time")).compareTo(Store.today()) < 0 && !"3".equals(uc.get("status"));
            if (status.equals("1") ? !usable.contains(uc) : !expired) {
                continue;
            }
            Map<String, Object> c = new LinkedHashMap<>(coupon);
            c.put("business_id", new ArrayList<>());
            String type = s(coupon, "type");
            out.add(row("id", uc.get("id"), "coupon_id", coupon.get("id"), "user_id", u.get("id"), "type", type,
                    "worth", "1".equals(type) ? "元" : "2".equals(type) ? "折" : coupon.get("worth"), "project", coupon.get("project"),
                    "shop_id", s(coupon, "shop_id"), "status", expired ? "2" : "1", "coupon", c,
                    "created_at", uc.get("created_at"), "updated_at", uc.get("updated_at")));
        }
        return new Ok("获取成功", out);
    }

    private Ok deleteCoupon(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> uc = mine("user_coupons", r.get("user_coupon"), u, "优惠券不存在");
        if (day(db.find("coupons", uc.get("coupon_id")).get("end_time")).compareTo(Store.today()) >= 0) {
            throw fail("只能删除已过期的优惠券");
        }
        uc.put("deleted", "1");
        return new Ok("删除成功", null);
    }

    private Ok userActivity(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> j : newestFirst(own("activity_joins", u))) {
            Map<String, Object> a = db.find("activities", j.get("activity_id"));
            Map<String, Object> v = new LinkedHashMap<>(j);
            v.put("activity", row("id", a.get("id"), "name", a.get("name"), "img", url(a.get("img"))));
            rows.add(v);
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok delActivityLog(Req r) {
        Map<String, Object> u = user(r);
        mine("activity_joins", r.get("activity_id"), u, "活动记录不存在").put("deleted", "1");
        return new Ok("删除成功", null);
    }

    private Ok message(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(own("messages", u))) {
            Map<String, Object> v = new LinkedHashMap<>(m);
            v.put("to_user", List.of(n(u.get("id"))));
            rows.add(v);
            m.put("is_read", "1");
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok delMsg(Req r) {
        Map<String, Object> u = user(r);
        Map<String, Object> m = db.find("messages", r.get("msg_id"));
        if (m == null || !s(m, "user_id").equals(s(u, "id")) || "1".equals(m.get("deleted"))) {
            // FragmentKeCheng deletes an expired lesson through this call, sending the lesson joiner's id as msg_id
            Map<String, Object> j = mine("lesson_joiners", r.get("msg_id"), u, "消息不存在");
            if (s(j, "end_time").isEmpty() || day(j.get("end_time")).compareTo(Store.today()) >= 0) {
                throw fail("课程还在有效期内，不能删除");
            }
            m = j;
        }
        m.put("deleted", "1");
        return new Ok("删除成功", null);
    }

    private Ok goodsList(Req r) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> ug : newestFirst(own("user_goods", u))) {
            Map<String, Object> goods = db.find("goods", ug.get("goods_id"));
            Map<String, Object> comb = db.find("combinations", ug.get("combination_id"));
            Map<String, Object> v = new LinkedHashMap<>(ug);
            v.put("goods", row("id", goods.get("id"), "name", goods.get("name"), "img", urls(goods.get("img"))));
            v.put("combination", row("id", s(comb, "id"), "comb_name", s(comb, "comb_name"), "status", "1", "status_text", "上架中"));
            v.put("shop_name", s(db.find("shops", ug.get("shop_id")), "shop_name"));
            v.put("check_no", Objects.toString(ug.get("id")));
            rows.add(v);
        }
        return new Ok("获取成功", page(rows, r));
    }

    private Ok goodsInfo(Req r) {
        user(r);
        Map<String, Object> goods = need("goods", r.get("goods_id"), "商品不存在");
        Map<String, Object> v = new LinkedHashMap<>(goods);
        v.put("img", urls(goods.get("img")));
        return new Ok("获取成功", v);
    }
}
