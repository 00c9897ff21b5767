// Stand-in of the game server's reasoning content: the mystery-master quiz (questions from the seed, answers scored and kept, analysis and trophy ranks from what was answered) and the reasoning agency's themes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Api.array;
import static server.Api.obj;

/**
 * Questions are the seed's "reasoningQuestions" (id, question, picture, options [{key, value}],
 * correct, analysis). A start hands out the questions without their answers and keeps the start
 * time; an answer ({"answer": {questionId: key}}) is scored, a trophy for each right answer, and
 * kept in "reasoningAnswers" (userId, answers, correctNum, wrongNum, usedTime, trophyNum, at).
 * The agency's themes are the seed's "themes" (id, type 0 a story / 1 a story chain with its parts,
 * status 1 open / 2 ended, title, content, picture, publishedAt, endAt ...); the replies to a theme
 * are posts ({@link Social}) under its themeId.
 */
final class Reasoning {

    /** Seconds a round may take. */
    static final int ROUND_SECONDS = 600;

    private Reasoning() {
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("POST", "api/reasoning/start", c -> {
            long me = c.me();
            JsonArray questions = new JsonArray();
            for (JsonObject q : s.all("reasoningQuestions", null)) {
                JsonObject shown = q.deepCopy();
                shown.remove("correct");
                shown.remove("analysis");
                questions.add(shown);
            }
            s.remove("reasoningRounds", "userId", me);
            s.insert("reasoningRounds", null, obj("userId", me, "startedAt", System.currentTimeMillis()));
            return obj("leftTime", ROUND_SECONDS, "questions", questions);
        });
        api.on("POST", "api/reasoning/answer", c -> {
            long me = c.me();
            JsonObject round = s.find("reasoningRounds", "userId", me);
            if (round == null) {
                throw new Api.Fail(10001, "no round started");
            }
            s.remove("reasoningRounds", "userId", me);
            JsonObject answers = c.body.has("answer") && c.body.get("answer").isJsonObject()
                    ? c.body.getAsJsonObject("answer") : new JsonObject();
            int right = 0;
            JsonArray analysis = new JsonArray();
            for (JsonObject q : s.all("reasoningQuestions", null)) {
                String id = Store.text(q.get("id"));
                if (Store.text(q.get("correct")).equals(Store.text(answers.get(id)))) {
                    right++;
                }
                analysis.add(obj("id", q.get("id"), "correct", q.get("correct"), "analysis", q.get("analysis")));
            }
            int total = s.all("reasoningQuestions", null).size();
            long used = (System.currentTimeMillis() - round.get("startedAt").getAsLong()) / 1000;
            s.insert("reasoningAnswers", null, obj("userId", me, "answers", answers, "correctNum", right,
                    "wrongNum", total - right, "usedTime", used, "trophyNum", right, "at", System.currentTimeMillis()));
            return obj("correctNum", right, "wrongNum", total - right, "usedTime", used, "trophyNum", right,
                    "questionAnalysis", analysis);
        });
        api.on("GET", "api/reasoning/analysis", c -> {
            List<JsonObject> mine = s.all("reasoningAnswers", a -> a.get("userId").getAsLong() == c.me());
            JsonObject last = mine.isEmpty() ? new JsonObject() : mine.get(mine.size() - 1).getAsJsonObject("answers");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : s.all("reasoningQuestions", null)) {
                out.add(obj("myAnswer", Store.text(last.get(Store.text(q.get("id")))), "question", q));
            }
            return array(out);
        });
        // The theme on now: the newest open one.
        api.on("GET", "api/dynamic/theme", c -> s.all("themes", t -> t.get("status").getAsInt() == 1).stream().reduce((a, b) -> b)
                .orElse(null));
        api.on("GET", "api/dynamic/detail/{themeId}", c -> theme(s, c.id("themeId")));
        api.on("GET", "api/dynamic/isEnd/{themeId}", c -> obj("end", theme(s, c.id("themeId")).get("status").getAsInt() == 2));
        api.on("GET", "api/dynamic/tlds/list", c -> Api.page(themes(s, 0), c));
        api.on("GET", "api/dynamic/gsjl/list", c -> Api.page(themes(s, 1), c));
        api.on("GET", "api/reasoning/rank", c -> {
            // rankTime: "day", "week" or "month" back from now.
            long span = "day".equals(c.p("rankTime")) ? 1 : "week".equals(c.p("rankTime")) ? 7 : 30;
            long since = System.currentTimeMillis() - span * 24 * 3600 * 1000L;
            Map<Long, Integer> trophies = new HashMap<>();
            for (JsonObject a : s.all("reasoningAnswers", a -> a.get("at").getAsLong() >= since)) {
                trophies.merge(a.get("userId").getAsLong(), a.get("trophyNum").getAsInt(), Integer::sum);
            }
            List<Map.Entry<Long, Integer>> order = new ArrayList<>(trophies.entrySet());
            order.sort(Map.Entry.<Long, Integer>comparingByValue(Comparator.reverseOrder()));
            JsonArray rank = new JsonArray();
            JsonObject my = obj("answer", trophies.containsKey(c.user), "num", String.valueOf(trophies.getOrDefault(c.user, 0)),
                    "rank", "-");
            for (int i = 0; i < order.size(); i++) {
                JsonObject u = Accounts.user(s, order.get(i).getKey()).deepCopy();
                u.remove("password");
                u.addProperty("rank", String.valueOf(i + 1));
                u.addProperty("num", String.valueOf(order.get(i).getValue()));
                rank.add(u);
                if (order.get(i).getKey() == c.user) {
                    my.addProperty("rank", String.valueOf(i + 1));
                }
            }
            return obj("my", my, "rank", rank);
        });
    }

    private static JsonObject theme(Store s, long id) {
        JsonObject t = s.find("themes", "id", id);
        if (t == null) {
            throw new Api.Fail(10001, "no such theme: " + id);
        }
        return t;
    }

    /** The themes of a type as the collection lists them, newest first. */
    private static List<JsonObject> themes(Store s, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.all("themes", t -> t.get("type").getAsInt() == type)) {
            out.add(0, obj("id", Store.text(t.get("id")), "picture", t.get("picture"), "title", t.get("title"),
                    "publishAt", t.get("publishedAt")));
        }
        return out;
    }
}
