// Stand-in of the game server's relationships: CP pairs and their removal, confessions on the love wall, mentor apprentices' graduation.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Api.array;
import static server.Api.obj;

/**
 * CP pairs are the seed's "cpRelations" (key "small:big" user ids, relation 1, forceFree);
 * confessions "confessions" (userId, targetUserId); a mentor's apprentices' graduation requests
 * "mentorApplies" (applyId, masterUserId, discipleUserId, status 0 asked, 1 graduated, 2 refused),
 * and what a graduation earns "mentorRewards" (rewardIcon, showLabel).
 */
final class Relations {

    private Relations() {
    }

    static JsonObject cp(Store s, long a, long b) {
        return s.find("cpRelations", "key", Math.min(a, b) + ":" + Math.max(a, b));
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("GET", "api/confession/homeWallScroll", c -> array(s.all("confessions", null).stream().map(f -> obj(
                "userNick", Store.text(Accounts.user(s, f.get("userId").getAsLong()).get("userNick")),
                "targetUserNick", Store.text(Accounts.user(s, f.get("targetUserId").getAsLong()).get("userNick"))))
                .collect(java.util.stream.Collectors.toList())));
        api.on("GET", "api/friend/relation/relievePage", c -> {
            long other = c.id("otherUserId");
            JsonObject cp = cp(s, c.me(), other);
            if (cp == null) {
                throw new Api.Fail(10001, "not a CP");
            }
            JsonObject u = Accounts.user(s, other);
            return obj("userId", other, "userAvatar", Store.text(u.get("userAvatar")),
                    "friendship", Accounts.intimacy(s, c.user, other).get("value"),
                    "forceFree", cp.has("forceFree") && cp.get("forceFree").getAsBoolean());
        });
        api.on("POST", "api/friend/relation/relieve/apply", c -> {
            long fid = c.id("fid");
            JsonObject cp = cp(s, c.me(), fid);
            if (cp == null) {
                throw new Api.Fail(10001, "not a CP");
            }
            if (c.id("forceRelieve", 0) == 1) {
                s.table("cpRelations").remove(cp);
            } else {
                s.insert("relieveApplies", null, obj("userId", c.user, "fid", fid, "msg", c.p("msg", "")));
            }
            return null;
        });

        api.on("POST", "api/mentor/agreeBorn", c -> {
            JsonObject apply = mentorApply(s, c);
            apply.addProperty("status", 1);
            return array(s.all("mentorRewards", null));
        });
        api.on("POST", "api/mentor/refuseBorn", c -> {
            mentorApply(s, c).addProperty("status", 2);
            return null;
        });
    }

    /** The asked graduation request of one of my apprentices. */
    private static JsonObject mentorApply(Store s, Api.Call c) {
        JsonObject apply = s.find("mentorApplies", "applyId", c.id("applyId"));
        if (apply == null || apply.get("masterUserId").getAsLong() != c.me() || apply.get("status").getAsInt() != 0) {
            throw new Api.Fail(10001, "no such request");
        }
        return apply;
    }
}
