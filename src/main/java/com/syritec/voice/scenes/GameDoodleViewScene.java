/*
 * Runs the room screen of a draw-and-guess game played over voice seats. It inflates the board,
 * seat grid, color picker and status views, and switches them as the server reports each stage.
 * Stage data comes in through loadStageInfo, which feeds applyStage and applyScore. applyStage
 * shows or hides views, lets only the drawer draw, starts a countdown and keeps a 15-second poll
 * running, which calls loadStageInfo again whenever the stage or drawer index changes. Seat
 * changes arrive as room messages and RTC callbacks that edit seatItems, where slot 0 holds the
 * host seat and slot i holds server seat i - 1. start() binds the board to the room and
 * onLeaveChannel() releases it again.
 */
package com.syritec.voice.scenes;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.model.WheatItemModel;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.BaseVoiceWheatAdapter;
import com.syritec.voice.adapter.GameDoodleVoiceWheatAdapter;
import com.syritec.voice.event.VisibilityHolder;
import com.syritec.voice.http.request.BeginDrawGameRequest;
import com.syritec.voice.http.request.ConfirmWord;
import com.syritec.voice.http.request.GetDrawStageInfo;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.DrawGameWordsModel;
import com.syritec.voice.model.DrawScoreVO;
import com.syritec.voice.model.DrawStageInfo;
import com.syritec.voice.model.DrawStageModel;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.WheatSeatModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceEventListener;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.widget.dialog.ChooseKeyWordDialog;
import com.syritec.voice.widget.dialog.DrawGameResultDialog;
import com.syritec.voice.widget.doodle.DoodleRegistry;
import com.syritec.voice.widget.doodle.DoodleView;
import com.syritec.voice.widget.doodle.PaintType;
import com.syritec.voice.widget.doodle.PathPaint;
import com.syritec.voice.widget.doodle.Transaction;
import com.syritec.voice.widget.doodle.TransactionManager;
import com.milelia.murdermystery.support.image.ImageLoader;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description: 猜词游戏界面场景
 */
public class GameDoodleViewScene extends BaseWheatScene implements VoiceEventListener {

    /**
     * The shared drawing board; setEnableDraw is switched by applyStage so that only the drawer
     * may draw in stage 2, and the board is set up again on every start().
     */
    DoodleView doodleView;
    Group paintGroup;
    TextView beginGameText;

    /**
     * Used to bind requests, open dialogs and observe the lifecycle; obtain keeps the activity
     * passed when the scene was first created.
     */
    private RxAppCompatActivity activity;
    private TextView wordText;
    private View rootView2;
    private TextView timeText;
    private TextView leaveText;
    private ImageView backButton;
    private ImageView clearButton;
    private Group checkWorldGroup;
    private ImageView avatarView;
    private TextView userNameText;
    private TextView statusText;
    private TextView tipsNumText;
    private ImageView gift2View, gift1View;
    private Group giftGroup;

    /**
     * Only one countdown runs at a time: applyStage cancels the previous timer before it starts a
     * new one or hides the label.
     */
    private CountDownTimer countDownTimer;

    private ChooseKeyWordDialog wordChoiceDialog;
    private LifecycleEventObserver lifecycleObserver;
    private DrawGameResultDialog scoreDialog;

    private TipListener tipListener;

    private BaseWheatScene.WheatActionListener wheatActionListener;

    /**
     * User id of the seat that applyStage last found as the drawer. It stays 0 until then, and the
     * gift buttons refuse to send while it is 0. showScoreDialog also passes it on.
     */
    private long currentUserId;

    /**
     * Non-null while the poll loop runs; startPolling and stopPolling both use it as the running
     * flag, and the stream's takeWhile ends once it is null.
     */
    private Disposable pollDisposable;

    /**
     * Stage and raw index of the last applied snapshot, which the poll compares against fresh
     * server data to detect a change.
     */
    private int lastStage;
    /**
     * Set while the host has left their seat, so that later stage updates do not overwrite the
     * leave notice with the waiting text.
     */
    private boolean masterLeft;
    /**
     * Stored before applyStage rewrites an index of -2 to -1, so it holds the same value the
     * server sends and the poll comparison stays exact.
     */
    private int lastStageIdx;

    private StageListener stageListener;

    private CheckBox colorCheck1;
    private CheckBox colorCheck2;
    private CheckBox colorCheck3;
    private CheckBox colorCheck4;
    private CheckBox colorCheck5;
    private CheckBox colorCheck6;
    /**
     * The order fixes the color index: a box's position in this list is the value
     * colorClickListener passes to setPaintColor.
     */
    private List<CheckBox> colorChecks = new ArrayList<>();

    /**
     * Set by the audio-state codes 1, 4 or 5 and consumed by code 3, so the seats reload once per
     * such sequence.
     */
    boolean needsRefresh;

    private GameDoodleViewScene(@NonNull ViewGroup parent,
                                @LayoutRes int layoutId,
                                RxAppCompatActivity activity) {
        // Inflates without attaching; the parent is only used for layout parameters.
        this(parent, LayoutInflater.from(activity).inflate(layoutId, parent, false), activity);
    }

    private GameDoodleViewScene(@NonNull ViewGroup parent,
                                @NonNull View view, RxAppCompatActivity activity) {
        super(parent, view);
        this.activity = activity;
        this.rootView2 = parent;
        // initViews runs inside the constructor, so the board setup, listeners and lifecycle
        // observer exist before obtain returns.
        initViews();
    }

    private void handleBackClick() {
        // 撤销上一笔
        doodleView.undo();
    }

    @NonNull
    public static GameDoodleViewScene obtain(@NonNull ViewGroup parent, @NonNull RxAppCompatActivity activity) {
        // Scenes are cached per parent view in a tag keyed by layout id. Repeated obtain calls for
        // the same parent return one instance, and the activity argument only counts on the first
        // call.
        SparseArray scenes = (SparseArray) parent.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            parent.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        GameDoodleViewScene scene = (GameDoodleViewScene) scenes.get(R.layout.scene_game_doodle);
        if (scene == null) {
            scene = new GameDoodleViewScene(parent, R.layout.scene_game_doodle, activity);
            scenes.put(R.layout.scene_game_doodle, scene);
        }
        return scene;
    }

    private void loadStageInfo() {
        // The subscriber is a DoodleGiftContext, so the gift lambdas below can pass it, together
        // with the scene it holds, to the send listeners.
        new GetDrawStageInfo().getNetFlowable().subscribe(new DoodleGiftContext(this) {
            @Override
            public void onFailure(int code, Throwable t) {
                ToastUtils.show(t.getMessage());
            }

            @Override
            public void onSuccess(DrawStageInfo info) {
                if (info == null) return;
                // The stage is applied before the scores because applyStage zeroes every
                // currentScore in stage 1; the scores written afterwards survive that reset.
                applyStage(info.stageVO);
                HashMap<Integer, DrawScoreVO> scoreMap = info.drawScoreVOMap;
                if (scoreMap != null) {
                    for (Map.Entry<Integer, DrawScoreVO> entry : scoreMap.entrySet()) {
                        applyScore(entry.getKey(), entry.getValue());
                    }
                }
                // Redraws the grid once after both passes rather than once for each seat.
                refreshAdapter();
                if ((info.stageVO != null)
                        && (info.stageVO.gifts != null)) {
                    // At most two gifts are bound: the first to gift2View and the second to
                    // gift1View. Any further gifts are ignored, and with only one gift the other
                    // button keeps whatever listener it had before.
                    for (int i = 0; i < Math.min(2, info.stageVO.gifts.size()); i++) {
                        DrawStageModel.GiftModel model = info.stageVO.gifts.get(i);
                        if (i == 0) {
                            gift2View.setOnClickListener(v -> {
                                // currentUserId is read at click time, so the gift goes to whoever
                                // is the drawer at that moment, not to the drawer at the time the
                                // button was bound.
                                if (currentUserId == 0) {
                                    ToastUtils.show(StringUtils.getString(R.string.give_away_gift_is_failed_with_people_leaving_voice_room));
                                } else {
                                    // Inside this anonymous subscriber, this is the subscriber and
                                    // not the scene.
                                    appProvider.sendGiftApi(model.giftId, currentUserId, new DoodleGiftSendListener(this));
                                }
                            });
                        } else {
                            gift1View.setOnClickListener(v -> {
                                if (currentUserId == 0) {
                                    ToastUtils.show(StringUtils.getString(R.string.give_away_gift_is_failed_with_people_leaving_voice_room));
                                } else {
                                    appProvider.sendGiftApi(model.giftId, currentUserId, new GiftSendCallback(this));
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private String buildDrawTip(DrawStageModel stageModel) {
        // Fills the tip with the word type and the word's length in characters, so a three-letter
        // word gives 3. It expects stageModel.wordVO and its word to be set.
        return StringUtils.getString(R.string.draw_game_tip, stageModel.wordVO.wordType, stageModel.wordVO.word.length());
    }

    private void initDoodle() {
        // 注册 Path 类型对应的画笔
        DoodleRegistry.getInstance().register(PaintType.Path.getValue(), PathPaint.class);

        // Needs VoiceRoomManager.roomInfo to be set. The board is keyed by the room's chat room
        // id, the same id applyStage uses when it replays traces.
        doodleView.setup(VoiceRoomManager.roomInfo.chatRoomId, DoodleView.Mode.BOTH, -1, rootView.getContext());

        // Waits two seconds so that layout has placed the board before its position is read.
        new Handler(rootView.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 以画板在屏幕上的位置作为偏移
                int[] position = new int[2];
                doodleView.getLocationOnScreen(position);
                // X comes from getLeft, which is relative to the parent, while Y is the on-screen
                // coordinate from getLocationOnScreen.
                float offsetX = doodleView.getLeft();
                float offsetY = position[1];
                doodleView.setOffset(offsetX, offsetY);

                Log.i("Doodle", "client1 offsetX = "
                        + offsetX + ", offsetY = " + offsetY);
            }
        }, 2000);

        // Default brush: width 6, path strokes and color index 0, which matches the first color
        // checkbox.
        doodleView.setPaintSize(6);
        doodleView.setPaintType(PaintType.Path.getValue());
        doodleView.setPaintColor(0);

    }

    private void initViews() {
        wordText = (TextView) rootView.findViewById(R.id.tv_word);
        paintGroup = (Group) rootView.findViewById(R.id.paint_group);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        leaveText = (TextView) rootView.findViewById(R.id.tv_leave);
        beginGameText = (TextView) rootView.findViewById(R.id.begin_game);
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        checkWorldGroup = (Group) rootView.findViewById(R.id.check_world);
        tipsNumText = (TextView) rootView.findViewById(R.id.tv_tips_num);
        gift2View = (ImageView) rootView.findViewById(R.id.tv_gift2);
        gift1View = (ImageView) rootView.findViewById(R.id.tv_gift1);
        giftGroup = (Group) rootView.findViewById(R.id.gift_group);
        doodleView = (DoodleView) rootView.findViewById(R.id.doodleView);
        backButton = (ImageView) rootView.findViewById(R.id.btn_back);
        clearButton = (ImageView) rootView.findViewById(R.id.btn_clear);

        wheatRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_player);

        colorCheck1 = (CheckBox) rootView.findViewById(R.id.ck1);
        colorCheck2 = (CheckBox) rootView.findViewById(R.id.ck2);
        colorCheck3 = (CheckBox) rootView.findViewById(R.id.ck3);
        colorCheck4 = (CheckBox) rootView.findViewById(R.id.ck4);
        colorCheck5 = (CheckBox) rootView.findViewById(R.id.ck5);
        colorCheck6 = (CheckBox) rootView.findViewById(R.id.ck6);

        colorChecks.add(colorCheck1);
        colorChecks.add(colorCheck2);
        colorChecks.add(colorCheck3);
        colorChecks.add(colorCheck4);
        colorChecks.add(colorCheck5);
        colorChecks.add(colorCheck6);

        for (int i = 0; i < colorChecks.size(); i++) {
            colorChecks.get(i).setOnClickListener(colorClickListener);
        }

        initDoodle();

        backButton.setOnClickListener(v -> {
            handleBackClick();
        });
        clearButton.setOnClickListener(v -> {
            if (doodleView != null) {
                doodleView.clear();
            }
        });

        // Six columns; with the host at slot 0, the first row holds the host and five seats.
        layoutManager = new GridLayoutManager(rootView.getContext(), 6);
        wheatRecyclerView.setLayoutManager(layoutManager);
        wheatAdapter = new GameDoodleVoiceWheatAdapter(rootView.getContext(), seatItems);
        wheatRecyclerView.setAdapter(wheatAdapter);
        wheatAdapter.setListener(new BaseVoiceWheatAdapter.OnWheatSeatClickListener() {
            @Override
            public void onEmptySeatClick(int index, WheatItemModel data) {
                // Without seat data or room info the click does nothing.
                if (data == null || VoiceRoomManager.roomInfo == null) {
                    return;
                }
                // 房主不能换麦位
                if (VoiceRoomManager.roomMode == 1) {
                    ToastUtils.show(activity.getString(R.string.the_host_cannot_change_the_microphone_position));
                    return;
                }
                // applyingWheat blocks a second request while one is pending; only the denial path
                // below clears it here.
                if (applyingWheat) {
                    ToastUtils.show(rootView.getContext().getString(R.string.str_apply_tips));
                    return;
                }
                applyingWheat = true;
                // The adapter index counts the host slot, so slot 3 is sent as seat 2.
                applyPosition = index - 1;
                PermissionHelper.requestJoinRoom(rootView.getContext(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        applyForWheat();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        applyingWheat = false;
                        ToastUtils.show(rootView.getContext().getString(R.string.permission_no_audio));
                    }
                });
            }

            @Override
            public void onSeatClick(int index, WheatItemModel data) {
                if (wheatActionListener != null) {
                    wheatActionListener.onShowUserInfo(data);
                }
            }
        });

        // 默认关闭绘画权限
        doodleView.setEnableDraw(false);

        beginGameText.setOnClickListener(v -> {
            if (activity == null) {
                return;
            }
            new BeginDrawGameRequest().bind(activity).getNetFlowable().subscribe(new DoodleGameStartCallback(this));
        });

        // The resume observer is only added when the hosting activity is an RxAppCompatActivity;
        // otherwise initViews ends here.
        if (!(com.blankj.utilcode.util.ActivityUtils.getActivityByContext(rootView.getContext()) instanceof RxAppCompatActivity)) {
            return;
        }
        lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Redraws the board on every resume while the activity and board exist.
                if ((activity != null) && (event == Lifecycle.Event.ON_RESUME) && (doodleView != null)) {
                    doodleView.refresh();
                }
            }
        };
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Works like a radio group. Every box is unchecked, then the clicked one is checked again, and
     * its list position (0 to 5) becomes the paint color.
     */
    private View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < colorChecks.size(); i++) {
                colorChecks.get(i).setChecked(false);
                if (v.getId() == colorChecks.get(i).getId()) {
                    colorChecks.get(i).setChecked(true);
                    doodleView.setPaintColor(i);
                }
            }
        }
    };

    final void shareRoom() {
        if (appProvider == null || VoiceRoomManager.roomInfo == null) {
            return;
        }
        // The share link carries the room id and the sharer's user id as query parameters.
        String shareUrl = ApiUrls.H5_HOME_URL + "/yuliaofangshare/index.html?roomid=" + VoiceRoomManager.roomInfo.roomId + "&userid=" + appProvider.getUserId();
        String formattedShareContent = StringUtils.getString(R.string.format_your_friend_invite_you_to_join_voice_room, appProvider.getUserNick(), VoiceRoomManager.roomInfo.roomName);
        // If the room has no cover image, nothing is shared at all.
        if (TextUtils.isEmpty(VoiceRoomManager.roomInfo.roomCover)) {
            return;
        }
        appProvider.goToShare(activity, rootView, shareUrl, StringUtils.getString(R.string.voice_voice_room), formattedShareContent, VoiceRoomManager.roomInfo.roomCover);
    }

    private void showWordChoice(DrawStageModel stageModel) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (stageModel == null) {
            return;
        }
        // Only one word chooser is open at a time; a repeated stage 1 snapshot does not stack
        // dialogs.
        if (wordChoiceDialog != null && wordChoiceDialog.isShowing()) {
            return;
        }
        // The dialog receives the stage time along with the callback that confirms the chosen
        // word.
        wordChoiceDialog = new ChooseKeyWordDialog(activity, stageModel.stageTime, new ChooseKeyWordDialog.WordChosenListener() {
            @Override
            public void onWordChosen(DrawGameWordsModel word) {
                // On success, each returned message is sent to the chat room and the sent list is
                // handed to listener.onMessagesReceived, so the messages also appear locally.
                new ConfirmWord(word.wordId).bind(activity).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        ToastUtils.show(t.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomChatModel model) {
                        if (VoiceRoomManager.roomInfo == null || model == null) {
                            return;
                        }
                        if (model.easeModMsgVoList != null && model.easeModMsgVoList.size() > 0) {
                            List<EMMessage> msgList = new ArrayList<>();
                            for (EasyModeMsgModel easeModMsgVo : model.easeModMsgVoList) {
                                EMMessage message = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, easeModMsgVo.msg, easeModMsgVo.ext);
                                msgList.add(message);
                            }
                            if (listener != null) {
                                listener.onMessagesReceived(msgList);
                            }
                        }
                    }
                });

            }
        });
        wordChoiceDialog.show();
    }

    private void showScoreDialog(DrawStageModel stageModel) {

        Context context = rootView.getContext();
        if (context == null) {
            return;
        }
        // Only an activity context is checked for finishing or destroyed; other contexts go on to
        // the dialog.
        if (context instanceof AppCompatActivity) {
            if (((AppCompatActivity) context).isFinishing() || ((AppCompatActivity) context).isDestroyed()) {
                return;
            }
        }
        if (stageModel == null) {
            return;
        }
        // A score dialog that is already open is kept, so stage 3 snapshots repeated by the poll
        // do not reopen it.
        if (scoreDialog != null && scoreDialog.isShowing()) {
            return;
        }
        // The dialog receives the drawer's user id and the scene's listener.
        scoreDialog = new DrawGameResultDialog(rootView.getContext(), stageModel, currentUserId, listener);
        scoreDialog.show();
    }

    /**
     * Binds the board to the room again before the seats load, since release() unbinds it.
     */
    @Override
    public void start() {
        initDoodle();
        super.start();
    }

    public void clearDoodle() {
        doodleView.reset();
    }

    /**
     * Returns the screen to idle. An index of -2 is mapped by applyStage to slot 0, so the host
     * seat becomes the drawer in stage 0 and only the host sees the start button. All seat stages
     * and scores are then zeroed and both dialogs are closed.
     */
    public void resetStage() {
        clearDoodle();
        DrawStageModel emptyStage = new DrawStageModel();
        emptyStage.stage = 0;
        emptyStage.idx = -2;
        applyStage(emptyStage);
        for (WheatItemModel itemModel : getWheatItemList()) {
            itemModel.stage = 0;
            itemModel.totalScore = 0;
            itemModel.currentScore = 0;
        }
        refreshAdapter();
        if (scoreDialog != null) {
            scoreDialog.dismiss();
        }
        if (wordChoiceDialog != null) {
            wordChoiceDialog.dismiss();
        }
    }

    public EMMessage buildGiftMessage(@NonNull SendGiftResultModel.EaseMsgModel easeMsgModel, @NonNull String nickName) {
        // 每送一次礼物生成并发送一条聊天室消息
        EMMessage emMessage = EMMessage.createTxtSendMessage(TextUtils.isEmpty(easeMsgModel.msg)?" ":easeMsgModel.msg, nickName);
        emMessage.setChatType(EMMessage.ChatType.ChatRoom);
        emMessage.setAttribute("avatar_frame", easeMsgModel.ext.avatar_frame);
        emMessage.setAttribute("nick", easeMsgModel.ext.nick);
        emMessage.setAttribute("gift_num", easeMsgModel.ext.gift_num);
        emMessage.setAttribute("gift_icon", easeMsgModel.ext.gift_icon);
        emMessage.setAttribute("gift_effect", easeMsgModel.ext.gift_effect);
        emMessage.setAttribute("gift_name", easeMsgModel.ext.gift_name);
        emMessage.setAttribute("avatar", easeMsgModel.ext.avatar);
        emMessage.setAttribute("type", easeMsgModel.ext.type);
        emMessage.setAttribute("gift_sound", easeMsgModel.ext.gift_sound);
        // The target user list travels as one JSON string attribute.
        emMessage.setAttribute("target_users", new Gson().toJson(easeMsgModel.ext.target_users));

        // The message is sent right away; the same object is returned for the caller to show
        // locally.
        EMClient.getInstance().chatManager().sendMessage(emMessage);
        return emMessage;
    }

    public int getStage() {
        return lastStage;
    }

    @Override
    public void onApplyResult(ApplyWheatModel model) {
        if (VoiceRoomManager.roomInfo == null) {
            return;
        }

        // Each returned message is sent into the chat room and the whole batch is handed to the
        // listener, as after word confirmation.
        if (model != null && model.easeModMsgVoList != null && model.easeModMsgVoList.size() > 0) {

            List<EMMessage> msgList = new ArrayList<>();
            for (EasyModeMsgModel easeModMsgVo : model.easeModMsgVoList) {
                EMMessage message = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, easeModMsgVo.msg, easeModMsgVo.ext);
                msgList.add(message);
            }
            if (listener != null) {
                listener.onMessagesReceived(msgList);
            }
        }

        // When model.free is set, the RTC channel is left and joined again for this room.
        if (model != null && model.free) {
            RtcVoiceManager.getInstance().leaveChannel();
            RtcVoiceManager.getInstance().joinRoom(1, VoiceRoomManager.roomInfo.roomId);
        }
    }

    /**
     * userIdx uses server numbering. -2 and -1 both land on slot 0, and index n lands on slot n +
     * 1, so 2 updates the fourth list item. An index with no matching slot changes nothing, and
     * the adapter is not notified here.
     */
    public void applyScore(int userIdx, DrawScoreVO scoreVO) {
        if (scoreVO == null) {
            return;
        }
        List<WheatItemModel> list = getWheatItemList();
        for (int i = 0; i < list.size(); i++) {
            WheatItemModel model = list.get(i);
            if (userIdx == -2) {
                userIdx = -1;
            }
            if (userIdx == i - 1) {
                model.currentScore = scoreVO.currentScore;
                model.totalScore = scoreVO.totalScore;
                break;
            }
        }
    }

    /**
     * Applies one stage snapshot. A null snapshot only stops polling and leaves the views as they
     * are.
     */
    public void applyStage(DrawStageModel stageModel) {
        if (stageModel == null) {
            stopPolling();
            return;
        }
        WheatItemModel draw = null;
        // The stored stage, the room's gameStage and the stored index change only while room info
        // exists.
        if (VoiceRoomManager.roomInfo != null) {
            lastStage = stageModel.stage;
            VoiceRoomManager.roomInfo.gameStage = lastStage;
            lastStageIdx = stageModel.idx;
        }
        for (int i = 0; i < getWheatItemList().size(); i++) {
            WheatItemModel model = getWheatItemList().get(i);
            // Rewrites -2 to -1 in the caller's model, so both values point at slot 0;
            // lastStageIdx already holds the raw value.
            if (stageModel.idx == -2) {
                stageModel.idx = -1;
            }
            // Only the matched seat keeps the stage and becomes the drawer; every other seat is
            // set back to 0.
            if ((stageModel.idx == i - 1)) {
                model.stage = stageModel.stage;
                draw = model;
            } else {
                model.stage = 0;
            }
            // Stage 1 starts a round, so every seat's current score is zeroed.
            if (stageModel.stage == 1) {
                model.currentScore = 0;
            }
        }
        // Without a provider or a drawer slot, the screen shows the waiting view and returns
        // before the countdown block, so the timer is not touched.
        if ((appProvider == null) || (draw == null)) {
            stopPolling();
            beginGameText.setVisibility(View.GONE);

            leaveText.setVisibility(View.VISIBLE);
            if (!masterLeft) {
                leaveText.setText(StringUtils.getString(R.string.waiting_for_voice_room_master_to_start_game));
            }
            checkWorldGroup.setVisibility(View.GONE);
            tipsNumText.setVisibility(View.GONE);
            giftGroup.setVisibility(View.GONE);
            paintGroup.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            return;
        }
        currentUserId = draw.userId;
        // Ids are compared as strings because the provider returns the user id as a String.
        boolean currentUser = appProvider.getUserId().equals(String.valueOf(draw.userId));
        // For any stage above 0, the grid switches to lock-seat mode and stageListener fires. This
        // happens on every call, including repeats of the same stage from the poll.
        if (stageModel.stage > 0) {
            resetAdapter();

            if (wheatAdapter != null) {
                for (int i = 0; i < seatItems.size(); i++) {
                    hideEmoji(i);
                }
                wheatAdapter.notifyDataSetChanged();
            }
            if (null != this.stageListener) {
                this.stageListener.onStageChanged();
            }
        }
        // Stage 0: polling stops and drawing is off. The drawer sees the start button; everyone
        // else sees the waiting text unless the host has left.
        if (stageModel.stage == 0) {
            stopPolling();
            doodleView.setEnableDraw(false);
            if (currentUser) {
                beginGameText.setVisibility(View.VISIBLE);
            } else {
                beginGameText.setVisibility(View.GONE);
                leaveText.setVisibility(View.VISIBLE);
                if (!masterLeft) {
                    leaveText.setText(StringUtils.getString(R.string.waiting_for_voice_room_master_to_start_game));
                }
            }
            checkWorldGroup.setVisibility(View.GONE);
            tipsNumText.setVisibility(View.GONE);
            giftGroup.setVisibility(View.GONE);
            paintGroup.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        } else if (stageModel.stage == 1) {
            startPolling();
            clearDoodle();
            doodleView.setEnableDraw(false);
            paintGroup.setVisibility(View.GONE);
            beginGameText.setVisibility(View.GONE);
            leaveText.setVisibility(View.GONE);
            tipsNumText.setVisibility(View.GONE);
            if (currentUser) {
                checkWorldGroup.setVisibility(View.GONE);
                // 画手选词
                showWordChoice(stageModel);
            } else {
                checkWorldGroup.setVisibility(View.VISIBLE);
                userNameText.setText(draw.nick);
                ImageLoader.loadImage(rootView.getContext(), draw.avatar, avatarView);
                giftGroup.setVisibility(View.VISIBLE);
            }
            if (tipListener != null) {
                tipListener.onTip(draw.nick + StringUtils.getString(R.string.choosing_word));
            }
        } else if (stageModel.stage == 2) {
            startPolling();
            beginGameText.setVisibility(View.GONE);
            leaveText.setVisibility(View.GONE);
            checkWorldGroup.setVisibility(View.GONE);

            doodleView.setEnableDraw(currentUser);
            if (tipListener != null) {
                tipListener.onTip(draw.nick + StringUtils.getString(R.string.drawing));
            }
            if (currentUser) {
                giftGroup.setVisibility(View.GONE);
                paintGroup.setVisibility(View.VISIBLE);
                wordText.setText(StringUtils.getString(R.string.word_with_mask) + stageModel.wordVO.word);
                tipsNumText.setVisibility(View.GONE);
            } else {
                tipsNumText.setText(buildDrawTip(stageModel));
                tipsNumText.setVisibility(View.VISIBLE);
                giftGroup.setVisibility(View.VISIBLE);
                paintGroup.setVisibility(View.GONE);
            }
            // Each trace string is parsed into transactions and replayed into the room's board, so
            // strokes made before this snapshot appear.
            if (stageModel.trace != null && VoiceRoomManager.roomInfo != null) {
                for (String s : stageModel.trace) {
                    List<Transaction> transactionList = TransactionManager.getInstance().parse(s);
                    if (transactionList != null) {
                        TransactionManager.getInstance().replay(VoiceRoomManager.roomInfo.chatRoomId,transactionList);
                    }
                }
            }
            // beginGameText is used only to post a delayed task on the main thread; the length tip
            // follows the drawing tip one second later.
            beginGameText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tipListener != null) {
                        tipListener.onTip(buildDrawTip(stageModel));
                    }
                }
            }, 1000);
        } else if (stageModel.stage == 3) {
            doodleView.setEnableDraw(false);
            paintGroup.setVisibility(View.GONE);
            clearDoodle();
            showScoreDialog(stageModel);
            if (tipListener != null) {
                tipListener.onTip(StringUtils.getString(R.string.draw_game_answer_detail, stageModel.wordVO.word, stageModel.correctNum));
            }
            startPolling();
        }
        // For a stage time of 60, the timer runs 60 000 ms and ticks once per second, showing the
        // remaining whole seconds.
        if (stageModel.stageTime > 0) {
            timeText.setVisibility(View.VISIBLE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(stageModel.stageTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long lastTime = millisUntilFinished / 1000;
                    timeText.setText(lastTime + "s");
                    // Elapsed time is stageTime minus the remaining seconds, so with 60 the tip is
                    // set once 50 or fewer remain, and only for guessers in stage 2. stageModel
                    // and currentUser are captured when the timer is created.
                    if (stageModel.stage == 2 && stageModel.stageTime - lastTime >= 10 && !currentUser) {
                        // 提示词
                        tipsNumText.setText(buildDrawTip(stageModel));
                        tipsNumText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        } else {
            timeText.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onRoomMessage(VoiceRoomMsgModel m) {
        if (m == null) {
            return;
        }
        VoiceRoomMsgModel msg = null;
        try {
            // The clone is edited so that the index shift below does not change the caller's
            // message.
            msg = m.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Shifts the server seat index to a list slot: seat 0 becomes slot 1 and -1 becomes slot
        // 0, the host. After the shift, only an original -2 reaches the host presence branch
        // below.
        msg.idx++;
        if (msg.idx >= 0 && msg.idx < seatItems.size()) {
            WheatItemModel model = seatItems.get(msg.idx);
            // A seat application stores who asked for this seat on the slot.
            if (msg.type == VoiceRoomMsgModel.SEAT_APPLY) {
                if (msg.seat != null) {
                    model.replyLianMaiUserId = msg.seat.userId;
                    model.replyLianMaiAvatar = msg.seat.avatar;
                    model.replyLianMaiNick = msg.seat.nick;
                }
            } else if (msg.type == VoiceRoomMsgModel.SEAT_REFUSE) {
                // A refusal is shown only to the user who applied, using the server's text or a
                // default. The slot is cleared for everyone.
                if (appProvider.getUserId().equals(String.valueOf(model.replyLianMaiUserId))) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(TextUtils.isEmpty(m.msgContent) ? StringUtils.getString(R.string.your_apply_of_mic_is_refused) : m.msgContent);
                            }
                        });
                    }
                }
                model.reset();
            } else if (msg.type == VoiceRoomMsgModel.ON_SEAT) {
                if (msg.seat != null) {
                    // The user's earlier slot, if any, is cleared first, so the user is not shown
                    // in two slots after moving.
                    for (int i = 0; i < seatItems.size(); i++) {
                        WheatItemModel item = seatItems.get(i);
                        if (item.userId == msg.seat.userId) {
                            item.reset();
                            hideEmoji(i);
                            wheatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    // If the local user took the seat, the RTC role is switched to 1 and the
                    // action listener is told.
                    if (appProvider != null && appProvider.getUserId().equals(String.valueOf(msg.seat.userId))) {
                        RtcVoiceManager.getInstance().setClientRole(1);
                        if (wheatActionListener != null) {
                            wheatActionListener.onSeatOn(msg.seat);
                        }
                    }
                    // The message's seat object replaces the slot object itself, not just its
                    // fields.
                    seatItems.set(msg.idx, msg.seat);
                }
            } else if (msg.type == VoiceRoomMsgModel.OFF_SEAT) {
                if (msg.seat != null) {
                    // 如果是自己下麦
                    if (appProvider != null && appProvider.getUserId().equals(String.valueOf(msg.seat.userId))) {
                        RtcVoiceManager.getInstance().setClientRole(2);
                        if (wheatActionListener != null) {
                            wheatActionListener.onSeatOff();
                        }
                    }
                    if (msg.seat.userId == VoiceRoomManager.hostUserId) {
                        VoiceRoomManager.hostUserId = 0;
                    }
                }
                model.reset();
                hideEmoji(msg.idx);
            }
            // Every in-range message ends with the slot's emoji hidden and the slot redrawn.
            hideEmoji(msg.idx);
            wheatAdapter.notifyItemChanged(msg.idx);
        } else if ((msg.idx == -1) && (msg.seat != null)) {
            // Host back on seat: the waiting text returns and masterLeft is cleared.
            if (msg.type == VoiceRoomMsgModel.ON_SEAT) {
                leaveText.setVisibility(View.VISIBLE);
                leaveText.setText(StringUtils.getString(R.string.waiting_for_voice_room_master_to_start_game));
                masterLeft = false;
            } else if (msg.type == VoiceRoomMsgModel.OFF_SEAT) {
                leaveText.setVisibility(View.VISIBLE);
                leaveText.setText(TextUtils.isEmpty(m.leave_msg) ? StringUtils.getString(R.string.voice_room_master_leave_a_moment_with_mask) : m.leave_msg);
                masterLeft = true;
                hideEmoji(0);
            }
        }
    }

    /**
     * Turns lock-seat mode on; clearWheatAdapter is its counterpart that turns it off.
     */
    public void resetAdapter() {
        GameDoodleVoiceWheatAdapter adapter = (GameDoodleVoiceWheatAdapter) wheatAdapter;
        if (adapter != null) {
            adapter.enableLockSeatMode();
            for (int i = 0; i < seatItems.size(); i++) {
                hideEmoji(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides all seat emoji and redraws the whole grid without changing the lock mode.
     */
    public void refreshAdapter() {
        if (wheatAdapter != null) {
            for (int i = 0; i < seatItems.size(); i++) {
                hideEmoji(i);
            }
            wheatAdapter.notifyDataSetChanged();
        }
    }

    public void setTipListener(TipListener listener) {
        this.tipListener = listener;
    }

    public void setStageListener(StageListener listener) {
        this.stageListener = listener;
    }

    @Override
    public void setWheatAdmin(long userId, boolean newAdmin) {
        // Ignores ids of 0 or below and an empty seat list.
        if (userId <= 0 || seatItems == null || seatItems.isEmpty()) {
            return;
        }
        int size = seatItems.size();
        WheatItemModel item;
        // Every slot with that user id is updated, but the adapter is not notified here.
        for (int i = 0; i < size; i++) {
            item = seatItems.get(i);
            if (item != null && item.userId == userId) {
                item.admin = newAdmin;
            }
        }
    }

    public void setWheatActionListener(BaseWheatScene.WheatActionListener wheatActionListener) {
        this.wheatActionListener = wheatActionListener;
    }

    @Override
    protected void onWheatSeatsLoaded(WheatSeatModel seatModel) {
        // The free flag from the seat response is stored as the manager's reconnecting state.
        VoiceRoomManager.reconnecting = seatModel.free;
        currentWheat = seatModel.hostSeat;
        VoiceRoomManager.currentUserId = currentWheat.userId;
        // The stage request is issued before seatItems is rebuilt below.
        loadStageInfo();

        // In roomMode 1, the host seat's own mute flag is applied to the mic and broadcast through
        // RxBus.
        if (VoiceRoomManager.roomMode == 1) {
            if (currentWheat.selfMike) {
                RtcVoiceManager.getInstance().muteMic(currentWheat.selfMike);
                RxBus.getInstance().post(new VisibilityHolder(currentWheat.selfMike));
            }
        }
        if (seatModel.seats != null && !seatModel.seats.isEmpty()) {
            // 判断当前用户是否在其中
            if (appProvider != null && VoiceRoomManager.roomMode == 0) {
                for (WheatItemModel item : seatModel.seats) {
                    if (item == null) {
                        continue;
                    }
                    if (item.admin) {
                        VoiceRoomManager.hostUserId = item.userId;
                    }
                    if (appProvider.getUserId().equals(String.valueOf(item.userId))) {
                        RtcVoiceManager.getInstance().setClientRole(1);
                        RtcVoiceManager.getInstance().muteMic(item.banMike || item.selfMike);
                        if (wheatActionListener != null) {
                            wheatActionListener.onSeatOn(item);
                        }
                    }
                }
            }
            // seatItems is replaced only when the seat list is not empty. Slot 0 is hostSeat,
            // followed by the seats in server order, the layout that applyScore, applyStage and
            // onRoomMessage rely on.
            seatItems.clear();
            seatItems.add(seatModel.hostSeat);
            seatItems.addAll(seatModel.seats);
        }
    }

    /**
     * Score messages are forwarded only while the score dialog is open; otherwise they are
     * dropped.
     */
    public void onScoreMsg(VoiceRoomMsgModel msgModel) {
        if (scoreDialog == null) {
            return;
        }
        if (scoreDialog.isShowing()) {
            scoreDialog.onPraiseReceived(msgModel);
        }
    }

    public void startPolling() {
        if (pollDisposable != null) {
            // 已经启动
            return;
        }
        // Ticks every 15 seconds, with the first tick after 15 seconds, and handles each tick on
        // the main thread.
        pollDisposable = Observable.interval(15, TimeUnit.SECONDS).takeWhile(aLong -> pollDisposable != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        new GetDrawStageInfo().getNetFlowable().subscribe(new ResultSubscriber<DrawStageInfo>() {
                            @Override
                            public void onFailure(int code, Throwable t) {
                                ToastUtils.show(t.getMessage());
                            }

                            @Override
                            public void onSuccess(DrawStageInfo info) {
                                // Only a change in stage or raw index triggers a full
                                // loadStageInfo, which is a second request. Identical snapshots
                                // are ignored, so the countdown is not restarted.
                                if (info != null
                                        && info.stageVO != null
                                        && ((info.stageVO.stage != lastStage) || (lastStageIdx != info.stageVO.idx))) {
                                    loadStageInfo();
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Once the field is null, further calls do nothing, and a later startPolling starts a new
     * loop.
     */
    public void stopPolling() {
        if (null != pollDisposable) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    /**
     * Turns lock-seat mode off, hides all emoji and redraws the grid.
     */
    public void clearWheatAdapter() {
        GameDoodleVoiceWheatAdapter adapter = (GameDoodleVoiceWheatAdapter) wheatAdapter;
        if (adapter != null) {
            adapter.disableLockSeatMode();
            for (int i = 0; i < seatItems.size(); i++) {
                hideEmoji(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int isVideoOn) {
        // Posted through rootView, so updateMicStatus runs on the UI thread with the uid and
        // height as received.
        rootView.post(() -> {
            updateMicStatus(uid, height);
        });
    }

    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Unregisters from RxBus and hides every seat's emoji after the base cleanup.
        RxBus.getInstance().unregister(this);
        if (seatItems != null && !seatItems.isEmpty()) {
            int size = seatItems.size();
            for (int i = 0; i < size; i++) {
                hideEmoji(i);
            }
        }
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        // Redraws the board after the base class has handled the lost connection.
        doodleView.refresh();
    }

    @Override
    public void onLeaveChannel() {
        // The order is: stop polling, clear and release the board, then remove the resume
        // observer. A later start() calls initDoodle to bind the board again.
        super.onLeaveChannel();
        stopPolling();
        clearDoodle();
        if (doodleView != null)
            doodleView.release();
        if (activity != null && lifecycleObserver != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    @Override
    public void onUserMuteAudio(int uid, int muted) {
        super.onUserMuteAudio(uid, muted);
        // 状态 1/4/5 时标记需要刷新，状态 3 时重新拉取麦位
        if (uid == 1 || uid == 4 || uid == 5) {
            needsRefresh = true;
        } else if (uid == 3) {
            // A reload happens only if one of the flagging codes came first, and clearing the flag
            // limits it to one reload per sequence.
            if (needsRefresh) {
                loadWheatSeats();
                needsRefresh = false;
            }
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // The speaker list is handed to the UI thread before the speaking state is updated.
        rootView.post(() -> {
            updateSpeakingState(speakers);
        });
    }

    /**
     * Receives the status lines that applyStage builds: the choosing and drawing notices, the word
     * length tip and the answer detail.
     */
    public interface TipListener {
        void onTip(String tip);
    }

    /**
     * Called from applyStage for each snapshot whose stage is above 0 and that has a drawer.
     */
    public interface StageListener {
        void onStageChanged();
    }

    /**
     * The stage request's subscriber, through which the gift buttons it binds reach this scene.
     */
    abstract static class DoodleGiftContext extends ResultSubscriber<DrawStageInfo> {
        /**
         * The scene that this subscriber's gift callbacks reach; set once in the constructor.
         */
        final GameDoodleViewScene scene;

        DoodleGiftContext(GameDoodleViewScene scene) {
            this.scene = scene;
        }
    }
}
