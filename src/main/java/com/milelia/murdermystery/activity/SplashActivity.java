/*
 * Decides where the app goes at launch. onCreate makes the window fullscreen and calls initData,
 * which sends users who have not agreed to the privacy statement straight to login; otherwise
 * initApp starts the SDKs and init logs the start-up with the server, refreshing the token when
 * under 24 hours are left. Each result or error of that call ends in showAdvertiseOrRoute, which
 * opens the ad screen when the cached images match the ads now inside their time window, and
 * otherwise opens the main or login screen. loadAdvertise refreshes the ad list and image cache on
 * an IO thread for the next launch.
 */
package com.milelia.murdermystery.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syritec.common.download.DownloadManager;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.dialog.VersionUpdateDialog;
import com.milelia.murdermystery.model.AdvertiseBean;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity;
import com.milelia.murdermystery.module.user.model.LogStartUpModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.AdvertiseCacheCleaner;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Description: 闪屏页
 */
public class SplashActivity extends BaseFragmentActivity implements SuccessListener {

    private VersionUpdateDialog loadingDialog;
    private MultiRoomPresenter presenter;
    /**
     * Replaced in onCreate by the "isFirstEaseVersion" preference; while true, isLoggedIn returns
     * false whatever user id is stored.
     */
    private boolean isFirstEase = true;

    @SuppressLint("CheckResult")
    @NotNull
    private void initApp() {
        YokaApplication.getInstance().initSdks();
        init();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {

    }

    private void cancelNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    @SuppressLint("CheckResult")
    private void loadAdvertise() {
        // The result is observed on the IO thread too, since the callback only touches files and
        // preferences, never views.
        MultiRoomClient.getInstance().getMultiRoomApi().getAdvertise()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    // Only code 1000 changes the cache; other codes and errors, whose handler is
                    // empty, leave the cached files and the stored list as they are.
                    if (result.code == 1000) {
                        if (result.data != null && !result.data.isEmpty()) {
                            AdvertiseCacheCleaner.clearUnusedCache(result.data);
                            HashSet<String> cacheFiles = AdvertiseCacheCleaner.getCachedFileNames();
                            for (AdvertiseBean bean : result.data) {
                                String fileName = FileUtils.getFileName(bean.getFrontPageUrl());
                                // Downloads only images whose file name, taken from the last part
                                // of the URL, is not already cached, so a known ad is not fetched
                                // again.
                                if (!cacheFiles.contains(fileName)) {
                                    DownloadManager.create().url(bean.getFrontPageUrl())
                                            .filePath(AdvertiseActivity.Companion.getAdvertiseCacheDir() +
                                                    File.separator + fileName).enqueue(null);
                                }
                            }
                            // 将广告返回的数据存到 sp 中，用于在splash页时读取并缓存广告
                            AppConfigPreferences.getInstance().setString("advertise_data_string", GsonUtils.toJson(result.data));

                        } else {
                            // An empty or missing list removes the whole cache folder and the
                            // stored list, so the next launch skips the ad screen.
                            FileUtils.delete(AdvertiseActivity.Companion.getAdvertiseCacheDir());
                            AppConfigPreferences.getInstance().removeKeys("advertise_data_string");
                        }
                    }
                }, e -> {

                });
    }

    /**
     * 获取有效的广告列表
     */
    private ArrayList<AdvertiseBean> filterAdvertises(ArrayList<AdvertiseBean> lists) {
        ArrayList<AdvertiseBean> validAdvertiseLists = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        try {
            for (AdvertiseBean list : lists) {
                // Keeps an ad only while now lies strictly between its start and end, both parsed
                // as "yyyy-MM-dd HH:mm:ss"; an ad ending 12:00:00 is kept at 11:59:59 and dropped
                // at 12:00:00.
                if (TimeUtils.string2Millis(list.getEndAt(), "yyyy-MM-dd HH:mm:ss") > currentTime &&
                        currentTime > TimeUtils.string2Millis(list.getStartAt(), "yyyy-MM-dd HH:mm:ss")) {
                    validAdvertiseLists.add(list);
                } else {
                    // Deleting a dropped ad's image helps the file count match the valid count
                    // checked in showAdvertiseOrRoute.
                    FileUtils.delete(AdvertiseActivity.Companion.getAdvertiseCacheDir() + File.separator + FileUtils.getFileName(list.getFrontPageUrl()));
                }
            }
        } catch (Exception e) {
            // An exception ends the loop, and the ads kept so far are returned.
            e.printStackTrace();
        }
        return validAdvertiseLists;
    }

    private void initDeviceId() {
        // The device id SDK starts only when the privacy flag equals 1. An empty id from the
        // callback leaves DeviceInfo.deviceId unchanged.
        if (AppConfigPreferences.getInstance().getInt("is_agree_privacy_statement", 0) == 1) {
            DoBestUtils.initSDK(this, new DoBestUtils.DeviceIdObtainCallback() {
                @Override
                public void onReceived(String deviceID) {
                    if (!TextUtils.isEmpty(deviceID)) {
                        DeviceInfo.deviceId = deviceID;
                    }
                }
            });
        }
    }

    /**
     * 路由跳转：登录页或首页
     */
    private void routeByLoginState() {
        if (isLoggedIn()) {
            openMain();
        } else {
            openLogin();
        }
        // Runs after the next screen is started, refreshing the cache for a later launch.
        loadAdvertise();
    }


    /**
     * 进入主页
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes on the launching intent's data so MainActivity receives whatever URI opened the
        // app.
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    private void init() {
        presenter.logStartUp(new Observer<LogStartUpModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @SuppressLint("CheckResult")
            @Override
            public void onNext(LogStartUpModel logStartUpModel) {
                if (TextUtils.isEmpty(CommonUtil.getUserId()) || TextUtils.isEmpty(CommonUtil.getToken())) {
                    showAdvertiseOrRoute(); // 登录态无效，走广告或登录
                    return;
                }
                long expiresIn = UserInfoPreferences.getInstance()
                        .getLong("expires_in", 0);
                // Takes expires_in minus the value from the start-up log as seconds left; 200000 -
                // 120000 = 80000 s, and 80000 / 3600 = 22 after integer division, so the token is
                // refreshed.
                long remainingSeconds = expiresIn - logStartUpModel.data;
                long remainingHours = remainingSeconds / 3600;
                if (remainingHours < 24) {
                    // Results come back on the main thread because routing starts activities;
                    // bindToLifecycle ends the stream with this activity's lifecycle.
                    presenter.refreshToken().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new Consumer<LoginModel>() {
                                @Override
                                public void accept(LoginModel loginModel) throws Exception {
                                    if (loginModel.code == 1000) {
                                        // Login info is saved only for a code 1000 reply with a
                                        // non-empty access token; on every outcome routing goes on
                                        // with whatever login is stored.
                                        if (loginModel.data != null && !TextUtils.isEmpty(loginModel.data.accessToken)) {
                                            CommonUtil.saveLoginInfo(loginModel);
                                        }
                                        showAdvertiseOrRoute();
                                    } else {
                                        showAdvertiseOrRoute();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    showAdvertiseOrRoute();
                                }
                            });
                } else {
                    showAdvertiseOrRoute();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed start-up call still routes, so a network error does not leave the user
                // on the splash screen.
                showAdvertiseOrRoute();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initData() {
        presenter = new MultiRoomPresenter(this);
        // Any non-zero flag counts as agreed here, while initDeviceId starts its SDK only for
        // exactly 1.
        boolean isAgreeProtocol = AppConfigPreferences.getInstance()
                .getInt("is_agree_privacy_statement", 0) != 0;
        if (!isAgreeProtocol) {
            // Without agreement no SDK starts and the start-up call is skipped.
            openLogin();
        } else {
            initApp();
        }
    }

    /**
     * 是否在登录状态
     */
    public boolean isLoggedIn() {
        String userId = CommonUtil.getUserId();
        return !isFirstEase && !TextUtils.isEmpty(userId);
    }

    /**
     * 有已缓存的有效广告时进入广告页，否则按登录状态跳转
     */
    public void showAdvertiseOrRoute() {
        LogUtil.log("dev_stack", "navToAdvertise");
        File cacheFile = new File(AdvertiseActivity.Companion.getAdvertiseCacheDir());
        // Reads the list stored by loadAdvertise and keeps the ads inside their time window,
        // deleting the images of the rest.
        ArrayList<AdvertiseBean> validAdvertiseLists = filterAdvertises((ArrayList) GsonUtils.fromJson(AppConfigPreferences.getInstance()
                .getString("advertise_data_string", ""), GsonUtils.getListType(AdvertiseBean.class)));
        if (cacheFile.exists() && !validAdvertiseLists.isEmpty()) {
            File[] files = cacheFile.listFiles();
            // The ad screen opens only with exactly one cached file per valid ad; 3 valid ads with
            // 2 downloaded images route normally, so a partly downloaded cache is not shown.
            if (files != null && files.length > 0 && files.length == validAdvertiseLists.size()) {
                Intent intent = new Intent(getApplicationContext(), AdvertiseActivity.class);
                intent.putExtra(AdvertiseActivity.Companion.getAdvertiseDataListKey(), validAdvertiseLists);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                // The fetch is not bound to this activity's lifecycle, so it still runs after
                // finish.
                loadAdvertise();
                return;
            }
        }
        routeByLoginState();
    }

    /**
     * 进入登录页
     */
    public void openLogin() {
        LogUtil.log("dev_stack", "navToLogin");
        CommonUtil.clearLoginInfo();
        Intent intent = new Intent(getApplicationContext(), ChooseLoginActivity.class);
        // NEW_TASK with CLEAR_TASK makes login the only activity in a fresh task, so back cannot
        // return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 进入主页
     */
    public void openMain() {
        startMainActivity();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getBooleanExtra("ygc-debug", false);
        cancelNotifications();
        // 已在运行时被带到前台则直接关闭
        int intentFlags = getIntent().getFlags();
        // The flag is set when an existing task is brought forward; finishing here leaves its
        // screens as they were instead of running the launch flow again.
        if ((intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        initDeviceId();
        // 隐藏状态栏
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        final View decorView = window.getDecorView();
        // Clears the earlier flags, then hides the navigation and status bars; immersive sticky
        // lets a swipe show them briefly without leaving fullscreen.
        decorView.setSystemUiVisibility(0);
        decorView.setSystemUiVisibility(0
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Must be read before initData, because isLoggedIn uses it when routing.
        isFirstEase = UserInfoPreferences.getInstance().getBoolean("isFirstEaseVersion", true);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DoBestUtils.onRequestPermissionsResult(this, requestCode);
    }
}
