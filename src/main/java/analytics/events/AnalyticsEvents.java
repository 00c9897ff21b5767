/*
 * Builds analytics payloads for game events and hands each one to AnalyticsSdk.recordEventWithData
 * with a fixed event id and event name. The nested payload classes are mutable holders that the
 * caller fills in. Most of them grab the shared UserInfo singleton when constructed, and the
 * login, recharge and launch payloads also copy the static first-time flags from NewFlags. Each
 * report method copies chosen fields into a fresh HashMap under fixed keys, turning booleans into
 * 1 or 0. A static session start time, set at class load and reset by reportOnlineTime or
 * resetSessionStart, drives the online-time duration.
 */
package analytics.events;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Analytics event reporting utilities.
 *
 * This class provides a set of static helpers and inner "POJO" types
 * used to fill and report events such as login, recharge, role creation,
 * item use, etc., using {@link AnalyticsSdk}.
 */
public class AnalyticsEvents {
    /**
     * Start timestamp (in millis) of the current user session.
     */
    private static long sessionStart = System.currentTimeMillis();

    /**
     * Returns whole seconds elapsed since startMillis, truncated by integer division, and clamps
     * to 0 if the clock now reads earlier than the start. Example: a start of 1,000 ms and a
     * current time of 62,500 ms give a difference of 61,500 ms, which becomes 61 seconds.
     */
    private static int getSecondsDuration(long startMillis) {
        Date now = new Date(System.currentTimeMillis());
        Date start = new Date(startMillis);
        long diff = now.getTime() - start.getTime();
        return diff >= 0 ? (int) (diff / 1000L) : 0;
    }

    /**
     * Encodes a flag as 1 for true and 0 for false, the form used for the isUserNew, isGameNew and
     * isAreaNew keys in the launch, login and recharge reports.
     */
    private static int formatBool(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Event data for item usage or output.
     */
    public static class ItemEvent {
        /**
         * Bound to whichever UserInfo instance is current when this payload is constructed; a
         * later initUserInfo call does not change it, so payloads should be created after user
         * info is set.
         */
        public UserInfo user = UserInfo.getInstance();

        /** Action type. */
        public String type;

        /** Item id. */
        public int itemId;
        /** Item category. */
        public String itemType;
        /** Item name. */
        public String itemName;
        /** Quantity involved in this operation. */
        public int itemNum;

        /** Received item id. */
        public int receivedItemId;
        /** Received item category. */
        public String receivedItemType;
        /** Received item name. */
        public String receivedItemName;
        /** Received item quantity. */
        public int receivedNum;
    }

    /**
     * Generic custom event data payload.
     */
    public static class CustomEventData {
        public UserInfo user = UserInfo.getInstance();
        /**
         * Copied by reportEvent after the user fields, so an entry here with a key such as
         * userName overrides that user value; only the value argument can override an entry in
         * turn.
         */
        public Map<String, Object> extras = new HashMap<>();
    }

    /**
     * Silver (in-game currency) consume event payload.
     */
    public static class SilverConsumeEvent {
        /**
         * Captured at construction, as in ItemEvent; both silver-consume reports also read
         * leaderRank, stage and eliteStage from it besides the usual user fields.
         */
        public UserInfo user = UserInfo.getInstance();

        /** Business type. */
        public String type;
        /** Silver amount. */
        public double consume;

        /** Item id. */
        public int itemId;
        /** Item type. */
        public String itemType;
        /** Item name. */
        public String itemName;
        /** Item quantity. */
        public int itemNum;
    }

    /**
     * Stage event payload.
     */
    public static class StageEvent {
        public UserInfo user = UserInfo.getInstance();

        /**
         * Sent unchanged under isSuccess; nothing here restricts it to 0 or 1.
         */
        public int isSuccess;
        /** Stage name. */
        public String stage;
        /**
         * Sent unchanged under the efficiency key.
         */
        public int efficiency;
    }

    /**
     * Task event payload.
     */
    public static class GameTaskEvent {
        public UserInfo user = UserInfo.getInstance();

        /** Task type. */
        public String taskType;
        /** Task name. */
        public String taskName;
    }

    /**
     * RMB recharge event payload.
     */
    public static class RechargeEvent {
        /**
         * The price and card fields are copied verbatim by reportRmbRecharge, with no conversion
         * or rounding.
         */
        public double sellPrice;
        public double cardValue;
        public String currencyType;

        public String orderId;
        public double cardPrice;
        public String cardType;
        public String cardId;
        public double cardRebate;
        public String rechargeType;

        public UserInfo user = UserInfo.getInstance();
        /**
         * These three flags copy the static NewFlags values at construction time; before
         * NewFlags.loadFirstFlags has run they hold the default false, and later changes to the
         * static values do not reach an existing payload.
         */
        public boolean isUserNew = NewFlags.firstUser;
        public boolean isGameNew = NewFlags.firstGame;
        public boolean isAreaNew = NewFlags.firstArea;
    }

    /**
     * Registration event payload.
     */
    public static class RegisterEvent {
        /**
         * Status and registration-type constants for callers; reportRegister itself sends only the
         * userName, userType and userId of the captured user.
         */
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_PENDING = 0;
        public static final int STATUS_FAILED = -1;

        public static final String REG_NORMAL = "normal";
        public static final String REG_SMS_TOKEN = "smsToken";
        public static final String REG_QUICK = "quickReg";

        public UserInfo user = UserInfo.getInstance();
    }

    /**
     * Login event payload.
     */
    public static class LoginEvent {
        public static final int STATUS_SUCCESS = 1;
        public static final int STATUS_PENDING = 0;
        public static final int STATUS_FAILED = -1;

        public static final String LOGIN_NORMAL = "normal";
        public static final String LOGIN_SMS_TOKEN = "smsToken";

        /**
         * Sent unchanged under the type key by reportLogin, next to reason.
         */
        public int type;
        public String reason;

        public UserInfo user = UserInfo.getInstance();

        public boolean isUserNew = NewFlags.firstUser;
        public boolean isGameNew = NewFlags.firstGame;
        public boolean isAreaNew = NewFlags.firstArea;
    }

    /**
     * Application launch event payload.
     */
    public static class LaunchEvent {
        /**
         * Copied from the static NewFlags values at construction; AnalyticsSdk.initSdk builds its
         * LaunchEvent only after loadFirstFlags, so that payload carries the flags just computed.
         */
        public boolean isUserNew = NewFlags.firstUser;
        public boolean isGameNew = NewFlags.firstGame;
        public boolean isAreaNew = NewFlags.firstArea;
    }

    /**
     * Flags indicating first-time detection for user/game/area based on app SharedPreferences.
     */
    public static class NewFlags {
        /** First-time user flag. */
        protected static boolean firstUser;
        /** First-time game flag. */
        protected static boolean firstGame;
        /** First-time area flag. */
        protected static boolean firstArea;

        public String tag;
        /** True if the user is seen for the first time. */
        public boolean userNew = firstUser;
        /** True if the game is started for the first time. */
        public boolean gameNew = firstGame;
        /** True if the area is seen for the first time. */
        public boolean areaNew = firstArea;

        /**
         * Protected, so instances can only be created within this package or by subclasses; the
         * reports read only the static flags, never these instance fields.
         */
        protected NewFlags() {
        }

        // Returns true only the first time it is called for this suffix, and remembers the call.
        static boolean checkFirstTime(Context context, String suffix) {
            try {
                // Mode 0 opens the app-private preferences file; the key is notNew plus the
                // suffix, for example notNewUser.
                SharedPreferences sp = context.getSharedPreferences("inaccuracy_cfg", 0);
                boolean seenBefore = sp.getBoolean("notNew" + suffix, false);
                if (seenBefore)
                    return false;

                // commit writes synchronously before true is returned, so a second call in the
                // same process already sees the key and returns false.
                sp.edit().putBoolean("notNew" + suffix, true).commit();
                return true;
            } catch (Exception e) {
                // Any failure reading or writing preferences is reported as not new.
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Must run before any payload that copies the flags is created; AnalyticsSdk.initSdk calls
         * it before its launch report. A second run would set all three flags to false, because
         * the first run stored each key.
         */
        static void loadFirstFlags(Context context) {
            firstUser = checkFirstTime(context, "User");
            firstGame = checkFirstTime(context, "Game");
            firstArea = checkFirstTime(context, "Area");
        }
    }

    /**
     * Current user context passed with most events.
     */
    public static class UserInfo {
        /**
         * Private, so code outside AnalyticsEvents can obtain an instance only through
         * getInstance.
         */
        private UserInfo() {
        }

        private static UserInfo instance;

        /**
         * Creates the instance lazily on the first call and returns that same object afterwards,
         * until initUserInfo replaces it.
         */
        public static UserInfo getInstance() {
            if (instance == null)
                instance = new UserInfo();
            return instance;
        }

        /** Game account name. */
        public String userName;
        /** Account type. */
        public String userType;
        /** User id. */
        @Deprecated
        public String userId;
        /** Player level. */
        public int userLev;
        /** VIP level. */
        public String vipLev;
        /** Guild rank. */
        public String leaderRank;
        /** Stage. */
        public String stage;
        /** Elite stage. */
        public String eliteStage;
        /** Game area/server/world name. */
        public String areaName;
        /** Player name. */
        public String playerName;
    }

    /**
     * Click event payload.
     */
    public static class ClickEvent {
        public UserInfo user = UserInfo.getInstance();

        public String buttonName;
        public String buttonLocation;
    }

    /**
     * Report silver consume with the amount made negative.
     */
    public static void reportSilverConsumeNegative(Context context, SilverConsumeEvent gain) {
        Map<String, Object> data = new HashMap<>();

        data.put("type", gain.type);
        // Forces a non-positive amount: 30 becomes -30, while -30 and 0 pass unchanged.
        // reportSilverConsumeAbsolute does the mirror image under the same event id and name.
        data.put("consume", gain.consume > 0 ? -gain.consume : gain.consume);
        data.put("itemId", gain.itemId);
        data.put("itemType", gain.itemType);
        data.put("itemName", gain.itemName);
        data.put("itemNum", gain.itemNum);

        data.put("userName", gain.user.userName);
        data.put("userType", gain.user.userType);
        data.put("userId", gain.user.userId);
        data.put("userLev", gain.user.userLev);
        data.put("vipLev", gain.user.vipLev);
        data.put("leaderRank", gain.user.leaderRank);
        data.put("stage", gain.user.stage);
        data.put("eliteStage", gain.user.eliteStage);
        data.put("areaName", gain.user.areaName);

        // Goes through AnalyticsSdk.recordEventWithData, which initializes the SDK first if that
        // has not yet happened.
        AnalyticsSdk.recordEventWithData(context, "62", "silverConsume", data);
    }

    /**
     * Report item consume event.
     */
    public static void reportItemConsume(Context context, ItemEvent itemEvent) {
        Map<String, Object> data = new HashMap<>();

        data.put("type", itemEvent.type);
        data.put("itemId", itemEvent.itemId);
        data.put("itemType", itemEvent.itemType);
        data.put("itemName", itemEvent.itemName);
        data.put("itemNum", itemEvent.itemNum);
        // The received-item fields go under keys prefixed with get_; reportItemOutput sends only
        // the first five item fields.
        data.put("get_itemId", itemEvent.receivedItemId);
        data.put("get_itemType", itemEvent.receivedItemType);
        data.put("get_itemName", itemEvent.receivedItemName);
        data.put("get_num", itemEvent.receivedNum);

        data.put("userName", itemEvent.user.userName);
        data.put("userType", itemEvent.user.userType);
        data.put("userId", itemEvent.user.userId);
        data.put("userLev", itemEvent.user.userLev);
        data.put("vipLev", itemEvent.user.vipLev);
        data.put("areaName", itemEvent.user.areaName);

        AnalyticsSdk.recordEventWithData(context, "61", "itemConsume", data);
    }

    /**
     * Report stage event.
     */
    public static void reportStage(Context context, StageEvent stage) {
        Map<String, Object> data = new HashMap<>();

        data.put("isSuccess", stage.isSuccess);
        // The stage key carries this payload's stage name; the user's own stage field is not sent
        // by this report, so the two never collide.
        data.put("stage", stage.stage);
        data.put("efficiency", stage.efficiency);

        data.put("userName", stage.user.userName);
        data.put("userType", stage.user.userType);
        data.put("userId", stage.user.userId);
        data.put("areaName", stage.user.areaName);
        data.put("userLev", stage.user.userLev);
        data.put("vipLev", stage.user.vipLev);

        AnalyticsSdk.recordEventWithData(context, "22", "stage", data);
    }

    /**
     * Report game begin.
     */
    public static void reportGameBegin(Context context, UserInfo user) {
        Map<String, Object> data = new HashMap<>();

        // Takes a UserInfo directly instead of a payload, so the caller picks the instance;
        // passing UserInfo.getInstance() reports the current user.
        data.put("userName", user.userName);
        data.put("userType", user.userType);
        data.put("userId", user.userId);
        data.put("userLev", user.userLev);
        data.put("vipLev", user.vipLev);
        data.put("areaName", user.areaName);

        AnalyticsSdk.recordEventWithData(context, "15", "gameBegin", data);
    }

    /**
     * Report in-game task.
     */
    public static void reportGameTask(Context context, GameTaskEvent task) {
        Map<String, Object> data = new HashMap<>();

        data.put("taskName", task.taskName);
        data.put("taskType", task.taskType);

        data.put("userName", task.user.userName);
        data.put("userType", task.user.userType);
        data.put("userId", task.user.userId);
        data.put("areaName", task.user.areaName);
        data.put("userLev", task.user.userLev);
        data.put("vipLev", task.user.vipLev);

        AnalyticsSdk.recordEventWithData(context, "17", "gameTask", data);
    }

    /**
     * Report silver (in-game currency) consume - ABSOLUTE (i.e., always positive amount).
     */
    public static void reportSilverConsumeAbsolute(Context context, SilverConsumeEvent gain) {
        Map<String, Object> data = new HashMap<>();

        data.put("type", gain.type);
        // Forces a non-negative amount: -30 becomes 30, while 30 and 0 pass unchanged.
        data.put("consume", gain.consume < 0 ? -gain.consume : gain.consume);
        data.put("itemId", gain.itemId);
        data.put("itemType", gain.itemType);
        data.put("itemName", gain.itemName);
        data.put("itemNum", gain.itemNum);

        data.put("userName", gain.user.userName);
        data.put("userType", gain.user.userType);
        data.put("userId", gain.user.userId);
        data.put("userLev", gain.user.userLev);
        data.put("vipLev", gain.user.vipLev);
        data.put("leaderRank", gain.user.leaderRank);
        data.put("stage", gain.user.stage);
        data.put("eliteStage", gain.user.eliteStage);
        data.put("areaName", gain.user.areaName);

        AnalyticsSdk.recordEventWithData(context, "62", "silverConsume", data);
    }

    /**
     * Report item output event.
     */
    public static void reportItemOutput(Context context, ItemEvent itemEvent) {
        Map<String, Object> data = new HashMap<>();

        data.put("type", itemEvent.type);
        data.put("itemId", itemEvent.itemId);
        data.put("itemType", itemEvent.itemType);
        data.put("itemName", itemEvent.itemName);
        data.put("itemNum", itemEvent.itemNum);

        data.put("userName", itemEvent.user.userName);
        data.put("userType", itemEvent.user.userType);
        data.put("userId", itemEvent.user.userId);
        data.put("userLev", itemEvent.user.userLev);
        data.put("vipLev", itemEvent.user.vipLev);
        data.put("areaName", itemEvent.user.areaName);

        AnalyticsSdk.recordEventWithData(context, "21", "output", data);
    }

    /**
     * Report how long the user was online and start a new session timer.
     */
    public static void reportOnlineTime(Context context, LoginEvent loginEvent) {
        Map<String, Object> data = new HashMap<>();
        // Counts seconds since the class was loaded or since the last reset by this method or
        // resetSessionStart. Example: a session that started 125,400 ms ago reports 125.
        data.put("duration", getSecondsDuration(sessionStart));
        data.put("userName", loginEvent.user.userName);
        data.put("userType", loginEvent.user.userType);
        data.put("userId", loginEvent.user.userId);
        data.put("userLev", loginEvent.user.userLev);
        data.put("vipLev", loginEvent.user.vipLev);
        data.put("areaName", loginEvent.user.areaName);

        // The timer restarts only after the event is recorded, so each report covers the span
        // since the previous one.
        AnalyticsSdk.recordEventWithData(context, "55", "onlinetime", data);

        // Start a new session
        sessionStart = System.currentTimeMillis();
    }

    /**
     * Report click event.
     */
    public static void reportClick(Context context, ClickEvent click) {
        Map<String, Object> data = new HashMap<>();

        data.put("button_name", click.buttonName);
        data.put("button_location", click.buttonLocation);

        data.put("userName", click.user.userName);
        data.put("userType", click.user.userType);
        data.put("userId", click.user.userId);
        data.put("areaName", click.user.areaName);
        data.put("userLev", click.user.userLev);
        data.put("vipLev", click.user.vipLev);

        AnalyticsSdk.recordEventWithData(context, "1307", "click", data);
    }

    /**
     * Report application launch event.
     */
    public static void reportLaunch(Context context, LaunchEvent launchEvent) {
        Map<String, Object> data = new HashMap<>();
        data.put("isUserNew", formatBool(launchEvent.isUserNew));
        data.put("isGameNew", formatBool(launchEvent.isGameNew));
        data.put("isAreaNew", formatBool(launchEvent.isAreaNew));
        // AnalyticsSdk.initSdk calls this method after setting its initialized flag, so this
        // recordEventWithData call does not re-enter init.
        AnalyticsSdk.recordEventWithData(context, "53", "launch", data);
    }

    /**
     * Report login event.
     */
    public static void reportLogin(Context context, LoginEvent login) {
        Map<String, Object> data = new HashMap<>();

        data.put("type", login.type);
        data.put("userName", login.user.userName);
        data.put("userType", login.user.userType);
        data.put("userId", login.user.userId);
        data.put("userLev", login.user.userLev);
        data.put("vipLev", login.user.vipLev);
        data.put("leaderRank", login.user.leaderRank);
        data.put("stage", login.user.stage);
        data.put("eliteStage", login.user.eliteStage);
        data.put("areaName", login.user.areaName);
        data.put("isUserNew", formatBool(login.isUserNew));
        data.put("isGameNew", formatBool(login.isGameNew));
        data.put("isAreaNew", formatBool(login.isAreaNew));
        data.put("reason", login.reason);

        AnalyticsSdk.recordEventWithData(context, "4", "login", data);
    }

    /**
     * Report RMB recharge event.
     */
    public static void reportRmbRecharge(Context context, RechargeEvent recharge) {
        Map<String, Object> data = new HashMap<>();

        data.put("sellPrice", recharge.sellPrice);
        data.put("cardValue", recharge.cardValue);
        data.put("currencyType", recharge.currencyType);
        data.put("orderId", recharge.orderId);
        data.put("cardPrice", recharge.cardPrice);
        data.put("cardType", recharge.cardType);
        data.put("cardId", recharge.cardId);
        data.put("cardRebate", recharge.cardRebate);
        data.put("rechargeType", recharge.rechargeType);
        data.put("userName", recharge.user.userName);
        data.put("userType", recharge.user.userType);
        data.put("userId", recharge.user.userId);
        data.put("userLev", recharge.user.userLev);
        data.put("vipLev", recharge.user.vipLev);
        data.put("leaderRank", recharge.user.leaderRank);
        data.put("stage", recharge.user.stage);
        data.put("eliteStage", recharge.user.eliteStage);
        data.put("areaName", recharge.user.areaName);
        data.put("isUserNew", formatBool(recharge.isUserNew));
        data.put("isGameNew", formatBool(recharge.isGameNew));
        data.put("isAreaNew", formatBool(recharge.isAreaNew));

        AnalyticsSdk.recordEventWithData(context, "14", "rmbRecharge", data);
    }

    /**
     * Report registration event.
     */
    public static void reportRegister(Context context, RegisterEvent register) {
        Map<String, Object> data = new HashMap<>();

        data.put("userName", register.user.userName);
        data.put("userType", register.user.userType);
        data.put("userId", register.user.userId);

        AnalyticsSdk.recordEventWithData(context, "6", "register", data);
    }

    /** Report Role Creation */
    public static void reportRole(Context context, UserInfo roler) {
        Map<String, Object> data = new HashMap<>();

        // Role creation is the only report here that sends playerName.
        data.put("userName", roler.userName);
        data.put("userType", roler.userType);
        data.put("userId", roler.userId);
        data.put("areaName", roler.areaName);
        data.put("playerName", roler.playerName);

        AnalyticsSdk.recordEventWithData(context, "63", "role", data);
    }

    /**
     * Report a custom event.
     *
     * @param context    Android Context.
     * @param hwEventId  Custom event identifier.
     * @param eventName  Custom event name.
     * @param customData Custom event payload.
     * @param value      Optional value, put under "value" when not null.
     */
    public static void reportEvent(Context context, String hwEventId, String eventName, CustomEventData customData, String value) {
        Map<String, Object> data = new HashMap<>();

        // customData itself is dereferenced, so it must not be null; a null user or null extras
        // map is skipped.
        if (customData.user != null) {
            data.put("userName", customData.user.userName);
            data.put("userType", customData.user.userType);
            data.put("userId", customData.user.userId);
            data.put("userLev", customData.user.userLev);
        }

        if (customData.extras != null) {
            // Merged after the user fields, so matching keys replace them.
            data.putAll(customData.extras);
        }

        if (value != null) {
            // Added last, so it overrides any extras entry named value.
            data.put("value", value);
        }

        AnalyticsSdk.recordEventWithData(context, hwEventId, eventName, data);
    }

    /**
     * Reset the session timer to "now".
     */
    public static void resetSessionStart() {
        // Only the next reportOnlineTime call reads this value.
        sessionStart = System.currentTimeMillis();
    }

    /**
     * Set the current {@link UserInfo}.
     *
     * - Sets missing userName, userType, areaName and vipLev to empty strings.
     * - Replaces the singleton instance with the provided object.
     */
    public static void initUserInfo(UserInfo userInfo) {
        // Only these four fields are turned from null into empty strings; userId, leaderRank,
        // stage, eliteStage and playerName may stay null and are then sent as null map values.
        if (userInfo.userName == null)
            userInfo.userName = "";

        if (userInfo.userType == null)
            userInfo.userType = "";

        if (userInfo.areaName == null)
            userInfo.areaName = "";

        if (userInfo.vipLev == null)
            userInfo.vipLev = "";

        // Payloads already built keep the instance they captured; only those created after this
        // call see the new one.
        UserInfo.instance = userInfo;
    }
}
