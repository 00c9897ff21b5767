/*
 * Runs the app's home screen: a four-page ViewPager with custom tabs, plus routing for deep links,
 * push jump intents, QR scans, voice-room entry and room invitations. onCreate parses any deep
 * link into pending fields such as inviteRoomId and scriptId, then initData wires presenters, the
 * IM connection listener and the pager. With a stored token it asks for the user's room info.
 * Presenter results return through RequestSuccess and RequestError, which reopen an unfinished
 * game room, request invitation details or handle a pending jump_page_type extra. EventBus
 * subscribers and the back key drive tab switches, dialogs, logout and app exit, using
 * ActivityStack's top activity as the host for dialogs shown over other screens.
 */
package com.milelia.murdermystery.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.syritec.api.route.Navigator;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.voice.http.request.EnterVoiceRoom;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.service.FloatWindowService;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.VoiceRoomActivity;
import com.syritec.voice.view.fragment.VoiceHomeFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.chat.fragment.MessageFragment;
import com.milelia.murdermystery.db.MyDatabase;
import com.milelia.murdermystery.db.model.LogAddDbModel;
import com.milelia.murdermystery.dialog.AchievementDialog;
import com.milelia.murdermystery.dialog.CommonDialog;
import com.milelia.murdermystery.dialog.TeenagerOpenDialog;
import com.milelia.murdermystery.dialog.TeenagerTipsDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.fragment.IndexFragment;
import com.milelia.murdermystery.fragment.NewFindFragment;
import com.milelia.murdermystery.friend.activity.InviteInfoActivity;
import com.milelia.murdermystery.friend.activity.SystemMessageActivity;
import com.milelia.murdermystery.model.AdvertiseBean;
import com.milelia.murdermystery.model.eventbus.TestEvaluation;
import com.milelia.murdermystery.model.eventbus.circle.JumpFindPagePostionNotify;
import com.milelia.murdermystery.model.eventbus.circle.JumpToMysteryMasterNotify;
import com.milelia.murdermystery.model.eventbus.circle.JumpToReasoningAgencyNotify;
import com.milelia.murdermystery.model.eventbus.friend.NewFriendApplyNotify;
import com.milelia.murdermystery.model.eventbus.friend.RefreshInviteInfoNotify;
import com.milelia.murdermystery.model.eventbus.room.ShareRoomFormMinWeChat;
import com.milelia.murdermystery.model.eventbus.user.LoginTokenExpiredNotify;
import com.milelia.murdermystery.model.eventbus.user.PushAchievementModel;
import com.milelia.murdermystery.model.eventbus.user.RefreshSystemMessageUnreadNotify;
import com.milelia.murdermystery.module.circle.model.ReasoningStartModel;
import com.milelia.murdermystery.module.multiroom.activity.DynamicGamePlayActivity;
import com.milelia.murdermystery.module.multiroom.activity.DynamicOnlyTextGameRoomPlayingActivity;
import com.milelia.murdermystery.module.multiroom.activity.DynamicWaitRoomActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.ScanResultDialog;
import com.milelia.murdermystery.module.multiroom.model.InvitePopModel;
import com.milelia.murdermystery.module.multiroom.model.NewUserRoomModel;
import com.milelia.murdermystery.module.multiroom.model.ScanResultModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.ShowInviteRoomDialogNewModeNotify;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.utils.NewReceiveInvitationDialogUtil;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.room.view.TestGiveScriptScoreDialog;
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity;
import com.milelia.murdermystery.module.user.fragment.MineFragment;
import com.milelia.murdermystery.module.user.model.LogAddModel;
import com.milelia.murdermystery.module.user.model.NotifyType;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.user.presenter.UserCenterPresenter;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.BannerClickHandler;
import com.milelia.murdermystery.utils.CipherUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.ResourceDownloader;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SuccessListener for its presenters, so every presenter result arrives in
 * RequestSuccess and is told apart by its code and its model class.
 */
public class MainActivity extends BaseFragmentActivity implements SuccessListener {

    /**
     * Built once in initViewPager; the null check there keeps a repeated call from attaching a
     * second adapter and a second page listener.
     */
    private MainPagerAdapter pagerAdapter;
    /**
     * Holds the page fragments by tab position 0 to 3, filled only when MainPagerAdapter.getItem
     * runs. Entries stay null until then, so every reader checks for null. onDestroy sets the
     * whole array to null.
     */
    private Fragment[] fragments;
    /**
     * Supplies one label per tab, and its length also sets the pager's offscreen page limit, so it
     * must be assigned before initViewPager runs.
     */
    private String[] tabTitles;
    /**
     * Icon resources read by position in getTabView, with a fallback drawable for positions the
     * array does not cover.
     */
    private TypedArray tabIcons;

    /**
     * Used only to submit the star ratings collected by the script score dialog.
     */
    private UserCenterPresenter evaluatePresenter;

    /**
     * Sends the room-info, home-entry, invite-pop, scan and log-upload requests; their results
     * come back through RequestSuccess.
     */
    private MultiRoomPresenter multiRoomPresenter;
    /**
     * Static, so the press-again-to-exit window is shared by every instance. The first back press
     * sets it, and a timer clears it two seconds later.
     */
    protected static Boolean exitPending = false;
    /**
     * Kept in a field so onDestroy can cancel a pending reset of exitPending.
     */
    private TimerTask exitTimerTask;
    /**
     * Parsed from a joinroom deep link; in this class it is only logged.
     */
    private int inviteRoomNumber;
    /**
     * Set from a newjoinroom deep link and sent with inviteRoomId to invitePopInfo; reset to "0"
     * once the invitation dialog is shown.
     */
    private String inviterUserId;
    /**
     * Set from an openscriptinfo link and consumed, then cleared, at the end of the same
     * handleDeepLink call.
     */
    private String scriptId;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * A nonzero value marks a pending invitation. RequestSuccess turns it into an invitePopInfo
     * request, and the delayed dialog runnable sets it back to 0 so it is requested only once.
     */
    private int inviteRoomId;
    private NewReceiveInvitationDialogUtil invitationDialogUtil;
    private TeenagerOpenDialog teenagerDialog;
    private ImConnectionListener connectionListener;
    /**
     * Read from the main_index extra in onNewIntent, defaulting to 0 (the first tab).
     */
    private int mainIndex = 0;
    /**
     * Read from the sub_index extra in onNewIntent, defaulting to -1; it is passed to switchToTab
     * as the find page's sub-page.
     */
    private int subIndex = -1;
    /**
     * Room the server reports the user is still in; 0 means none, and that lets a pending
     * invitation be handled instead.
     */
    private int pendingRoomId;
    /**
     * Stored in a field because the invitation dialog is shown 300 ms later from a posted runnable
     * that reads it then.
     */
    private InvitePopModel invitePopModel;
    /**
     * Created while the activity is being built on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * The deep-link query key whose value is cut out of the raw link text rather than read through
     * getQueryParameter.
     */
    public static final String VIEW_URL_KEY = "viewUrl";
    /**
     * Steps run in a fixed order. Views and tab resources must exist before initViewPager, the IM
     * listener is attached before any login-dependent work, and with no token the user goes to
     * login and none of the room, teenager or advert handling runs.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        LogUtil.d("yunli", "MainActivity inviteRoomNumber = " + inviteRoomNumber);
        LogUtil.d("lei", "MainActivity inviteRoomId = " + inviteRoomId);
        invitationDialogUtil = NewReceiveInvitationDialogUtil.getInstance(this);
        evaluatePresenter = new UserCenterPresenter(this);
        multiRoomPresenter = new MultiRoomPresenter(this);
        // Titles and icons must be set before initViewPager, which uses the title count for the
        // offscreen limit and both arrays in getTabView.
        tabIcons = MainStartupHelper.mainTabIcons;
        tabTitles = MainStartupHelper.mainTabTitles;
        // Four slots, matching MainPagerAdapter.getCount.
        fragments = new Fragment[4];
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        ResourceDownloader.loadDressResources();
        // 个推初始化
        PushManager.getInstance().initialize(getApplicationContext());
        // Registered here and removed in onDestroy; it turns certain IM disconnection codes into a
        // forced logout.
        connectionListener = new ImConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);

        initViewPager();

        // An empty token sends the user to the login screen without clearing the user cache,
        // unlike navigateToLogin.
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            startLoginActivity();
        } else {
            // The reply is handled in RequestSuccess as a NewUserRoomModel: a room the user is
            // still in reopens, otherwise a pending invitation from the deep link is requested.
            loadUserRoomInfo();
            multiRoomPresenter.intoHome(1);
            checkTeenagerMode();
            // Only a launch carrying advert data, normally from the splash advert, opens the
            // advert's target.
            handleAdvertiseIntent(getIntent());
        }
    }

    /**
     * Sets up the pager once. Setting up the same pager twice would add a duplicate page listener
     * and rebuild the tabs.
     */
    private void initViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // With one title per page, the limit reaches every other page, so the pager creates
            // all pages and keeps them alive, and getItem fills each fragments slot early.
            viewPager.setOffscreenPageLimit(tabTitles.length);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting page 1 records a find-tab click. Selecting any other page releases
                    // the find fragment's view model if that fragment exists.
                    if (position == 1) {
                        DoBestUtils.clickFindBtn();
                    } else {
                        NewFindFragment findFragment = (NewFindFragment) fragments[1];
                        if (findFragment != null) {
                            findFragment.releaseViewModel();
                        }
                    }
                    if (position == -1) {
                        VoiceHomeFragment voiceFragment = (VoiceHomeFragment) fragments[-1];
                        if (voiceFragment != null) {
                            voiceFragment.updateCreateEntry(true);
                            voiceFragment.reloadRooms();
                        }

                        DoBestUtils.clickInteractBtn();
                        showTeenagerReminder();
                    }  else if (position == 2) {
                        MessageFragment messageFragment = (MessageFragment) fragments[2];
                        if (messageFragment != null) {
                            messageFragment.refreshMessages();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // setupWithViewPager creates one tab per adapter page, so there are four tabs, and it
            // keeps tab selection and page selection in sync.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // getTabAt cannot return null here because i stays below getTabCount; each tab
                // gets the custom view that carries its icon and unread badges.
                tab.setCustomView(getTabView(i));
            }
        }
    }

    /**
     * Reads a serialized AdvertiseBean under the key AdvertiseActivity defines. When present, it
     * records the click and then hands the bean, converted to a banner item, to the same handler
     * banner clicks use.
     */
    private void handleAdvertiseIntent(Intent intent) {
        if (intent == null) return;

        AdvertiseBean advertiseBean = (AdvertiseBean) intent.getSerializableExtra(AdvertiseActivity.Companion.getAdvertiseDataKey());

        if (advertiseBean != null) {
            //广告点击 开屏点击
            DoBestUtils.banner_click(2);
            BannerClickHandler.Companion.onBannerClick(this, advertiseBean.castToListBean());
        }
    }

    /**
     * Runs on every onResume. Both the request and its result stay on the IO scheduler, so the
     * age-limit models are updated off the UI thread, and only code 1000 replaces them. A failed
     * request changes nothing here.
     */
    @SuppressLint("CheckResult")
    private void fetchScriptAgeConfig() {
        MultiRoomClient.getInstance().getMultiRoomApi().getScriptAgeConfig()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(it -> {
                            // Code 1000 is the success code across this class.
                            if (it.code == 1000) {
                                AgeLimitManager.INSTANCE.updateAgeLimitModels((List) it.data);
                            }
                        }, it -> {
                        });
    }

    /**
     * Routes a jump_page_type extra, usually from a notification, to a tab, sub-page or screen.
     * The extra is removed at the end so the same intent is not routed twice. Cases that return
     * early keep the extra, so a later call with that intent evaluates it again.
     */
    private void handleJumpPageIntent(Intent intent) {
        if (intent == null) return;
        if (!intent.hasExtra("jump_page_type")) return;

        int jumpPageType = intent.getIntExtra("jump_page_type", -1);

        // The top activity is only used as the context for the new intent; the activity is still
        // started through this activity's startActivity.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();

        switch (jumpPageType) {

            // Types 2 and 3 both open the message tab; only type 2 also switches it to the friends
            // list.
            case 1:
                gotoInviteInfo(topActivity);
                break;
            case 2:
                showMessageTab(true);
                break;
            case 3:
                showMessageTab(false);
                break;
            // Selects the message tab through the TabLayout after 300 ms, using the pager's
            // message queue.
            case 5:
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectMessageTab();
                    }
                }, 300);

                break;
            // Type 4 opens the find tab on its first sub-page.
            case 4:
                switchToTab(1, 0);
                break;
            case 1000: //系统消息
                // In teenager mode, system messages are blocked for hours 0 to 6 and 21 to 23. For
                // example, 21:30 and 06:59 return early with no screen opened, while 07:00 opens
                // it.
                int hour = new GregorianCalendar().get(Calendar.HOUR_OF_DAY);
                boolean open = AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
                if (open && (hour <= 6 || hour >= 21)) {
                    return;
                }
                gotoSystemMessage(topActivity);

                break;

            case 1001: //进入语音房
                // A missing id extra reads as -1, which shows an invalid-room toast instead of
                // trying to enter.
                int roomId = intent.getIntExtra("id", -1);
                if (roomId == -1) {
                    ToastUtils.show(getString(R.string.invalid_room_id));
                    return;
                }
                enterVoiceRoom(roomId,"");
                break;
            // Type 102 opens find sub-page 2, and 101 opens sub-page 3, the same targets the
            // reasoning-agency and mystery-master events use.
            case 102:
                switchToTab(1, 2);
                break;
            case 101:
                switchToTab(1, 3);
                break;
        }

        intent.removeExtra("jump_page_type");
    }

    /**
     * Reads a deep link's host as an action. It runs in onCreate before initData, so the invite
     * and script fields are set before the room-info reply arrives, and again in onNewIntent.
     * Links with no data or no host are ignored.
     */
    private void handleDeepLink(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null){
            return;
        }
        String host = uri.getHost();
        if (host == null){
            return;
        }
        LogUtil.d("yunli", "host = " + host);

        String url = uri.toString();

        switch (host) {
            case "joinroom":
                try {
                    // A missing roomNumber makes parseInt throw NumberFormatException as well,
                    // which is caught, so the previous value stays.
                    inviteRoomNumber = Integer.parseInt(uri.getQueryParameter("roomNumber"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                LogUtil.d("yunli", "SplashActivity onCreate inviteRoomNumber = " + inviteRoomNumber);
                break;
            case "newjoinroom":
                try {
                    // As above, a missing or non-numeric roomId leaves inviteRoomId unchanged, but
                    // user_id is still read below.
                    inviteRoomId = Integer.parseInt(uri.getQueryParameter("roomId"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                inviterUserId = uri.getQueryParameter("user_id");

                LogUtil.d("yunli", "SplashActivity onCreate newjoinroom inviteRoomId = " + inviteRoomId);
                break;
            case "openapp":
                LogUtil.d("yunli", "SplashActivity onCreate openapp");
                break;
            case "openscriptinfo":
                scriptId = uri.getQueryParameter("scriptId");
                break;
                case "openviewurl":
                    // Takes everything after the first "viewUrl=" in the raw link, so a target
                    // that carries its own ? and & parts stays whole. For a link ending in
                    // viewUrl=X the value is X. Only targets WebViewActivity.isAppPage accepts are
                    // opened.
                    String viewUrl = url.substring(url.indexOf(VIEW_URL_KEY)  +VIEW_URL_KEY.length()+1);
                    if (!TextUtils.isEmpty(viewUrl) && WebViewActivity.isAppPage(viewUrl)) WebViewActivity.launch(mActivity,viewUrl);
                break;
            case "openVoiceRoom":
                // In teenager mode, voice-room links are refused with a toast and nothing else in
                // this method runs.
                boolean open = AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
                if (open){
                    ToastUtils.show(getString(R.string.nonage_can_not_create_voice_room));
                    return;
                }
                try {
                    String vrroomid ="";
                    // Looks up vrroomid by name and URL-decodes it. A decode or number-parse
                    // failure is caught by the surrounding try, so the link is then ignored.
                    for (String key:uri.getQueryParameterNames()){
                        if ("vrroomid".equals(key)) {
                            vrroomid = URLDecoder.decode(uri.getQueryParameter(key), "utf-8");
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(vrroomid)) enterVoiceRoom(Integer.parseInt(vrroomid),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


        // The id is copied and the field cleared before launching, so a parse failure or a later
        // link cannot reopen the same script. A non-numeric id is caught and ignored.
        if (!TextUtils.isEmpty(scriptId)) {
            try {
                String pendingScriptId = scriptId;
                scriptId = null;
                NewScriptInfoActivity.launch(this, Long.parseLong(pendingScriptId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches by simple class name, including names given as plain strings, so any activity whose
     * simple name appears in the list counts as a game room. Any other name returns false.
     */
    private boolean isGameRoomActivity(Activity activity) {
        String[] activityNames = {
                "WaitRoomActivity",
                "GameRoomPlayingActivity",
                "OnlyTextWaitRoomActivity",
                "OnlyTextGameRoomPlayingActivity",
                "SingleSloveWaitRoomActivity",
                "SingleSloveGamePlayingActivity",

                DynamicGamePlayActivity.class.getSimpleName(),
                DynamicOnlyTextGameRoomPlayingActivity.class.getSimpleName(),
                DynamicWaitRoomActivity.class.getSimpleName()
        };
        boolean isGameRoom = false;

        for (int i = 0; i < activityNames.length; i++) {
            if (activity.getClass().getSimpleName().equals(activityNames[i])) {
                isGameRoom = true;
                break;
            }
        }
        return isGameRoom;
    }

    /**
     * 退出登录
     */
    private void logoutWithMessage(String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 退出登录
                EMClient.getInstance().logout(true);
                RtcEngineManager.getInstance().destory();
                Activity activity = ActivityStack.getInstance().getTopActivity();
                CommonDialog dialog = new CommonDialog(activity);
                dialog.showOneButton(getString(R.string.Logoff_notification), reason, getString(R.string.dialog_ok));
                dialog.setCancelable(false, false);
                dialog.show();
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onClickPositive() {
                        dialog.close();
                        navigateToLogin();
                    }

                    @Override
                    public void onClickNegative() {

                    }
                });
            }
        });
    }

    /**
     * The ProtocolFailureException handed over here is the exception type RequestError checks
     * before routing the current intent's jump_page_type.
     */
    public void loadUserRoomInfo() {
        multiRoomPresenter.getUserRoomInfo(new ProtocolFailureException());
    }

    /**
     * The message page is position 2. The friends list opens only if that fragment has already
     * been created.
     */
    public void showMessageTab(boolean switchFriends) {
        viewPager.setCurrentItem(2);
        if (switchFriends) {
            MessageFragment messageFragment = (MessageFragment) fragments[2];
            if (messageFragment != null) {
                messageFragment.openMyFriends();
            }
        }
    }

    /**
     * Selects a top-level page and, for the find page, its sub-page; for example, switchToTab(1,
     * 3) opens find sub-page 3. For any other page the subIndex is ignored, and a page whose
     * fragment does not exist yet stops after the page change.
     */
    public void switchToTab(int index, int subIndex) {
        if (index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
        }
        Fragment fragment = fragments[index];
        if (fragment == null) {
            return;
        }
        if (fragment instanceof NewFindFragment) {
            NewFindFragment findFragment = (NewFindFragment) fragments[1];
            findFragment.selectPage(subIndex);
        }
    }

    public void selectMessageTab() {
        selectTab(2);
    }

    /**
     * Goes through TabLayout selection, which also moves the pager because setupWithViewPager
     * links the two; it does nothing if the tab does not exist.
     */
    private void selectTab(int pos) {
        if (tabLayout != null && tabLayout.getTabAt(pos) != null) {
            tabLayout.getTabAt(pos).select();
        }
    }

    /**
     * Badge text on the message tab is capped. For example, 150 shows "99+", 5 shows "5", and 0 or
     * less hides the badge.
     */
    public void setMessageUnreadCount(int unreadItem) {
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(2);
            if (tab != null && tab.getCustomView() != null) {
                TextView textView = tab.getCustomView().findViewById(R.id.unread_num);
                if (unreadItem > 99) {
                    textView.setText("99+");
                } else {
                    textView.setText(unreadItem + "");
                }
                textView.setVisibility(unreadItem > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Index 0 is rejected by the index > 0 check, so the first tab never gets a badge. showDot
     * shows the plain dot and hides the count; otherwise the count uses the same 99+ cap and
     * hide-at-zero rule as setMessageUnreadCount.
     */
    public void updateTabUnreadTips(int index, boolean showDot, int unreadCount) {
        if (tabLayout != null && index > 0 && index < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null && tab.getCustomView() != null) {
                View tipsView = tab.getCustomView().findViewById(R.id.unread_tips);
                TextView numView = tab.getCustomView().findViewById(R.id.unread_num);
                if (showDot) {
                    tipsView.setVisibility(View.VISIBLE);
                    numView.setVisibility(View.GONE);
                } else {
                    tipsView.setVisibility(View.GONE);
                    if (unreadCount > 99) {
                        numView.setText("99+");
                    } else {
                        numView.setText(unreadCount + "");
                    }
                    numView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Always updates the message tab, position 2.
     */
    public void updateUnreadBadge(int unreadItem) {
        setMessageUnreadCount(unreadItem);
    }

    /**
     * Builds a tab's custom view from the title and icon at the same position. Tapping it selects
     * its page, and tapping the page that is already current has no effect.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(tabTitles[position]);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(tabIcons.getResourceId(position, R.drawable.tab_mine_selector));
        view.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            } else {
                if (fragments != null && fragments[position] == null) {
                }
            }
        });
        return view;
    }


    /**
     * Three cases. The room already in VoiceRoomManager is reopened, with pendingOpenRoom marking
     * a return rather than a fresh join. A different room is refused while roomMode is 1.
     * Otherwise, or with no stored room, a join request is sent with the given password.
     */
    public void enterVoiceRoom(int id, String password) {
        VoiceRoomInfoModel voiceRoomInfoModel = VoiceRoomManager.roomInfo;
        if (voiceRoomInfoModel != null) {
            if ( voiceRoomInfoModel.roomId == id) {
                //之前参与过或正在参与的语音房
                VoiceRoomManager.pendingOpenRoom = true;
                VoiceRoomActivity.launch(mActivity);
            } else {

                //已经在其他房间？
                if (VoiceRoomManager.roomMode == 1) {
                    ToastUtils.show(getString(R.string.voice_room_playing));
                } else  {
                    //可切换聊天室
                    joinVoiceRoom(id, password);
                }
            }
        } else {
            //没有参与过的语音房
            joinVoiceRoom(id, password);
        }
    }

    /**
     * On success, state is reset before the new room info is stored, and pendingOpenRoom false
     * marks a fresh join. Error 190003 opens the password prompt; 190004 shows the server message
     * and prompts again; any other error only shows the message. A null result opens nothing.
     */
    private void joinVoiceRoom(int id, String password) {
        new EnterVoiceRoom(id, password).getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
                    @Override
                    public void onFailure(int errorCode, Throwable e) {
                        if (errorCode == 190003) {
                            showPasswordDialog(id);
                        } else if (errorCode == 190004) {
                            ToastUtils.show(e.getMessage());
                            showPasswordDialog(id);
                        } else {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(VoiceRoomInfoModel result) {
                        if (result == null) {
                            return;
                        }
                        VoiceRoomManager.resetState();
                        VoiceRoomManager.roomInfo = result;
                        VoiceRoomManager.pendingOpenRoom = false;
                        VoiceRoomActivity.launch(mActivity);
                    }
                });
    }

    private void startDynamicGamePlayActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicGamePlayActivity(this, roomId, roomType);
    }

    private void startDynamicWaitRoomActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicWaitRoomActivity(this, roomId, roomType, null);
    }

    /**
     * Dispatches presenter results by code, then by model class. Code 0 is checked for the log
     * upload, 1000 for room, scan and invite data, and other codes for failures.
     */
    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 0) {
            //清空本地表
            if (baseModel instanceof LogAddModel) {
                // The table cleared here is the one onResume reads to build the log upload.
                MyDatabase.getInstance(this).getLogAddDao().clearTable();
            }
        } else if (baseModel.code == 1000) {
            if (baseModel instanceof NewUserRoomModel) {
                NewUserRoomModel userRoomModel = (NewUserRoomModel) baseModel;
                if (userRoomModel.data == null) return;
                // A nonzero roomId means the user is still in a room. Any dynamic wait or play
                // screen at ActivityStack position 1 is finished first, then the matching screen
                // is opened again: a flowType of -1 opens the wait room, and any other value opens
                // the play screen.
                pendingRoomId = userRoomModel.data.roomId;
                if (pendingRoomId != 0) {
                    Activity gameRoomActivity = ActivityStack.getInstance().getActivityAt(1);
                    if (gameRoomActivity instanceof DynamicWaitRoomActivity || gameRoomActivity instanceof DynamicGamePlayActivity ) {
                        gameRoomActivity.finish();
                    }
                    long flowType = userRoomModel.data.flowType;
                    int roomType = userRoomModel.data.roomType;
                    if (flowType == -1) {
                        startDynamicWaitRoomActivity(pendingRoomId, roomType);
                        LogUtil.e("Lei", "roomId == " + pendingRoomId + "flowType == " + flowType);

                    } else {
                        startDynamicGamePlayActivity(pendingRoomId, roomType);
                    }
                } else if (inviteRoomId != 0) {
                    multiRoomPresenter.invitePopInfo(inviterUserId, inviteRoomId);
                    LogUtil.e("lei", "inviteRoomId joinRoom");
                }
            } else if (baseModel instanceof ScanResultModel) {
                ScanResultModel model = (ScanResultModel) baseModel;
                ScanResultDialog scanDialog = new ScanResultDialog(this);
                scanDialog.create(model);
                scanDialog.show();
            } else if (baseModel instanceof InvitePopModel) {
                invitePopModel = (InvitePopModel) baseModel;

                // Shown after 300 ms over whichever activity is on top then. The invite fields are
                // reset only if that activity exists, so the same invitation is not requested
                // again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity != null) {
                            inviteRoomId = 0;
                            inviterUserId = "0";
                            invitationDialogUtil.showNewReceiveInvitationDialog(activity, invitePopModel.data);
                        }
                    }
                }, 300);
            }

        } else {
            // Even a failed room-info reply still lets a pending invitation be requested; other
            // failed models show their server message if there is one.
            if (baseModel instanceof NewUserRoomModel) {
                if (inviteRoomId != 0) {
                    multiRoomPresenter.invitePopInfo(inviterUserId, inviteRoomId);
                    LogUtil.e("lei", "inviteRoomId joinRoom");
                }
            } else {
                if (!TextUtils.isEmpty(baseModel.msg)) {
                    ToastUtil.showMessageToastWithDuration(baseModel.msg, 0);
                }
            }
        }
    }

    /**
     * Consumes the back key-down for the double-press exit. Any other key returns false without
     * going to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackPressed();
            return true;
        }

        return false;
    }

    /**
     * First press shows a hint and opens a two-second window; the timer clears the flag and
     * cancels itself. A second press inside the window stops the floating window service, tells
     * the analytics agent the process is ending, finishes every activity and resets the
     * application flags.
     */
    protected void handleBackPressed() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToastWithDuration(R.string.press_again_quit, 0);
            Timer timer = new Timer();
            exitTimerTask = new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            };
            timer.schedule(exitTimerTask, 2 * 1000);

        } else {
            stopService(new Intent(this, FloatWindowService.class));
            MobclickAgent.onKillProcess(this);
            ActivityStack.getInstance().finishAll();
            YokaApplication.getInstance().resetFlags();
        }
    }

    /**
     * Clears the cached user and logs out of IM before starting login. NEW_TASK with CLEAR_TASK
     * removes every existing activity, so back cannot return to this screen.
     */
    public void navigateToLogin() {
        LogUtil.d("yunli", "navToLogin");
        ToastUtil.showMessageToastWithDuration(getString(R.string.login_already_expired), 0);

        CommonUtil.clearUserCache();
        EMClient.getInstance().logout(true);

        Intent intent = new Intent(getApplicationContext(), ChooseLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Same navigation as navigateToLogin but keeps the user cache and IM session, for launches
     * that have no token at all.
     */
    public void startLoginActivity() {
        LogUtil.d("yunli", "navToLogin");
        Intent intent = new Intent(getApplicationContext(), ChooseLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Reuses the dialog only while it is showing. A dismissed one is dropped and rebuilt so the
     * confirm button sends the current roomId. Sizing example: on a 1080 px screen at 3x density,
     * viewWidth = 1080 − 240 − 180 = 660, itemMargin = 60, itemHeight = (660 − 180) / 4 = 120 for
     * four boxes with three gaps.
     */
    private void showPasswordDialog(int roomId) {
        if (passwordDialog != null && !passwordDialog.isShowing()) {
            passwordDialog = null;
        }
        if (passwordDialog == null) {
            PasswordEditText editText = new PasswordEditText(mActivity);
            // The four-character limit matches the confirm button's length check, so only exactly
            // four characters are sent.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            editText.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
            editText.setBorderColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
            editText.setBorderRadius(DimensionUtils.dpToPxInt(4));
            editText.setItemMargin(DimensionUtils.dpToPxInt(20));
            editText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_23272C));
            editText.setEditTextStyle(2);
            editText.setInputMode(4);
            editText.setInputType(2);

            int viewWidth = ScreenUtils.getScreenWidth(mActivity) - DimensionUtils.dpToPxInt(80) - DimensionUtils.dpToPxInt(60);
            int itemMargin = DimensionUtils.dpToPxInt(20);
            int itemHeight = (viewWidth - itemMargin * 3) / 4;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, itemHeight);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            passwordDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitleVisible(true)
                    .setMessageVisible(true)
                    .setMessage(getString(R.string.room_owner_set_password))
                    .setTitle(getString(R.string.please_input_password))
                    .setCustomView(editText, layoutParams)
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                    .setNegativeText2(getString(R.string.cancel))
                    .setNegativeClickListener((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveText2(getString(R.string.sure))
                    .setPositiveClickListener((dialog, which) -> {
                        // Confirm does not dismiss the dialog. A wrong password comes back through
                        // error 190004, which finds this dialog still showing and keeps it.
                        if (TextUtils.isEmpty(editText.getText()) || editText.getText().length() < 4) {
                            ToastUtils.show(getString(R.string.please_input_password_first));
                        } else {
                            enterVoiceRoom(roomId, editText.getText().toString());
                        }
                    }).create();

            // Dismissal clears the typed digits so a reopened prompt starts empty.
            passwordDialog.setOnDismissListener(dialog -> editText.setText(""));
        }

        if (!(passwordDialog.isShowing())) {
            passwordDialog.show();
        }
    }

    /**
     * Shared between calls so a prompt that is already open is reused rather than stacked.
     */
    private CommonAlertDialog passwordDialog;

    /**
     * In teenager mode, the blocking dialog appears only outside hours 6 to 21 inclusive. For
     * example, 22:00 and 05:00 show it, while 06:00 and 21:59 return. onResume dismisses it once
     * the mode is turned off.
     */
    private void checkTeenagerMode() {
        int hour = new GregorianCalendar().get(Calendar.HOUR_OF_DAY);

        if (AppConfigPreferences.getInstance().getBoolean("teenager_status", false)) {
            if (hour <= 21 && hour >= 6) {
                return;
            } else {
                teenagerDialog = new TeenagerOpenDialog(mActivity);
                teenagerDialog.show();
            }
        }
    }

    /**
     * Shows the teenager-mode tip at most once per calendar day and only while the mode is off;
     * storing the current time makes later calls that day return false.
     */
    private boolean showTeenagerReminder() {
        if (!DateUtils.isToday(AppConfigPreferences.getInstance().getLong("teenager_time", 0))
                && !AppConfigPreferences.getInstance().getBoolean("teenager_status", false)) {
            TeenagerTipsDialog dialog = new TeenagerTipsDialog(mActivity);
            dialog.show();

            AppConfigPreferences.getInstance().putLong("teenager_time",System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * The deep link is parsed before initData so the invite and script fields exist before the
     * room-info request goes out. Startup helpers run last, once the pager and listeners are in
     * place.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handleDeepLink(getIntent());
        initData();
        YokaApplication.getInstance().startHeartBeat();
        MainStartupHelper.onMainActivityCreated(this);
        MainStartupHelper.showStartupDialogs(this);
    }

    /**
     * Only the listed disconnection codes force a logout, each with its own message. Other codes,
     * and reconnections, do nothing.
     */
    class ImConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            LogUtil.d("yunli", "EMClient onDisconnected error = " + error);
            if (error == 207) {
                logoutWithMessage(getString(R.string.user_remove));
            } else if (error == 206) {
                logoutWithMessage(getString(R.string.user_login_another_device));
            } else if (error == 305) {
                logoutWithMessage(getString(R.string.server_restricted));
            } else if (error == 216) {
                logoutWithMessage(getString(R.string.user_kicked_by_change_pwd));
            } else if (error == 217) {
                logoutWithMessage(getString(R.string.user_kicked_by_other_device));
            }
        }
    }

    /**
     * getItem runs only for pages the FragmentManager does not already hold and records each new
     * fragment in the fragments array. Fragments restored by the FragmentManager skip getItem, so
     * their slots stay null, which is why callers check for null.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position)  {
                case -1:
                        fragments[-1] = new VoiceHomeFragment();
                    break;
                case 0:
                        fragments[0] = new IndexFragment();
                    break;
                case 1:
                        fragments[1] = new NewFindFragment();
                    break;
                case 2:
                        // The message fragment's data setup runs before it is stored and returned.
                        MessageFragment messageFragment = new MessageFragment();
                        messageFragment.initDataFragment();
                        fragments[2] = messageFragment;
                    break;
                case 3:
                        fragments[3] = new MineFragment();
                    break;
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Fixed at four pages, matching the fragments array and the tab count.
            return 4;
        }
    }

    /**
     * Only ProtocolFailureException, the type loadUserRoomInfo passes in, leads to routing the
     * jump_page_type extra; other errors get only the superclass handling.
     */
    @Override
    public void RequestError(Throwable error) {
        super.RequestError(error);
        if (error instanceof ProtocolFailureException) {
            handleJumpPageIntent(getIntent());
        }
    }

    /**
     * Opens the URL carried in the event's message through the route navigator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareRoomFormMinWeChat shareRoomFormMinWeChat){
        Navigator.create(this).withUrl(shareRoomFormMinWeChat.getMessage()).navigate();
    }

    /**
     * onNewIntent does not call setIntent, so getIntent in RequestError still returns the launch
     * intent while this new intent is handled directly. Missing main_index and sub_index extras
     * mean tab 0 with sub-index -1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i("yunli", "MainActivity onNewIntent");

        handleDeepLink(intent);

        mainIndex = intent.getIntExtra("main_index", 0);
        subIndex = intent.getIntExtra("sub_index", -1);

        loadUserRoomInfo();
        switchToTab(mainIndex, subIndex);
        handleJumpPageIntent(intent);
    }


    /**
     * The analytics pause call runs only in non-debug builds on API 21 and above.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("WebSocketLib", "MainAcitvity onPause");

        if (!ApiUrls.IS_DEBUG && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            DoBestUtils.onPause(this);
        }
    }

    /**
     * Each resume reloads the age-limit config, uploads any locally stored log rows as one JSON
     * array, and closes the teenager dialog if teenager mode has been switched off. The log rows
     * are cleared only when the upload returns code 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        //年龄权限配置
        fetchScriptAgeConfig();
        if (!ApiUrls.IS_DEBUG && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            DoBestUtils.onResume(this);
        }
        com.blankj.utilcode.util.ActivityUtils.addActivityLifecycleCallbacks(this, new com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                super.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                super.onActivityPaused(activity);
            }
        });

        List<LogAddDbModel> logList = MyDatabase.getInstance(this).getLogAddDao().getLogAddDbModelList();
        // Nothing is sent when the table is empty.
        if (logList.size() > 0) {
            Gson gson = new Gson();
            String logJson = gson.toJson(logList);
            LogUtil.d("BaseLog", "str = " + logJson);
            multiRoomPresenter.logAdd(logJson);
        }

        // 未成年人模式
        if (teenagerDialog != null) {
            boolean open = AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
            if (!open) {
                teenagerDialog.dismiss();
            }
        }
    }

    /**
     * Removes the IM listener added in initData and cancels a pending exit-window reset, since the
     * Timer thread would otherwise still run it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.d("WebSocketLib", "MainAcitvity onDestroy");

        EMClient.getInstance().removeConnectionListener(connectionListener);

        fragments = null;
        tabTitles = null;

        if (exitTimerTask != null) {
            exitTimerTask.cancel();
            exitTimerTask = null;
        }
    }


    /**
     * Request code 49374 is treated as a QR scan result and parsed with IntentIntegrator. An empty
     * result or a result without a code query parameter shows the invalid toast.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 49374) {
            if (resultCode == RESULT_OK) {
                String result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(resultCode, data).getContents();
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.showMessageToast(getString(R.string.str_invalid));
                } else {
                    Uri uri = Uri.parse(result);
                    String code = uri.getQueryParameter("code");
                    String type = uri.getQueryParameter("type");

                    if (TextUtils.isEmpty(code)){
                        ToastUtil.showMessageToast(getString(R.string.str_invalid));
                        return;
                    }
                    try {
                        JsonObject jsonObject = new JsonObject();
                        // Type "1" sends the code unchanged and, on success, opens QR login. Any
                        // other type sends the code after CipherUtils prepares it, applies two
                        // keys in order and finishes it; the order of these four calls must stay
                        // as written.
                        if (!TextUtils.isEmpty(type) && type.equals("1")) {
                            jsonObject.addProperty("code", code);
                        } else {
                            String target = CipherUtils.prepareInput(code);
                            String xxteaEncoded = CipherUtils.applyFirstKey(target, "<scan-key-1>");
                            xxteaEncoded = CipherUtils.applySecondKey(xxteaEncoded, "<scan-key-2>");
                            String finalEncoded = CipherUtils.finishOutput(xxteaEncoded);
                            jsonObject.addProperty("code", finalEncoded);
                        }

                        // type is sent only when present, so a code without a type reaches the
                        // server with the code field alone.
                        if (!TextUtils.isEmpty(type)) jsonObject.addProperty("type", type);

                        MultiRoomClient.getInstance().getMultiRoomApi()
                                .scan(jsonObject)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(((com.trello.rxlifecycle3.components.support.RxAppCompatActivity) mActivity).bindToLifecycle())
                                .subscribe(result1 -> {
                                    if (result1.code == 1000) {
                                        if (!TextUtils.isEmpty(type) && type.equals("1")) {
                                            QrCodeLoginActivity.start(mActivity, code, type);
                                        } else {
                                            ScanResultDialog scanDialog = new ScanResultDialog(this);
                                            scanDialog.create(result1);
                                            scanDialog.show();
                                        }
                                    } else if (result1.code == 21002) {
                                        new CommonAlertDialog.AlertBuilder(mActivity)
                                                .setTitleVisible(true)
                                                .setTitle(getString(R.string.dialog_default_tip))
                                                .setMessage(mActivity.getString(R.string.no_author_scan_hint))
                                                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                                                .setPositiveText2(mActivity.getString(R.string.i_know_it))
                                                .setPositiveClickListener((dialog, which) -> {
                                                    dialog.dismiss();
                                                }).create().show();
                                    } else {
                                        ToastUtils.show(result1.msg);
                                    }
                                }, throwable -> {
                                    ToastUtils.show(throwable.getMessage());
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered; it opens the
     * message tab without switching to friends.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshSystemMessageUnreadNotify refreshSystemMessageUnreadNotify) {
        showMessageTab(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpToReasoningAgencyNotify reasoningAgencyNotify) {
        switchToTab(1, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpToMysteryMasterNotify mysteryMasterNotify) {
        switchToTab(1, 3);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewFriendApplyNotify newFriendApplyNotify) {
    }

    /**
     * The stored flag makes the first expiry event navigate to login and later events only write
     * the flag again, so several failing requests produce one login jump.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginTokenExpiredNotify loginTokenExpiredNotify) {
        LogUtil.d("yunli", "LoginTokenExpiredNotify");
        boolean isExpired = AppConfigPreferences.getInstance().getBoolean("token_is_expired", false);
        if (!isExpired) {
            navigateToLogin();
        }
        AppConfigPreferences.getInstance().putBoolean("token_is_expired", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpFindPagePostionNotify jumpFindPagePostionNotify) {
        switchToTab(1, jumpFindPagePostionNotify.getPosition());
    }

    /**
     * If the top screen is the invite list, it is refreshed instead. Over a game room the
     * invitation is ignored. Otherwise invitation details are requested and shown through
     * RequestSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowInviteRoomDialogNewModeNotify showInviteRoomDialogNewModeNotify) {
        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        if (currentActivity != null) {
            if (currentActivity.getClass().getSimpleName().equals(InviteInfoActivity.class.getSimpleName())) {
                EventBus.getDefault().post(new RefreshInviteInfoNotify());
            } else {
                boolean isGameRoom = isGameRoomActivity(currentActivity);
                if (!isGameRoom) {
                    multiRoomPresenter.invitePopInfo(showInviteRoomDialogNewModeNotify.userId, showInviteRoomDialogNewModeNotify.roomId);
                }
            }
        }
    }


    /**
     * Only type 4 closes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyType notifyType) {
        if (notifyType.type == 4) {
            finish();
        }
    }


    /**
     * Shown over the current top activity rather than this one, so the achievement appears
     * whichever screen is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushAchievementModel pushAchievementModel) {
        LogUtil.d("GeTuiIntentService", "EventBus receive  pushAchievementModel " + pushAchievementModel);
        if (pushAchievementModel != null) {
            final Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("GeTuiIntentService", "PushAchievementModel----->activity = " + activity);

                        AchievementDialog dialog = new AchievementDialog(activity);
                        dialog.showAchievement(true, pushAchievementModel.data);
                        dialog.show();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TestEvaluation testEvaluation) {
        showScoreDialog(testEvaluation.scriptid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReasoningStartModel reasoningStartModel) {
        switchToTab(1, 3);
    }

    /**
     * All four ratings must be nonzero before submitting. Each is doubled on the way out, so 3
     * stars become 6 and 5 become 10.
     */
    private void showScoreDialog(final int scriptid) {
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TestGiveScriptScoreDialog testGiveScriptScoreDialog = new TestGiveScriptScoreDialog(activity, new TestGiveScriptScoreDialog.OnPostClickListener() {
                        @Override
                        public void onCommitClick(String content, int fitScore, int fitScoreTwo, int fitScoreThree, int fitScoreFour) {
                            if (fitScore == 0 || fitScoreTwo == 0 || fitScoreThree == 0 || fitScoreFour == 0) {
                                ToastUtil.showToastWithDuration(R.string.please_evalute_star, 0);
                                return;
                            }

                            fitScore = fitScore * 2;
                            fitScoreTwo = fitScoreTwo * 2;
                            fitScoreThree = fitScoreThree * 2;
                            fitScoreFour = fitScoreFour * 2;
                            evaluatePresenter.submitScriptEvaluation(scriptid, fitScore, fitScoreTwo, fitScoreThree, fitScoreFour, content);
                        }
                    });
                    testGiveScriptScoreDialog.show();
                }
            });
        }
    }


    /**
     * The passed activity only serves as the intent's context; this activity starts the screen.
     */
    private void gotoInviteInfo(Activity activity) {
        Intent intent = new Intent(activity, InviteInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 系统消息
     */
    private void gotoSystemMessage(Activity activity) {
        Intent intent = new Intent(activity, SystemMessageActivity.class);
        startActivity(intent);
    }

    /**
     * Same request as loadUserRoomInfo, so its reply also passes through RequestSuccess and may
     * reopen a room or show a pending invitation.
     */
    public void reloadUserRoomInfo() {
        loadUserRoomInfo();
    }
}
