// Stand-in of the game server's circles: posts (dynamics) with files and topics, likes, comments, a user's timeline.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static server.Api.array;
import static server.Api.now;
import static server.Api.obj;
import static server.Api.page;

/**
 * Posts are the seed's "dynamics" (dynamicId, userId, content, fileType, files, topicIds, likedBy,
 * issTime), comments "dynamicComments" (commentId, dynamicId, userId, content, fatherUserId),
 * topics "topics". Newest first.
 */
final class Social {

    private Social() {
    }

    static JsonObject post(Store s, long viewer, JsonObject d) {
        JsonObject v = d.deepCopy();
        long author = d.get("userId").getAsLong();
        JsonObject u = s.find("users", "userId", author);
        if (u != null) {
            JsonObject card = Accounts.card(u);
            for (String k : new String[] {"nick", "avatar", "avatarFrame", "levelName", "levelBg"}) {
                v.add(k, card.get(k));
            }
            v.addProperty("level", u.has("userLv") ? u.get("userLv").getAsInt() : 0);
            v.addProperty("author", u.has("author") && u.get("author").getAsBoolean() ? 1 : 0);
        }
        v.addProperty("userId", String.valueOf(author));
        v.addProperty("dynamicId", Store.text(d.get("dynamicId")));
        JsonArray liked = d.has("likedBy") ? d.getAsJsonArray("likedBy") : new JsonArray();
        v.remove("likedBy");
        v.addProperty("likeNum", liked.size());
        v.addProperty("liked", liked.contains(new JsonPrimitive(viewer)) ? 1 : 0);
        List<JsonObject> comments = comments(s, d.get("dynamicId").getAsLong());
        v.addProperty("commentNum", comments.size());
        v.add("comments", array(comments.stream().limit(3).collect(Collectors.toList())));
        v.addProperty("focus", Accounts.follows(s, viewer, author) ? 1 : 0);
        v.addProperty("friendStatus", Accounts.friends(s, viewer, author) ? 1 : 0);
        JsonArray topics = new JsonArray();
        for (JsonElement t : d.has("topicIds") ? d.getAsJsonArray("topicIds") : new JsonArray()) {
            JsonObject topic = s.find("topics", "topicId", t.getAsLong());
            if (topic != null) {
                topics.add(topic);
            }
        }
        v.add("topics", topics);
        v.remove("topicIds");
        return v;
    }

    /** A post as a user's timeline reads it: liked and excellent as flags, its day ("Today", "Yesterday", "05 Mar") and year. */
    private static JsonObject timeline(JsonObject v) {
        v.addProperty("liked", v.get("liked").getAsInt() == 1);
        v.addProperty("excellent", Store.text(v.get("excellent")).equals("1"));
        java.time.LocalDate day = java.time.LocalDate.parse(Store.text(v.get("issTime")).substring(0, 10));
        long ago = java.time.temporal.ChronoUnit.DAYS.between(day, java.time.LocalDate.now());
        v.addProperty("issueMonthDay", ago == 0 ? "Today" : ago == 1 ? "Yesterday"
                : day.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)));
        v.addProperty("issueYear", String.valueOf(day.getYear()));
        return v;
    }

    static List<JsonObject> comments(Store s, long dynamicId) {
        return s.all("dynamicComments", c -> c.get("dynamicId").getAsLong() == dynamicId).stream().map(c -> {
            JsonObject v = c.deepCopy();
            JsonObject u = s.find("users", "userId", c.get("userId").getAsLong());
            if (u != null) {
                JsonObject card = Accounts.card(u);
                for (String k : new String[] {"nick", "avatar", "avatarFrame", "levelBg"}) {
                    v.add(k, card.get(k));
                }
            }
            JsonObject father = c.has("fatherUserId") ? s.find("users", "userId", c.get("fatherUserId").getAsLong()) : null;
            v.addProperty("fatherNick", father == null ? "" : Store.text(father.get("userNick")));
            v.addProperty("userId", Store.text(c.get("userId")));
            return v;
        }).collect(Collectors.toList());
    }

    private static List<JsonObject> feed(Store s, Api.Call c, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = s.all("dynamics", filter).stream().map(d -> post(s, c.user, d)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("GET", "api/dynamic/topics", c -> array(s.all("topics", null)));
        api.on("GET", "api/dynamic/v2/list", c -> {
            // type 1: friends' posts; otherwise the square.
            boolean friendsOnly = "1".equals(c.p("type"));
            List<JsonObject> list = feed(s, c, d -> !friendsOnly || Accounts.friends(s, c.user, d.get("userId").getAsLong())
                    || d.get("userId").getAsLong() == c.user);
            if (c.p("topicId") != null) {
                list = list.stream().filter(d -> d.getAsJsonArray("topics").toString().contains("\"topicId\":" + c.p("topicId")))
                        .collect(Collectors.toList());
            }
            JsonObject paged = page(list, c);
            return obj("topics", array(s.all("topics", null)), "friends", array(Accounts.friendsOf(s, c.user)),
                    "dynamics", paged.get("list"));
        });
        // A theme's replies (a story chain's by part), its excellent ones when asked.
        api.on("GET", "api/dynamic/list", c -> page(feed(s, c, d -> (c.p("themeId") == null
                || Store.text(d.get("themeId")).equals(c.p("themeId"))) && (c.p("themePart") == null
                || Store.text(d.get("themePart")).equals(c.p("themePart"))) && (c.p("excellent") == null
                || Store.text(d.get("excellent")).equals(c.p("excellent")))), c));
        api.on("GET", "api/dynamic/homepage", c -> page(feed(s, c, d -> Store.text(d.get("userId"))
                .equals(c.p("viewUserId", String.valueOf(c.user)))).stream().map(Social::timeline).collect(Collectors.toList()), c));
        api.on("GET", "api/dynamic/v2/item/{dynamicId}", c -> {
            JsonObject d = dynamic(s, c.id("dynamicId"));
            d.addProperty("viewNum", (d.has("viewNum") ? d.get("viewNum").getAsLong() : 0) + 1);
            List<JsonObject> comments = comments(s, d.get("dynamicId").getAsLong());
            return obj("dynamic", post(s, c.user, d), "comments", array(comments), "total", comments.size());
        });
        api.on("GET", "api/dynamic/item/{dynamicId}", c -> {
            JsonObject v = post(s, c.user, dynamic(s, c.id("dynamicId")));
            v.addProperty("dynamicId", c.id("dynamicId"));
            return v;
        });
        api.on("GET", "api/dynamic/comment/list/{dynamicId}", c -> array(comments(s, c.id("dynamicId"))));
        Api.Handler issue = c -> {
            JsonObject u = c.meRecord();
            JsonArray topics = new JsonArray();
            for (String k : new String[] {"topicIds", "topicId", "topics"}) {
                JsonElement t = c.body.get(k);
                if (t != null && t.isJsonArray()) {
                    t.getAsJsonArray().forEach(x -> topics.add(x.isJsonObject() ? x.getAsJsonObject().get("topicId") : x));
                } else if (t != null && !t.isJsonNull()) {
                    // The app joins the chosen topics' ids with ";" ("12;34").
                    for (String id : Store.text(t).split("[;,]")) {
                        if (!id.trim().isEmpty()) {
                            topics.add(Api.num(id.trim(), 0));
                        }
                    }
                }
            }
            JsonElement files = c.body.has("files") ? c.body.get("files") : files(c);
            JsonObject d = s.insert("dynamics", "dynamicId", obj("userId", u.get("userId"), "content", c.p("content", ""),
                    "fileType", c.id("fileType", 0), "files", files, "topicIds", topics, "themeId", c.id("themId", c.id("themeId", 0)), "themePart", c.id("themePart", 0),
                    "issTime", now(), "viewNum", 0, "likedBy", new JsonArray()));
            return obj("dynamicId", d.get("dynamicId"));
        };
        api.on("POST", "api/dynamic/issue", issue);
        api.on("POST", "api/dynamic/like", c -> {
            JsonObject d = dynamic(s, c.id("dynamicId", c.id("id")));
            boolean like = Games.toggle(d, "likedBy", c.me());
            if (like && d.get("userId").getAsLong() != c.user) {
                JsonObject u = c.meRecord();
                s.insert("interactions", "msgId", obj("userId", d.get("userId"), "msgType", 1, "msg", "like",
                        "msgContent", Store.text(u.get("userNick")), "dynamicId", d.get("dynamicId"), "nickname", u.get("userNick"),
                        "avatar", u.get("userAvatar"), "dynamicContent", d.get("content"), "createdAt", now()));
            }
            return obj("like", like, "likeNum", d.getAsJsonArray("likedBy").size());
        });
        api.on("POST", "api/dynamic/comment", c -> {
            JsonObject u = c.meRecord();
            JsonObject d = dynamic(s, c.id("dynamicId", c.id("id")));
            JsonObject comment = s.insert("dynamicComments", "commentId", obj("dynamicId", d.get("dynamicId"),
                    "userId", u.get("userId"), "content", c.p("content", ""), "fatherUserId", c.id("fatherUserId", 0),
                    "commentTime", now()));
            if (d.get("userId").getAsLong() != c.user) {
                s.insert("interactions", "msgId", obj("userId", d.get("userId"), "msgType", 2, "msg", "comment",
                        "msgContent", c.p("content", ""), "dynamicId", d.get("dynamicId"), "nickname", u.get("userNick"),
                        "avatar", u.get("userAvatar"), "dynamicContent", d.get("content"), "createdAt", now()));
            }
            return obj("commentId", comment.get("commentId"), "commentNum", comments(s, d.get("dynamicId").getAsLong()).size());
        });
        api.on("DELETE", "api/dynamic/{dynamicId}", c -> {
            JsonObject d = dynamic(s, c.id("dynamicId"));
            if (d.get("userId").getAsLong() != c.me()) {
                throw new Api.Fail(10003, "not your post");
            }
            s.remove("dynamics", "dynamicId", d.get("dynamicId").getAsLong());
            return null;
        });
        api.on("DELETE", "api/dynamic/comment/{commentId}", c -> {
            JsonObject comment = s.find("dynamicComments", "commentId", c.id("commentId"));
            if (comment == null) {
                throw new Api.Fail(10001, "no such comment");
            }
            if (comment.get("userId").getAsLong() != c.me()
                    && dynamic(s, comment.get("dynamicId").getAsLong()).get("userId").getAsLong() != c.user) {
                throw new Api.Fail(10003, "not your comment");
            }
            s.remove("dynamicComments", "commentId", c.id("commentId"));
            return null;
        });
    }

    /**
     * The post's files from what the app uploads: fileUrl holds the pictures' addresses joined with
     * ";" and fileSize their "WIDTHxHEIGHT" sizes; a voice post's size is its seconds (read as the
     * width, as the feed shows it); a video has its cover in minFileUrl.
     */
    private static JsonArray files(Api.Call c) {
        JsonArray files = new JsonArray();
        String[] urls = c.p("fileUrl", "").split(";");
        String[] sizes = c.p("fileSize", "").split(";");
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].isEmpty()) {
                continue;
            }
            String[] wh = i < sizes.length ? sizes[i].split("x") : new String[0];
            files.add(obj("oriPath", urls[i], "minPath", c.p("minFileUrl", urls[i]),
                    "width", wh.length > 0 ? Api.num(wh[0], 0) : 0, "height", wh.length > 1 ? Api.num(wh[1], 0) : 0));
        }
        return files;
    }

    private static JsonObject dynamic(Store s, long id) {
        JsonObject d = s.find("dynamics", "dynamicId", id);
        if (d == null) {
            throw new Api.Fail(10001, "post not found: " + id);
        }
        return d;
    }
}
