// Stand-in of the game server's shop: wallet, bills, diamond packs and orders (unpaid), coin exchange, gifts, dresses and backpack.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static server.Api.array;
import static server.Api.now;
import static server.Api.obj;
import static server.Api.page;

/**
 * Balances are the user's coin and diamond fields; every spend or gain is written to "bills".
 * The seed's "payItems" (diamond packs), "coinConfig", "gifts" and "dresses" are the shelves;
 * "owned dresses" and items are "backpack" records (userId, id = dress or prop id, wear,
 * validTime). A store order (Google Play, Alipay, WeChat) is kept in "orders" as unpaid. A Google
 * Play purchase is paid only when its token stands in "googlePurchases" (Google's own record, which
 * only a test writes); its verification then credits the order's diamonds or the seed's "monthCard".
 */
final class Shop {

    private Shop() {
    }

    /** Takes an amount of coin or diamond from a user, refusing with the app's top-up codes when short. */
    static void pay(Store s, JsonObject user, String currency, long amount, String text) {
        long have = user.has(currency) ? user.get(currency).getAsLong() : 0;
        if (have < amount) {
            throw new Api.Fail("coin".equals(currency) ? 100000 : 100001, "not enough " + currency);
        }
        user.addProperty(currency, have - amount);
        bill(s, user, currency, -amount, text);
    }

    static void gain(Store s, JsonObject user, String currency, long amount, String text) {
        user.addProperty(currency, (user.has(currency) ? user.get(currency).getAsLong() : 0) + amount);
        bill(s, user, currency, amount, text);
    }

    private static void bill(Store s, JsonObject user, String currency, long amount, String text) {
        s.insert("bills", "id", obj("userId", user.get("userId"), "type", "coin".equals(currency) ? 1 : 2,
                "text", text, "num", amount, "createdAt", now()));
    }

    static JsonObject balance(Store s, JsonObject u) {
        JsonObject card = u.has("monthlyCardVO") ? u.getAsJsonObject("monthlyCardVO").deepCopy() : obj("have", false);
        if (!u.has("monthlyCardVO") && s.db.has("monthCard")) {
            card = s.object("monthCard").deepCopy();
            card.addProperty("have", false);
        }
        return obj("coin", u.has("coin") ? u.get("coin") : 0, "diamond", u.has("diamond") ? u.get("diamond") : 0,
                "rewardDiamond", u.has("rewardDiamond") ? u.get("rewardDiamond") : 0,
                "rechargeDiamond", u.has("diamond") ? u.get("diamond") : 0, "monthlyCardVO", card);
    }

    static List<JsonObject> backpack(Store s, long user, java.util.function.Predicate<JsonObject> filter) {
        return s.all("backpack", b -> b.get("userId").getAsLong() == user && filter.test(b));
    }

    /** The live2d clips a user recorded, those of one dress when dressId is given. */
    static List<JsonObject> clips(Store s, long user, String dressId) {
        return s.all("live2dClips", v -> v.get("userId").getAsLong() == user && (dressId == null || Store.text(v.get("dressId")).equals(dressId)));
    }

    /** A dress of the shelf as a user sees it: owned, worn, time left. */
    static JsonObject dress(Store s, long user, JsonObject d) {
        JsonObject v = d.deepCopy();
        JsonObject mine = backpack(s, user, b -> Store.text(b.get("id")).equals(Store.text(d.get("id")))).stream()
                .findFirst().orElse(null);
        v.addProperty("having", mine != null);
        v.addProperty("wear", mine != null && mine.has("wear") && mine.get("wear").getAsBoolean());
        v.addProperty("is_cur_select", mine != null && mine.has("wear") && mine.get("wear").getAsBoolean());
        if (mine != null && mine.has("validTime")) {
            v.add("validTime", mine.get("validTime"));
        }
        return v;
    }

    static JsonObject order(Store s, Api.Call c, String channel) {
        long me = c.me();
        JsonObject item = s.find("payItems", "payId", c.id("payId"));
        String orderNo = channel + System.currentTimeMillis() + s.next("order");
        s.insert("orders", null, obj("orderNo", orderNo, "userId", me, "payId", c.id("payId"), "channel", channel,
                "diamond", item == null ? 0 : item.get("totalDiamond").getAsLong(), "paid", false, "credited", false,
                "createdAt", now()));
        return obj("orderNo", orderNo, "payId", c.id("payId"));
    }

    static void register(Api api) {
        Store s = api.store;

        api.on("GET", "api/user/balance", c -> balance(s, c.meRecord()));
        api.on("GET", "api/gift/bill", c -> page(s.all("bills", b -> b.get("userId").getAsLong() == c.me()
                && (c.p("type") == null || Store.text(b.get("type")).equals(c.p("type")))), c));
        api.on("GET", "api/pay/list", c -> {
            JsonObject u = c.meRecord();
            return obj("payList", array(s.all("payItems", null)), "hasSetLimitConfig", u.has("payLimit"),
                    "limitConfigList", array(s.all("payLimits", null)));
        });
        api.on("POST", "api/pay/setPayLimit", c -> {
            c.meRecord().addProperty("payLimit", c.id("id", c.id("limitId")));
            return null;
        });
        api.on("GET", "api/pay/queryPayChannel", c -> obj("aliPayChannel", true, "wxPayChannel", true));
        api.on("POST", "api/pay/googlePlay", c -> order(s, c, "google"));
        // Answers with the bare order number. The Alipay app SDK expects a signed order string
        // here, so nothing a real Alipay client could pay is produced.
        api.on("POST", "api/pay/ali", c -> new com.google.gson.JsonPrimitive(Store.text(order(s, c, "ali").get("orderNo"))));
        api.on("POST", "api/pay/wechat", c -> {
            JsonObject o = order(s, c, "wechat");
            // The pay request has empty partnerid and sign fields. A real WeChat Pay app request
            // carries the merchant id and a signature computed over these fields, so the WeChat
            // SDK would not accept this one; only "package" holds the fixed value WeChat expects.
            return obj("orderNo", o.get("orderNo"), "param", obj("prepayid", o.get("orderNo"), "partnerid", "", "noncestr", o.get("orderNo"),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", ""));
        });
        api.on("POST", "api/pay/googlePlay/verify", c -> {
            JsonObject u = c.meRecord();
            JsonObject p = c.body.has("purchase") && c.body.get("purchase").isJsonObject() ? c.body.getAsJsonObject("purchase") : obj();
            JsonObject g = s.find("googlePurchases", "purchaseToken", Store.text(p.get("purchaseToken")));
            String product = Store.text(p.get("productId"));
            if (g == null || !product.equals(Store.text(g.get("productId")))) {
                throw new Api.Fail(190030, "purchase not paid");
            }
            String orderNo = c.p("orderNo", "");
            JsonObject card = balance(s, u).getAsJsonObject("monthlyCardVO");
            if (orderNo.equals(Store.text(card.get("payId"))) && product.equals(Store.text(card.get("productId")))) {
                if (!g.has("usedBy")) {
                    card.addProperty("have", true);
                    card.addProperty("expireDay", java.time.LocalDate.now().plusDays(30).toString());
                    card.addProperty("remainDays", 30);
                    u.add("monthlyCardVO", card);
                }
            } else {
                JsonObject o = s.find("orders", "orderNo", orderNo);
                JsonObject item = o == null ? null : s.find("payItems", "payId", o.get("payId"));
                if (o == null || o.get("userId").getAsLong() != c.me() || item == null
                        || !product.equals(Store.text(item.get("googleProductId")))) {
                    throw new Api.Fail(190030, "no such order");
                }
                o.addProperty("paid", true);
                if (!o.get("credited").getAsBoolean()) {
                    o.addProperty("credited", true);
                    gain(s, u, "diamond", o.get("diamond").getAsLong(), "recharge " + o.get("orderNo").getAsString());
                }
            }
            g.addProperty("usedBy", orderNo);
            return null;
        });
        api.on("POST", "api/monthlyCard/reward", c -> {
            JsonObject u = c.meRecord();
            JsonObject card = u.has("monthlyCardVO") ? u.getAsJsonObject("monthlyCardVO") : null;
            if (card == null || !card.get("have").getAsBoolean()) {
                throw new Api.Fail(190034, "no month card");
            }
            String today = now().substring(0, 10);
            if (today.equals(Store.text(card.get("rewardDay")))) {
                throw new Api.Fail(190034, "already received today");
            }
            card.addProperty("rewardDay", today);
            long diamonds = card.has("diamond") ? card.get("diamond").getAsLong() : 0;
            gain(s, u, "diamond", diamonds, "month card");
            return obj("diamonds", diamonds, "remainDays", card.has("remainDays") ? card.get("remainDays") : 0);
        });
        api.on("GET", "api/gift/coinConfig", c -> array(s.all("coinConfig", null)));
        api.on("POST", "api/gift/exchangeCoin", c -> {
            JsonObject u = c.meRecord();
            JsonObject item = s.find("coinConfig", "id", c.id("id"));
            if (item == null) {
                throw new Api.Fail(10001, "no such exchange");
            }
            pay(s, u, "diamond", Api.num(Store.text(item.get("diamondNum")), 0), "exchange");
            gain(s, u, "coin", item.get("coinNum").getAsLong() + (item.has("bonusCoinNum") ? item.get("bonusCoinNum").getAsLong() : 0),
                    "exchange");
            return balance(s, u);
        });
        // category 0 is the app's "all"
        api.on("GET", "api/gift/list", c -> array(s.all("gifts", g -> c.p("giftCat") == null || "0".equals(c.p("giftCat"))
                || !g.has("giftCat") || Store.text(g.get("giftCat")).equals(c.p("giftCat")))));
        api.on("POST", "api/gift/send", c -> {
            JsonObject u = c.meRecord();
            JsonObject gift = s.find("gifts", "giftId", c.id("giftId"));
            if (gift == null) {
                throw new Api.Fail(10001, "no such gift");
            }
            JsonArray targets = new JsonArray();
            if (c.body.has("targetUserIds") && c.body.get("targetUserIds").isJsonArray()) {
                targets = c.body.getAsJsonArray("targetUserIds");
            } else {
                targets.add(c.id("targetUserId"));
            }
            long num = Math.max(1, c.id("giftNum", 1));
            pay(s, u, gift.has("currency") ? gift.get("currency").getAsString() : "diamond",
                    gift.get("giftPrice").getAsLong() * num * targets.size(), "gift " + Store.text(gift.get("giftName")));
            JsonArray named = new JsonArray();
            for (JsonElement t : targets) {
                JsonObject to = Accounts.user(s, t.getAsLong());
                named.add(obj("userId", to.get("userId"), "nick", to.get("userNick")));
                to.addProperty("charm", (to.has("charm") ? to.get("charm").getAsLong() : 0) + gift.get("giftPrice").getAsLong() * num);
                s.insert("receivedGifts", null, obj("userId", to.get("userId"), "fromUserId", u.get("userId"),
                        "giftId", gift.get("giftId"), "giftNum", num, "createdAt", now()));
                JsonObject rel = Accounts.intimacy(s, u.get("userId").getAsLong(), t.getAsLong());
                rel.addProperty("value", rel.get("value").getAsLong() + num);
            }
            JsonObject ext = obj("avatar", u.get("userAvatar"), "nick", u.get("userNick"), "gift_name", gift.get("giftName"),
                    "gift_icon", gift.get("giftUrl"), "gift_num", num, "target_users", named, "type", 12);
            JsonArray msgs = new JsonArray();
            msgs.add(obj("msg", Store.text(gift.get("giftName")), "ext", ext, "coin", u.get("coin"), "diamond", u.get("diamond")));
            return obj("coin", u.get("coin"), "diamond", u.get("diamond"), "easeModMsgVoList", msgs);
        });

        // ---- dresses, props and backpack ----
        Api.Handler shelf = c -> {
            JsonObject u = c.meRecord();
            long type = c.id("type", -1);
            return obj("dresses", array(s.all("dresses", d -> type < 0 || Store.text(d.get("type")).equals(String.valueOf(type)))
                    .stream().map(d -> dress(s, c.user, d)).collect(Collectors.toList())), "nick", u.get("userNick"),
                    "avatar", u.get("userAvatar"), "coinLeft", u.get("coin"), "diamondLeft", Store.text(u.get("diamond")),
                    "avatarFrame", Store.text(u.get("userAvatarFrame")), "background", Store.text(u.get("background")));
        };
        api.on("POST", "api/dress/queryDressList", shelf);
        api.on("GET", "api/dress/v2/queryDressList", shelf);
        api.on("GET", "api/resource/queryDressList", shelf);
        api.on("POST", "api/dress/buyDress", c -> {
            JsonObject u = c.meRecord();
            JsonObject d = null;
            JsonObject sku = null;
            for (JsonObject x : s.all("dresses", null)) {
                for (JsonElement k : x.has("sku") ? x.getAsJsonArray("sku") : new JsonArray()) {
                    if (Store.text(k.getAsJsonObject().get("id")).equals(c.p("dressSkuId"))) {
                        d = x;
                        sku = k.getAsJsonObject();
                    }
                }
                if (d == null && Store.text(x.get("id")).equals(c.p("dressId", c.p("id")))) {
                    d = x;
                }
            }
            if (d == null) {
                throw new Api.Fail(10001, "no such dress");
            }
            long price = sku != null ? sku.get("price").getAsLong() : d.has("price") ? d.get("price").getAsLong() : 0;
            long diamonds = sku != null && sku.has("diamondPrice") ? sku.get("diamondPrice").getAsLong() : 0;
            long target = c.id("targetUserId", 0);
            if (diamonds > 0 && c.id("getType", 0) == 3) { // the app buys with getType 3 (diamonds) or 1 (coins)
                pay(s, u, "diamond", diamonds, "dress " + Store.text(d.get("name")));
            } else {
                pay(s, u, "coin", price, "dress " + Store.text(d.get("name")));
            }
            long owner = target > 0 ? target : u.get("userId").getAsLong();
            long id = d.get("id").getAsLong();
            JsonObject mine = backpack(s, owner, b -> b.get("id").getAsLong() == id).stream().findFirst().orElse(null);
            if (mine == null) {
                mine = s.insert("backpack", null, obj("userId", owner, "id", id, "type", d.get("type"), "name", d.get("name"),
                        "url", d.get("url"), "wear", false));
            }
            mine.addProperty("validTime", sku != null ? sku.get("validTime").getAsLong() : -1);
            return dress(s, owner, d);
        });
        api.on("POST", "api/dress/operateDress", c -> {
            JsonObject u = c.meRecord();
            long id = c.id("dressId", c.id("id"));
            JsonObject mine = backpack(s, c.user, b -> b.get("id").getAsLong() == id).stream().findFirst()
                    .orElseThrow(() -> new Api.Fail(10020, "dress not owned"));
            String w = c.p("wear", "true");
            boolean wear = "true".equals(w) || "1".equals(w);
            for (JsonObject other : backpack(s, c.user, b -> Store.text(b.get("type")).equals(Store.text(mine.get("type"))))) {
                other.addProperty("wear", false);
            }
            mine.addProperty("wear", wear);
            JsonObject d = s.find("dresses", "id", id);
            String field = d != null && d.has("wearField") ? d.get("wearField").getAsString() : null;
            if (field != null) {
                u.addProperty(field, wear ? Store.text(d.get("url")) : "");
            }
            return obj("dressId", id, "type", mine.get("type"), "url", mine.get("url"), "wear", wear);
        });
        // The user's own avatar: the live2d dress (type 5) he wears, as the shelf describes it.
        api.on("GET", "api/user/live2d/myImage", c -> backpack(s, c.me(), b -> "5".equals(Store.text(b.get("type")))
                && b.has("wear") && b.get("wear").getAsBoolean()).stream().findFirst()
                .map(b -> dress(s, c.me(), s.find("dresses", "id", b.get("id").getAsLong()))).orElse(null));
        // The live2d dress he wears with the clips he recorded in it; the clips kept as he uploads them, deleted by him.
        api.on("GET", "api/user/live2d/my", c -> {
            JsonObject worn = backpack(s, c.me(), b -> "5".equals(Store.text(b.get("type")))
                    && b.has("wear") && b.get("wear").getAsBoolean()).stream().findFirst().orElse(null);
            JsonObject d = worn == null ? null : s.find("dresses", "id", worn.get("id").getAsLong());
            return obj("userLive2d", d == null ? null : dress(s, c.me(), d), "background", d == null ? "" : Store.text(d.get("background")),
                    "recordCount", d == null ? 0 : clips(s, c.me(), Store.text(d.get("id"))).size(), "expired", false);
        });
        // A home page's avatar: the live2d dress its user wears, with the clips he recorded in it; the page shows it (live2dGuide) when he wears one.
        api.on("GET", "api/user/live2d", c -> {
            long user = c.id("viewUserId", c.me());
            JsonObject worn = backpack(s, user, b -> "5".equals(Store.text(b.get("type")))
                    && b.has("wear") && b.get("wear").getAsBoolean()).stream().findFirst().orElse(null);
            JsonObject d = worn == null ? null : s.find("dresses", "id", worn.get("id").getAsLong());
            List<JsonObject> clips = d == null ? new ArrayList<>() : clips(s, user, Store.text(d.get("id")));
            return obj("userLive2d", d == null ? null : dress(s, user, d), "live2dGuide", d != null, "jumpBackpack", false,
                    "background", d == null ? "" : Store.text(d.get("background")), "recordCount", clips.size(), "expired", false,
                    "live2dDataVO", array(clips));
        });
        api.on("GET", "api/user/live2d/{dressId}", c -> array(clips(s, c.me(), c.p("dressId"))));
        // The avatar gift a user is offered once: the live2d dress of that sku (when the shelf holds it) is his and worn; he is guided.
        api.on("POST", "api/user/live2d/init", c -> {
            JsonObject u = c.meRecord();
            for (JsonObject d : s.all("dresses", d -> "5".equals(Store.text(d.get("type"))) && d.has("sku") && java.util.stream.StreamSupport
                    .stream(d.getAsJsonArray("sku").spliterator(), false).anyMatch(k -> Store.text(k.getAsJsonObject().get("id")).equals(c.p("dressSkuId"))))) {
                backpack(s, c.user, b -> "5".equals(Store.text(b.get("type")))).forEach(b -> b.addProperty("wear", false));
                s.insert("backpack", null, obj("userId", c.user, "id", d.get("id"), "type", 5, "name", d.get("name"), "url", d.get("url"),
                        "wear", true, "validTime", -1));
            }
            u.addProperty("live2dGuide", true);
            return null;
        });
        api.on("POST", "api/user/live2d/upload", c -> {
            JsonObject clip = c.body.deepCopy();
            clip.addProperty("userId", c.me());
            JsonObject d = s.find("dresses", "id", c.id("dressId"));
            if (d != null) {
                clip.add("name", d.get("name"));
                clip.add("url", d.get("url"));
                clip.add("zipUrl", d.get("zipUrl"));
            }
            s.insert("live2dClips", "recordId", clip);
            return null;
        });
        api.on("DELETE", "api/user/live2d/delete/{recordId}", c -> {
            if (clips(s, c.me(), null).stream().noneMatch(v -> v.get("recordId").getAsLong() == c.id("recordId")))
                throw new Api.Fail(10001, "no such clip");
            s.remove("live2dClips", "recordId", c.id("recordId"));
            return null;
        });
        api.on("GET", "api/user/backpack", c -> array(backpack(s, c.me(), b -> c.p("type") == null
                || Store.text(b.get("type")).equals(c.p("type")))));
        api.on("GET", "api/dress/getProfileProp", c -> backpack(s, c.me(), b -> b.has("profileProp")).stream().findFirst()
                .orElse(null));
        api.on("POST", "api/dress/prop/use", c -> {
            long me = c.me();
            JsonObject item = backpack(s, me, b -> Store.text(b.get("id")).equals(c.p("myPropId", c.p("propId", c.p("id")))))
                    .stream().findFirst().orElseThrow(() -> new Api.Fail(10020, "prop not owned"));
            long n = item.has("num") ? item.get("num").getAsLong() : 1;
            if (n <= 1) {
                s.table("backpack").remove(item);
            } else {
                item.addProperty("num", n - 1);
            }
            s.insert("propUses", null, obj("userId", me, "propName", item.get("name"), "propType", item.get("propType"),
                    "propValue", item.has("propValue") ? item.get("propValue") : 0, "remainTimes", n - 1, "createdAt", now()));
            return obj("remainTimes", n - 1); // the app takes a use without data as refused
        });
        api.on("GET", "api/user/propUseInfo", c -> array(s.all("propUses", p -> p.get("userId").getAsLong() == c.me())));
        api.on("GET", "api/script/props", c -> {
            List<JsonObject> props = backpack(s, c.me(), b -> b.has("typeId"));
            JsonObject out = new JsonObject();
            out.add("@top", obj("discountProps", array(props.stream().filter(p -> p.get("typeId").getAsInt() == 1)
                    .collect(Collectors.toList())), "deductProps", array(props.stream().filter(p -> p.get("typeId").getAsInt() != 1)
                    .collect(Collectors.toList()))));
            return out;
        });

        // ---- uploads and object storage ----
        api.on("POST", "api/image/uploadImage", c -> {
            c.me();
            String path = "";
            for (java.util.Map.Entry<String, byte[]> f : c.files.entrySet()) {
                path = api.keep(f.getKey(), f.getValue());
            }
            return obj("id", String.valueOf(s.next("image")), "path", "{base}/" + path, "type", "image",
                    "userId", String.valueOf(c.user), "createdAt", now(), "updatedAt", now());
        });
        // Hands out fixed credentials ("local") with a far-future expiry. Temporary object-storage
        // credentials from an STS service are generated for each request and expire within hours.
        Api.Handler sts = c -> obj("accessKeyId", "local", "accessKeySecret", "local", "securityToken", "local",
                "expiration", "2099-01-01T00:00:00Z", "statusCode", 200, "bucketName", "files", "endPoint", "{base}",
                "ossUrl", "{base}/files/");
        api.on("POST", "api/oss/stsToken", sts);
        api.on("GET", "api/oss/getSts", sts);
        // a signed upload place: objects of the given type go under "<type>/" of the "files" bucket
        api.on("POST", "api/oss/getSign", c -> obj("endpoint", "{base}", "bucketName", "files",
                "dir", c.p("type", "file") + "/", "host", "{base}/files/"));
    }
}
