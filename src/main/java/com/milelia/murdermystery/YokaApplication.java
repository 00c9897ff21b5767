/*
 * Runs process-wide startup. It sets the URL scheme, runs the app initializers and installs global
 * error handlers for both RxJava 2 and RxJava 3. Third-party SDKs start at once only if the stored
 * privacy-consent flag is 1; otherwise they wait until initSdks is called. Lifecycle callbacks
 * make the first MainActivity-like creation start a version check, which may post an update dialog
 * onto the top activity. The class also builds the WebSocket connection, choosing the URL by game
 * mode and OS version, and can start a one-minute heartbeat.
 */
package com.milelia.murdermystery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.ToastUtils;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfSdk;
import com.igexin.sdk.PushManager;
import com.im.websocket.websocketlib.SocketClient;
import com.im.websocket.websocketlib.SocketManager;
import com.im.websocket.websocketlib.SocketOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.norvedor.album.Album;
import com.norvedor.album.AlbumConfig;
import com.syritec.api.ProviderRouter;
import com.syritec.api.route.UrlConfig;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.api.WebSocketUrls;
import com.milelia.murdermystery.db.MyDatabase;
import com.milelia.murdermystery.dialog.VersionUpdateDialog;
import com.milelia.murdermystery.easeui.EaseManager;
import com.milelia.murdermystery.support.packet.SocketMessageHandler;
import com.milelia.murdermystery.model.LatestVersionBean;
import com.milelia.murdermystery.model.LatestVersionModel;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.utils.ActivityTracker;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;
import retrofit2.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

public class YokaApplication extends MultiDexApplication {
    /**
     * Filled from DeviceInfo during onCreate, so it reads 0 before that point.
     */
    public static int screenHeight;
    /**
     * Assigned near the end of onCreate, after initSdks may already have queued the idle task that
     * reads it.
     */
    public static Context appContext;
    public static int screenWidth;
    /**
     * The video player's licence address and key; none is shipped, so both stay null.
     */
    public static String vodLicenceUrl;
    public static String vodLicenceKey;
    /**
     * Set in onCreate and cleared in onTerminate, so getInstance returns null outside that window.
     */
    private static YokaApplication instance;
    /**
     * Makes the body of initSdks run at most once per process, whether it is reached from onCreate
     * or from a later caller.
     */
    private boolean sdkInitialized = false;
    /**
     * Becomes true after the first optional update dialog; resetFlags is the only place it goes
     * back to false.
     */
    public boolean updateChecked = false;
    private Handler handler = new Handler();
    /**
     * Ensures only the first MainActivity creation triggers checkLatestVersion until resetFlags
     * clears it.
     */
    private boolean mainActivityShown = false;
    /**
     * Stays null until connectSocket runs, which is why isSocketConnected checks it first.
     */
    private SocketClient socketClient;

    public static YokaApplication getInstance() {
        return instance;
    }

    /**
     * cmdline holds NUL-separated arguments with no newline, so readLine returns the whole buffer;
     * trim strips the trailing NULs because it removes every char at or below a space. On a blank
     * line the value is returned untrimmed, and on any error the result is null.
     */
    private static String readProcessName(int pid) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(("/proc/" + pid + "/cmdline")));
            String processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    private void checkLatestVersion() {
        // Both subscription and observation use the IO scheduler, so the one-second sleep blocks
        // an IO thread and not the UI thread.
        MultiRoomClient.getInstance().getMultiRoomApi().getLatestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        model -> {
                            // Only a response with code 1000 and a non-empty app_version goes on;
                            // other responses and errors are dropped silently, and the empty error
                            // consumer keeps them away from the global RxJava handler.
                            if (model.code == 1000
                                    && model.data != null
                                    && !TextUtils.isEmpty(model.data.app_version)) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Sitting in finally, the handling still runs when the sleep
                                    // is interrupted.
                                    handleLatestVersion(model);
                                }
                            }
                        },
                        throwable -> {
                        }
                );
    }

    private void handleLatestVersion(LatestVersionModel model) {
        // A mandatory update (must_update == 1) shows the dialog on every check. An optional one
        // shows only while updateChecked is false: for example with must_update 0 the first check
        // shows it and later checks do nothing until resetFlags.
        if (model.data != null && model.data.must_update == 1) {
            showUpdateDialog(model);
        } else {
            if (!updateChecked) {
                showUpdateDialog(model);
                updateChecked = true;
            }
        }
    }

    private void initEaseUi() {
        EaseManager.getInstance().init2(this, null);
    }

    /**
     * 延迟初始化：空闲时执行
     */
    private void initIdleTasks() {
        // Secondary processes skip the SDK and provider work entirely.
        if (!isMainProcess(this)) {
            return;
        }
        // Called from onCreate on the main thread, so the handler joins the main queue and runs
        // only after onCreate returns and the queue drains; by then appContext is set.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initTtSdk();
                ProviderRouter.loadProviders(appContext);
                // Returning false unregisters the handler, so this work runs once.
                return false;
            }
        });
    }

    private void initMmkv() {
        try {
            MMKV.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTtSdk() {
        TTVfSdk.init(this, new TTVfConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .useTextureView(true)
                .allowShowNotify(false)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build());
    }

    private void registerMainActivityCallback() {
        // Only onActivityCreated does anything; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                String className = activity.getClass().getSimpleName();
                // Matching is by substring of the simple class name, so any activity whose name
                // contains MainActivity counts.
                if (className.contains("MainActivity")) {
                    if (!mainActivityShown) {
                        mainActivityShown = true;
                        checkLatestVersion();
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    static boolean isMainProcess(Context context) {
        try {
            // Reads the current process name through reflection on the hidden ActivityThread and
            // compares it, ignoring case, with the package name; a secondary process named like
            // package:name fails the match.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread", new Class[0]);
            method.setAccessible(true);
            Object currentActivityThread = method.invoke(null, new Object[0]);
            Method processNameMethod = activityThreadClass.getDeclaredMethod("getProcessName", new Class[0]);
            processNameMethod.setAccessible(true);
            String processName = (String) processNameMethod.invoke(currentActivityThread, new Object[0]);
            return context.getPackageName().equalsIgnoreCase(processName);
        } catch (Throwable unused) {
            // Any reflection failure counts as the main process, so initialization still happens.
            return true;
        }
    }

    private void showUpdateDialog(LatestVersionModel model) {
        // The check result arrives on an IO thread, so the dialog is built and shown through
        // runOnUiThread on whichever activity is on top.
        Activity activity = ActivityUtils.getTopActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The last argument is true when the update is not mandatory.
                VersionUpdateDialog dialog = new VersionUpdateDialog(activity, model.data, model.data.must_update != 1);
                dialog.setDismissListener(isCancel -> {
                    // Dismissing with isCancel true finishes every activity in ActivityStack.
                    if (isCancel) {
                        ActivityStack.getInstance().finishAll();
                    }
                });
                dialog.show();
            }
        });
    }

    public boolean isFirstInstall() {
        // The flag defaults to true and is then written false, so only the first call can return
        // true. For example, a fresh install returns true and then false on the next call; after
        // an app update firstInstallTime differs from lastUpdateTime, so the result is false even
        // on the first call.
        boolean isFirstInstall = AppConfigPreferences.getInstance().getBoolean("IS_FIRST_OPEN", true);
        try {
            AppConfigPreferences.getInstance().setBoolean("IS_FIRST_OPEN", false);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo.firstInstallTime != packageInfo.lastUpdateTime) {
                isFirstInstall = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFirstInstall;
    }

    @Override
    public Resources getResources() {
        // The locale is reapplied on every call, so anything reading resources through the
        // application gets the Japanese configuration.
        Resources resources = super.getResources();
        AppInitializer.applyJapaneseLocale(this, resources);
        return resources;
    }

    public void initSdks() {
        if (sdkInitialized) return;
        sdkInitialized = true;

        initIdleTasks();
        // On API 28 and later, processes cannot share a WebView data directory, and the suffix
        // must be set before any WebView is created in this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                CommonUtil.setWebViewDataDirectorySuffix(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initEaseUi();
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumImageLoader())
                .setLocale(Locale.getDefault())
                .build());
        PushManager.getInstance().initialize(this);
        UmengUtility.umengInit(getApplicationContext());
        // In manual page mode, page statistics come only from explicit page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);//调用自定义页面接口
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Called only to create the database singleton early; the result is discarded.
        MyDatabase.getInstance(getApplicationContext());
        try {
            PushManager.getInstance().checkManifest(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale calls getResources so the locale override is applied again
        // before the superclass handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The scheme and host are set before either initializer runs.
        UrlConfig.setSchemeAndHost(getString(R.string.default_scheme), getString(R.string.default_scheme_host));
        // Two AppInitializer classes run in turn: the shared common-library one, then this
        // package's own.
        com.syritec.common.utils.AppInitializer.init(this);
        AppInitializer.initialize(this);
        com.hjq.permissions.XXPermissions.setCheckMode(true);
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new com.blankj.utilcode.util.Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                LogUtils.d(activity);
            }

            @Override
            public void onBackground(Activity activity) {
                LogUtils.d(activity);
            }
        });

        // Undeliverable RxJava 2 errors come here instead of reaching the default handling, which
        // passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (ApiUrls.IS_DEBUG) {
                    ToastUtils.showShort(throwable.getMessage());
                }
                LogUtils.e(throwable);
                Throwable cause = throwable.getCause();
                // When the cause is an HTTP error, the response is logged and its text is toasted
                // in every build, not only in debug.
                if (cause instanceof HttpException) {
                    Response response = ((HttpException) cause).response();
                    if (response != null) {
                        LogUtils.e(response);
                        ToastUtils.showShort(response.toString());
                    }
                } else {
                    LogUtils.e(throwable);
                }
            }
        });
        // RxJava 3 keeps its own plugin registry, so it needs a separate handler.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                if (ApiUrls.IS_DEBUG) {
                    ToastUtils.showShort(throwable.getMessage());
                }
                LogUtils.e(throwable);
                LogUtils.e(throwable);
            }
        });
        // A stored value of 1 means consent was given; any other value, including the default 0,
        // defers SDK setup.
        boolean isAgreePrivacyStatement = AppConfigPreferences.getInstance().getInt("is_agree_privacy_statement", 0) == 1;
        if (isAgreePrivacyStatement) {
            initSdks();
        }
        screenWidth = DeviceInfo.getScreenWidth(this);
        screenHeight = DeviceInfo.getScreenHeight(this);
        LogUtil.setLogEnabled(false);
        appContext = getApplicationContext();
        // ActivityTracker is registered before the MainActivity callback, so it sees each creation
        // first.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        VoiceRoomManager.registerActivityCallbacks(this);
        registerMainActivityCallback();
        initMmkv();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public void connectByMode() {
        // In new game mode, API 21–22 uses jwsUrl and other API levels use wssJapiUrl; outside
        // that mode wssUrl is used.
        if (NewGamePlayModePresenter.getInstance().getNewGameMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Android 5.x 使用单独的连接地址
                connectSocket(WebSocketUrls.jwsUrl);
            } else {
                connectSocket(WebSocketUrls.wssJapiUrl);
            }
        } else {
            connectSocket(WebSocketUrls.wssUrl);
        }
    }

    public void connectSocket(String url) {
        // The timeout is 10 * 1000 = 10000 ms. Retry count is 0 while auto-reconnect stays on with
        // a reconnect interval of 5, and every inbound frame goes to SocketMessageHandler.
        SocketOptions options = new SocketOptions();
        options.setUrl(url);
        options.setTimeout(10 * 1000);
        options.setRetryCount(0);
        options.setReconnectInterval(5);
        options.setMessageHandler(new SocketMessageHandler());
        options.setAutoReconnect(true);
        options.setHeartbeatEnabled(true);
        // Each call replaces the stored client reference with a new one.
        socketClient = SocketManager.createClient(options);
        socketClient.connect();
        SocketManager.initialize(this);
    }

    public boolean isSocketConnected() {
        if (socketClient == null) {
            return false;
        }
        return socketClient.isConnected();
    }

    public void resetFlags() {
        // Clearing both flags lets the next MainActivity creation run a fresh version check and
        // show the optional dialog again.
        mainActivityShown = false;
        updateChecked = false;
    }

    @SuppressLint("CheckResult")
    public void startHeartBeat() {
        // The first tick fires at once, then one every minute. Each failed heartbeat is swapped
        // for an empty stream, so an error never ends the interval, and responses are ignored.
        Observable.interval(0, 1, TimeUnit.MINUTES)
                .flatMap(new Function<Long, ObservableSource<BaseModel>>() {
                    @Override
                    public ObservableSource<BaseModel> apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return MultiRoomClient.getInstance().getMultiRoomApi().appHeartBeat().onErrorResumeNext(Observable.empty());
                    }
                })
                .subscribe(new Consumer<BaseModel>() {

                    @Override
                    public void accept(BaseModel model) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
