// Stand-in for the publisher SDK's server (not rebuilt): answers the SDK endpoints of app.url.UrlConfig on a loopback port from in-memory accounts, codes, orders and gifts.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests arrive as Base64 of a JSON object (the SDK's signed parameters); replies go back as
 * Base64 of a JSON object with status 1 (success) or 0 and a return_msg. Codes "sent" by
 * send_sms/send_email are kept per phone or mail and can be read with {@link #codeFor}.
 * Orders start unpaid; only the platform-coin balance or a store purchase the server accepts
 * marks one paid.
 */
public class SdkServer {
    public static class Account {
        public String account;
        public String password;
        public String userId;
        public String token;
        public String nickname = "";
        public String phone = "";
        public String email = "";
        public String realName = "";
        public String idCard = "";
        /** Real-name status: 0 none, 2 adult, 3 minor. */
        public int ageStatus = 0;
        /** How the account came: 0 quick (visitor), 1 account name, 2 third party, 7 phone. */
        public int registerType = 1;
        public double balance = 0;
        public double bindBalance = 0;
        public final List<String> thirdBinds = new CopyOnWriteArrayList<>();
        public final List<String> messages = new CopyOnWriteArrayList<>();
    }

    public static class Order {
        public String orderNo;
        public String userId;
        public String title;
        public String price;
        public String way;
        public String productId = "";
        public boolean paid;
        public long time;
    }

    public static class Gift {
        public String id;
        public String name;
        public String desc;
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Third-party identities ("tw:openid") and the user id each belongs to. */
    private final Map<String, String> thirdOwners = new ConcurrentHashMap<>();
    /** Takeover codes: code to {user id, code password}. */
    private final Map<String, String[]> takeoverCodes = new ConcurrentHashMap<>();
    private final List<Order> orders = new CopyOnWriteArrayList<>();
    private final List<Gift> gifts = new CopyOnWriteArrayList<>();
    /** Gift codes handed out, keyed by user id and gift id. */
    private final Map<String, String> giftCodes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private HttpServer server;
    private String base;

    /** Third-party logins the game offers, as the thirdparty endpoint reports them. */
    public String platforms = "fc,tw,ln,gp";
    /** Pay ways the game offers (get_pay_server): zfb, zfb_wap, wx, bank (Google Play), card (Amazon). */
    public String payWays = "zfb,zfb_wap,bank";
    /** The game's discount, a factor out of 10. */
    public String discount = "10";
    /** Whether a login offers the account's small accounts to choose from. */
    public boolean smallAccounts = false;
    /** The game's maintenance notice; empty when there is none. */
    public String notice = "";
    /** Whether the floating ball is on (1) for this game. */
    public int suspendStatus = 1;
    /** The game's Google Play licence key, handed out with each Google order. */
    public String googlePublicKey = "";
    /** Sign-in app ids the game has set up (wx_appid, qq_appid, weibo_appkey ...). */
    public final Map<String, String> appIds = new ConcurrentHashMap<>();

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk.php/";
        return base;
    }

    public Account account(String name) {
        return accounts.get(name);
    }

    /** The account with this user id (the id the game knows the SDK account by), if any. */
    public Account accountOf(String userId) {
        return accounts.values().stream().filter(a -> a.userId.equals(userId)).findFirst().orElse(null);
    }

    public String codeFor(String target) {
        return codes.get(target);
    }

    public List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** An order the user paid elsewhere (at the game's web cashier, say). */
    public Order addPaidOrder(String userId, String title, String price, String way) {
        Order o = new Order();
        o.orderNo = "SP" + System.currentTimeMillis() + nextId.incrementAndGet();
        o.userId = userId;
        o.title = title;
        o.price = price;
        o.way = way;
        o.paid = true;
        o.time = System.currentTimeMillis() / 1000;
        orders.add(o);
        return o;
    }

    public Gift addGift(String name, String desc) {
        Gift g = new Gift();
        g.id = String.valueOf(nextId.incrementAndGet());
        g.name = name;
        g.desc = desc;
        gifts.add(g);
        return g;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.replaceFirst("^.*?(sdk|callback)\\.php/", "").replaceFirst("/lang/.*$", "").toLowerCase();
        if (endpoint.equals("wappay/page")) {
            sendPage(ex, ex.getRequestURI().getQuery());
            return;
        }
        JSONObject reply;
        try {
            JSONObject req = readRequest(ex.getRequestBody());
            // The Amazon module sends its signed parameters as the query of a GET.
            if (req.length() == 0 && ex.getRequestURI().getRawQuery() != null) {
                req = readRequest(new java.io.ByteArrayInputStream(ex.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8)));
            }
            reply = answer(endpoint, req);
        } catch (JSONException | IllegalArgumentException e) {
            reply = fail("bad request: " + e.getMessage());
        }
        byte[] body = Base64.getEncoder().encode(reply.toString().getBytes(StandardCharsets.UTF_8));
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The wap cashier page of one order: what it is for and whether it is paid. */
    private void sendPage(HttpExchange ex, String query) throws IOException {
        String no = query == null ? "" : query.replaceFirst("^.*out_trade_no=([^&]*).*$", "$1");
        Order o = order(no);
        String html = o == null ? "<html><body>no such order</body></html>"
                : "<html><body><h3>" + o.title + "</h3><p>" + o.price + "</p><p>" + o.way + " " + o.orderNo
                + "</p><p>" + (o.paid ? "paid" : "unpaid") + "</p></body></html>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(o == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject readRequest(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        String text = buf.toString(StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8));
    }

    private JSONObject answer(String endpoint, JSONObject req) throws JSONException {
        switch (endpoint) {
            case "user/send_sms":
                return sendCode(req.optString("phone"));
            case "user/send_email":
                return sendCode(req.optString("email"));
            case "user/verify_sms":
                return checkCode(req.optString("phone"), req.optString("code"));
            case "user/verify_email":
                return checkCode(req.optString("email"), req.optString("code"));
            case "user/user_register":
                return register(req.optString("account"), req.optString("password"), null);
            case "user/user_phone_register":
            case "user/user_email_register":
                return register(req.optString("account"), req.optString("password"), req.optString("code"));
            case "user/user_login":
                return login(req.optString("account"), req.optString("password"), false);
            case "user/auto_login":
                return login(req.optString("account"), req.optString("token"), true);
            case "user/oauth_login_create":
                return quickLogin(req.optString("account"));
            case "user/oauth_login":
                return thirdLogin(req);
            case "user/oauth_param":
                return ok().put("wx_appid", appIds.getOrDefault("wx_appid", ""))
                        .put("qq_appid", appIds.getOrDefault("qq_appid", ""))
                        .put("weibo_appkey", appIds.getOrDefault("weibo_appkey", ""))
                        .put("weibo_appsecret", appIds.getOrDefault("weibo_appsecret", ""))
                        .put("weibo_redirect_url", appIds.getOrDefault("weibo_redirect_url", ""))
                        .put("bd_clientid", appIds.getOrDefault("bd_clientid", ""));
            case "user/thirdparty":
                return ok().put("config_type", platforms);
            case "user/get_down_time":
                return new JSONObject().put("status", 1).put("return_msg", notice);
            case "user/user_info":
                return userInfo(req);
            case "user/user_update_data":
                return updateData(req);
            case "user/forget_password":
                return resetPassword(req);
            case "user/idcard_change":
                return certify(req);
            case "user/return_age":
                return age(req.optString("account"));
            case "user/post_message":
                return postMessage(req);
            case "user/bind_third_list":
                return bindList(req.optString("user_id"));
            case "user/unbind_third_login":
                return unbind(req);
            case "game/get_suspend":
                return ok().put("suspend_status", suspendStatus).put("suspend_pic", "");
            case "user/save_user_play_info":
            case "user/update_user_play":
                return byId(req.optString("user_id")) == null ? fail("no such user") : ok();
            case "user/add_small":
                return addSmall(req);
            case "user/get_enter_game_info":
                return enterSmall(req);
            case "user/code_gen":
                return genCode(req);
            case "user/code_get":
                return getCode(req);
            case "user/get_code":
                return codeLogin(req);
            case "user/get_pay_server":
                return ok().put("pay_type", payWays);
            case "user/get_user_discount":
                return discount(req.optString("user_id"));
            case "user/user_platform_coin":
                return balance(req.optString("user_id"));
            case "pay/platform_coin_pay":
                return coinPay(req);
            case "pay/alipay_pay":
                return alipayOrder(req);
            case "wappay/alipay_pay":
                return wapOrder(req, "alipay");
            case "wappay/weixin_pay":
                return wapOrder(req, "weixin");
            case "pay/google_pay":
                return googleOrder(req);
            case "notify2/google_pay_callback":
                return googleNotify(req);
            case "amazon/exchange":
                return amazonOrder(req);
            case "amazon/exchangeverify":
                return amazonVerify(req);
            case "gamegift/gift_list":
                return giftList(req.optString("user_id"));
            case "gamegift/receive_gift":
                return receiveGift(req);
            case "spend/spend_recond_list":
                return spendList(req.optString("user_id"), req.optInt("p", 1));
            default:
                return fail("unsupported: " + endpoint);
        }
    }

    private JSONObject sendCode(String target) throws JSONException {
        if (target.isEmpty()) {
            return fail("no phone or mail");
        }
        String code = String.valueOf(100000 + (Math.abs(target.hashCode() + nextId.incrementAndGet()) % 900000));
        codes.put(target, code);
        return ok();
    }

    private JSONObject checkCode(String target, String code) throws JSONException {
        return code.equals(codes.get(target)) ? ok() : fail("wrong code");
    }

    private Account newAccount(String name, String password) {
        Account a = new Account();
        a.account = name;
        a.password = password;
        a.userId = String.valueOf(nextId.incrementAndGet());
        accounts.put(name, a);
        return a;
    }

    private JSONObject register(String name, String password, String code) throws JSONException {
        if (name.isEmpty() || password.isEmpty()) {
            return fail("account and password are required");
        }
        if (code != null && !code.equals(codes.get(name))) {
            return fail("wrong code");
        }
        if (accounts.containsKey(name)) {
            return fail("account exists");
        }
        Account a = newAccount(name, password);
        if (name.matches("^1[0-9]{10}$")) {
            a.phone = name;
            a.registerType = 7;
        } else if (name.contains("@")) {
            a.email = name;
        }
        return ok().put("user_id", a.userId);
    }

    private JSONObject login(String name, String secret, boolean byToken) throws JSONException {
        Account a = accounts.get(name);
        if (a == null || !(byToken ? secret.equals(a.token) : secret.equals(a.password))) {
            return fail(byToken ? "login expired" : "wrong account or password");
        }
        return loginReply(a);
    }

    /** A fresh session token and what every login answers with. */
    private JSONObject loginReply(Account a) throws JSONException {
        a.token = Long.toHexString(Double.doubleToLongBits(Math.random())) + a.userId;
        return ok().put("user_id", a.userId).put("token", a.token).put("account", a.account)
                .put("password", a.password)
                .put("sign", a.token).put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("is_uc", a.nickname).put("is_platform", "0")
                .put("is_open_small_account", smallAccounts ? "1" : "0")
                .put("small_list", smallList(a.userId));
    }

    /** The device's quick account: the one named, or a new one when none is given. */
    private JSONObject quickLogin(String name) throws JSONException {
        Account a;
        if (name.isEmpty()) {
            String id = String.valueOf(nextId.incrementAndGet());
            a = newAccount("yk" + id, Long.toHexString(Double.doubleToLongBits(Math.random())).substring(0, 10));
            a.registerType = 0;
        } else {
            a = accounts.get(name);
            if (a == null || a.registerType != 0) {
                return fail("no such quick account");
            }
        }
        return loginReply(a);
    }

    /** Login types as LoginRequest numbers them, as the letters the bind list and unbind use. */
    private static String typeCode(String loginType) {
        switch (loginType) {
            case "1": return "wb";
            case "2": return "qq";
            case "3": return "wx";
            case "4": return "bd";
            case "6": return "fc";
            case "7": return "tw";
            case "8": return "ln";
            case "9": return "gp";
            default: return loginType;
        }
    }

    private JSONObject thirdLogin(JSONObject req) throws JSONException {
        String type = typeCode(req.optString("login_type", req.optString("type")));
        String openId = req.optString("openid");
        if (openId.isEmpty()) {
            openId = req.optString("code");
        }
        if (type.isEmpty() || openId.isEmpty()) {
            return fail("no third-party account");
        }
        String key = type + ":" + openId;
        String owner = thirdOwners.get(key);
        if ("1".equals(req.optString("is_bind"))) {
            Account a = byId(req.optString("user_id"));
            if (a == null) {
                return fail("no such user");
            }
            if (owner != null && !owner.equals(a.userId)) {
                return fail("this account is bound to another user");
            }
            if (a.thirdBinds.contains(type) && owner == null) {
                return fail("a " + type + " account is already bound");
            }
            thirdOwners.put(key, a.userId);
            if (!a.thirdBinds.contains(type)) {
                a.thirdBinds.add(type);
            }
            return loginReply(a);
        }
        Account a = owner == null ? null : byId(owner);
        if (a == null) {
            a = newAccount(type + "_" + openId, Long.toHexString(Double.doubleToLongBits(Math.random())).substring(0, 10));
            a.registerType = 2;
            a.thirdBinds.add(type);
            thirdOwners.put(key, a.userId);
        }
        return loginReply(a);
    }

    private Account byId(String userId) {
        for (Account a : accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** Type "1" looks the account up by the name sent as user_id (password reset), else by id. */
    private JSONObject userInfo(JSONObject req) throws JSONException {
        Account a = "1".equals(req.optString("type")) ? accounts.get(req.optString("user_id"))
                : byId(req.optString("user_id"));
        if (a == null) {
            return fail("no such user");
        }
        return ok().put("user_id", a.userId).put("account", a.account).put("nickname", a.nickname)
                .put("phone", a.phone).put("email", a.email).put("real_name", a.realName)
                .put("idcard", a.idCard).put("age_status", String.valueOf(a.ageStatus))
                .put("register_type", a.registerType)
                .put("balance", a.balance).put("bind_balance", a.bindBalance);
    }

    private JSONObject updateData(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        if (a == null) {
            return fail("no such user");
        }
        if ("pwd".equals(req.optString("code"))) {
            if (!a.password.equals(req.optString("old_password"))) {
                return fail("wrong old password");
            }
            a.password = req.optString("password");
        } else if ("account".equals(req.optString("code"))) {
            String name = req.optString("account");
            if (name.isEmpty() || accounts.containsKey(name)) {
                return fail("account exists");
            }
            accounts.remove(a.account);
            a.account = name;
            a.password = req.optString("password");
            a.registerType = 1;
            accounts.put(name, a);
        } else if ("phone".equals(req.optString("code"))) {
            String phone = req.optString("phone");
            if (!req.optString("sms_code").equals(codes.get(phone))) {
                return fail("wrong code");
            }
            a.phone = phone;
        } else if ("nickname".equals(req.optString("code"))) {
            a.nickname = req.optString("nickname");
        }
        return ok();
    }

    /** Resets the password of the user found by user_info, with the code sent to its phone or mail. */
    private JSONObject resetPassword(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        if (a == null) {
            return fail("no such user");
        }
        String target = req.optString("phone");
        boolean owned = "2".equals(req.optString("code_type"))
                ? target.equals(a.email) || target.equals(a.account) : target.equals(a.phone);
        if (!owned || !req.optString("code").equals(codes.get(target))) {
            return fail("wrong code");
        }
        if (req.optString("password").isEmpty()) {
            return fail("password is required");
        }
        a.password = req.optString("password");
        codes.remove(target);
        return ok().put("return_msg", "password reset");
    }

    private JSONObject certify(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        String idCard = req.optString("idcard");
        if (a == null || !idCard.matches("^[0-9]{17}[0-9Xx]$")) {
            return fail("invalid id card");
        }
        a.realName = req.optString("real_name");
        a.idCard = idCard;
        int age = java.time.Year.now().getValue() - Integer.parseInt(idCard.substring(6, 10));
        a.ageStatus = age >= 18 ? 2 : 3;
        return ok().put("age_status", String.valueOf(a.ageStatus));
    }

    private JSONObject age(String name) throws JSONException {
        Account a = accounts.get(name);
        if (a == null) {
            return fail("no such user");
        }
        return ok().put("age_status", a.ageStatus);
    }

    private JSONObject postMessage(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        if (a == null || req.optString("message").isEmpty()) {
            return fail("empty message");
        }
        a.messages.add(req.optString("message"));
        return ok().put("return_msg", "feedback received");
    }

    private JSONObject bindList(String userId) throws JSONException {
        Account a = byId(userId);
        if (a == null) {
            return fail("no such user");
        }
        return ok().put("list", String.join(",", a.thirdBinds)).put("count", a.thirdBinds.size());
    }

    private JSONObject unbind(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        String type = req.optString("login_type");
        if (a == null || !a.thirdBinds.remove(type)) {
            return fail("not bound");
        }
        thirdOwners.entrySet().removeIf(e -> e.getKey().startsWith(type + ":") && e.getValue().equals(a.userId));
        return ok();
    }

    /** Small accounts: each is an account of its own, listed under its owner. */
    private final Map<String, List<Account>> smalls = new ConcurrentHashMap<>();

    private JSONArray smallList(String ownerId) throws JSONException {
        JSONArray out = new JSONArray();
        for (Account a : smalls.getOrDefault(ownerId, new ArrayList<>())) {
            out.put(new JSONObject().put("account", a.account).put("user_account", a.nickname).put("user_id", a.userId));
        }
        return out;
    }

    private JSONObject addSmall(JSONObject req) throws JSONException {
        Account owner = byId(req.optString("user_id"));
        if (owner == null || req.optString("nickname").isEmpty()) {
            return fail("no such user");
        }
        List<Account> list = smalls.computeIfAbsent(owner.userId, k -> new CopyOnWriteArrayList<>());
        if (list.size() >= 10) {
            return fail("at most 10 small accounts");
        }
        Account small = newAccount(owner.account + "_" + req.optString("nickname"), "");
        small.nickname = req.optString("nickname");
        list.add(small);
        return ok().put("small_list", smallList(owner.userId));
    }

    private JSONObject enterSmall(JSONObject req) throws JSONException {
        for (Account a : smalls.getOrDefault(req.optString("user_id"), new ArrayList<>())) {
            if (a.userId.equals(req.optString("small_id"))) {
                a.token = Long.toHexString(Double.doubleToLongBits(Math.random())) + a.userId;
                return ok().put("user_id", a.userId).put("account", a.account).put("token", a.token)
                        .put("sign", a.token).put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            }
        }
        return fail("no such small account");
    }

    /** The account the request names, if its session token is the current one. */
    private Account session(JSONObject req) {
        Account a = accounts.get(req.optString("account"));
        return a != null && a.token != null && a.token.equals(req.optString("token")) ? a : null;
    }

    private JSONObject genCode(JSONObject req) throws JSONException {
        Account a = session(req);
        if (a == null) {
            return fail("please log in again");
        }
        if (req.optString("code_passwd").isEmpty()) {
            return fail("a password for the code is required");
        }
        takeoverCodes.values().removeIf(v -> v[0].equals(a.userId));
        String code;
        do {
            code = String.format("%08d", (int) (Math.random() * 100000000));
        } while (takeoverCodes.containsKey(code));
        takeoverCodes.put(code, new String[]{a.userId, req.optString("code_passwd")});
        return ok().put("code", code);
    }

    private JSONObject getCode(JSONObject req) throws JSONException {
        Account a = session(req);
        if (a == null) {
            return fail("please log in again");
        }
        for (Map.Entry<String, String[]> e : takeoverCodes.entrySet()) {
            if (e.getValue()[0].equals(a.userId)) {
                return ok().put("code", e.getKey());
            }
        }
        return fail("no code yet");
    }

    private JSONObject codeLogin(JSONObject req) throws JSONException {
        String[] entry = takeoverCodes.get(req.optString("code"));
        if (entry == null || !entry[1].equals(req.optString("code_passwd"))) {
            return fail("wrong code or password");
        }
        Account a = byId(entry[0]);
        if (a == null) {
            return fail("no such user");
        }
        takeoverCodes.remove(req.optString("code"));
        return loginReply(a);
    }

    private boolean hasPaid(String userId) {
        for (Order o : orders) {
            if (o.paid && o.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject discount(String userId) throws JSONException {
        if (byId(userId) == null) {
            return fail("no such user");
        }
        return ok().put("discount", discount).put("discount_type", "10".equals(discount) ? 0 : hasPaid(userId) ? 2 : 1);
    }

    private JSONObject balance(String userId) throws JSONException {
        Account a = byId(userId);
        if (a == null) {
            return fail("no such user");
        }
        return ok().put("balance", a.balance).put("bind_balance", a.bindBalance);
    }

    private Order newOrder(JSONObject req, String way) {
        Order o = new Order();
        o.orderNo = "SP" + System.currentTimeMillis() + nextId.incrementAndGet();
        o.userId = req.optString("user_id");
        o.title = req.optString("title");
        o.price = req.optString("price");
        o.way = way;
        o.time = System.currentTimeMillis() / 1000;
        orders.add(o);
        return o;
    }

    private Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private static double price(JSONObject req) {
        try {
            return Double.parseDouble(req.optString("price"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Pays from the platform-coin balance (code 1) or the bound balance (code 2). */
    private JSONObject coinPay(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        double price = price(req);
        if (a == null || price <= 0) {
            return fail("no such user or price");
        }
        boolean bound = "2".equals(req.optString("code"));
        double have = bound ? a.bindBalance : a.balance;
        if (have < price) {
            return fail("balance too low");
        }
        if (bound) {
            a.bindBalance -= price;
        } else {
            a.balance -= price;
        }
        Order o = newOrder(req, bound ? "bind_coin" : "platform_coin");
        o.paid = true;
        return ok().put("out_trade_no", o.orderNo).put("return_msg", "paid");
    }

    private JSONObject alipayOrder(JSONObject req) throws JSONException {
        if (byId(req.optString("user_id")) == null || price(req) <= 0) {
            return fail("no such user or price");
        }
        Order o = newOrder(req, "alipay");
        return ok().put("out_trade_no", o.orderNo).put("orderInfo", "out_trade_no=\"" + o.orderNo + "\"&subject=\""
                + o.title + "\"&total_fee=\"" + o.price + "\"&notify_url=\"" + base + "Notify/alipay\"");
    }

    private JSONObject wapOrder(JSONObject req, String way) throws JSONException {
        if (byId(req.optString("user_id")) == null || price(req) <= 0) {
            return fail("no such user or price");
        }
        Order o = newOrder(req, way);
        String page = base + "WapPay/page?out_trade_no=" + o.orderNo;
        return ok().put("out_trade_no", o.orderNo).put("url", page).put("callback_url", page + "&done=1");
    }

    private JSONObject googleOrder(JSONObject req) throws JSONException {
        if (byId(req.optString("user_id")) == null || price(req) <= 0) {
            return fail("no such user or price");
        }
        if (googlePublicKey.isEmpty()) {
            return fail("Google Play is not set up for this game");
        }
        Order o = newOrder(req, "google");
        return ok().put("google_public_key", googlePublicKey).put("out_trade_no", o.orderNo);
    }

    /** An Amazon order before the purchase: the product (produceId) and the buyer. */
    private JSONObject amazonOrder(JSONObject req) throws JSONException {
        if (byId(req.optString("user_id")) == null || req.optString("produceId").isEmpty()) {
            return fail("no such user or product");
        }
        Order o = newOrder(req, "amazon");
        o.productId = req.optString("produceId");
        return ok().put("out_trade_no", o.orderNo);
    }

    /** The receipt of an Amazon purchase pays the order it was bought for, once. */
    private JSONObject amazonVerify(JSONObject req) throws JSONException {
        Order o = order(req.optString("out_trade_no"));
        if (o == null || !"amazon".equals(o.way) || req.optString("amazon_userId").isEmpty()
                || req.optString("amazon_receiptId").isEmpty()) {
            return new JSONObject().put("status", 0).put("message", "receipt not accepted");
        }
        if (o.paid) {
            return new JSONObject().put("status", 0).put("message", "order already paid");
        }
        o.paid = true;
        return ok();
    }

    /** The store's purchase report: its payload names the order it pays. */
    private JSONObject googleNotify(JSONObject req) throws JSONException {
        JSONObject purchase;
        try {
            purchase = new JSONObject(req.optString("purchaseData"));
        } catch (JSONException e) {
            return new JSONObject().put("status", 0).put("message", "bad purchase data");
        }
        Order o = order(purchase.optString("developerPayload"));
        if (o == null || req.optString("dataSignature").isEmpty() || purchase.optInt("purchaseState", 1) != 0) {
            return new JSONObject().put("status", 0).put("message", "purchase not accepted");
        }
        if (o.paid) {
            return new JSONObject().put("status", 0).put("message", "order already paid");
        }
        o.productId = purchase.optString("productId");
        o.paid = true;
        return ok();
    }

    private JSONObject giftList(String userId) throws JSONException {
        if (byId(userId) == null) {
            return fail("no such user");
        }
        JSONArray list = new JSONArray();
        for (Gift g : gifts) {
            String code = giftCodes.get(userId + ":" + g.id);
            list.put(new JSONObject().put("id", g.id).put("gift_id", g.id).put("giftbag_name", g.name)
                    .put("desribe", g.desc).put("novice", code == null ? "" : code)
                    .put("status", code == null ? "0" : "1"));
        }
        return ok().put("list", list);
    }

    private JSONObject receiveGift(JSONObject req) throws JSONException {
        String userId = req.optString("user_id");
        String giftId = req.optString("gift_id");
        boolean known = false;
        for (Gift g : gifts) {
            known |= g.id.equals(giftId);
        }
        if (byId(userId) == null || !known) {
            return fail("no such gift");
        }
        String key = userId + ":" + giftId;
        if (giftCodes.containsKey(key)) {
            return fail("already received");
        }
        String code = "G" + giftId + "-" + Integer.toHexString((key + nextId.incrementAndGet()).hashCode()).toUpperCase();
        giftCodes.put(key, code);
        return ok().put("novice", code);
    }

    /** Ten paid orders a page, newest first. */
    private JSONObject spendList(String userId, int page) throws JSONException {
        if (byId(userId) == null) {
            return fail("no such user");
        }
        List<Order> paid = new ArrayList<>();
        for (Order o : orders) {
            if (o.paid && o.userId.equals(userId)) {
                paid.add(0, o);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (Math.max(page, 1) - 1) * 10; i < paid.size() && i < Math.max(page, 1) * 10; i++) {
            Order o = paid.get(i);
            list.put(new JSONObject().put("pay_order_number", o.orderNo).put("props_name", o.title)
                    .put("pay_amount", o.price).put("pay_way", o.way).put("pay_time",
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(o.time * 1000)))
                    .put("pay_status", "1"));
        }
        return ok().put("total", String.valueOf(paid.size())).put("list", list);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 1).put("return_msg", "ok");
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("status", 0).put("return_msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
