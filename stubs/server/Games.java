// Stand-in of the game server's scripts and murder-mystery rooms: library, purchase, rooms and seats, phases, clues, votes, results.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static server.Api.array;
import static server.Api.now;
import static server.Api.obj;
import static server.Api.page;

/**
 * Scripts are the seed's "scripts" (the fields of the app's script models, plus scriptRoles, flows
 * in play order, clueTabs, areas, clues (with their keyWord and tip; a clue found by deepening
 * another names it as parentId, one of a keyword phase names that phase's flowId as keyWordId),
 * questions with their right answers, and truth; riddle 1 marks one played alone, which the
 * single-play library lists). "scriptFilters" are the library's filter groups. What a
 * user owns is "owned" (userId, scriptId), what he played "played". Rooms are "rooms": roomId,
 * roomNo, scriptId, settings, member (seats: userId, owner, ready, roleId, status), flowIndex
 * into the script's flows, found clues, answers and votes. No game rules beyond that: a phase
 * ends when every member has sent ready for it on the room socket ({@link Rooms}).
 */
final class Games {

    private static final String[] HEAVY = {"flows", "clues", "areas", "questions", "clueTabs", "truth", "maps",
            "tasks", "readContent", "notes"};

    private Games() {
    }

    static JsonObject script(Store s, long id) {
        JsonObject sc = s.find("scripts", "scriptId", id);
        if (sc == null) {
            throw new Api.Fail(10001, "script not found: " + id);
        }
        return sc;
    }

    static boolean owns(Store s, long user, JsonObject sc) {
        int condition = sc.has("getCondition") ? sc.get("getCondition").getAsInt() : 0;
        long id = sc.get("scriptId").getAsLong();
        return condition == 0 || !s.all("owned", o -> o.get("userId").getAsLong() == user
                && o.get("scriptId").getAsLong() == id).isEmpty();
    }

    static boolean played(Store s, long user, long scriptId) {
        return !s.all("played", o -> o.get("userId").getAsLong() == user && o.get("scriptId").getAsLong() == scriptId).isEmpty();
    }

    /** A script as lists show it to a user. */
    static JsonObject view(Store s, long user, JsonObject sc) {
        JsonObject v = sc.deepCopy();
        for (String k : HEAVY) {
            v.remove(k);
        }
        long id = sc.get("scriptId").getAsLong();
        boolean have = owns(s, user, sc);
        v.addProperty("scriptHave", have);
        // the detail screen reads owned 1 as "a test script" (no subscribing, tester-only rooms)
        v.addProperty("owned", sc.has("test") && sc.get("test").getAsBoolean() ? 1 : 0);
        v.addProperty("played", played(s, user, id));
        v.addProperty("evaluated", !s.all("evaluations", e -> e.get("userId").getAsLong() == user
                && e.get("scriptId").getAsLong() == id && !e.has("parentId")).isEmpty());
        v.addProperty("subscribe", !s.all("subscriptions", e -> e.get("userId").getAsLong() == user
                && e.get("scriptId").getAsLong() == id).isEmpty());
        v.addProperty("scriptCover", Store.text(sc.get("cover")));
        v.addProperty("commentNum", s.all("evaluations", e -> e.get("scriptId").getAsLong() == id && !e.has("parentId")).size());
        v.addProperty("scoreNum", String.valueOf(s.all("evaluations", e -> e.get("scriptId").getAsLong() == id
                && e.has("scriptScore")).size()));
        return v;
    }

    static long rankValue(Store s, JsonObject sc, boolean sales) {
        long id = sc.get("scriptId").getAsLong();
        return sales ? s.all("owned", o -> o.get("scriptId").getAsLong() == id).size()
                : sc.has("hotScore") ? Long.parseLong(Store.text(sc.get("hotScore"))) : 0;
    }

    static List<JsonObject> ownedScripts(Store s, long user) {
        return s.all("scripts", sc -> !s.all("owned", o -> o.get("userId").getAsLong() == user
                && o.get("scriptId").getAsLong() == sc.get("scriptId").getAsLong()).isEmpty())
                .stream().map(sc -> view(s, user, sc)).collect(Collectors.toList());
    }

    static JsonObject room(Store s, long id) {
        JsonObject r = s.find("rooms", "roomId", id);
        if (r == null) {
            throw new Api.Fail(10001, "room not found: " + id);
        }
        return r;
    }

    /** The room a request names by roomId, else the unfinished room the caller sits in. */
    static JsonObject myRoom(Store s, Api.Call c) {
        if (c.p("roomId") != null && c.id("roomId") != 0) {
            return room(s, c.id("roomId"));
        }
        long me = c.me();
        return s.all("rooms", r -> member(r, me) != null && (!r.has("roomStatus") || r.get("roomStatus").getAsInt() < 3))
                .stream().findFirst().orElseThrow(() -> new Api.Fail(10001, "not in a room"));
    }

    static JsonArray members(JsonObject room) {
        if (!room.has("member")) {
            room.add("member", new JsonArray());
        }
        return room.getAsJsonArray("member");
    }

    static JsonObject member(JsonObject room, long user) {
        for (JsonElement m : members(room)) {
            if (Store.text(m.getAsJsonObject().get("userId")).equals(String.valueOf(user))) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The role fields of a seat: the script role its roleId names. */
    static JsonObject role(Store s, JsonObject room, JsonObject m) {
        JsonObject out = new JsonObject();
        JsonObject sc = s.find("scripts", "scriptId", room.get("scriptId").getAsLong());
        if (sc != null && sc.has("scriptRoles") && m.has("roleId")) {
            for (JsonElement r : sc.getAsJsonArray("scriptRoles")) {
                JsonObject role = r.getAsJsonObject();
                if (Store.text(role.get("roleId")).equals(Store.text(m.get("roleId")))) {
                    out.add("roleId", role.get("roleId"));
                    out.addProperty("roleName", Store.text(role.get("roleName")));
                    out.addProperty("roleAvatar", Store.text(role.get("roleAvatar")));
                    out.addProperty("roleIntro", Store.text(role.get("roleIntro")));
                    out.addProperty("live2dUrl", Store.text(role.get("live2dUrl")));
                    out.addProperty("roleBgUrl", Store.text(role.get("roleBgUrl")));
                    out.addProperty("roleHalfBg", Store.text(role.get("roleBgUrl")));
                }
            }
        }
        return out;
    }

    static JsonObject flow(Store s, JsonObject room) {
        JsonObject sc = script(s, room.get("scriptId").getAsLong());
        JsonArray flows = sc.has("flows") ? sc.getAsJsonArray("flows") : new JsonArray();
        int i = room.has("flowIndex") ? room.get("flowIndex").getAsInt() : -1;
        return i >= 0 && i < flows.size() ? flows.get(i).getAsJsonObject() : null;
    }

    /** The room as its list items show it. */
    static JsonObject roomItem(Store s, long user, JsonObject room) {
        JsonObject sc = s.find("scripts", "scriptId", room.get("scriptId").getAsLong());
        JsonObject v = sc == null ? new JsonObject() : view(s, user, sc);
        Store.merge(v, room);
        v.remove("member");
        v.remove("found");
        v.remove("answers");
        v.remove("votes");
        v.remove("roomPassword");
        v.remove("password");
        v.addProperty("memberNum", String.valueOf(members(room).size()));
        v.addProperty("hasPassword", !Store.text(room.get("roomPassword")).isEmpty());
        // a room row tells whether the viewer played its script as 1 or 0
        v.addProperty("played", played(s, user, room.get("scriptId").getAsLong()) ? 1 : 0);
        return v;
    }

    static JsonObject roomInfo(Store s, JsonObject room) {
        JsonObject v = room.deepCopy();
        v.remove("found");
        v.remove("answers");
        v.remove("votes");
        JsonObject sc = script(s, room.get("scriptId").getAsLong());
        v.addProperty("roleNum", sc.has("roleNum") ? sc.get("roleNum").getAsInt() : 0);
        v.addProperty("hasPassword", !Store.text(room.get("roomPassword")).isEmpty());
        v.add("roomWaitMsg", obj("icon", Store.text(sc.get("cover")), "title", Store.text(sc.get("scriptName")),
                "content", Store.text(sc.get("waitMsg"))));
        JsonObject f = flow(s, room);
        v.addProperty("flowId", f == null ? 0 : f.get("flowId").getAsLong());
        v.addProperty("flowType", f == null ? -1 : f.get("flowType").getAsInt());
        JsonArray ms = new JsonArray();
        for (JsonElement e : members(room)) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonObject u = s.find("users", "userId", Store.text(m.get("userId")));
            if (u != null) {
                m.addProperty("userNick", Store.text(u.get("userNick")));
                m.addProperty("userAvatar", Store.text(u.get("userAvatar")));
            }
            Store.merge(m, role(s, room, m));
            m.addProperty("userId", Store.text(m.get("userId")));
            ms.add(m);
        }
        v.add("member", ms);
        return v;
    }

    static JsonObject join(Store s, long me, JsonObject room, String password) {
        JsonObject sc = script(s, room.get("scriptId").getAsLong());
        JsonObject result = obj("roomId", room.get("roomId"), "roomNo", room.get("roomNo"), "scriptId", sc.get("scriptId"),
                "roomType", room.has("roomType") ? room.get("roomType") : new JsonPrimitive(0),
                "hasPassword", !Store.text(room.get("roomPassword")).isEmpty(),
                "getCondition", sc.has("getCondition") ? sc.get("getCondition") : new JsonPrimitive(0),
                "getConditionValue", sc.has("getConditionValue") ? sc.get("getConditionValue") : new JsonPrimitive(0),
                "scriptHave", owns(s, me, sc));
        if (member(room, me) != null) {
            result.addProperty("intoSuccess", true);
            return result;
        }
        for (JsonObject other : s.all("rooms", r -> member(r, me) != null && (!r.has("roomStatus") || r.get("roomStatus").getAsInt() < 3))) {
            if (other != room) {
                throw new Api.Fail(10005, "still in another room", result);
            }
        }
        String pwd = Store.text(room.get("roomPassword"));
        if (!pwd.isEmpty() && (password == null || password.isEmpty())) {
            throw new Api.Fail(10006, "password required", result);
        }
        if (!pwd.isEmpty() && !pwd.equals(password)) {
            throw new Api.Fail(10002, "wrong password", result);
        }
        if (!owns(s, me, sc)) {
            throw new Api.Fail(10010, "script not owned", result);
        }
        int seats = sc.has("roleNum") ? sc.get("roleNum").getAsInt() : 0;
        if (seats > 0 && members(room).size() >= seats) {
            throw new Api.Fail(10001, "room full", result);
        }
        if (room.has("roomStatus") && room.get("roomStatus").getAsInt() > 1) {
            throw new Api.Fail(10018, "game already started", result);
        }
        members(room).add(obj("userId", String.valueOf(me), "owner", members(room).size() == 0, "ready", false,
                "roleId", 0, "status", 2, "micStatus", 1, "played", played(s, me, sc.get("scriptId").getAsLong())));
        result.addProperty("intoSuccess", true);
        return result;
    }

    /**
     * Moves a room to its script's next phase; the last one is the settlement, where the game is
     * recorded as played for each member, and past it the game ends.
     */
    static void advance(Store s, JsonObject room) {
        JsonObject sc = script(s, room.get("scriptId").getAsLong());
        int n = sc.has("flows") ? sc.getAsJsonArray("flows").size() : 0;
        int i = room.has("flowIndex") ? room.get("flowIndex").getAsInt() : -1;
        room.addProperty("flowIndex", i + 1);
        room.addProperty("roomStatus", i + 1 < n ? 2 : 3);
        room.add("reported", new JsonArray());
        for (JsonElement m : i < 0 ? members(room) : new JsonArray()) {
            m.getAsJsonObject().addProperty("status", 3); // a member of a game started is in the game
        }
        String roomId = Store.text(room.get("roomId"));
        if (i + 2 >= n && s.all("played", p -> Store.text(p.get("roomId")).equals(roomId)).isEmpty()) {
            for (JsonElement m : members(room)) {
                long uid = Long.parseLong(Store.text(m.getAsJsonObject().get("userId")));
                s.insert("played", null, obj("userId", uid, "scriptId", sc.get("scriptId"), "roomId", room.get("roomId"),
                        "roleId", m.getAsJsonObject().get("roleId"), "createdAt", now()));
            }
        }
    }

    static JsonObject flowLabel(JsonObject room, Api.Call c) {
        return obj("tid", 0, "labelType", 0, "totalAp", 0, "remainAp", 0, "apTitle", "", "flowLabels", new JsonArray());
    }

    static void register(Api api) {
        Store s = api.store;

        // ---- the script library ----
        api.on("GET", "api/script", c -> page(s.all("scripts", sc -> chosen(s, c, sc)).stream()
                .map(sc -> view(s, c.user, sc)).collect(Collectors.toList()), c));
        // the library's filter groups: each of the seed's "scriptFilters" names a script field, its
        // options are the values the scripts hold (texts as the group words them); a group with
        // "all" opens with a checked option holding every value
        api.on("GET", "api/config/script", c -> {
            JsonArray configs = new JsonArray();
            for (JsonElement e : s.table("scriptFilters")) {
                JsonObject f = e.getAsJsonObject();
                String name = Store.text(f.get("name"));
                JsonObject texts = f.has("texts") ? f.getAsJsonObject("texts") : new JsonObject();
                List<String> ids = s.all("scripts", sc -> sc.has(name)).stream().map(sc -> Store.text(sc.get(name)))
                        .distinct().sorted().collect(Collectors.toList());
                JsonArray options = new JsonArray();
                if (f.has("all")) {
                    options.add(obj("id", String.join(",", ids), "text", f.get("all"), "isChecked", true));
                }
                for (String id : ids) {
                    options.add(obj("id", id, "text", texts.has(id) ? texts.get(id) : new JsonPrimitive(id), "isChecked", false));
                }
                configs.add(obj("id", configs.size() + 1, "name", name, "desc", f.get("desc"), "is_show", 1, "options", options));
            }
            return obj("configs", configs);
        });
        api.on("GET", "api/script/search", c -> page(scripts(s, c, c.p("kw", c.p("keyword", ""))), c));
        api.on("GET", "api/script/scriptRecommend", c -> page(scripts(s, c, ""), c));
        api.on("GET", "api/script/testScript", c -> page(scripts(s, c, "").stream().filter(v -> v.has("test")
                && v.get("test").getAsBoolean()).collect(Collectors.toList()), c));
        api.on("GET", "api/script/reviewScript", c -> page(scripts(s, c, "").stream().filter(v -> v.has("checkStatus")
                && v.get("checkStatus").getAsInt() == 0).collect(Collectors.toList()), c));
        api.on("GET", "api/user/authorScriptList", c -> page(scripts(s, c, "").stream().filter(v -> Store.text(v.get("authorId"))
                .equals(c.p("authorUserId", String.valueOf(c.user)))).collect(Collectors.toList()), c));
        Api.Handler detail = c -> {
            JsonObject sc = script(s, c.id("scriptId"));
            JsonObject v = view(s, c.user, sc);
            JsonObject author = s.find("users", "userId", Store.text(sc.get("authorId")));
            if (author != null) {
                v.addProperty("authorName", Store.text(author.get("userNick")));
                v.addProperty("authorAvatar", Store.text(author.get("userAvatar")));
            }
            v.addProperty("playerNum", s.all("played", p -> Store.text(p.get("scriptId")).equals(c.p("scriptId"))).size());
            JsonObject me = s.find("users", "userId", c.user);
            v.addProperty("userHaveCallNum", me != null && me.has("callNum") ? me.get("callNum").getAsLong() : 0);
            return v;
        };
        api.on("GET", "api/script/detail/{scriptId}", detail);
        api.on("GET", "api/script/detailPage/{scriptId}", detail);
        api.on("POST", "api/script/subscribe", c -> {
            long me = c.me();
            long id = script(s, c.id("scriptId")).get("scriptId").getAsLong();
            s.table("subscriptions").remove(s.all("subscriptions", e -> e.get("userId").getAsLong() == me
                    && e.get("scriptId").getAsLong() == id).stream().findFirst().orElse(null));
            String subscribe = c.p("subscribe", "true");
            if (subscribe.equals("true") || subscribe.equals("1")) {
                s.insert("subscriptions", null, obj("userId", me, "scriptId", id));
            }
            return null;
        });
        Api.Handler preBuy = c -> {
            JsonObject sc = script(s, c.id("scriptId"));
            long price = sc.has("getConditionValue") ? sc.get("getConditionValue").getAsLong() : 0;
            return obj("realPrice", price, "shareBuyRealPrice", price, "scriptHave", owns(s, c.me(), sc),
                    "getCondition", sc.has("getCondition") ? sc.get("getCondition") : new JsonPrimitive(0),
                    "shareBuyType", c.id("shareBuyType", 0), "scriptHaveShareBuyType", 0, "cover", sc.get("cover"));
        };
        api.on("POST", "api/script/pre/buy", preBuy);
        api.on("POST", "api/script/buy", c -> {
            long me = c.me();
            JsonObject sc = script(s, c.id("scriptId"));
            if (owns(s, me, sc)) {
                return null;
            }
            int condition = sc.has("getCondition") ? sc.get("getCondition").getAsInt() : 0;
            long price = sc.has("getConditionValue") ? sc.get("getConditionValue").getAsLong() : 0;
            Shop.pay(s, c.meRecord(), condition == 4 ? "diamond" : "coin", price, "script " + Store.text(sc.get("scriptName")));
            s.insert("owned", null, obj("userId", me, "scriptId", sc.get("scriptId"), "createdAt", now()));
            return null;
        });
        api.on("GET", "api/rank/scriptRank", c -> {
            // type 1: the hot board, by the scripts' hot score; type 2: best sellers, by copies owned.
            boolean sales = c.id("type", 1) == 2;
            List<JsonObject> list = s.all("scripts", sc -> !sc.has("test") || !sc.get("test").getAsBoolean());
            list.sort((a, b) -> Long.compare(rankValue(s, b, sales), rankValue(s, a, sales)));
            JsonArray out = new JsonArray();
            for (JsonObject sc : list) {
                out.add(obj("rank", out.size() + 1, "scriptHot", rankValue(s, sc, sales), "scriptName", sc.get("scriptName"),
                        "scriptId", sc.get("scriptId"), "scriptCover", sc.get("cover"), "subjectName", sc.get("subjectName"),
                        "difficulty", sc.get("difficulty"), "roleNum", sc.get("roleNum"), "rate", sc.get("rate")));
            }
            return obj("rankImg", "{base}/img/rankImg.png", "rankList", out);
        });
        api.on("POST", "api/script/myHave", c -> obj("playedShow", true, "scriptList", array(ownedScripts(s, c.me()))));
        api.on("POST", "api/script/myPlayed", c -> array(s.all("scripts", sc -> played(s, c.me(), sc.get("scriptId").getAsLong()))
                .stream().map(sc -> view(s, c.user, sc)).collect(Collectors.toList())));
        api.on("GET", "api/script/flow/{scriptId}", c -> {
            JsonObject sc = script(s, c.id("scriptId"));
            JsonArray flows = new JsonArray();
            JsonObject map = new JsonObject();
            for (JsonElement f : sc.has("flows") ? sc.getAsJsonArray("flows") : new JsonArray()) {
                JsonObject item = f.getAsJsonObject().deepCopy();
                item.remove("readContent");
                item.remove("npcTalks");
                flows.add(item);
                map.add(Store.text(item.get("flowId")), item);
            }
            JsonObject out = new JsonObject();
            out.add("@top", obj("data", flows, "flowMap", map));
            return out;
        });
        api.on("GET", "api/script/lookBackFact/{scriptId}", c -> {
            JsonObject sc = script(s, c.id("scriptId"));
            JsonArray flows = new JsonArray();
            for (JsonElement f : sc.has("flows") ? sc.getAsJsonArray("flows") : new JsonArray()) {
                flows.add(obj("flowId", f.getAsJsonObject().get("flowId"), "flowName", f.getAsJsonObject().get("flowName")));
            }
            JsonArray roles = new JsonArray();
            for (JsonElement r : sc.has("scriptRoles") ? sc.getAsJsonArray("scriptRoles") : new JsonArray()) {
                roles.add(obj("roleId", r.getAsJsonObject().get("roleId"), "roleName", r.getAsJsonObject().get("roleName"),
                        "avatar", r.getAsJsonObject().get("roleAvatar"), "selected", false));
            }
            return obj("flowList", flows, "roles", roles);
        });
        api.on("GET", "api/script/read", c -> {
            for (JsonObject sc : s.all("scripts", null)) {
                for (JsonElement f : sc.has("flows") ? sc.getAsJsonArray("flows") : new JsonArray()) {
                    if (Store.text(f.getAsJsonObject().get("flowId")).equals(c.p("flowId"))) {
                        return obj("readContent", Store.text(f.getAsJsonObject().get("readContent")));
                    }
                }
            }
            throw new Api.Fail(10001, "no such phase");
        });
        api.on("GET", "api/script/playDetail/{scriptId}", c -> {
            JsonObject sc = script(s, c.id("scriptId"));
            JsonObject v = view(s, c.user, sc);
            JsonObject last = s.all("played", p -> p.get("userId").getAsLong() == c.me()
                    && p.get("scriptId").getAsLong() == sc.get("scriptId").getAsLong()).stream().reduce((a, b) -> b).orElse(null);
            if (last != null) {
                JsonObject room = s.find("rooms", "roomId", last.get("roomId").getAsLong());
                v.add("roomId", last.get("roomId"));
                if (room != null) {
                    v.add("settlementResp", settlement(s, room, c.user));
                }
            }
            return v;
        });

        // ---- evaluations of scripts ----
        api.on("GET", "api/script/evaluate/list", c -> array(comments(s, c, e -> Store.text(e.get("scriptId")).equals(c.p("scriptId"))
                && !e.has("parentId"))));
        api.on("GET", "api/script/evaluate/detail/list", c -> page(comments(s, c, e -> Store.text(e.get("parentId")).equals(c.p("id"))), c));
        api.on("GET", "api/script/evaluate/{id}", c -> comments(s, c, e -> Store.text(e.get("id")).equals(c.p("id"))).stream()
                .findFirst().orElseThrow(() -> new Api.Fail(10001, "no such evaluation")));
        api.on("POST", "api/script/evaluate", c -> {
            JsonObject sc = script(s, c.id("scriptId"));
            s.insert("evaluations", "id", obj("scriptId", sc.get("scriptId"), "userId", c.me(), "scriptScore",
                    c.id("scriptScore", 5), "evaluation", c.p("scriptEvaluation", ""), "spoiler", c.id("spoiler", 0),
                    "createdTime", now(), "likedBy", new JsonArray()));
            return null;
        });
        api.on("POST", "api/script/evaluate/reply", c -> {
            JsonObject parent = s.find("evaluations", "id", c.id("id"));
            if (parent == null) {
                throw new Api.Fail(10001, "no such evaluation");
            }
            s.insert("evaluations", "id", obj("scriptId", parent.get("scriptId"), "parentId", parent.get("id"), "userId", c.me(),
                    "replyUserId", c.id("replyUserId", parent.get("userId").getAsLong()), "evaluation", c.p("content", c.p("evaluation", "")),
                    "createdTime", now(), "likedBy", new JsonArray()));
            return null;
        });
        api.on("POST", "api/script/evaluate/like", c -> {
            JsonObject e = s.find("evaluations", "id", c.id("id"));
            if (e == null) {
                throw new Api.Fail(10001, "no such evaluation");
            }
            toggle(e, "likedBy", c.me());
            return null;
        });
        api.on("GET", "api/evaluation/list", c -> page(s.all("evaluations", e -> Store.text(e.get("userId"))
                .equals(c.p("viewUserId", String.valueOf(c.user))) && !e.has("parentId")).stream().map(e -> {
                    JsonObject v = view(s, c.user, script(s, e.get("scriptId").getAsLong()));
                    Store.merge(v, evaluation(s, c.user, e));
                    return v;
                }).collect(Collectors.toList()), c));

        // ---- rooms ----
        api.on("GET", "api/room/hall/{roomType}", c -> page(rooms(s, c, r -> c.p("roomType") == null
                || c.id("roomType") == 0 || Store.text(r.get("roomType")).equals(c.p("roomType"))), c));
        api.on("GET", "api/room/search", c -> page(rooms(s, c, r -> {
            String kw = c.p("kw", c.p("keyword", ""));
            return Store.text(r.get("roomNo")).equals(kw) || Store.text(r.get("roomName")).contains(kw);
        }), c));
        api.on("GET", "api/room/scriptRoomList", c -> page(rooms(s, c, r -> Store.text(r.get("scriptId")).equals(c.p("scriptId"))), c));
        api.on("GET", "api/room/recRoomList", c -> array(rooms(s, c, r -> true).stream().map(r -> obj("roomId", r.get("roomId"),
                "content", Store.text(r.get("roomName")), "roleNum", r.get("roleNum"), "memberNum", r.get("memberNum")))
                .collect(Collectors.toList())));
        api.on("POST", "api/room/create", c -> {
            long me = c.me();
            JsonObject sc = script(s, c.id("scriptId"));
            if (!owns(s, me, sc)) {
                throw new Api.Fail(10010, "script not owned", obj("scriptId", sc.get("scriptId"), "getCondition",
                        sc.get("getCondition"), "getConditionValue", sc.get("getConditionValue")));
            }
            for (JsonObject other : s.all("rooms", r -> member(r, me) != null)) {
                members(other).remove(member(other, me));
            }
            long roomNo = Math.max(100000, s.nextId("rooms", "roomNo"));
            JsonObject room = s.insert("rooms", "roomId", obj("roomNo", roomNo, "roomName", c.p("roomName",
                    Store.text(sc.get("scriptName"))), "scriptId", sc.get("scriptId"), "roomType", c.id("roomType", 1),
                    "roomPassword", c.p("roomPassword", ""), "randomRole", Boolean.parseBoolean(c.p("randomRole", "false")),
                    "noTimeLimit", Boolean.parseBoolean(c.p("noTimeLimit", "false")), "creditScore", c.id("creditScore", 0),
                    "played", c.id("played", 0), "roomStatus", 1, "roomMasterId", me, "flowIndex", -1, "createdAt", now()));
            join(s, me, room, c.p("roomPassword", ""));
            return obj("roomId", room.get("roomId"), "roomNo", String.valueOf(roomNo), "randomRole", room.get("randomRole"),
                    "roomType", room.get("roomType"));
        });
        api.on("POST", "api/room/join", c -> {
            long me = c.me();
            JsonObject room = c.p("roomNo") != null ? s.find("rooms", "roomNo", c.p("roomNo")) : s.find("rooms", "roomId", c.p("roomId"));
            if (room == null) {
                throw new Api.Fail(10001, "room not found");
            }
            boolean seated = member(room, me) != null;
            JsonObject joined = join(s, me, room, c.p("roomPassword"));
            if (!seated) {
                Rooms.joined(s, api.sockets, room, me);
            }
            return joined;
        });
        api.on("GET", "api/room/info/{roomId}", c -> roomInfo(s, myRoom(s, c)));
        api.on("GET", "api/room/flow/{roomId}", c -> {
            JsonObject f = flow(s, myRoom(s, c));
            return obj("flowId", f == null ? 0 : f.get("flowId").getAsLong(), "flowType", f == null ? -1 : f.get("flowType").getAsInt());
        });
        api.on("GET", "api/user/roomInfo", c -> {
            long me = c.me();
            JsonObject room = s.all("rooms", r -> member(r, me) != null && r.get("roomStatus").getAsInt() < 3)
                    .stream().findFirst().orElse(null);
            if (room == null) {
                return obj("roomId", 0); // the app reads roomId 0 as "in no room"
            }
            JsonObject info = roomInfo(s, room);
            return obj("roomId", room.get("roomId"), "roomNo", room.get("roomNo"), "roomType", room.get("roomType"),
                    "scriptId", room.get("scriptId"), "flowId", info.get("flowId"), "flowType", info.get("flowType"),
                    "solo", room.has("solo") && room.get("solo").getAsBoolean());
        });
        api.on("POST", "api/room/setting", c -> {
            JsonObject room = myRoom(s, c);
            for (String k : c.body.keySet()) {
                if (!k.equals("roomId")) {
                    room.add(k, c.body.get(k));
                }
            }
            return null;
        });
        api.on("GET", "api/room/match", c -> {
            long me = c.me();
            List<JsonObject> open = rooms(s, c, r -> r.get("roomStatus").getAsInt() == 1
                    && Store.text(r.get("roomPassword")).isEmpty()
                    && (c.p("scriptId") == null || Store.text(r.get("scriptId")).equals(c.p("scriptId"))));
            JsonObject out = obj("continueMatch", open.isEmpty(), "rooms", array(open), "times", 1);
            if (!open.isEmpty()) {
                JsonObject room = room(s, open.get(0).get("roomId").getAsLong());
                Store.merge(out, join(s, me, room, null));
                Rooms.joined(s, api.sockets, room, me);
            }
            return out;
        });
        api.on("DELETE", "api/room/match/script/cancel", c -> null);
        // The player's hang-up status (0 back, 1 away); phases move on the room socket's ready.
        api.on("POST", "api/room/reportStatus", c -> {
            JsonObject m = member(myRoom(s, c), c.me());
            if (m != null) {
                m.addProperty("hangUp", c.id("status", 0));
            }
            return null;
        });
        api.on("POST", "api/room/handsUp", c -> {
            JsonObject room = myRoom(s, c);
            if (member(room, c.me()) != null) {
                Rooms.raiseHand(s, api.sockets, room, c.me(), (int) c.id("roleType"));
            }
            return null;
        });
        api.on("GET", "api/room/chatMsg", c -> array(s.all("roomChat", m -> Store.text(m.get("roomId")).equals(c.p("roomId")))));
        api.on("POST", "api/room/report", c -> {
            c.me();
            JsonObject r = c.body.deepCopy();
            r.addProperty("userId", c.user);
            r.addProperty("createdAt", now());
            s.insert("reports", "id", r);
            return null;
        });

        // ---- invitations and team-up ----
        // The app's invite type 1 is a voice room; the record is the invitee's, of type 7 (voice room) or 2 (script room).
        api.on("GET", "api/room/inviteFriend", c -> {
            long me = c.me();
            JsonObject u = c.meRecord();
            long to = c.id("invitedUserId");
            if (c.id("type", 0) == 1) {
                JsonObject room = Voice.room(s, c.id("roomId"));
                s.insert("invites", "id", obj("userId", to, "inviteUserId", me, "nickName", u.get("userNick"), "avatar", u.get("userAvatar"),
                        "roomId", room.get("roomId"), "status", 0, "type", inviteType(c), "inviteTime", now(),
                        "content", Store.text(room.get("roomName"))));
                return null;
            }
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            s.insert("invites", "id", obj("userId", to, "inviteUserId", me, "nickName", u.get("userNick"), "avatar", u.get("userAvatar"),
                    "roomId", room.get("roomId"), "roomNo", room.get("roomNo"), "password", Store.text(room.get("roomPassword")),
                    "scriptId", sc.get("scriptId"), "scriptName", sc.get("scriptName"), "scriptCover", sc.get("cover"),
                    "haveScript", owns(s, to, sc), "status", 0, "type", inviteType(c), "inviteTime", now(),
                    "content", Store.text(sc.get("scriptName"))));
            return null;
        });
        api.on("GET", "api/room/queryInvitePop", c -> {
            long me = c.me();
            JsonObject inv = s.all("invites", i -> i.get("userId").getAsLong() == me && i.get("status").getAsInt() == 0
                    && (c.p("roomId") == null || Store.text(i.get("roomId")).equals(c.p("roomId"))))
                    .stream().reduce((a, b) -> b).orElseThrow(() -> new Api.Fail(10001, "no invitation"));
            JsonObject sc = script(s, inv.get("scriptId").getAsLong());
            JsonObject v = view(s, me, sc);
            Store.merge(v, inv);
            v.addProperty("userId", Store.text(inv.get("inviteUserId")));
            v.addProperty("subject", Store.text(sc.get("subjectName")));
            return v;
        });
        api.on("POST", "api/msg/refuseInvite", c -> {
            for (JsonObject i : s.all("invites", i -> i.get("userId").getAsLong() == c.me()
                    && Store.text(i.get("roomId")).equals(c.p("roomId")))) {
                i.addProperty("status", 2);
            }
            return null;
        });
        Api.Handler nearly = c -> page(s.all("users", u -> u.get("userId").getAsLong() != c.me()
                && (Accounts.friends(s, c.user, u.get("userId").getAsLong()) || c.path.contains("Nearly")))
                .stream().map(u -> {
                    JsonObject v = Accounts.seen(s, c.user, u);
                    // 1: can be invited, 0: already invited to this room
                    v.addProperty("inviteStatus", s.all("invites", i -> i.get("userId").getAsLong() == u.get("userId").getAsLong()
                            && Store.text(i.get("roomId")).equals(c.p("roomId")) && i.get("type").getAsInt() == inviteType(c)).isEmpty() ? 1 : 0);
                    v.addProperty("lv", Store.text(u.get("userLv")));
                    return v;
                }).collect(Collectors.toList()), c);
        api.on("GET", "api/friend/queryNearlyPlayUser", nearly);
        api.on("GET", "api/friend/inviteList", nearly);
        api.on("POST", "api/msg/teamUpMsgList", c -> obj("list", array(s.all("teamUps", null))));
        api.on("POST", "api/room/issueTeamUp", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            JsonObject u = c.meRecord();
            s.insert("teamUps", null, obj("ownerUserId", u.get("userId"), "ownerNick", u.get("userNick"), "avatar", u.get("userAvatar"),
                    "roomId", room.get("roomId"), "subjectName", sc.get("subjectName"), "roleNum", sc.get("roleNum"),
                    "difficulty", sc.get("difficulty"), "roomType", room.get("roomType"), "passWord", Store.text(room.get("roomPassword")),
                    "scriptCover", sc.get("cover"), "memberNum", members(room).size(), "createTime", now(),
                    "content", c.p("content", Store.text(sc.get("scriptName")))));
            return null;
        });

        // ---- phases ----
        api.on("GET", "api/flow/intro", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            JsonArray roles = new JsonArray();
            for (JsonElement r : sc.has("scriptRoles") ? sc.getAsJsonArray("scriptRoles") : new JsonArray()) {
                roles.add(r.deepCopy());
            }
            return obj("flowTime", flowTime(s, room), "flowLabelInfo", flowLabel(room, c), "currentSpeakUid",
                    Store.text(room.get("speaker")), "roleIntroVos", roles);
        });
        api.on("GET", "api/flow/talk", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject f = flow(s, room);
            return obj("flowTime", flowTime(s, room), "flowLabelInfo", flowLabel(room, c), "npcTalks",
                    f != null && f.has("npcTalks") ? f.get("npcTalks") : new JsonArray());
        });
        api.on("GET", "api/flow/read", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            String content = "";
            for (JsonElement f : sc.has("flows") ? sc.getAsJsonArray("flows") : new JsonArray()) {
                if (Store.text(f.getAsJsonObject().get("flowId")).equals(c.p("flowId"))) {
                    JsonObject m = member(room, c.me());
                    JsonObject byRole = f.getAsJsonObject().has("readByRole") ? f.getAsJsonObject().getAsJsonObject("readByRole") : null;
                    content = byRole != null && m != null && byRole.has(Store.text(m.get("roleId")))
                            ? Store.text(byRole.get(Store.text(m.get("roleId")))) : Store.text(f.getAsJsonObject().get("readContent"));
                }
            }
            return obj("readContent", content, "flowLabelInfo", flowLabel(room, c), "flowTime", flowTime(s, room));
        });
        api.on("GET", "api/flow/chooseInfo", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            JsonObject answers = answers(room, c.me());
            return obj("flowLabelInfo", flowLabel(room, c), "questions", sc.has("questions") ? sc.get("questions") : new JsonArray(),
                    "chose", answers.size() > 0, "chooseAnswers", answers, "flowTime", flowTime(s, room));
        });
        api.on("POST", "api/flow/choose", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject answers = answers(room, c.me());
            JsonElement list = c.body.has("answerMap") ? c.body.get("answerMap")
                    : c.body.has("answers") ? c.body.get("answers") : c.body.get("chooseAnswers");
            if (list != null && list.isJsonArray()) {
                for (JsonElement a : list.getAsJsonArray()) {
                    JsonObject o = a.getAsJsonObject();
                    answers.add(Store.text(o.get("questionId")), o.has("answerIds") ? o.get("answerIds") : o.get("answerId"));
                }
            } else if (list != null && list.isJsonObject()) {
                Store.merge(answers, list.getAsJsonObject());
            }
            return null;
        });
        Api.Handler vote = c -> {
            JsonObject room = myRoom(s, c);
            if (!room.has("votes")) {
                room.add("votes", new JsonObject());
            }
            room.getAsJsonObject("votes").add(String.valueOf(c.me()), c.body.deepCopy());
            return null;
        };
        api.on("POST", "api/flow/startVote", vote);
        api.on("POST", "api/flow/vote", vote);
        api.on("GET", "api/flow/settlement", c -> settlement(s, myRoom(s, c), c.me()));
        api.on("GET", "api/flow/dmSettlement", c -> settlement(s, myRoom(s, c), c.me()));
        api.on("POST", "api/script/queryVariable", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            return sc.has("variables") ? sc.get("variables") : new JsonArray();
        });

        // ---- clues ----
        api.on("GET", "api/flow/queryAreaList", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            JsonArray areas = new JsonArray();
            for (JsonElement a : sc.has("areas") ? sc.getAsJsonArray("areas") : new JsonArray()) {
                JsonObject area = a.getAsJsonObject().deepCopy();
                long total = clues(sc).stream().filter(cl -> Store.text(cl.get("areaId")).equals(Store.text(area.get("areaId")))).count();
                long found = found(room).stream().filter(f -> Store.text(f.get("areaId")).equals(Store.text(area.get("areaId")))).count();
                area.addProperty("totalNum", total);
                area.addProperty("remainClueNum", total - found);
                area.addProperty("search", total > found);
                areas.add(area);
            }
            return obj("areas", areas, "maps", sc.has("maps") ? sc.get("maps") : new JsonArray(), "flowLabelInfo",
                    flowLabel(room, c), "flowTime", flowTime(s, room));
        });
        api.on("GET", "api/flow/searchAreaClue", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            for (JsonObject cl : clues(sc)) {
                if (Store.text(cl.get("areaId")).equals(c.p("areaId")) && found(room).stream()
                        .noneMatch(f -> Store.text(f.get("clueId")).equals(Store.text(cl.get("clueId"))))) {
                    return clueView(sc, room, cl, find(s, room, cl, c));
                }
            }
            throw new Api.Fail(10020, "no clue left here");
        });
        api.on("GET", "api/flow/queryClueTab", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            JsonArray tabs = new JsonArray();
            for (JsonElement t : sc.has("clueTabs") ? sc.getAsJsonArray("clueTabs") : new JsonArray()) {
                JsonObject tab = t.getAsJsonObject().deepCopy();
                tab.addProperty("notReadClueNum", 0);
                tabs.add(tab);
            }
            return tabs;
        });
        api.on("GET", "api/flow/queryClueList", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            List<JsonObject> list = new ArrayList<>();
            // tabId -1: every clue the user may see; -2: his own clues of every tab
            for (JsonObject f : found(room)) {
                boolean mine = f.get("userId").getAsLong() == c.user;
                boolean gave = !mine && Store.text(f.get("fromUserId")).equals(String.valueOf(c.user));
                if (!mine && (c.id("tabId") == -2 || !gave && f.get("publicStatus").getAsInt() != 2)) {
                    continue;
                }
                JsonObject cl = clues(sc).stream().filter(x -> Store.text(x.get("clueId")).equals(Store.text(f.get("clueId"))))
                        .findFirst().orElse(null);
                if (cl != null && (c.p("tabId") == null || c.id("tabId") <= 0 || Store.text(cl.get("tabId")).equals(c.p("tabId")))) {
                    JsonObject v = clueView(sc, room, cl, f);
                    v.addProperty("selfClue", mine);
                    if (mine && f.has("fromUserId")) { // a clue handed to him he may hand on
                        v.addProperty("handoverStatus", 1);
                    }
                    list.add(v);
                }
            }
            return page(list, c);
        });
        api.on("GET", "api/flow/queryClueDetail", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject f = found(room).stream().filter(x -> Store.text(x.get("myClueId")).equals(c.p("myClueId"))
                    || Store.text(x.get("clueId")).equals(c.p("clueId"))).findFirst().orElseThrow(() -> new Api.Fail(10001, "no such clue"));
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            return clueView(sc, room, clueOf(sc, f), f);
        });
        api.on("POST", "api/flow/clue/collect", c -> {
            JsonObject f = myClue(s, c);
            f.addProperty("collectStatus", c.id("collectStatus", 1));
            return null;
        });
        api.on("GET", "api/flow/handoverClue", c -> {
            // the clue becomes the receiver's; the giver still sees it, as handed over to the receiver's role
            JsonObject f = myClue(s, c);
            f.add("fromUserId", f.get("userId"));
            f.addProperty("userId", c.id("acceptUserId"));
            f.addProperty("roleId", c.id("acceptRoleId"));
            f.addProperty("handoverStatus", 2);
            f.addProperty("acceptRoleId", c.p("acceptRoleId"));
            f.addProperty("acceptRoleName", Store.text(role(s, myRoom(s, c), obj("roleId", c.p("acceptRoleId"))).get("roleName")));
            return null;
        });
        api.on("GET", "api/flow/issueClue", c -> {
            myClue(s, c).addProperty("publicStatus", 2);
            return null;
        });
        api.on("POST", "api/flow/releaseArea", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            for (JsonElement a : sc.has("areas") ? sc.getAsJsonArray("areas") : new JsonArray()) {
                if (Store.text(a.getAsJsonObject().get("areaId")).equals(c.p("areaId"))) {
                    room.add("released", room.has("released") ? room.get("released") : new JsonArray());
                    room.getAsJsonArray("released").add(a.getAsJsonObject().get("areaId"));
                }
            }
            return null;
        });
        // A found clue's tip (the clue's "tip"): offered for its openTipConsumeAp action points until opened, then shown.
        api.on("GET", "api/flow/queryClueTip", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject f = myClue(s, c);
            JsonObject clue = clueOf(script(s, room.get("scriptId").getAsLong()), f);
            String tip = Store.text(clue.get("tip"));
            JsonArray open = new JsonArray();
            JsonArray remain = new JsonArray();
            if (f.has("tipOpen") && f.get("tipOpen").getAsBoolean()) {
                open.add(tip);
            } else if (!tip.isEmpty()) {
                remain.add(obj("consumeType", 0, "consumeNum", clue.has("openTipConsumeAp") ? clue.get("openTipConsumeAp") : new JsonPrimitive(0)));
            }
            return obj("tipContents", open, "remainTips", remain);
        });
        api.on("GET", "api/flow/openClueTip", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject f = myClue(s, c);
            f.addProperty("tipOpen", true);
            return obj("clueTipMsg", Store.text(clueOf(script(s, room.get("scriptId").getAsLong()), f).get("tip")));
        });
        // Deepening a found clue finds a clue under it (their parentId): the next one, or the one whose keyWord the player typed.
        api.on("GET", "api/flow/deepClue", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            JsonObject parent = clueOf(sc, myClue(s, c));
            String word = c.p("keyWord", "").trim();
            JsonObject deep = deeper(sc, room, parent).stream().filter(x -> word.isEmpty() || word.equalsIgnoreCase(Store.text(x.get("keyWord"))))
                    .findFirst().orElseThrow(() -> new Api.Fail(10021, word.isEmpty() ? "nothing left to deepen" : "nothing found for " + word));
            JsonObject f = find(s, room, deep, c);
            return obj("deepClue", clueView(sc, room, deep, f), "parentNotDeepNum", deeper(sc, room, parent).size());
        });
        // A keyword phase (flowType 5, with keyWordUrl and keyWordNotice): the clues whose keyWordId is its flowId are found by their keyWord.
        api.on("GET", "api/flow/queryKeyWord", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            JsonObject f = flow(s, room);
            for (JsonElement e : sc.has("flows") ? sc.getAsJsonArray("flows") : new JsonArray()) {
                f = Store.text(e.getAsJsonObject().get("flowId")).equals(c.p("flowId")) ? e.getAsJsonObject() : f;
            }
            String id = f == null ? "" : Store.text(f.get("flowId"));
            List<JsonObject> mine = unlocked(sc, room, id, c.me());
            return obj("keyWordId", Api.num(id, 0), "keyWordUrl", f == null ? "" : Store.text(f.get("keyWordUrl")),
                    "keyWordNotice", f == null ? "" : Store.text(f.get("keyWordNotice")), "unLockNum", mine.size(),
                    "flowTime", flowTime(s, room), "flowLabelInfo", flowLabel(room, c), "clueList", array(mine));
        });
        api.on("GET", "api/flow/searchKeyWord", c -> {
            JsonObject room = myRoom(s, c);
            JsonObject sc = script(s, room.get("scriptId").getAsLong());
            String word = c.p("keyWord", "").trim();
            JsonObject cl = clues(sc).stream().filter(x -> Store.text(x.get("keyWordId")).equals(c.p("keyWordId"))
                    && word.equalsIgnoreCase(Store.text(x.get("keyWord")))).findFirst()
                    .orElseThrow(() -> new Api.Fail(10021, "no clue answers " + word));
            if (unlocked(sc, room, c.p("keyWordId"), c.me()).stream().anyMatch(x -> Store.text(x.get("clueId")).equals(Store.text(cl.get("clueId"))))) {
                throw new Api.Fail(10022, "already found: " + word);
            }
            JsonObject v = clueView(sc, room, cl, find(s, room, cl, c));
            return obj("clue", v, "unLockNum", unlocked(sc, room, c.p("keyWordId"), c.me()).size());
        });

        // ---- notes ----
        api.on("POST", "api/script/notes", c -> s.insert("notes", "id", obj("userId", c.me(), "roomId", c.id("roomId"),
                "flowId", c.id("flowId"), "noteContent", c.p("noteContent", ""), "color", c.id("color", 0),
                "tagContent", c.p("tagContent", ""))));
        api.on("GET", "api/script/notes", c -> {
            JsonArray groups = new JsonArray();
            JsonObject byFlow = new JsonObject();
            for (JsonObject n : s.all("notes", n -> n.get("userId").getAsLong() == c.me()
                    && (c.p("roomId") == null || Store.text(n.get("roomId")).equals(c.p("roomId"))))) {
                String key = Store.text(n.get("flowId"));
                if (!byFlow.has(key)) {
                    JsonObject g = obj("flowId", n.get("flowId"), "title", key, "notes", new JsonArray());
                    byFlow.add(key, g);
                    groups.add(g);
                }
                byFlow.getAsJsonObject(key).getAsJsonArray("notes").add(n);
            }
            return groups;
        });
        api.on("DELETE", "api/script/tag", c -> {
            JsonObject n = s.find("notes", "id", c.id("id"));
            if (n != null) {
                n.addProperty("tagContent", "");
            }
            return null;
        });
    }

    private static int inviteType(Api.Call c) {
        return c.id("type", 0) == 1 ? 7 : 2;
    }

    private static int flowTime(Store s, JsonObject room) {
        JsonObject f = flow(s, room);
        return f != null && f.has("flowTime") ? f.get("flowTime").getAsInt() : 0;
    }

    private static JsonObject answers(JsonObject room, long user) {
        if (!room.has("answers")) {
            room.add("answers", new JsonObject());
        }
        JsonObject all = room.getAsJsonObject("answers");
        if (!all.has(String.valueOf(user))) {
            all.add(String.valueOf(user), new JsonObject());
        }
        return all.getAsJsonObject(String.valueOf(user));
    }

    static List<JsonObject> clues(JsonObject sc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sc.has("clues") ? sc.getAsJsonArray("clues") : new JsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> found(JsonObject room) {
        if (!room.has("found")) {
            room.add("found", new JsonArray());
        }
        List<JsonObject> out = new ArrayList<>();
        room.getAsJsonArray("found").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** A found clue as the app shows it: it can be deepened (deepStatus 1) while clues under it are left to find. */
    private static JsonObject clueView(JsonObject sc, JsonObject room, JsonObject clue, JsonObject found) {
        JsonObject v = clue.deepCopy();
        Store.merge(v, found);
        int left = deeper(sc, room, clue).size();
        v.addProperty("deep", clues(sc).stream().anyMatch(x -> Store.text(x.get("parentId")).equals(Store.text(clue.get("clueId")))));
        v.addProperty("notDeepNum", left);
        v.addProperty("deepStatus", left > 0 ? 1 : 0);
        v.addProperty("areaName", areaName(sc, clue));
        return v;
    }

    /** The name of the script's area that holds the clue, "" where it lies in none. */
    private static String areaName(JsonObject sc, JsonObject clue) {
        for (JsonElement a : sc.has("areas") ? sc.getAsJsonArray("areas") : new JsonArray()) {
            if (Store.text(a.getAsJsonObject().get("areaId")).equals(Store.text(clue.get("areaId")))) {
                return Store.text(a.getAsJsonObject().get("areaName"));
            }
        }
        return "";
    }

    /** The clues under a clue (their parentId is its clueId) nobody in the room has found yet. */
    private static List<JsonObject> deeper(JsonObject sc, JsonObject room, JsonObject clue) {
        return clues(sc).stream().filter(x -> Store.text(x.get("parentId")).equals(Store.text(clue.get("clueId")))
                && found(room).stream().noneMatch(f -> Store.text(f.get("clueId")).equals(Store.text(x.get("clueId")))))
                .collect(Collectors.toList());
    }

    /** The script's clue a found record is of. */
    private static JsonObject clueOf(JsonObject sc, JsonObject found) {
        return clues(sc).stream().filter(x -> Store.text(x.get("clueId")).equals(Store.text(found.get("clueId"))))
                .findFirst().orElseThrow(() -> new Api.Fail(10001, "no such clue"));
    }

    /** The clues of a keyword phase a player found, as the app shows them. */
    private static List<JsonObject> unlocked(JsonObject sc, JsonObject room, String keyWordId, long user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : found(room)) {
            JsonObject cl = clueOf(sc, f);
            if (Store.text(f.get("userId")).equals(String.valueOf(user)) && Store.text(cl.get("keyWordId")).equals(keyWordId)) {
                out.add(clueView(sc, room, cl, f));
            }
        }
        return out;
    }

    /** Records a clue as found by the caller, in his role: he may make it public and hand it over (status 1 each; 2 once done). */
    private static JsonObject find(Store s, JsonObject room, JsonObject clue, Api.Call c) {
        JsonObject m = member(room, c.me());
        JsonObject f = obj("myClueId", s.next("myClue"), "clueId", clue.get("clueId"), "areaId", clue.get("areaId"),
                "userId", c.user, "roleId", m == null ? new JsonPrimitive(0) : m.get("roleId"), "publicStatus", 1,
                "collectStatus", 0, "handoverStatus", 1, "deepStatus", 0);
        found(room); // makes the room's list when it has none
        room.getAsJsonArray("found").add(f);
        return f;
    }

    private static JsonObject myClue(Store s, Api.Call c) {
        for (JsonObject f : found(myRoom(s, c))) {
            if (Store.text(f.get("myClueId")).equals(c.p("myClueId")) || Store.text(f.get("clueId")).equals(c.p("clueId"))) {
                return f;
            }
        }
        throw new Api.Fail(10001, "no such clue");
    }

    /** The result of a game for one player: answers checked against the script's right answers. */
    static JsonObject settlement(Store s, JsonObject room, long user) {
        JsonObject sc = script(s, room.get("scriptId").getAsLong());
        JsonArray others = new JsonArray();
        JsonObject mine = null;
        for (JsonElement e : members(room)) {
            JsonObject m = e.getAsJsonObject();
            long uid = Long.parseLong(Store.text(m.get("userId")));
            int score = score(sc, answers(room, uid));
            JsonObject u = s.find("users", "userId", uid);
            JsonObject r = obj("userId", uid, "avatar", u == null ? "" : Store.text(u.get("userAvatar")), "score", String.valueOf(score),
                    "experience", score * 10, "completed", score > 0 ? 1 : 0, "played", true, "mvp", false,
                    "friendStatus", Accounts.friends(s, user, uid) ? 1 : 0, "taskList", sc.has("tasks") ? sc.get("tasks") : new JsonArray());
            Store.merge(r, role(s, room, m));
            others.add(r);
            if (uid == user) {
                mine = r;
            }
        }
        int best = -1;
        for (JsonElement o : others) {
            best = Math.max(best, Integer.parseInt(o.getAsJsonObject().get("score").getAsString()));
        }
        for (JsonElement o : others) {
            o.getAsJsonObject().addProperty("mvp", Integer.parseInt(o.getAsJsonObject().get("score").getAsString()) == best && best > 0);
        }
        JsonObject out = mine == null ? new JsonObject() : mine.deepCopy();
        out.addProperty("score", mine == null ? 0 : Integer.parseInt(mine.get("score").getAsString()));
        out.addProperty("completed", mine != null && mine.get("completed").getAsInt() == 1);
        out.addProperty("content", Store.text(sc.get("truth")));
        out.add("otherUserScore", others);
        out.addProperty("percent", others.size() == 0 ? 0 : 100);
        out.addProperty("completeTaskNum", mine == null ? 0 : Integer.parseInt(mine.get("score").getAsString()));
        out.add("flowLabelInfo", flowLabel(room, null));
        return out;
    }

    private static int score(JsonObject sc, JsonObject answers) {
        int n = 0;
        for (JsonElement q : sc.has("questions") ? sc.getAsJsonArray("questions") : new JsonArray()) {
            JsonObject question = q.getAsJsonObject();
            JsonElement given = answers.get(Store.text(question.get("questionId")));
            if (given != null && Store.text(question.get("rightAnswerId")).equals(Store.text(given.isJsonArray()
                    && given.getAsJsonArray().size() > 0 ? given.getAsJsonArray().get(0) : given))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Whether a script holds, for each filter group the library sends (its checked ids joined by
     * commas) and for riddle (the single-play library's 1), one of the values asked for.
     */
    private static boolean chosen(Store s, Api.Call c, JsonObject sc) {
        List<String> names = new ArrayList<>(List.of("riddle"));
        s.table("scriptFilters").forEach(f -> names.add(Store.text(f.getAsJsonObject().get("name"))));
        for (String name : names) {
            String ids = c.p(name);
            if (ids != null && !java.util.Arrays.asList(ids.split(",")).contains(Store.text(sc.get(name)))) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> scripts(Store s, Api.Call c, String keyword) {
        return s.all("scripts", sc -> Store.text(sc.get("scriptName")).contains(keyword)
                || Store.text(sc.get("subjectName")).contains(keyword))
                .stream().map(sc -> view(s, c.user, sc)).collect(Collectors.toList());
    }

    private static List<JsonObject> rooms(Store s, Api.Call c, java.util.function.Predicate<JsonObject> filter) {
        return s.all("rooms", r -> (!r.has("roomStatus") || r.get("roomStatus").getAsInt() < 3) && filter.test(r))
                .stream().map(r -> roomItem(s, c.user, r)).collect(Collectors.toList());
    }

    private static JsonObject evaluation(Store s, long viewer, JsonObject e) {
        JsonObject v = e.deepCopy();
        JsonObject u = s.find("users", "userId", e.get("userId").getAsLong());
        if (u != null) {
            v.addProperty("nick", Store.text(u.get("userNick")));
            v.addProperty("avatar", Store.text(u.get("userAvatar")));
        }
        JsonObject r = e.has("replyUserId") ? s.find("users", "userId", e.get("replyUserId").getAsLong()) : null;
        if (r != null) {
            v.addProperty("replyUserNick", Store.text(r.get("userNick")));
        }
        JsonArray liked = e.has("likedBy") ? e.getAsJsonArray("likedBy") : new JsonArray();
        v.remove("likedBy");
        v.addProperty("likes", liked.size());
        v.addProperty("liked", liked.contains(new JsonPrimitive(viewer)));
        v.addProperty("replyNum", s.all("evaluations", x -> Store.text(x.get("parentId")).equals(Store.text(e.get("id")))).size());
        return v;
    }

    private static List<JsonObject> comments(Store s, Api.Call c, java.util.function.Predicate<JsonObject> filter) {
        return s.all("evaluations", filter).stream().map(e -> evaluation(s, c.user, e)).collect(Collectors.toList());
    }

    /** Adds the user to a record's list of likers, or takes him off it. */
    static boolean toggle(JsonObject record, String field, long user) {
        if (!record.has(field)) {
            record.add(field, new JsonArray());
        }
        JsonArray list = record.getAsJsonArray(field);
        JsonPrimitive me = new JsonPrimitive(user);
        if (list.contains(me)) {
            list.remove(me);
            return false;
        }
        list.add(me);
        return true;
    }
}
