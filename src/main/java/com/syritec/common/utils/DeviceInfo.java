/*
 * Static lookups of device and app facts: Build fields, the app label and package name from the
 * top activity, the install channel from manifest metadata, free memory, x86 support, the MAC
 * address, a device id and the app version name. Several lookups catch exceptions and return fixed
 * defaults. macAddress, deviceId and appVersion are static caches filled on the first successful
 * lookup and reused by later calls.
 */
package com.syritec.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.R;
import com.syritec.general.utils.AppContext;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

    //渠道名字枚举值
    public static final String CHANNEL_JUBENSHA = "jubensha";
    public static final String CHANNEL_JUBAI = "jubai";
    public static final String CHANNEL_HUAWEI = "huawei";
    /**
     * 200 * 1024 * 1024 = 209715200 bytes (200 MiB), compared against availMem, which is also in
     * bytes.
     */
    private static final int MIN_AVAILABLE_MEMORY = 200 * 1024 * 1024;

    // 缓存的MAC地址
    static String macAddress = "";

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceSummary() {
        return getDevice() + "-" + getManufacturer() + "-" + getBrand() + "-" + getProduct() + "-" + getModel() + "-" + getOsVersion();
    }

    /**
     * Falls back to R.string.app_name if any step throws, including when ActivityUtils.getTopActivity() returns null.
     */
    public static String getAppLabel() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            // labelRes is 0 when the label is a literal string; getString(0) then throws and the
            // fallback below is used.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return activity.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringUtils.getString(R.string.app_name);
    }

    public static String getPackageName() {
        try {
            // Any failure, such as having no top activity, returns the fixed package name below.
            return ActivityUtils.getTopActivity().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "com.syritec.shouji";
    }

    /**
     * Returns "shouji" when the context, package manager, application info or metadata is missing,
     * or when a lookup throws. It returns null when metadata exists without the channel key, since
     * Bundle.getString gives null for an absent key.
     */
    public static String getChannel(Context context) {
        if (null == context) {
            return "shouji";
        }

        String channel = "shouji";
        PackageManager pm = context.getPackageManager();
        if (null == pm) {
            return channel;
        }

        try {
            String pkg = context.getPackageName();
            // GET_META_DATA is needed, or metaData is left null.
            ApplicationInfo info = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (null == info || info.metaData == null) {
                return channel;
            }
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            // 读取不到
        }
        return channel;
    }

    public static long getAvailableMemory(Context context) {
        // Throws on a null context; no exception is caught here.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.availMem;
    }

    // 检查当前是否有足够的可用内存
    public static boolean hasEnoughMemory(Context context) {
        // For example, 150 MiB free gives false; the int limit widens to long for the comparison.
        return DeviceInfo.getAvailableMemory(context) >= MIN_AVAILABLE_MEMORY;
    }

    public static boolean isHuawei(Context context) {
        // A null channel makes all three channel checks false, since the constant is the receiver
        // of equals.
        return CHANNEL_HUAWEI.equals(getChannel(context));
    }

    public static boolean isJubensha(Context context) {
        return CHANNEL_JUBENSHA.equals(getChannel(context));
    }

    public static boolean isJubai(Context context) {
        return CHANNEL_JUBAI.equals(getChannel(context));
    }

    /**
     * Matches the ABI "x86" exactly after lower-casing, so a device listing only x86_64 returns
     * false, while {arm64-v8a, x86} returns true.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isX86Device() {
        String[] list = Build.SUPPORTED_ABIS;
        boolean isX86 = false;
        if (null != list && list.length > 0) {
            for (String abis : list) {
                if (TextUtils.equals(abis.toLowerCase(), "x86")) {
                    isX86 = true;
                }
            }
            return isX86;
        } else {
            return false;
        }
    }

    /**
     * An empty cache means no address has been found yet, so each call retries until one is.
     * Before Android 6.0 it reads the Wi-Fi connection info; from 6.0 it walks the network
     * interfaces and keeps the one named wlan0.
     */
    public static String getMacAddress() {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        Context pContext = AppContext.getContext();
        // Without an application context, the empty cache is returned.
        if (pContext == null) {
            return macAddress;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                WifiManager wifiManager = (WifiManager) pContext.getApplicationContext().
                        getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        macAddress = wifiInfo.getMacAddress();
                    }
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    // Upper-cased with a fixed locale so the result does not depend on the device
                    // language.
                    macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { //android6.0及以上从网络接口读取wlan0的地址
            try {
                Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
                while (nis.hasMoreElements()) {
                    NetworkInterface ni = nis.nextElement();
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : macBytes) {
                            // %02X formats a byte as unsigned, so -1 becomes "FF" and 10 becomes
                            // "0A", each followed by a colon.
                            sb.append(String.format("%02X:", b));
                        }
                        if (sb.length() > 0) {
                            // Drops the trailing colon, so a six-byte address gives six
                            // colon-separated pairs.
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        String mac = sb.toString();
                        // Every interface with a hardware address is formatted, but only wlan0 is
                        // kept.
                        if (ni.getName().equals("wlan0")) {
                            macAddress = mac;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return macAddress;
    }

    /**
     * The device id and app version sent with every request. deviceId is set once the id is known
     * (it may be replaced by one from the SDK); until then getDeviceId makes one.
     */
    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /** The system name the app reports to its servers (the APP-SYSTEM header). */
    public static final String PLATFORM = "Android";

    public static String deviceId;

    public static String appVersion;

    private DeviceInfo() {
    }

    /** Android id, or a random id kept in preferences where there is none. */
    public static String getDeviceId(Context context) {
        // A non-empty cached id, including one assigned from outside, is returned without reading
        // settings.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The stored random id is used only when ANDROID_ID is empty or null; it is kept in
        // preferences so later launches reuse it.
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                // apply() writes asynchronously; the id is returned and cached without waiting.
                prefs.edit().putString(KEY_DEVICE_ID, id).apply();
            }
        }
        deviceId = id;
        return id;
    }

    /** versionName of the app ("" if unknown). */
    public static String getAppVersion(Context context) {
        // On an exception "" is returned but not cached, so the next call tries again; a null
        // versionName is cached as "".
        if (appVersion == null) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "";
            }
            if (appVersion == null) {
                appVersion = "";
            }
        }
        return appVersion;
    }

    /** "manufacturer model, Android release". */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
