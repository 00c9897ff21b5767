// Stand-in for the publisher SDK's server (not rebuilt): answers the SDK endpoints of app.url.UrlConfig on a loopback port from in-memory accounts, codes and records.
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
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests arrive as Base64 of a JSON object (the SDK's signed parameters); replies go back as
 * Base64 of a JSON object with status 1 (success) or 0 and a return_msg. Codes "sent" by
 * send_sms/send_email are kept per phone or mail and can be read with {@link #codeFor}.
 */
public class SdkServer {
    public static class Account {
        public String account;
        public String password;
        public String userId;
        public String token;
        public String nickname = "";
        public String phone = "";
        public String realName = "";
        public String idCard = "";
        public int age = 0;
        public final List<String> thirdBinds = new ArrayList<>();
        public final List<String> messages = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private HttpServer server;
    /** Third-party logins the game offers, as the thirdparty endpoint reports them. */
    public String platforms = "fc,tw,ln,gp";

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk.php/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public Account account(String name) {
        return accounts.get(name);
    }

    public String codeFor(String target) {
        return codes.get(target);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.replaceFirst("^.*?sdk\\.php/", "").replaceFirst("/lang/.*$", "").toLowerCase();
        JSONObject reply;
        try {
            JSONObject req = readRequest(ex.getRequestBody());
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
            case "user/thirdparty":
                return ok().put("config_type", platforms);
            case "user/user_info":
                return userInfo(req.optString("user_id"));
            case "user/user_update_data":
                return updateData(req);
            case "user/forget_password":
                return resetPassword(req);
            case "user/idcard_change":
                return certify(req);
            case "user/return_age":
                return age(req.optString("user_id"));
            case "user/post_message":
                return postMessage(req);
            case "user/bind_third_list":
                return bindList(req.optString("user_id"));
            case "user/unbind_third_login":
                return unbind(req);
            case "game/get_suspend":
                return ok().put("suspend_status", 1).put("suspend_pic", "");
            case "user/save_user_play_info":
            case "user/update_user_play":
                return byId(req.optString("user_id")) == null ? fail("no such user") : ok();
            case "user/add_small":
                return addSmall(req);
            case "user/get_enter_game_info":
                return enterSmall(req);
            case "gamegift/gift_list":
                return ok().put("list", new JSONArray());
            case "spend/spend_recond_list":
                return ok().put("total", "0").put("list", new JSONArray());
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
        Account a = new Account();
        a.account = name;
        a.password = password;
        a.userId = String.valueOf(nextId.incrementAndGet());
        if (name.matches("^1[0-9]{10}$")) {
            a.phone = name;
        }
        accounts.put(name, a);
        return ok().put("user_id", a.userId);
    }

    private JSONObject login(String name, String secret, boolean byToken) throws JSONException {
        Account a = accounts.get(name);
        if (a == null || !(byToken ? secret.equals(a.token) : secret.equals(a.password))) {
            return fail(byToken ? "login expired" : "wrong account or password");
        }
        a.token = Long.toHexString(Double.doubleToLongBits(Math.random())) + a.userId;
        return ok().put("user_id", a.userId).put("token", a.token).put("account", a.account)
                .put("sign", a.token).put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("is_uc", a.nickname).put("is_platform", 0).put("is_open_small_account", 0)
                .put("small_list", new JSONArray());
    }

    private Account byId(String userId) {
        for (Account a : accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    private JSONObject userInfo(String userId) throws JSONException {
        Account a = byId(userId);
        if (a == null) {
            return fail("no such user");
        }
        return ok().put("account", a.account).put("nickname", a.nickname).put("phone", a.phone)
                .put("real_name", a.realName).put("idcard", a.idCard).put("balance", "0").put("bind_balance", "0");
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

    private JSONObject resetPassword(JSONObject req) throws JSONException {
        Account a = accounts.get(req.optString("account"));
        if (a == null) {
            return fail("no such user");
        }
        a.password = req.optString("password");
        return ok();
    }

    private JSONObject certify(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        String idCard = req.optString("idcard");
        if (a == null || !idCard.matches("^[0-9]{17}[0-9Xx]$")) {
            return fail("invalid id card");
        }
        a.realName = req.optString("real_name");
        a.idCard = idCard;
        int year = Integer.parseInt(idCard.substring(6, 10));
        a.age = java.time.Year.now().getValue() - year;
        return ok().put("age_status", a.age >= 18 ? 2 : 1);
    }

    private JSONObject age(String userId) throws JSONException {
        Account a = byId(userId);
        if (a == null) {
            return fail("no such user");
        }
        return ok().put("age_status", a.idCard.isEmpty() ? 0 : (a.age >= 18 ? 2 : 1));
    }

    private JSONObject postMessage(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        if (a == null || req.optString("message").isEmpty()) {
            return fail("empty message");
        }
        a.messages.add(req.optString("message"));
        return ok();
    }

    private JSONObject bindList(String userId) throws JSONException {
        Account a = byId(userId);
        if (a == null) {
            return fail("no such user");
        }
        JSONArray list = new JSONArray();
        for (String t : a.thirdBinds) {
            list.put(new JSONObject().put("type", t));
        }
        return ok().put("list", list);
    }

    private JSONObject unbind(JSONObject req) throws JSONException {
        Account a = byId(req.optString("user_id"));
        if (a == null || !a.thirdBinds.remove(req.optString("type"))) {
            return fail("not bound");
        }
        return ok();
    }

    /** Small accounts: each is an account of its own, listed under its owner. */
    private final Map<String, List<Account>> smalls = new ConcurrentHashMap<>();

    private JSONObject addSmall(JSONObject req) throws JSONException {
        Account owner = byId(req.optString("user_id"));
        if (owner == null || req.optString("nickname").isEmpty()) {
            return fail("no such user");
        }
        Account small = new Account();
        small.account = owner.account + "_" + req.optString("nickname");
        small.password = "";
        small.userId = String.valueOf(nextId.incrementAndGet());
        accounts.put(small.account, small);
        List<Account> list = smalls.computeIfAbsent(owner.userId, k -> new ArrayList<>());
        list.add(small);
        JSONArray out = new JSONArray();
        for (Account a : list) {
            out.put(new JSONObject().put("account", a.account).put("user_account", req.optString("nickname")).put("user_id", a.userId));
        }
        return ok().put("small_list", out);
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
