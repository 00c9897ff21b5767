/*
 * Runs the settings screen: a server-side notification toggle, a local low-energy toggle, cache
 * size and clearing, app sharing, feedback, real-name verification, logout, and links to other
 * screens. Most rows go through the single onClick switch, which drops clicks that isFastClick
 * flags. Server calls go through a MultiRoomPresenter that answers in RequestSuccess, where a
 * logout result signs out of third-party login, chat and local user cache before opening the login
 * screen. Cache clearing deletes three directories on a worker thread and reports back on the main
 * thread through ClearCacheHandler. Each resume rechecks the system notification permission and
 * refetches the latest version for the new-version tip.
 */
package com.milelia.murdermystery.module.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.ApiUrls;
import com.syritec.general.click.RxBus;
import com.syritec.voice.event.SwitchHolder;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.CertifyActivity;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.model.LatestVersionModel;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.ModifySwitchModel;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.module.user.model.LoginOutModel;
import com.milelia.murdermystery.module.user.model.NotifyType;
import com.milelia.murdermystery.popup.ShareAppPopWindow;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.AppDataUtils;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.utils.CacheSizeUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.utils.ImageShareUtils;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class SettingAndHelpActivity extends BaseFragmentActivity implements View.OnClickListener, SuccessListener {

    private TitleBar titleBar;
    private LinearLayout settingLayout;

    /**
     * Built along with the activity on the main thread, so handleMessage runs there and can update
     * views.
     */
    private Handler clearCacheHandler = new ClearCacheHandler();
    private RelativeLayout clearCacheLayout;
    private RelativeLayout shareAppLayout;
    private TextView loginOutText;
    private RelativeLayout feedBackLayout;
    private RelativeLayout bindWechatLayout;
    private RelativeLayout joinQqGroupLayout;
    private RelativeLayout realNameLayout;
    private RelativeLayout teenagerModeLayout;
    private TextView cacheSizeText;
    private TextView verifyDescText;
    private TextView newVersionTip;
    /**
     * Stays null until a version fetch succeeds with a non-empty app_version. It is passed to
     * AboutUsActivity as it stands, null included.
     */
    private LatestVersionModel latestVersion;
    private RelativeLayout firstAreaLayout;
    /**
     * Assigned near the end of onCreate. The notice switch listener uses it, but that listener
     * only fires on user toggles, which come after onCreate returns.
     */
    private MultiRoomPresenter presenter;
    private TextView noticeStatusText;
    private Switch noticeSwitch, lowEnergySwitch;
    private TextView teenagerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_and_help);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleBackgroudColor(0xFF171824);
        loginOutText = findViewById(R.id.tv_login_out);
        teenagerText = findViewById(R.id.tv_teenager);
        clearCacheLayout = findViewById(R.id.rl_clear_cache);
        cacheSizeText = findViewById(R.id.tv_cache_size);
        newVersionTip = findViewById(R.id.tv_tip_new);
        shareAppLayout = findViewById(R.id.rl_share_app);
        settingLayout = findViewById(R.id.ll_setting_layout);
        firstAreaLayout = findViewById(R.id.rl_first_area);
        feedBackLayout = findViewById(R.id.rl_feed_back);
        bindWechatLayout = findViewById(R.id.rl_bind_wechat);
        joinQqGroupLayout = findViewById(R.id.rl_join_qq_group);
        teenagerModeLayout = findViewById(R.id.rl_tuisong);
        noticeStatusText = findViewById(R.id.tv_open);
        noticeSwitch = findViewById(R.id.notice_switch);
        lowEnergySwitch = findViewById(R.id.switch_low_energy);
        // The saved state is applied before the listener is attached, so restoring it neither
        // sends a modifySwitch request nor rewrites the saved toggle.
        noticeSwitch.setChecked(CommonUtil.isNoticeToggleOn());
        // Sends 1 when the switch is turned on and 0 when it is turned off, with 9 as the second
        // argument in both cases. The state is then saved locally whatever the request's outcome.
        noticeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                presenter.modifySwitch(1, 9);
            } else {
                presenter.modifySwitch(0, 9);
            }
            CommonUtil.setNoticeToggle(isChecked);
        });

        // Uses the same order as the notice switch, restoring first and then listening; this
        // toggle only writes AppPrefs and makes no server call.
        lowEnergySwitch.setChecked(AppPrefs.isLowEnergyModeOn());
        lowEnergySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPrefs.setLowEnergyModeOn(isChecked);
        });

        teenagerText.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, TeenagerTipsActivity.class);
            startActivity(intent);
        });

        realNameLayout = findViewById(R.id.rl_real_name_verify);
        verifyDescText = findViewById(R.id.tv_verify_des);
        // An already certified user gets no listener on the verify row, so tapping it does
        // nothing.
        if (CommonUtil.isRealNameCertified()) {
            verifyDescText.setText(R.string.verified);
        } else {
            verifyDescText.setText(R.string.goto_certification);
            realNameLayout.setOnClickListener(this);
        }

        firstAreaLayout.setOnClickListener(this);
        loginOutText.setOnClickListener(this);
        loginOutText.setSelected(true);
        clearCacheLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        bindWechatLayout.setOnClickListener(this);
        joinQqGroupLayout.setOnClickListener(this);
        teenagerModeLayout.setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(v -> {
            Intent intent = new Intent(SettingAndHelpActivity.this, AboutUsActivity.class);
            intent.putExtra("latestVersionModel", latestVersion);
            startActivity(intent);
        });
        titleBar.setTitle(getString(R.string.setting_and_help));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingAndHelpActivity.this.finish();
            }
        });

        presenter = new MultiRoomPresenter(this);

        // Measured only once here. The label changes again only to "0MB" after a clear, not on
        // resume.
        refreshCacheSize();
        bindWechatLayout.setVisibility(View.VISIBLE);

        updateNotificationStatus();

        // Certification can finish in CertifyActivity while this screen stays open. Any
        // SwitchHolder event re-reads the flag and sets the label to verified; nothing sets it
        // back.
        RxBus.getInstance().register(this, SwitchHolder.class, switchHolder -> {
            if (CommonUtil.isRealNameCertified()) {
                verifyDescText.setText(R.string.verified);
            }
        });

        MineViewHelper.hideFirstAreaAndQqViews(settingLayout);
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister(this);
        super.onDestroy();
        // The null token removes every pending message, so a clear-cache result queued just before
        // destroy is never handled.
        clearCacheHandler.removeCallbacksAndMessages(null);
        clearCacheHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("haoran", "onResume");
        updateNotificationStatus();
        fetchLatestVersion();
    }

    private void updateNotificationStatus() {
        // Reflects the system permission for this app, not the in-app notice switch, which is
        // stored separately.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            noticeStatusText.setText(R.string.close);
        } else {
            noticeStatusText.setText(R.string.open);
        }
    }

    /**
     * The request runs on an io thread and its result is handled on the main thread, bound to this
     * activity's lifecycle. The tip shows only for code 1000 with data whose app_version is
     * non-empty; any other code, missing data or an error hides it. A later failing fetch hides
     * the tip but leaves latestVersion at the earlier model.
     */
    @SuppressLint("CheckResult")
    @NotNull
    private void fetchLatestVersion() {
        presenter.getLatestVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<LatestVersionModel>() {
            @Override
            public void accept(LatestVersionModel latestVersionModel) throws Exception {
                if (latestVersionModel.code == 1000) {
                    if (latestVersionModel.data != null && !TextUtils.isEmpty(latestVersionModel.data.app_version)) {
                        latestVersion = latestVersionModel;
                        newVersionTip.setVisibility(View.VISIBLE);
                    } else {
                        newVersionTip.setVisibility(View.GONE);
                    }
                } else {
                    newVersionTip.setVisibility(View.GONE);
                }
            }
        }, throwable -> newVersionTip.setVisibility(View.GONE));

    }

    /**
     * Adds the sizes of the "circle_bitmap" cache dir, Glide's photo cache and the "murdermystery"
     * cache dir, each read with getDirSize(path, 3). For example, 1.2 + 3.4 + 0.5 gives 5.1, which
     * goes through formatDecimal and gets "MB" appended. These are the same three directories the
     * clear-cache case deletes.
     */
    private void refreshCacheSize() {
        File appCacheDir = FileUtils2.getDiskCacheDir(this, "circle_bitmap");
        File picCacheDir = Glide.getPhotoCacheDir(this);
        File matrixCacheDir = FileUtils2.getDiskCacheDir(this, "murdermystery");
        double cacheSize = CacheSizeUtils.getDirSize(appCacheDir.getAbsolutePath(), 3) + CacheSizeUtils.getDirSize(picCacheDir.getAbsolutePath(), 3) + CacheSizeUtils.getDirSize(matrixCacheDir.getAbsolutePath(), 3);
        cacheSizeText.setText(CommonUtil.formatDecimal(cacheSize) + "MB");
    }

    @Override
    public void onClick(View view) {
        // This one guard covers every row routed here, so a quick double tap cannot start two
        // logouts or two clearing threads.
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_first_area:
                openUpdatePassword();
                break;
            case R.id.tv_login_out:
                    // Leaves any voice room first, then asks the server to log out. The local
                    // sign-out waits for the LoginOutModel in RequestSuccess.
                    VoiceRoomManager.exitRoom(true);
                    presenter.logout();
                break;
            case R.id.rl_clear_cache:
                // This progress indicator is hidden only by ClearCacheHandler, once the worker
                // thread has finished deleting.
                showProgress();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The deletes and the memory-cache clear run on this worker thread, not
                        // the main thread.
                        File appCacheDir = FileUtils2.getDiskCacheDir(SettingAndHelpActivity.this, "circle_bitmap");
                        File picCacheDir = Glide.getPhotoCacheDir(SettingAndHelpActivity.this);
                        File matrixCacheDir = FileUtils2.getDiskCacheDir(SettingAndHelpActivity.this, "murdermystery");

                        FileUtils2.deleteDir(appCacheDir);
                        FileUtils2.deleteDir(picCacheDir);
                        FileUtils2.deleteDir(matrixCacheDir);
                        AppDataUtils.clearMemoryCache(SettingAndHelpActivity.this);

                        // the handler is cleared in onDestroy, which may run before this thread ends
                        Handler handler = clearCacheHandler;
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }).start();
                break;
            case R.id.rl_share_app:
                String[] titles = {getString(R.string.share_app_title_1), getString(R.string.share_app_title_2), getString(R.string.share_app_title_3), getString(R.string.share_app_title_4)};

                // Math.random() lies in [0, 1), so multiplying by 4 and truncating gives 0 to 3.
                // For example, 0.73 * 4 = 2.92 becomes 2, the third title. The chosen title is
                // used by every target in this popup.
                int randomNumber = (int)(Math.random() * 4);
                final String shareTitle = titles[randomNumber];
                ShareAppPopWindow pop = new ShareAppPopWindow(this, new ShareAppPopWindow.ShareAppListener() {
                    @Override
                    public void onShareWechatClick() {
                        // The first three targets share the download page only when one of the
                        // listed packages is installed; otherwise they show a not-installed toast.
                        // The third target accepts either of two packages.
                        if (CommonUtil.isPackageInstalled(SettingAndHelpActivity.this, "com.tencent.mm")) {
                            UmengUtility.shareWebUrl(SettingAndHelpActivity.this, ApiUrls.HOST_URL + "/h5/download.html", shareTitle, getString(R.string.share_app_content), R.drawable.launcher_share, SHARE_MEDIA.WEIXIN, true);
                        } else {
                            ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onShareWechatCircleClick() {
                        if (CommonUtil.isPackageInstalled(SettingAndHelpActivity.this, "com.tencent.mm")) {
                            UmengUtility.shareWebUrl(SettingAndHelpActivity.this, ApiUrls.HOST_URL + "/h5/download.html", shareTitle, getString(R.string.share_app_content), R.drawable.launcher_share, SHARE_MEDIA.WEIXIN_CIRCLE, true);
                        } else {
                            ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onShareQQClick() {
                        if (CommonUtil.isPackageInstalled(SettingAndHelpActivity.this, "com.tencent.mobileqq") || CommonUtil.isPackageInstalled(SettingAndHelpActivity.this, "com.tencent.qqlite")) {
                            UmengUtility.shareWebUrl(SettingAndHelpActivity.this, ApiUrls.HOST_URL + "/h5/download.html", shareTitle, getString(R.string.share_app_content), R.drawable.launcher_share, SHARE_MEDIA.QQ, true);
                        } else {
                            ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onShareFacebookClick() {
                        // The last three targets skip the install check. They pass the
                        // launcher_share drawable as a resource URI string, along with the same
                        // title, content and download link.
                        ImageShareUtils.shareImageToFacebook(shareTitle, getString(R.string.share_app_content), UriUtils.res2Uri("drawable/launcher_share").toString(), ApiUrls.HOST_URL + "/h5/download.html");
                    }

                    @Override
                    public void onShareTwitterClick() {
                        ImageShareUtils.shareImageToTwitter(shareTitle, getString(R.string.share_app_content), UriUtils.res2Uri("drawable/launcher_share").toString(), ApiUrls.HOST_URL + "/h5/download.html");
                    }

                    @Override
                    public void onShareLineClick() {
                        ImageShareUtils.shareImageToLine(shareTitle, getString(R.string.share_app_content), UriUtils.res2Uri("drawable/launcher_share").toString(), ApiUrls.HOST_URL + "/h5/download.html");
                    }
                });

                pop.showAtLocation(settingLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_feed_back:
                openFeedBack();
                break;

            case R.id.rl_join_qq_group:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_url", ApiUrls.HOST_URL + "/banner?id=61");
                this.startActivity(intent);
                break;
            case R.id.rl_bind_wechat:
                MineViewHelper.initPayCallback(this);
                break;
            case R.id.rl_real_name_verify:
                // Rechecked at click time because the listener stays attached when certification
                // completes while this screen is open.
                if (!CommonUtil.isRealNameCertified()) {
                    CertifyActivity.start(mActivity, false);
                }
                break;
            case R.id.rl_tuisong:
                CommonUtil.openAppSettings(this);
                break;
        }
    }

    private void openFeedBack() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, ChooseLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so pressing back on the login screen
        // cannot return to this or any earlier signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Only code 1000 reaches the success branches. A non-null model with any other code shows
        // its msg, and a null model is ignored.
        if (model != null && model.code == 1000) {
            if (model instanceof LoginOutModel) {
                String qq_openid = UserInfoPreferences.getInstance().getString("qq_openid", "");
                String weixin_openid = UserInfoPreferences.getInstance().getString("weixin_openid", "");
                SHARE_MEDIA share_media = null;
                // Picks the third-party platform to sign out of from the saved openids. WEIXIN is
                // checked last, so it wins over QQ when both ids are stored; with neither stored,
                // there is no third-party logout.
                if (!TextUtils.isEmpty(qq_openid)) {
                    share_media = SHARE_MEDIA.QQ;
                }
                if (!TextUtils.isEmpty(weixin_openid)) {
                    share_media = SHARE_MEDIA.WEIXIN;
                }
                if (share_media != null) {
                    UmengUtility.umengLoginOutWithPlatForm(this, share_media, new UmengUtility.UmengCallBackLisener() {
                        @Override
                        public void onCompletele(String uid, String name, String iconurl, String token) {

                        }
                    });
                }
                // Posts NotifyType(4) on the default EventBus and logs out of the EMClient chat
                // session. It then clears the user cache and opens login with the task cleared.
                org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyType(4));
                EMClient.getInstance().logout(true);
                System.gc();

                CommonUtil.clearUserCache();
                startLoginActivity();
            } else if (model instanceof ModifySwitchModel) {

            }
        } else if (model != null) {
            ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
        }

    }

    public void openUpdatePassword() {
        Intent intent = new Intent(this, UpdatePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Treats any message it receives as the clear-cache completion, whatever its what value.
     */
    private class ClearCacheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HideProgress();
            cacheSizeText.setText("0MB");
            ToastUtil.showToastWithDuration(R.string.clear_cache_success, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged; nothing here acts on them.
        LogUtil.log("haoran", "requestCode = " + requestCode + ",resultCode = " + resultCode);
    }

}
