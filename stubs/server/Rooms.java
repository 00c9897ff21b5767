// Stand-in of the game server's room websocket rules: login, role choice, ready and phases, chat, groups, likes and leaving, as typed room messages from stored room state.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import game.room.net.proto.message.GroupSelectReq;
import game.room.net.proto.message.MessageUtils;
import game.room.net.proto.message.NoticeRequestSubscriber;
import game.room.net.proto.message.ReadyReq;
import game.room.net.proto.message.RoleSelectReq;
import game.room.net.proto.message.SendMsgReq;
import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.ExitRoomNtf;
import gen.proto.room.message.model.GroupSelectNtf;
import gen.proto.room.message.model.JoinRoomNtf;
import gen.proto.room.message.model.MemberInfo;
import gen.proto.room.message.model.RandomRoleCountDownNtf;
import gen.proto.room.message.model.ReadyStatusNtf;
import gen.proto.room.message.model.RoleLikeNtf;
import gen.proto.room.message.model.RoleLikeRep;
import gen.proto.room.message.model.RoleSelectNtf;
import gen.proto.room.message.model.UserOnlineNtf;
import proto.game.room.server.message.ExitRoomRep;
import proto.game.room.server.message.LoginRep;
import proto.game.room.server.message.LoginReq;
import proto.game.room.server.message.ResultCode;
import proto.game.room.server.message.RoleSelectRep;
import proto.game.room.server.message.RoomStageNtf;
import proto.game.room.server.message.UserReadyRep;

import static server.Api.now;
import static server.Api.obj;

/**
 * A room's seats are its record's "member" list (see {@link Games}). A seated user with no open
 * connection in the room is played by the server: he counts as ready and as done with each phase.
 * The game starts when every seat of the script is taken and every member is ready (members
 * without a role get the free ones); a phase ends when every member has sent ready for it, and
 * the room then moves to the script's next phase, as {@link Games#advance} keeps it. A room with
 * random roles first asks which kinds of role its players wish for (3025) and gives the roles
 * once every member has raised a hand or its 30 s are over, on the store's clock.
 */
final class Rooms {

    /** The info of a granted request: the app's Packet reads an empty body as no data at all. */
    static final String OK = "ok";

    static final int ROLE_SELECT_NTF = 3000;
    static final int JOIN_NTF = 3002;
    static final int EXIT_NTF = 3003;
    static final int READY_NTF = 3004;
    static final int STAGE_NTF = 3005;
    static final int CHAT_NTF = 3009;
    static final int GROUP_NTF = 3017;
    static final int WISH_NTF = 3025;
    static final int CLUE_NTF = 3026;
    static final int LIKE_NTF = 3032;
    static final int CANCEL_READY_NTF = 3033;
    static final int ONLINE_NTF = 4001;
    static final int GIFT_NTF = 4003;

    /** The time players of a random-role room have to raise hands: the 30 s the app's dialog counts. */
    static final long WISH_MILLIS = 30_000;

    /** The rooms' timers, on a daemon thread. */
    private static final ScheduledExecutorService TIMERS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "room timers");
        t.setDaemon(true);
        return t;
    });

    private Rooms() {
    }

    interface Body {
        byte[] handle(Sockets.Conn from, byte[] data) throws InvalidProtocolBufferException;
    }

    private static void on(Sockets ws, int op, Body body) {
        ws.on(op, (from, p) -> {
            try {
                return body.handle(from, p.data);
            } catch (InvalidProtocolBufferException e) {
                return new byte[0];
            }
        });
    }

    static void register(Api api) {
        Store s = api.store;
        Sockets ws = api.sockets;

        on(ws, Sockets.LOGIN, (from, data) -> {
            LoginReq req = LoginReq.parseFrom(data);
            if (!tokenOf(s, req.getUserId(), req.getToken())) {
                return LoginRep.newBuilder().setResult(ResultCode.FAIL).setInfo("token invalid").build().toByteArray();
            }
            from.userId = req.getUserId();
            from.roomId = req.getRoomId();
            if (from.roomId == 0) {
                // A screen that logs in before it has read its room: the room the user sits in.
                s.all("rooms", r -> Games.member(r, from.userId) != null && r.get("roomStatus").getAsInt() < 3).stream()
                        .findFirst().ifPresent(r -> from.roomId = r.get("roomId").getAsLong());
            }
            JsonObject room = s.find("rooms", "roomId", from.roomId);
            if (room != null && Games.member(room, from.userId) != null) {
                ws.toRoom(from.roomId, from, ONLINE_NTF, UserOnlineNtf.newBuilder().setUserId(from.userId).build().toByteArray());
            }
            return LoginRep.newBuilder().setResult(ResultCode.OK).setInfo(OK).build().toByteArray();
        });

        on(ws, 1001, (from, data) -> {
            JsonObject room = Games.room(s, from.roomId);
            return game.proto.room.play.message.RoomInfoRep.newBuilder().setRoomInfo(Games.roomInfo(s, room).toString())
                    .build().toByteArray();
        });

        on(ws, 1002, (from, data) -> {
            RoleSelectReq req = RoleSelectReq.parseFrom(data);
            if (req.getRoomId() != 0) {
                from.roomId = req.getRoomId();
            }
            JsonObject room = Games.room(s, from.roomId);
            JsonObject me = Games.member(room, from.userId);
            for (JsonElement e : Games.members(room)) {
                JsonObject m = e.getAsJsonObject();
                if (m != me && req.getRoleId() != 0 && Store.text(m.get("roleId")).equals(String.valueOf(req.getRoleId()))) {
                    return RoleSelectRep.newBuilder().setResult(ResultCode.FAIL).setInfo("role already taken").build().toByteArray();
                }
            }
            if (me == null || Games.role(s, room, obj("roleId", req.getRoleId())).size() == 0) {
                return RoleSelectRep.newBuilder().setResult(ResultCode.FAIL).setInfo("no such role").build().toByteArray();
            }
            long last = me.has("roleId") ? me.get("roleId").getAsLong() : 0;
            me.addProperty("roleId", req.getRoleId());
            ws.toRoom(from.roomId, null, ROLE_SELECT_NTF, RoleSelectNtf.newBuilder().setUserId(from.userId).setRoleId(req.getRoleId())
                    .setLastRoleId(last).setName(Store.text(Games.role(s, room, me).get("roleName"))).build().toByteArray());
            return RoleSelectRep.newBuilder().setResult(ResultCode.OK).setInfo(OK).build().toByteArray();
        });

        on(ws, 1003, (from, data) -> {
            MessageUtils req = MessageUtils.parseFrom(data);
            JsonObject room = s.find("rooms", "roomId", req.getRoomId() != 0 ? req.getRoomId() : from.roomId);
            JsonObject me = room == null ? null : Games.member(room, from.userId);
            if (me == null) {
                return ExitRoomRep.newBuilder().setResult(ResultCode.FAIL).setInfo("room non-existent").build().toByteArray();
            }
            Games.members(room).remove(me);
            if (me.has("owner") && me.get("owner").getAsBoolean() && Games.members(room).size() > 0) {
                JsonObject next = Games.members(room).get(0).getAsJsonObject();
                next.addProperty("owner", true);
                room.add("roomMasterId", new JsonPrimitive(Long.parseLong(Store.text(next.get("userId")))));
            }
            if (Games.members(room).size() == 0) {
                room.addProperty("roomStatus", 3);
            }
            ws.toRoom(room.get("roomId").getAsLong(), from, EXIT_NTF, ExitRoomNtf.newBuilder().setUserId(from.userId)
                    .setRoomMasterId(Api.num(Store.text(room.get("roomMasterId")), 0)).build().toByteArray());
            from.roomId = 0;
            return ExitRoomRep.newBuilder().setResult(ResultCode.OK).setInfo(OK).build().toByteArray();
        });

        on(ws, 1004, (from, data) -> {
            ReadyReq req = ReadyReq.parseFrom(data);
            if (req.getRoomId() != 0) {
                from.roomId = req.getRoomId();
            }
            return ready(s, ws, from, req);
        });

        on(ws, 1024, (from, data) -> {
            JsonObject room = Games.room(s, from.roomId);
            JsonObject me = Games.member(room, from.userId);
            if (me != null && Games.flow(s, room) == null) {
                me.addProperty("ready", false);
                ws.toRoom(from.roomId, null, CANCEL_READY_NTF, ReadyStatusNtf.newBuilder().setUserId(from.userId).build().toByteArray());
            }
            return UserReadyRep.newBuilder().setResult(ResultCode.OK).setInfo(OK).setStatus(-1).build().toByteArray();
        });

        on(ws, 1007, (from, data) -> {
            SendMsgReq req = SendMsgReq.parseFrom(data);
            // the app's chat rows: type 0 a line of text, 1 a clue put on the table
            int type = req.getClueIdCount() > 0 ? 1 : 0;
            JsonObject msg = obj("roomId", from.roomId, "userId", String.valueOf(from.userId), "targetUserId", req.getTarget(),
                    "message", req.getMsg(), "timestamp", System.currentTimeMillis(), "createdAt", now(), "type", type);
            com.google.gson.JsonArray clues = new com.google.gson.JsonArray();
            req.getClueIdList().forEach(clues::add);
            msg.add("clueId", clues);
            s.insert("roomChat", "id", msg);
            byte[] ntf = ChatMsgNtf.newBuilder().setUserId(from.userId).setTargetUserId(req.getTarget()).setMessage(req.getMsg())
                    .addAllClueId(req.getClueIdList()).setMessageType(type).build().toByteArray();
            if (req.getTarget() != 0) {
                ws.toUser(req.getTarget(), CHAT_NTF, ntf);
            } else {
                ws.toRoom(from.roomId, from, CHAT_NTF, ntf);
            }
            return game.proto.room.play.message.SendMsgRep.newBuilder().setInfo(OK).build().toByteArray();
        });

        on(ws, 1012, (from, data) -> proto.game.room.server.message.OwnerOnlineRep.newBuilder().setInfo(OK).build().toByteArray());

        on(ws, 1014, (from, data) -> {
            GroupSelectReq req = GroupSelectReq.parseFrom(data);
            JsonObject room = Games.room(s, from.roomId);
            JsonObject me = Games.member(room, from.userId);
            if (me != null) {
                me.addProperty("groupId", req.getSelectRole());
            }
            JsonObject u = s.find("users", "userId", from.userId);
            ws.toRoom(from.roomId, null, GROUP_NTF, GroupSelectNtf.newBuilder().setGroupId(req.getSelectRole()).setUserId(from.userId)
                    .setName(u == null ? "" : Store.text(u.get("userNick"))).build().toByteArray());
            return game.proto.room.play.message.GroupSelectRep.newBuilder().setInfo(OK).build().toByteArray();
        });

        on(ws, 1023, (from, data) -> {
            NoticeRequestSubscriber req = NoticeRequestSubscriber.parseFrom(data);
            JsonObject room = Games.room(s, from.roomId);
            JsonObject liked = Games.member(room, req.getLikeUserId());
            String roleName = liked == null ? "" : Store.text(Games.role(s, room, liked).get("roleName"));
            ws.toRoom(from.roomId, from, LIKE_NTF, RoleLikeNtf.newBuilder().setLikedUserId(req.getLikeUserId()).setRoleName(roleName)
                    .build().toByteArray());
            return RoleLikeRep.newBuilder().setLikedUserId(req.getLikeUserId()).build().toByteArray();
        });
    }

    /** Tells the others in a room that a user took a seat. */
    static void joined(Store s, Sockets ws, JsonObject room, long userId) {
        JsonObject u = s.find("users", "userId", userId);
        MemberInfo.Builder m = MemberInfo.newBuilder().setUserId(userId);
        if (u != null) {
            m.setNick(Store.text(u.get("userNick"))).setAvatar(Store.text(s.expand(u.get("userAvatar"))))
                    .setAvatarFrame(Store.text(s.expand(u.get("userAvatarFrame"))));
        }
        m.setIsPlayed(Games.played(s, userId, room.get("scriptId").getAsLong()));
        long roomId = room.get("roomId").getAsLong();
        for (Sockets.Conn c : ws.inRoom(roomId)) {
            if (c.userId != userId) {
                c.send(new Sockets.Packet(JOIN_NTF, 0, JoinRoomNtf.newBuilder().setMember(m).build().toByteArray()));
            }
        }
    }

    /** Tells a user that clues came to him (a hand-over, a search). */
    static void clues(Sockets ws, long userId, int count) {
        ws.toUser(userId, CLUE_NTF, gen.proto.room.message.model.ClueNtf.newBuilder().setUserId(userId).setClueCount(count)
                .build().toByteArray());
    }

    /**
     * Ready in the wait room (no phase yet) marks the seat ready; in a phase it reports the phase
     * done. The answer carries the phase the room is in afterwards (-1: the game has not started).
     */
    private static byte[] ready(Store s, Sockets ws, Sockets.Conn from, ReadyReq req) {
        JsonObject room = s.find("rooms", "roomId", from.roomId);
        JsonObject me = room == null ? null : Games.member(room, from.userId);
        if (me == null) {
            return UserReadyRep.newBuilder().setResult(ResultCode.FAIL).setInfo("room non-existent").build().toByteArray();
        }
        JsonObject flow = Games.flow(s, room);
        long roomId = from.roomId;
        if (flow == null && (!room.has("flowIndex") || room.get("flowIndex").getAsInt() < 0)) {
            me.addProperty("ready", true);
            ws.toRoom(roomId, null, READY_NTF, ReadyStatusNtf.newBuilder().setUserId(from.userId).build().toByteArray());
            if (canStart(s, ws, room)) {
                if (Store.text(room.get("randomRole")).equals("true")) {
                    askWishes(s, ws, room);
                } else {
                    giveFreeRoles(s, ws, room);
                    next(s, ws, room, from);
                }
            }
        } else if (flow != null && req.getNewReady() == flow.get("flowId").getAsLong()) {
            if (!room.has("reported")) {
                room.add("reported", new com.google.gson.JsonArray());
            }
            if (!room.getAsJsonArray("reported").contains(new JsonPrimitive(from.userId))) {
                room.getAsJsonArray("reported").add(from.userId);
            }
            me.addProperty("ready", true);
            room.addProperty("speaker", speaker(s, ws, room));
            ws.toRoom(roomId, null, READY_NTF, ReadyStatusNtf.newBuilder().setUserId(from.userId).setFlowId(req.getNewReady())
                    .setNextRole(Api.num(Store.text(me.get("roleId")), 0)).build().toByteArray());
            if (allDone(ws, room)) {
                next(s, ws, room, from);
            }
        }
        JsonObject now = Games.flow(s, room);
        return UserReadyRep.newBuilder().setResult(ResultCode.OK).setInfo(OK).setStageId(now == null ? 0 : now.get("flowId").getAsLong())
                .setStatus(now == null ? -1 : now.get("flowType").getAsInt()).build().toByteArray();
    }

    /**
     * Moves the room to its next phase: the players at the table start it not done, the seats the
     * server plays are done at once. The others are told the phase; the one who moved it learns it
     * from his answer.
     */
    private static void next(Store s, Sockets ws, JsonObject room, Sockets.Conn except) {
        Games.advance(s, room);
        Set<Long> online = online(ws, room);
        for (JsonElement e : Games.members(room)) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("ready", !online.contains(Long.parseLong(Store.text(m.get("userId")))));
        }
        room.addProperty("speaker", speaker(s, ws, room));
        JsonObject f = Games.flow(s, room);
        if (f != null) {
            ws.toRoom(room.get("roomId").getAsLong(), except, STAGE_NTF, RoomStageNtf.newBuilder().setStageId(f.get("flowId").getAsLong())
                    .setStatus(f.get("flowType").getAsInt()).build().toByteArray());
        }
    }

    /** Who speaks now in a role introduction: the first player, in the script's role order, not done yet. */
    private static String speaker(Store s, Sockets ws, JsonObject room) {
        JsonObject f = Games.flow(s, room);
        if (f == null || f.get("flowType").getAsInt() != 1) {
            return "";
        }
        Set<Long> online = online(ws, room);
        JsonObject sc = Games.script(s, room.get("scriptId").getAsLong());
        for (JsonElement r : sc.getAsJsonArray("scriptRoles")) {
            for (JsonElement e : Games.members(room)) {
                JsonObject m = e.getAsJsonObject();
                long uid = Long.parseLong(Store.text(m.get("userId")));
                if (Store.text(m.get("roleId")).equals(Store.text(r.getAsJsonObject().get("roleId"))) && online.contains(uid)
                        && !(room.has("reported") && room.getAsJsonArray("reported").contains(new JsonPrimitive(uid)))) {
                    return String.valueOf(uid);
                }
            }
        }
        return "";
    }

    private static boolean canStart(Store s, Sockets ws, JsonObject room) {
        JsonObject sc = Games.script(s, room.get("scriptId").getAsLong());
        int seats = sc.has("roleNum") ? sc.get("roleNum").getAsInt() : 0;
        if (Games.members(room).size() < seats) {
            return false;
        }
        Set<Long> online = online(ws, room);
        for (JsonElement e : Games.members(room)) {
            JsonObject m = e.getAsJsonObject();
            if (online.contains(Long.parseLong(Store.text(m.get("userId")))) && !(m.has("ready") && m.get("ready").getAsBoolean())) {
                return false;
            }
        }
        return true;
    }

    private static boolean allDone(Sockets ws, JsonObject room) {
        Set<Long> online = online(ws, room);
        for (JsonElement r : room.getAsJsonArray("reported")) {
            online.remove(r.getAsLong());
        }
        return online.isEmpty();
    }

    private static Set<Long> online(Sockets ws, JsonObject room) {
        Set<Long> out = new HashSet<>();
        for (Sockets.Conn c : ws.inRoom(room.get("roomId").getAsLong())) {
            if (Games.member(room, c.userId) != null) {
                out.add(c.userId);
            }
        }
        return out;
    }

    /** Members still without a role get the script's free roles, in order, and the room is told. */
    private static void giveFreeRoles(Store s, Sockets ws, JsonObject room) {
        for (JsonElement e : Games.members(room)) {
            giveFreeRole(s, ws, room, e.getAsJsonObject(), -1);
        }
    }

    /** A member still without a role gets the script's first free role of this kind (-1: of any), and the room is told. */
    private static void giveFreeRole(Store s, Sockets ws, JsonObject room, JsonObject m, int kind) {
        if (!Store.text(m.get("roleId")).equals("0") && !Store.text(m.get("roleId")).isEmpty()) {
            return;
        }
        JsonObject sc = Games.script(s, room.get("scriptId").getAsLong());
        Set<String> taken = new HashSet<>();
        for (JsonElement e : Games.members(room)) {
            taken.add(Store.text(e.getAsJsonObject().get("roleId")));
        }
        for (JsonElement r : sc.has("scriptRoles") ? sc.getAsJsonArray("scriptRoles") : new com.google.gson.JsonArray()) {
            String id = Store.text(r.getAsJsonObject().get("roleId"));
            if ((kind < 0 || Store.text(r.getAsJsonObject().get("roleType")).equals(String.valueOf(kind))) && !taken.contains(id)) {
                m.addProperty("roleId", Long.parseLong(id));
                ws.toRoom(room.get("roomId").getAsLong(), null, ROLE_SELECT_NTF, RoleSelectNtf.newBuilder()
                        .setUserId(Long.parseLong(Store.text(m.get("userId")))).setRoleId(Long.parseLong(id))
                        .setName(Store.text(r.getAsJsonObject().get("roleName"))).build().toByteArray());
                return;
            }
        }
    }

    /**
     * A random-role room ready to start tells its players the kinds of role its script holds
     * (0 murderer, 1 detective, 2 good man) and keeps their raised hands until every member has
     * raised one or the wait is over.
     */
    private static void askWishes(Store s, Sockets ws, JsonObject room) {
        if (room.has("wishesUntil")) {
            return;
        }
        JsonObject sc = Games.script(s, room.get("scriptId").getAsLong());
        Set<Integer> kinds = new TreeSet<>();
        for (JsonElement r : sc.has("scriptRoles") ? sc.getAsJsonArray("scriptRoles") : new com.google.gson.JsonArray()) {
            if (r.getAsJsonObject().has("roleType")) {
                kinds.add(r.getAsJsonObject().get("roleType").getAsInt());
            }
        }
        room.addProperty("wishesUntil", s.clock.getAsLong() + WISH_MILLIS);
        room.add("hands", new com.google.gson.JsonArray());
        ws.toRoom(room.get("roomId").getAsLong(), null, WISH_NTF, RandomRoleCountDownNtf.newBuilder().addAllRoleIds(kinds).build()
                .toByteArray());
        awaitWishes(s, ws, room);
    }

    /**
     * Looks every 100 ms whether the room's wait is over on the store's clock, and then gives the
     * roles; it stops once they are given or the room has closed.
     */
    private static void awaitWishes(Store s, Sockets ws, JsonObject room) {
        TIMERS.schedule(() -> {
            synchronized (s) {
                if (!room.has("wishesUntil") || room.get("roomStatus").getAsInt() >= 3) {
                    return;
                }
                if (s.clock.getAsLong() >= room.get("wishesUntil").getAsLong()) {
                    giveWishedRoles(s, ws, room);
                } else {
                    awaitWishes(s, ws, room);
                }
            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    /** A player raises a hand for a kind of role while the room waits (a hand once raised stays raised). */
    static void raiseHand(Store s, Sockets ws, JsonObject room, long userId, int kind) {
        if (!room.has("wishesUntil")) {
            return;
        }
        JsonObject hand = obj("userId", userId, "roleType", kind);
        if (!room.getAsJsonArray("hands").contains(hand)) {
            room.getAsJsonArray("hands").add(hand);
        }
        Set<String> raised = new HashSet<>();
        for (JsonElement h : room.getAsJsonArray("hands")) {
            raised.add(Store.text(h.getAsJsonObject().get("userId")));
        }
        for (JsonElement e : Games.members(room)) {
            if (!raised.contains(Store.text(e.getAsJsonObject().get("userId")))) {
                return;
            }
        }
        giveWishedRoles(s, ws, room);
    }

    /**
     * The wait is over: the hands, in the order they went up, get a free role of their kind, the
     * others the roles left, and the game starts.
     */
    private static void giveWishedRoles(Store s, Sockets ws, JsonObject room) {
        room.remove("wishesUntil");
        for (JsonElement h : room.getAsJsonArray("hands")) {
            JsonObject m = Games.member(room, h.getAsJsonObject().get("userId").getAsLong());
            if (m != null) {
                giveFreeRole(s, ws, room, m, h.getAsJsonObject().get("roleType").getAsInt());
            }
        }
        giveFreeRoles(s, ws, room);
        next(s, ws, room, null);
    }

    /** The app sends the MD5 of its access token; it must be a token issued to that user. */
    private static boolean tokenOf(Store s, long userId, String digest) {
        for (java.util.Map.Entry<String, JsonElement> e : s.object("tokens").entrySet()) {
            if (e.getValue().getAsLong() == userId && md5(e.getKey()).equals(digest)) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
