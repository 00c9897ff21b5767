// Stand-in of the game server's rankings: wealth, charm, experts, authors, masters, CPs and intimacy, computed from what the store holds.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToLongFunction;

import static server.Api.array;
import static server.Api.obj;

/**
 * A rank sums a figure per user over dated records, most first: wealth the price of the gifts he
 * sent, charm the charm of those he received ("receivedGifts" and the "gifts" shelf), experts
 * the games he played ("played"), authors the tickets cheering them ("calls"), masters their
 * apprentices ("mentors"); CPs and intimacy list pairs ("cpRelations", friends) by their intimacy.
 * rankTime "seven_days" or "thirty_days" keeps the records of that many days; "no_limit" all. Each
 * answer keeps the seed's rank picture (rankImg), a setting of the server.
 */
final class Ranks {

    private Ranks() {
    }

    /** Whether a record counts for the period asked (records without a date always do). */
    static boolean within(JsonObject r, String rankTime) {
        int days = "seven_days".equals(rankTime) ? 7 : "thirty_days".equals(rankTime) ? 30 : 0;
        return days == 0 || !r.has("createdAt") || Store.text(r.get("createdAt")).compareTo(LocalDateTime.now().minusDays(days)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) >= 0;
    }

    /** Users by the sum of a figure over a table's records of the period, most first, in the app's rank rows. */
    static JsonObject rank(Store s, Api.Call c, String table, String userField, ToLongFunction<JsonObject> figure) {
        Map<Long, Long> sums = new HashMap<>();
        for (JsonObject r : s.all(table, r -> within(r, c.p("rankTime")))) {
            sums.merge(r.get(userField).getAsLong(), figure.applyAsLong(r), Long::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject u = s.find("users", "userId", e.getKey());
            if (u != null) {
                rows.add(obj("userId", Store.text(u.get("userId")), "userNick", u.get("userNick"), "userAvatar", u.get("userAvatar"),
                        "userAvatarFrame", Store.text(u.get("userAvatarFrame")), "userLv", u.get("userLv"), "levelBg", u.get("levelBg"),
                        "userLevelName", u.get("userLevelName"), "callNum", e.getValue(), "rank", rows.size() + 1));
            }
        });
        JsonElement seed = s.reply("GET " + c.path);
        return obj("rankImg", seed != null && seed.isJsonObject() ? seed.getAsJsonObject().get("rankImg") : null, "rankList", array(rows));
    }

    /** Pairs by their intimacy, most first: the CP rank and the intimacy rank. */
    static JsonObject pairs(Store s, List<JsonObject> pairs, Function<JsonObject, Integer> relation) {
        List<JsonObject> rows = new ArrayList<>();
        pairs.stream().sorted((a, b) -> Long.compare(value(s, b), value(s, a))).forEach(p -> {
            String[] ids = Store.text(p.get("key")).split(":");
            JsonObject[] two = new JsonObject[2];
            for (int i = 0; i < 2; i++) {
                JsonObject u = Accounts.user(s, Long.parseLong(ids[i]));
                two[i] = obj("userId", u.get("userId"), "userNick", u.get("userNick"), "userAvatar", u.get("userAvatar"));
            }
            rows.add(obj("rank", rows.size() + 1, "num", value(s, p), "relation", relation.apply(p), "left", two[0], "right", two[1]));
        });
        return obj("rankList", array(rows));
    }

    private static long value(Store s, JsonObject pair) {
        String[] ids = Store.text(pair.get("key")).split(":");
        return Accounts.intimacy(s, Long.parseLong(ids[0]), Long.parseLong(ids[1])).get("value").getAsLong();
    }

    private static long gift(Store s, JsonObject received, String field) {
        JsonObject g = s.find("gifts", "giftId", received.get("giftId").getAsLong());
        return g == null ? 0 : g.get(field).getAsLong() * received.get("giftNum").getAsLong();
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("GET", "api/rank/rich", c -> rank(s, c, "receivedGifts", "fromUserId", r -> gift(s, r, "giftPrice")));
        api.on("GET", "api/rank/charm", c -> rank(s, c, "receivedGifts", "userId", r -> gift(s, r, "addCharmNum")));
        api.on("GET", "api/rank/user", c -> rank(s, c, "played", "userId", r -> 1));
        api.on("GET", "api/rank/author", c -> rank(s, c, "calls", "authorUserId", r -> r.get("num").getAsLong()));
        api.on("GET", "api/rank/famousMaster", c -> rank(s, c, "mentors", "masterUserId", r -> 1));
        api.on("GET", "api/rank/cp", c -> pairs(s, s.all("cpRelations", r -> Ranks.within(r, c.p("rankTime"))),
                p -> (int) Api.num(Store.text(p.get("relation")), 1)));
        // Friends once a pair (the friends table holds both ways).
        api.on("GET", "api/rank/friendship", c -> pairs(s, s.all("friends", f -> f.get("userId").getAsLong() < f.get("friendId").getAsLong())
                .stream().map(f -> obj("key", f.get("userId").getAsLong() + ":" + f.get("friendId").getAsLong()))
                .collect(java.util.stream.Collectors.toList()), p -> 0));
    }
}
