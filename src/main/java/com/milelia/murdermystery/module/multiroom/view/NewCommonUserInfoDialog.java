/*
 * Shows a full-screen card for one user in a multi-room game, loaded from the multi-room API, with
 * a role tab and a user tab plus action buttons. Callers take the shared instance from
 * getInstance, set the room id, script background and listeners, then call create. On a successful
 * reply, create builds the view through createDialog and initView and fills it in initData. Kick,
 * add friend, gift, report and voice taps go to the listeners, while blacklist changes call
 * CommonEngine and BlackListPresenter directly. Cancel, dismiss and close all clear the shared
 * instance so the next getInstance builds a fresh dialog.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.friend.model.BlackListModel;
import com.milelia.murdermystery.module.multiroom.activity.ScriptGameI18nExt;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.UserCardModel;
import com.milelia.murdermystery.module.room.presenter.BlackListPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.GamePreferences;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewCommonUserInfoDialog extends CancelableDialog {

    /**
     * Shared dialog used by every getInstance call until close sets it back to null.
     */
    private static NewCommonUserInfoDialog instance;

    private ImageView ivUserIcon;
    private ImageView ivRolePic;
    private TextView tvName;
    private TextView tvId;
    private ImageView iv_header_bg;
    private ImageView iv_frame;
    private ImageView iv_sex;  //性别
    private LinearLayout ll_sex;
    private ImageView ivRelationShip;
    private TextView tv_score;
    private TextView tv_age;
    private TextView tvCompletedScript;
    private TextView tvRun;
    private TextView tv_level;
    private DrawableCenterTextView btn_voice_control;
    private DrawableCenterTextView btn_kick_out_of_room; // 踢出房间
    private DrawableCenterTextView btn_report;           //举报
    private DrawableCenterTextView btn_send_gift;
    private DrawableCenterTextView btn_add_friend;
    private DrawableCenterTextView btn_add_black_list;
    private DrawableCenterTextView btn_home_page;

    /**
     * Set by create before initView runs; initView reads it to decide whether the kick button is
     * shown.
     */
    private boolean isOwner = false;
    /**
     * True when the card belongs to the current user, which hides report, blacklist, kick and the
     * action container.
     */
    private boolean isSelf = false;           //自己
    /**
     * Only value 0 shows the voice control button; any other type hides it.
     */
    private int roomType;                      //房间类型
    /**
     * Card data from the latest successful reply; the tab and button handlers skip their
     * data-dependent work while it is null.
     */
    private UserCardModel.UserCardBean mUserModel; //新的用户卡片

    private Context context;

    private OnDialogClickListener clickListener;
    private OnReportClickListener clickReportListener;
    /**
     * Copied from the reply before the view is built, because initData and the add-friend handler
     * both read it.
     */
    private boolean friend_status;
    private BlackListPresenter blackListPresenter;

    private View mLlActionContainer;
    private LinearLayout mLlPlayerInfo;

    private ImageView mIvRole;
    private TextView mTvRolePlayer;
    private TextView mTvRoleInfo;
    private TextView mTvRoleInfoTab;
    private TextView mTvUserInfoTab;
    private Group mGroupRoleInfo;
    private Group mGroupUserInfo;
    private RecyclerView rvTag;
    private TextView tvTagEmpty;

    private boolean useVoiceControl = false;

    /**
     * Builds the preferences key for this room's list of muted users, so it must be set before
     * create; if it is never set, the key uses 0.
     */
    private int mRoomId;

    /**
     * Header image for the role tab, loaded each time that tab is shown; when it is never set, the
     * empty string goes to the loader, which has a default drawable.
     */
    private String scriptBackground = "";

    private NewCommonUserInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Double-checked creation under the class lock. The context is used only when the instance is
     * first built, so later calls with a different context get a dialog still bound to the first
     * one until close runs.
     */
    public static NewCommonUserInfoDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (NewCommonUserInfoDialog.class) {
                if (instance == null) {
                    instance = new NewCommonUserInfoDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the static reference is what makes the next getInstance build a new dialog
        // instead of reusing this one and its views.
        NewCommonUserInfoDialog.instance = null;
    }

    @SuppressLint("CheckResult")
    public void create(long userId, String voiceChannels, boolean isOwner, boolean isSelf, int roomType) {
        this.isOwner = isOwner;
        this.isSelf = isSelf;
        this.roomType = roomType;
        blackListPresenter = BlackListPresenter.getInstance();
        MultiRoomClient.getInstance().getMultiRoomApi().getUserCard(userId, voiceChannels).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserCardModel>() {
                    @Override
                    public void accept(UserCardModel userCardModel) throws Exception {
                        // 1000 is the success code; any other code only shows the server message
                        // as a toast, and no view is built.
                        if (userCardModel.code == 1000) {
                            // Guards against a missing context before anything is inflated or
                            // bound.
                            if (context == null) {
                                return;
                            }
                            // Must be assigned before initData, which chooses the add-friend label
                            // and visibility from this flag.
                            friend_status = userCardModel.data.friend;
                            createDialog();
                            // The assignment inside the argument runs before initData, so
                            // mUserModel is already set when initData clicks the role tab, and
                            // that handler can load the role avatar and name.
                            initData(mUserModel = userCardModel.data);
                        } else {
                            ToastUtil.showMessageToast(userCardModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request is swallowed, so no toast appears and the dialog is never
                    // built.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Inflates the layout, binds every child through initView, then installs it as content;
     * initView needs the inflated view first.
     */
    private void createDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_user_info_new, null);

        findViewById(R.id.root).setOnClickListener(v -> close());
        initView();
        setContentView(view);

        // Posted to run after the content view is set. It gives the window a translucent dark
        // background, horizontal centring and match-parent width and height, so the card covers
        // the whole screen.
        view.post(new Runnable() {
            @Override
            public void run() {
                Window dialogWindow = getWindow();
                if (dialogWindow != null && view != null) {
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    dialogWindow.setBackgroundDrawableResource(R.color.color_80000000);
                    dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Friend flag from the last successful card reply; false until one arrives.
     */
    public boolean getFriend_status() {
        return friend_status;
    }

    /**
     * Fills the views from the card and ends on the role tab. ivUserIcon is looked up here and not
     * in initView, which is why the first user-tab call made during initView, with mUserModel
     * still null, skips the avatar load.
     */
    public void initData(UserCardModel.UserCardBean bean) {
        ivUserIcon = view.findViewById(R.id.iv_usi_icon);

        if (bean != null) {
            // Shown as the raw id with an "ID:" prefix, for example id 5021 becomes "ID:5021".
            tvId.setText("ID:" + bean.userId);
            ImageLoader.loadAvatar(context, bean.userAvatar, ivUserIcon, R.drawable.default_head);
            // The avatar frame is hidden when the frame URL is empty. The role-tab click below
            // hides it anyway until the user tab is chosen.
            if (TextUtils.isEmpty(bean.userAvatarFrame)) {
                iv_frame.setVisibility(View.GONE);
            } else {
                iv_frame.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithDefault(getContext(), bean.userAvatarFrame, iv_frame, R.drawable.tran);
            }

            List<String> titleList = bean.titleList;
            // Each entry in titleList is a tag icon URL, shown as a horizontal list; an empty or
            // null list shows the empty-tag text instead.
            if (titleList != null && titleList.size() > 0) {
                rvTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                rvTag.setAdapter(new BaseAdapter(context, R.layout.item_user_tag, bean.titleList) {
                    @Override
                    public void convert(BaseVh holder, int pos, Object item) {
                        super.convert(holder, pos, item);
                        ImageView ivTag = holder.getImageView(R.id.ivUserTag);
                        ImageLoader.loadTagIcon(context, (String) item, ivTag);
                    }
                });

                rvTag.setVisibility(View.VISIBLE);
                tvTagEmpty.setVisibility(View.GONE);
            } else {
                rvTag.setVisibility(View.GONE);
                tvTagEmpty.setVisibility(View.VISIBLE);
            }


            setTagVisible(bean);

            // Name priority is role name, then alias, then nickname; for example, an empty
            // roleName with alias "Bob" shows "Bob".
            if (TextUtils.isEmpty(bean.roleName)) {
                if (TextUtils.isEmpty(bean.alias)) {
                    tvName.setText(bean.userNick);
                } else {
                    tvName.setText(bean.alias);
                }
            } else {
                tvName.setText(bean.roleName);
            }

            if (!TextUtils.isEmpty(bean.live2dBackground)) {
                mIvRole.setVisibility(View.VISIBLE);
                ImageLoader.loadLive2dImage(context, bean.live2dBackground, mIvRole, R.drawable.tran);
            } else {
                mIvRole.setVisibility(View.GONE);
            }

            // With no role intro, both the player line and the intro text show the use_no_role
            // string; otherwise the player line is formatted with the nickname.
            boolean haveNoRole = TextUtils.isEmpty(bean.roleIntro);
            if (haveNoRole) {
                mTvRolePlayer.setText(context.getString(R.string.use_no_role));
            } else {
                mTvRolePlayer.setText(StringUtils.getString(R.string.role_which_player, bean.userNick));
            }
            mTvRoleInfo.setText(haveNoRole ? context.getString(R.string.use_no_role) : bean.roleIntro);
            // Opens the card on the role tab. That handler hides the tag list and frame again,
            // whatever the lines above chose.
            mTvRoleInfoTab.performClick();

            if (!isSelf) {
                btn_add_black_list.setVisibility(View.VISIBLE);
                btn_report.setVisibility(View.VISIBLE);
                // For an existing friend, the button text is set to the grey "already added"
                // label, but the button itself is hidden.
                if (friend_status) {
                    btn_add_friend.setText(context.getString(R.string.already_add_friend_new));
                    btn_add_friend.setTextColor(context.getResources().getColor(R.color.color_969BA1));
                    btn_add_friend.setVisibility(View.GONE);
                } else {
                    btn_add_friend.setText(R.string.friend_add);
                    btn_add_friend.setTextColor(context.getResources().getColor(R.color.color_23272C));
                }
                // When the user is already blacklisted, the label switches and the icon is
                // removed. The blacklist click handler later reads this label to choose between
                // adding and removing.
                if (bean.black) {
                    btn_add_black_list.setText(R.string.format_blacklist_with_space);
                    btn_add_black_list.setCompoundDrawables(null, null, null, null);
                    btn_add_black_list.setVisibility(View.VISIBLE);
                }
            } else {
                // For one's own card, report, blacklist and the whole action container are hidden.
                btn_report.setVisibility(View.GONE);
                btn_add_black_list.setVisibility(View.GONE);
                mLlActionContainer.setVisibility(View.GONE);
            }

            initActionView();

            // Only 1 selects the male icon and background; every other value, including 0, gets
            // the female ones.
            if (bean.sex == 1) {
                iv_sex.setImageResource(R.drawable.ic_sex_male);
                ll_sex.setBackgroundResource(R.drawable.shape_sex_bg);
            } else {
                iv_sex.setImageResource(R.drawable.ic_sex_famel);
                ll_sex.setBackgroundResource(R.drawable.shape_sex_famle_bg);
            }
            // Age is shown only when present; when it is empty, the view keeps whatever visibility
            // the layout gives it.
            if (!TextUtils.isEmpty(bean.age)) {
                tv_age.setText(bean.age);
                tv_age.setVisibility(View.VISIBLE);
            }
            tv_level.setText("" + bean.userLv);
            // The level badge starts with the shape_user_level drawable, which is also used on
            // failure. When the bitmap from levelBg loads, it replaces the text view's background.
            GlideImageLoader.loadBitmap(getContext(), bean.levelBg,
                    R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            tv_level.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            tvCompletedScript.setText(String.valueOf(bean.completeNum));
            tvRun.setText(String.valueOf(bean.escapeNum));
            tv_score.setText(String.valueOf(bean.score));
            // 本房间内关闭了语音的用户ID，以逗号分隔
            String string = GamePreferences.getInstance().getString("room_voice_turn_off_" + mRoomId, "");
            if (!TextUtils.isEmpty(string)) {
                if (string.contains(",")) {
                    boolean notContains = true;
                    String[] s = string.split(",");
                    for (String item : s) {
                        if (item.equals("" + bean.userId)) {
                            showVoiceTurn(false);
                            notContains = false;
                            break;
                        }
                    }
                    if (notContains) {
                        showVoiceTurn(true);
                    }
                } else {
                    if (string.equals("" + bean.userId)) {
                        showVoiceTurn(false);
                    } else {
                        showVoiceTurn(true);
                    }
                }
            } else {
                showVoiceTurn(true);
            }


            // Relation values 1, 2 and 3 each pick a badge (3 takes the last branch); 0, negatives
            // and values of 4 or more hide the badge.
            if (bean.relation > 0 && bean.relation < 4) {
                ivRelationShip.setVisibility(View.VISIBLE);
                int recourseId = 0;
                if (bean.relation == 1) {
                    recourseId = R.drawable.ic_relationship_cp;
                } else if (bean.relation == 2) {
                    recourseId = R.drawable.ic_relationship_guimi;
                } else {
                    recourseId = R.drawable.ic_relationship_jiyou;
                }
                ivRelationShip.setImageResource(recourseId);
            } else {
                ivRelationShip.setVisibility(View.GONE);
            }
        }
    }

    private void initActionView() {

    }

    /**
     * Shared rule for the tag area, also used by the user tab: a non-empty titleList shows the
     * list, otherwise the empty-tag text.
     */
    private void setTagVisible(UserCardModel.UserCardBean bean) {
        if (bean.titleList != null && bean.titleList.size() > 0) {
            rvTag.setVisibility(View.VISIBLE);
            tvTagEmpty.setVisibility(View.GONE);
        } else {
            rvTag.setVisibility(View.GONE);
            tvTagEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True means the user's voice is on, so the button offers mute_mic; false offers open_mic. The
     * voice click handler treats this text as the current state.
     */
    private void showVoiceTurn(boolean vioceTurn) {
        if (vioceTurn) {
            btn_voice_control.setText(context.getString(R.string.mute_mic));
        } else {
            btn_voice_control.setText(context.getString(R.string.open_mic));
        }
    }

    /**
     * Binds views and wires every listener. It expects the inflated view and the isSelf, isOwner
     * and roomType values set by create. The tab listeners use mTvRoleInfo and mTvUserInfoTab,
     * which are assigned further down, and this works only because clicks happen after this method
     * returns.
     */
    public void initView() {
        btn_kick_out_of_room = view.findViewById(R.id.btn_kick_out_of_room);
        btn_report = view.findViewById(R.id.btn_report);
        iv_sex = view.findViewById(R.id.iv_sex);
        ll_sex = view.findViewById(R.id.ll_sex);
        tv_age = view.findViewById(R.id.tv_mine_age);
        tv_level = view.findViewById(R.id.tv_level);
        btn_voice_control = view.findViewById(R.id.btn_voice_control);
        btn_add_black_list = view.findViewById(R.id.btn_add_black_list);
        btn_add_friend = view.findViewById(R.id.btn_add_friend);
        tvName = view.findViewById(R.id.tv_usi_name);
        tvCompletedScript = view.findViewById(R.id.tv_ugi_completed_script_times);
        tvRun = view.findViewById(R.id.tv_ugi_escape_times);
        iv_header_bg = view.findViewById(R.id.iv_header_bg);
        tv_score = view.findViewById(R.id.tv_score);
        btn_home_page = view.findViewById(R.id.btn_home_page);
        btn_send_gift = view.findViewById(R.id.btn_send_gift);
        iv_frame = view.findViewById(R.id.iv_frame);
        rvTag = view.findViewById(R.id.rvTag);
        tvId = view.findViewById(R.id.tv_id);
        ivRolePic = view.findViewById(R.id.ivRolePic);
        tvTagEmpty = view.findViewById(R.id.tvTagEmpty);
        ivRelationShip = view.findViewById(R.id.ivRelationShip);

        // Acts only when a listener is set and a card is loaded; the dialog is dismissed before
        // the listener gets the id, nickname and avatar.
        btn_send_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && mUserModel != null) {
                    dismiss();
                    clickListener.onClickSendGift(mUserModel.userId, mUserModel.userNick, mUserModel.userAvatar);
                }
            }
        });

        mLlActionContainer = view.findViewById(R.id.ll_action_container);
        mIvRole = view.findViewById(R.id.iv_role);
        mTvRolePlayer = view.findViewById(R.id.tv_role_player);
        mTvRoleInfoTab = view.findViewById(R.id.tv_role_info_tab);
        mGroupRoleInfo = view.findViewById(R.id.groupRoleInfo);
        mGroupUserInfo = view.findViewById(R.id.groupUserInfo);
        // Role tab: hides the user group, tags and frame. It loads the script background as the
        // header and the role avatar into both the icon and the role picture, uses the role,
        // alias, nickname name priority, and highlights this tab's text in white.
        mTvRoleInfoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupUserInfo.setVisibility(View.GONE);
                mGroupRoleInfo.setVisibility(View.VISIBLE);
                rvTag.setVisibility(View.GONE);
                mTvRolePlayer.setVisibility(View.VISIBLE);
                mTvRoleInfo.setVisibility(View.VISIBLE);
                iv_frame.setVisibility(View.GONE);

                if (mUserModel != null) {
                    ImageLoader.loadImageWithDefault(context, scriptBackground, iv_header_bg, R.drawable.ic_default_user_bg);
                    ImageLoader.loadAvatar(context, mUserModel.roleAvatar, ivUserIcon, R.drawable.default_head);
                    Glide.with(context).load(mUserModel.roleAvatar).into(ivRolePic);
                    if (TextUtils.isEmpty(mUserModel.roleName)) {
                        if (TextUtils.isEmpty(mUserModel.alias)) {
                            tvName.setText(mUserModel.userNick);
                        } else {
                            tvName.setText(mUserModel.alias);
                        }
                    } else {
                        tvName.setText(mUserModel.roleName);
                    }
                }
                mTvRoleInfoTab.setTextColor(Color.WHITE);
                mTvUserInfoTab.setTextColor(ContextCompat.getColor(context, R.color.color_73787F));
            }
        });
        mTvUserInfoTab = view.findViewById(R.id.tv_user_info_tab);

        // User tab: shows the user group, tags and frame and loads the user's own background and
        // avatar. The name uses alias, then nickname, ignoring roleName. The action container
        // appears only on someone else's card, and the tag area is then corrected by
        // setTagVisible.
        View.OnClickListener showUserInfoTab = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupUserInfo.setVisibility(View.VISIBLE);
                rvTag.setVisibility(View.VISIBLE);
                mGroupRoleInfo.setVisibility(View.GONE);
                iv_frame.setVisibility(View.VISIBLE);
                if (mUserModel != null) {
                    ImageLoader.loadImageWithDefault(context, mUserModel.background, iv_header_bg, R.drawable.ic_default_user_bg);
                    ImageLoader.loadAvatar(context, mUserModel.userAvatar, ivUserIcon, R.drawable.default_head);
                    if (TextUtils.isEmpty(mUserModel.alias)) {
                        tvName.setText(mUserModel.userNick);
                    } else {
                        tvName.setText(mUserModel.alias);
                    }
                    if (isSelf) {
                        mLlActionContainer.setVisibility(View.GONE);
                    } else {
                        mLlActionContainer.setVisibility(View.VISIBLE);
                    }

                    setTagVisible(mUserModel);
                }
                mTvUserInfoTab.setTextColor(Color.WHITE);
                mTvRoleInfoTab.setTextColor(ContextCompat.getColor(context, R.color.color_73787F));
            }
        };
        mTvUserInfoTab.setOnClickListener(showUserInfoTab);

        mTvRoleInfo = view.findViewById(R.id.tv_role_info);
        mTvRoleInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Called directly to put the layout into the user-tab state at build time. On a first
        // build mUserModel is still null, so only visibility and tab colours change.
        showUserInfoTab.onClick(mTvUserInfoTab);

        // The kick button appears only when the room owner views another user's card.
        if (isSelf) {
            btn_kick_out_of_room.setVisibility(View.GONE);
        } else {
            if (isOwner) {
                btn_kick_out_of_room.setVisibility(View.VISIBLE);
                // 踢出房间
                btn_kick_out_of_room.setText(R.string.kick_out);
            } else {
                btn_kick_out_of_room.setVisibility(View.GONE);
            }
        }
        if (roomType == 0) {
            btn_voice_control.setVisibility(View.VISIBLE);
        } else {
            btn_voice_control.setVisibility(View.GONE);
        }
        btn_kick_out_of_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickTick();
                }
            }
        });

        // Ignored for existing friends. Otherwise the label changes to "applying" and a
        // transparent left drawable replaces the icon before the listener is told, and the label
        // stays like that whatever the listener does.
        btn_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friend_status) {
                    return;
                }
                btn_add_friend.setText(R.string.applying);
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.tran);
                btn_add_friend.setCompoundDrawables(drawable, null, null, null);

                if (clickListener != null) {
                    clickListener.onClickAddFriend();
                }
            }
        });

        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a report listener and a loaded card; the user id is passed as a
                // string.
                if (clickReportListener != null && mUserModel != null) {
                    clickReportListener.onClickReportBtn(mUserModel.userId + "");
                }
            }
        });

        // The button text is the only record of the voice state. If it shows mute_mic, a tap
        // switches it to open_mic and reports false, and the reverse reports true. With no
        // listener, nothing changes.
        btn_voice_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_voice_control.getText().equals(context.getString(R.string.mute_mic))) {
                    if (clickListener != null) {
                        btn_voice_control.setText(context.getString(R.string.open_mic));
                        clickListener.onClickVoiceControlBtn(false);
                    }
                } else {
                    if (clickListener != null) {
                        btn_voice_control.setText(context.getString(R.string.mute_mic));
                        clickListener.onClickVoiceControlBtn(true);
                    }
                }
            }
        });

        btn_add_black_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on one's own card, compared as strings with
                // CommonUtil.getUserId. If the label equals add_black_list, the user is added; any
                // other label, such as the one initData sets for a blacklisted user, sends a
                // removal.
                CommonEngine commonEngine = EngineFactory.getInstance().create(CommonEngine.class);
                if (mUserModel != null) {
                    if (CommonUtil.getUserId().equals("" + mUserModel.userId)) {
                        return;
                    }
                    if (StringUtils.getString(R.string.add_black_list).equals(btn_add_black_list.getText().toString())) {
                        addBlack(commonEngine);
                    } else {
                        removeBlack(commonEngine);
                    }
                }
            }
        });

        // Runs after all the visibility choices in this method, so its changes to the view are not
        // overwritten by them.
        ScriptGameI18nExt.hiddenUserInfoDialogItem(view);
    }

    /**
     * On code 1000, the label switches to the blacklisted text and its icon is removed. A local
     * entry with id, avatar and nickname is added to the presenter, and the listener is told with
     * true. Other codes show the failure toast, and a thrown error shows the exception toast.
     */
    private void addBlack(CommonEngine commonEngine) {
        commonEngine.addToBlackList("" + mUserModel.userId, new ResponseCallback<BaseModel>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastWithDuration(R.string.add_black_list_exception, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(BaseModel response) {
                if (response.code == 1000) {
                    ToastUtil.showToastWithDuration(R.string.add_black_list_success, Toast.LENGTH_SHORT);
                    btn_add_black_list.setText(R.string.format_blacklist_with_space);
                    btn_add_black_list.setCompoundDrawables(null, null, null, null);

                    BlackListModel.DataBean dataBean = new BlackListModel.DataBean();
                    dataBean.black_user_id = "" + mUserModel.userId;
                    dataBean.avatar = mUserModel.userAvatar;
                    dataBean.nickname = mUserModel.userNick;
                    blackListPresenter.addBlackData(dataBean);

                    if (clickListener != null) {
                        clickListener.onRefreshMemberHorListNotify(true);
                    }
                } else {
                    ToastUtil.showToastWithDuration(R.string.add_black_list_fail, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * On code 1000, the add label and its icon are restored, the user is removed from the
     * presenter, and the listener is told with false. The failure and error toasts are the same
     * ones the add path uses.
     */
    private void removeBlack(CommonEngine commonEngine) {
        commonEngine.removeFromBlackList("" + mUserModel.userId, new ResponseCallback<BaseModel>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastWithDuration(R.string.add_black_list_exception, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(BaseModel response) {
                if (response.code == 1000) {
                    ToastUtil.showToastWithDuration(R.string.move_black_list_success, Toast.LENGTH_SHORT);
                    btn_add_black_list.setText(R.string.add_black_list);
                    Drawable nav_up = context.getResources().getDrawable(R.mipmap.add_black_list);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; otherwise the icon would have empty bounds.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    btn_add_black_list.setCompoundDrawables(nav_up, null, null, null);

                    blackListPresenter.removeBlack("" + mUserModel.userId);

                    if (clickListener != null) {
                        clickListener.onRefreshMemberHorListNotify(false);
                    }
                } else {
                    ToastUtil.showToastWithDuration(R.string.add_black_list_fail, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Cancelling and dismissing both go through close, so the shared instance is always released.
     */
    @Override
    public void onCancelCallback() {
        close();
    }

    @Override
    public void onDismissCallback() {
        close();
    }

    /**
     * Callbacks for the card's actions. onClickTick is the kick button, and
     * onRefreshMemberHorListNotify reports a blacklist change with true for added and false for
     * removed.
     */
    public interface OnDialogClickListener {
        void onClickTick();

        void onClickAddFriend();

        void onClickSendGift(long userId, String userNick, String userIcon);

        void onClickVoiceControlBtn(boolean isOpen);

        void onRefreshMemberHorListNotify(boolean isBlack);
    }

    public interface OnReportClickListener {
        void onClickReportBtn(String userId);
    }

    public void setClickListener(OnDialogClickListener l) {
        clickListener = l;
    }

    public void setClickReportListener(OnReportClickListener l) {
        clickReportListener = l;
    }

    public void setUseVoiceControl(boolean useVoiceControl) {
        this.useVoiceControl = useVoiceControl;
    }

    /**
     * Must be called before create, because initData reads the room's muted-user list from
     * preferences under a key built from this id.
     */
    public void setRoomId(int roomId) {
        this.mRoomId = roomId;
    }

    /**
     * Header image used by the role tab; set it before create, since initData opens that tab
     * straight away.
     */
    public void setScriptBackground(String scriptBackground) {
        this.scriptBackground = scriptBackground;
    }

}
