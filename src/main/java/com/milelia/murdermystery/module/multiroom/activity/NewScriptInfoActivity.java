/*
 * Shows one script's detail page. It reads the script id and two review flags from the launching
 * Intent, asks MultiRoomPresenter for the detail, and redraws the header, tags, roles, author
 * block, age-limit tip and bottom action bar when the reply reaches RequestSuccess. Detail,
 * purchase, room-creation, join and ticket replies all come back through that one callback and are
 * dispatched by model type and response code. Subscribing and the pre-purchase lookup are Rx
 * streams handled where they are called. scriptDetailData is the shared state: most click handlers
 * return early while it is null, and a purchase result edits it in place before the bottom bar is
 * redrawn. The two comment pages are built once, after the first detail arrives, so refresh and
 * load-more reach a comment page only after that.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.activity.RankingListActivity;
import com.milelia.murdermystery.base.activity.BaseRefreshCompatActivity;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.CreateRoomDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.dialog.MatchRoomDialog;
import com.milelia.murdermystery.exception.NetworkFailureException;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.model.AgeLimitModel;
import com.milelia.murdermystery.module.multiroom.adapter.NewScriptRoleAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.ScriptTagAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.NewBuyTicketDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NoticeScriptDialog;
import com.milelia.murdermystery.module.multiroom.fragment.NewScriptCommentFragment;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.MatchRoomModel;
import com.milelia.murdermystery.module.multiroom.model.NewFeedTicketModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoomCreateResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewScriptConfig;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.view.NewQuickSelectRoomDialog;
import com.milelia.murdermystery.module.multiroom.widgets.NewShareAppPopupWindow;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.script.model.UnlockDiamandModel;
import com.milelia.murdermystery.module.script.model.UnlockMbiModel;
import com.milelia.murdermystery.module.user.model.SubscribeModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.ImageShareUtils;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.utils.TextFormatUtils;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * The base class provides titleBar, the bottom-view slot, setOnRefreshLoadMoreListener and
 * finishRefreshLayout, all used below. The presenter reports back through the SuccessListener
 * callback, and header views share the single onClick switch.
 */
public class NewScriptInfoActivity extends BaseRefreshCompatActivity implements SuccessListener, View.OnClickListener {
    /**
     * Values for showRechargeDialog's type. 1 opens the diamond dialog, and any other value, such
     * as TYPE_CHARGE_MBI, opens the M-coin dialog. RequestSuccess passes the literals 1 and 2
     * rather than these constants.
     */
    public static final int TYPE_CHARGE_DIAMOND = 1;
    public static final int TYPE_CHARGE_MBI = 2;

    private TextView tv_script_name;

    private TextView tv_hot;

    private ImageView iv_avatar;

    private TextView tv_author_name;

    private TextView tvAuthorRankDetail;

    private TextView tv_count;

    private ImageView iv_theme;

    private RecyclerView rv_per;

    private TextView tv_comment_num;

    private TextView tv_now_score;

    private TabLayout tablayout;

    private ViewPager viewPager;

    private LinearLayout ll_right;

    private LinearLayout ll_left;

    /**
     * Divider next to ll_left. It is hidden together with ll_left whenever the bar shows a single
     * right-hand button.
     */
    private View line;

    /**
     * Divider before the share-buy upsell. It is shown and hidden together with shareGroup in
     * showQuickPlayView.
     */
    private View line2;

    /**
     * Holds the author avatar, name, rank and ticket count. It is set GONE when authorName is
     * empty, and INVISIBLE, which keeps its space, when the script has a player creator.
     */
    private Group author_group;
    /**
     * Title-bar background whose alpha follows the scroll offset of ll_container, from 0 at the
     * top to 1 after SCROLL_DIS dp.
     */
    private ImageView iv_title_bg;

    // 打开剧本分享弹窗
    private View shareGroup;
    /**
     * Shows updateShareBuyPrice inside shareGroup. Its left icon is a coin or a diamond, depending
     * on getCondition.
     */
    private TextView tvUpdateMoney;

    // 记录购买类型
    private int shareBuyType;
    // 限制用户年龄 start
    private LinearLayout ll18BanWarnTip;
    /**
     * Null when the script has no age limit. Every bottom-bar action checks it. When it is set,
     * the action runs from the callback of AgeLimitManager.checkRealNameForPurchase instead of
     * running directly.
     */
    private AgeLimitModel mAgeLimitModel;
    private TextView tv18BanWarnTip;
    private ImageView ivGotoCertify;
    /**
     * Age-rating icon, loaded from getMaxIcon whenever an age-limit model exists, even when the
     * warning tip itself is hidden.
     */
    private ImageView ivAgeLimit;
    // 限制用户年龄 end

    private LinearLayout ll_back;

    /**
     * Root container handed to ScriptGameI18nExt.hiddenScriptInfo on every detail update.
     */
    private FrameLayout fl_root_script_info;

    /**
     * The page's scroll view. Its scroll offset drives the title fade and the swap between the two
     * notice buttons, and it anchors the share popup.
     */
    private NestedScrollView ll_container;

    private TextView tv_left;

    private TextView tv_original;

    private TextView tv_right;

    private ImageView iv_left;

    private ImageView iv_right;

    // Right button text and icon as first laid out, used by the single-role start button.
    private CharSequence rightDefaultText;
    /**
     * Both defaults are captured in initView before any show*View call overwrites tv_right and
     * iv_right. The bar can switch from a pay layout to the start layout after a purchase, so
     * showStartGameView needs these values to restore its label and icon.
     */
    private Drawable rightDefaultIcon;

    private LinearLayout ll_share;

    private TextView tv_script_des;

    private ImageView iv_arrow;

    /**
     * Large subscribe toggle, used only for scripts with more than one role. Its selected state
     * mirrors scriptDetailData.subscribe.
     */
    private ImageView tv_notice;

    /**
     * Compact form of the same toggle. For multi-role scripts the scroll listener shows it instead
     * of tv_notice once scrollY passes 10 px. Both share one click branch and one selected state.
     */
    private ImageView tv_notice_small;

    private RecyclerView rv_tag;

    private ImageView iv_feed;

    private ImageView iv_share_tag;

    /**
     * Row with the live player count. It is hidden when playerNum is below 1. A tap opens
     * NewGameCenterActivity with this script's name and id as the target.
     */
    private LinearLayout llPlayingNum;
    private TextView tvPlayingNum;
    private ImageView ivPlayingNum;
    private TextView tvCreatorName;
    private ImageView ivCreatorAvatar;


    /**
     * Overwritten in initData by the "script_id" extra, which falls back to 0 when absent, so this
     * initial 1 never reaches a request.
     */
    private long script_id = 1L;
    /**
     * When true, creating a room or starting a solo game first shows the test-script tip dialog,
     * which can still continue.
     */
    private boolean script_auditing = false;
    /**
     * When true, creating a room or starting a solo game is blocked with the auditing_script_tip
     * toast. This check runs before the auditing check.
     */
    private boolean script_checking = false;
    /**
     * Fade distance in dp. It is converted with CommonUtil.dpToPx on every scroll event.
     */
    public static final int SCROLL_DIS = 100;
    /**
     * Description expand state. refreshScriptDetail resets it to false, so every reload shows the
     * collapsed three-line form.
     */
    private boolean isExpand = false;

    /**
     * Null until the first detail reply arrives, then replaced whole on each detail success.
     * Purchase success flips scriptHave and haveShareBuyType on this object directly.
     */
    private NewScriptDetailModel.DataBean scriptDetailData;
    private MultiRoomPresenter mPresenter;
    /**
     * Tab titles from R.array.my_script_info. The array length is the pager count, the offscreen
     * limit and the index range of getTabView, so it must equal the number of fragments added to
     * mFragments.
     */
    private String[] mTitle;
    /**
     * Stays empty until initSubFragment runs after the first detail. loadMore and refreshData test
     * size() > 0 so they do nothing before then.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Makes doEvent fire once per activity instance, even though updateData runs on every refresh.
     */
    private boolean hasEvent;

    /**
     * Opens the page with both the auditing flag and the checking flag false.
     */
    public static void launch(Context context, long script_id) {
        launch(context, script_id, false, false);
    }

    /**
     * The extra keys must match those read back in initData: "script_id", "SCRIPT_AUDITING" and
     * "SCRIPT_CHECKING".
     */
    public static void launch(Context context, long script_id, boolean auditing, boolean checking){
        Intent intent = new Intent(context, NewScriptInfoActivity.class);
        intent.putExtra("script_id", script_id);
        intent.putExtra("SCRIPT_AUDITING", auditing);
        intent.putExtra("SCRIPT_CHECKING", checking);
        context.startActivity(intent);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.layout_new_script_bottom_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_script_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so share flows started from the share popup get their
        // completion callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint({"CheckResult", "NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        // Handles the header views registered with this listener. The description text and its
        // arrow both toggle expansion.
        switch (v.getId()) {
            case R.id.tv_script_des:
                onClickExpand();
                break;
            case R.id.iv_arrow:
                onClickExpand();
                break;
            case R.id.iv_feed:
                onClickFeedTicket();
                break;
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.ll_share:
                shareScriptPage();
                break;
            case R.id.iv_avatar:
                // The author id is unknown until the detail loads, so taps before then are
                // ignored.
                if (scriptDetailData != null) {
                    HomePageActivity.launch(this, "" + scriptDetailData.authorId);
                }
                break;
            case R.id.tv_notice_small:
            case R.id.tv_notice:
                // Both notice buttons share this branch. Test scripts refuse subscription with a
                // toast.
                if (scriptDetailData == null) return;
                if (scriptDetailData.isTestScript()) {
                    ToastUtil.showMessageToast(getString(R.string.test_script_not_support_subscribe));
                    return;
                }
                // Already subscribed: a confirmation dialog appears. Its negative button, labelled
                // cancel subscription, performs the unsubscribe. The positive button only
                // dismisses and keeps the subscription.
                if (scriptDetailData.subscribe) {
                    final CommonDialog dialog = new CommonDialog(mActivity);
                    dialog.showTwoButtons(getString(R.string.cancel_subscribe), getString(R.string.cancel_will_miss_the_play_chance_are_you_sure_to_cancel),
                            getString(R.string.cancel_subscribe), "继续订阅");
                    dialog.setListener(new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onClickNegative() {
                            dialog.dismiss();
                            // Runs the request on the io scheduler and handles the reply on the
                            // main thread. bindToLifecycle ties the subscription to the activity's
                            // lifecycle.
                            mPresenter.subscribeScript(script_id, false)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindToLifecycle())
                                    .subscribe(new Consumer<SubscribeModel>() {
                                        @Override
                                        public void accept(SubscribeModel subscribeModel) throws Exception {
                                            // Code 1000 is the success code used throughout this
                                            // class. On success only the local flag and both
                                            // buttons' selected state change, and no detail
                                            // refetch happens.
                                            if (subscribeModel.code == 1000) {
                                                scriptDetailData.subscribe = false;
                                                updateNotice(false);
                                            } else {
                                                ToastUtil.showMessageToast(subscribeModel.msg);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onClickPositive() {
                            dialog.dismiss();
                        }


                    });
                    dialog.show();
                } else {
                    // Not subscribed yet: subscribes right away, with no confirmation.
                    mPresenter.subscribeScript(script_id, true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new Consumer<SubscribeModel>() {
                                @Override
                                public void accept(SubscribeModel subscribeModel) throws Exception {
                                    // On success this path also shows NoticeScriptDialog in
                                    // addition to updating the flag and the buttons.
                                    if (subscribeModel.code == 1000) {
                                        scriptDetailData.subscribe = true;
                                        updateNotice(true);
                                        new NoticeScriptDialog(mActivity).show();
                                    } else {
                                        ToastUtil.showMessageToast(subscribeModel.msg);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. initView must fill the view fields before initClickListener attaches
        // to them, and initData's first refreshData reads tablayout.
        super.onCreate(savedInstanceState);
        initView();
        initClickListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Closes dialogs this page may still own and stops the endlessly repeating player-count
        // animation.
        super.onDestroy();
        closeNewQuickSelectRoomDialog();
        closeBuyTicketDialog();
        if (mScaleAnimation != null){
            mScaleAnimation.cancel();
        }
    }

    private void finishActivity() {
        // Calls the base class's finishLayout before finish. Every programmatic exit in this class
        // goes through here.
        finishLayout();
        finish();
    }

    private void initClickListener() {
        tv_script_des.setOnClickListener(this);
        iv_feed.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        iv_arrow.setOnClickListener(this);
        tv_notice.setOnClickListener(this);
        tv_notice_small.setOnClickListener(this);

        iv_avatar.setOnClickListener(this);

        // Opens RankingListActivity with tab_pos 6. CommonUtil.isFastClick drops rapid repeat
        // taps.
        findViewById(R.id.viewAuthorInfo).setOnClickListener(view -> {
            if (CommonUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this, RankingListActivity.class);
            intent.putExtra("tab_pos", 6);
            startActivity(intent);
        });

        // Usable before the detail loads: the script name falls back to "" and the id comes from
        // the Intent.
        ClickThrottler.setClickListener(llPlayingNum, view -> {
            Intent intent = new Intent(this, NewGameCenterActivity.class);
            intent.putExtra("target_script_name", scriptDetailData == null ? "" : scriptDetailData.scriptName);
            intent.putExtra("target_script_id", script_id);
            startActivity(intent);
        });

    }

    private void initData() {
        Intent intent = getIntent();
        // Reading the extras must happen before refreshData, because every request uses script_id.
        script_id = intent.getLongExtra("script_id", 0L);
        script_auditing = intent.getBooleanExtra("SCRIPT_AUDITING", false);
        script_checking = intent.getBooleanExtra("SCRIPT_CHECKING", false);

        // The presenter is built with this activity, whose RequestSuccess receives its replies.
        mPresenter = new MultiRoomPresenter(this);
        // At this point mFragments is empty, so only the script detail is requested.
        refreshData();
    }

    /**
     * Returns at once after the first build. Because updateData calls it on every detail success,
     * the pager and the isAuthor argument are fixed from the first detail reply.
     */
    private void initSubFragment() {
        if (mFragments.size() > 0) {
            return;
        }

        // Builds two pages: index 0 with is_all_comment false and index 1 with is_all_comment
        // true.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new NewScriptCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("script_id", script_id);
            bundle.putBoolean("is_all_comment", i == 1);
            // isAuthor compares the current user id string with authorId turned into a string. For
            // example, "1234" equals "" + 1234.
            bundle.putBoolean("isAuthor", scriptDetailData != null && CommonUtil.getUserId().equals("" + scriptDetailData.authorId));
            fragment.setArguments(bundle);
            if (!fragment.isAdded()) {
                mFragments.add(fragment);
            }
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the title count keeps every page alive, so switching tabs
        // does not rebuild a comment list.
        viewPager.setOffscreenPageLimit(mTitle.length);
        tablayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must run after setupWithViewPager, which creates one tab per adapter page. The custom
        // views carry their own click listeners, so a user tap selects a tab only through
        // normalTab.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            tablayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private void initView() {
        // Titles are loaded first because initSubFragment and getTabView index into them later.
        mTitle = getResources().getStringArray(R.array.my_script_info);
        fl_root_script_info = findViewById(R.id.fl_root_script_info);
        ll_back = findViewById(R.id.ll_back);
        ll_container = findViewById(R.id.ll_container);
        // The base title bar is hidden. This page uses its own back and share buttons over the
        // fading iv_title_bg.
        titleBar.setVisibility(View.GONE);
        ll_share = findViewById(R.id.ll_share);
        iv_title_bg = findViewById(R.id.iv_title_bg);
        iv_theme = findViewById(R.id.iv_theme);
        tv_hot = findViewById(R.id.tv_hot);
        tv_script_name = findViewById(R.id.tv_script_name);
        rv_tag = findViewById(R.id.rv_tag);
        // Tag chips scroll horizontally in one row.
        rv_tag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        rv_tag.setHasFixedSize(true);
        author_group = findViewById(R.id.author_group);
        author_group.setVisibility(View.VISIBLE);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_author_name = findViewById(R.id.tv_author_name);
        tvAuthorRankDetail = findViewById(R.id.tvAuthorRankDetail);
        tv_count = findViewById(R.id.tv_count);
        iv_feed = findViewById(R.id.iv_feed);
        tv_script_des = findViewById(R.id.tv_script_des);
        iv_arrow = findViewById(R.id.iv_arrow);
        rv_per = findViewById(R.id.rv_per);
        rv_per.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        tv_comment_num = findViewById(R.id.tv_comment_num);
        tv_now_score = findViewById(R.id.tv_now_score);
        tablayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        line = findViewById(R.id.center_line);
        line2 = findViewById(R.id.center_line2);
        tvUpdateMoney = findViewById(R.id.tv_left_money);
        shareGroup = findViewById(R.id.share_fl);

        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_original = findViewById(R.id.tv_original);
        // Strike-through marks the original price when a discounted price is shown.
        tv_original.setPaintFlags(tv_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        // Captured here, before any detail arrives, so these are the layout's own values.
        rightDefaultText = tv_right.getText();
        rightDefaultIcon = iv_right.getDrawable();

        tv_notice = findViewById(R.id.tv_notice);
        tv_notice_small = findViewById(R.id.tv_notice_small);
        iv_share_tag = findViewById(R.id.iv_share_tag);
        llPlayingNum = findViewById(R.id.llPlayingNum);
        tvPlayingNum = findViewById(R.id.tvPlayingNum);
        ivPlayingNum = findViewById(R.id.ivPlayingNum);

        // 限制年龄
        ll18BanWarnTip = findViewById(R.id.ll18BanWarnTip);
        tv18BanWarnTip = findViewById(R.id.tv18BanWarnTip);
        ivGotoCertify = findViewById(R.id.ivGotoCertify);
        ivAgeLimit = findViewById(R.id.ivAgeLimit);
        tvCreatorName = findViewById(R.id.tvCreatorName);
        ivCreatorAvatar = findViewById(R.id.ivCreatorAvatar);

        // Pull-to-refresh reloads the detail and the selected comment page. Load-more is forwarded
        // only to the selected comment page.
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        ll_container.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Worked example: if dpToPx(100) is 300 px, scrollY 150 gives alpha 150/300 = 0.5,
                // and any scrollY above 300 keeps alpha at 1.
                if (scrollY > CommonUtil.dpToPx(SCROLL_DIS)) {
                    iv_title_bg.setAlpha(1f);
                } else {
                    // The float cast avoids integer division, which would give alpha 0 for every
                    // offset under the threshold.
                    float scale = (float) scrollY / CommonUtil.dpToPx(SCROLL_DIS);
                    iv_title_bg.setAlpha(scale);
                }

                // Only multi-role scripts swap the notice buttons, with a fixed 10 px threshold.
                // For single-role scripts updateData hides both, and this listener leaves them
                // hidden.
                if (scriptDetailData != null && scriptDetailData.roleNum > 1) {
                    if (scrollY > 10) {
                        tv_notice.setVisibility(View.GONE);
                        tv_notice_small.setVisibility(View.VISIBLE);
                    } else {
                        tv_notice.setVisibility(View.VISIBLE);
                        tv_notice_small.setVisibility(View.GONE);
                    }
                }
            }
        });

        iv_avatar.setOnClickListener(this);
        findViewById(R.id.viewAuthorInfo).setOnClickListener(view -> {
            if (CommonUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this, RankingListActivity.class);
            intent.putExtra("tab_pos", 6);
            startActivity(intent);
        });
    }

    /**
     * Forwards to the fragment under the selected tab, so the index must be a valid fragment
     * position.
     */
    private void loadMore() {
        int index = tablayout.getSelectedTabPosition();
        if (mFragments.size() > 0 && mFragments.get(index) != null) {
            NewScriptCommentFragment fragment = (NewScriptCommentFragment) mFragments.get(index);
            fragment.loadMore();
        }
    }

    /**
     * Called from outside this class. index must be 0 or 1, and the fragments must already exist.
     */
    public void updateLikeStatus(int index, int targetStatus) {
        NewScriptCommentFragment newScriptCommentFragment = (NewScriptCommentFragment) mFragments.get(index);
        newScriptCommentFragment.updateLikeStatus(targetStatus);
    }

    /**
     * Runs from initData and on pull-to-refresh. The detail is always refetched, and the selected
     * comment page refreshes only once the pager exists.
     */
    @Override
    public void refreshData() {
        refreshScriptDetail();
        int index = tablayout.getSelectedTabPosition();
        if (mFragments.size() > 0 && mFragments.get(index) != null) {
            NewScriptCommentFragment fragment = (NewScriptCommentFragment) mFragments.get(index);
            fragment.refreshData();
        }
    }

    /**
     * Tab 0 uses the left-tab layout and every other position uses the right-tab layout. Both show
     * the title from mTitle.
     */
    public View getTabView(final int position) {
        View v;
        if (position == 0) {
            v = LayoutInflater.from(this).inflate(R.layout.layout_mine_fragment_tab_left, tablayout, false);
            TextView tv = v.findViewById(R.id.tv_fragment_tab_left);
            tv.setText(mTitle[position]);
        } else {
            v = LayoutInflater.from(this).inflate(R.layout.layout_mine_fragment_tab_right, tablayout, false);
            TextView tv = v.findViewById(R.id.tv_fragment_tab_right);
            tv.setText(mTitle[position]);
        }
        // Taps before the detail loads are ignored.
        v.setOnClickListener(view -> {
            if (scriptDetailData == null) {
                return;
            }
            // A user who has not played the script and is not its author cannot switch tabs and
            // sees a toast. updateData's programmatic select of tab 1 for players does not pass
            // through this check.
            if (!scriptDetailData.played && (!CommonUtil.getUserId().equals(scriptDetailData.authorId + ""))) {
                ToastUtil.showToast(R.string.cannot_see_all_comment);
                return;
            }
            normalTab(position);
        });

        return v;
    }

    /**
     * 选中指定位置的tab
     */
    private void normalTab(int position) {
        TabLayout.Tab tabAt = tablayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Needs the detail loaded. The ticket result returns as NewFeedTicketModel in RequestSuccess,
     * which refetches the detail so the remaining-ticket count updates.
     */
    private void onClickFeedTicket() {
        if (scriptDetailData == null) {
            return;
        }
        // With a free ticket left, exactly one ticket goes straight to the author under a progress
        // indicator. An empty authorName skips the request silently. With no tickets left, the
        // purchase dialog opens instead.
        if (scriptDetailData.userHaveCallNum > 0) {
            if (!TextUtils.isEmpty(scriptDetailData.authorName)) {
                showProgress();
                mPresenter.feedTicket("" + scriptDetailData.authorId, 1L);
            }
        } else {
            showBuyTicketDialog();
        }
    }

    /**
     * Flips the state and reapplies line limits and the arrow icon right away.
     */
    private void onClickExpand() {
        isExpand = !isExpand;
        updateScriptDesc();
    }

    /**
     * Resets expansion so the reloaded description starts collapsed. The reply arrives in
     * RequestSuccess as NewScriptDetailModel.
     */
    private void refreshScriptDetail() {
        isExpand = false;
        mPresenter.getScriptDetailPage(script_id, new ProtocolFailureException());
    }

    /*******  分享 start  *******/

    private void shareScriptPage() {

        // No share before the detail loads, and none for test scripts.
        if (scriptDetailData == null) return;
        if (scriptDetailData.isTestScript()) {
            ToastUtil.showMessageToast(getString(R.string.test_script_not_support_share));
            return;
        }

        String background;
        String descrp = scriptDetailData.background;
        // The share description is the background cut to its first 15 characters. A 40-character
        // background gives 15 characters, a 10-character one is used whole, and a null or empty
        // one gives "".
        if (!TextUtils.isEmpty(descrp)) {
            if (descrp.length() >= 15) {
                descrp = descrp.substring(0, 15);
            }
            background = descrp;
        } else {
            background = "";
        }

        // Example: with script_id 42 the link is H5_HOME_URL followed by
        // "/shareNew/index.html?id=42".
        final String shareUrl = ApiUrls.H5_HOME_URL + "/shareNew/index.html?id=" + script_id;
        // A final copy lets the anonymous listener below capture the description.
        final String finalScriptBackground = background;
        new NewShareAppPopupWindow(this, new NewShareAppPopupWindow.OnPostClickListener() {
            @Override
            public void onShareWechatClick() {
                // The two chat-app targets each check that the target client package is installed.
                // If it is not, they show a toast instead of sharing through UmengUtility.
                if (!CommonUtil.isPackageInstalled(NewScriptInfoActivity.this,
                        "com.tencent.mm")) {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                } else {
                    UmengUtility.shareWebUrl(NewScriptInfoActivity.this,
                            shareUrl,
                            scriptDetailData.scriptName,
                            finalScriptBackground,
                            scriptDetailData.cover,
                            SHARE_MEDIA.WEIXIN, true);
                }
            }

            @Override
            public void onShareWechatCircleClick() {
                if (!CommonUtil.isPackageInstalled(NewScriptInfoActivity.this,
                        "com.tencent.mm")) {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                } else {
                    UmengUtility.shareWebUrl(NewScriptInfoActivity.this,
                            shareUrl,
                            scriptDetailData.scriptName,
                            finalScriptBackground,
                            scriptDetailData.cover,
                            SHARE_MEDIA.WEIXIN_CIRCLE, true);
                }
            }

            @Override
            public void onShareQQClick() {
                // This target accepts either of two client packages and shows its toast only when
                // both are absent.
                if (!CommonUtil.isPackageInstalled(NewScriptInfoActivity.this,
                        "com.tencent.mobileqq") && !CommonUtil.isPackageInstalled(
                        NewScriptInfoActivity.this,
                        "com.tencent.qqlite")) {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, Toast.LENGTH_SHORT);
                } else {
                    UmengUtility.shareWebUrl(NewScriptInfoActivity.this,
                            shareUrl,
                            scriptDetailData.scriptName,
                            finalScriptBackground,
                            scriptDetailData.cover,
                            SHARE_MEDIA.QQ, true);
                }
            }

            @Override
            public void onShareLineClick() {
                // The last three targets go through ImageShareUtils with the same title,
                // description, cover and link, and do no installed-app check.
                ImageShareUtils.shareImageToLine(scriptDetailData.scriptName,
                        finalScriptBackground, scriptDetailData.cover,
                        shareUrl);
            }

            @Override
            public void onShareTwitterClick() {
                ImageShareUtils.shareImageToTwitter(scriptDetailData.scriptName,
                        finalScriptBackground,
                        scriptDetailData.cover, shareUrl);
            }

            @Override
            public void onShareFacebookClick() {
                ImageShareUtils.shareImageToFacebook(scriptDetailData.scriptName,
                        finalScriptBackground,
                        scriptDetailData.cover, shareUrl);
            }
        }).showAtLocation(ll_container, Gravity.BOTTOM, 0, 0);
    }
    /*******  分享 end  *******/


    /*******  feed ticket start  *******/

    private void closeBuyTicketDialog() {
        // Clearing the reference makes the next showBuyTicketDialog start from a fresh instance.
        if (buyTicketDialog != null) {
            buyTicketDialog.close();
            buyTicketDialog = null;
        }
    }

    private NewBuyTicketDialog buyTicketDialog;

    /**
     * Any previous dialog is closed first. The listener is attached after show and closes the
     * dialog on either button.
     */
    private void showBuyTicketDialog() {
        closeBuyTicketDialog();
        buyTicketDialog = NewBuyTicketDialog.getInstance(this);
        buyTicketDialog.create();
        buyTicketDialog.show();
        buyTicketDialog.setClickListener(new NewBuyTicketDialog.OnDialogClickListener() {
            @Override
            public void onClickLeft() {
                closeBuyTicketDialog();
            }

            @Override
            public void onClickRight(int count) {
                // Sends the count chosen in the dialog, under the same authorName guard as
                // onClickFeedTicket. The dialog closes whether or not a request was sent.
                if (scriptDetailData != null && !TextUtils.isEmpty(scriptDetailData.authorName)) {
                    mPresenter.feedTicket("" + scriptDetailData.authorId, count);
                }
                closeBuyTicketDialog();
            }
        });
    }
    /*******  feed ticket end  *******/


    /*******  bottom button start  *******/

    private CommonDialog createRoomGuideDialog;

    /**
     * showNoRoomDialog and showVoiceGuideDialog share this single field. Closing also clears it.
     */
    private void closeCreateRoomGuideDialog() {
        if (createRoomGuideDialog != null) {
            createRoomGuideDialog.close();
            createRoomGuideDialog = null;
        }
    }

    /**
     * Single-button notice. Both listener callbacks only close it.
     */
    private void showNoRoomDialog() {
        createRoomGuideDialog = new CommonDialog(mActivity);
        createRoomGuideDialog.showSingleButton(StringUtils.getString(R.string.dialog_default_tip)
                , getString(R.string.match_no_suitable_room_temprately)
                , getString(R.string.i_know_it));
        createRoomGuideDialog.show();
        createRoomGuideDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                closeCreateRoomGuideDialog();
            }

            @Override
            public void onClickPositive() {
                closeCreateRoomGuideDialog();
            }
        });
    }

    /**
     * Two-button notice. The positive button closes it and opens MainActivity with jump_page_type
     * 5.
     */
    private void showVoiceGuideDialog() {
        createRoomGuideDialog = new CommonDialog(mActivity);
        createRoomGuideDialog.showTwoButtons(StringUtils.getString(R.string.dialog_default_tip)
                , getString(R.string.match_no_suitable_room_temprately)
                , StringUtils.getString(R.string.cancel)
                , getString(R.string.go_voice_room));
        createRoomGuideDialog.show();
        createRoomGuideDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                closeCreateRoomGuideDialog();
            }

            @Override
            public void onClickPositive() {
                closeCreateRoomGuideDialog();
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("jump_page_type", 5);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * A null join result means the waiting room opens from a created or restored room, not from a
     * join.
     */
    private void startDynamicWaitRoomActivity(int roomId, int roomType, NewJoinResultModel result) {
        RoomUtils.gotoDynamicWaitRoomActivity(this, roomId, roomType, result);
    }

    private void startDynamicGamePlayActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicGamePlayActivity(this, roomId, roomType);
    }

    /**
     * Closes the dialog but keeps the reference. ShowNewQuickSelectRoomDialog replaces it with a
     * new instance each time.
     */
    private void closeNewQuickSelectRoomDialog() {
        if (quickSelectRoomDialog != null) {
            quickSelectRoomDialog.close();
        }
    }

    private NewQuickSelectRoomDialog quickSelectRoomDialog;

    /**
     * The M-coin and diamond buttons both lead to the same pre-purchase lookup. The currency
     * choice happens inside BuyScriptShareDialog.
     */
    private void onClickPayMBI() {
        showBuyScriptDialog();
    }

    private void onClickPayDiamond() {
        showBuyScriptDialog();
    }

    /**
     * Reachable only from the bottom bar that updateBottomView sets up after a detail reply, so
     * scriptDetailData is set here. DoBestUtils.fast_matching runs before the test-script check in
     * the next method.
     */
    private void onClickQuickStart() {
        DoBestUtils.fast_matching(script_id, scriptDetailData.dmFlag);
        ShowNewQuickSelectRoomDialog();
    }

    private void ShowNewQuickSelectRoomDialog() {
        closeNewQuickSelectRoomDialog();
        // The local copy lets the test-script check read one consistent reference.
        NewScriptDetailModel.DataBean scriptDetailData = this.scriptDetailData;
        if(scriptDetailData != null && scriptDetailData.isTestScript()){
            ToastUtil.showMessageToast(getString(R.string.test_script_not_support_fast));
            return;
        }
        // A fresh dialog each time. Picking a player count closes it and starts matching for that
        // count.
        quickSelectRoomDialog = new NewQuickSelectRoomDialog(this);
        quickSelectRoomDialog.create();
        quickSelectRoomDialog.show();
        // Of the three counts passed back, only playerNum is used, as the role count for matching.
        quickSelectRoomDialog.setClickListener((playerNum, numOfPlayer, realPlayerNum) -> {
            closeNewQuickSelectRoomDialog();
            showGameMatchDialog(script_id, playerNum);
        });
    }

    /**
     * Created lazily once and reused for every later match, keeping its first listener.
     */
    private MatchRoomDialog gameMatchDialog;

    private void showGameMatchDialog(long script_id, int roleNum) {
        // The listener is attached only when the dialog is first created, so it always refers to
        // this activity's fields.
        if (gameMatchDialog == null) {
            gameMatchDialog = new MatchRoomDialog(mActivity);
            gameMatchDialog.setActionListener(new MatchRoomDialog.RoomActionListener() {
                @Override
                public void createRoom() {
                    // Reuses whatever listener ll_right currently has. In the quick-play layout
                    // that is the age check followed by onClickCreateRoom.
                    ll_right.performClick();
                    gameMatchDialog.dismiss();
                }

                @Override
                public void joinRoom(long roomId) {
                    // The join reply arrives in RequestSuccess as NewJoinResultModel. That branch
                    // opens the waiting room and dismisses this dialog.
                    if (mPresenter != null) mPresenter.joinRoom(roomId);
                }

                @Override
                public void restoreRoom(long roomId, int roleType, int roomType) {
                    // A roleType of -1 restores into the waiting room. Any other value goes
                    // straight to the game screen. The dialog is dismissed in both cases.
                    if (roleType == -1) {
                        startDynamicWaitRoomActivity((int) roomId, roomType, null);
                    } else {
                        startDynamicGamePlayActivity((int) roomId, roomType);
                    }
                    gameMatchDialog.dismiss();
                }
            });
        }
        // Back and outside taps cannot close the match dialog. It closes only through its listener
        // actions or a join success.
        gameMatchDialog.setCancelable(false);
        gameMatchDialog.setCanceledOnTouchOutside(false);
        gameMatchDialog.startMatch(script_id, roleNum);
        gameMatchDialog.show();
    }

    /**
     * Multi-role owned layout: quick match on the left and create room on the right, each routed
     * through the age check when mAgeLimitModel is set.
     */
    private void showQuickPlayView() {
        ll_left.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(v -> {
            if (mAgeLimitModel != null) {
                AgeLimitManager.INSTANCE.checkRealNameForPurchase(this, mAgeLimitModel, getSupportFragmentManager(), passed -> {
                    onClickQuickStart();
                    return null;
                });
                return;
            }
            onClickQuickStart();
        });
        tv_left.setText(R.string.quick_match);
        iv_left.setImageResource(R.drawable.ic_quick_play);

        // Its current listener is also what the match dialog's createRoom triggers through
        // performClick.
        ll_right.setOnClickListener(v -> {
            if (mAgeLimitModel != null) {
                AgeLimitManager.INSTANCE.checkRealNameForPurchase(this, mAgeLimitModel, getSupportFragmentManager(), passed -> {
                    onClickCreateRoom();
                    return null;
                });
                return;
            }
            onClickCreateRoom();
        });
        tv_right.setText(R.string.create_game_room);
        tv_original.setVisibility(View.GONE);
        iv_right.setImageResource(R.drawable.ic_create_game);

        // The share-buy upsell appears only when the script supports sharing and haveShareBuyType
        // is 0. When shareType() is false, the visibility of shareGroup and line2 is left as it
        // was.
        if (scriptDetailData != null && scriptDetailData.shareType()) {
            if (scriptDetailData.haveShareBuyType == 0) {//是否购买分享剧本 0没有 1有 只有剧本能分享时才展示
                shareGroup.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                // A getCondition of 2 sets a coin icon and 4 sets a diamond icon. Any other value
                // keeps whatever left drawable tvUpdateMoney already has.
                if (scriptDetailData.getCondition == 2) {
                    tvUpdateMoney.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_coin, 0, 0, 0);
                } else if (scriptDetailData.getCondition == 4) {
                    tvUpdateMoney.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_diamon, 0, 0, 0);
                }
                tvUpdateMoney.setText(String.valueOf(scriptDetailData.updateShareBuyPrice));
                shareGroup.setOnClickListener(v -> {
                    if (mAgeLimitModel != null) {
                        AgeLimitManager.INSTANCE.checkRealNameForPurchase(this, mAgeLimitModel, getSupportFragmentManager(), passed -> {
                            showBuyScriptDialog();
                            return null;
                        });
                        return;
                    }
                    showBuyScriptDialog();
                });
            } else {
                shareGroup.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Looks up pre-purchase data first. A reply that is not a success shows its msg, and an error
     * shows the throwable's message.
     */
    private void showBuyScriptDialog() {
        mPresenter.getPreScript(script_id).subscribe((reportPreScriptModel) -> {
                    if (reportPreScriptModel != null && reportPreScriptModel.code == 1000
                            && reportPreScriptModel.data != null) {
                        showPreBuyScriptDialog(reportPreScriptModel.data);
                    } else {
                        ToastUtil.showMessageToast(reportPreScriptModel.msg);
                    }
                },
                throwable -> {
                    ToastUtil.showMessageToast(throwable.getMessage());
                    throwable.printStackTrace();
                });
    }

    private BuyScriptShareDialog buyScriptShareDialog;

    /**
     * Any existing purchase dialog is dismissed before deciding whether to show a new one.
     */
    private void showPreBuyScriptDialog(ReportPreScriptModel preScriptModel) {

        if (buyScriptShareDialog != null) {
            buyScriptShareDialog.dismiss();
        }
        if (preScriptModel != null) {

            // The dialog shows if the user does not own the script, or if the share-buy option
            // (shareBuyType 1) exists and has not been taken (scriptHaveShareBuyType 0). Otherwise
            // nothing is shown.
            if (!preScriptModel.scriptHave ||
                    (preScriptModel.shareBuyType == 1 && preScriptModel.scriptHaveShareBuyType == 0)) {
                buyScriptShareDialog = new BuyScriptShareDialog(preScriptModel);
                Bundle bundle = new Bundle();
                buyScriptShareDialog.setArguments(bundle);
                buyScriptShareDialog.show(getSupportFragmentManager());
                buyScriptShareDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
                    @Override
                    public void buy(int shareBuyType, int condition) {
                        // The chosen type is stored so RequestSuccess can set haveShareBuyType
                        // when the BuyScriptModel success arrives.
                        NewScriptInfoActivity.this.shareBuyType = shareBuyType;
                        mPresenter.buyScript(script_id, shareBuyType, condition);
                    }
                });
            }
        }
    }

    /**
     * Single-role owned layout: one start button with its default label and icon restored, and no
     * strike-through price.
     */
    private void showStartGameView() {
        ll_left.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tv_original.setVisibility(View.GONE);
        tv_right.setText(rightDefaultText);
        iv_right.setImageDrawable(rightDefaultIcon);
        ll_right.setOnClickListener(v -> {
            // DoBestUtils.start_script runs on every tap, before the age check and before the
            // auditing checks.
            DoBestUtils.start_script(script_id, scriptDetailData.dmFlag);
            if (mAgeLimitModel != null) {
                AgeLimitManager.INSTANCE.checkRealNameForPurchase(this, mAgeLimitModel, getSupportFragmentManager(), passed -> {
                    onClickSingleRoleScript();
                    return null;
                });
                return;
            }
            onClickSingleRoleScript();
        });
    }

    /**
     * Unpaid coin script: a single pay button. The left button, its divider and any earlier
     * listener on ll_right are replaced.
     */
    private void showPayMBIView() {
        ll_left.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        ll_right.setOnClickListener(v -> {
            if (mAgeLimitModel != null) {
                AgeLimitManager.INSTANCE.checkRealNameForPurchase(this, mAgeLimitModel, getSupportFragmentManager(), passed -> {
                    onClickPayMBI();
                    return null;
                });
                return;
            }
            onClickPayMBI();
        });
        if (scriptDetailData != null) {
            tv_right.setText(StringUtils.getString(R.string.format_pay_m_coins, scriptDetailData.getConditionValue));
            // Example: a price of 80 with an original of 100 shows 80 on the button and 100 struck
            // through. When the two are equal, the struck-through label is hidden.
            if (scriptDetailData.originGetConditionValue != scriptDetailData.getConditionValue) {
                tv_original.setText(StringUtils.getString(R.string.format_m_coins_count, scriptDetailData.originGetConditionValue));
                tv_original.setVisibility(View.VISIBLE);
            } else {
                tv_original.setVisibility(View.GONE);
            }
        }
        iv_right.setImageResource(R.drawable.ic_new_coin);
    }

    /**
     * The diamond counterpart of showPayMBIView. It uses the format_pay_diamond and
     * real_price_diamond strings and the diamond icon.
     */
    private void showPayDiamondView() {
        ll_left.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        ll_right.setOnClickListener(v -> {
            if (mAgeLimitModel != null) {
                AgeLimitManager.INSTANCE.checkRealNameForPurchase(this, mAgeLimitModel, getSupportFragmentManager(), passed -> {
                    onClickPayDiamond();
                    return null;
                });
                return;
            }
            onClickPayDiamond();
        });
        if (scriptDetailData != null) {
            tv_right.setText(StringUtils.getString(R.string.format_pay_diamond, scriptDetailData.getConditionValue));
            if (scriptDetailData.originGetConditionValue != scriptDetailData.getConditionValue) {
                tv_original.setText(StringUtils.getString(R.string.real_price_diamond, scriptDetailData.originGetConditionValue));
                tv_original.setVisibility(View.VISIBLE);
            } else {
                tv_original.setVisibility(View.GONE);
            }
        }
        iv_right.setImageResource(R.drawable.ic_new_diamon);
    }

    /**
     * A roleNum of exactly 1 gets the single start button. Every other count, including 0, gets
     * the quick-match and create-room pair.
     */
    private void showHaveScriptView() {
        if (scriptDetailData.roleNum == 1) {
            showStartGameView();
        } else {
            showQuickPlayView();
        }
    }

    /**
     * Decision table: owned goes to the owned layout, getCondition 2 to the coin pay button, 4 to
     * the diamond pay button, and any other getCondition also falls through to the owned layout.
     */
    private void updateBottomView() {
        if (scriptDetailData.scriptHave) {
            showHaveScriptView();
        } else {
            // Only the values 2 and 4 are priced here. Any other getCondition is treated like an
            // owned script.
            if (scriptDetailData.getCondition == 2) {
                showPayMBIView();
            } else if (scriptDetailData.getCondition == 4) {
                showPayDiamondView();
            } else {
                showHaveScriptView();
            }
        }
    }

    /**
     * 1 opens DiamondChargeDialog. Every other value opens MCoinChargeDialog.
     */
    private void showRechargeDialog(int type) {
        if (type == 1) {
            new DiamondChargeDialog().show(getSupportFragmentManager());
        } else {
            new MCoinChargeDialog().show(getSupportFragmentManager());
        }
    }


    /*******  bottom button end  *******/

    /*******  create room start  *******/

    private void onClickCreateRoom() {
        // DoBestUtils.create_room runs before either check. A checking script is blocked. An
        // auditing script shows the test-script tip, whose continue button still opens the create
        // dialog.
        DoBestUtils.create_room(script_id, scriptDetailData.dmFlag);
        if (script_checking) {
            ToastUtil.showMessageToast(getString(R.string.auditing_script_tip));
            return;
        }
        if (script_auditing) {
            showTestScriptErrorTip();
            return;
        }

        showNewCreateRoomDialog();
    }

    /**
     * Collects the room settings. Its sure callback returns null to satisfy the listener's return
     * type. The reply, NewRoomCreateResultModel, opens the waiting room and closes this page.
     */
    private void showNewCreateRoomDialog() {
        CreateRoomDialog createRoomDialog = new CreateRoomDialog();
        createRoomDialog.setDMScript(scriptDetailData.isDmScript());
        createRoomDialog.setGravity(Gravity.BOTTOM);
        // Passes every dialog value through to createRoom unchanged, in the presenter's parameter
        // order.
        createRoomDialog.setClickSureListener((roomName, roomType, isPublic, code, isFree, fee, minContentLevel) -> {
            mPresenter.createRoom(script_id, roomName, isPublic, roomType, code, isFree, fee, minContentLevel,
                    new NetworkFailureException());
            return null;
        });
        createRoomDialog.show(getSupportFragmentManager());
    }

    private void showTestScriptErrorTip(){
        // The same literal fills the test_script_tip placeholder and is highlighted in
        // color_7A9DF7 within the message.
        SpannableString highlightChars = TextFormatUtils.highlightChars(StringUtils.getString(R.string.test_script_tip, "1000000001"), "1000000001", R.color.color_7A9DF7);
        CommonAlertDialog dialog = new CommonAlertDialog.AlertBuilder(this)
                .setTitle(getString(R.string.dialog_title_hint))
                .setTitleSize(16.0F)
                .setTitleColor(Color.BLACK)
                .setMessage(highlightChars)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setMessageColor(ContextCompat.getColor(this, R.color.color_4B525F))
                .setCanceledOnTouchOutside(true)
                .setNegativeText2(getString(R.string.cancel))
                .setPositiveText2(getString(R.string.continue_create))
                .setPositiveClickListener((dialog1, which) -> {
                    dialog1.dismiss();
                    showNewCreateRoomDialog();
                }).create();
        dialog.show();
    }

    /**
     * The single-button variant for solo play. Its only button goes on to start the game, so for
     * an auditing script the tip is informational only.
     */
    private void showTestScriptErrorTipSingle(){
        SpannableString highlightChars = TextFormatUtils.highlightChars(StringUtils.getString(R.string.test_script_tip, "1000000001"), "1000000001", R.color.color_7A9DF7);
        CommonAlertDialog dialog = new CommonAlertDialog.AlertBuilder(this)
                .setTitle(getString(R.string.dialog_title_hint))
                .setTitleSize(16.0F)
                .setTitleColor(Color.BLACK)
                .setMessage(highlightChars)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setMessageColor(ContextCompat.getColor(this, R.color.color_4B525F))
                .setCanceledOnTouchOutside(true)
                .setPositiveText2(getString(R.string.i_know_it))
                .setPositiveClickListener((dialog1, which) -> {
                    dialog1.dismiss();
                    onClickSingleStartplayGame();
                }).create();
        dialog.show();
    }

    /*******  create room end  *******/

    /*******  单人 start  *******/
    private void onClickSingleRoleScript() {
        // Same check order as onClickCreateRoom: checking blocks with a toast, and auditing shows
        // the tip before continuing.
        if (script_checking) {
            ToastUtil.showMessageToast(getString(R.string.auditing_script_tip));
            return;
        }
        if (script_auditing) {
            showTestScriptErrorTipSingle();
            return;
        }
        onClickSingleStartplayGame();
    }

    /**
     * Solo start creates a room directly: default name, public, roomType 1, empty code, isFree
     * false, fee 0 and minContentLevel 0. Success goes through the NewRoomCreateResultModel
     * branch.
     */
    private void onClickSingleStartplayGame() {
        mPresenter.createRoom(script_id, StringUtils.getString(R.string.room_default_name), true, 1,
                "", false, 0, 0, new NetworkFailureException());
    }
    /*******  单人 end  *******/


    private void updateData() {
        // Requires a non-null scriptDetailData and rebuilds every section from it on each detail
        // reply.
        doEvent();
        ImageLoader.loadImage(this, scriptDetailData.cover, iv_theme);
        tv_hot.setText(String.valueOf(scriptDetailData.hotScore));
        tv_script_name.setText(scriptDetailData.scriptName);
        List<String> tagList = new ArrayList<>();
        // Example: roleNum 6, a subject, a play-way label, a level label and expectedTime 240 give
        // five chips, ending with "240min". Empty labels are skipped, while the role-count and
        // time chips are always added.
        tagList.add(scriptDetailData.roleNum + getString(R.string.person));
        if (!TextUtils.isEmpty(scriptDetailData.subjectName)) {
            tagList.add(scriptDetailData.subjectName);
        }

        if (!TextUtils.isEmpty(NewScriptConfig.getInstance().getPlayWay(scriptDetailData.playWay))) {
            tagList.add(NewScriptConfig.getInstance().getPlayWay(scriptDetailData.playWay));
        }

        // getLevelName and getPlayWay are each called twice, once to test for emptiness and once
        // to add the value.
        if (!TextUtils.isEmpty(CommonUtil.getLevelName(this, scriptDetailData.difficulty))) {
            tagList.add(CommonUtil.getLevelName(this, scriptDetailData.difficulty));
        }

        tagList.add(scriptDetailData.expectedTime + "min");
        ScriptTagAdapter scriptTagAdapter = new ScriptTagAdapter(this, tagList);
        rv_tag.setAdapter(scriptTagAdapter);

        // The same empty-authorName condition makes ticket feeding a no-op, so the ticket UI is
        // hidden exactly when feeding would do nothing.
        if (TextUtils.isEmpty(scriptDetailData.authorName)) {
            author_group.setVisibility(View.GONE);
        } else {
            author_group.setVisibility(View.VISIBLE);

            ImageLoader.loadAvatar(this, scriptDetailData.authorAvatar, iv_avatar);
            tv_author_name.setText(scriptDetailData.authorName);
            // A literal replace of "%s" rather than formatting. Example: 3 remaining tickets turns
            // "%s" into "3".
            tv_count.setText(getString(R.string.today_leave_ticket).replace("%s", String.valueOf(scriptDetailData.userHaveCallNum)));
            // A rank of 0 shows not_in_rank with no icon. Any other rank shows the crown icon and,
            // for rank 5, the text "No.5 >".
            if (scriptDetailData.authorRank == 0) {
                tvAuthorRankDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvAuthorRankDetail.setText(R.string.not_in_rank);
            } else {
                tvAuthorRankDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_author_rank_king, 0, 0, 0);
                tvAuthorRankDetail.setText(String.format(Locale.getDefault(), "No.%d >", scriptDetailData.authorRank));
            }
        }

        tv_script_des.setText(scriptDetailData.background);

        List<NewScriptDetailModel.DataBean.ScriptRolesBean> scriptRoles =
                scriptDetailData.scriptRoles;
        List<NewScriptDetailModel.DataBean.ScriptRolesBean> realRoleList = new ArrayList<>();
        // NPC roles are left out of the role strip. scriptRoles must be non-null for this loop.
        for(NewScriptDetailModel.DataBean.ScriptRolesBean role : scriptRoles){
            if (!role.npc) {
                realRoleList.add(role);
            }
        }
        NewScriptRoleAdapter newScriptRoleAdapter = new NewScriptRoleAdapter(this,
                realRoleList);
        rv_per.setAdapter(newScriptRoleAdapter);

        String comment_num;
        // Counts above 10000 show "1w+". Exactly 10000 still shows "10000".
        if (scriptDetailData.commentNum > 10000) {
            comment_num = "1w+";
        } else {
            comment_num = scriptDetailData.commentNum + "";
        }

        tv_comment_num.setText(getString(R.string.comment_num)
                .replace("%s", comment_num));

        // Applied after setText so the line count and the collapsed limit match the new text.
        updateScriptDesc();
        tv_now_score.setText(String.valueOf(scriptDetailData.rate));
        updateBottomView();
        initSubFragment();
        // Players land on the all-comments tab. This programmatic select skips the tab-click
        // permission check.
        if (scriptDetailData.played) {
            tablayout.getTabAt(1).select();
        }
        // Starts each multi-role page with the large button. The scroll listener swaps the two
        // afterwards.
        if (scriptDetailData.roleNum > 1) {
            tv_notice.setVisibility(View.VISIBLE);
        } else {
            tv_notice.setVisibility(View.GONE);
            tv_notice_small.setVisibility(View.GONE);
        }
        updateNotice(scriptDetailData.subscribe);

        iv_share_tag.setVisibility(scriptDetailData.shareType() ? View.VISIBLE : View.GONE);
        if (scriptDetailData.playerNum < 1) {
            llPlayingNum.setVisibility(View.GONE);
        } else {
            llPlayingNum.setVisibility(View.VISIBLE);
            // Any running pulse is cancelled before a new one starts, so refreshes do not stack
            // animations.
            if (mScaleAnimation != null) {
                mScaleAnimation.cancel();
            }
            // The icon scales from 1.0 to 1.2 and back, every 1300 ms, without end. onDestroy
            // cancels it.
            mScaleAnimation = new ScaleAnimation(1.0f,1.2f,1.0f,1.2f);
            mScaleAnimation.setRepeatCount(Animation.INFINITE);
            mScaleAnimation.setRepeatMode(Animation.REVERSE);
            mScaleAnimation.setDuration(1300);
            ivPlayingNum.startAnimation(mScaleAnimation);
            SpannableStringBuilder spannableStringBuilder = SpannableTextUtils.buildPlayerCountText(scriptDetailData.playerNum);
            tvPlayingNum.setText(spannableStringBuilder);
        }
        // app 18禁处理
        mAgeLimitModel = AgeLimitManager.INSTANCE.getAgeLimitModel(scriptDetailData.minAgeLimit);
        // With no age-limit model the tip is hidden, and the bottom-bar actions skip the real-name
        // check.
        if (mAgeLimitModel != null) {
            if (AgeLimitManager.INSTANCE.isRealNameVerificationRequired(mAgeLimitModel)) {
                ll18BanWarnTip.setVisibility(View.VISIBLE);
                tv18BanWarnTip.setText(mAgeLimitModel.getShowText());
                // A marquee scrolls only while the TextView is single-line and selected or
                // focused, which is why these flags are set together.
                tv18BanWarnTip.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv18BanWarnTip.setSingleLine(true);
                tv18BanWarnTip.setSelected(true);
                tv18BanWarnTip.setClickable(true);
                tv18BanWarnTip.setFocusable(true);
                tv18BanWarnTip.setFocusableInTouchMode(true);
                // The certify button appears only for users not yet verified by real name.
                ivGotoCertify.setVisibility(CommonUtil.isRealName() ? View.GONE : View.VISIBLE);
                // After the real-name dialog passes, the button hides and verifyAgeLimit runs with
                // a callback that does nothing.
                ClickThrottler.setClickAction(ivGotoCertify, () -> {
                    AgeLimitManager.INSTANCE.showRealNameDialog(this, scriptDetailData.minAgeLimit, getSupportFragmentManager(), false, false,passed -> {
                        // hide 再认证按钮
                        ivGotoCertify.setVisibility(View.GONE);
                        AgeLimitManager.INSTANCE.verifyAgeLimit(mAgeLimitModel, this, passedVerifyAgeLimit -> {
                            return null;
                        });
                        return null;
                    });
                });
            } else {
                ll18BanWarnTip.setVisibility(View.GONE);
            }
            // The rating icon loads whenever a model exists, whether or not verification is
            // required.
            Glide.with(ivAgeLimit).load(mAgeLimitModel.getMaxIcon()).into(ivAgeLimit);
        }else {
            ll18BanWarnTip.setVisibility(View.GONE);
        }

        ScriptGameI18nExt.hiddenScriptInfo(fl_root_script_info);
        // A player-created script shows the creator's name and avatar, with a throttled tap to
        // their home page. The author block goes INVISIBLE, overriding the visibility set above
        // while keeping its space.
        if (scriptDetailData.playerCreator) {

            tvCreatorName.setText(SpannableTextUtils.buildAuthorText(scriptDetailData.authorName));
            tvCreatorName.setVisibility(View.VISIBLE);

            ImageLoader.loadAvatar(this, scriptDetailData.authorAvatar, ivCreatorAvatar);
            ivCreatorAvatar.setVisibility(View.VISIBLE);
            ClickThrottler.setClickAction(ivCreatorAvatar, new Runnable() {
                @Override
                public void run() {
                    HomePageActivity.launch(NewScriptInfoActivity.this, String.valueOf(scriptDetailData.authorId));
                }
            });

            // 隐藏作者信息
            author_group.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Also called by the expand toggle, so it resets the text before measuring lines.
     */
    private void updateScriptDesc() {
        if (scriptDetailData != null) {
            tv_script_des.setText(scriptDetailData.background);
        }
        // The arrow appears only when the text spans more than three lines.
        if (tv_script_des.getLineCount() > 3) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.GONE);
        }
        // Expanded removes the line cap. Collapsed caps the text at three lines and shows the down
        // arrow.
        if (isExpand) {
            iv_arrow.setImageResource(R.drawable.ic_up);
            tv_script_des.setSingleLine(false);
        } else {
            iv_arrow.setImageResource(R.drawable.ic_down);
            tv_script_des.setMaxLines(3);
        }
    }

    private ScaleAnimation mScaleAnimation;
    /**
     * Both buttons always share one selected state, so the one hidden by scrolling stays in sync.
     */
    private void updateNotice(boolean isSub) {
        tv_notice.setSelected(isSub);
        tv_notice_small.setSelected(isSub);
    }

    /**
     * Sends the same labels as the tag list, once per activity instance, on the first detail
     * reply.
     */
    private void doEvent() {
        if (!hasEvent) {
            hasEvent = true;

            DoBestUtils.newScriptEvent(script_id, scriptDetailData.roleNum + getString(R.string.person),
                    scriptDetailData.subjectName,
                    NewScriptConfig.getInstance().getPlayWay(scriptDetailData.playWay),
                    CommonUtil.getLevelName(this, scriptDetailData.difficulty),
                    scriptDetailData.scriptName
            );

        }
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Progress is hidden on every reply. Success replies are dispatched by model type, and
        // failure replies by model type and code.
        HideProgress();
        if (baseModel.code == 1000) {

            if (baseModel instanceof NewScriptDetailModel) {
                // The detail replaces the shared data, then DoBestUtils.script_details_page is
                // called and the page is redrawn.
                scriptDetailData = ((NewScriptDetailModel) baseModel).data;

                DoBestUtils.script_details_page(script_id, scriptDetailData.dmFlag);

                updateData();
            } else if (baseModel instanceof BuyScriptModel) {
                // Purchase success. The stored shareBuyType of 0 or 1 becomes haveShareBuyType,
                // and any other value leaves it unchanged. The script is then marked owned and the
                // bottom bar is redrawn locally without a refetch.
                HideProgress();
                // 更新剧本按钮
                if (shareBuyType == 0) {
                    if (scriptDetailData != null)
                        scriptDetailData.haveShareBuyType = 0;
                } else if (shareBuyType == 1) {
                    scriptDetailData.haveShareBuyType = 1;
                }
                // With haveShareBuyType now 1, showQuickPlayView hides the share-buy upsell.
                scriptDetailData.scriptHave = true;
                showHaveScriptView();
            } else if (baseModel instanceof NewRoomCreateResultModel) {
                HideProgress();
                NewRoomCreateResultModel.DataBean dataBean = ((NewRoomCreateResultModel) baseModel).data;
                // A created room opens its waiting room, and this page closes.
                startDynamicWaitRoomActivity(dataBean.roomId, dataBean.roomType, null);
                finishActivity();
            } else if (baseModel instanceof MatchRoomModel) {
                //不做处理
            } else if (baseModel instanceof NewJoinResultModel) {
                // A joined room opens the waiting room with the join model attached. The match
                // dialog is dismissed, and this page stays open.
                NewJoinResultModel model = (NewJoinResultModel) baseModel;
                NewJoinResultModel.DataBean dataBean = model.data;
                startDynamicWaitRoomActivity(dataBean.roomId, dataBean.roomType, model);
                if ((gameMatchDialog != null) && (gameMatchDialog.isShowing())) {
                    gameMatchDialog.dismiss();
                }
            } else if (baseModel instanceof NewFeedTicketModel) {
                HideProgress();
                // Refetching updates the remaining ticket count. The toast uses the server's text,
                // or a default thank-you when data is empty.
                refreshScriptDetail();
                NewFeedTicketModel res = (NewFeedTicketModel) baseModel;
                ToastUtil.showMessageToast(TextUtils.isEmpty(res.data) ? getString(R.string.ticket_recived_think) : res.data);
            }
        } else {
            // Failure codes that open a recharge dialog: UnlockMbiModel 30003 opens the M-coin
            // dialog, UnlockDiamandModel 30001 opens the diamond dialog, and a ticket-feed 100000
            // opens the M-coin dialog. Other codes for these three models are silent.
            if (baseModel instanceof UnlockMbiModel) {
                HideProgress();
                if (baseModel.code == 30003) {
                    showRechargeDialog(2);
                }
            } else if (baseModel instanceof UnlockDiamandModel) {
                HideProgress();
                if (baseModel.code == 30001) {
                    showRechargeDialog(1);
                }
            } else if (baseModel instanceof NewFeedTicketModel) {
                HideProgress();
                if (baseModel.code == 100000) {
                    showRechargeDialog(2);
                }
            } else if (baseModel instanceof BuyScriptModel) {
                // Purchase failure: 100000 opens the M-coin dialog, 100001 opens the diamond
                // dialog, and anything else shows the server message.
                if (baseModel.code == 100000) {
                    showRechargeDialog(2);
                } else if (baseModel.code == 100001) {
                    showRechargeDialog(1);
                } else {
                    ToastUtil.showMessageToast(baseModel.msg);
                }
            } else if (baseModel instanceof MatchRoomModel) {
            } else {
                // MatchRoomModel failures are ignored above. Every other failure shows its
                // message, and code 41003 also closes the page.
                ToastUtil.showMessageToast(baseModel.msg);
                if(baseModel.code == 41003){
                    finishActivity();
                }
            }
        }

        // Reached on every reply, so the refresh indicator stops even for replies not started by a
        // pull.
        finishRefreshLayout();
    }

    /**
     * Reads the outer mTitle for its size and mFragments for its pages, so the two must stay the
     * same length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Uses the title count, which initSubFragment's two fragments must match.
         */
        @Override
        public int getCount() {
            return mTitle.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    // 限制用户年龄 start
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideIvGoCertify(String key) {
        // EventBus string events on the main thread. Only the "hideIvGoToCertify" key hides the
        // certify button, and the null check guards against the view not being bound yet.
        if ("hideIvGoToCertify".equals(key)) {
            if (ivGotoCertify != null) {
                ivGotoCertify.setVisibility(View.GONE);
            }
        }
    }
    // 限制用户年龄 end
}
