// Stand-in of the game server's accounts: sign-in and tokens, profiles, friends, follows, blacklist and messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static server.Api.array;
import static server.Api.now;
import static server.Api.obj;
import static server.Api.page;

/**
 * Users are the seed's "users" (userId, the profile fields of the app's user models, and to sign
 * in: unionId for the SDK account, phone and password for a phone account). Relations are pairs
 * in "friends" (userId, friendId, both ways), "friendApplies", "follows" (userId, authorUserId),
 * "blacks" (userId, blackUserId); messages are "systemMessages" (userId, id, ...).
 */
final class Accounts {

    private Accounts() {
    }

    /** A user as other users see him, with the several names the app's models give the same field. */
    static JsonObject card(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        c.remove("unionId");
        String nick = Store.text(u.get("userNick"));
        String avatar = Store.text(u.get("userAvatar"));
        String frame = Store.text(u.get("userAvatarFrame"));
        for (String k : new String[] {"nick", "nickName", "nickname"}) {
            c.addProperty(k, nick);
        }
        c.addProperty("avatar", avatar);
        c.addProperty("avatarFrame", frame);
        c.addProperty("levelName", Store.text(u.get("userLevelName")));
        c.addProperty("levelValue", Store.text(u.get("userLv")));
        return c;
    }

    static JsonObject user(Store s, long id) {
        JsonObject u = s.find("users", "userId", id);
        if (u == null) {
            throw new Api.Fail(10001, "user not found: " + id);
        }
        return u;
    }

    static boolean friends(Store s, long a, long b) {
        return !s.all("friends", f -> f.get("userId").getAsLong() == a && f.get("friendId").getAsLong() == b).isEmpty();
    }

    static boolean follows(Store s, long a, long author) {
        return !s.all("follows", f -> f.get("userId").getAsLong() == a
                && f.get("authorUserId").getAsLong() == author).isEmpty();
    }

    static boolean blacked(Store s, long a, long b) {
        return !s.all("blacks", f -> f.get("userId").getAsLong() == a && f.get("blackUserId").getAsLong() == b).isEmpty();
    }

    /** Another user's card with how the viewer stands to him. */
    static JsonObject seen(Store s, long viewer, JsonObject u) {
        JsonObject c = card(u);
        long id = u.get("userId").getAsLong();
        boolean friend = friends(s, viewer, id);
        c.addProperty("friend", friend);
        c.addProperty("focused", follows(s, viewer, id));
        c.addProperty("focus", follows(s, viewer, id));
        c.addProperty("black", blacked(s, viewer, id));
        c.addProperty("blocked", blacked(s, id, viewer));
        c.addProperty("canAddFd", !friend && viewer != id);
        c.addProperty("canAddFriend", !friend && viewer != id);
        c.addProperty("friendStatus", friend ? 1 : 0);
        c.addProperty("relation", friend ? 1 : 0);
        c.addProperty("status", Store.text(u.get("onlineStatus")).isEmpty() ? 0 : u.get("onlineStatus").getAsInt());
        Voice.presence(s, c, id);
        c.addProperty("fansNum", s.all("follows", f -> f.get("authorUserId").getAsLong() == id).size());
        c.addProperty("focusNum", s.all("follows", f -> f.get("authorUserId").getAsLong() == id).size());
        return c;
    }

    static JsonObject signIn(Store s, JsonObject u, boolean register) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long userId = u.get("userId").getAsLong();
        s.object("tokens").addProperty(token, userId);
        return obj("userId", userId, "userNick", Store.text(u.get("userNick")), "accessToken", token,
                "tokenType", "Bearer", "refreshToken", token, "expiresIn", System.currentTimeMillis() / 1000 + 30 * 86400L,
                "phone", Store.text(u.get("phone")), "guideStatus", u.has("guideStatus") && u.get("guideStatus").getAsBoolean(),
                "cancelApply", u.has("cancelApply") && u.get("cancelApply").getAsBoolean(), "register", register);
    }

    /** A new user made from the shipped template, as a first sign-in makes one. */
    static JsonObject register(Store s, String key, String value) {
        JsonObject template = s.object("newUser").deepCopy();
        long id = s.nextId("users", "userId");
        template.addProperty("userId", id);
        template.addProperty(key, value);
        if (!template.has("userNick") || Store.text(template.get("userNick")).isEmpty()) {
            template.addProperty("userNick", "Player" + id);
        }
        return s.insert("users", "userId", template);
    }

    /** Whether version a ("1.2.3") comes before version b; an empty or unreadable a is older. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Api.num(x[i], -1) : 0, q = i < y.length ? Api.num(y[i], -1) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("POST", "api/sms/send", c -> {
            String code = String.format("%06d", (System.nanoTime() / 1000) % 1000000);
            s.object("smsCodes").addProperty(c.p("phone", ""), code);
            return obj("token", code);
        });
        api.on("POST", "api/sms/verify", c -> {
            checkCode(s, c.p("phone", ""), c.p("code", ""));
            return null;
        });
        api.on("POST", "api/auth/login", c -> {
            String type = c.p("type", "");
            JsonObject u;
            switch (type) {
                case "pwd":
                    u = s.find("users", "phone", c.p("phone", ""));
                    if (u == null || !Store.text(u.get("password")).equals(c.p("code", ""))) {
                        throw new Api.Fail(20001, "wrong phone or password");
                    }
                    return signIn(s, u, false);
                case "code":
                    checkCode(s, c.p("phone", ""), c.p("code", ""));
                    u = s.find("users", "phone", c.p("phone", ""));
                    return u != null ? signIn(s, u, false) : signIn(s, register(s, "phone", c.p("phone")), true);
                default:
                    // The SDK account and third-party accounts sign in by their union id.
                    String union = c.p("unionId", c.p("openId", c.p("code", "")));
                    if (union.isEmpty()) {
                        throw new Api.Fail(20002, "no account given");
                    }
                    u = s.find("users", "unionId", union);
                    return u != null ? signIn(s, u, false) : signIn(s, register(s, "unionId", union), true);
            }
        });
        api.on("POST", "api/auth/token/refresh", c -> signIn(s, c.meRecord(), false));
        api.on("DELETE", "api/auth/logout", c -> {
            long me = c.me();
            s.object("tokens").entrySet().removeIf(e -> e.getValue().getAsLong() == me);
            return null;
        });
        api.on("POST", "api/auth/password/reset", c -> {
            JsonObject u = s.find("users", "phone", c.p("phone", ""));
            if (u == null) {
                throw new Api.Fail(20001, "no such phone");
            }
            u.addProperty("password", c.p("password", c.p("pwd", "")));
            return null;
        });
        api.on("PUT", "api/user/modifyPassword", c -> {
            JsonObject u = c.meRecord();
            if (c.p("oldPassword") != null && !Store.text(u.get("password")).equals(c.p("oldPassword"))) {
                throw new Api.Fail(20001, "wrong password");
            }
            u.addProperty("password", c.p("newPassword", c.p("password", "")));
            return null;
        });
        api.on("POST", "api/user/account/bind", c -> {
            JsonObject u = c.meRecord();
            JsonObject bind = u.has("bindInfo") ? u.getAsJsonObject("bindInfo") : new JsonObject();
            bind.addProperty(c.p("type", "phone"), c.p("phone", c.p("openId", c.p("unionId", ""))));
            u.add("bindInfo", bind);
            return null;
        });
        api.on("DELETE", "api/user/account/cancel", c -> {
            JsonObject u = c.meRecord();
            u.addProperty("cancelApply", false);
            return card(u);
        });
        api.on("POST", "api/user/startup/update", c -> new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000));
        // The latest version (the seed's reply) is offered to an app older than it; a current app gets none.
        api.on("GET", "api/version/getLatestVersion", c -> {
            JsonElement latest = s.reply("GET api/version/getLatestVersion");
            String mine = c.headers.getOrDefault("app-version", "");
            return latest != null && older(mine, Store.text(latest.getAsJsonObject().get("appVersion"))) ? latest : null;
        });
        // A web page's sign-in code ("qrLogins": code, state waiting/scanned/confirmed): the app's
        // scan claims it for its user, his confirm signs the page in. Other codes are "redeemCodes"
        // (code, item) given once.
        api.on("POST", "api/qrCode/scan", c -> {
            if ("1".equals(c.p("type"))) {
                JsonObject q = s.find("qrLogins", "code", c.p("code"));
                if (q == null || !"waiting".equals(Store.text(q.get("state")))) {
                    throw new Api.Fail(21001, "QR code expired");
                }
                q.addProperty("state", "scanned");
                q.addProperty("userId", c.me());
                return null;
            }
            JsonObject r = s.find("redeemCodes", "code", c.p("code"));
            if (r == null || r.has("redeemedBy")) {
                throw new Api.Fail(21001, "invalid code");
            }
            r.addProperty("redeemedBy", c.me());
            return r.get("item");
        });
        api.on("POST", "api/qrCode/codeLogin", c -> {
            JsonObject q = s.find("qrLogins", "code", c.p("code"));
            if (q == null || !"scanned".equals(Store.text(q.get("state"))) || q.get("userId").getAsLong() != c.me()) {
                throw new Api.Fail(21001, "QR code expired");
            }
            q.addProperty("state", "confirmed");
            return null;
        });
        // The app's action log: "type" holds the JSON list of the records it kept; kept in
        // "actionLogs". The log service answers with code 0.
        api.on("POST", "api/log/add", c -> {
            com.google.gson.JsonParser.parseString(c.p("type", "[]")).getAsJsonArray().forEach(r -> s.table("actionLogs").add(r));
            return obj("@top", obj("code", 0));
        });
        // A rewarded video watched to the end counts for the user's daily task.
        api.on("POST", "api/task/watchVideoNotice", c -> {
            JsonObject me = c.meRecord();
            me.addProperty("videosWatched", Api.num(Store.text(me.get("videosWatched")), 0) + 1);
            return null;
        });
        api.on("POST", "api/user/heartbeat", c -> {
            c.meRecord().addProperty("heartbeatAt", System.currentTimeMillis());
            return null;
        });

        // ---- profiles ----
        api.on("GET", "api/user/my", c -> card(c.meRecord()));
        // Cheering an author: his own tickets first, else 100 coins a ticket; the cheers kept and ranked per author.
        api.on("POST", "api/call/send", c -> {
            JsonObject me = c.meRecord();
            JsonObject author = user(s, c.id("authorUserId"));
            long num = c.id("num", 1), free = me.has("callNum") ? me.get("callNum").getAsLong() : 0;
            if (free >= num) {
                me.addProperty("callNum", free - num);
            } else {
                Shop.pay(s, me, "coin", 100 * num, "cheer " + Store.text(author.get("userNick")));
            }
            s.insert("calls", "id", obj("userId", me.get("userId"), "authorUserId", author.get("userId"), "num", num, "createdAt", now()));
            return null;
        });
        // An author's cheerers, by user, most first: his cheer ranks and his hot board (each ticket one hot point).
        Api.Handler cheerers = c -> {
            java.util.Map<Long, Long> sums = new java.util.HashMap<>();
            for (JsonObject v : s.all("calls", v -> Store.text(v.get("authorUserId")).equals(c.p("viewUserId"))))
                sums.merge(v.get("userId").getAsLong(), v.get("num").getAsLong(), Long::sum);
            List<JsonObject> rows = new java.util.ArrayList<>();
            sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject r = card(user(s, e.getKey()));
                r.addProperty("callNum", e.getValue());
                r.addProperty("num", e.getValue());
                r.addProperty("addHotNum", e.getValue());
                r.addProperty("rank", rows.size() + 1);
                rows.add(r);
            });
            return page(rows, c);
        };
        api.on("GET", "api/rank/call", cheerers);
        api.on("GET", "api/user/author/hotRecord", cheerers);
        api.on("GET", "api/user/author/hotContribution", cheerers);
        api.on("GET", "api/user/homepage", c -> homepage(s, c));
        api.on("GET", "api/user/homepage/detail", c -> homepageDetail(s, c.id("viewUserId", c.me())));
        // The app reports where the user came home from (type 1 the app, 2 the sign-in, 3 a quiz): counted on his record.
        api.on("GET", "api/user/intoHomePage", c -> {
            JsonObject u = c.meRecord();
            JsonObject visits = u.has("homeVisits") ? u.getAsJsonObject("homeVisits") : new JsonObject();
            visits.addProperty(c.p("type", "1"), Api.num(Store.text(visits.get(c.p("type", "1"))), 0) + 1);
            u.add("homeVisits", visits);
            return null;
        });
        // An application to become an author waits (0) until it is dealt with: 1 an author, 2 refused, -1 none.
        api.on("POST", "api/user/applyAuthor", c -> {
            JsonObject apply = c.body.deepCopy();
            apply.addProperty("status", 0);
            apply.addProperty("createdAt", now());
            c.meRecord().add("authorApply", apply);
            return null;
        });
        api.on("GET", "api/user/applyAuthorStatus", c -> {
            JsonObject u = c.meRecord();
            return obj("applyStatus", u.has("author") && u.get("author").getAsBoolean() ? 1
                    : u.has("authorApply") ? u.getAsJsonObject("authorApply").get("status").getAsInt() : -1);
        });
        api.on("GET", "api/user/userCardInfo", c -> {
            JsonObject u = seen(s, c.user, user(s, c.id("viewUserId")));
            JsonObject room = s.find("rooms", "roomId", c.id("roomId"));
            if (room != null) {
                for (JsonElement m : room.getAsJsonArray("member")) {
                    if (Store.text(m.getAsJsonObject().get("userId")).equals(Store.text(u.get("userId")))) {
                        Store.merge(u, Games.role(s, room, m.getAsJsonObject()));
                    }
                }
            }
            return u;
        });
        api.on("GET", "api/voice/room/userCardInfo", c -> seen(s, c.user, user(s, c.id("viewUserId"))));
        api.on("GET", "api/reasoning/userInfo", c -> seen(s, c.user, user(s, c.id("viewUserId", c.me()))));
        api.on("GET", "api/user/chatInfo/{user_id}", c -> {
            JsonObject u = user(s, c.id("user_id"));
            return obj("id", Store.text(u.get("userId")), "nickname", u.get("userNick"), "avatar", u.get("userAvatar"));
        });
        // The seed's achievements in their groups: one is got when the user's record has reached its count of its stat.
        api.on("GET", "api/achievement/my", c -> {
            JsonObject u = c.meRecord();
            com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
            int got = 0;
            for (JsonObject g : s.all("achievements", null)) {
                JsonObject group = g.deepCopy();
                int mine = 0;
                for (com.google.gson.JsonElement e : group.getAsJsonArray("myAchievements")) {
                    JsonObject a = e.getAsJsonObject();
                    String stat = a.get("stat").getAsString();
                    boolean has = u.has(stat) && u.get(stat).getAsLong() >= a.get("count").getAsLong();
                    a.addProperty("gotAchieve", has);
                    mine += has ? 1 : 0;
                }
                group.addProperty("achieveProgress", mine + "/" + group.getAsJsonArray("myAchievements").size());
                got += mine;
                groups.add(group);
            }
            return Api.obj("achieveNum", got, "myAchievementList", groups);
        });
        api.on("GET", "api/achievement/redPoint/saw", c -> {
            c.meRecord().addProperty("achieveRedPoint", false);
            return null;
        });
        // A user's feedback is kept as sent, with who sent it and when.
        api.on("POST", "api/user/feedback", c -> {
            JsonObject f = c.body.deepCopy();
            f.addProperty("userId", c.me());
            f.addProperty("createdAt", Api.now());
            api.store.insert("feedbacks", "id", f);
            return null;
        });
        api.on("POST", "api/user/modify", c -> {
            JsonObject u = c.meRecord();
            for (String k : c.body.keySet()) {
                // the app sends the nickname as "nick" and the birthday as "birthDay": the record's userNick and birthday
                u.add("nick".equals(k) ? "userNick" : "birthDay".equals(k) ? "birthday" : k, c.body.get(k));
            }
            if (c.body.has("userNick") || c.body.has("nick")) {
                u.addProperty("hasModifyNick", true);
            }
            if (c.body.has("sex")) {
                u.addProperty("hasModifyGender", true);
            }
            return null;
        });
        api.on("POST", "api/user/modifyAvatar", c -> {
            JsonObject u = c.meRecord();
            boolean first = !u.has("avatarIssueFirst") || u.get("avatarIssueFirst").getAsBoolean();
            String key = c.p("background") != null ? "background" : "userAvatar";
            u.addProperty(key, c.p(key, c.p("avatar", c.p("url", ""))));
            u.addProperty("avatarIssueFirst", false);
            return obj("issueFirst", first);
        });
        api.on("POST", "api/user/modifySwitch", c -> {
            JsonObject u = c.meRecord();
            for (String k : c.body.keySet()) {
                u.add(k, c.body.get(k));
            }
            return null;
        });
        api.on("POST", "api/user/tag/add", c -> {
            JsonObject u = c.meRecord();
            JsonArray tags = u.has("scriptStyle") ? u.getAsJsonArray("scriptStyle") : new JsonArray();
            long id = s.next("tag");
            tags.add(obj("id", id, "tagName", c.p("tagName", "")));
            u.add("scriptStyle", tags);
            return obj("id", id);
        });
        api.on("DELETE", "api/user/tag/delete/{id}", c -> {
            JsonObject u = c.meRecord();
            if (u.has("scriptStyle")) {
                JsonArray tags = u.getAsJsonArray("scriptStyle");
                for (int i = tags.size() - 1; i >= 0; i--) {
                    if (Store.text(tags.get(i).getAsJsonObject().get("id")).equals(c.p("id"))) {
                        tags.remove(i);
                    }
                }
            }
            return null;
        });
        api.on("POST", "api/user/modifyAlias", c -> {
            c.me();
            s.remove("aliases", "key", c.user + ":" + c.p("targetUserId"));
            s.insert("aliases", null, obj("key", c.user + ":" + c.p("targetUserId"), "alias", c.p("targetUserAlias", "")));
            return null;
        });
        api.on("POST", "api/user/auth/realName", c -> {
            JsonObject u = c.meRecord();
            String idCard = c.p("idNum", c.p("idCard", c.p("idNo", ""))); // the app sends idNum
            int age = 18;
            if (idCard.length() >= 10) {
                age = java.time.Year.now().getValue() - Integer.parseInt(idCard.substring(6, 10));
            }
            u.addProperty("realName", true);
            u.addProperty("realAge", age);
            return obj("realAge", age);
        });

        // ---- friends, follows, blacklist ----
        api.on("GET", "api/friend/friendList", c -> page(friendsOf(s, c.me()), c));
        api.on("GET", "api/friend/searchUser", c -> {
            String k = c.p("keyword", "");
            return array(s.all("users", u -> u.get("userId").getAsLong() != c.user
                    && (Store.text(u.get("userId")).equals(k) || Store.text(u.get("userNick")).contains(k)))
                    .stream().map(u -> {
                        // A search row's friendStatus: 1 friends, 0 my application waits, -1 none yet.
                        JsonObject r = seen(s, c.user, u);
                        long id = u.get("userId").getAsLong();
                        r.addProperty("friendStatus", friends(s, c.user, id) ? 1 : s.all("friendApplies", a -> a.get("userId")
                                .getAsLong() == c.user && a.get("fid").getAsLong() == id && a.get("status").getAsInt() == 0).isEmpty() ? -1 : 0);
                        return r;
                    }).collect(java.util.stream.Collectors.toList()));
        });
        api.on("POST", "api/friend/apply", c -> {
            long me = c.me();
            long fid = c.id("fid");
            user(s, fid);
            if (friends(s, me, fid)) {
                throw new Api.Fail(30001, "already friends");
            }
            JsonObject apply = s.insert("friendApplies", "id", obj("userId", me, "fid", fid, "status", 0, "createdAt", now()));
            // The application is an invitation record (type 1) of the one asked, under its own id.
            s.insert("invites", null, obj("id", apply.get("id"), "userId", fid, "type", 1, "status", 0,
                    "nickName", Store.text(c.meRecord().get("userNick")), "avatar", Store.text(c.meRecord().get("userAvatar")),
                    "content", Store.text(c.meRecord().get("userNick")), "inviteTime", now()));
            s.insert("systemMessages", "id", obj("userId", fid, "title", "friend", "type", 2, "object", me,
                    "content", Store.text(c.meRecord().get("userNick")), "createdAt", now(), "read", false));
            return null;
        });
        api.on("POST", "api/friend/deal", c -> {
            long me = c.me();
            JsonObject apply = s.find("friendApplies", "id", c.id("id"));
            if (apply == null) {
                // The app may name the applicant instead of the application.
                apply = s.all("friendApplies", a -> a.get("fid").getAsLong() == me
                        && a.get("userId").getAsLong() == c.id("id") && a.get("status").getAsInt() == 0)
                        .stream().findFirst().orElseThrow(() -> new Api.Fail(30002, "no such application"));
            }
            apply.addProperty("status", c.id("status", 1));
            JsonObject invite = s.find("invites", "id", apply.get("id").getAsLong());
            if (invite != null && Store.text(invite.get("type")).equals("1")) {
                invite.addProperty("status", c.id("status", 1));
            }
            if (c.id("status", 1) == 1) {
                befriend(s, apply.get("userId").getAsLong(), apply.get("fid").getAsLong());
            }
            return null;
        });
        api.on("DELETE", "api/friend/delFriend/{fid}", c -> {
            long me = c.me();
            long fid = c.id("fid");
            s.table("friends").remove(s.find("friends", "key", me + ":" + fid));
            s.table("friends").remove(s.find("friends", "key", fid + ":" + me));
            return null;
        });
        api.on("GET", "api/msg/getFriendship/{fid}", c -> obj("friend", friends(s, c.me(), c.id("fid")),
                "friendship", Store.text(intimacy(s, c.user, c.id("fid")).get("value"))));
        api.on("POST", "api/user/focusAuthor", c -> {
            long me = c.me();
            long author = c.id("authorUserId");
            user(s, author);
            if (!follows(s, me, author)) {
                s.insert("follows", null, obj("userId", me, "authorUserId", author));
            }
            return null;
        });
        api.on("POST", "api/user/cancelFocusAuthor", c -> {
            long me = c.me();
            long author = c.id("authorUserId");
            s.table("follows").remove(s.all("follows", f -> f.get("userId").getAsLong() == me
                    && f.get("authorUserId").getAsLong() == author).stream().findFirst().orElse(null));
            return null;
        });
        api.on("GET", "api/user/myFocus", c -> page(s.all("follows", f -> f.get("userId").getAsLong() == c.me())
                .stream().map(f -> seen(s, c.user, user(s, f.get("authorUserId").getAsLong())))
                .collect(java.util.stream.Collectors.toList()), c));
        api.on("GET", "api/user/fansList", c -> page(s.all("follows", f -> f.get("authorUserId").getAsLong()
                == c.id("viewUserId", c.me())).stream().map(f -> seen(s, c.user, user(s, f.get("userId").getAsLong())))
                .collect(java.util.stream.Collectors.toList()), c));
        api.on("GET", "api/user/hotAuthor", c -> array(authors(s, c, "")));
        api.on("GET", "api/user/focusList", c -> page(authors(s, c, c.p("keyword", "")), c));
        api.on("POST", "api/black/list", c -> page(s.all("blacks", b -> b.get("userId").getAsLong() == c.me())
                .stream().map(b -> {
                    JsonObject u = user(s, b.get("blackUserId").getAsLong());
                    return obj("blackUserId", u.get("userId"), "blackUserNick", u.get("userNick"),
                            "blackUserAvatar", u.get("userAvatar"));
                }).collect(java.util.stream.Collectors.toList()), c));
        api.on("POST", "api/black/add", c -> {
            long me = c.me();
            long other = c.id("blackUserId");
            user(s, other);
            if (!blacked(s, me, other)) {
                s.insert("blacks", null, obj("userId", me, "blackUserId", other));
            }
            return null;
        });
        api.on("POST", "api/black/delete", c -> {
            long me = c.me();
            long other = c.id("blackUserId");
            s.table("blacks").remove(s.all("blacks", b -> b.get("userId").getAsLong() == me
                    && b.get("blackUserId").getAsLong() == other).stream().findFirst().orElse(null));
            return null;
        });

        // ---- messages ----
        api.on("GET", "api/msg/systemMsgList", c -> page(s.all("systemMessages", m -> m.get("userId").getAsLong() == c.me()
                && (c.p("type") == null || Store.text(m.get("type")).equals(c.p("type")))), c));
        api.on("POST", "api/msg/readMessage", c -> {
            JsonObject m = s.find("systemMessages", "id", c.id("msgId", c.id("id")));
            if (m != null) {
                m.addProperty("read", true);
            }
            return null;
        });
        api.on("POST", "api/msg/batchReadMsg", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : s.all("systemMessages", m -> m.get("userId").getAsLong() == c.me())) {
                m.addProperty("read", true);
                if (m.has("json") && !(m.has("get") && m.get("get").getAsBoolean())) {
                    m.addProperty("get", true);
                    credit(s, c.meRecord(), m);
                    out.add(obj("msgId", m.get("id"), "rewards", m.get("json")));
                }
            }
            return out;
        });
        api.on("POST", "api/msg/receiveReward", c -> {
            JsonObject m = s.find("systemMessages", "id", c.id("msgId", c.id("id")));
            if (m == null || (m.has("get") && m.get("get").getAsBoolean())) {
                throw new Api.Fail(30003, "nothing to receive");
            }
            m.addProperty("get", true);
            credit(s, c.meRecord(), m);
            return m.has("json") ? m.get("json") : new JsonArray();
        });
        api.on("GET", "api/msg/msgList", c -> {
            long me = c.me();
            List<JsonObject> sys = s.all("systemMessages", m -> m.get("userId").getAsLong() == me);
            long unread = sys.stream().filter(m -> !(m.has("read") && m.get("read").getAsBoolean())).count();
            List<JsonObject> acts = s.all("interactions", m -> m.get("userId").getAsLong() == me);
            List<JsonObject> invites = s.all("invites", m -> m.get("userId").getAsLong() == me);
            JsonObject last = sys.isEmpty() ? new JsonObject() : sys.get(sys.size() - 1);
            JsonObject act = acts.isEmpty() ? new JsonObject() : acts.get(acts.size() - 1);
            JsonObject inv = invites.isEmpty() ? new JsonObject() : invites.get(invites.size() - 1);
            return obj("sysMsgCount", unread, "sysMsgContent", Store.text(last.get("content")),
                    "sysMsgTime", Store.text(last.get("createdAt")), "dynamicCount", acts.size(),
                    "dynamicContent", Store.text(act.get("msgContent")), "dynamicTime", Store.text(act.get("createdAt")),
                    "inviteCount", invites.size(), "inviteContent", Store.text(inv.get("content")),
                    "inviteTime", Store.text(inv.get("inviteTime")), "teamUpCount", String.valueOf(s.table("teamUps").size()),
                    "teamUpContent", "", "teamUpTime", "");
        });
        api.on("GET", "api/msg/dynamicList", c -> page(s.all("interactions", m -> m.get("userId").getAsLong() == c.me()), c));
        // An application's row names its sender as the row's user.
        api.on("GET", "api/msg/inviteRecordList", c -> page(s.all("invites", m -> m.get("userId").getAsLong() == c.me()).stream()
                .map(m -> {
                    JsonObject v = m.deepCopy();
                    if (m.has("fromUserId")) {
                        v.add("userId", m.get("fromUserId"));
                    }
                    return v;
                }).collect(java.util.stream.Collectors.toList()), c));
        api.on("POST", "api/msg/sendMsg2", c -> {
            long me = c.me();
            long to = c.id("fid", c.id("targetUserId", c.id("userId")));
            if (blacked(s, to, me)) {
                throw new Api.Fail(30004, "blocked");
            }
            JsonObject rel = intimacy(s, me, to);
            String content = c.p("content", c.p("msg", ""));
            // A text is checked with its content, then reported with none once sent, as a voice or picture
            // message is: the report counts the message, and only a content is stored.
            if (content.isEmpty()) {
                rel.addProperty("value", rel.get("value").getAsLong() + 1);
            } else {
                s.insert("privateMessages", "id", obj("userId", me, "toUserId", to, "content", content, "createdAt", now()));
            }
            return obj("content", content, "friendship", Store.text(rel.get("value")));
        });
    }

    /** Credits a system message's rewards (its "json": type, value) that are coins or diamonds to the user's wallet. */
    private static void credit(Store s, JsonObject u, JsonObject m) {
        for (JsonElement r : m.has("json") ? m.getAsJsonArray("json") : new JsonArray()) {
            String type = Store.text(r.getAsJsonObject().get("type"));
            if (type.equals("coin") || type.equals("diamond")) {
                Shop.gain(s, u, type, Api.num(Store.text(r.getAsJsonObject().get("value")), 0), Store.text(m.get("title")));
            }
        }
    }

    private static void checkCode(Store s, String phone, String code) {
        JsonObject codes = s.object("smsCodes");
        if (!codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            throw new Api.Fail(20003, "wrong code");
        }
    }

    static void befriend(Store s, long a, long b) {
        if (!friends(s, a, b)) {
            s.insert("friends", null, obj("key", a + ":" + b, "userId", a, "friendId", b));
            s.insert("friends", null, obj("key", b + ":" + a, "userId", b, "friendId", a));
        }
    }

    /** The intimacy record of two users (value grows with messages and gifts). */
    static JsonObject intimacy(Store s, long a, long b) {
        String key = Math.min(a, b) + ":" + Math.max(a, b);
        JsonObject r = s.find("intimacy", "key", key);
        return r != null ? r : s.insert("intimacy", null, obj("key", key, "value", 0));
    }

    static List<JsonObject> friendsOf(Store s, long me) {
        return s.all("friends", f -> f.get("userId").getAsLong() == me).stream().map(f -> {
            JsonObject u = seen(s, me, user(s, f.get("friendId").getAsLong()));
            u.addProperty("friendship", Store.text(intimacy(s, me, f.get("friendId").getAsLong()).get("value")));
            return u;
        }).collect(java.util.stream.Collectors.toList());
    }

    private static List<JsonObject> authors(Store s, Api.Call c, String keyword) {
        return s.all("users", u -> u.has("author") && u.get("author").getAsBoolean()
                && Store.text(u.get("userNick")).contains(keyword))
                .stream().map(u -> seen(s, c.user, u)).collect(java.util.stream.Collectors.toList());
    }

    private static JsonObject homepage(Store s, Api.Call c) {
        long id = c.id("viewUserId", c.user);
        JsonObject u = seen(s, c.user, user(s, id == 0 ? c.me() : id));
        JsonObject alias = s.find("aliases", "key", c.user + ":" + id);
        if (alias != null) {
            u.add("alias", alias.get("alias"));
        }
        u.addProperty("friendship", Store.text(intimacy(s, c.user, id).get("value")));
        // An author's figures: his works, the tickets cheering him, his fans (seen) and the visits of his page.
        List<JsonObject> works = s.all("scripts", sc -> Store.text(sc.get("authorId")).equals(String.valueOf(id)));
        u.add("scripts", array(works.stream().map(sc -> Games.view(s, c.user, sc)).collect(java.util.stream.Collectors.toList())));
        u.addProperty("scriptNum", works.size());
        u.addProperty("calledNum", s.all("calls", v -> v.get("authorUserId").getAsLong() == id).stream()
                .mapToLong(v -> v.get("num").getAsLong()).sum());
        String today = now().substring(0, 10);
        if (c.user != 0 && c.user != id && s.all("homepageViews", v -> v.get("userId").getAsLong() == c.user
                && v.get("viewUserId").getAsLong() == id && Store.text(v.get("createdAt")).startsWith(today)).isEmpty()) {
            s.insert("homepageViews", null, obj("userId", c.user, "viewUserId", id, "createdAt", now())); // a visitor a day
        }
        u.addProperty("popNum", s.all("homepageViews", v -> v.get("viewUserId").getAsLong() == id).size());
        u.addProperty("mentor", Relations.mentor(s, c.user, id));
        return u;
    }

    /** A home page's files: his master and apprentices, his CPs, the achievements he got, the gifts he received, the scripts he played. */
    private static JsonObject homepageDetail(Store s, long id) {
        JsonObject u = user(s, id);
        JsonObject master = Relations.masterOf(s, id);
        int disciples = s.all("mentors", m -> m.get("masterUserId").getAsLong() == id).size();
        int born = s.all("mentorApplies", a -> a.get("masterUserId").getAsLong() == id && a.get("status").getAsInt() == 1).size();
        JsonObject mentor = obj("identity", disciples > 0 ? 1 : master != null ? 2 : 0, "bornDiscipleNum", born,
                "noBornDiscipleNum", Math.max(0, disciples - born), "currentPoint", 0, "targetPoint", 0);
        if (master != null) {
            JsonObject m = user(s, master.get("masterUserId").getAsLong());
            Store.merge(mentor, obj("masterUserId", m.get("userId"), "masterNick", m.get("userNick"), "masterAvatar", m.get("userAvatar"),
                    "masterAvatarFrame", Store.text(m.get("userAvatarFrame"))));
        }
        JsonArray relations = new JsonArray();
        for (JsonObject r : s.all("cpRelations", r -> java.util.Arrays.asList(Store.text(r.get("key")).split(":")).contains(String.valueOf(id)))) {
            String[] pair = Store.text(r.get("key")).split(":");
            JsonObject other = user(s, Long.parseLong(pair[0].equals(String.valueOf(id)) ? pair[1] : pair[0]));
            relations.add(obj("userId", other.get("userId"), "userAvatar", other.get("userAvatar"), "userAvatarFrame",
                    Store.text(other.get("userAvatarFrame")), "relation", r.get("relation"),
                    "relationship", intimacy(s, id, other.get("userId").getAsLong()).get("value")));
        }
        JsonArray achievements = new JsonArray();
        for (JsonObject g : s.all("achievements", null)) {
            for (JsonElement e : g.getAsJsonArray("myAchievements")) {
                JsonObject a = e.getAsJsonObject();
                String stat = a.get("stat").getAsString();
                if (u.has(stat) && u.get(stat).getAsLong() >= a.get("count").getAsLong()) {
                    achievements.add(obj("achieveName", a.get("achieveName"), "achieveUrl", a.get("achieveUrl"), "achieveBlack", a.get("achieveBlack")));
                }
            }
        }
        java.util.Map<Long, Long> got = new java.util.LinkedHashMap<>();
        s.all("receivedGifts", g -> g.get("userId").getAsLong() == id).forEach(g -> got.merge(g.get("giftId").getAsLong(),
                g.get("giftNum").getAsLong(), Long::sum));
        JsonArray gifts = new JsonArray();
        got.forEach((giftId, n) -> {
            JsonObject g = s.find("gifts", "giftId", giftId).deepCopy();
            g.addProperty("giftNum", n);
            gifts.add(g);
        });
        return obj("mentor", mentor, "relations", relations, "userAchievements", achievements, "receiveGifts", gifts,
                "playedScripts", array(s.all("scripts", sc -> Games.played(s, id, sc.get("scriptId").getAsLong())).stream()
                        .map(sc -> Games.view(s, id, sc)).collect(java.util.stream.Collectors.toList())));
    }
}
