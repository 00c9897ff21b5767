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
 * status 0 free / 1 taken / 2 locked, banMike, selfMike), applications, chatBanned and the seat
 * settings freeSeats, cp, banMike, and the room's tallies for its ranks: "activity" and
 * "drawPoints" (user id to points). The user's current room is his "voiceRoomId". Sound goes over
 * the voice engine, not here; the games and music are {@link VoiceGames}.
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
        // The host's settings show the four-digit password; -1 means none (and is all others get).
        String pwd = Store.text(room.get("password"));
        v.addProperty("roomPwd", pwd.isEmpty() || !v.get("host").getAsBoolean() ? -1 : Api.num(pwd, -1));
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
            v.addProperty("avatarFrame", Store.text(u.get("userAvatarFrame")));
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

    /**
     * A room message about a seat, as the room reads it: type (1 taken, 2 left, 4 apply, 6 refuse),
     * idx, and the seat (the app's seat model) with the user it is about.
     */
    static JsonObject seatChat(Store s, JsonObject room, int type, int idx, JsonObject seat, String msg) {
        JsonObject view = seatView(s, room, seat);
        return chat(msg, obj("type", type, "idx", idx, "seat", view, "uid", view.get("userId"),
                "nick", view.has("nick") ? view.get("nick") : new JsonPrimitive(""),
                "avatar", view.has("avatar") ? view.get("avatar") : new JsonPrimitive("")));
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

    /**
     * Where a user's card shows him: in the (first) open voice room whose members (online) hold
     * him, he is "in a voice room" (status -2) with that room's id and cover.
     */
    static void presence(Store s, JsonObject card, long user) {
        for (JsonObject room : s.all("voiceRooms", r -> !flag(r, "closed") && list(r, "online").contains(new JsonPrimitive(user)))) {
            card.addProperty("onlineStatus", -2);
            card.addProperty("status", -2);
            card.addProperty("voiceRoom", true);
            card.add("voiceRoomId", room.get("roomId"));
            card.addProperty("voiceRoomCover", Store.text(room.get("roomCover")));
            return;
        }
    }

    static void manage(JsonObject room, long user) {
        if (!Store.text(room.get("hostUserId")).equals(String.valueOf(user))
                && !list(room, "admins").contains(new JsonPrimitive(user))) {
            throw new Api.Fail(10003, "not the host or an admin");
        }
    }

    static void register(Api api) {
        Store s = api.store;

        // The Live2D seats on the room socket: a subscription (1025) says which room and user the
        // connection is, and is answered; a batch of face frames (1998) goes on to the room's
        // other connections as 3998.
        api.sockets.on(1025, (from, req) -> {
            try {
                proto.voice.room.data.message.MicRequestProto mic = proto.voice.room.data.message.MicRequestProto.parseFrom(req.data);
                from.roomId = mic.getRoomId();
                from.userId = mic.getUserId();
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                return proto.voice.room.live2d.message.TalkSubscribeResponse.newBuilder().setCode(10001).setMessage("bad subscription").build().toByteArray();
            }
            return proto.voice.room.live2d.message.TalkSubscribeResponse.newBuilder().setCode(1000).setMessage("subscribed").build().toByteArray();
        });
        api.sockets.on(1998, (from, req) -> {
            api.sockets.toRoom(from.roomId, from, 3998, req.data);
            return null;
        });

        // The lobby's tabs ("voiceTabs": 0 all rooms, the categories, 99 the game rooms); the room
        // kinds a room is created or set up as ("voiceCategories": 2 and 12 interactive, 1 and 11
        // signed; the games, 99 with gameType draw, pia or sp, the app lists itself).
        api.on("GET", "api/voice/room/tab", c -> array(s.all("voiceTabs", null)));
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
                throw new Api.Fail(180003, "real name needed");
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
            // The app asks for the password on 190003 (none given) and again on 190004 (wrong).
            if (!pwd.isEmpty() && !host && c.p("password", "").isEmpty()) {
                throw new Api.Fail(190003, "the room has a password");
            }
            if (!pwd.isEmpty() && !host && !pwd.equals(c.p("password", ""))) {
                throw new Api.Fail(190004, "wrong password");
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
            String value = c.p("roomInfoValue", "");
            switch (c.p("roomInfoType", "")) {
                case "name":
                    room.addProperty("roomName", value);
                    break;
                case "notice":
                    room.addProperty("roomNotice", value);
                    break;
                case "pwd":
                    room.addProperty("password", value);
                    break;
                case "welcome":
                    room.addProperty("welcomeMsg", value);
                    break;
                case "cover":
                    room.addProperty("roomCover", value);
                    break;
                case "category":
                    room.addProperty("categoryId", Api.num(value, room.get("categoryId").getAsLong()));
                    room.addProperty("gameType", c.p("gameType", ""));
                    break;
                default:
                    throw new Api.Fail(10001, "no such room setting: " + c.p("roomInfoType"));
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
            long who = c.id("settingUserId", c.me());
            String what = c.p("settingType", "");
            boolean on = "true".equals(c.p("setting"));
            // A user mutes or unmutes his own mic; anything done to another needs the host or an admin.
            if (!("mike".equals(what) && who == c.me())) {
                manage(room, c.me());
            }
            if ("kick".equals(what)) {
                if (on) {
                    leave(s, room, who);
                }
            } else if ("chat".equals(what)) {
                list(room, "chatBanned").remove(new JsonPrimitive(who));
                if (on) {
                    list(room, "chatBanned").add(who);
                }
            } else if ("mike".equals(what)) {
                for (JsonElement seat : seats(room)) {
                    if (seat.getAsJsonObject().get("userId").getAsLong() == who) {
                        seat.getAsJsonObject().addProperty(who == c.me() ? "selfMike" : "banMike", on);
                    }
                }
                if (who == c.me() && Store.text(room.get("hostUserId")).equals(String.valueOf(who))) {
                    room.addProperty("hostSelfMike", on);
                }
            } else {
                throw new Api.Fail(10001, "no such user setting: " + what);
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
                    "status", list(room, "online").contains(room.get("hostUserId")) ? 1 : 0,
                    "selfMike", room.has("hostSelfMike") && room.get("hostSelfMike").getAsBoolean()));
            return obj("free", flag(room, "freeSeats"), "cp", flag(room, "cp"), "seats", seats,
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
            boolean free = flag(room, "freeSeats");
            boolean staff = Store.text(room.get("hostUserId")).equals(String.valueOf(me)) || list(room, "admins").contains(new JsonPrimitive(me));
            JsonObject out;
            if (free || staff) {
                sit(s, room, seat, me);
                out = seatChat(s, room, 1, idx, seat, "is on seat " + (idx + 1));
            } else {
                long ts = System.currentTimeMillis();
                list(room, "applications").add(obj("idx", idx, "userId", me, "applyTs", ts));
                out = seatChat(s, room, 4, idx, obj("index", idx, "userId", me, "status", 0), "seat " + (idx + 1));
                out.getAsJsonArray("easeModMsgVoList").get(0).getAsJsonObject().getAsJsonObject("ext").addProperty("apply_ts", ts);
            }
            out.addProperty("free", free || staff);
            return out;
        });
        api.on("POST", "api/voice/room/seats/application", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            JsonObject apply = application(room, c);
            list(room, "applications").remove(apply);
            int idx = apply.get("idx").getAsInt();
            JsonObject seat = seats(room).get(idx).getAsJsonObject();
            if (seat.get("status").getAsInt() != 0) {
                throw new Api.Fail(10007, "seat taken");
            }
            sit(s, room, seat, apply.get("userId").getAsLong());
            JsonObject out = seatChat(s, room, 1, idx, seat, "is on seat " + (idx + 1));
            out.getAsJsonArray("easeModMsgVoList").get(0).getAsJsonObject().getAsJsonObject("ext").addProperty("apply_res", "agreed");
            return out;
        });
        api.on("DELETE", "api/voice/room/seats/application", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            JsonObject apply = application(room, c);
            list(room, "applications").remove(apply);
            int idx = apply.get("idx").getAsInt();
            JsonObject out = seatChat(s, room, 6, idx, obj("index", idx, "userId", apply.get("userId"), "status", 0), "");
            out.getAsJsonArray("easeModMsgVoList").get(0).getAsJsonObject().getAsJsonObject("ext").addProperty("apply_res", "refused");
            return out;
        });
        api.on("DELETE", "api/voice/room/seats", c -> {
            JsonObject room = current(s, c);
            long who = c.id("leaveUserId", c.me());
            if (who != c.me()) {
                manage(room, c.user);
            }
            JsonObject out = obj("easeModMsgVoList", new JsonArray());
            for (JsonElement seat : seats(room)) {
                JsonObject o = seat.getAsJsonObject();
                if (o.get("userId").getAsLong() == who) {
                    // The message names who left, so the view is taken before the seat is freed.
                    JsonObject left = seatChat(s, room, 2, o.get("index").getAsInt(), o, "left seat " + (o.get("index").getAsInt() + 1));
                    out.getAsJsonArray("easeModMsgVoList").addAll(left.getAsJsonArray("easeModMsgVoList"));
                    o.addProperty("userId", 0);
                    o.addProperty("status", 0);
                }
            }
            return out;
        });
        // The room's seat settings: free (anyone may sit without applying), cp, mute (all seats muted).
        api.on("PUT", "api/voice/room/mike", c -> {
            JsonObject room = current(s, c);
            manage(room, c.me());
            String what = c.p("settingType", "");
            boolean on = "true".equals(c.p("setting"));
            if ("free".equals(what)) {
                room.addProperty("freeSeats", on);
            } else if ("cp".equals(what)) {
                room.addProperty("cp", on);
            } else if ("mute".equals(what)) {
                room.addProperty("banMike", on);
            } else {
                throw new Api.Fail(10001, "no such seat setting: " + what);
            }
            return null;
        });
        api.on("POST", "api/voice/room/messages", c -> {
            JsonObject u = c.meRecord();
            JsonObject room = current(s, c);
            if (flag(room, "banChat") || list(room, "chatBanned").contains(new JsonPrimitive(c.me()))) {
                throw new Api.Fail(10008, "chat is off");
            }
            // A line spoken as a soup question or answer (speakType 1 or 2) is a soup message (27).
            long speakType = c.id("speakType", 0);
            JsonObject ext = obj("type", speakType > 0 ? 27 : 0, "nick", u.get("userNick"), "avatar", u.get("userAvatar"),
                    "userId", u.get("userId"));
            if (speakType > 0) {
                ext.addProperty("speak_type", speakType);
            }
            score(room, "activity", c.me(), 1);
            JsonObject guessed = VoiceGames.guess(room, u, c.p("msg", ""));
            return guessed != null ? guessed : chat(c.p("msg", c.p("content", "")), ext);
        });
        // The ranks of the room the caller is in: its activity (a point a chat line) and its draw
        // and guess points, most first. The period asked for (rankTime) is not told apart: the
        // stand-in keeps a room's points from its start.
        api.on("GET", "api/voice/room/rank", c -> rank(s, current(s, c), "activity"));
        api.on("GET", "api/voice/room/drawSomethingRank", c -> rank(s, current(s, c), "drawPoints"));
        VoiceGames.register(api);
    }

    /** Adds n to the user's points in one of the room's tallies (activity, drawPoints: user id to points). */
    static void score(JsonObject room, String tally, long user, long n) {
        if (!room.has(tally)) {
            room.add(tally, new JsonObject());
        }
        JsonObject points = room.getAsJsonObject(tally);
        String key = String.valueOf(user);
        points.addProperty(key, (points.has(key) ? points.get(key).getAsLong() : 0) + n);
    }

    /** The users of one of the room's tallies with their points (activeNum), most first. */
    private static JsonObject rank(Store s, JsonObject room, String tally) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        if (room.has(tally)) {
            for (java.util.Map.Entry<String, JsonElement> e : room.getAsJsonObject(tally).entrySet()) {
                JsonObject u = s.find("users", "userId", e.getKey());
                if (u != null) {
                    JsonObject v = Accounts.card(u);
                    v.add("activeNum", e.getValue());
                    rows.add(v);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("activeNum").getAsLong(), a.get("activeNum").getAsLong()));
        return obj("rankImg", "{base}/img/rank.png", "rankList", array(rows));
    }

    /** Seats the user (leaving any seat he had) and keeps him in the room. */
    private static void sit(Store s, JsonObject room, JsonObject seat, long user) {
        leave(s, room, user);
        list(room, "online").add(user);
        JsonObject u = s.find("users", "userId", user);
        if (u != null) {
            u.addProperty("voiceRoomId", room.get("roomId").getAsLong());
        }
        seat.addProperty("userId", user);
        seat.addProperty("status", 1);
    }

    static boolean flag(JsonObject o, String field) {
        return o.has(field) && o.get(field).getAsBoolean();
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
