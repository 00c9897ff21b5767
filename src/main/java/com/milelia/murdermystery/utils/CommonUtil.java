/*
 * Keeps the signed-in user's state in UserInfoPreferences and serves it to the screens.
 * saveLoginInfo writes the tokens and id after a login, saveUserInfo writes the profile, and the
 * getters read the keys back with empty or zero defaults. As a result, isLogin turns true only
 * once both the id and the token are stored. clearLoginInfo drops just the credentials, while
 * clearUserCache calls clearAll on the preferences and then MyDatabase.onDestroy. The other
 * helpers hold no state, except the two click checks, which share static timestamps across every
 * caller in the process.
 */
package com.milelia.murdermystery.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syritec.common.model.UserInfoAboutModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.db.MyDatabase;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.utils.preferences.GamePreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The signed-in user's stored values (UserInfoPreferences), unit conversions, click throttling
 * and small checks shared by the screens.
 */
public class CommonUtil {

    /** Two taps closer than this count as one for isFastClick. */
    private static final long FAST_CLICK_INTERVAL = 500L;
    /** Checks closer than this to the last tap let through belong to that same tap. */
    private static final long SAME_TAP_INTERVAL = 50L;

    /**
     * Time of the last tap isFastClick let through. It is static, so every screen shares it, and
     * it starts at 0, so the first tap always passes.
     */
    private static long lastClickTime;
    /**
     * A separate timestamp for isClickWithinInterval, so the two checks never throttle each other.
     */
    private static long lastIntervalClickTime;

    /**
     * Anchored at both ends, so the whole password must be 6 to 16 ASCII letters or digits. For
     * example, "abc123" passes, while "abc 123" and "abc12" fail.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * No instances are made; every member is static.
     */
    private CommonUtil() {
    }

    private static UserInfoPreferences prefs() {
        // The instance is fetched on each call rather than kept in a field.
        return UserInfoPreferences.getInstance();
    }

    // ---- the signed-in user ----

    public static String getUserId() {
        // Returns "" when nobody has signed in or after clearLoginInfo. The id aliases below all
        // read this same key.
        return prefs().getString(UserInfoPreferences.KEY_USER_ID, "");
    }

    public static String getUid() {
        return getUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getLocalUserId() {
        return getUserId();
    }

    /** The id sent when logging in on the game socket. */
    public static String getLoginId() {
        return getUserId();
    }

    /** The Authorization header value: token type and access token. */
    public static String getToken() {
        // Written by saveLoginInfo: type "Bearer" and token "abc" are stored as "Bearer abc". The
        // bare token is kept under KEY_ACCESS_TOKEN.
        return prefs().getString(UserInfoPreferences.KEY_TOKEN, "");
    }

    public static String getAccessToken() {
        return prefs().getString(UserInfoPreferences.KEY_ACCESS_TOKEN, "");
    }

    public static boolean isLogin() {
        // Both the id and the header token must be non-empty, so a stored profile alone does not
        // count as signed in.
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static String getNickname() {
        return prefs().getString(UserInfoPreferences.KEY_NICKNAME, "");
    }

    public static String getImgUrl() {
        return prefs().getString(UserInfoPreferences.KEY_IMG_URL, "");
    }

    public static String getAvatar() {
        return getImgUrl();
    }

    public static String getUserAvatar() {
        return getImgUrl();
    }

    public static String getAvatarFrame() {
        return prefs().getString(UserInfoPreferences.KEY_AVATAR_FRAME, "");
    }

    public static int getSex() {
        return prefs().getInt(UserInfoPreferences.KEY_SEX, 0);
    }

    public static int getUserLevel() {
        return prefs().getInt(UserInfoPreferences.KEY_USER_LEVEL, 0);
    }

    public static int getRealAge() {
        return prefs().getInt(UserInfoPreferences.KEY_REAL_AGE, 0);
    }

    public static long getEscapeNum() {
        return prefs().getLong(UserInfoPreferences.KEY_ESCAPE_NUM, 0L);
    }

    public static long getCoinLeft() {
        return prefs().getLong(UserInfoPreferences.KEY_COIN_LEFT, 0L);
    }

    public static void setCoinLeft(long coins) {
        prefs().setLong(UserInfoPreferences.KEY_COIN_LEFT, coins);
    }

    public static long getDiamond() {
        return prefs().getLong(UserInfoPreferences.KEY_DIAMOND_ANDROID, 0L);
    }

    public static void setDiamond(long diamonds) {
        prefs().setLong(UserInfoPreferences.KEY_DIAMOND_ANDROID, diamonds);
    }

    /** Set by the real-name dialog once the name check passed. */
    public static boolean isRealName() {
        return prefs().getBoolean(UserInfoPreferences.KEY_REAL_NAME, false);
    }

    /** Set through the app provider when a module reports the certification. */
    public static boolean isRealNameCertified() {
        return prefs().getBoolean(UserInfoPreferences.KEY_IS_REAL_NAME_CERTIFY, false);
    }

    public static boolean isFaceSync() {
        return prefs().getBoolean(UserInfoPreferences.KEY_FACE_SYNC, false);
    }

    public static boolean isShowReviewScriptTab() {
        return prefs().getBoolean(UserInfoPreferences.KEY_SHOW_REVIEW_SCRIPT_TAB, false);
    }

    public static boolean isNoticeToggleOn() {
        // Counts as on until setNoticeToggle has stored a value.
        return prefs().getBoolean(UserInfoPreferences.KEY_NOTICE_TOGGLE, true);
    }

    public static void setNoticeToggle(boolean on) {
        prefs().setBoolean(UserInfoPreferences.KEY_NOTICE_TOGGLE, on);
    }

    /**
     * Keeps the tokens of a login or token refresh. The header token is "type access-token" when
     * the server names a type.
     */
    public static void saveLoginInfo(LoginModel loginModel) {
        // A null response, or one without data, leaves every stored value as it was.
        if (loginModel == null || loginModel.data == null) {
            return;
        }
        LoginModel.LoginData data = loginModel.data;
        String accessToken = data.accessToken == null ? "" : data.accessToken;
        // Without a token type, the header is the bare access token. A null access token becomes
        // "", so "null" is never stored.
        String token = TextUtils.isEmpty(data.tokenType) ? accessToken : data.tokenType + " " + accessToken;
        prefs().setString(UserInfoPreferences.KEY_USER_ID, String.valueOf(data.userId));
        prefs().setString(UserInfoPreferences.KEY_ACCESS_TOKEN, accessToken);
        prefs().setString(UserInfoPreferences.KEY_TOKEN, token);
        prefs().setLong(UserInfoPreferences.KEY_EXPIRES_IN, data.expiresIn);
        // SplashActivity and AdvertiseActivity read this flag as "not signed in yet".
        prefs().setBoolean(UserInfoPreferences.KEY_IS_FIRST_EASE_VERSION, false);
        prefs().setBoolean(UserInfoPreferences.KEY_IS_GUIDE, data.guideStatus);
        // The nickname and phone are replaced only when the response carries them, so an empty
        // field keeps the stored value.
        if (!TextUtils.isEmpty(data.userNick)) {
            prefs().setString(UserInfoPreferences.KEY_NICKNAME, data.userNick);
        }
        if (!TextUtils.isEmpty(data.phone)) {
            prefs().setString(UserInfoPreferences.KEY_PHONE, data.phone);
        }
    }

    /** Keeps the profile the server returned for the signed-in user. */
    public static void saveUserInfo(UserInfoModel model) {
        if (model == null || model.data == null) {
            return;
        }
        UserInfoAboutModel data = model.data;
        UserInfoPreferences p = prefs();
        // The whole profile is also kept as JSON under KEY_USER_BEAN, alongside the single keys
        // below.
        p.setString(UserInfoPreferences.KEY_USER_BEAN, new Gson().toJson(data));
        // An id of 0 keeps the stored one, such as the id saveLoginInfo wrote.
        if (data.userId != 0) {
            p.setString(UserInfoPreferences.KEY_USER_ID, String.valueOf(data.userId));
        }
        // Unlike in saveLoginInfo, null texts here overwrite the stored value with "".
        p.setString(UserInfoPreferences.KEY_NICKNAME, data.userNick == null ? "" : data.userNick);
        p.setString(UserInfoPreferences.KEY_IMG_URL, data.userAvatar == null ? "" : data.userAvatar);
        p.setString(UserInfoPreferences.KEY_AVATAR_FRAME, data.userAvatarFrame == null ? "" : data.userAvatarFrame);
        p.setString(UserInfoPreferences.KEY_CONTENT, data.introduction == null ? "" : data.introduction);
        p.setString(UserInfoPreferences.KEY_BIRTHDAY, data.birthday == null ? "" : data.birthday);
        p.setInt(UserInfoPreferences.KEY_SEX, data.sex);
        // userLv is narrowed to int before it is stored.
        p.setInt(UserInfoPreferences.KEY_USER_LEVEL, (int) data.userLv);
        p.setLong(UserInfoPreferences.KEY_SCORE, data.score);
        p.setLong(UserInfoPreferences.KEY_COIN_LEFT, data.coin);
        p.setLong(UserInfoPreferences.KEY_DIAMOND_ANDROID, data.diamond);
        p.setLong(UserInfoPreferences.KEY_ESCAPE_NUM, data.escapeNum);
        p.setBoolean(UserInfoPreferences.KEY_IS_AUTHOR, data.author);
        p.setBoolean(UserInfoPreferences.KEY_HAS_TEST_AUTHORITY, data.hasTestAuthority);
        p.setBoolean(UserInfoPreferences.KEY_IS_MODIFY_NICKNAME, data.hasModifyNick);
        p.setBoolean(UserInfoPreferences.KEY_IS_MODIFY_GENDER, data.hasModifyGender);
        p.setBoolean(UserInfoPreferences.KEY_SHOW_REVIEW_SCRIPT_TAB, data.showReviewScriptTab);
        p.setBoolean(UserInfoPreferences.KEY_FACE_SYNC, data.faceSyn);
        p.setInt(UserInfoPreferences.KEY_AVATAR_STATUS, data.avatarStatus);
        p.setInt(UserInfoPreferences.KEY_BACKGROUND_STATUS, data.bgStatus);
    }

    /** Drops the tokens and the user id; the profile values stay. */
    public static void clearLoginInfo() {
        // Removes only these credential keys, so isLogin turns false while the nickname, avatar
        // and other profile values stay readable.
        prefs().removeKeys(UserInfoPreferences.KEY_TOKEN, UserInfoPreferences.KEY_ACCESS_TOKEN,
                UserInfoPreferences.KEY_EXPIRES_IN, UserInfoPreferences.KEY_USER_ID,
                UserInfoPreferences.KEY_IS_FIRST_EASE_VERSION);
    }

    /** Drops everything kept for the user, and the user's database handle. */
    public static void clearUserCache() {
        // Clears the preferences first and then calls MyDatabase.onDestroy.
        prefs().clearAll();
        MyDatabase.onDestroy();
    }

    public static void clearUserInfo() {
        clearUserCache();
    }

    // ---- rooms ----

    /** Takes a user off the room's list of members whose voice was turned off. */
    public static void removeRoomVoiceTurnOff(String userId, long roomId) {
        // There is one preference per room: the key is the prefix followed by the room id.
        String key = GamePreferences.KEY_ROOM_VOICE_TURN_OFF_PREFIX + roomId;
        String ids = GamePreferences.getInstance().getString(key, "");
        // Nothing is changed when the room has no stored list or no user is given.
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(userId)) {
            return;
        }
        StringBuilder kept = new StringBuilder();
        // Example: stored ",5,7,5" and user "5" give ",7". Every match is removed, empty pieces
        // are skipped, and each kept id is written with a leading comma, so an emptied list is
        // stored as "".
        for (String id : ids.split(",")) {
            if (id.isEmpty() || id.equals(userId)) {
                continue;
            }
            kept.append(',').append(id);
        }
        GamePreferences.getInstance().setString(key, kept.toString());
    }

    public static void removeVoiceTurnOffUser(String userId, long roomId) {
        removeRoomVoiceTurnOff(userId, roomId);
    }

    // ---- clicks ----

    /**
     * True when this tap comes within 500 ms of the last one that was let through. A check within
     * 50 ms of that one is the same tap asked again (a list row and the screen's listener both
     * ask), and is let through as well.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example with the last let-through tap at 1000 ms: a check at 1030 is the same tap and
        // returns false without moving the mark. A check at 1300 is a fast click and returns true.
        // A check at 1600 returns false and moves the mark to 1600.
        if (now - lastClickTime < SAME_TAP_INTERVAL) {
            return false;
        }
        // Blocked taps do not move the mark, so a steady burst of taps is measured from the first
        // tap let through.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Like isFastClick, with the interval in milliseconds given by the caller. */
    public static boolean isClickWithinInterval(long intervalMillis) {
        long now = System.currentTimeMillis();
        // An interval of 0 or less never blocks. The mark moves only when a tap passes.
        if (now - lastIntervalClickTime < intervalMillis) {
            return true;
        }
        lastIntervalClickTime = now;
        return false;
    }

    // ---- units ----

    public static int dpToPx(float dp) {
        // Uses the system display metrics rather than a context's. Adding 0.5 before the cast
        // rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPxWithContext(context, dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPxWithContext(context, dp);
    }

    public static float floatDpToPx(float dp) {
        // Returns the unrounded value, e.g. 27.5 for 10 dp at density 2.75.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPxWithContext(Context context, float dp) {
        // Same rounding as dpToPx, but with the density of the given context's resources.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(float sp) {
        // Scaled by the system font scale as well as the density, then rounded to the nearest
        // pixel.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /** Two decimals, rounded half up: 1.005 gives "1.01". */
    public static String formatDecimal(double value) {
        // String.valueOf builds the decimal from the printed value "1.005". Building it from the
        // double itself would give 1.00499… and round down to "1.00".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- checks ----

    /**
     * Japan (81) takes 10 or 11 digits with an optional leading 0, China (86) 11 digits from 1,
     * other regions 5 to 15 digits.
     */
    public static boolean isValidPhone(String phone, String areaCode) {
        // Only ASCII digits are accepted, so a "+", space or dash in the number rejects it.
        if (TextUtils.isEmpty(phone) || !phone.matches("\\d+")) {
            return false;
        }
        // The area code may carry "+" and blanks: "+86 " becomes "86". A null code uses the
        // default rule.
        String code = areaCode == null ? "" : areaCode.replace("+", "").trim();
        switch (code) {
            case "81":
                // Example: "09012345678" (a 0 plus 10 digits) and "9012345678" both pass.
                return phone.matches("0?\\d{9,10}");
            case "86":
                // Exactly 11 digits, the first of which is 1.
                return phone.matches("1\\d{10}");
            default:
                // Any other area code, or none, is checked only by length.
                return phone.length() >= 5 && phone.length() <= 15;
        }
    }

    public static boolean isValidPhoneWithRegion(String phone, String areaCode) {
        return isValidPhone(phone, areaCode);
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** 1 to 12 characters and not blank; shows why when it is not. */
    public static boolean isValidNickname(Context context, String nickname) {
        // A name made only of blanks counts as empty, and the toast says why.
        if (nickname == null || nickname.trim().isEmpty()) {
            ToastUtil.showMessageToast(context.getString(R.string.core_nickname_empty));
            return false;
        }
        // Counts code points, so a character outside the basic plane, such as an emoji, counts
        // once rather than as two chars.
        if (nickname.codePointCount(0, nickname.length()) > 12) {
            ToastUtil.showMessageToast(context.getString(R.string.core_nickname_too_long));
            return false;
        }
        return true;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so callers can skip UI work without a separate null
        // check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the list cannot scroll further down. */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        // Direction 1 is downward. A null list gives false.
        return recyclerView != null && !recyclerView.canScrollVertically(1);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // With flags 0, the only question is whether the package is known.
            // NameNotFoundException means it is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    // ---- texts ----

    /** Script difficulty 1 to 4 as its name; other values give an empty text. */
    public static String getLevelName(Context context, int difficulty) {
        switch (difficulty) {
            case 1:
                return context.getString(R.string.core_difficulty_simple);
            case 2:
                return context.getString(R.string.core_difficulty_middle);
            case 3:
                return context.getString(R.string.core_difficulty_high);
            case 4:
                return context.getString(R.string.core_difficulty_hard);
            default:
                return "";
        }
    }

    public static String getDifficultyText(Context context, int difficulty) {
        return getLevelName(context, difficulty);
    }

    /** The part after the last dot, or "" when there is none. */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // Example: "a.tar.gz" gives "gz", while "name." and "name" both give "".
        return dot < 0 || dot == fileName.length() - 1 ? "" : fileName.substring(dot + 1);
    }

    public static String generateRandomId() {
        // A random UUID without its dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Numbers that do not parse are left out. */
    public static List<Integer> toIntegerList(List<String> values) {
        List<Integer> result = new ArrayList<>();
        if (values == null) {
            return result;
        }
        for (String value : values) {
            try {
                // Each value is trimmed first, so " 12 " gives 12. A value like "x" is dropped,
                // and the order of the rest is kept.
                result.add(Integer.parseInt(value.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    /** A meta-data value of the application's manifest entry, or "" when it is not there. */
    public static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed; without it, metaData stays null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // Values that are not strings, such as integers, are turned into text: 123 gives
                // "123".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /** The whole asset file as UTF-8 text, or "" when it cannot be read. */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a '\n', so a last line without a line break gains one, and
                // "\r\n" endings become "\n".
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            // Any read error, including a missing asset, gives "" rather than part of the text.
            return "";
        }
        return builder.toString();
    }

    // ---- system screens ----

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startSafely(context, intent);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        // Android 8.0 and later have a screen just for the app's notifications. Earlier versions
        // open the app details screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        startSafely(context, intent);
    }

    public static void openInBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty url is ignored. The system picks the app that handles the uri.
        startSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startSafely(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * WebViews of different processes may not share a data folder (Android 9 and later), so other
     * processes get their own suffix.
     */
    public static void setWebViewDataDirectorySuffix(Context context) {
        // Versions before Android 9 have neither this method nor the rule.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String process = Application.getProcessName();
        // The main process, whose name equals the package name, keeps the default folder. The
        // suffix can be set only before the process first uses a WebView.
        if (process != null && !context.getPackageName().equals(process)) {
            WebView.setDataDirectorySuffix(process);
        }
    }
}
