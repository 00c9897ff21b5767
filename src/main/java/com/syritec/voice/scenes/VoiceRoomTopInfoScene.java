/*
 * Drives the top bar of a voice room: title, category, room ID, online count, recording indicator
 * and the operate menu. obtain caches one scene per layout id on the root view, and the
 * constructor inflates the layout and wires click handlers through initViews. attach stores the
 * room action listener, fills views from VoiceRoomManager.roomInfo, registers RxBus handlers and
 * starts polling online users; release undoes these. Room state is shared through
 * VoiceRoomManager.roomInfo, which this scene both reads and writes (name, category, game type,
 * focus). Menu and dialog choices go back to the caller through the VoiceEventListener.
 */
package com.syritec.voice.scenes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.api.ProviderRouter;
import com.syritec.api.route.Navigator;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.base.BaseScene;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.callback.VoiceEventListener;
import com.syritec.voice.event.BooleanHolder;
import com.syritec.voice.event.EmptyHolder;
import com.syritec.voice.event.StringHolder;
import com.syritec.voice.event.TabItemHolder;
import com.syritec.voice.http.request.CancelFollowRoomRequest;
import com.syritec.voice.http.request.FollowRoom;
import com.syritec.voice.http.request.GetOnlineUsers;
import com.syritec.voice.http.request.SetFaceSync;
import com.syritec.voice.http.request.VoiceRoomNoticeRequest;
import com.syritec.voice.model.QueryOnLineUserModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.PiaVideoListActivity;
import com.syritec.voice.view.VoiceUserActiveRankActivity;
import com.syritec.voice.widget.dialog.OperatePopup;
import com.syritec.voice.widget.dialog.VoiceRoomCollectDialog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

/**
 * 语音房间 - 顶部信息
 */
public class VoiceRoomTopInfoScene extends BaseScene {
    /**
     * Replaced by a new popup on each showOperateMenu call. Follow callbacks update it only if it
     * is non-null, but the other menu callbacks call dismiss on it directly.
     */
    private OperatePopup operateMenuDialog;
    private ImageView operateButton;
    private ImageView miniButton;
    private TextView classifyText;
    private TextView roomTitleText;
    private TextView idAndHotText;
    private TextView noticeText;
    private TextView onlineNumText;
    private LinearLayout recordingLayout;

    /**
     * Passed to the OperatePopup constructor, so a change only affects menus built after it.
     */
    private boolean dialogEnabled;

    /**
     * Built lazily on first use and then reused, so its EditText keeps any typed text between
     * showings.
     */
    private CommonAlertDialog leaveMsgDialog;

    private OperateListener operateListener;
    private VoiceEventListener roomActionListener;

    /**
     * Holds the 30 second interval subscription. stopPolling disposes it and release also nulls
     * it.
     */
    private Disposable pollDisposable;
    /**
     * The delayed follow prompt posted in attach. It is removed after a successful follow and in
     * release.
     */
    private Runnable collectRunnable;

    /**
     * Reads the SparseArray stored under the transition_scene_layoutid_cache tag on sceneRoot,
     * creating it on first use. It returns the scene cached for layoutId, or builds and caches a
     * new one. Repeated calls with the same root and layout id give the same instance, so the
     * layout is inflated once. The cast assumes any entry under this layout id is a
     * VoiceRoomTopInfoScene.
     */
    @NonNull
    public static VoiceRoomTopInfoScene obtain(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context context) {
        SparseArray<BaseScene> scenes = (SparseArray<BaseScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }

        VoiceRoomTopInfoScene bs = (VoiceRoomTopInfoScene) scenes.get(layoutId);
        if (bs != null) {
            return bs;
        } else {
            VoiceRoomTopInfoScene scene = new VoiceRoomTopInfoScene(
                    sceneRoot, layoutId, context
            );
            scenes.put(layoutId, scene);
            return scene;
        }
    }

    /**
     * Applies one poll result. A non-null result sets the online count, and with room info present
     * the ID is rewritten. The name is copied into roomInfo and the title only when it is
     * non-empty and differs. The category changes only when it is positive and differs, and
     * gameType is copied along with it. For example, a categoryId of 0 in the response leaves the
     * category unchanged.
     */
    private void updateRoomStatus(QueryOnLineUserModel roomStatus) {
        if (roomStatus != null) {
            onlineNumText.setText(MessageFormat.format(StringUtils.getString(R.string.format_online_user_count), roomStatus.onlineUsers));

            if (VoiceRoomManager.roomInfo != null) {
                idAndHotText.setText("ID " + VoiceRoomManager.roomInfo.roomId);
                // 更新房间名称
                if (!TextUtils.isEmpty(roomStatus.roomName) && !roomStatus.roomName.equals(VoiceRoomManager.roomInfo.roomName)) {
                    // The assignment updates the shared room info and passes the same string on to
                    // setRoomTitle.
                    setRoomTitle(VoiceRoomManager.roomInfo.roomName = roomStatus.roomName);
                }
                // 更新房间分类
                if (roomStatus.categoryId > 0 && roomStatus.categoryId != VoiceRoomManager.roomInfo.categoryId) {
                    VoiceRoomManager.roomInfo.categoryId = roomStatus.categoryId;
                    VoiceRoomManager.roomInfo.gameType = roomStatus.gameType;
                    classifyText.setText(VoiceRoomManager.getCategoryName(roomStatus.categoryId));
                }
            }
        }
    }

    /**
     * Sends one request at once through a ResultSubscriber, then re-subscribes to the same
     * flowable on every interval tick. The first tick comes 30 seconds after the call.
     */
    private void startPolling() {
        Flowable<HttpResult<QueryOnLineUserModel>> flowable = new GetOnlineUsers().getNetFlowable();
        flowable.subscribe(new ResultSubscriber<QueryOnLineUserModel>() {
            @Override
            public void onSuccess(QueryOnLineUserModel data) {
                updateRoomStatus(data);
            }

            @Override
            public void onFailure(int errCode, Throwable t) {

            }
        });
        // Stopping first means a second call, such as a repeated attach, does not leave an earlier
        // interval running alongside the new one.
        stopPolling();
        pollDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<HttpResult<QueryOnLineUserModel>>>() {
                    @Override
                    public ObservableSource<HttpResult<QueryOnLineUserModel>> apply(Long aLong) throws Exception {
                        // onErrorResumeNext turns a failed request into an empty stream. The error
                        // then never reaches the interval, and flatMap keeps subscribing on later
                        // ticks.
                        return flowable.toObservable().onErrorResumeNext(Observable.<HttpResult<QueryOnLineUserModel>>empty());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<QueryOnLineUserModel>>() {
                    @Override
                    public void accept(HttpResult<QueryOnLineUserModel> result) throws Exception {
                        // Only responses with code 1000 update the views; other codes are dropped
                        // silently.
                        if (result.code == 1000) {
                            updateRoomStatus(result.data);

                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed tick is skipped, so polling goes on with the next tick.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Disposes only a live subscription and leaves the field set. release nulls it afterwards.
     */
    private void stopPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    private void setRoomTitle(String roomName) {
        // When StringUtils.length gives more than 6, the title gets a fixed 110dp width and scrolls as a
        // marquee. A marquee only moves while the TextView is single-line and selected, hence
        // setSelected(true). Otherwise the width goes back to wrap content.
        if (StringUtils.length(roomName) > 6) {
            ViewGroup.LayoutParams titleCl = roomTitleText.getLayoutParams();
            titleCl.width = DimensionUtils.dpToPxInt(110);
            roomTitleText.setLayoutParams(titleCl);
            roomTitleText.setText(roomName);
            roomTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            roomTitleText.setSingleLine(true);
            roomTitleText.setSelected(true);
            roomTitleText.setClickable(true);
            roomTitleText.setFocusable(true);
            roomTitleText.setFocusableInTouchMode(true);
        } else {
            ViewGroup.LayoutParams titleCl = roomTitleText.getLayoutParams();
            titleCl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            roomTitleText.setLayoutParams(titleCl);
            roomTitleText.setText(roomName);
        }
    }


    /**
     * Follows the current room with a FollowRoom request bound to the lifecycle of the hosting
     * RxAppCompatActivity. It returns silently when there is no room info or the context's
     * activity is not one. On success it marks roomInfo.focus true, shows the menu as collected if
     * a menu exists, and cancels the pending follow prompt. On failure it toasts the throwable's
     * message.
     */
    private void collectRoom() {
        if (VoiceRoomManager.roomInfo != null) {
            final Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(rootView.getContext());
            if (!(activity instanceof RxAppCompatActivity)) {
                return;
            }
            new FollowRoom(VoiceRoomManager.roomInfo.roomId).bind((RxAppCompatActivity) activity).getNetFlowable().subscribe(new ResultSubscriber<Void>() {
                @Override
                public void onFailure(int i, Throwable t) {
                    ToastUtils.showToast(t.getMessage());
                }

                @Override
                public void onSuccess(Void data) {
                    ToastUtils.showToast(activity.getString(R.string.collect_voice_room_succeed));
                    VoiceRoomManager.roomInfo.focus = true;
                    if (operateMenuDialog != null) {
                        operateMenuDialog.setCollected(true);
                    }
                    // This covers a follow made through the menu before the 10 second prompt
                    // fires, so the prompt does not appear afterwards.
                    if (collectRunnable != null) rootView.removeCallbacks(collectRunnable);
                }
            });
        }
    }

    /**
     * Runs from collectRunnable 10 seconds after attach. It casts the view's context straight to
     * AppCompatActivity to get the fragment manager. The dialog shows the host avatar and room
     * cover, and its confirm listener calls collectRoom.
     */
    private void showCollectDialog() {
        if (rootView == null || rootView.getContext() == null) {
            return;
        }
        FragmentManager fm = ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager();
        if (VoiceRoomManager.roomInfo != null) {
            VoiceRoomCollectDialog dialog = VoiceRoomCollectDialog.newInstance4(VoiceRoomManager.roomInfo.hostAvatar, VoiceRoomManager.roomInfo.roomCover);
            dialog.setListener(() -> collectRoom());
            dialog.show(fm);
        }
    }

    /**
     * On the first call it inflates view_voice_leave_msg, wires the length counter and builds the
     * dialog; later calls reuse that dialog. It is shown only when it is not already showing, so
     * repeated taps do not stack dialogs.
     */
    private void showLeaveMessageDialog() {
        if (leaveMsgDialog == null) {
            View customView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.view_voice_leave_msg, null);
            final EditText text = customView.findViewById(R.id.et_msg);
            final TextView lengthText = customView.findViewById(R.id.tv_length);
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length over 15, for example "7/15" after seven characters.
                    // The watcher only displays the count and does not trim the text.
                    lengthText.setText(s.length() + "/15");
                }
            });
            leaveMsgDialog = new CommonAlertDialog.AlertBuilder(rootView.getContext())
                    .setTitleVisible(true)
                    .setMessageVisible(false)
                    .setTitle(StringUtils.getString(R.string.liuyan))
                    .setCustomView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(98)))
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                    .setNegativeText2(StringUtils.getString(R.string.cancel))
                    .setNegativeClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveText2(StringUtils.getString(R.string.confirm_to_go)).setPositiveClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (roomActionListener != null) {
                                // Reports a leave with the trimmed message through
                                // onStatusChanged(true, ...), the same call the plain leave path
                                // makes with an empty string.
                                roomActionListener.onStatusChanged(true, text.getText().toString().trim());
                            }
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        if (!leaveMsgDialog.isShowing()) {
            leaveMsgDialog.show();
        }
    }

    /**
     * Builds a fresh single-button dialog on every call. The empty custom View, 28dp tall, only
     * adds space below the message.
     */
    final void showAnnouncement(String msg) {
        new CommonAlertDialog.AlertBuilder(rootView.getContext())
                .setTitleVisible(true)
                .setTitle(StringUtils.getString(R.string.voice_room_announcement))
                .setMessage(msg)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setCustomView(new View(rootView.getContext()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveText2(StringUtils.getString(R.string.str_I_did)).setPositiveClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .create()
                .show();
    }

    public void attach(VoiceEventListener listener) {
        // Without room info, only the title and recording hooks and polling are set up. release
        // undoes the bus registrations, polling and the pending follow prompt.
        this.roomActionListener = listener;
        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
        if (roomInfo != null) {
            updateViews();
            Disposable heartbeatSubscription = VoiceRoomManager.heartbeatSubscription;
            // Starts the heartbeat only when no live subscription exists, so attaching again does
            // not start a second one.
            if (heartbeatSubscription == null || heartbeatSubscription.isDisposed()) {
                VoiceRoomManager.startHeartbeat();
            }
            // The follow prompt is scheduled only when no room open is pending, the user is not
            // following the room and is not in owner mode. The delay is 10 * 1000 ms, which is 10
            // seconds.
            if (!VoiceRoomManager.pendingOpenRoom) {
                if (!roomInfo.focus && !VoiceRoomManager.isOwnerMode()) {
                    rootView.postDelayed(collectRunnable = () -> showCollectDialog(), 10 * 1000);
                }
            }

            // Registered only when room info existed at attach. It writes categoryId and gameType
            // into the roomInfo captured at that moment, then refreshes the category label.
            RxBus.getInstance().register(this, TabItemHolder.class, holder -> {
                VoiceTabItemModel tabItem = holder.tabItem;
                if (tabItem != null) {
                    int category = roomInfo.categoryId = tabItem.categoryId;
                    roomInfo.gameType = tabItem.gameType;
                    classifyText.setText(VoiceRoomManager.getCategoryName(category));
                }
            });
        }


        // A StringHolder carries a new room name. Only the title view changes; roomInfo.roomName
        // is left as it is.
        RxBus.getInstance().register(this, StringHolder.class, new Consumer<StringHolder>() {
            @Override
            public void accept(StringHolder stringHolder) throws Exception {
                String roomName = stringHolder.text;
                setRoomTitle(roomName);
            }
        });
        // The EmptyHolder carries no data and only triggers a fresh check of the recording state.
        RxBus.getInstance().register(this, EmptyHolder.class, holder -> {
            recordingLayout.setVisibility(RtcVoiceManager.getInstance().isRecording() ? View.VISIBLE : View.GONE);
        });
        // Polling starts even when no room info was present at attach.
        startPolling();
    }

    /**
     * Called once from the constructor. It looks up the views and sets throttled click handlers,
     * which read VoiceRoomManager.roomInfo at click time rather than at setup.
     */
    public void initViews() {
        operateButton = rootView.findViewById(R.id.iv_operate);
        ClickThrottler.setClickListener(operateButton, v -> {
            if (operateListener != null) {
                operateListener.onOperateClick();
            }
        });

        miniButton = rootView.findViewById(R.id.iv_mini);

        classifyText = rootView.findViewById(R.id.tv_classify);
        roomTitleText = rootView.findViewById(R.id.tv_room_title);
        idAndHotText = rootView.findViewById(R.id.tv_id_and_hot);
        noticeText = rootView.findViewById(R.id.tv_notice);
        ClickThrottler.setClickListener(noticeText, v -> {
            // Each tap fetches the notice again and hands the response to a RoomNoticeCallback
            // holding this scene.
            new VoiceRoomNoticeRequest().getNetFlowable().subscribe(new RoomNoticeCallback(VoiceRoomTopInfoScene.this));
        });

        ClickThrottler.setClickListener(rootView.findViewById(R.id.iv_invite), v -> {
            AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
            // The click does nothing unless the activity from com.blankj.utilcode.util.ActivityUtils.getTopActivity() is a
            // BaseAppCompatActivity.
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (!(activity instanceof BaseAppCompatActivity)) {
                return;
            }
            VoiceRoomInfoModel roomInfoModel = VoiceRoomManager.roomInfo;
            if (provider != null && roomInfoModel != null) {
                // The share link is H5_HOME_URL plus a fixed path, with the room id and the user
                // id as query parameters. onShare builds the same link.
                String action = ApiUrls.H5_HOME_URL + "/yuliaofangshare/index.html?roomid=" + roomInfoModel.roomId + "&userid=" + provider.getUserId();
                String content = StringUtils.getString(R.string.format_your_friend_invite_you_to_join_voice_room,
                        provider.getUserNick(), roomInfoModel.roomName);
                provider.showInviteVoiceDialog((AppCompatActivity) activity, roomInfoModel.roomId, action,
                        StringUtils.getString(R.string.voice_voice_room), content, roomInfoModel.roomCover);
            }
        });

        ClickThrottler.setClickListener(miniButton, v -> {
            VoiceRoomInfoModel room = VoiceRoomManager.roomInfo;
            Context context = rootView.getContext();
            if (room == null || context == null) {
                return;
            }
            // In a soup room, the owner cannot minimise while a round is active and gets a toast
            // instead.
            if (room.isSoupRoom() && VoiceRoomManager.isOwnerMode() && VoiceRoomManager.isSoupRoundActive()) {
                ToastUtils.showToast(context.getString(R.string.soup_game_now_not_mini));
                return;
            }
            // Minimising is reported to the caller as onDestroy on the room action listener.
            if (roomActionListener != null) {
                roomActionListener.onDestroy();
            }
        });
        //在线人数
        onlineNumText = rootView.findViewById(R.id.tv_online_num);
        recordingLayout = rootView.findViewById(R.id.ll_recording);
        // Tapping the online count opens VoiceUserActiveRankActivity from the view's context.
        ClickThrottler.setClickAction(onlineNumText, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(rootView.getContext(), VoiceUserActiveRankActivity.class);
                rootView.getContext().startActivity(intent);
            }
        });
        ClickThrottler.setClickAction(rootView.findViewById(R.id.iv_soup_rule), new Runnable() {
            @Override
            public void run() {
                AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
                if (provider != null) {
                    String url = ApiUrls.H5_HOME_URL + "/actives/spInstructions/#/";
                    provider.openWebActivity(rootView.getContext(), url);
                }
            }
        });
    }

    /**
     * initViews runs here, so every view field is set before attach or updateViews can be called.
     */
    private VoiceRoomTopInfoScene(@NonNull ViewGroup sceneRoot, @NonNull View originRootView) {
        super(sceneRoot, originRootView);
        initViews();
    }

    /**
     * Inflates with attachToRoot false and hands the unattached view to the other constructor.
     */
    private VoiceRoomTopInfoScene(ViewGroup container, @LayoutRes int layoutId, Context context) {
        this(container, LayoutInflater.from(context).inflate(layoutId, container, false));
    }

    public void setOperateListener(OperateListener listener) {
        operateListener = listener;
    }

    public void setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
    }

    public interface OperateListener {
        void onOperateClick();
    }

    /**
     * Clearing the listener first means dialogs still open afterwards skip their callbacks through
     * the null checks. unregister removes every RxBus handler this scene registered. The cached
     * dialogs and the menu are not cleared.
     */
    public void release() {
        roomActionListener = null;
        stopPolling();
        // With the field null, a later startPolling call skips the dispose step in stopPolling.
        pollDisposable = null;
        RxBus.getInstance().unregister(this);
        if (collectRunnable != null) rootView.removeCallbacks(collectRunnable);
    }

    /**
     * Builds a new popup on each call from the current roomMode and dialogEnabled, wires its
     * callbacks and shows it at the top, anchored to the operate button with no offset.
     */
    public void showOperateMenu() {
        operateMenuDialog = new OperatePopup(rootView.getContext(), VoiceRoomManager.roomMode, dialogEnabled);
        operateMenuDialog.setListener(new OperatePopup.OperateListener() {
            @Override
            public void onCollect() {
                // Acts as a toggle. A followed room sends CancelFollowRoomRequest and, on success,
                // clears focus and the menu's collected mark; otherwise collectRoom runs. Both
                // paths need an RxAppCompatActivity.
                if (VoiceRoomManager.roomInfo != null) {
                    if (VoiceRoomManager.roomInfo.focus) {
                        final Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(rootView.getContext());
                        if (!(activity instanceof RxAppCompatActivity)) {
                            return;
                        }
                        new CancelFollowRoomRequest(VoiceRoomManager.roomInfo.roomId).bind((RxAppCompatActivity) activity).getNetFlowable().subscribe(new ResultSubscriber<Void>() {
                            @Override
                            public void onFailure(int i, Throwable t) {
                                ToastUtils.showToast(t.getMessage());
                            }

                            @Override
                            public void onSuccess(Void data) {
                                VoiceRoomManager.roomInfo.focus = false;
                                if (operateMenuDialog != null) {
                                    operateMenuDialog.setCollected(false);
                                }
                            }
                        });
                    } else {
                        collectRoom();
                    }
                }
            }

            @Override
            public void onTempLeave() {
                VoiceRoomInfoModel room = VoiceRoomManager.roomInfo;
                Context context = rootView.getContext();
                if (room == null || context == null) {
                    return;
                }
                // The same soup-round guard as the minimise button, with its own toast text.
                if (room.isSoupRoom() && VoiceRoomManager.isOwnerMode() && VoiceRoomManager.isSoupRoundActive()) {
                    ToastUtils.showToast(context.getString(R.string.soup_game_now_not_leave));
                    return;
                }
                // The leave message dialog opens before the menu closes, and clickLeaveForAWile is
                // then called on the provider when one is found.
                showLeaveMessageDialog();
                operateMenuDialog.dismiss();
                AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
                if (provider != null) {
                    provider.clickLeaveForAWile();
                }
            }

            @Override
            public void onLeave() {
                final VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
                if (roomInfo == null) {
                    return;
                }
                // In a doodle room that is online with gameStage above 0, leaving needs
                // confirmation in a dialog first; in any other case the leave is reported at once.
                // The menu is dismissed in both cases.
                if (roomInfo.isDoodleRoom() && VoiceRoomManager.roomInfo.onLine && VoiceRoomManager.roomInfo.gameStage > 0) {
                    new CommonAlertDialog.AlertBuilder(rootView.getContext())
                            .setTitleVisible(true)
                            .setTitle(StringUtils.getString(R.string.dialog_default_tip))
                            .setMessage(StringUtils.getString(R.string.exit_game_will_influence_others))
                            .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setPositiveText2(StringUtils.getString(R.string.ok)).setPositiveClickListener((dialog, which) -> {
                        if (roomActionListener != null) {
                            roomActionListener.onStatusChanged(true, "");
                        }
                        dialog.dismiss();
                    }).setNegativeText2(StringUtils.getString(R.string.cancel)).setNegativeClickListener((dialog, which) -> {
                        dialog.dismiss();
                    })
                            .show();
                } else {
                    if (roomActionListener != null) {
                        roomActionListener.onStatusChanged(true, "");
                    }
                }

                operateMenuDialog.dismiss();
            }

            @Override
            public void onShare() {
                AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
                if (provider != null && VoiceRoomManager.roomInfo != null) {
                    String action = ApiUrls.H5_HOME_URL + "/yuliaofangshare/index.html?roomid=" + VoiceRoomManager.roomInfo.roomId + "&userid=" + provider.getUserId();
                    String content = StringUtils.getString(R.string.format_your_friend_invite_you_to_join_voice_room,
                            provider.getUserNick(), VoiceRoomManager.roomInfo.roomName);
                    // Sharing happens only when the room has a non-empty cover; without one the
                    // tap does nothing.
                    if (!TextUtils.isEmpty(VoiceRoomManager.roomInfo.roomCover)) {
                        provider.goToShare(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), operateButton, action,
                                StringUtils.getString(R.string.voice_voice_room), content, VoiceRoomManager.roomInfo.roomCover);
                    }
                }
            }

            @Override
            public void onPia() {
                if (VoiceRoomManager.roomInfo != null) {
                    // The numeric room id is turned into a string by concatenating it with an
                    // empty string.
                    PiaVideoListActivity.start(rootView.getContext(), VoiceRoomManager.roomInfo.roomId + "");
                }
                operateMenuDialog.dismiss();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onEmotionSyncChanged(boolean check) {
                final Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(rootView.getContext());
                if (!(activity instanceof RxAppCompatActivity)) {
                    return;
                }
                // This runs for every response with code 1000. The setting is stored on the provider, the
                // popup icon is refreshed and a BooleanHolder is posted for other listeners.
                new SetFaceSync(check).bind((RxAppCompatActivity) activity).getNetFlowable().subscribe(httpResult->{
                    AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
                    if (httpResult.code != 1000 || provider == null) {
                        return;
                    }
                    provider.setFaceSync(check);
                    operateMenuDialog.updateEmotionSyncIcon(provider);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanHolder(check));
                }, throwable -> ToastUtils.showToast(throwable.getMessage()));

            }

            @Override
            public void onCloseRoom() {
                if (roomActionListener != null) {
                    // Closing the room is reported as onModeChanged(true), and the menu is then
                    // dismissed.
                    roomActionListener.onModeChanged(true);
                }
                operateMenuDialog.dismiss();
            }

            @Override
            public void onReport() {
                if (VoiceRoomManager.roomInfo == null) {
                    return;
                }
                // Opens the report page with a fixed source code of 7 and a target id of "0",
                // passing the room name and room id.
                Navigator.create(rootView.getContext())
                        .withUrl("yoka://script.com/app/report")
                        .withInt("KEY_REPORT_FROM", 7)
                        .withString("KEY_REPORT_TARGET_NAME", VoiceRoomManager.roomInfo.roomName)
                        .withString("KEY_REPORT_TARGET_ID", "0")
                        .withLong("KEY_REPORT_ROOM_ID", VoiceRoomManager.roomInfo.roomId)
                        .navigate();
            }
        });
        operateMenuDialog.showAtLocation(operateButton, Gravity.TOP, 0, 0);
    }

    /**
     * Fills the views from the shared room info and does nothing without it. An empty or null name
     * is passed as "". The soup rule button is visible only for soup rooms.
     */
    public void updateViews() {
        VoiceRoomInfoModel room = VoiceRoomManager.roomInfo;
        if (room == null) {
            return;
        }
        setRoomTitle(TextUtils.isEmpty(room.roomName) ? "" : room.roomName);
        classifyText.setText(VoiceRoomManager.getCategoryName(room.categoryId));
        idAndHotText.setText("ID " + room.roomId);
        recordingLayout.setVisibility(RtcVoiceManager.getInstance().isRecording() ? View.VISIBLE : View.GONE);
        if (room.isSoupRoom()) {
            rootView.findViewById(R.id.iv_soup_rule).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.iv_soup_rule).setVisibility(View.GONE);
        }
    }

}
