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
 * and what a graduation earns "mentorRewards" (rewardIcon, showLabel). Masters and apprentices
 * are "mentors" (masterUserId, discipleUserId). An application to another user is an invitation
 * record of his ("invites": userId him, fromUserId the sender, status 0 waiting, 1 agreed, 2
 * refused) of the app's type: 3 be my master, 4 be my apprentice, 5 my master asks to part,
 * 6 my apprentice asks to part, 11-13 a CP (relation 1-3), 14-16 parting a CP.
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
                ask(s, c, fid, 13 + (int) Api.num(Store.text(cp.get("relation")), 1), c.p("msg", ""));
            }
            return null;
        });
        api.on("POST", "api/friend/relation/apply/before", c -> cpAllowed(s, c.me(), c.id("fid")));
        api.on("POST", "api/friend/relation/apply", c -> {
            cpAllowed(s, c.me(), c.id("fid"));
            ask(s, c, c.id("fid"), 10 + (int) c.id("relation", 1), c.p("msg", ""));
            return null;
        });
        // The one asked agrees (status 1, the pair is a CP from now) or refuses (2).
        api.on("POST", "api/friend/relation/deal", c -> {
            JsonObject a = deal(s, c, c.id("id"), c.id("status"), 11, 12, 13);
            if (c.id("status") == 1) {
                long from = a.get("fromUserId").getAsLong();
                s.insert("cpRelations", null, obj("key", Math.min(c.user, from) + ":" + Math.max(c.user, from),
                        "relation", a.get("type").getAsInt() - 10, "createdAt", Api.now()));
            }
            return null;
        });
        api.on("POST", "api/friend/relation/relieve/deal", c -> {
            JsonObject a = deal(s, c, c.id("id"), c.id("status"), 14, 15, 16);
            if (c.id("status") == 1) {
                s.table("cpRelations").remove(cp(s, c.user, a.get("fromUserId").getAsLong()));
            }
            return null;
        });
        // The certificate of a CP: its relation and since when; the topic its photo is shared to is the server's setting (the seed's).
        api.on("GET", "api/friend/relation/cert", c -> {
            JsonObject cp = cp(s, c.me(), c.id("fid"));
            if (cp == null) {
                throw new Api.Fail(10001, "not a CP");
            }
            JsonObject cert = s.reply("GET api/friend/relation/cert").getAsJsonObject();
            cert.add("relation", cp.get("relation"));
            cert.addProperty("relationTime", Store.text(cp.get("createdAt")));
            return cert;
        });

        // ---- masters and apprentices ----
        api.on("POST", "api/mentor/applyDisciple", c -> {
            if (masterOf(s, c.id("discipleUserId")) != null) {
                throw new Api.Fail(10001, "already has a master");
            }
            ask(s, c, c.id("discipleUserId"), 4, c.p("applyContent", ""));
            return null;
        });
        api.on("POST", "api/mentor/mentorshipApply", c -> {
            if (masterOf(s, c.me()) != null) {
                throw new Api.Fail(10001, "already has a master");
            }
            ask(s, c, c.id("masterId"), 3, c.p("remark", ""));
            return null;
        });
        api.on("POST", "api/mentor/dealMentorshipApply", c -> mentorDeal(s, c, c.id("status"), 3));
        api.on("POST", "api/mentor/acceptDisciple", c -> mentorDeal(s, c, 1, 4));
        api.on("POST", "api/mentor/refuseDisciple", c -> mentorDeal(s, c, 2, 4));
        // Parting: mentor 1 the other is my master, 2 my apprentice; forced at once, else asked of him.
        api.on("POST", "api/mentor/applyRelieveMentor", c -> {
            long other = c.id("targetUserId");
            boolean master = c.id("mentor") == 1;
            JsonObject pair = master ? pair(s, other, c.me()) : pair(s, c.me(), other);
            if (pair == null) {
                throw new Api.Fail(10001, "no such master or apprentice");
            }
            if (c.id("forceRelieve") == 1) {
                s.table("mentors").remove(pair);
            } else {
                ask(s, c, other, master ? 5 : 6, "");
            }
            return null;
        });
        api.on("POST", "api/mentor/acceptRelieveMentor", c -> mentorDeal(s, c, 1, 5, 6));
        api.on("POST", "api/mentor/refuseRelieveMentor", c -> mentorDeal(s, c, 2, 5, 6));
        // The applicant of an application to me, as his card shows him, with what he wrote.
        api.on("GET", "api/msg/disciplePopup/{applyId}", c -> {
            JsonObject a = asked(s, c, c.id("applyId"), 3, 4);
            JsonObject u = Accounts.seen(s, c.user, Accounts.user(s, a.get("fromUserId").getAsLong()));
            u.add("applyId", a.get("id"));
            u.add("remark", a.get("content"));
            return u;
        });
        // Whether I may take one more apprentice (1) or have as many as a master may (0).
        api.on("GET", "api/mentor/myDisciple", c -> {
            int n = s.all("mentors", m -> m.get("masterUserId").getAsLong() == c.me()).size();
            return obj("discipleNum", n, "canAppDiscipleStatus", n < MAX_DISCIPLES ? 1 : 0);
        });
        api.on("GET", "api/mentor/searchDisciple", c -> {
            String k = c.p("keyWord", "");
            return array(s.all("users", u -> u.get("userId").getAsLong() != c.me()
                    && (Store.text(u.get("userId")).equals(k) || Store.text(u.get("userNick")).contains(k))).stream().map(u -> {
                long id = u.get("userId").getAsLong();
                JsonObject r = Accounts.card(u);
                r.addProperty("relation", pair(s, c.user, id) != null);
                r.addProperty("hasMaster", masterOf(s, id) != null);
                r.addProperty("applied", !s.all("invites", a -> a.get("userId").getAsLong() == id && a.has("fromUserId")
                        && a.get("fromUserId").getAsLong() == c.user && a.get("type").getAsInt() == 4 && a.get("status").getAsInt() == 0).isEmpty());
                return r;
            }).collect(java.util.stream.Collectors.toList()));
        });
        api.on("GET", "api/mentor/recommendation", c -> Api.page(masters(s, c, ""), c));
        api.on("GET", "api/mentor/searchMentor/{keyword}", c -> array(masters(s, c, c.p("keyword", ""))));
        api.on("POST", "api/mentor/setDeclaration", c -> {
            c.meRecord().addProperty("declaration", c.p("declaration", ""));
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

    /** How many apprentices a master may have at once. */
    static final int MAX_DISCIPLES = 3;

    static JsonObject pair(Store s, long master, long disciple) {
        return s.all("mentors", m -> m.get("masterUserId").getAsLong() == master && m.get("discipleUserId").getAsLong() == disciple)
                .stream().findFirst().orElse(null);
    }

    static JsonObject masterOf(Store s, long disciple) {
        return s.all("mentors", m -> m.get("discipleUserId").getAsLong() == disciple).stream().findFirst().orElse(null);
    }

    /** How another user stands to me (a home page's mentor): 1 my master, 2 my apprentice, 0 neither. */
    static int mentor(Store s, long me, long other) {
        return pair(s, other, me) != null ? 1 : pair(s, me, other) != null ? 2 : 0;
    }

    /** The users recruiting apprentices (they set a declaration), by id or a part of the nickname, with their apprentices. */
    private static java.util.List<JsonObject> masters(Store s, Api.Call c, String k) {
        return s.all("users", u -> u.has("declaration") && u.get("userId").getAsLong() != c.me()
                && (Store.text(u.get("userId")).equals(k) || Store.text(u.get("userNick")).contains(k))).stream().map(u -> {
            long id = u.get("userId").getAsLong();
            int n = s.all("mentors", m -> m.get("masterUserId").getAsLong() == id).size();
            int born = s.all("mentorApplies", a -> a.get("masterUserId").getAsLong() == id && a.get("status").getAsInt() == 1).size();
            JsonObject r = Accounts.card(u);
            Store.merge(r, obj("recruitDesc", u.get("declaration"), "discipleNum", n, "finishNum", born, "notFinishNum", Math.max(0, n - born),
                    "canApprentice", n < MAX_DISCIPLES && masterOf(s, c.user) == null && pair(s, id, c.user) == null));
            return r;
        }).collect(java.util.stream.Collectors.toList());
    }

    /** Friends who are not a CP yet may become one. */
    private static JsonObject cpAllowed(Store s, long me, long fid) {
        if (!Accounts.friends(s, me, fid) || cp(s, me, fid) != null) {
            throw new Api.Fail(10001, Accounts.friends(s, me, fid) ? "already a CP" : "only friends can become a CP");
        }
        return null;
    }

    /** Sends an application of this type to another user (an invitation record of his). */
    static JsonObject ask(Store s, Api.Call c, long to, int type, String text) {
        JsonObject me = c.meRecord();
        Accounts.user(s, to);
        return s.insert("invites", "id", obj("userId", to, "fromUserId", me.get("userId"), "type", type, "status", 0,
                "nickName", me.get("userNick"), "avatar", me.get("userAvatar"), "sex", me.get("sex"), "content", text,
                "msg", text, "inviteTime", Api.now()));
    }

    /** A waiting application of one of these types sent to me. */
    static JsonObject asked(Store s, Api.Call c, long id, int... types) {
        long me = c.me();
        return s.all("invites", a -> a.get("id").getAsLong() == id && a.get("userId").getAsLong() == me && a.has("fromUserId")
                && a.get("status").getAsInt() == 0 && java.util.Arrays.stream(types).anyMatch(t -> t == a.get("type").getAsInt()))
                .stream().findFirst().orElseThrow(() -> new Api.Fail(10001, "no such application"));
    }

    /** Answers a waiting application to me: 1 agreed, 2 refused. */
    static JsonObject deal(Store s, Api.Call c, long id, long status, int... types) {
        JsonObject a = asked(s, c, id, types);
        a.addProperty("status", status);
        return a;
    }

    /** Answers an application about masters and apprentices; agreed, the pair is made (3, 4) or parted (5, 6). */
    private static JsonObject mentorDeal(Store s, Api.Call c, long status, int... types) {
        JsonObject a = deal(s, c, c.id("applyId"), status, types);
        long from = a.get("fromUserId").getAsLong();
        int type = a.get("type").getAsInt();
        if (status == 1 && type <= 4) {
            s.insert("mentors", null, obj("masterUserId", type == 3 ? c.user : from, "discipleUserId", type == 3 ? from : c.user,
                    "createdAt", Api.now()));
        } else if (status == 1) {
            s.table("mentors").remove(type == 5 ? pair(s, c.user, from) : pair(s, from, c.user));
        }
        return null;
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
