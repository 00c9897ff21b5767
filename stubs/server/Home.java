// Stand-in of the game server's home screen: banners and activities by place and state, the task dot, the weekly sign-in, the etiquette graduation.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.List;

import static server.Api.obj;
import static server.Api.page;

/**
 * Banners are the seed's "banners" (the fields of the app's banner model, plus status: 0 coming,
 * 1 running, 2 ended, and a title for an activity). The weekly sign-in hands out the seed's
 * "signRewards" (signDayId 1..7, Monday first, each with its rewards); a user's signs are kept in
 * "signs" (userId, signDayId, date) and each reward goes to his "backpack".
 */
final class Home {

    private Home() {
    }

    /** Monday of this week: a week's signs are those on or after it. */
    static LocalDate weekStart(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    static boolean signed(Store s, long user, long dayId, LocalDate today) {
        String monday = weekStart(today).toString();
        return !s.all("signs", g -> g.get("userId").getAsLong() == user && g.get("signDayId").getAsLong() == dayId
                && Store.text(g.get("date")).compareTo(monday) >= 0).isEmpty();
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("GET", "api/banner/list", c -> {
            List<String> places = Arrays.asList(c.p("location", "0,1,2").split(","));
            List<JsonObject> rows = s.all("banners", b -> places.contains(Store.text(b.get("location")))
                    && Store.text(b.get("status")).equals(c.p("status", "1")));
            return page(rows, c);
        });
        api.on("GET", "api/home/newActivity", c -> obj("content", s.all("banners", b -> Store.text(b.get("status")).equals("1")
                && !Store.text(b.get("title")).isEmpty()).stream().map(b -> Store.text(b.get("title")))
                .reduce((a, b) -> b).orElse("")));
        api.on("POST", "api/user/queryTaskRedPoint", c -> {
            JsonObject u = c.meRecord();
            return obj("taskRedPoint", u.has("taskRedPoint") && u.get("taskRedPoint").getAsBoolean());
        });

        // the etiquette class: the first time a user is shown his graduation is kept as his graduation day
        api.on("GET", "api/user/getFirstGraduationTime", c -> {
            JsonObject u = c.meRecord();
            if (!u.has("firstGraduationTime")) {
                u.addProperty("firstGraduationTime", LocalDate.now().toString());
            }
            return obj("firstGraduationTime", u.get("firstGraduationTime"));
        });

        // A wait room's etiquette tip (the seed's text, a setting): none for the rest of the day once the user closed it today.
        api.on("GET", "api/room/cultureTips", c -> Api.now().substring(0, 10).equals(Store.text(c.meRecord().get("cultureTipsClosed")))
                ? obj("content", "", "replaceContent", "") : s.reply("GET api/room/cultureTips"));
        api.on("POST", "api/room/cultureTips/close", c -> {
            c.meRecord().addProperty("cultureTipsClosed", Api.now().substring(0, 10));
            return null;
        });

        api.on("GET", "api/sign/querySignInfo", c -> {
            long me = c.me();
            LocalDate today = LocalDate.now();
            int todayId = today.getDayOfWeek().getValue();
            JsonArray days = new JsonArray();
            for (JsonObject r : s.all("signRewards", null)) {
                long id = r.get("signDayId").getAsLong();
                int status = signed(s, me, id, today) ? 2 : id == todayId ? 1 : id < todayId ? 3 : 0;
                days.add(obj("signDayId", id, "signDay", id, "rewards", r.get("rewards"), "signStatus", status));
            }
            return obj("signId", weekStart(today).toEpochDay() / 7, "signInfo", days);
        });
        api.on("POST", "api/sign/weekSign", c -> {
            JsonObject u = c.meRecord();
            long me = c.me();
            LocalDate today = LocalDate.now();
            long id = c.id("signDayId");
            JsonObject r = s.find("signRewards", "signDayId", id);
            if (r == null || id != today.getDayOfWeek().getValue()) {
                throw new Api.Fail(10001, "this day cannot be signed today");
            }
            if (signed(s, me, id, today)) {
                throw new Api.Fail(10001, "already signed today");
            }
            s.insert("signs", null, obj("userId", me, "signDayId", id, "date", today.toString()));
            JsonObject reward = r.getAsJsonObject("rewards");
            s.insert("backpack", null, obj("userId", u.get("userId"), "id", reward.get("rewardId"), "propId", reward.get("rewardId"),
                    "name", reward.get("name"), "propName", reward.get("name"), "url", reward.get("rewardIcon"),
                    "propImg", reward.get("rewardIcon"), "type", reward.get("rewardType"), "num", reward.get("rewardNum"),
                    "validTime", reward.get("validTime")));
            JsonObject out = new JsonObject();
            out.add("@top", obj("rewards", reward.deepCopy()));
            return out;
        });
    }

}
