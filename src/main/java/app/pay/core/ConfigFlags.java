/*
 * Keeps process-wide switches as public static booleans that any class can read or overwrite
 * directly, with no accessor or reset method. Their values last as long as the class stays loaded,
 * so a change made on one screen is seen by every later reader.
 */
package app.pay.core;

/**
 * Process-wide SDK switches and login state.
 */
public class ConfigFlags {
    /**
     * Only four switches start true: sdkEnabled, floatingOnInit, initializing and payEnabled.
     * Every other field, including flagA through flagG, starts false.
     */
    public static boolean sdkEnabled = true;
    public static boolean floatingOnInit = true;
    public static boolean noticeDisabled = false;
    public static boolean trackingDisabled = false;
    public static boolean initializing = true;
    public static boolean payEnabled = true;
    public static boolean loginSuccess = false;
    public static boolean needLogin = false;
    public static boolean loginFinished = false;
    public static boolean floatShown = false;
    public static boolean realNameDone = false;
    public static boolean bindPhoneDone = false;
    public static boolean noticeShown = false;
    public static boolean roleUploaded = false;
    public static boolean forceRelogin = false;
    public static boolean clearSession = false;
    public static boolean resetData = false;
    public static boolean skipCheck = false;
    public static boolean autoLogin = false;
    public static boolean debugMode = false;
    public static boolean offlineMode = false;
    public static boolean flagA = false;
    public static boolean flagB = false;
    public static boolean flagC = false;
    public static boolean flagD = false;
    public static boolean flagE = false;
    public static boolean flagF = false;
    public static boolean flagG = false;
}
