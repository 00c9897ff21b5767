// Stand-in of the game server's voice rooms: list, create, enter and leave, seats and mic, admins, notice, follows, chat echo.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.stream.Collectors;

import static server.Api.array;
import static server.Api.now;
import static server.Api.obj;

/**
 * Voice rooms are the seed's "voiceRooms": roomId, chatRoomId, roomName, roomCover, categoryId,
 * gameType, hostUserId, password, admins, online (user ids), focusedBy, seats (index, userId,
 * status 0 free / 1 taken / 2 locked, banMike) and applications. The user's current room is
 * his "voiceRoomId". Sound goes over the voice engine, not here.
 */
final class Voice {

    private static final int SEATS = 8;

    private Voice() {
    }

    static JsonObject room(Store s, long id) {
        JsonObject r = s.find("voiceRooms", "roomId", id);
        if (r == null) {
            throw new Api.Fail(10001, "voice room not found: " + id);
        }
        return r;
    }

    /** The room the caller is in (his voiceRoomId), or the one the request names. */
    static JsonObject current(Store s, Api.Call c) {
        long id = c.id("roomId", 0);
        if (id == 0) {
            JsonObject u = c.meRecord();
            id = u.has("voiceRoomId") ? u.get("voiceRoomId").getAsLong() : 0;
        }
        return room(s, id);
    }

    static JsonArray list(JsonObject room, String field) {
        if (!room.has(field)) {
            room.add(field, new JsonArray());
        }
        return room.getAsJsonArray(field);
    }

    static JsonArray seats(JsonObject room) {
        JsonArray seats = list(room, "seats");
        while (seats.size() < SEATS) {
            seats.add(obj("index", seats.size(), "status", 0, "userId", 0, "banMike", false));
        }
        return seats;
    }

    static JsonObject info(Store s, JsonObject room, long viewer) {
        JsonObject v = room.deepCopy();
        for (String k : new String[] {"seats", "admins", "online", "focusedBy", "applications", "password"}) {
            v.remove(k);
        }
        JsonObject host = s.find("users", "userId", Store.text(room.get("hostUserId")));
        v.addProperty("hostAvatar", host == null ? "" : Store.text(host.get("userAvatar")));
        v.addProperty("host", Store.text(room.get("hostUserId")).equals(String.valueOf(viewer)));
        v.addProperty("admin", list(room, "admins").contains(new JsonPrimitive(viewer)));
        v.addProperty("focus", list(room, "focusedBy").contains(new JsonPrimitive(viewer)));
        v.addProperty("onLine", list(room, "online").contains(new JsonPrimitive(viewer)));
        v.addProperty("roomPwd", Store.text(room.get("password")).isEmpty() ? 0 : 1);
        v.addProperty("hasPassword", !Store.text(room.get("password")).isEmpty());
        v.addProperty("onlineUsers", list(room, "online").size());
        JsonArray avatars = new JsonArray();
        for (JsonElement id : list(room, "online")) {
            JsonObject u = s.find("users", "userId", id.getAsLong());
            if (u != null && avatars.size() < 3) {
                avatars.add(Store.text(u.get("userAvatar")));
            }
        }
        v.add("avatars", avatars);
        v.add("easeModMsgVoList", new JsonArray());
        return v;
    }

    static JsonObject seatView(Store s, JsonObject room, JsonObject seat) {
        JsonObject v = seat.deepCopy();
        long uid = seat.has("userId") ? seat.get("userId").getAsLong() : 0;
        JsonObject u = uid == 0 ? null : s.find("users", "userId", uid);
        if (u != null) {
            v.addProperty("nick", Store.text(u.get("userNick")));
            v.addProperty("avatar", Store.text(u.get("userAvatar")));
            v.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
            v.addProperty("admin", list(room, "admins").contains(new JsonPrimitive(uid)));
        }
        v.addProperty("host", uid != 0 && Store.text(room.get("hostUserId")).equals(String.valueOf(uid)));
        return v;
    }

    static JsonObject chat(String msg, JsonObject ext) {
        JsonArray list = new JsonArray();
        list.add(obj("msg", msg, "ext", ext));
        return obj("easeModMsgVoList", list);
    }

    static void leave(Store s, JsonObject room, long user) {
        list(room, "online").remove(new JsonPrimitive(user));
        for (JsonElement seat : seats(room)) {
            if (seat.getAsJsonObject().get("userId").getAsLong() == user) {
                seat.getAsJsonObject().addProperty("userId", 0);
                seat.getAsJsonObject().addProperty("status", 0);
            }
        }
        JsonObject u = s.find("users", "userId", user);
        if (u != null) {
            u.remove("voiceRoomId");
        }
    }

    private static void manage(JsonObject room, long user) {
        if (!Store.text(room.get("hostUserId")).equals(String.valueOf(user))
                && !list(room, "admins").contains(new JsonPrimitive(user))) {
            throw new Api.Fail(10003, "not the host or an admin");
        }
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("GET", "api/voice/room/tab", c -> array(s.all("voiceCategories", null)));
        api.on("GET", "api/voice/room/category", c -> array(s.all("voiceCategories", null)));
        api.on("GET", "api/voice/room/list", c -> {
            String kw = c.p("keywords", "");
            long cat = c.id("categoryId", 0);
            List<JsonObject> rooms = s.all("voiceRooms", r -> (cat == 0 || r.get("categoryId").getAsLong() == cat)
                    && !(r.has("closed") && r.get("closed").getAsBoolean())
                    && (Store.text(r.get("roomName")).contains(kw) || Store.text(r.get("roomId")).equals(kw)))
                    .stream().map(r -> {
                        JsonObject v = info(s, r, c.user);
                        JsonObject category = s.find("voiceCategories", "categoryId", Store.text(r.get("categoryId")));
                        v.addProperty("categoryName", category == null ? "" : Store.text(category.get("categoryName")));
                        return v;
                    }).collect(Collectors.toList());
            return obj("banners", kw.isEmpty() ? array(s.all("voiceBanners", null)) : new JsonArray(), "voiceRooms", array(rooms));
        });
        api.on("POST", "api/voice/room/create", c -> {
            JsonObject u = c.meRecord();
            if (!(u.has("realName") && u.get("realName").getAsBoolean())) {
                throw new Api.Fail(190003, "real name needed");
            }
            long id = s.nextId("voiceRooms", "roomId");
            JsonObject room = s.insert("voiceRooms", "roomId", obj("roomId", id, "chatRoomId", "chat" + id,
                    "roomName", c.p("roomName", Store.text(u.get("userNick"))), "roomCover", c.p("roomCover", Store.text(u.get("userAvatar"))),
                    "categoryId", c.id("categoryId", 1), "gameType", c.p("gameType", ""), "hostUserId", u.get("userId"),
                    "password", c.p("password", ""), "roomNotice", "", "welcomeMsg", "", "roomBackground", "", "createdAt", now()));
            enter(s, room, u);
            return info(s, room, c.user);
        });
        api.on("POST", "api/voice/room/enter", c -> {
            JsonObject u = c.meRecord();
            JsonObject room = room(s, c.id("roomId"));
            if (room.has("closed") && room.get("closed").getAsBoolean()) {
                throw new Api.Fail(10001, "room closed");
            }
            String pwd = Store.text(room.get("password"));
            boolean host = Store.text(room.get("hostUserId")).equals(String.valueOf(c.user));
            if (!pwd.isEmpty() && !host && !pwd.equals(c.p("password", ""))) {
                throw new Api.Fail(10002, "wrong password");
            }
            enter(s, room, u);
            return info(s, room, c.user);
        });
        api.on("POST", "api/voice/room/leave", c -> {
            JsonObject room = current(s, c);
            leave(s, room, c.me());
            return info(s, room, c.user);
        });
        api.on("POST", "api/voice/room/close", c -> {
            JsonObject room = current(s, c);
            if (!Store.text(room.get("hostUserId")).equals(String.valueOf(c.me()))) {
                throw new Api.Fail(10003, "not the host");
            }
            room.addProperty("closed", true);
            for (JsonElement id : list(room, "online").deepCopy()) {
                leave(s, room, id.getAsLong());
            }
            return info(s, room, c.user);
        });
        api.on("GET", "api/voice/room/roomInfo", c -> info(s, current(s, c), c.me()));
        api.on("PUT", "api/voice/room/roomInfo", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            for (String k : c.body.keySet()) {
                if (!k.equals("roomId")) {
                    room.add("roomPwd".equals(k) || "pwd".equals(k) ? "password" : k, c.body.get(k));
                }
            }
            return null;
        });
        api.on("PUT", "api/voice/room/category", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            room.addProperty("categoryId", c.id("categoryId", room.get("categoryId").getAsLong()));
            if (c.p("gameType") != null) {
                room.addProperty("gameType", c.p("gameType"));
            }
            return null;
        });
        api.on("GET", "api/voice/room/notice", c -> new JsonPrimitive(Store.text(current(s, c).get("roomNotice"))));
        api.on("GET", "api/voice/room/onlineUsers", c -> {
            JsonObject v = info(s, current(s, c), c.me());
            v.addProperty("hot", v.get("onlineUsers").getAsLong());
            return v;
        });
        api.on("POST", "api/voice/room/focus", c -> {
            JsonObject room = room(s, c.id("roomId"));
            if (!list(room, "focusedBy").contains(new JsonPrimitive(c.me()))) {
                list(room, "focusedBy").add(c.user);
            }
            return null;
        });
        api.on("DELETE", "api/voice/room/focus", c -> {
            list(room(s, c.id("roomId")), "focusedBy").remove(new JsonPrimitive(c.me()));
            return null;
        });
        api.on("POST", "api/voice/room/admin", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            long who = c.id("managerUserId", c.id("userId"));
            if (!list(room, "admins").contains(new JsonPrimitive(who))) {
                list(room, "admins").add(who);
            }
            return null;
        });
        api.on("DELETE", "api/voice/room/admin", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            list(room, "admins").remove(new JsonPrimitive(c.id("managerUserId")));
            return null;
        });
        api.on("POST", "api/voice/room/settingUser", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            long who = c.id("userId", c.id("targetUserId"));
            String what = c.p("settingType", c.p("type", ""));
            if ("kick".equalsIgnoreCase(what) || "3".equals(what)) {
                leave(s, room, who);
            } else {
                for (JsonElement seat : seats(room)) {
                    if (seat.getAsJsonObject().get("userId").getAsLong() == who) {
                        seat.getAsJsonObject().addProperty("banMike", !"0".equals(c.p("setting", "1")));
                    }
                }
            }
            return null;
        });
        api.on("GET", "api/voice/room/seats", c -> {
            JsonObject room = current(s, c);
            JsonArray seats = new JsonArray();
            for (JsonElement seat : seats(room)) {
                seats.add(seatView(s, room, seat.getAsJsonObject()));
            }
            JsonObject host = seatView(s, room, obj("index", -1, "userId", room.get("hostUserId"),
                    "status", list(room, "online").contains(room.get("hostUserId")) ? 1 : 0));
            return obj("free", room.has("freeSeats") && room.get("freeSeats").getAsBoolean(), "cp", false, "seats", seats,
                    "hostSeat", host, "leaveMsg", "");
        });
        api.on("POST", "api/voice/room/seats", c -> {
            JsonObject room = current(s, c);
            long me = c.me();
            int idx = (int) c.id("idx", c.id("index", 0));
            JsonObject seat = seats(room).get(Math.max(0, Math.min(SEATS - 1, idx))).getAsJsonObject();
            if (seat.get("status").getAsInt() != 0) {
                throw new Api.Fail(10007, "seat taken");
            }
            boolean free = room.has("freeSeats") && room.get("freeSeats").getAsBoolean();
            boolean staff = Store.text(room.get("hostUserId")).equals(String.valueOf(me)) || list(room, "admins").contains(new JsonPrimitive(me));
            if (free || staff) {
                leave(s, room, me);
                list(room, "online").add(me);
                c.meRecord().addProperty("voiceRoomId", room.get("roomId").getAsLong());
                seat.addProperty("userId", me);
                seat.addProperty("status", 1);
            } else {
                list(room, "applications").add(obj("idx", idx, "userId", me, "applyTs", System.currentTimeMillis()));
            }
            JsonObject out = chat("seat", obj("idx", idx, "userId", me));
            out.addProperty("free", free || staff);
            return out;
        });
        api.on("POST", "api/voice/room/seats/application", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            JsonObject apply = application(room, c);
            list(room, "applications").remove(apply);
            JsonObject seat = seats(room).get(apply.get("idx").getAsInt()).getAsJsonObject();
            seat.add("userId", apply.get("userId"));
            seat.addProperty("status", 1);
            return chat("agree", apply);
        });
        api.on("DELETE", "api/voice/room/seats/application", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            JsonObject apply = application(room, c);
            list(room, "applications").remove(apply);
            return chat("refuse", apply);
        });
        api.on("DELETE", "api/voice/room/seats", c -> {
            JsonObject room = current(s, c);
            long who = c.id("leaveUserId", c.me());
            if (who != c.me()) {
                manage(room, c.user);
            }
            for (JsonElement seat : seats(room)) {
                if (seat.getAsJsonObject().get("userId").getAsLong() == who) {
                    seat.getAsJsonObject().addProperty("userId", 0);
                    seat.getAsJsonObject().addProperty("status", 0);
                }
            }
            return chat("leave seat", obj("userId", who));
        });
        api.on("PUT", "api/voice/room/mike", c -> {
            JsonObject room = current(s, c);
            for (JsonElement seat : seats(room)) {
                JsonObject o = seat.getAsJsonObject();
                if (o.get("userId").getAsLong() == c.me() || Store.text(o.get("index")).equals(c.p("idx"))) {
                    o.addProperty("selfMike", !"0".equals(c.p("setting", "1")));
                }
            }
            return null;
        });
        api.on("POST", "api/voice/room/messages", c -> {
            JsonObject u = c.meRecord();
            JsonObject room = current(s, c);
            if (room.has("banChat") && room.get("banChat").getAsBoolean()) {
                throw new Api.Fail(10008, "chat is off");
            }
            return chat(c.p("msg", c.p("content", "")), obj("nick", u.get("userNick"), "avatar", u.get("userAvatar"),
                    "userId", u.get("userId")));
        });
        Api.Handler rank = c -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : s.all("users", u -> u.has("activeNum"))) {
                JsonObject v = Accounts.card(u);
                list.add(v);
            }
            return obj("rankImg", "{base}/img/rank.png", "rankList", list);
        };
        api.on("GET", "api/voice/room/rank", rank);
        api.on("GET", "api/voice/room/drawSomethingRank", rank);
    }

    private static void enter(Store s, JsonObject room, JsonObject u) {
        long me = u.get("userId").getAsLong();
        if (u.has("voiceRoomId") && u.get("voiceRoomId").getAsLong() != room.get("roomId").getAsLong()) {
            JsonObject old = s.find("voiceRooms", "roomId", u.get("voiceRoomId").getAsLong());
            if (old != null) {
                leave(s, old, me);
            }
        }
        if (!list(room, "online").contains(new JsonPrimitive(me))) {
            list(room, "online").add(me);
        }
        u.addProperty("voiceRoomId", room.get("roomId").getAsLong());
    }

    private static JsonObject application(JsonObject room, Api.Call c) {
        for (JsonElement a : list(room, "applications")) {
            JsonObject o = a.getAsJsonObject();
            if (Store.text(o.get("idx")).equals(c.p("idx")) && (c.p("applyTs") == null
                    || Store.text(o.get("applyTs")).equals(c.p("applyTs")))) {
                return o;
            }
        }
        throw new Api.Fail(10001, "no such application");
    }
}
