/*
 * Runs the seat-and-script scene of a voice room for the soup game, in which players take turns to
 * ask or answer while a host reveals the truth. getInstance keeps one scene per root view and
 * layout, and the RecyclerView adapter reads the shared seatItems list, so seat messages change
 * seatItems and then notify the adapter. State flows in a chain: onWheatSeatsLoaded calls
 * loadSoupFlow, which calls setSoupFlow, which may call loadSoupScript, and each step refreshes
 * the views. The soupFlow and soupScript fields are mirrored into VoiceRoomManager.soupFlow and
 * VoiceRoomManager.soupFlowStartTime, and many checks read those static fields. Each server action
 * (start, speak, end speak, answer) returns a RoomChatModel, and handleChatResult turns it into
 * chat messages and a redraw.
 */
package com.syritec.voice.scenes;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMMessage;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.BaseVoiceWheatAdapter;
import com.syritec.voice.adapter.VoiceSoupWheatAdapter;
import com.syritec.voice.event.SoupScriptHolder;
import com.syritec.voice.event.VisibilityHolder;
import com.syritec.voice.http.request.SoupAnswerRequest;
import com.syritec.voice.http.request.SoupDetailRequest;
import com.syritec.voice.http.request.SoupEndSpeakRequest;
import com.syritec.voice.http.request.SoupFlowRequest;
import com.syritec.voice.http.request.SoupStartRequest;
import com.syritec.voice.http.request.SoupUseSpeakRequest;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.model.SoupFlowModel;
import com.syritec.voice.model.SoupScriptListModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.WheatSeatModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceEventListener;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ChooseSoupScriptActivity;
import com.syritec.voice.widget.dialog.SoupTruthDialog;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 海龟汤场景
 */
public class VoiceSoupWheatScene extends BaseWheatScene implements VoiceEventListener {

    private TextView emptyText;
    private CustomEmptyView emptyView;
    private TextView selectSoupText;
    private View emptyLayout;
    private TextView endGameButton;
    private TextView startGameButton;
    private TextView changeSoupButton;
    private TextView soupAuthorText;
    private TextView soupContentText;
    private TextView soupTitleText;
    private View contentLayout;
    private View speakingLayout;
    private ImageView arrowIcon;
    private SoupSceneListener sceneListener;
    private TextView showTruthButton;
    private LinearLayout soupActionLayout;
    private TextView speakingText;
    private TextView revealButton;
    private TextView askButton;
    /**
     * Holds the one truth dialog on screen; every path that opens a dialog calls
     * dismissTruthDialog first, so an older dialog is closed before it is replaced.
     */
    SoupTruthDialog truthDialog;
    /**
     * Script detail from loadSoupScript, with the title, author nick, question and answer. It is
     * null until the request succeeds, and while it is null refreshViews leaves the started-game
     * views unchanged.
     */
    private SoupScriptListModel.SoupScript soupScript;
    /**
     * Round state from the server, or a stub that holds only spId after a script is picked. splId
     * > 0 counts as a round in progress, and speakUid > 0 means a player holds the floor.
     */
    private SoupFlowModel soupFlow;

    /**
     * Inflates the layout without attaching it (attachToRoot false), so that the base scene
     * controls when it enters the root.
     */
    private VoiceSoupWheatScene(ViewGroup container, int layoutId, Context context) {
        this(container, LayoutInflater.from(context).inflate(layoutId, container, false), context);
    }

    /**
     * Binds all views as soon as the base constructor has stored the layout, so the click handlers
     * and the first refreshViews exist before any lifecycle callback.
     */
    private VoiceSoupWheatScene(@NonNull ViewGroup mSceneRoot, @NonNull View layout, Context context) {
        super(mSceneRoot, layout);
        initViews();
    }

    /**
     * The SparseArray is stored as a tag on the root and keyed by layout id. Repeat calls with the
     * same root return the same instance, which keeps its listeners, seats and soup state. The
     * context is used only when the scene is first built.
     */
    @NonNull
    public static VoiceSoupWheatScene getInstance(@NonNull ViewGroup sceneRoot, Context context) {
        SparseArray<VoiceSoupWheatScene> scenes = (SparseArray<VoiceSoupWheatScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        int layoutId = R.layout.scene_soup_base_view;
        VoiceSoupWheatScene scene = scenes.get(layoutId);
        if (scene == null) {
            scene = new VoiceSoupWheatScene(sceneRoot, layoutId, context);
            scenes.put(layoutId, scene);
        }
        return scene;
    }

    /**
     * Looks up appProvider again before the refresh, because the user-id comparisons in
     * refreshSoupViews and the click handlers read it.
     */
    @Override
    protected void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        refreshSoupViews();
    }

    /**
     * Looks up every view by id, sets up the list and click handlers, and then draws the first
     * state from VoiceRoomManager.soupFlowStartTime, which may still be 0 at this point.
     */
    private void initViews() {
        wheatRecyclerView = (RecyclerView) findSceneView(R.id.rv_wheat);

        soupContentText = (TextView) findSceneView(R.id.tv_soup_content);
        // Lets a long question scroll inside its own TextView rather than growing the layout.
        soupContentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentLayout = findSceneView(R.id.ll_content);
        emptyText = (TextView) findSceneView(R.id.tv_empty);
        selectSoupText = (TextView) findSceneView(R.id.tv_select_soup);
        emptyLayout = findSceneView(R.id.ll_empty);
        emptyView = (CustomEmptyView) findSceneView(R.id.view_empty);
        emptyView.setDescText(rootView.getContext().getString(R.string.owner_choose_soup_now));
        soupActionLayout = (LinearLayout) findSceneView(R.id.ll_soup_action);
        endGameButton = (TextView) findSceneView(R.id.tv_end_game);
        startGameButton = (TextView) findSceneView(R.id.tv_start_game);
        changeSoupButton = (TextView) findSceneView(R.id.tv_change_soup);
        arrowIcon = (ImageView) findSceneView(R.id.iv_arrow);
        soupTitleText = (TextView) findSceneView(R.id.tv_soup_title);
        soupAuthorText = (TextView) findSceneView(R.id.tv_soup_author);
        showTruthButton = (TextView) findSceneView(R.id.tv_show_soup_truth);
        speakingLayout = findSceneView(R.id.ll_soup_speaking);
        revealButton = (TextView) findSceneView(R.id.tv_soup_speaking_reveal);
        askButton = (TextView) findSceneView(R.id.tv_soup_speaking_ask);
        speakingText = (TextView) findSceneView(R.id.tv_soup_speaking);

        initRecyclerView();
        bindClickListeners();

        refreshViews();
    }

    /**
     * The adapter is built over the shared seatItems list, so code that changes seatItems must
     * call a notify method for the seat list to update.
     */
    private void initRecyclerView() {
        wheatRecyclerView = rootView.findViewById(R.id.rv_wheat);
        layoutManager = new LinearLayoutManager(rootView.getContext());
        wheatRecyclerView.setLayoutManager(layoutManager);
        wheatAdapter = new VoiceSoupWheatAdapter(rootView.getContext(), seatItems);
        wheatRecyclerView.setAdapter(wheatAdapter);
        wheatAdapter.setListener(new BaseVoiceWheatAdapter.OnWheatSeatClickListener() {
            @Override
            public void onEmptySeatClick(int position, WheatItemModel item) {
                // Checks run in order: the seat data must exist, roomMode 1 blocks seat changes, a
                // pending application blocks a second one, and a running round blocks taking or
                // changing a seat.
                if (item == null || VoiceRoomManager.roomInfo == null) {
                    return;
                }
                if (VoiceRoomManager.roomMode == 1) {
                    ToastUtils.show(StringUtils.getString(R.string.the_host_cannot_change_the_microphone_position));
                    return;
                }
                if (applyingWheat) {
                    ToastUtils.show(rootView.getContext().getString(R.string.str_apply_tips));
                    return;
                }

                if (VoiceRoomManager.isSoupRoundActive()) {
                    // The message depends on whether the user is already seated, which would be a
                    // change of seat, or is trying to join.
                    if (isSelfSeated()) {
                        ToastUtils.show(rootView.getContext().getString(R.string.soup_playing_not_change_seat));
                    } else {
                        ToastUtils.show(rootView.getContext().getString(R.string.soup_playing_not_seat));
                    }
                    return;
                }
                // The flag is set before the permission prompt so that taps during the prompt are
                // rejected. The denial path clears it, and onApplyResult clears it after a reply.
                applyingWheat = true;
                // Clears the emoji at the previous applyPosition before that field is overwritten
                // with the new seat.
                hideEmoji(applyPosition);
                applyPosition = position;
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
            public void onSeatClick(int position, WheatItemModel item) {
                if (sceneListener != null) {
                    sceneListener.onShowUserInfo(item);
                }
            }
        });
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Both buttons open the script picker. The chosen script comes back later as a
        // SoupScriptHolder event handled in receiveScriptId.
        ClickThrottler.setClickListener(changeSoupButton, (v) ->
                ChooseSoupScriptActivity.launch(rootView.getContext()));
        ClickThrottler.setClickListener(selectSoupText, (v) ->
                ChooseSoupScriptActivity.launch(rootView.getContext()));
        ClickThrottler.setClickListener(startGameButton, (v) ->
                requestChatRoomInfo());
        ClickThrottler.setClickListener(endGameButton, (v) ->
                showEndGameDialog());
        // The host must confirm before endSpeaking submits the current speaker's answer. Other
        // users ask for the floor with type 2, which refreshSoupViews shows as answering.
        ClickThrottler.setClickListener(revealButton, (v) -> {
            boolean currentIsHost = isHostMode();
            if (currentIsHost) {
                showRevealConfirmDialog();
            } else {
                requestSpeakAction(2);
            }
        });

        ClickThrottler.setClickListener(askButton, (v) -> {
            // The user who is asking now sees this button as "end ask", matching the label set in
            // refreshSoupViews.
            boolean isSelfQuestionAsking = String.valueOf(soupFlow.speakUid).equals(appProvider.getUserId()) && soupFlow.isTypeQuestionAsk();
            boolean currentIsHost = isHostMode();
            // The host or the current asker ends the speech. Everyone else asks for the floor with
            // type 1, which means asking.
            if (currentIsHost || isSelfQuestionAsking) {
                requestAskAction();
            } else {
                requestSpeakAction(1);
            }
        });

        ClickThrottler.setClickAction(showTruthButton, new Runnable() {
            @Override
            public void run() {
                Context context = rootView.getContext();
                // The truth can be opened only while a round runs (splId > 0) and after the
                // script, which holds the answer, has loaded.
                if (context == null || soupScript == null || soupFlow == null || soupFlow.splId <= 0) {
                    return;
                }
                dismissTruthDialog();
                truthDialog = new SoupTruthDialog(context, soupScript.getStoryAnswer());
                truthDialog.show();
            }
        });

        // Collapses or expands the script panel. On expand, the truth button comes back only for
        // the host during an active round, and the listener is told whether the truth area is
        // visible.
        ClickThrottler.setClickListener(arrowIcon, v -> {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
                showTruthButton.setVisibility(View.GONE);
                arrowIcon.setImageResource(R.mipmap.ic_white_arrow_down);
                arrowIcon.setBackgroundResource(R.mipmap.ic_pia_script_up);
                sceneListener.setTruthVisible(false);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                showTruthButton.setVisibility((isHostMode() && VoiceRoomManager.isSoupRoundActive()) ? View.VISIBLE : View.GONE);
                arrowIcon.setImageResource(R.mipmap.ic_white_arrow_up);
                arrowIcon.setBackgroundResource(0);
                sceneListener.setTruthVisible(true);
            }
        });
    }

    /**
     * 显示揭晓答案确认对话框
     */
    private void showRevealConfirmDialog() {
        // Uses a dialog that cannot be cancelled, so the host must choose a button. Confirming
        // submits the current speaker as the correct answer through endSpeaking.
        Context context = rootView.getContext();
        if (context == null || soupScript == null) {
            return;
        }
        new CommonAlertDialog.AlertBuilder(context)
                .setTitleVisible(true)
                .setMessage(context.getString(R.string.choose_answer_and_end_game_with_correct_answer))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveClickListener((dialog, pos) -> endSpeaking())
                .show();
    }

    /**
     * 显示提前结束游戏确认对话框
     */
    private void showEndGameDialog() {
        // Same dialog as the reveal confirm, but confirming ends the round with no speaker through
        // endGameEarly.
        Context context = rootView.getContext();
        if (context == null || soupScript == null) {
            return;
        }
        new CommonAlertDialog.AlertBuilder(context)
                .setTitleVisible(true)
                .setMessage(context.getString(R.string.end_game_early_players_will_receive_truth))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveClickListener((dialog, pos) -> endGameEarly())
                .show();
    }

    /**
     * 显示邀请对话框
     */
    private void showInviteDialog(String content) {
        // Shown when starting a round fails with code 200100. It shows the server's message and
        // offers to open the invite flow.
        Context context = rootView.getContext();
        if (context == null) {
            return;
        }
        new CommonAlertDialog.AlertBuilder(context)
                .setTitleVisible(true)
                .setTitle(context.getString(R.string.str_tips))
                .setMessage(content)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveText2(context.getString(R.string.str_invite_friend))
                .setPositiveClickListener((dialog, pos) -> {
                    // Calls the no-argument showInviteDialog overload, a separate method from this
                    // one.
                    showInviteDialog();
                    dialog.dismiss();
                })
                .setNegativeText2(context.getString(R.string.str_I_did))
                .setNegativeClickListener((dialog, pos) -> dialog.dismiss())
                .show();
    }

    /**
     * 处理群聊返回的数据
     */
    private void handleChatResult(RoomChatModel msgModel) {
        // Each returned message is sent to the room's chat room as text and also collected for
        // listener.onMessagesReceived, so the local chat shows what was broadcast. The soup views
        // are redrawn even when msgModel is null or has no messages.
        if (VoiceRoomManager.roomInfo != null && msgModel != null) {
            if (msgModel.easeModMsgVoList != null && msgModel.easeModMsgVoList.size() > 0) {
                List<EMMessage> messages = new ArrayList<>();
                for (EasyModeMsgModel easeMsgModel : msgModel.easeModMsgVoList) {
                    EMMessage message = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, easeMsgModel.msg, easeMsgModel.ext);
                    messages.add(message);
                }
                if (listener != null) {
                    listener.onMessagesReceived(messages);
                }
            }
        }
        refreshSoupViews();
    }

    /**
     * 刷新汤相关的Views
     */
    private void refreshSoupViews() {
        // speakingLayout is null only before initViews has run, and then there is nothing to draw.
        if (speakingLayout == null) {
            return;
        }
        if (wheatAdapter != null) {
            ((VoiceSoupWheatAdapter) wheatAdapter).unlockSeats();
            wheatAdapter.notifyDataSetChanged();
        }

        if (soupFlow == null || soupFlow.splId <= 0) {
            speakingLayout.setVisibility(View.GONE);
            return;
        }

        int position = findSpeakingSeatPosition();
        if (wheatAdapter != null) {
            ((VoiceSoupWheatAdapter) wheatAdapter).lockSeats();
            wheatAdapter.notifyDataSetChanged();
        }

        // The speaking bar is shown only to seated users. Below, the host also loses it when
        // nobody is speaking.
        if (isSelfSeated()) {
            speakingLayout.setVisibility(View.VISIBLE);
        } else {
            speakingLayout.setVisibility(View.GONE);
        }

        // position is the speaker's 1-based seat number. For example, a speaker at list index 2
        // shows as seat 3, and -1 means nobody speaks or the speaker has no seat.
        if (position > 0) { // 有说话的用户
            if (soupFlow.speakType == 2) { // 正在回答
                speakingText.setText(StringUtils.getString(R.string.soup_user_speak_reveal, position));
            } else { // 正在提问
                speakingText.setText(StringUtils.getString(R.string.soup_user_speak_ask, position));
            }
        } else {
            speakingText.setText(StringUtils.getString(R.string.soup_user_no_speak));
            if (isHostMode()) {
                speakingLayout.setVisibility(View.GONE);
            }
        }
        // The host's buttons read "reveal truth" and "end ask", and reveal appears only while
        // someone is answering (speakType 2).
        if (isHostMode()) { // 主持人
            revealButton.setBackgroundResource(R.drawable.shape_soup_truth_reveal_btn_bg);
            revealButton.setText(StringUtils.getString(R.string.soup_speaking_reveal_truth));
            askButton.setText(StringUtils.getString(R.string.soup_speaking_end_ask));
            if (soupFlow.speakType == 2) { // 正在回答
                revealButton.setVisibility(View.VISIBLE);
            } else { // 正在提问
                revealButton.setVisibility(View.GONE);
            }
        } else { // 非主持人
            revealButton.setBackgroundResource(R.drawable.shape_soup_speak_reveal_btn_bg);
            revealButton.setText(StringUtils.getString(R.string.soup_speaking_reveal));
            // A non-host who is asking now gets "end ask". Everyone else gets the plain ask label.
            if (String.valueOf(soupFlow.speakUid).equals(appProvider.getUserId()) && soupFlow.isTypeQuestionAsk()) { // 本人正在提问
                askButton.setText(StringUtils.getString(R.string.soup_speaking_end_ask));
            } else { // 其他人
                askButton.setText(StringUtils.getString(R.string.soup_speaking_ask));
            }
        }
    }

    /**
     * 请求发言
     */
    private void requestSpeakAction(int type) {
        // Only one player may hold the floor. If speakUid > 0, the toast names the speaker's seat
        // and tells the user whether it is their own turn, and no request is sent.
        int position = findSpeakingSeatPosition();
        if (soupFlow != null && soupFlow.speakUid > 0) {
            if (String.valueOf(soupFlow.speakUid).equals(appProvider.getUserId())) { // 本人在提问或回答
                ToastUtils.show(StringUtils.getString(R.string.soup_current_user_speaking, position));
            } else { // 其他人在提问或回答
                ToastUtils.show(StringUtils.getString(R.string.soup_other_user_speaking, position));
            }
            return;
        }
        new SoupUseSpeakRequest(type).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onSuccess(RoomChatModel msgModel) {
                handleChatResult(msgModel);
                // Reads the soupFlow field as it stands when the reply arrives, because
                // handleChatResult does not replace it.
                if (soupFlow.isTypeQuestionAsk()) {
                    askButton.setText(StringUtils.getString(R.string.soup_speaking_end_ask));
                }
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    /**
     * 结束发言
     */
    private void requestAskAction() {
        // Ends the current speech for the host or the player who is asking. The reply is handled
        // like every other soup action.
        new SoupEndSpeakRequest().getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onSuccess(RoomChatModel msgModel) {
                handleChatResult(msgModel);
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    /**
     * 开始汤局
     */
    private void requestChatRoomInfo() {
        // Starts the round with the room id and soupFlowStartTime, which setSoupFlow and
        // loadSoupScript set to the selected script's spId.
        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
        if (roomInfo == null) {
            return;
        }
        new SoupStartRequest(roomInfo.roomId, VoiceRoomManager.soupFlowStartTime).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onSuccess(RoomChatModel msgModel) {
                handleChatResult(msgModel);
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                // Code 200100 opens the invite dialog with the server's message, and any other
                // failure is only shown as a toast.
                if (code != 200100) {
                    ToastUtils.show(throwable.getMessage());
                    return;
                }
                showInviteDialog(throwable.getMessage());
            }
        });
    }

    /**
     * 查找说话的座位位置（从1开始）
     */
    private int findSpeakingSeatPosition() {
        // Scans the seats for the user whose userId equals speakUid and returns that seat's
        // 1-based position. It returns -1 when there are no seats, when speakUid <= 0, or when no
        // seat matches.
        List<WheatItemModel> items = getWheatItems();
        if (items == null) {
            return -1;
        }
        int position = -1;
        if (soupFlow.speakUid > 0) {
            for (int i = 0; i < items.size(); i++) {
                WheatItemModel item = items.get(i);
                if (item.userId == soupFlow.speakUid) {
                    position = i + 1;
                    break;
                }
            }
        }
        return position;
    }

    private void refreshViews() {
        // A soupFlowStartTime of 0 or less means no script is selected. The owner then sees the
        // pick-a-script layout, and other users see the waiting view.
        if (VoiceRoomManager.soupFlowStartTime <= 0) {
            soupTitleText.setText("");
            soupTitleText.setVisibility(View.GONE);
            soupActionLayout.setVisibility(View.GONE);
            soupContentText.setVisibility(View.GONE);

            if (VoiceRoomManager.isOwnerMode()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // A script has been picked but its detail has not arrived yet. loadSoupScript calls
            // this method again on success.
            if (soupScript == null) {
                return;
            }
            soupTitleText.setVisibility(View.VISIBLE);
            soupTitleText.setText(soupScript.getStoryName());
            emptyView.setVisibility(View.GONE);
            // The author line appears only when the nick is not empty, filled into the soup_author
            // template.
            if (TextUtils.isEmpty(soupScript.getNick())) {
                soupAuthorText.setVisibility(View.GONE);
            } else {
                soupAuthorText.setText(String.format(StringUtils.getString(R.string.soup_author), soupScript.getNick()));
                soupAuthorText.setVisibility(View.VISIBLE);
            }

            soupContentText.setVisibility(View.VISIBLE);
            soupContentText.setText(soupScript.getStoryQuestion());
            emptyLayout.setVisibility(View.GONE);
            // Only the owner sees the action row. During a round (splId > 0) it shows the truth
            // and end buttons, and otherwise it shows start and change script.
            if (VoiceRoomManager.isOwnerMode()) {
                soupActionLayout.setVisibility(View.VISIBLE);
                if (soupScript != null && soupFlow != null && soupFlow.splId > 0) {
                    showTruthButton.setVisibility(View.VISIBLE);
                } else {
                    showTruthButton.setVisibility(View.GONE);
                }
                if (soupFlow != null && soupFlow.splId > 0) {
                    startGameButton.setVisibility(View.GONE);
                    changeSoupButton.setVisibility(View.GONE);
                    endGameButton.setVisibility(View.VISIBLE);
                } else {
                    startGameButton.setVisibility(View.VISIBLE);
                    changeSoupButton.setVisibility(View.VISIBLE);
                    endGameButton.setVisibility(View.GONE);
                }
            } else {
                soupActionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关闭海龟汤真相弹框
     */
    private void dismissTruthDialog() {
        // Sets the field to null after dismissing, so that repeat calls do nothing.
        if (truthDialog != null) {
            truthDialog.dismiss();
            truthDialog = null;
        }
    }

    /**
     * 结束游戏
     */
    private void endSpeaking() {
        // Reached only from the host's reveal confirmation. It does nothing when no round state
        // exists.
        if (soupFlow == null) {
            return;
        }
        // Submits the current speaker and speak type as the answer; failures are toasted.
        new SoupAnswerRequest(soupFlow.speakUid, soupFlow.speakType).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onSuccess(RoomChatModel msgModel) {
                handleChatResult(msgModel);
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    /**
     * Reached from the end-game confirmation. The reply is handled through handleChatResult like
     * the other actions.
     */
    private void endGameEarly() {
        // Ends the game without a speaker (uid 0) and type 2; failures are toasted.
        new SoupAnswerRequest(0L, 2).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onSuccess(RoomChatModel msgModel) {
                handleChatResult(msgModel);
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    protected void setSoupFlow(SoupFlowModel soupModel) {
        // Closes any open truth dialog when a flow with splId <= 0 is replaced by a new model with
        // splId >= 0.
        if (this.soupFlow != null && this.soupFlow.splId <= 0
                && soupModel != null && soupModel.splId >= 0) {
            dismissTruthDialog();
        }
        this.soupFlow = soupModel;
        VoiceRoomManager.soupFlow = soupModel;
        // A null model clears the script selection. A new spId, or a script that is still missing,
        // starts a detail load. For example, with soupFlowStartTime 5 and spId 7, the field
        // becomes 7 and loadSoupScript(7) runs. The same spId with a loaded script only sets the
        // field again.
        if (soupModel == null) {
            VoiceRoomManager.soupFlowStartTime = 0;
        } else if (soupModel.spId != VoiceRoomManager.soupFlowStartTime || soupScript == null) {
            VoiceRoomManager.soupFlowStartTime = soupModel.spId;
            loadSoupScript(soupModel.spId);
        } else {
            VoiceRoomManager.soupFlowStartTime = soupModel.spId;
        }
        // refreshViews may return early here until the script arrives, while refreshSoupViews uses
        // the new flow straight away.
        refreshViews();
        refreshSoupViews();
    }

    @Override
    public void onApplyResult(ApplyWheatModel applyModel) {
        if (applyModel == null || VoiceRoomManager.roomInfo == null) {
            return;
        }
        // Clears the pending flag on every reply that carries data, success or not, so the user
        // can apply again.
        applyingWheat = false;
        if (applyModel.easeModMsgVoList != null && applyModel.easeModMsgVoList.size() > 0) {
            List<EMMessage> messages = new ArrayList<>();
            for (EasyModeMsgModel msgModel : applyModel.easeModMsgVoList) {
                EMMessage message = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, msgModel.msg, msgModel.ext);
                messages.add(message);
            }
            if (listener != null) {
                listener.onMessagesReceived(messages);
            }
        }

        // When the reply's free flag is set, the user leaves the RTC channel and joins it again
        // with role 1 in this room.
        if (applyModel.free) {
            RtcVoiceManager.getInstance().leaveChannel();
            RtcVoiceManager.getInstance().joinRoom(1, VoiceRoomManager.roomInfo.roomId);
        }
    }

    @Override
    public void onRoomMessage(VoiceRoomMsgModel msg) {
        if (msg == null) {
            return;
        }
        // Messages with an idx outside the seat list are dropped before any seat is touched.
        if (msg.idx < 0 || msg.idx >= seatItems.size()) {
            return;
        }
        WheatItemModel seatModel = seatItems.get(msg.idx);
        // A seat application stores the applicant's id, avatar and nick on the target seat.
        if (msg.type == VoiceRoomMsgModel.SEAT_APPLY) {
            if (msg.seat != null) {
                seatModel.replyLianMaiUserId = msg.seat.userId;
                seatModel.replyLianMaiAvatar = msg.seat.avatar;
                seatModel.replyLianMaiNick = msg.seat.nick;
            }
        } else if (msg.type == VoiceRoomMsgModel.SEAT_REFUSE) {
            // Only the user who applied sees the refusal toast, posted to the UI thread, with the
            // server's text or a default. The seat is reset for everyone.
            if (appProvider.getUserId().equals("" + seatModel.replyLianMaiUserId)) {
                // 是自己在申请
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(TextUtils.isEmpty(msg.msgContent) ? StringUtils.getString(R.string.your_apply_of_mic_is_refused) : msg.msgContent);
                    }
                });
            }
            seatModel.reset();
        } else if (msg.type == VoiceRoomMsgModel.ON_SEAT) {
            if (msg.seat != null) {
                // If the user who took the seat already held another one, that old seat is cleared
                // first, which handles a move between seats.
                for (int i = 0; i < seatItems.size(); i++) {
                    WheatItemModel item = seatItems.get(i);
                    if (item.userId == msg.seat.userId) {
                        item.reset();
                        hideEmoji(i);
                        wheatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // When the current user takes the seat, they become a broadcaster (role 1) and the
                // listener is told.
                if (appProvider != null && appProvider.getUserId().equals("" + msg.seat.userId)) {
                    RtcVoiceManager.getInstance().setClientRole(1);
                    if (sceneListener != null) {
                        sceneListener.onSeatOn(msg.seat);
                    }
                }
                // The seat object from the message replaces the list entry instead of being copied
                // into the old model.
                seatItems.set(msg.idx, msg.seat);
            }
        } else if (msg.type == VoiceRoomMsgModel.OFF_SEAT) {
            if (msg.seat != null) {
                // When the current user leaves the seat, they drop to role 2. A departing host
                // also clears VoiceRoomManager.hostUserId.
                if (appProvider != null && appProvider.getUserId().equals("" + msg.seat.userId)) {
                    RtcVoiceManager.getInstance().setClientRole(2);
                    if (sceneListener != null) {
                        sceneListener.onSeatOff();
                    }
                }
                if (msg.seat.userId == VoiceRoomManager.hostUserId) {
                    VoiceRoomManager.hostUserId = 0;
                }
            }
            seatModel.reset();
            hideEmoji(msg.idx);
            refreshSoupViews();
        }
        // Runs for every message type, so the target seat's emoji is cleared and the row is
        // redrawn.
        hideEmoji(msg.idx);
        wheatAdapter.notifyItemChanged(msg.idx);
    }

    public void setSceneListener(SoupSceneListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScriptId(SoupScriptHolder scriptModel) {
        if (scriptModel != null) {
            SoupFlowModel flowModel = new SoupFlowModel();
            flowModel.spId = scriptModel.script.getSpId();
            this.setSoupFlow(flowModel);
            loadWheatSeats();
        }
    }

    /**
     * Adds callbacks for user info, speaker changes, user cards and the visibility of the truth
     * panel.
     */
    public interface SoupSceneListener extends BaseWheatScene.WheatActionListener {
        void onUserInfoUpdated(long uid, long replyJoinUserId, String replyJoinNick, String replyJoinAvatar, String currentNick);

        void onSpeakerChanged(long speakUid);

        void onShowUserCard(long uid, String avatar, String nick);

        void setTruthVisible(boolean visible);
    }

    @Override
    protected void onWheatSeatsLoaded(WheatSeatModel seatModel) {
        // The host seat becomes currentWheat. In host mode a muted host seat mutes the RTC mic and
        // posts a VisibilityHolder, and the listener is told the host is seated.
        VoiceRoomManager.reconnecting = seatModel.free;
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        currentWheat = seatModel.hostSeat;
        VoiceRoomManager.currentUserId = currentWheat.userId;
        if (isHostMode()) {
            if (currentWheat.selfMike) {
                // 禁麦
                RtcVoiceManager.getInstance().muteMic(currentWheat.selfMike);
                RxBus.getInstance().post(new VisibilityHolder(currentWheat.selfMike));
            }
            if (sceneListener != null) {
                sceneListener.onSeatOn(currentWheat);
            }
        }
        if (seatModel.seats != null && !seatModel.seats.isEmpty()) {
            // Only in roomMode 0 is the seat list scanned: an admin seat sets hostUserId, and the
            // current user's seat makes them a broadcaster, muted if the seat is banned or
            // self-muted.
            if (appProvider != null && VoiceRoomManager.roomMode == 0) {
                for (WheatItemModel itemModel : seatModel.seats) {
                    if (itemModel == null) {
                        continue;
                    }
                    if (itemModel.admin) {
                        VoiceRoomManager.hostUserId = itemModel.userId;
                    }
                    if (appProvider.getUserId().equals("" + itemModel.userId)) {
                        RtcVoiceManager.getInstance().setClientRole(1);
                        RtcVoiceManager.getInstance().muteMic(itemModel.banMike || itemModel.selfMike);
                        if (sceneListener != null) {
                            sceneListener.onSeatOn(itemModel);
                        }
                    }
                }
            }

            // seatItems is replaced only when the server sent at least one seat, so an empty reply
            // keeps the old list.
            seatItems.clear();
            seatItems.addAll(seatModel.seats);
            wheatAdapter.notifyDataSetChanged();
        }

        // 获取汤局数据
        loadSoupFlow();
    }

    public void showTruthDialog(VoiceRoomMsgModel msgModel) {
        // Shows the truth sent in a room message, with the revealer's nick and avatar. Tapping the
        // revealer opens their user card through the listener. Nothing is shown until the script
        // has loaded.
        Context context = rootView.getContext();
        if (context == null || soupScript == null) {
            return;
        }
        dismissTruthDialog();
        truthDialog = new SoupTruthDialog(context, msgModel.truth, msgModel.nick, msgModel.uid, msgModel.avatar, v -> {
            if (sceneListener != null) {
                sceneListener.onShowUserCard(msgModel.uid, msgModel.avatar, msgModel.nick);
            }
        });
        truthDialog.show();
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        ScriptLog.getInstance().info(VoiceLive2dRoomWheatScene.class, "onRemoteAudioStateChanged:state=" + width + "，reason" + height);
        // The callback may arrive off the UI thread, so the mic status update is posted to
        // rootView with uid and height as its arguments.
        rootView.post(() -> updateMicStatus(uid, height));
    }

    @Override
    public void onLeaveChannel() {
        super.onLeaveChannel();
        // The base cleanup runs first, then any open truth dialog is closed because the room is
        // being left.
        dismissTruthDialog();
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {
        // Volume updates are posted to the UI thread before the speaking indicators change.
        rootView.post(() -> updateSpeakingState(infos));
    }

    /**
     * 从服务器获取海龟汤局信息
     */
    public void loadSoupFlow() {
        // The reply is fed to setSoupFlow, which accepts null. The listener learns the current
        // speaker only during an active round, and an owner with no script selected is sent
        // straight to the script picker.
        new SoupFlowRequest().getNetFlowable().subscribe(new ResultSubscriber<SoupFlowModel>() {
            @Override
            public void onSuccess(SoupFlowModel data) {
                setSoupFlow(data);
                if (VoiceRoomManager.isSoupRoundActive() && data != null && sceneListener != null) {
                    sceneListener.onSpeakerChanged(data.speakUid);
                }
                if (VoiceRoomManager.isOwnerMode() && VoiceRoomManager.soupFlowStartTime <= 0) {
                    ChooseSoupScriptActivity.launch(rootView.getContext());
                }
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    /**
     * 获取汤底剧本详情
     */
    public void loadSoupScript(long spId) {
        // The request is told whether the user is in host mode. On success the script is stored,
        // soupFlowStartTime is reset to the script's own spId, and the script panel is redrawn.
        new SoupDetailRequest(isHostMode(), spId).getNetFlowable().subscribe(new ResultSubscriber<SoupScriptListModel.SoupScript>() {
            @Override
            public void onSuccess(SoupScriptListModel.SoupScript data) {
                soupScript = data;
                VoiceRoomManager.soupFlowStartTime = soupScript.getSpId();
                refreshViews();
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

}
