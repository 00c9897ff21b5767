/*
 * Collects device and network details: ad id and UUID from stored preferences, Android ID, IMEI,
 * MAC address, user agent, network type, carrier, OS version, phone model and screen size. The
 * methods are independent queries to Android services or system properties, and several log what
 * they return. The MAC lookup chains two sources. It reads the wifi interface name from a system
 * property, tries that interface's sysfs address file through a cat command, and falls back to
 * enumerating network interfaces. getScreenResolution always casts its Context to Activity, and
 * getImei does so when the phone permission is missing.
 */
package app.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.StringUtils;
import com.calmevia.paysdk.utils.SystemPropertyUtils;
import com.calmevia.paysdk.utils.UserAccountStore;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfoModel {
    private static final String TAG = "DeviceInfoModel";

    private static DeviceInfoModel instance = null;

    public static DeviceInfoModel getInstance() {
        if (instance == null) {
            instance = new DeviceInfoModel();
        }
        return instance;
    }

    /**
     * * 获取广告标示符
     */
    public String getAdId(Activity activity) {
        // Returns the ad identifier saved in the user store; this class only reads it and never
        // writes it.
        return UserAccountStore.getUserInfo("MENGCHUANG_ADID", activity);
    }

    /**
     * * 获取AndroidID
     */
    public String getAndroidId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取mac地址
     **/
    public String getMacAddress2(Activity activity) {
        // The interface name comes from the wifi.interface property, and both lookups use that
        // same name.
        String WifiInterface = SystemPropertyUtils.getProperty("wifi.interface");

        String mac = readMacFromSys(WifiInterface);

        // The fallback runs only when the sysfs read gave null or an empty string, for example
        // when the command fails or prints nothing.
        if (StringUtils.isEmptyOrNullString(mac)) {
            mac = getMacAddressOf(WifiInterface);
        }

        return mac;
    }

    /**
     * 获取IMEI
     * 需要权限：<uses-permission android:name="android.permission.READ_PHONE_STATE" />
     */
    public String getImei(Context context) {
        // Without READ_PHONE_STATE this returns "" at once. When called from an Activity, it also
        // triggers a permission request, so a later call may succeed.
        if (!hasPhonePermission(context))
            return "";
        String szImei = "";
        // getDeviceId is queried only up to Android 9 (P); on newer versions the result is always
        // "".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String tmpImei = TelephonyMgr.getDeviceId();
            if (tmpImei == null) {
                Logger.error(TAG, "唯一设备号szImei is null");
            } else {
                szImei = tmpImei;
            }
            Logger.info(TAG, "唯一设备号szImei: " + szImei);
        }
        return szImei;
    }

    /**
     * * 获取UUID
     */
    public String getUuid(Activity activity) {
        return UserAccountStore.getUserInfo("MENGCHUANG_UUID", activity);
    }

    /**
     * 通过读取文件取得mac地址
     */
    public String readMacFromSys(String WifiInterface) {
        // For example, interface wlan0 gives /sys/class/net/wlan0/address.
        String path = "/sys/class/net/" + WifiInterface + "/address";
        String result = null;
        Process pp = null;

        try {
            String cmd = "cat " + path;
            pp = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            try {
                String line = "";
                // Only the first line is kept, trimmed. The loop ends on that line or at end of
                // stream, and the result stays null if there is no output.
                while (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        result = line.trim();
                        break;
                    }
                }
            } finally {
                input.close();
            }
        } catch (IOException e) {
            // On IOException the result stays null, which makes getMacAddress2 fall back to
            // getMacAddressOf.
            e.printStackTrace();
        } finally {
            // The child process is destroyed on every path, whether the read succeeded or exec
            // threw.
            if (pp != null) {
                pp.destroy();
            }
        }
        return result;
    }

    /**
     * 获取mac地址2
     */
    private String getMacAddressOf(String targetInterfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                String interfaceName = networkInterface.getName();
                // The name is matched case-insensitively, and the first match returns at once,
                // even if its address is empty.
                if (interfaceName.equalsIgnoreCase(targetInterfaceName)) {
                    byte[] macAddr = networkInterface.getHardwareAddress();
                    StringBuilder buf = new StringBuilder();
                    // Each byte becomes two uppercase hex digits plus a colon, then the trailing
                    // colon is removed. For example, bytes 0x0A, 0x1B give "0A:1B:" and then
                    // "0A:1B". A null hardware address throws here and is caught, giving "".
                    for (int i = 0; i < macAddr.length; i++) {
                        buf.append(String.format("%02X:", macAddr[i]));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface name matches or enumeration throws.
        return "";
    }

    // 获取手机WIFI的MAC地址
    public String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Reads the MAC straight from the current wifi connection info, with no fallback and no
        // empty check.
        String wifiMAC = wifi.getConnectionInfo().getMacAddress();
        return wifiMAC;
    }

    /**
     * 获取http_agent
     */
    private String getHttpAgent() {
        String userAgent = System.getProperty("http.agent");
        // A null or empty http.agent property collapses to "".
        if (StringUtils.isEmptyOrNullString(userAgent))
            return "";

        return userAgent;
    }

    /**
     * 获取user_agent
     */
    public String getUserAgent(Activity activity) {
        String userAgent = "";
        // The result is just the http.agent property, or "" when that is unset.
        userAgent += getHttpAgent();

        return userAgent;
    }

    /**
     * 获取webview user_agent
     */
    private String getWebViewUserAgent(Context context) {
        // Creates a WebView only to read its default user agent string; a null or empty string
        // becomes "".
        WebView browser = new WebView(context);
        String userAgent = browser.getSettings().getUserAgentString();
        if (StringUtils.isEmptyOrNullString(userAgent)) {
            return "";
        } else {
            return userAgent;
        }
    }

    /**
     * 检测电话状态权限
     */
    private boolean hasPhonePermission(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The Context must be an Activity here because the cast is unguarded. Request code
                // 1 tags the permission result. Only IllegalArgumentException is caught, and it
                // yields false.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    // 获取手机wifi或2g、3G、4G等联网方式
    public String getNetworkType(Context context) {
        String netType = "未知";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo or a network that is not connected returns the unknown label "未知"
        // early.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // NetworkInfo 对象为空 则代表没有网络
        if (networkInfo == null || !networkInfo.isConnected()) {
            Logger.info(TAG, "联网方式:" + netType);
            return netType;
        }
        // 判断联网类型
        int nType = networkInfo.getType();
        // Only wifi and mobile are told apart; any other connection type gets the unknown label.
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Mobile defaults to "3G" before the subtype switch. LTE gives "4G", the listed
            // UMTS/HSPA/EVDO family gives "3G", and GPRS, EDGE, CDMA, 1xRTT and iDEN give "2G".
            netType = "3G";
            int nSubType = networkInfo.getSubtype();
            switch (nSubType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = "4G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    netType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "2G";
                    break;
                default:
                    // 中国移动 联通 电信 三种3G制式
                    String strSubTypeName = networkInfo.getSubtypeName();
                    // For unlisted subtypes, the names TD-SCDMA, WCDMA and CDMA2000 still map to
                    // "3G". Any other subtype name is returned as it is.
                    if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                            || strSubTypeName.equalsIgnoreCase("WCDMA")
                            || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                        netType = "3G";
                    } else {
                        netType = strSubTypeName;
                    }
                    break;
            }
        } else {
            netType = "未知";
        }
        Logger.info(TAG, "联网方式:" + netType);
        return netType;
    }

    // 获取运营商信息
    public String getOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = "";
        // An empty SIM operator string leaves the result as "". The four listed operator codes map
        // to three carrier names, and any other code gets the unknown label.
        String tempStr = telephonyManager.getSimOperator();
        if (tempStr.length() > 0) {
            if (tempStr.equals("46000") || tempStr.equals("46002")) {
                // 中国移动
                operator = "中国移动";
            } else if (tempStr.equals("46003")) {
                // 中国电信
                operator = "中国电信";
            } else if (tempStr.equals("46001")) {
                // 中国联通
                operator = "中国联通";
            } else {
                operator = "未知";
            }
        }
        Logger.info(TAG, "运营商：" + operator);
        return operator;
    }

    // 获取操作系统版本号
    public String getOsVersion() {
        // No space is inserted, so release "10" gives "Android10".
        String version = "Android" + Build.VERSION.RELEASE;
        Logger.info(TAG, "操作系统:" + version);
        return version;
    }

    // 获取手机型号
    public String getPhoneModel() {
        String phoneBrand = Build.BRAND;
        String phoneModel = Build.MODEL;
        Logger.info(TAG, "手机型号：" + phoneBrand + " " + phoneModel);
        // Brand and model are joined with one space.
        return phoneBrand + " " + phoneModel;
    }

    // 获取屏幕分辨率
    public String getScreenResolution(Context context) {
        // 获取系统服务WindowManager(窗口管理器)
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The default display's width and height are joined with "*", for example "1080*1920".
        int iWidth = display.getWidth();
        int iHeight = display.getHeight();
        Logger.info(TAG, "分辨率：" + iWidth + "*" + iHeight);
        return (iWidth + "*" + iHeight);
    }
}
