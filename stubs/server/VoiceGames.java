// Stand-in of the game server's voice-room games and music: pia readings, soup stories, draw and guess, the accompaniment library.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.stream.Collectors;

import static server.Api.obj;

/**
 * The seed's "piaScripts" (with roles and contents), "soupStories", "drawWords" and "music" are
 * the shelves. A room keeps its game in "pia" (scriptId, contentId, piaId, roleId, roleName,
 * first), "soup" (spId, splId, speakType, speakUid; its "soupClues") and "draw" (the stage:
 * drawId, stage 0 wait / 1 choose a word / 2 draw, idx of the drawer, -2 the host, stageTime,
 * wordVO, correctNum, trace; the right guesses in "drawScores", seat index to totalScore and
 * currentScore), its pia recording under way in "piaRecord" (kept in "piaRecords" once stopped),
 * and its music in "musicId". Actions answer with the room messages the app
 * relays: 17 draw stage, 19 draw settled, 20 right guess, 23 pia flow, 25 soup chosen, 26 soup
 * flow, 27 soup answer, 28 praise.
 */
final class VoiceGames {

    private VoiceGames() {
    }

    /** The room, once the user is found to be its host or an admin. */
    private static JsonObject host(JsonObject room, long user) {
        Voice.manage(room, user);
        return room;
    }

    /** One room message: msg and its ext fields. */
    private static JsonObject say(String msg, Object... ext) {
        return Voice.chat(msg, obj(ext));
    }

    private static JsonObject find(Store s, String table, String key, Object id) {
        JsonObject o = s.find(table, key, id);
        if (o == null) {
            throw new Api.Fail(10001, "not found: " + table + " " + id);
        }
        return o;
    }

    private static String nick(Store s, JsonElement userId) {
        JsonObject u = s.find("users", "userId", Store.text(userId));
        return u == null ? "" : Store.text(u.get("userNick"));
    }

    static void register(Api api) {
        Store s = api.store;

        // ---- pia: read a script aloud, one line after another ----
        api.on("GET", "api/voice/room/games/pia/script", c -> Api.page(s.all("piaScripts", null).stream().map(p -> obj(
                "scriptId", p.get("scriptId"), "scriptName", p.get("scriptName"), "userId", Store.text(p.get("userId")),
                "nick", nick(s, p.get("userId")), "roleNum", p.getAsJsonArray("roles").size(), "scriptIntro", p.get("scriptIntro")))
                .collect(Collectors.toList()), c));
        api.on("GET", "api/voice/room/games/pia/script/detail/{scriptId}", c -> {
            JsonObject p = find(s, "piaScripts", "scriptId", c.id("scriptId")).deepCopy();
            p.addProperty("roleNum", p.getAsJsonArray("roles").size());
            return p;
        });
        api.on("GET", "api/voice/room/games/pia/flow", c -> {
            JsonObject room = Voice.current(s, c);
            return room.has("pia") ? room.get("pia") : null;
        });
        api.on("POST", "api/voice/room/games/pia/script/choose", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            JsonObject p = find(s, "piaScripts", "scriptId", c.id("scriptId"));
            return piaFlow(room, p, null, false, "");
        });
        api.on("POST", "api/voice/room/games/pia/start", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            JsonObject p = find(s, "piaScripts", "scriptId", c.id("scriptId"));
            JsonArray lines = p.getAsJsonArray("contents");
            room.addProperty("piaId", s.next("piaId"));
            return piaFlow(room, p, lines.size() == 0 ? null : lines.get(0).getAsJsonObject(), true,
                    Store.text(p.get("scriptName")) + " begins");
        });
        // The reader finishes his line: the next line is read, after the last the reading ends.
        api.on("POST", "api/voice/room/games/pia/complete", c -> {
            JsonObject room = Voice.current(s, c);
            JsonObject flow = room.has("pia") ? room.getAsJsonObject("pia") : null;
            if (flow == null || flow.get("piaId").getAsLong() != c.id("piaId")
                    || flow.get("contentId").getAsLong() != c.id("contentId")) {
                throw new Api.Fail(200001, "this line is not being read");
            }
            JsonObject p = find(s, "piaScripts", "scriptId", flow.get("scriptId").getAsLong());
            JsonArray lines = p.getAsJsonArray("contents");
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).getAsJsonObject().get("contentId").getAsLong() == c.id("contentId")) {
                    return i + 1 < lines.size() ? piaFlow(room, p, lines.get(i + 1).getAsJsonObject(), false, "")
                            : piaFlow(room, p, null, false, Store.text(p.get("scriptName")) + " is over");
                }
            }
            throw new Api.Fail(200001, "no such line");
        });
        api.on("POST", "api/voice/room/games/pia/gameOver", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            if (!room.has("pia")) {
                throw new Api.Fail(10001, "no reading in this room");
            }
            JsonObject p = find(s, "piaScripts", "scriptId", room.getAsJsonObject("pia").get("scriptId").getAsLong());
            return piaFlow(room, p, null, false, Store.text(p.get("scriptName")) + " is over");
        });

        // ---- pia performances: the host records a reading; the record (room, script, readers,
        // start, stop, the lines read meanwhile) is kept, listed for those who took part, played
        // back as a record with its audio file's name (no sound is kept here) ----
        api.on("POST", "api/voice/room/record/start", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            if (!room.has("pia") || room.has("piaRecord")) {
                throw new Api.Fail(10001, room.has("piaRecord") ? "already recording" : "no reading in this room");
            }
            JsonObject p = find(s, "piaScripts", "scriptId", room.getAsJsonObject("pia").get("scriptId").getAsLong());
            JsonArray readers = new JsonArray();
            for (JsonElement seat : Voice.seats(room)) {
                if (seat.getAsJsonObject().get("userId").getAsLong() != 0) {
                    readers.add(seat.getAsJsonObject().get("userId"));
                }
            }
            JsonObject record = obj("roomId", room.get("roomId"), "userId", c.me(), "scriptId", p.get("scriptId"),
                    "scriptName", p.get("scriptName"), "readers", readers, "background", Store.text(room.get("roomBackground")),
                    "startTimestamp", System.currentTimeMillis(), "lines", new JsonArray());
            room.add("piaRecord", record);
            room.remove("piaStopped");
            JsonObject flow = room.getAsJsonObject("pia");
            if (flow.get("contentId").getAsLong() > 0) {
                recordLine(room, p, flow.get("contentId").getAsLong());
            }
            return null;
        });
        api.on("POST", "api/voice/room/record/stop", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            if (!room.has("piaRecord")) {
                throw new Api.Fail(10001, "not recording");
            }
            JsonObject record = room.remove("piaRecord").getAsJsonObject();
            long stop = System.currentTimeMillis();
            record.addProperty("stopTimestamp", stop);
            record.addProperty("duration", (stop - record.get("startTimestamp").getAsLong() + 999) / 1000);
            record = s.insert("piaRecords", "id", record);
            record.addProperty("audioUrl", "{base}/files/pia-record-" + record.get("id").getAsLong() + ".aac");
            room.add("piaStopped", record.get("id"));
            return null;
        });
        // Drops the take still running, else the one this room just stopped (the user discards it instead of saving).
        api.on("POST", "api/voice/room/record/abort", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            if (room.remove("piaRecord") == null && room.has("piaStopped")) {
                s.remove("piaRecords", "id", room.remove("piaStopped").getAsLong());
            }
            return null;
        });
        api.on("GET", "api/voice/room/record/status", c -> obj("recording", Voice.current(s, c).has("piaRecord")));
        api.on("GET", "api/voice/room/record/list", c -> {
            long me = c.me();
            String kw = c.p("keyWords", "");
            List<JsonObject> rows = s.all("piaRecords", r -> (r.get("userId").getAsLong() == me
                    || r.getAsJsonArray("readers").contains(new JsonPrimitive(me))) && Store.text(r.get("scriptName")).contains(kw))
                    .stream().map(r -> obj("id", r.get("id"), "scriptId", r.get("scriptId"), "scriptName", r.get("scriptName"),
                            "background", r.get("background"), "startTimestamp", r.get("startTimestamp"), "duration", r.get("duration"),
                            "audioUrl", r.get("audioUrl")))
                    .collect(Collectors.toList());
            java.util.Collections.reverse(rows);
            return Api.page(rows, c).get("list");
        });
        api.on("GET", "api/voice/room/record/play", c -> {
            JsonObject r = find(s, "piaRecords", "id", c.id("id"));
            return obj("scriptName", r.get("scriptName"), "scriptId", r.get("scriptId"), "audioUrl", r.get("audioUrl"),
                    "realBackground", r.get("background"), "startTimestamp", r.get("startTimestamp"), "duration", r.get("duration"),
                    "data", new JsonArray(), "contents", r.get("lines"));
        });
        api.on("DELETE", "api/voice/room/record/{id}", c -> {
            JsonObject r = find(s, "piaRecords", "id", c.id("id"));
            if (r.get("userId").getAsLong() != c.me()) {
                throw new Api.Fail(10003, "not the recorder");
            }
            s.remove("piaRecords", "id", c.id("id"));
            return null;
        });

        // ---- soup: the host tells a story's riddle, the seats ask until one tells the truth ----
        api.on("GET", "api/voice/room/games/sp/storyList", c -> Api.page(s.all("soupStories", null).stream().map(p -> {
            JsonObject v = p.deepCopy();
            v.remove("storyAnswer");
            v.addProperty("userId", Store.text(p.get("userId")));
            v.addProperty("nick", nick(s, p.get("userId")));
            return v;
        }).collect(Collectors.toList()), c));
        api.on("GET", "api/voice/room/games/sp/story/detail", c -> {
            JsonObject v = find(s, "soupStories", "spId", c.id("spId")).deepCopy();
            v.addProperty("userId", Store.text(v.get("userId")));
            v.addProperty("nick", nick(s, v.get("userId")));
            // The truth goes only to the host of the room the caller is in.
            JsonObject me = c.meRecord();
            JsonObject room = me.has("voiceRoomId") ? s.find("voiceRooms", "roomId", me.get("voiceRoomId").getAsLong()) : null;
            if (room == null || !Store.text(room.get("hostUserId")).equals(String.valueOf(c.me()))) {
                v.remove("storyAnswer");
            }
            return v;
        });
        api.on("GET", "api/voice/room/games/sp/flow", c -> {
            JsonObject room = Voice.current(s, c);
            return room.has("soup") ? room.get("soup") : null;
        });
        api.on("POST", "api/voice/room/games/sp/choose", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            JsonObject story = find(s, "soupStories", "spId", c.id("spId"));
            JsonObject flow = soup(room, story.get("spId").getAsLong(), 0);
            return say("", "type", 25, "spId", flow.get("spId"), "spVO", flow);
        });
        api.on("POST", "api/voice/room/games/sp/start", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            long spId = c.id("spId", room.has("soup") ? room.getAsJsonObject("soup").get("spId").getAsLong() : 0);
            JsonObject story = find(s, "soupStories", "spId", spId);
            room.add("soupClues", new JsonArray());
            JsonObject flow = soup(room, spId, s.next("soupRound"));
            return say(Store.text(story.get("storyName")) + " is served", "type", 26, "start", true, "spVO", flow);
        });
        api.on("POST", "api/voice/room/games/sp/speak", c -> {
            JsonObject room = Voice.current(s, c);
            JsonObject flow = round(room, c.id("splId"));
            if (flow.get("speakUid").getAsLong() > 0 && flow.get("speakUid").getAsLong() != c.me()) {
                throw new Api.Fail(10007, "someone else is speaking");
            }
            flow.addProperty("speakUid", c.me());
            flow.addProperty("speakType", c.id("speakType", 1));
            return say("", "type", 26, "spVO", flow);
        });
        api.on("POST", "api/voice/room/games/sp/speak/close", c -> {
            JsonObject flow = round(Voice.current(s, c), c.id("splId"));
            flow.addProperty("speakUid", 0);
            flow.addProperty("speakType", 0);
            return say("", "type", 26, "spVO", flow);
        });
        // The host answers a question (res 11-14) or a reveal (21-23); a true answer is a clue, the
        // truth (23, or truth: the host ends the round) tells everyone the story's answer.
        api.on("POST", "api/voice/room/games/sp/clue/confirm", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            JsonObject flow = round(room, c.id("splId"));
            JsonObject story = find(s, "soupStories", "spId", flow.get("spId").getAsLong());
            JsonObject speaker = s.find("users", "userId", c.id("clueUid"));
            String nick = speaker == null ? "" : Store.text(speaker.get("userNick"));
            String avatar = speaker == null ? "" : Store.text(speaker.get("userAvatar"));
            long res = c.id("res", 0);
            boolean truth = "true".equals(c.p("truth")) || res == 23;
            JsonArray msgs = new JsonArray();
            if (!"true".equals(c.p("truth"))) {
                msgs.add(say(c.p("msg", ""), "type", 27, "speak_type", c.id("speakType", 1), "res", res, "uid", c.id("clueUid"),
                        "nick", nick, "avatar", avatar).getAsJsonArray("easeModMsgVoList").get(0));
                if (res == 11 || res == 22) {
                    Voice.list(room, "soupClues").add(c.p("msg", ""));
                }
            }
            if (truth) {
                flow = soup(room, flow.get("spId").getAsLong(), 0);
                msgs.add(say("", "type", 26, "truth", story.get("storyAnswer"), "uid", c.id("clueUid"), "nick", nick,
                        "avatar", avatar, "spVO", flow).getAsJsonArray("easeModMsgVoList").get(0));
            }
            return obj("easeModMsgVoList", msgs);
        });
        api.on("GET", "api/voice/room/games/sp/clueList", c -> Voice.list(Voice.current(s, c), "soupClues"));

        // ---- draw and guess: the drawer picks a word and draws it, the room guesses ----
        api.on("GET", "api/voice/room/games/drawSomething/stage", c -> {
            JsonObject room = Voice.current(s, c);
            JsonObject stage = draw(room).deepCopy();
            JsonArray gifts = new JsonArray();
            for (JsonObject g : s.all("gifts", null)) {
                if (gifts.size() < 2) {
                    gifts.add(obj("giftId", g.get("giftId"), "giftUrl", g.get("giftUrl")));
                }
            }
            stage.add("gifts", gifts);
            return obj("stageVO", stage, "drawScoreVOMap", room.has("drawScores") ? room.get("drawScores") : new JsonObject());
        });
        api.on("POST", "api/voice/room/games/drawSomething/start", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            JsonObject stage = obj("drawId", s.next("drawId"), "stage", 1, "idx", seatOf(room, c.me()), "stageTime", 15,
                    "correctNum", 0, "trace", new JsonArray());
            room.add("draw", stage);
            JsonObject out = say(nick(s, new JsonPrimitive(c.me())) + " starts draw and guess", "type", 17, "stageVO", stage);
            out.add("drawSomethingVo", stage);
            return out;
        });
        api.on("GET", "api/voice/room/games/drawSomething/words", c -> {
            JsonArray words = new JsonArray();
            for (JsonObject w : s.all("drawWords", null)) {
                if (words.size() < 3) {
                    words.add(w);
                }
            }
            return words;
        });
        api.on("POST", "api/voice/room/games/drawSomething/words/confirm", c -> {
            JsonObject room = Voice.current(s, c);
            JsonObject stage = draw(room);
            if (stage.get("stage").getAsInt() != 1 || stage.get("idx").getAsInt() != seatOf(room, c.me())) {
                throw new Api.Fail(10007, "not the drawer's turn to choose");
            }
            stage.add("wordVO", find(s, "drawWords", "wordId", c.id("wordId")));
            stage.addProperty("stage", 2);
            stage.addProperty("stageTime", 60);
            return say("", "type", 17, "stageVO", stage);
        });
        api.on("POST", "api/voice/room/games/drawSomething/draw", c -> {
            Voice.list(draw(Voice.current(s, c)), "trace").add(c.p("trace", ""));
            return null;
        });
        api.on("POST", "api/voice/room/games/drawSomething/gameOver", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            JsonObject stage = draw(room);
            String word = stage.has("wordVO") ? Store.text(stage.getAsJsonObject("wordVO").get("word")) : "";
            room.add("draw", obj("drawId", stage.get("drawId"), "stage", 0, "idx", -2, "stageTime", 0));
            return say("The round is over, the word was " + word, "type", 19, "rankDrawId", stage.get("drawId"));
        });
        api.on("GET", "api/voice/room/games/drawSomething/rank", c -> {
            JsonObject room = Voice.current(s, c);
            JsonObject scores = room.has("drawScores") ? room.getAsJsonObject("drawScores") : new JsonObject();
            JsonArray out = new JsonArray();
            List<JsonObject> players = s.all("users", u -> seatOf(room, u.get("userId").getAsLong()) != -1);
            for (JsonObject u : players) {
                JsonObject v = Accounts.card(u);
                JsonElement score = scores.get(String.valueOf(seatOf(room, u.get("userId").getAsLong())));
                v.addProperty("score", score == null ? 0 : score.getAsJsonObject().get("totalScore").getAsLong());
                out.add(v);
            }
            return out;
        });
        api.on("POST", "api/voice/room/games/drawSomething/thumbUp", c -> {
            JsonObject u = c.meRecord();
            JsonObject stage = draw(Voice.current(s, c));
            long n = (stage.has("thumbUp") ? stage.get("thumbUp").getAsLong() : 0) + 1;
            stage.addProperty("thumbUp", n);
            JsonObject out = say("", "type", 28, "thumb_up", n, "nick", u.get("userNick"), "avatar", u.get("userAvatar"),
                    "avatar_frame", Store.text(u.get("userAvatarFrame")));
            out.addProperty("coin", Api.num(Store.text(u.get("coin")), 0));
            out.addProperty("diamond", Api.num(Store.text(u.get("diamond")), 0));
            return out;
        });

        // ---- the accompaniment library and the room's music ----
        api.on("GET", "api/voice/room/music", c -> {
            String kw = c.p("keyWords", "");
            List<JsonObject> rows = s.all("music", m -> Store.text(m.get("musicName")).contains(kw)).stream().map(m -> {
                JsonObject v = m.deepCopy();
                v.remove("focusedBy");
                v.addProperty("focusStatus", Voice.list(m, "focusedBy").contains(new JsonPrimitive(c.me())) ? 1 : 0);
                return v;
            }).collect(Collectors.toList());
            return Api.page(rows, c).get("list");
        });
        api.on("POST", "api/voice/room/music/focus", c -> {
            JsonArray by = Voice.list(find(s, "music", "musicId", c.id("musicId")), "focusedBy");
            by.remove(new JsonPrimitive(c.me()));
            if (c.id("focusStatus") == 1) {
                by.add(c.me());
            }
            return null;
        });
        api.on("POST", "api/voice/room/music/play", c -> {
            JsonObject room = host(Voice.current(s, c), c.me());
            long id = c.id("musicId");
            if (id != 0) {
                find(s, "music", "musicId", id);
            }
            room.addProperty("musicId", id);
            return null;
        });
        api.on("GET", "api/voice/room/bgm", c -> {
            JsonObject room = Voice.current(s, c);
            JsonObject m = room.has("musicId") ? s.find("music", "musicId", room.get("musicId").getAsLong()) : null;
            return m == null ? null : obj("musicId", m.get("musicId"), "name", m.get("musicName"), "circleUrl", m.get("cover"),
                    "url", m.get("url"), "resLength", Store.text(m.get("duration")));
        });
    }

    /**
     * A line in the room's chat that names the word being drawn, said by a seated player other
     * than the drawer: a right guess, a point for him (his seat's score in drawScores, his
     * drawPoints), answered as message 20 in place of the line; a player scores once a round.
     * Null for any other line.
     */
    static JsonObject guess(JsonObject room, JsonObject u, String msg) {
        JsonObject stage = room.has("draw") ? room.getAsJsonObject("draw") : null;
        long me = u.get("userId").getAsLong();
        int idx = seatOf(room, me);
        if (stage == null || stage.get("stage").getAsInt() != 2 || !stage.has("wordVO") || idx == -1
                || idx == stage.get("idx").getAsInt() || !Store.text(stage.getAsJsonObject("wordVO").get("word")).equalsIgnoreCase(msg.trim())
                || Voice.list(stage, "guessed").contains(new JsonPrimitive(me))) {
            return null;
        }
        Voice.list(stage, "guessed").add(me);
        stage.addProperty("correctNum", stage.get("correctNum").getAsInt() + 1);
        if (!room.has("drawScores")) {
            room.add("drawScores", new JsonObject());
        }
        JsonObject scores = room.getAsJsonObject("drawScores");
        JsonObject score = scores.has(String.valueOf(idx)) ? scores.getAsJsonObject(String.valueOf(idx)) : obj("totalScore", 0);
        score.addProperty("totalScore", score.get("totalScore").getAsLong() + 1);
        score.addProperty("currentScore", 1);
        scores.add(String.valueOf(idx), score);
        Voice.score(room, "drawPoints", me, 1);
        return say(Store.text(u.get("userNick")) + " guessed the word", "type", 20, "idx", idx, "drawScoreVO", score,
                "uid", me, "nick", u.get("userNick"), "avatar", u.get("userAvatar"));
    }

    /** Sets the room's reading to a script and line (null: not reading) and answers with its flow. */
    private static JsonObject piaFlow(JsonObject room, JsonObject script, JsonObject line, boolean first, String msg) {
        JsonObject flow = obj("scriptId", script.get("scriptId"), "contentId", 0, "piaId", 0, "roleId", 0, "roleName", "",
                "first", first);
        if (line != null) {
            flow.add("contentId", line.get("contentId"));
            flow.add("piaId", room.get("piaId"));
            flow.add("roleId", line.get("roleId"));
            flow.add("roleName", line.get("roleName"));
        }
        room.add("pia", flow);
        if (line != null && room.has("piaRecord")) {
            recordLine(room, script, line.get("contentId").getAsLong());
        }
        return say(msg, "type", 23, "piaVO", flow);
    }

    /** The running recording keeps the line (its role and words) begun now. */
    private static void recordLine(JsonObject room, JsonObject script, long contentId) {
        for (JsonElement l : script.getAsJsonArray("contents")) {
            if (l.getAsJsonObject().get("contentId").getAsLong() == contentId) {
                room.getAsJsonObject("piaRecord").getAsJsonArray("lines").add(obj("roleName", l.getAsJsonObject().get("roleName"),
                        "content", l.getAsJsonObject().get("content"), "startTimestamp", System.currentTimeMillis()));
            }
        }
    }

    private static JsonObject soup(JsonObject room, long spId, long splId) {
        JsonObject flow = obj("spId", spId, "splId", splId, "speakType", 0, "speakUid", 0);
        room.add("soup", flow);
        return flow;
    }

    /** The room's running soup round (the one splId names). */
    private static JsonObject round(JsonObject room, long splId) {
        JsonObject flow = room.has("soup") ? room.getAsJsonObject("soup") : null;
        if (flow == null || flow.get("splId").getAsLong() <= 0 || (splId > 0 && flow.get("splId").getAsLong() != splId)) {
            throw new Api.Fail(10001, "no soup round is running");
        }
        return flow;
    }

    private static JsonObject draw(JsonObject room) {
        if (!room.has("draw")) {
            room.add("draw", obj("drawId", 0, "stage", 0, "idx", -2, "stageTime", 0));
        }
        return room.getAsJsonObject("draw");
    }

    /** The user's seat in the room: -2 the host, the seat's index, -1 none. */
    private static int seatOf(JsonObject room, long user) {
        if (Store.text(room.get("hostUserId")).equals(String.valueOf(user))) {
            return -2;
        }
        for (JsonElement seat : Voice.seats(room)) {
            if (seat.getAsJsonObject().get("userId").getAsLong() == user) {
                return seat.getAsJsonObject().get("index").getAsInt();
            }
        }
        return -1;
    }
}
