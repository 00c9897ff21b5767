// Stand-in of the game server's HTTP API: routes each request to a handler or to the seed's replies, in the app's {code, status, msg, data} envelope.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Paths under /japi/ are the API. A request goes to the handler registered for its method and
 * path pattern (segments in braces match any value; the pattern with more fixed segments wins);
 * without one it gets the seed's reply for "METHOD pattern", with "${name}" strings filled from the
 * request, and a write's body is kept under its path. Success is code 1000, as the app's
 * ResultSubscriber reads it; a handler's Fail gives its own code. Other paths: GET serves what a PUT
 * or an upload stored, else a plain page (or a one-colour picture for image names).
 */
final class Api {

    static final int OK = 1000;

    interface Handler {
        JsonElement handle(Call c);
    }

    /** A refusal with the app's business code (401 signs the user out). */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int fixed;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = trim(pattern).split("/");
            int n = 0;
            for (String p : parts) {
                if (!p.startsWith("{")) {
                    n++;
                }
            }
            this.fixed = n;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** One request, with helpers to read its parameters from the path, the query and the body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> vars;
        final Map<String, String> query;
        final JsonObject body;
        final Map<String, byte[]> files;
        final long user;
        final Store store;
        /** The request's headers, by lower-case name. */
        Map<String, String> headers = new HashMap<>();

        Call(String method, String path, Map<String, String> vars, Map<String, String> query, JsonObject body,
             Map<String, byte[]> files, long user, Store store) {
            this.method = method;
            this.path = path;
            this.vars = vars;
            this.query = query;
            this.body = body;
            this.files = files;
            this.user = user;
            this.store = store;
        }

        /** A parameter by name from the path, the query or the body; null when none. */
        String p(String name) {
            if (vars.containsKey(name)) {
                return vars.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : Store.text(e);
        }

        String p(String name, String dflt) {
            String v = p(name);
            return v == null || v.isEmpty() ? dflt : v;
        }

        long id(String name) {
            return num(p(name), 0);
        }

        long id(String name, long dflt) {
            return num(p(name), dflt);
        }

        /** The signed-in user's id; refuses with 401 when the request has no valid token. */
        long me() {
            if (user == 0) {
                throw new Fail(401, "token invalid");
            }
            return user;
        }

        /** The signed-in user's record. */
        JsonObject meRecord() {
            JsonObject u = store.find("users", "userId", me());
            if (u == null) {
                throw new Fail(401, "user not found");
            }
            return u;
        }
    }

    final Store store;
    final Sockets sockets;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Api(Store store, Sockets sockets) {
        this.store = store;
        this.sockets = sockets;
        Accounts.register(this);
        Games.register(this);
        Social.register(this);
        Shop.register(this);
        Voice.register(this);
        Home.register(this);
        Rooms.register(this);
        Reasoning.register(this);
        Relations.register(this);
        Ranks.register(this);
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    static long num(String s, long dflt) {
        if (s == null || s.isEmpty()) {
            return dflt;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String trim(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    Reply serve(String method, String uri, Map<String, String> query, Map<String, String> headers, byte[] raw) {
        String path = trim(uri);
        if (!path.startsWith("japi/")) {
            return file(method, path, raw);
        }
        path = path.substring("japi/".length());
        JsonObject body = new JsonObject();
        Map<String, byte[]> parts = new HashMap<>();
        readBody(headers.get("content-type"), raw, body, parts);
        String token = headers.get("authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length());
        }
        long user = token == null || token.isEmpty() ? 0 : store.userOf(token);

        JsonObject out = new JsonObject();
        try {
            if (token != null && !token.isEmpty() && user == 0 && !path.startsWith("api/auth/")) {
                throw new Fail(401, "token invalid");
            }
            JsonElement data;
            synchronized (store) {
                data = dispatch(method, path, query, body, parts, user, headers);
            }
            out.addProperty("code", OK);
            out.addProperty("status", true);
            out.addProperty("msg", "success");
            out.add("data", data == null ? JsonNull.INSTANCE : store.expand(data));
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("status", false);
            out.addProperty("msg", f.getMessage());
            out.add("data", f.data == null ? JsonNull.INSTANCE : store.expand(f.data));
        }
        // A few models read fields beside data: a reply's "@top" object holds them.
        JsonElement d = out.get("data");
        if (d.isJsonObject() && d.getAsJsonObject().has("@top")) {
            JsonObject top = d.getAsJsonObject().remove("@top").getAsJsonObject();
            if (d.getAsJsonObject().size() == 0) {
                out.add("data", JsonNull.INSTANCE);
            }
            top.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        }
        return new Reply(200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement dispatch(String method, String path, Map<String, String> query, JsonObject body,
                                 Map<String, byte[]> parts, long user, Map<String, String> headers) {
        String[] segs = path.split("/");
        Route best = null;
        Map<String, String> vars = null;
        for (Route r : routes) {
            Map<String, String> v = r.match(method, segs);
            if (v != null && (best == null || r.fixed > best.fixed)) {
                best = r;
                vars = v;
            }
        }
        if (best != null) {
            Call c = new Call(method, path, vars, query, body, parts, user, store);
            c.headers = headers;
            return best.handler.handle(c);
        }
        // No handler: the seed's reply for the pattern this path matches.
        for (Map.Entry<String, JsonElement> e : store.object("replies").entrySet()) {
            int sp = e.getKey().indexOf(' ');
            Route r = new Route(e.getKey().substring(0, sp), e.getKey().substring(sp + 1), null);
            Map<String, String> v = r.match(method, segs);
            if (v != null && (best == null || r.fixed > best.fixed)) {
                best = r;
                vars = v;
            }
        }
        if (best == null) {
            throw new Fail(404, "no such api: " + method + " " + path);
        }
        Call c = new Call(method, path, vars, query, body, parts, user, store);
        if (!"GET".equals(method) && body.size() > 0) {
            JsonObject saved = store.object("saved");
            if (!saved.has(path)) {
                saved.add(path, new JsonObject());
            }
            Store.merge(saved.getAsJsonObject(path), body);
        }
        JsonElement reply = fill(store.reply(best.method + " " + String.join("/", best.parts)), c);
        // A GET answers with what writes to the same path stored, laid over the seed's reply.
        JsonElement saved = store.object("saved").get(path);
        if ("GET".equals(method) && saved != null && (reply == null || reply.isJsonObject())) {
            JsonObject merged = reply == null ? new JsonObject() : reply.getAsJsonObject();
            Store.merge(merged, saved.getAsJsonObject());
            reply = merged;
        }
        return reply;
    }

    /** Replaces each "${name}" string with the request's parameter name (a number stays a number). */
    static JsonElement fill(JsonElement e, Call c) {
        if (e == null) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("${") && s.endsWith("}")) {
                String v = c.p(s.substring(2, s.length() - 1));
                if (v == null) {
                    return JsonNull.INSTANCE;
                }
                try {
                    return new JsonPrimitive(Long.parseLong(v));
                } catch (NumberFormatException x) {
                    return new JsonPrimitive(v);
                }
            }
            return e;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                o.add(k, fill(o.get(k), c));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, fill(a.get(i), c));
            }
        }
        return e;
    }

    /** JSON bodies as they are; form and multipart fields as text fields, multipart files into parts. */
    private static void readBody(String type, byte[] raw, JsonObject body, Map<String, byte[]> parts) {
        if (raw.length == 0) {
            return;
        }
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = new String(raw, StandardCharsets.UTF_8);
        if (t.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            multipart(raw, boundary, body, parts);
        } else if (t.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            GameServer.parseForm(text, form);
            form.forEach(body::addProperty);
        } else {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    Store.merge(body, e.getAsJsonObject());
                } else {
                    body.add("body", e);
                }
            } catch (RuntimeException notJson) {
                body.addProperty("body", text);
            }
        }
    }

    private static void multipart(byte[] raw, String boundary, JsonObject body, Map<String, byte[]> parts) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String key = name.find() ? name.group(1) : "file";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                parts.put(file.group(1).isEmpty() ? key : file.group(1), bytes);
            } else {
                body.addProperty(key, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    String keep(String name, byte[] bytes) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = "files/" + store.next("file") + ext;
        files.put(path, bytes);
        return path;
    }

    private Reply file(String method, String path, byte[] raw) {
        if ("PUT".equals(method) || "POST".equals(method)) {
            files.put(path, raw);
            return new Reply(200, "text/plain", new byte[0]);
        }
        byte[] stored = files.get(path);
        String lower = path.toLowerCase(Locale.ROOT);
        if (stored != null) {
            return new Reply(200, fi.iki.elonen.NanoHTTPD.getMimeTypeForFile(path), stored);
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")
                || lower.endsWith(".gif")) {
            return new Reply(200, "image/png", picture(path));
        }
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>"
                + path + "</p></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x64 picture of one colour, taken from the path so that different pictures differ. */
    private static byte[] picture(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- helpers the handlers share ----

    /** A page of a list in the app's shape: list, total, pageNum, pageSize, pages. */
    static JsonObject page(List<JsonObject> rows, Call c) {
        int pageNum = (int) Math.max(1, c.id("pageNum", c.id("page", 1)));
        int pageSize = (int) Math.max(1, c.id("pageSize", c.id("size", 20)));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < pageNum * pageSize; i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", rows.size());
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }
}
