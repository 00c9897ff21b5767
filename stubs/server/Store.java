// Stand-in of the game server's database: the seed's tables and replies, changed as requests come in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The seed is one JSON object: tables (arrays of records named as the app's models name their
 * fields: "users", "scripts", "rooms" ...), "tokens" (token to user id), "counters", and
 * "replies" (a reply's data by "METHOD path", for the requests no table answers). Requests change
 * it in place; everything is guarded by this object's lock.
 */
public final class Store {

    final JsonObject db;
    /** Base URL of the running server: "{base}" in seed strings turns into it. */
    String baseUrl = "";
    /** The server's clock in milliseconds, which its room timers read; a host may hand it the device's. */
    public volatile java.util.function.LongSupplier clock = System::currentTimeMillis;

    Store(JsonObject db) {
        this.db = db;
    }

    /** A table of the seed, created empty when the seed has none. */
    public synchronized JsonArray table(String name) {
        JsonElement t = db.get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            db.add(name, t);
        }
        return t.getAsJsonArray();
    }

    /** An object entry of the seed (such as "tokens"), created empty when absent. */
    public synchronized JsonObject object(String name) {
        JsonElement t = db.get(name);
        if (t == null || !t.isJsonObject()) {
            t = new JsonObject();
            db.add(name, t);
        }
        return t.getAsJsonObject();
    }

    /** The first record of a table whose field key equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && text(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> all(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter == null || filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public synchronized boolean remove(String table, String key, Object value) {
        JsonArray t = table(table);
        for (int i = 0; i < t.size(); i++) {
            JsonObject o = t.get(i).getAsJsonObject();
            if (o.has(key) && text(o.get(key)).equals(String.valueOf(value))) {
                t.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Adds a record; when it lacks key, gives it the next number after the table's highest. */
    public synchronized JsonObject insert(String table, String key, JsonObject record) {
        if (key != null && !record.has(key)) {
            record.addProperty(key, nextId(table, key));
        }
        table(table).add(record);
        return record;
    }

    public synchronized long nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsJsonPrimitive().isNumber()) {
                max = Math.max(max, o.get(key).getAsLong());
            }
        }
        return max + 1;
    }

    /** A counter of the seed's "counters", raised by one each call (ids, order numbers). */
    public synchronized long next(String counter) {
        JsonObject c = object("counters");
        long n = (c.has(counter) ? c.get(counter).getAsLong() : 0) + 1;
        c.addProperty(counter, n);
        return n;
    }

    /** The user id a token was issued to, or 0. */
    public synchronized long userOf(String token) {
        JsonObject tokens = object("tokens");
        return token != null && tokens.has(token) ? tokens.get(token).getAsLong() : 0;
    }

    /** The seed's reply for "METHOD pattern", a copy so the caller may fill it in, or null. */
    public synchronized JsonElement reply(String route) {
        JsonElement r = object("replies").get(route);
        return r == null ? null : r.deepCopy();
    }

    /** Copies each field of from into to (objects merged field by field). */
    static void merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = to.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                to.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : p.getAsString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    /** Replaces "{base}" in every string with the server's URL (seed pictures and files point here). */
    JsonElement expand(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{base}")) {
            return new JsonPrimitive(e.getAsString().replace("{base}", baseUrl));
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                o.add(f.getKey(), expand(f.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement f : e.getAsJsonArray()) {
                a.add(expand(f));
            }
            return a;
        }
        return e;
    }
}
