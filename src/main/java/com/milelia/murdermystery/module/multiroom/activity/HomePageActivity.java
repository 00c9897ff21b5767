/*
 * Shows a user's profile page with header details, medals, charm and wealth values, an
 * online-status badge, a Live2D avatar and three tabbed fragments. It offers actions to follow,
 * befriend, chat, send gifts, feed tickets, set a remark, block, report or take an apprentice.
 * Profile data is requested through MultiRoomPresenter on every onResume, bound into the views by
 * bindViewData and kept in pageData, and most click handlers do nothing until pageData is set.
 * Cropped photos arrive as an EventBus event and are uploaded as avatar or background, depending
 * on the editAvatar flag set by the view that opened the picker.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.norvedor.album.Album;
import com.norvedor.album.Filter;
import com.norvedor.album.ImagePicker;
import com.norvedor.album.api.ImageCameraWrapper;
import com.norvedor.album.api.ImageSingleWrapper;
import com.norvedor.album.model.CropBitmapSaveSuccessEvent;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.config.AppSwitch;
import com.syritec.common.http.dress.UploadImageApi;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.GiftMessageFactory;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.syritec.voice.event.Live2dTransformHolder;
import com.syritec.voice.live2d.VoiceRoomJoiner;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.activity.MainStartupHelper;
import com.milelia.murdermystery.activity.VirtualPeopleActivity;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.friend.model.DelFriendModel;
import com.milelia.murdermystery.mentorship.dialog.InputDialog;
import com.milelia.murdermystery.mentorship.dialog.RelieveMentorDialog;
import com.milelia.murdermystery.model.MyDiscipleModel;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.adapter.HomePageVpAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.HomeTimeLineAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.EditMarkDialog;
import com.milelia.murdermystery.module.multiroom.dialog.GiftEditNumPopupWindow;
import com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewBuyTicketDialog;
import com.milelia.murdermystery.module.multiroom.fragment.HomeCommentHistoryFragment;
import com.milelia.murdermystery.module.multiroom.fragment.HomeFilesFragment;
import com.milelia.murdermystery.module.multiroom.fragment.HomeTimeLineFragment;
import com.milelia.murdermystery.module.multiroom.model.CancelFollowAuthorModel;
import com.milelia.murdermystery.module.multiroom.model.FollowAuthorModel;
import com.milelia.murdermystery.module.multiroom.model.HomePageBaseInfoModel;
import com.milelia.murdermystery.module.multiroom.model.NewFeedTicketModel;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.relationship.client.RelationshipClient;
import com.milelia.murdermystery.module.room.util.NewRoomUtil;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.user.activity.MyPackageActivity;
import com.milelia.murdermystery.module.user.activity.PersonalDressActivity;
import com.milelia.murdermystery.module.user.activity.UpdatePersonalActivity;
import com.milelia.murdermystery.module.user.client.UserApiClient;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.module.user.model.AddBlackModel;
import com.milelia.murdermystery.module.user.model.HomePageLive2dModel;
import com.milelia.murdermystery.module.user.model.Live2dVideoModel;
import com.milelia.murdermystery.module.user.model.UpdateUserPicModel;
import com.milelia.murdermystery.scene.HomePageVirtualPeopleScene;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.ResourceDownloader;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.CustomViewpager;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.ItemPopWindow;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RequestSuccess is the SuccessListener callback; it tells results apart by model type (profile,
 * ticket feeding, follow, unfollow, friend request, block, avatar update). Both presenters are
 * constructed with this activity in intData.
 */
public class HomePageActivity extends BaseAppCompatActivity implements SuccessListener {
    private ImageView iv_back;
    private ImageView iv_title_bg;
    private ImageView iv_more;
    private ImageView iv_avatar;
    private ImageView iv_bg;
    private ImageView iv_frame;
    private Button btnFollowAuthor;
    private TextView tv_id;
    private ImageView iv_feed;
    private TextView tv_name;
    private TextView tv_level;
    private ImageView iv_author;
    private ImageView iv_sex;
    private LinearLayout ll_sex;
    private TextView tv_age;
    private TextView tv_birth;
    private TextView tv_city;
    private TextView tv_des;
    private TextView tv_mark;

    private TabLayout tabLayout;
    private CustomViewpager viewPager;
    private RecyclerView titleRv;
    private DrawableCenterTextView btnSendMsg;
    private DrawableCenterTextView btnSendGift;
    private ConstraintLayout ll_bottom;

    private GridView gvMedal;
    private TextView tv_intimate_value;
    private ImageView iv_ship;
    private TextView tv_charm;
    private TextView tv_charm_value;
    private TextView tv_rich_value;

    private FrameLayout flVirtual;
    private HomePageVirtualPeopleScene virtualPeopleScene;
    /** The downloader holds its callbacks weakly: the page keeps the avatar's until its model is loaded. */
    private SimpleCallback live2dDownloaded;
    private TextView tvOnlineStatus;
    private LinearLayout llOnlineStatus;
    private ImageView ivOnlineStatus;

    /**
     * Last AppBarLayout vertical offset seen; the offset listener compares each new offset with it
     * to tell scroll direction. It starts at 0, the offset of a fully expanded bar.
     */
    int lastY;

    private NewBuyTicketDialog buyTicketDialog;
    /**
     * Labels for the photo source menu, loaded in intData; showPhotoDialog handles index 0 as
     * camera and index 1 as album.
     */
    private String[] mPopDatas;

    private ItemPopWindow menuWindow;

    /**
     * Set by the avatar-frame or background click just before the picker opens; decides whether
     * the cropped image is uploaded as avatar (true) or as background (false).
     */
    private boolean editAvatar;
    /**
     * Server path from the last successful avatar upload; the UpdateUserPicModel branch of
     * RequestSuccess needs it and ignores the result while it is empty.
     */
    private String imagePath;

    /**
     * Tab labels in the same order as the fragments added in initVp (files, timeline, comment
     * history); getTabView indexes this array by tab position, so there must be at least as many
     * labels as tabs.
     */
    private String[] titles = {StringUtils.getString(R.string.archives), StringUtils.getString(R.string.dynamic), StringUtils.getString(R.string.commented)};
    private List<Fragment> fragments = new ArrayList<>();

    private HomePageVpAdapter adapter;

    private HomeTimeLineFragment timeLineFragment;
    private HomeCommentHistoryFragment homeCommentHistoryFragment;
    private HomeFilesFragment homeFilesFragment;

    MultiRoomPresenter multiRoomPresenter;
    private ChatPresenter chatPresenter;
    private GiftEditNumPopupWindow giftEditNumPopupWindow;
    private GiftPannelDialog giftPannelDialog;

    /**
     * Latest profile bound by bindViewData; null until the first successful fetch, and handlers
     * return early while it is null. Local edits (friend, focused, alias, userHaveCallNum) are
     * written into it so the page stays consistent until the next refresh replaces it.
     */
    HomePageBaseInfoModel.DataBean pageData;
    String userId;

    CommonDialog cancelFollowDialog;
    EditMarkDialog editMarkDialog;

    /**
     * Index of the next Live2D video in live2dDataVO. It is reset to 0 when the model loads, and a
     * tap wraps it back to 0 once it reaches the list size.
     */
    private int playIndex = 0;
    private CommonDialog mMbiTipsDialog;

    private View viewTopMargin;
    private View viewAvatarClickArea;


    /**
     * Own apprentice quota info, fetched once in intData; it stays null if the request fails, and
     * the take-apprentice item then does nothing on tap.
     */
    private MyDiscipleModel mMyDiscipleModel;
    /**
     * Kept so a rebind can cancel the previous spin before starting a new one, and so onDestroy
     * can stop it.
     */
    private ObjectAnimator objectAnimator;//圆饼的旋转动画

    /**
     * Order matters: views are found before listeners are attached, and intData reads the intent,
     * builds the presenters and sets up the pager, so it needs both. If intData finishes the
     * activity for a missing user id, the rest of onCreate still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        initViews();
        initListener();
        intData();
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. A negative distance (collapsing) hides the bottom bar via slideDown,
                // and a positive one shows it via slideUp. Example: offsets -40 then -70 give
                // distance -30, so the bar hides; a zero distance leaves it as is.
                int distance = verticalOffset - lastY;
                lastY = verticalOffset;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ll_bottom.getLayoutParams();
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) layoutParams.getBehavior();
                if (distance > 0) {
                    behavior.slideUp(ll_bottom);
                } else if (distance < 0) {
                    behavior.slideDown(ll_bottom);
                }
                // The title background fades in over the first 100 dp of collapse: at 50 dp of
                // collapse the alpha is 0.5, and beyond 100 dp it stays fully opaque.
                int verticalOffsetAbs = Math.abs(verticalOffset);
                if (verticalOffsetAbs > CommonUtil.dpToPx(100)) {
                    iv_title_bg.setAlpha(1f);
                } else {
                    float vd = ((float) verticalOffsetAbs) / CommonUtil.dpToPx(100);
                    iv_title_bg.setAlpha(vd);
                }
            }
        });
    }

    /**
     * Binds every view field; it must run before initListener and intData, which dereference these
     * fields.
     */
    private void initViews() {
        iv_back = findViewById(R.id.iv_back);
        iv_title_bg = findViewById(R.id.iv_title_bg);
        iv_more = findViewById(R.id.iv_more);
        iv_bg = findViewById(R.id.iv_bg);
        iv_frame = findViewById(R.id.iv_frame);
        tv_id = findViewById(R.id.tv_id);
        iv_avatar = findViewById(R.id.iv_avatar);
        iv_feed = findViewById(R.id.iv_feed);
        btnFollowAuthor = findViewById(R.id.btnFollowAuthor);
        tv_name = findViewById(R.id.tv_name);
        tv_level = findViewById(R.id.tv_level);
        iv_author = findViewById(R.id.iv_author);
        iv_sex = findViewById(R.id.iv_sex);
        ll_sex = findViewById(R.id.ll_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_birth = findViewById(R.id.tv_birth);
        tv_city = findViewById(R.id.tv_city);
        tv_des = findViewById(R.id.tv_des);
        tv_mark = findViewById(R.id.tv_mark);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = (CustomViewpager) findViewById(R.id.viewPager);
        viewPager.setScanScroll(false);
        titleRv = findViewById(R.id.rv_tag);
        btnSendMsg = findViewById(R.id.btnSendMsg);
        btnSendGift = findViewById(R.id.btnSendGift);
        ll_bottom = findViewById(R.id.ll_bottom);
        gvMedal = findViewById(R.id.gv_medal);
        tv_intimate_value = findViewById(R.id.tv_intimate_value);
        iv_ship = findViewById(R.id.iv_ship);


        tv_charm = findViewById(R.id.tv_charm);
        tv_charm_value = findViewById(R.id.tv_charm_value);
        tv_rich_value = findViewById(R.id.tv_money_value);

        flVirtual = findViewById(R.id.fl_virtual_people);

        tvOnlineStatus = findViewById(R.id.tvOnlineStatus);
        llOnlineStatus = findViewById(R.id.llOnlineStatus);
        ivOnlineStatus = findViewById(R.id.ivOnlineStatus);


        viewAvatarClickArea = findViewById(R.id.viewAvatarClickArea);
        viewTopMargin = findViewById(R.id.viewTopMargin);
    }

    /**
     * Attaches the listeners that don't depend on loaded data. Handlers that need profile data
     * check pageData first, because they can fire before the first fetch returns.
     */
    private void initListener() {
        tv_intimate_value.setOnClickListener(v -> {
            MineViewHelper.openJapanIntimacy(mActivity, this.userId);
        });
        iv_back.setOnClickListener(v -> {
            finish();
        });
        iv_more.setOnClickListener(v -> {
            showEditWindow(v);
        });

        iv_feed.setOnClickListener(v -> {
            if (pageData == null) {
                return;
            }
            //喂票
            if (pageData.userHaveCallNum > 0) {
                multiRoomPresenter.feedTicket(userId, 1);
            } else {
                //买票
                showBuyTicketDialog();
            }
        });

        btnSendMsg.setOnClickListener(v -> {
            if (pageData == null) {
                return;
            }
            // This listener only replaces itself: the first tap installs the chat or add-friend
            // listener, and that action runs from the following tap. bindViewData installs the
            // same listeners directly once data arrives, which replaces this one.
            if (pageData.friend) {
                //聊天
                btnSendMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ECChatActivity.start(HomePageActivity.this, userId);
                    }
                });
            } else {
                //加好好友
                btnSendMsg.setOnClickListener(addFriendClickListener);
            }
        });

        btnSendGift.setOnClickListener(v -> {
            //送礼
            showSendGiftDialog();
        });

        btnFollowAuthor.setOnClickListener(v -> {
            if (pageData == null) {
                return;
            }
            // Unfollowing goes through a confirmation dialog, following does not; RequestSuccess
            // then updates pageData.focused and the button from the FollowAuthorModel or
            // CancelFollowAuthorModel result.
            if (pageData.focused) {
                cancelFollowDialog = new CommonDialog(mActivity);
                cancelFollowDialog.showTwoButtons(getString(R.string.cancel_follow),
                        getString(R.string.sure_cancel_follow),
                        StringUtils.getString(R.string.cancel),
                        "确定");
                cancelFollowDialog.show();
                cancelFollowDialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClickNegative() {
                        cancelFollowDialog.close();
                    }

                    @Override
                    public void onClickPositive() {
                        cancelFollowDialog.close();
                        multiRoomPresenter.cancelFollowAuthor("" + pageData.userId);
                    }
                });
            } else {
                //关注
                multiRoomPresenter.followAuthor("" + pageData.userId);
            }
        });

        tv_charm.setOnClickListener(v -> WebViewActivity.launchCharmRule(mActivity));
    }

    /**
     * Shared by the bottom button and the popup menu, so it dismisses the drop-down popup first.
     * It sends a friend request through ChatPresenter; success only toasts via the
     * ApplyAddFriendModel branch, and friend state isn't changed here.
     */
    private View.OnClickListener addFriendClickListener = v -> {
        DropPopHelper.getInstance().dismissPopup();
        if (pageData == null) {
            return;
        }
        chatPresenter.addFriend(pageData.userId);
    };
    @SuppressLint("CheckResult")
    private View.OnClickListener delFriendClickListener = v -> {
        DropPopHelper.getInstance().dismissPopup();
        if (pageData == null) {
            return;
        }
        UserApiClient.getInstance()
                .getMineApi()
                .delFriend("" + pageData.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<DelFriendModel>() {
                    @Override
                    public void accept(DelFriendModel o) throws Exception {
                        if (o.code == 1000) {
                            pageData.friend = false;
                            setFriendState(false);
                            btnSendMsg.setOnClickListener(addFriendClickListener);
                        } else {
                            ToastUtils.showShort(o.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    };

    @SuppressLint("CheckResult")
    private void getMyDiscipleInfo() {
        MultiRoomClient.getInstance().getMultiRoomApi().getMyDisciple()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(baseOptional -> {
                    if (baseOptional.code == 1000) {
                        mMyDiscipleModel = baseOptional.data;
                    }
                }, throwable -> {
                });
    }


    /**
     * Builds the overflow menu afresh on each open from the current pageData, so its items follow
     * the latest self, mentor and friend state. The popup drops down from the more icon with a
     * horizontal offset of 63.
     */
    private void showEditWindow(View view) {
        if (pageData == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View editView = layoutInflater.inflate(R.layout.layout_home_edit_view, null, false);
        DropPopHelper.getInstance()
                .showAsDropDownAt(this, editView, view, 63, 0);
        ViewGroup.LayoutParams layoutParams = editView.getLayoutParams();
        // Fixed menu width of 86 dp; the mentor branch below widens it to 114 dp for its longer
        // label.
        layoutParams.width = CommonUtil.dpToPx(86);

        editView.setLayoutParams(layoutParams);
        TextView tv_top = editView.findViewById(R.id.tv_top);
        TextView tv_bottom = editView.findViewById(R.id.tv_bottom);
        TextView tv_black = editView.findViewById(R.id.tv_black);
        TextView tv_report = editView.findViewById(R.id.tv_report);
        TextView tvGetApprentice = editView.findViewById(R.id.tvGetApprentice);
        View view2 = editView.findViewById(R.id.view2);
        View view3 = editView.findViewById(R.id.view3);
        View view4 = editView.findViewById(R.id.view4);

        // The take-apprentice item is made visible only when the startup feature check is off; the
        // self branch and the canGetApprentice check below can still hide it.
        if (!MainStartupHelper.isFeatureEnabled()) {
            tvGetApprentice.setVisibility(View.VISIBLE);
        }
        // On one's own page the two top items become edit profile and personal dress, and block,
        // report, apprentice and their dividers are hidden.
        if (isSelfPage(pageData)) {
            tv_top.setText(R.string.edit_info);
            tv_bottom.setText(R.string.mine_item_personal_dress);
            tv_top.setOnClickListener(v -> {
                DropPopHelper.getInstance().dismissPopup();
                Intent intent = new Intent(this, UpdatePersonalActivity.class);
                startActivity(intent);
            });
            tv_bottom.setOnClickListener(v -> {
                DropPopHelper.getInstance().dismissPopup();
                PersonalDressActivity.start(this);
            });
            view2.setVisibility(View.GONE);
            tv_black.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            tv_report.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            tvGetApprentice.setVisibility(View.GONE);
        } else {
            // Priority for the bottom item on another user's page: a non-zero mentor relation
            // comes first (dissolve relation, and the block item is hidden), then friends get
            // delete-friend, and everyone else gets add-friend.
            if (pageData.mentor != 0) {
                layoutParams.width = CommonUtil.dpToPx(114);
                editView.setLayoutParams(layoutParams);
                tv_bottom.setText(R.string.remove_master_relation);

                tv_bottom.setOnClickListener(v -> {
                    DropPopHelper.getInstance().dismissPopup();
                    new RelieveMentorDialog(this,
                            pageData.mentor,
                            String.valueOf(pageData.userId),
                            pageData.userNick
                    ).show();
                });
                view2.setVisibility(View.GONE);
                tv_black.setVisibility(View.GONE);
            } else if (pageData.friend) {
                tv_bottom.setText(R.string.delete_friend);
                tv_bottom.setOnClickListener(delFriendClickListener);
            } else {
                tv_bottom.setText(R.string._add_friend);
                tv_bottom.setOnClickListener(addFriendClickListener);
            }
            tv_top.setText(R.string.add_remark);
            // The remark dialog is prefilled with the current alias. Saving posts targetUserAlias
            // and targetUserId; on code 1000 the alias is stored in pageData and shown through
            // editMark, and the dialog closes on success, on failure and on error.
            tv_top.setOnClickListener(v -> {
                DropPopHelper.getInstance().dismissPopup();
                editMarkDialog = new EditMarkDialog(mActivity,
                        new EditMarkDialog.EditMarkListener() {
                            @Override
                            @SuppressLint("CheckResult")
                            public void edit(String mark) {
                                JsonObject _params = new JsonObject();
                                _params.addProperty("targetUserAlias", mark);
                                _params.addProperty("targetUserId", userId);
                                MultiRoomClient.getInstance().getMultiRoomApi().ediMark(_params)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<BaseModel>() {
                                            @Override
                                            public void accept(BaseModel model) throws Exception {
                                                if (model.code == 1000) {
                                                    if (pageData != null) {
                                                        pageData.alias = mark;
                                                    }
                                                    editMark(mark);
                                                } else {
                                                    ToastUtil.showMessageToast(model.msg);
                                                }
                                                editMarkDialog.dismiss();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                editMarkDialog.dismiss();
                                            }
                                        });

                            }
                        });
                if (pageData != null) {
                    editMarkDialog.setUserMarkName(pageData.alias);
                }
                editMarkDialog.show();
            });

            // Blocking is confirmed first. The presenter's AddBlackModel success toasts and
            // finishes this page.
            tv_black.setOnClickListener(v -> {
                CommonDialog commonDialog = new CommonDialog(mActivity);
                commonDialog.showTwoButtons(getString(R.string.are_you_sure_to_add_ta_in_black_list),
                        getString(R.string.warn_tip_of_add_ta_to_black_list),
                        StringUtils.getString(R.string.cancel),
                        getString(R.string.sure));

                commonDialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClickNegative() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onClickPositive() {
                        commonDialog.dismiss();
                        multiRoomPresenter.addBlackList("" + pageData.userId);
                    }
                });
                commonDialog.show();
                DropPopHelper.getInstance().dismissPopup();
            });
            // Passes 9 as the first ReportActivity argument together with the nickname and user
            // id; timeline entries in initVp pass 2 and a dynamic id instead.
            tv_report.setOnClickListener(v -> {
                DropPopHelper.getInstance().dismissPopup();
                ReportActivity.launch(this, 9, pageData.userNick, pageData.userId + "", 0);
            });

            //是我的徒弟
            boolean isMyDisciple = homeFilesFragment.getDataBean() != null
                    && homeFilesFragment.getDataBean().mentor != null
                    && CommonUtil.getUserId().equals(String.valueOf(homeFilesFragment.getDataBean().mentor.masterUserId));
            //是否我能收徒  我的等级>=20 他的等级<20 他不是我徒弟
            boolean canGetApprentice = CommonUtil.getUserLevel() >= 20
                    && pageData.userLv < 20
                    && isMyDisciple == false;


            // Example: my level 25, their level 19, and their mentor's masterUserId not equal to
            // my id give canGetApprentice true and keep the item. My level 19, or their level 20,
            // hides it. isMyDisciple is false whenever the files fragment has no data yet.
            if (!canGetApprentice) {
                tvGetApprentice.setVisibility(View.GONE);
            } else {
                // The tap re-reads the files fragment's data and refuses, with a toast, when the
                // user already has any master (non-zero masterUserId). Only apprentice status 1 or
                // 2 opens the application dialog; any other status toasts the limit message, and a
                // null quota model does nothing.
                ClickThrottler.setClickListener(tvGetApprentice, v -> {
                    if (homeFilesFragment.getDataBean() == null) {
                        return;
                    }

                    if (homeFilesFragment.getDataBean().mentor != null
                            && homeFilesFragment.getDataBean().mentor.masterUserId != 0) {
                        //对方已经有师傅
                        ToastUtils.showShortRes(R.string.already_has_master);
                        return;
                    }

                    if (mMyDiscipleModel != null) {
                        if ((mMyDiscipleModel.getCanAppDiscipleStatus() == 1
                                || mMyDiscipleModel.getCanAppDiscipleStatus() == 2)) {

                            final InputDialog inputDialog = new InputDialog(this);
                            inputDialog.setInputCallback(new InputDialog.InputCallback() {
                                @Override
                                public void onClickNegative() {
                                    inputDialog.dismiss();
                                }

                                @Override
                                public void onClickPositive(String content) {
                                    // Blank or whitespace-only text keeps the dialog open with a
                                    // prompt; otherwise the dialog closes and the trimmed check
                                    // passes the original text on as the application.
                                    if (TextUtils.isEmpty(content.trim())) {
                                        ToastUtil.showMessageToast(getString(R.string.fill_admission_instructions_first));
                                        return;
                                    }
                                    inputDialog.dismiss();
                                    sendGetApprentice(content);
                                }
                            });
                            // Opens the soft keyboard on the input view that the dialog reports.
                            inputDialog.setFocusListener(new InputDialog.FocusListener() {
                                @Override
                                public void onFocusView(View editText) {
                                    KeyboardUtils.showSoftInput(editText);
                                }
                            });

                            inputDialog.show();
                            inputDialog.create(
                                    getString(R.string.send_take_apprentice_apply),
                                    "",
                                    getString(R.string.get_appretenice_simple_desc));

                        } else {
                            ToastUtils.showShortRes(R.string.apprentice_now_max);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the viewed user as discipleUserId with the typed applyContent. It reads pageData, so
     * it is only reached from the menu, which returns early while pageData is null. Code 1000
     * toasts success, other codes the server message, and errors the exception message.
     */
    @SuppressLint("CheckResult")
    final void sendGetApprentice(String applyContent) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("discipleUserId", pageData.userId);
        jsonObject.addProperty("applyContent", applyContent);
        RelationshipClient.getInstance().getRelationshipApi().applyDisciple(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(model -> {
                    if (model.code != 1000) {
                        ToastUtils.showShort(model.msg);
                    } else {
                        ToastUtils.showShortRes(R.string.send_apprentice_success);
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    /**
     * Called from every bindViewData, so each profile refresh, including every onResume, fetches
     * the avatar model again. The user id is parsed to a long for the request; a code other than
     * 1000 toasts the message, and errors are ignored.
     */
    @SuppressLint("CheckResult")
    private void getHomePageLive2dModel() {

        MultiRoomClient.getInstance().getMultiRoomApi().getHomePageLive2dModel(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r == null || r.code != 1000) {
                        ToastUtils.showShort(r.msg);
                        return;
                    }
                    showVirtualPeople(r.data);
                }, throwable -> {
                });

    }

    /**
     * Creates the scene only once and later calls do nothing, so the flag matters only the first
     * time. TransitionManager.go with a null transition puts the scene layout into flVirtual
     * without animation, and a true flag starts playback at once.
     */
    private void initVirtualScene(boolean p) {
        if (virtualPeopleScene == null) {
            virtualPeopleScene = HomePageVirtualPeopleScene.obtain(flVirtual, R.layout.scene_home_page_virtual_people, mActivity);
            TransitionManager.go(virtualPeopleScene, null);
            if (p) {
                virtualPeopleScene.resumePlayback();
            }
        }
    }

    /**
     * When live2dGuide is set and a dress exists, the dress zip is downloaded, then the scene is
     * built and the model is loaded from the unpacked folder. The click handlers below are
     * installed in every case with a non-null model, including when live2dGuide is false.
     */
    private void showVirtualPeople(HomePageLive2dModel promise) {
        if (promise == null) {
            return;
        }
        if (!promise.live2dGuide) {
            isSelfPage(pageData);
        } else {
            PersonalDressModel.DataBean.DressesBean live2dDress = promise.userLive2d;
            if (live2dDress != null) {
                ResourceDownloader.download(live2dDownloaded = new SimpleCallback() {
                    @Override
                    public void onSuccess(String folderPath) {
                        String firstUrl = live2dDress.zipUrl;
                        // The folder name is the last path segment of the zip URL without .zip:
                        // for a/b/haru.zip, lastIndexOf finds the last '/', the substring is
                        // haru.zip, and the result is haru. With no separator, lastIndexOf gives
                        // -1 and the whole URL is kept.
                        String folderName = firstUrl.substring(firstUrl.lastIndexOf(File.separatorChar) + 1).replace(".zip", "");  //模型文件名

                        Live2dVideoModel video = null;
                        initVirtualScene(true);

                        List<Live2dVideoModel> live2dVideoModels = promise.live2dDataVO;
                        // On load, playIndex restarts at 0, so entry 0 plays and the index moves
                        // to 1 for the next tap; an empty or missing list loads the model with a
                        // null video.
                        if (live2dVideoModels != null && !live2dVideoModels.isEmpty()) {
                            playIndex = 0;
                            video = live2dVideoModels.get(playIndex);
                            playIndex++;
                        }
                        // The dress's half-body transform is applied before loadModel, which
                        // receives the expiry flag, whether this is one's own page, the folder
                        // name, the dress URL and the chosen video.
                        virtualPeopleScene.setTransformModel(live2dDress.getHalfCustomParameterModel());
                        virtualPeopleScene.loadModel(promise.expired, isSelfPage(pageData), folderName, live2dDress.url, video);
                    }

                    @Override
                    public void onFailed(String errorUrl) {
                    }
                }, live2dDress.zipUrl);
            }
        }
        // On one's own page, jumpBackpack opens the backpack guide dialog, otherwise the avatar
        // screen. On another user's page, only when AppSwitch is enabled and the scene exists,
        // each tap reloads the model with the next video. With three videos, the load plays 0,
        // taps play 1 and 2, then playIndex 3 wraps to 0.
        ClickThrottler.setClickListener(flVirtual, v -> {
            if (isSelfPage(pageData)) {
                if (promise.jumpBackpack) {
                    showGuidePackageDialog();
                } else {
                    Intent intent = new Intent(mActivity, VirtualPeopleActivity.class);
                    mActivity.startActivity(intent);
                }
            } else {
                if (AppSwitch.isEnabled()) {
                    PersonalDressModel.DataBean.DressesBean live2dDress = promise.userLive2d;
                    if (live2dDress == null || virtualPeopleScene == null) {
                        return;
                    }

                    Live2dVideoModel video = null;
                    String firstUrl = live2dDress.zipUrl;

                    String folderName = firstUrl.substring(firstUrl.lastIndexOf(File.separatorChar) + 1).replace(".zip", "");  //模型文件名

                    List<Live2dVideoModel> live2dVideoModels = promise.live2dDataVO;
                    if (live2dVideoModels != null && !live2dVideoModels.isEmpty()) {
                        if (playIndex >= promise.live2dDataVO.size()) {
                            playIndex = 0;
                        }
                        video = live2dVideoModels.get(playIndex);
                        playIndex++;
                    }
                    virtualPeopleScene.setTransformModel(live2dDress.getHalfCustomParameterModel());
                    virtualPeopleScene.loadModel(promise.expired, isSelfPage(pageData), folderName, live2dDress.url, video);
                }
            }
        });
        // Taps on the top margin area are forwarded to the avatar container's click handler.
        ClickThrottler.setClickListener(viewTopMargin, v -> flVirtual.callOnClick());
    }


    /**
     * onlineStatus 0 hides the badge. Any other value shows it with the server's status text: 1
     * shows text only, -1 the script room cover and -2 the voice room cover, both cropped to a
     * circle, spinning, with a right arrow. Other non-zero values spin the image without loading a
     * cover.
     */
    private void bindOnlineStatusInfo(HomePageBaseInfoModel.DataBean data) {
        if (data.onlineStatus != 0) {
            llOnlineStatus.setVisibility(View.VISIBLE);
            if (data.onlineStatus == 1) {
                ivOnlineStatus.setVisibility(View.GONE);
                tvOnlineStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                ivOnlineStatus.setVisibility(View.VISIBLE);
                if (data.onlineStatus == -1) {
                    Glide.with(ivOnlineStatus)
                            .load(data.roomCover)
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(ivOnlineStatus);
                } else if (data.onlineStatus == -2) {
                    Glide.with(ivOnlineStatus)
                            .load(data.voiceRoomCover)
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(ivOnlineStatus);
                }
                tvOnlineStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_white_right, 0);
                // bindViewData runs after every refresh, so the previous spin is cancelled before
                // a new animator replaces it. One turn takes 5000 ms at constant speed and
                // restarts forever.
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                PropertyValuesHolder aPropertyValuesHolder = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f);
                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivOnlineStatus, aPropertyValuesHolder);
                objectAnimator.setDuration(5000);
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
            }
            tvOnlineStatus.setText(data.getOnlineStatusContent());


            // Taps for which isFastClick is true are ignored. For -1, the real-name and age check
            // runs with the room's minAgeLimit before joining; join codes 10018 and 10021 each
            // show their own tip dialog, and any other code toasts the server message. For -2, the
            // voice room is joined directly. followRoomClick(1) runs for every accepted tap,
            // including statuses without a join.
            llOnlineStatus.setOnClickListener(v -> {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (data.onlineStatus == -1) {
                    AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(this, data.minAgeLimit, getSupportFragmentManager(), s -> {
                        NewRoomUtil.Companion.joinRoom(this, data.roomId, r -> {
                            if (r.code == 10018) {
                                RoomUtils.showWarmTipDialog(getString(R.string.current_script_room_is_over_try_later), this, getString(R.string.ok));
                            } else if (r.code == 10021) {
                                RoomUtils.showWarmTipDialog(getString(R.string.cannot_join_room_because_of_room_already_start_the_game), this, getString(R.string.ok));
                            } else {
                                ToastUtil.showMessageToast(r.msg);
                            }
                            return null;
                        });
                        return null;
                    });
                } else if (data.onlineStatus == -2) {
                    VoiceRoomJoiner.joinVoiceRoom2(this, data.voiceRoomId, "");
                }
                DoBestUtils.followRoomClick(1);
            });
        } else {
            llOnlineStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the three tab fragments for userId, so intData sets userId first; then it attaches
     * them to the pager and gives each tab a custom view. An offscreen limit of 3 keeps every page
     * alive. The timeline's report callback reads pageData.userNick, which exists only after the
     * first profile load.
     */
    private void initVp() {
        fragments.clear();
        homeFilesFragment = HomeFilesFragment.newInstance(userId);
        fragments.add(homeFilesFragment);

        timeLineFragment = HomeTimeLineFragment.newInstance(userId, "", new HomeTimeLineAdapter.ReportClickListener() {
            @Override
            public void onReportClick(long dynamicId) {
                ReportActivity.launch(HomePageActivity.this, 2, pageData.userNick, dynamicId + "", 0);
            }
        });
        fragments.add(timeLineFragment);

        homeCommentHistoryFragment = HomeCommentHistoryFragment.newInstance(userId);
        fragments.add(homeCommentHistoryFragment);
        adapter = new HomePageVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views are applied after
        // it; each tab position indexes titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }


    /**
     * Inflates with the tab layout as parent for layout params but without attaching;
     * setCustomView attaches it.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ranking_list_fragment_tab, tabLayout, false);
        TextView tab = (TextView) view.findViewById(R.id.tv_fragment_tab);
        tab.setTextSize(14);
        tab.setText(titles[position]);
        return view;
    }

    /**
     * Accepts the user id from either the user_id or the userId extra; with neither, the page
     * finishes at once. The bottom action bar is hidden on one's own page. The presenters are
     * created before initVp, and onResume uses multiRoomPresenter for the first profile load.
     */
    private void intData() {
        mPopDatas = getResources().getStringArray(R.array.avatar_person);
        userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(userId)) {
            userId = getIntent().getStringExtra("userId");
        }

        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        if (CommonUtil.getUserId().equals(userId)) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        multiRoomPresenter = new MultiRoomPresenter(this);
        chatPresenter = new ChatPresenter(this);
        initVp();
        //收徒功能，自己的信息
        getMyDiscipleInfo();
    }

    /**
     * Compares the logged-in id with the page's userId as strings; null data counts as someone
     * else's page.
     */
    private boolean isSelfPage(HomePageBaseInfoModel.DataBean data) {
        if (data == null) {
            return false;
        }
        return CommonUtil.getUserId().equals(String.valueOf(data.userId));
    }

    /**
     * Runs for every successful profile response, which onResume and gift sending both trigger, so
     * it rebinds the whole page each time. The Live2D fetch starts before the null check, and the
     * i18n hiding at the end runs even when data is null.
     */
    private void bindViewData(HomePageBaseInfoModel.DataBean data) {
        getHomePageLive2dModel();
        if (data != null) {
            pageData = data;
            // When data.black is set, the page toasts the already-in-black-list message and closes
            // before binding anything.
            if (data.black) {
                ToastUtil.showToast(R.string.already_in_black_list);
                mActivity.finish();
                return;
            }
            boolean blocked = data.blocked;
            tv_id.setText("ID:" + data.userId);
            ImageLoader.loadAvatar(this, data.userAvatar, iv_avatar);
            if (!TextUtils.isEmpty(data.userAvatarFrame)) {
                ImageLoader.loadImage(this, data.userAvatarFrame, iv_frame, R.drawable.tran);
            }
            ImageLoader.loadImage(this,
                    data.background,
                    iv_bg,
                    R.drawable.ic_default_user_bg);
            // Only the owner gets edit handlers on the frame, avatar click area and background. A
            // tap is refused with a toast only while avatar_issue_status is false and
            // avatar_status is 0; RequestSuccess writes both keys after an avatar update.
            if (isSelfPage(data)) {
                iv_frame.setOnClickListener(v -> {
                    if (!UserInfoPreferences.getInstance().getBoolean("avatar_issue_status", false)) {
                        if (UserInfoPreferences.getInstance().getInt("avatar_status", 0) == 0) {
                            ToastUtil.showToast(R.string.avatar_reviewing);
                            return;
                        }
                    }
                    editAvatar = true;
                    ImagePicker.getInstance().setFocusWidth(680, 800);
                    ImagePicker.getInstance().setFocusHeight(680, 800);
                    showPhotoDialog();
                });
                viewAvatarClickArea.setOnClickListener(v -> iv_frame.callOnClick());

                iv_bg.setOnClickListener(v -> {
                    if (!UserInfoPreferences.getInstance().getBoolean("background_issue_status", false)) {
                        if (UserInfoPreferences.getInstance().getInt("background_status", 0) == 0) {
                            ToastUtil.showToast(R.string.cover_review);
                            return;
                        }
                    }
                    editAvatar = false;
                    // The background crop height is the screen width divided by 1.3: on a 1080 px
                    // wide screen, 1080 / 1.3 = 830.77, truncated to 830.
                    int heightBg = (int) (YokaApplication.screenWidth / 1.3);

                    ImagePicker.getInstance().setFocusWidth(YokaApplication.screenWidth, 1200);
                    ImagePicker.getInstance().setFocusHeight(heightBg, 923);

                    showPhotoDialog();
                });
            }
            tv_name.setText(data.userNick);
            tv_level.setText(data.userLv + "");
            // The level badge background becomes the loaded bitmap, with the plain shape drawable
            // as placeholder and error image.
            GlideImageLoader.loadBitmap(this, data.levelBg,
                    R.drawable.shape_user_level,
                    R.drawable.shape_user_level,
                    new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            tv_level.setBackground(new BitmapDrawable(getResources(), resource));

                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            // The author badge shows for authors; the feed-ticket and follow-author buttons show
            // only on other users' author pages.
            if (data.author) {
                iv_avatar.setVisibility(View.VISIBLE);

                iv_author.setVisibility(View.VISIBLE);
                if (!isSelfPage(data)) {
                    iv_feed.setVisibility(View.VISIBLE);
                    btnFollowAuthor.setVisibility(View.VISIBLE);
                }
            }

            // sex 1 gets the male icon and background; every other value gets the female style.
            if (data.sex == 1) {
                iv_sex.setImageResource(R.drawable.ic_sex_male);
                ll_sex.setBackgroundResource(R.drawable.shape_sex_bg);
            } else {
                iv_sex.setImageResource(R.drawable.ic_sex_famel);
                ll_sex.setBackgroundResource(R.drawable.shape_sex_famle_bg);
            }
            if (!TextUtils.isEmpty(data.age)) {
                tv_age.setText(data.age);
                tv_age.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(data.constellation)) {
                tv_birth.setVisibility(View.VISIBLE);
                tv_birth.setText(data.constellation);
            }
            if (!TextUtils.isEmpty(data.city)) {
                tv_city.setVisibility(View.VISIBLE);
                tv_city.setText(data.city);
            }
            // Button styles and the send-message listener are reset from fresh data on each bind,
            // replacing whatever initListener or delete-friend installed.
            setFollowAuthorState(data.focused);
            setFriendState(data.friend);
            if (data.friend) {
                //已经是好友
                //聊天
                btnSendMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ECChatActivity.start(HomePageActivity.this, userId);
                    }
                });
            } else {
                //加好友 + 申请成为好友
                btnSendMsg.setOnClickListener(addFriendClickListener);
            }
            tv_des.setText(data.introduction);
            // The files and comment-history fragments receive the same data object; the timeline
            // fragment is not given it.
            if (homeFilesFragment != null) {
                homeFilesFragment.setBaseInfoModel(data);
            }
            if (homeCommentHistoryFragment != null) {
                homeCommentHistoryFragment.setBaseInfoModel(data);
            }

            if (data.titleList != null) {
                initGridView(data.titleList);
            }


            // The intimacy icon and value show only when the friendship string is non-empty.
            if (TextUtils.isEmpty(data.friendship)) {
                iv_ship.setVisibility(View.GONE);
                tv_intimate_value.setVisibility(View.GONE);
            } else {
                tv_intimate_value.setText(data.friendship);
                iv_ship.setVisibility(View.VISIBLE);
                tv_intimate_value.setVisibility(View.VISIBLE);
            }

            tv_charm_value.setText(String.valueOf(data.charm));
            tv_rich_value.setText(String.valueOf(data.rich));

            // editMark chooses between alias and nickname for the name; it reads pageData, which
            // is assigned above.
            editMark(data.alias);
            // Opening with sendGift true shows the gift panel once: the extra is removed so later
            // rebinds from onResume don't reopen it, and the panel is posted to the message queue
            // so it opens after this bind finishes.
            if (getIntent().hasExtra("sendGift")) {
                if (getIntent().getBooleanExtra("sendGift", false)) {
                    //送礼
                    getIntent().removeExtra("sendGift");
                    ll_bottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSendGiftDialog();
                        }
                    }, 1);

                }
            }
            if (!CommonUtil.getUserId().equals(String.valueOf(data.userId))) {
                //不是自己的主页 才看直播间
                bindOnlineStatusInfo(data);
            }
        }
        //i18n语言切换的相关处理
        HomePageActivityI18nExt.hiddenHomePageItem((ViewGroup) findViewById(R.id.root));
    }

    /**
     * 设置关注作者状态
     */
    private void setFollowAuthorState(boolean focused) {
        if (focused) {
            btnFollowAuthor.setText(getString(R.string.cancel_follow));
            btnFollowAuthor.setBackgroundResource(R.drawable.shape_909dc0_25dp);
        } else {
            btnFollowAuthor.setText(getString(R.string.follow_author));
            btnFollowAuthor.setBackgroundResource(R.drawable.shape_7a9df7_25dp);
        }
    }

    /**
     * 设置好友状态
     */
    final void setFriendState(boolean isFriend) {
        // Friends see a chat icon with vertically centred text; non-friends see a '+' prefix with
        // no icon and fully centred text. Only appearance changes here; the callers set the
        // listeners.
        if (isFriend) {
            btnSendMsg.setText(getString(R.string.send_msg));
            btnSendMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chat_white, 0, 0, 0);
            btnSendMsg.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            btnSendMsg.setText("＋ " + getString(R.string.apply_add_friend));
            btnSendMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            btnSendMsg.setGravity(Gravity.CENTER);
        }
    }


    /**
     * Example: nickname abc with alias xyz shows xyz as the name and abc, formatted, in tv_mark.
     * An empty or null alias hides tv_mark and shows abc. Without pageData, only tv_mark's
     * visibility changes.
     */
    final void editMark(String mark) {
        tv_mark.setVisibility(TextUtils.isEmpty(mark) ? View.GONE : View.VISIBLE);
        if (pageData != null) {
            if (TextUtils.isEmpty(mark)) {
                tv_name.setText(pageData.userNick);
            } else {
                tv_mark.setText(StringUtils.getString(R.string.format_nick, pageData.userNick));
                tv_name.setText(mark);
            }
        }
    }

    /**
     * Each medal cell is a new 72 × 21 dp ImageView rotated 180 degrees, loading the title URL
     * with a default image as placeholder and on error. The adapter holds the list it was given,
     * so each rebind installs a new adapter.
     */
    private void initGridView(List<String> pList) {
        if (pList == null) {
            return;
        }
        gvMedal.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return pList.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView img = new ImageView(mActivity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtil.dpToPx(72), CommonUtil.dpToPx(21));

                img.setLayoutParams(layoutParams);
                String medal = getItem(position);
                img.setRotation(180);
                Glide.with(mActivity)
                        .load(medal)
                        .placeholder(R.drawable.ic_img_default)
                        .error(R.drawable.ic_img_default)
                        .into(img);

                return img;
            }

            @Override
            public String getItem(int position) {
                return pList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        });
    }


    /**
     * 显示发送礼物的对话框
     */
    private void showSendGiftDialog() {
        // The panel is built once and reused, so setUserInfo captures the id, nickname and avatar
        // from the pageData present on the first open. Each open reloads the gift list before
        // showing the panel at the bottom.
        if (pageData == null) {
            return;
        }
        if (giftPannelDialog == null) {
            giftPannelDialog = new GiftPannelDialog(this, true);
            if (pageData != null) {
                giftPannelDialog.setUserInfo(pageData.userId, pageData.userNick, pageData.userAvatar, 0);
            }
            giftPannelDialog.setOnGiftPannelDialogCallback(new GiftPanelListener() {

                @Override
                public void openEditNumPannel() {
                    showEditGiftNumDialog();
                }

                // For friends, each returned entry with a non-null ext becomes a chat message sent
                // to this user, with the recipient id prefixed by test when IS_DEBUG is set.
                // Afterwards the profile is refetched so bindViewData refreshes the shown values.
                @Override
                public void sendFinish(SendGiftResultModel giftResultModel) {
                    //如果是好友就发透传消息、
                    if (pageData.friend && giftResultModel != null && giftResultModel.data != null
                            && giftResultModel.data.easeModMsgVoList != null && !giftResultModel.data.easeModMsgVoList.isEmpty()) {
                        for (SendGiftResultModel.EaseMsgModel item : giftResultModel.data.easeModMsgVoList) {
                            if (item != null && item.ext != null) {
                                EMMessage emMessage = GiftMessageFactory.buildGiftMessage(item, ApiUrls.IS_DEBUG ? "test" + userId : userId);
                                EMClient.getInstance().chatManager().sendMessage(emMessage);
                            }
                        }
                    }

                    multiRoomPresenter.getHomePageBaseInfo(userId);
                }

                @Override
                public void toExchangeMBi() {
                    // Exchange opens the M-coin dialog; plain recharge opens the diamond dialog.
                    showRechargeDialog(true);
                }

                @Override
                public void toRecharge() {
                    showRechargeDialog(false);
                }
            });
        }
        giftPannelDialog.getGiftList();
        giftPannelDialog.showAtLocation(btnSendGift, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 輸入禮物個數
     */
    private void showEditGiftNumDialog() {
        // The popup is created once and reused; a chosen number reaches the gift panel only while
        // that panel is showing.
        if (giftEditNumPopupWindow == null) {
            giftEditNumPopupWindow = new GiftEditNumPopupWindow(this, num -> {
                if (giftPannelDialog != null && giftPannelDialog.isShowing()) {
                    giftPannelDialog.setGiftNum(num);
                }
            });
        }
        giftEditNumPopupWindow.showAtLocation(btnSendGift, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Index 0 requests camera permission and opens the camera, and index 1 requests picture-read
     * permission and opens the album; other indexes do nothing.
     */
    private void showPhotoDialog() {
        menuWindow = new ItemPopWindow(mActivity, mPopDatas,
                new OnItemClickListener() {

                    @Override
                    public void onItemClick(int index) {

                        switch (index) {
                            case 0:
                                PermissionHelper.requestCamera(HomePageActivity.this, new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        startCamera();
                                    }
                                });
                                break;

                            case 1:
                                PermissionHelper.requestReadPicture(HomePageActivity.this, new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        openAlbum();
                                    }
                                });
                                break;

                            default:
                                break;
                        }
                    }

                });
        menuWindow.showAtLocation((View) findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    //拍照
    private void startCamera() {
        ImageCameraWrapper cameraWrapper = Album.camera(this)
                .image();
        cameraWrapper.cropImage(true)
                .start();
    }

    /**
     * Single choice, three columns, no camera tile. The filter returns true for sizes above 20 ×
     * 1024 × 1024 = 20,971,520 bytes, and afterFilterVisibility is set to false for the entries it
     * filters.
     */
    private void openAlbum() {
        ImageSingleWrapper wrapper = Album.image(this)
                .singleChoice()
                .columnCount(3)
                .camera(false)
                .filterSize(new Filter<Long>() {
                    @Override
                    public boolean filter(Long aLong) {
                        return aLong > 20 * 1024 * 1024;
                    }
                })
                .afterFilterVisibility(false);
        wrapper.start();
    }

    /**
     * 显示充值dialog
     * <p>
     * param isMbi 如果true显示M币购买，否则 显示钻石购买
     */

    private void showRechargeDialog(boolean isMbi) {
        if (!isMbi) {
            //钻石
            new DiamondChargeDialog().show(getSupportFragmentManager());

        } else {
            //M币
            new MCoinChargeDialog().show(getSupportFragmentManager());

        }
    }

    /**
     * First step of an avatar change: uploads the file under the avatar type. On code 1000 with a
     * non-empty path, it keeps the path in imagePath and asks the presenter to update the profile,
     * whose reply arrives in RequestSuccess as UpdateUserPicModel. An empty path does nothing
     * further.
     */
    @SuppressLint("CheckResult")
    private void uploadAvatar(String path) {
        UploadImageApi uploadAvatarApi = new UploadImageApi(mActivity, path, "avatar");
        uploadAvatarApi.getNetFlowable()
                .subscribe(result -> {
                    if (result.code == 1000) {
                        if (!TextUtils.isEmpty(result.data.path)) {
                            imagePath = result.data.path;
                            multiRoomPresenter.updateUserInfoAvatar(imagePath);
                        }
                    } else {
                        ToastUtils.showShort(result.msg);
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Previews the local file in the background view at once, then uploads it and updates the
     * profile with resourceType 1 in the same chain. If issueFirst is true, the server image
     * replaces the preview and a UserInfoUpdateNotify of type 5 is posted; otherwise
     * background_status becomes 0, which refuses the next background tap while issue status is
     * false.
     */
    @SuppressLint("CheckResult")
    private void uploadBackground(String path) {
        GlideImageLoader.loadImageWithPlaceholder(mActivity, iv_bg, path, R.mipmap.ic_img_default, R.mipmap.ic_img_default);
        UploadImageApi uploadAvatarApi = new UploadImageApi(mActivity, path, "background");
        uploadAvatarApi.getNetFlowable()
                .subscribe(result -> {
                    if (result.code == 1000) {
                        JsonObject params = new JsonObject();
                        params.addProperty("avatar", result.data.path);
                        params.addProperty("resourceType", 1);
                        MultiRoomClient.getInstance().getMultiRoomApi().updateUserInfoAvatar(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(baseModelBaseOptional -> {
                                    if (baseModelBaseOptional.code == 1000) {
                                        // background_issue_status is stored from every successful
                                        // update, so the next background tap reads the latest
                                        // value.
                                        UserInfoPreferences.getInstance().putBoolean("background_issue_status", baseModelBaseOptional.data.issueFirst);
                                        if (baseModelBaseOptional.data.issueFirst) {
                                            ToastUtil.showToast(R.string.background_edit_success);
                                            GlideImageLoader.loadImageWithPlaceholder(mActivity, iv_bg, result.data.path, R.mipmap.ic_img_default, R.mipmap.ic_img_default);
                                            UserInfoUpdateNotify updateUserInfoEvent = new UserInfoUpdateNotify("", 5);
                                            org.greenrobot.eventbus.EventBus.getDefault().post(updateUserInfoEvent);
                                        } else {
                                            ToastUtil.showToast(R.string.background_review);
                                            UserInfoPreferences.getInstance().putInt("background_status", 0);
                                        }

                                    } else {
                                        ToastUtils.showShort(baseModelBaseOptional.msg);
                                    }
                                }, throwable -> {
                                    ToastUtils.showShort(throwable.getMessage());
                                });
                    } else {
                        ToastUtils.showShort(result.msg);
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Only code 1000 reaches the type branches. Code 100000 opens the M-coin purchase dialog
     * whatever the request was, and any other code toasts the message.
     */
    @Override
    public void RequestSuccess(BaseModel basemodel) {
        if (basemodel.code == 1000) {
            if (basemodel instanceof HomePageBaseInfoModel) {
                bindViewData(((HomePageBaseInfoModel) basemodel).data);
            } else if (basemodel instanceof NewFeedTicketModel) {
                //喂票成功
                if (pageData != null) {
                    // Feeding spends the free ticket locally, so the next tap on the feed icon
                    // opens the buy dialog.
                    pageData.userHaveCallNum = 0;
                }
                ToastUtil.showToast(R.string.send_feed_ticket_success);

            } else if (basemodel instanceof FollowAuthorModel) {
                //关注成功
                if (pageData != null) {
                    pageData.focused = true;
                }
                setFollowAuthorState(true);
            } else if (basemodel instanceof CancelFollowAuthorModel) {
                //取关成功
                if (pageData != null) {
                    pageData.focused = false;
                }
                setFollowAuthorState(false);
            } else if (basemodel instanceof ApplyAddFriendModel) {
                // 申请加好友成功
                ToastUtil.showMessageToast(StringUtils.getString(R.string.apply_add_friend_tip));
            } else if (basemodel instanceof AddBlackModel) {
                //拉黑成功
                ToastUtil.showToast(R.string.already_in_black_list);
                mActivity.finish();
            } else if (basemodel instanceof UpdateUserPicModel) {
                // Needs imagePath from uploadAvatar; without it the result is ignored. If
                // issueFirst is true, the avatar is shown, saved as img_url and announced with
                // type 0; otherwise avatar_status 0 makes later avatar taps show the reviewing
                // toast while issue status stays false.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                UpdateUserPicModel updateUserPicModel = (UpdateUserPicModel) basemodel;
                UserInfoPreferences.getInstance().putBoolean("avatar_issue_status", updateUserPicModel.data.issueFirst);
                if (updateUserPicModel.data.issueFirst) {
                    ImageLoader.loadAvatar(this, imagePath, iv_avatar);
                    ToastUtil.showToast(R.string.edit_avatar_success);
                    UserInfoPreferences.getInstance().setString("img_url", imagePath);
                    UserInfoUpdateNotify updateUserInfoEvent = new UserInfoUpdateNotify(imagePath, 0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(updateUserInfoEvent);
                } else {
                    ToastUtil.showToast(R.string.submit_avatar_reviewing);
                    UserInfoPreferences.getInstance().putInt("avatar_status", 0);
                }
            }
        } else if (basemodel.code == 100000) {
            //M币
            MCoinChargeDialog mCoinChargeDialog = new MCoinChargeDialog();
            mCoinChargeDialog.show(getSupportFragmentManager());
        } else {
            ToastUtil.showMessageToast(basemodel.msg);
        }

    }

    //喂票
    private void showBuyTicketDialog() {
        // Closes any earlier dialog first so only one exists. The right button feeds the chosen
        // count and closes the dialog; the outcome arrives as NewFeedTicketModel.
        closeBuyTicketDialog();
        this.buyTicketDialog = NewBuyTicketDialog.getInstance(this);
        this.buyTicketDialog.create();
        this.buyTicketDialog.show();
        this.buyTicketDialog.setClickListener(new NewBuyTicketDialog.OnDialogClickListener() {
            @Override
            public void onClickLeft() {
                closeBuyTicketDialog();
            }

            @Override
            public void onClickRight(int count) {
                multiRoomPresenter.feedTicket(userId, count);
                closeBuyTicketDialog();
            }
        });
    }

    /**
     * Closing also nulls the field, so repeat calls, as from onDestroy, do nothing.
     */
    private void closeBuyTicketDialog() {
        if (buyTicketDialog != null) {
            buyTicketDialog.close();
            buyTicketDialog = null;
        }
    }

    private void closeCancelFollowDialog() {
        if (cancelFollowDialog != null) {
            cancelFollowDialog.close();
            cancelFollowDialog = null;
        }
    }

    private void closeMBiTipsDialog() {
        if (mMbiTipsDialog != null) {
            mMbiTipsDialog.close();
            mMbiTipsDialog = null;
        }
    }

    /**
     * Dismisses the shared drop-down popup and the dialogs, empties the fragment list and adapter,
     * releases the presenter and stops the spin before the base class tears down. fragments is
     * null afterwards.
     */
    @Override
    protected void onDestroy() {
        DropPopHelper.getInstance().dismissPopup();
        closeBuyTicketDialog();
        closeCancelFollowDialog();
        closeMBiTipsDialog();

        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
            }
        }
        fragments.clear();
        fragments = null;
        if (adapter != null) {
            adapter.clear();
        }
        if (multiRoomPresenter != null) {
            multiRoomPresenter.release();
        }
        ObjectAnimator anim = objectAnimator;
        if (anim != null) {
            anim.cancel();
        }

        super.onDestroy();
    }

    /**
     * A cropped image is ignored while UpdatePersonalActivity is in the activity stack. Otherwise
     * a non-empty path goes to uploadAvatar or uploadBackground according to editAvatar, set by
     * the last avatar-frame or background tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CropBitmapSaveSuccessEvent event) {
        if (ActivityStack.getInstance().hasActivity(UpdatePersonalActivity.class.getSimpleName())) {
            return;
        }
        if (!TextUtils.isEmpty(event.getPicPath())) {
            if (editAvatar) {
                uploadAvatar(event.getPicPath());
            } else {
                uploadBackground(event.getPicPath());
            }
        }

    }

    /**
     * Pauses avatar playback while the page is not in front; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (virtualPeopleScene != null) {
            virtualPeopleScene.pausePlayback();
        }
    }

    /**
     * Refetches the profile on every resume, the first included, which is how the page gets its
     * data; the reply rebinds everything through RequestSuccess.
     */
    @Override
    protected void onResume() {
        super.onResume();
        multiRoomPresenter.getHomePageBaseInfo(userId);
        if (virtualPeopleScene != null) {
            virtualPeopleScene.resumePlayback();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 引导背包
     */
    public void showGuidePackageDialog() {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(mActivity.getString(R.string.virtual_no_dress))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setPositiveText2(mActivity.getString(R.string.go_to_package))
                .setPositiveClickListener((d, w) -> {
                    MyPackageActivity.start(mActivity, 3);
                })
                .create()
                .show();
    }

    /**
     * Puts the id under user_id, the key that intData reads first; a null context does nothing.
     */
    public static void launch(Context activity, String userId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    /**
     * Also sets sendGift to true, which makes the first profile bind open the gift panel once.
     */
    public static void launch2SendGift(Context activity, String userId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("sendGift", true);
        activity.startActivity(intent);
    }

    /**
     * Applies a transform posted on the event bus to the scene, but only when the holder's visible
     * flag is false, the transform is non-null and the scene exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void live2dTransformed(Live2dTransformHolder holder) {
        if (holder != null) {
            Live2dTransformModel model = holder.transform;
            if (model != null) {
                if (!holder.visible && virtualPeopleScene != null)
                    virtualPeopleScene.setTransformModel(model);
            }
        }
    }


}
