/*
 * Runs the waiting room that players sit in before a game starts. It shows the member and role
 * lists, a group chat panel that swaps places with the member list, and, in voice rooms (room_type
 * 0), a mic button tied to the RTC engine and the audio permission. Proto notifications feed chat,
 * gift, kick-vote and exit events into the same views. Mic state is shared through
 * GlobeFlagUtils.isMicOpen and isGrantedVoice, and openMic/closeMic keep that flag, the icon, the
 * member entry and the engine in step. The bottom view must be inflated by initBottomView before
 * onCreate touches iv_mic, and startDynamicGamePlayActivity tears down listeners and the engine
 * before moving on to the game screen.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.ScriptRuleDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.model.ScriptRuleModel;
import com.milelia.murdermystery.module.multiroom.base.DynamicNewBaseWaitRoomActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewTextWaitProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.view.CommonUserInfoDialog;
import com.milelia.murdermystery.module.multiroom.view.NewWaitGroupChatView;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineEventHandler;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.GlobeFlagUtils;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.utils.preferences.GamePreferences;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import gen.proto.room.message.model.ExitRoomNtf;
import gen.proto.room.message.model.KickUserMsgNtf;
import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.ExpelUserVoteNtf;
import gen.proto.room.message.model.ExpelUserResultVoteNtf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity that acts as the RTC event handler, request listener, chat panel callback and wait-room
 * proto callback, so each notification type ends up in one of the methods below.
 */
public class DynamicWaitRoomActivity extends DynamicNewBaseWaitRoomActivity implements RtcEngineEventHandler.IRtcEventInterface, SuccessListener, NewWaitGroupChatView.GroupChatInterface, INewTextWaitProtoInterface {
    private ImageView iv_unread;
    private ImageView iv_mic;
    private RelativeLayout rl_bottom_container;
    private NewWaitGroupChatView groupChatView;
    /**
     * True while the chat panel is shown. The member recyclerView is hidden for that time and the
     * unread dot stays off.
     */
    private boolean isShowChatView = false;
    private ImageView iv_chat;
    private NewChatRoomPresenter chatRoomPresenter;
    /**
     * Set once the wait message has been added, so later room-info refreshes through
     * initRoomInfoData do not add the same NPC message again.
     */
    private boolean isUserEnterRoomMessageAdded = false;  //进入房间的等待消息是否已添加到群聊消息列表中
    /**
     * Non-null only while the kick-vote overlay is attached to rl_container. The countdown
     * runnable stops as soon as it sees this field set to null.
     */
    private View mKickUserTicketTipView;
    private FrameLayout fl_invite_guide;
    /**
     * Cached once the rule request succeeds, so getScriptRule makes no further request and the
     * rule dialog shows only once.
     */
    private ScriptRuleModel mScriptRuleModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an access token or user id the room cannot work, so the activity closes and the
        // return skips the mic and RTC setup.
        if (TextUtils.isEmpty(CommonUtil.getAccessToken()) || TextUtils.isEmpty(CommonUtil.getUserId())) {
            finish();
            return;
        }
        StatusBarUtil.setStatusBarLightMode(mActivity, false);
        StatusBarUtil.setNavigationBarLightMode(mActivity, false);
        StatusBarUtil.transparentStatusBar(mActivity);
        // Any other voice room is exited before this room's own RTC channel may be joined below.
        VoiceRoomManager.exitRoom(true);
        setTextWaitProtoInterface(this);
        // A missing extra defaults to 0, the voice mode: the mic is shown and the RTC channel is
        // joined with roomId as its name. Any other value hides the mic and skips RTC entirely.
        roomType = getIntent().getIntExtra("room_type", 0);
        // Starts as open so that grantVoice, once the permission is granted, re-applies an open
        // mic.
        GlobeFlagUtils.isMicOpen = true;
        if (roomType == 0) {
            // iv_mic must already have been assigned by initCtrl through initBottomView by this
            // point.
            iv_mic.setVisibility(View.VISIBLE);
            RtcEngineManager.getInstance().initAgoraEngineAndJoinChannel(String.valueOf(roomId));
            RtcEngineManager.getInstance().registerRtcEvent(this);
        } else {
            iv_mic.setVisibility(View.GONE);
        }
    }

    @Override
    public void initBottomView(ViewGroup parent) {
        // Inflated without attaching and then added explicitly. initCtrl runs afterwards so its
        // findViewById calls can find the bottom views.
        View bottomView = LayoutInflater.from(DynamicWaitRoomActivity.this).inflate(R.layout.activity_sound_bottom_new, parent, false);
        parent.addView(bottomView);
        initCtrl();
    }

    @Override
    public void setUnReadMessageTipVisable(boolean isShow) {
        // The dot appears only when there is unread chat and the panel is closed. For example,
        // isShow true with the panel open still hides it.
        if (isShow && !isShowChatView) {
            iv_unread.setVisibility(View.VISIBLE);
        } else {
            iv_unread.setVisibility(View.GONE);
        }

    }

    /*
     * 点击聊天气泡的打开和关闭聊天的响应
     * */
    private void updateChatView(boolean isNeedUpdate) {
        if (isShowChatView) {
            hideGroupChatView();
        } else {
            iv_unread.setVisibility(View.GONE);
            showGroupChatView(isNeedUpdate);
        }
    }

    private void showGroupChatView(boolean isNeedUpdate) {
        // Hiding first resets the visibility state before it is set again below.
        hideGroupChatView();
        isShowChatView = true;
        // The chat view is built lazily on the first open and kept afterwards. The member list is
        // handed to it only at that creation.
        if (groupChatView == null) {
            groupChatView = new NewWaitGroupChatView(this);
            groupChatView.setGroupChatInterface(this);
            groupChatView.initData(memberPresenter.getGroupMemberModels());
            rl_bottom_container.addView(groupChatView);
        }
        rl_bottom_container.setVisibility(View.VISIBLE);
        // The chat panel and member list share the same space, so only one of them is visible at a
        // time.
        recyclerView.setVisibility(View.GONE);
        if (isNeedUpdate) {
            groupChatView.scrollToBottom();
        }
    }


    private void hideGroupChatView() {
        // Nothing to hide before the panel has ever been built.
        if (groupChatView == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the container's layout space while the member list
        // comes back.
        rl_bottom_container.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        isShowChatView = false;
    }

    private void initCtrl() {
        // Binds the bottom-bar views, many of them fields declared in the base class, and must run
        // after the bottom layout is added.
        rl_bottom_container = findViewById(R.id.rl_bottom_container);
        iv_mic = findViewById(R.id.iv_mic);
        btn_ready = findViewById(R.id.btn_ready);
        pbDownloadZip = findViewById(R.id.pb_file_download_bar);
        tvProgress = findViewById(R.id.tv_download_progress);
        tv_ready = findViewById(R.id.tv_ready);
        pb_ready = findViewById(R.id.pb_ready);
        iv_chat = findViewById(R.id.iv_chat);
        ll_ready = findViewById(R.id.ll_ready);
        iv_unread = findViewById(R.id.iv_unread);
        iv_ready = findViewById(R.id.iv_ready);
        showInviteMessageGuidTips();
        iv_mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 1500 ms click interval guards against quick repeated mute toggles.
                if (!CommonUtil.isClickWithinInterval(1500)) {
                    onLocalAudioMuteClicked();
                }
            }
        });
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.isFastClick()) {
                    updateChatView(false);
                }
            }
        });
    }

    private void onLocalAudioMuteClicked() {
        // The permission is read again on every click and copied into the shared flag. Without it
        // the click only shows a toast.
        boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        GlobeFlagUtils.isGrantedVoice = isGranted;
        if (!isGranted) {
            ToastUtil.showToastWithDuration(R.string.please_open_voice, Toast.LENGTH_SHORT);
            return;
        }
        // A selected icon means muted (closeMic sets selected, openMic clears it), so the click
        // flips the current state.
        if (iv_mic.isSelected()) {
            openMic();
        } else {
            closeMic();
        }
    }

    @SuppressLint("CheckResult")
    private void grantVoice() {
        // Both callbacks first set a granted or denied mic state. On grant they then re-apply the
        // saved isMicOpen choice; on denial the mic stays closed. On grant the channel is left and
        // rejoined so the new permission takes effect. A partial grant (all == false) changes
        // nothing.
        PermissionHelper.requestGameAudio(DynamicWaitRoomActivity.this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    GlobeFlagUtils.isGrantedVoice = true;
                    iv_mic.setSelected(false);
                    iv_mic.setImageResource(R.drawable.ic_mic_hover_new);
                    updataMemberMicStatus(CommonUtil.getUserId(), false);
                    if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                        // Leaving and rejoining the channel is done only when an engine exists.
                        RtcEngineManager.getInstance().leaveChannel();
                        RtcEngineManager.getInstance().joinChannelWithRoomId(String.valueOf(roomId));
                        RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(false);
                    }
                    if (GlobeFlagUtils.isMicOpen) {
                        openMic();
                    } else {
                        closeMic();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                GlobeFlagUtils.isGrantedVoice = false;
                iv_mic.setSelected(true);
                iv_mic.setImageResource(R.drawable.ic_mic_normal_new);
                updataMemberMicStatus(CommonUtil.getUserId(), true);
                if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                    RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(true);
                }
                if (GlobeFlagUtils.isMicOpen && GlobeFlagUtils.isGrantedVoice) {
                    openMic();
                } else {
                    closeMic();
                }
            }
        });
    }

    private void closeMic() {
        // Keeps four things in step: the global flag, the icon's selected state and image, the
        // current user's member entry, and the engine's local stream. When no engine exists, only
        // the UI and the flag change.
        GlobeFlagUtils.isMicOpen = false;
        iv_mic.setSelected(true);
        iv_mic.setImageResource(R.drawable.ic_mic_normal_new);
        updataMemberMicStatus(CommonUtil.getUserId(), true);
        if (RtcEngineManager.getInstance().getRtcEngine() != null) {
            RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(true);
        }
    }

    private void openMic() {
        // Mirror of closeMic: clears the mute in the flag, icon, member entry and engine.
        GlobeFlagUtils.isMicOpen = true;
        iv_mic.setSelected(false);
        iv_mic.setImageResource(R.drawable.ic_mic_hover_new);
        updataMemberMicStatus(CommonUtil.getUserId(), false);
        if (RtcEngineManager.getInstance().getRtcEngine() != null) {
            RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(false);
        }
    }

    private void sendChatMessage(NewMMessage mMessage) {
        // protoSendUtil encodes the message into a proto payload, and sendData writes it to the
        // room connection.
        sendData(protoSendUtil.getChatMessage(mMessage));
    }

    private void initGroupMember() {
        // Both presenters are emptied so that initRoomData can rebuild them from the fresh member
        // list without leftovers.
        memberPresenter.clear();
        rolePresenter.clearRoleName();
    }

    @Override
    protected void updateScriptDataView() {
        // The chat presenter is a shared instance. History is fetched only when its list is empty,
        // so messages already held are not loaded twice.
        updateViewData();
        chatRoomPresenter = NewChatRoomPresenter.getInstance();
        if (chatRoomPresenter.getMessageList().size() == 0) {
            chatRoomPresenter.getMsgHistoryList(roomId);
        }
        // Only voice rooms ask for the audio permission, and they do so once the script data is
        // ready.
        if (roomType == 0) {
            grantVoice();
        }

    }

    @Override
    public void initRoomData() {
        // Room info without member data changes nothing.
        if (roomInfoModel == null || roomInfoModel.data == null || roomInfoModel.data.member == null) {
            return;
        }
        List<NewGroupMemberModel> groupMemberModelList = mPresenter.refreshGroupList(roomInfoModel.data.member);
        // An empty refreshed list leaves the current member and role lists as they are.
        if (groupMemberModelList.size() > 0) {
            // Mic states are merged in from lastGroupMemberModelList before the presenters are
            // cleared and refilled one member at a time.
            List<NewGroupMemberModel> groupMemberModels = memberPresenter.updateMemMic(groupMemberModelList, lastGroupMemberModelList);
            initGroupMember();
            for (int i = 0; i < groupMemberModels.size(); i++) {
                memberPresenter.addMemberData(groupMemberModels.get(i));
                rolePresenter.updateRoleInfo(groupMemberModels.get(i));
            }
            updataMemberHorlistData();
            updataRolelistData();
            showWarningIfTestScript();
            updateReadyStatus();
            // If the current user's id is no longer among the room members, the user has been
            // removed and the screen closes.
            boolean stillInRoomFlag = false;
            for (RoomInfoModel.DataBean.MemberBean item : roomInfoModel.data.member) {
                if (item.userId.equals(CommonUtil.getUserId())) {
                    stillInRoomFlag = true;
                    break;
                }
            }
            if (!stillInRoomFlag) {
                finishActivity();
            }
        }
    }

    @Override
    protected void initRoomInfoData(RoomInfoModel roomInfoModel) {
        // The base handling runs first. The NPC wait message below is added only once per
        // activity, guarded by isUserEnterRoomMessageAdded.
        super.initRoomInfoData(roomInfoModel);
        RoomInfoModel.DataBean dataBean = roomInfoModel.data;
        if (dataBean != null && !isUserEnterRoomMessageAdded) {
            RoomInfoModel.DataBean.RoomWaitMsg roomWaitMsg = dataBean.roomWaitMsg;
            NewMMessage mMessage = new NewMMessage();
            mMessage.message = roomWaitMsg.content;
            // The room's wait message content, icon and title become the text, avatar and nickname
            // of an NPC chat entry.
            mMessage.npcAvatar = roomWaitMsg.icon;
            mMessage.npcNick = roomWaitMsg.title;
            mMessage.npc = true;
            // Room info can arrive before updateScriptDataView has set the presenter, so the
            // shared instance is fetched here if needed.
            if (chatRoomPresenter == null) {
                chatRoomPresenter = NewChatRoomPresenter.getInstance();
            }
            chatRoomPresenter.addMMessage(mMessage);
            // The view is refreshed only if it exists. Otherwise the message is only held by the
            // presenter.
            if (groupChatView != null) {
                groupChatView.updateAddChatMessage();
            }
            isUserEnterRoomMessageAdded = true;
        }
        // Called on every room-info update. The cached mScriptRuleModel keeps the rule request
        // from repeating after it succeeds.
        getScriptRule();
    }

    @Override
    public void keyBoardVisable(boolean isVisible) {
        // When the keyboard closes, the member list's visibility is restored to match the chat
        // panel state, hidden while the panel is open.
        if (!isVisible) {
            if (isShowChatView) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updataMemberMicSoundStatus(String userid, boolean isMicSoundOff) {
        // 用户Id为"0"时表示当前用户
        final String finalUserId = "0".equals(userid) ? CommonUtil.getUserId() : userid;
        // The member update and the adapter refresh both run on the UI thread. The copied final id
        // is what the lambda captures.
        runOnUiThread(() -> {
            NewGroupMemberModel memberModel = memberPresenter.updateMicSoundStatus(finalUserId, isMicSoundOff);
            if (memberModel != null && memberHorListAdapter != null) {
                memberHorListAdapter.updateMemberMicSoundStatus(horizon_list, finalUserId, memberModel);
            }
        });
    }

    @Override
    public void updataMemberHorlistData() {
        if (memberHorListAdapter != null) {
            // The preference holds a comma-joined list of user ids this user has silenced in this
            // room, for example "12,34". An empty string means nobody is silenced.
            String turnOffIds = GamePreferences.getInstance().getString("room_voice_turn_off_" + roomId, "");
            List<NewGroupMemberModel> horzonList = memberPresenter.getGroupMemberModels(turnOffIds);
            // In DM scripts, the user on the first role is treated as the DM. The first matching
            // member gets dmFlag 1 before the adapter is refreshed.
            if (scriptDetailModel.data.isDmScript() && !TextUtils.isEmpty(rolePresenter.getRoleInfoModels().get(0).userId)) {
                memberHorListAdapter.selectedDMUserId = rolePresenter.getRoleInfoModels().get(0).userId;
                for (NewGroupMemberModel model : horzonList) {
                    if (model.userid.equals(memberHorListAdapter.selectedDMUserId)) {
                        model.dmFlag = 1;
                        break;
                    }
                }
            }
            memberHorListAdapter.updateGroupData(horzonList);
        }
    }

    /**
     * Join and leave events from the RTC engine change nothing here.
     */
    @Override
    public void onUserOfflineNotify(int uid) {

    }

    @Override
    public void onUserJoinedNotify(int uId) {

    }

    @Override
    public void toHideGroupChatView() {
        hideGroupChatView();
    }

    @Override
    public void onResume() {
        // If the permission was granted outside the app since it was last recorded (flag false,
        // now granted), the engine is destroyed and rejoined so audio capture can start. The flag
        // is then synced either way.
        super.onResume();
        LogUtil.debug("mira", "WaitRoom onResume Globe.isGrantedVoice = " + GlobeFlagUtils.isGrantedVoice);
        boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (roomType == 0) {
            if (!GlobeFlagUtils.isGrantedVoice && isGranted) {
                RtcEngineManager.getInstance().destory();
                RtcEngineManager.getInstance().initAgoraEngineAndJoinChannel(String.valueOf(roomId));
                RtcEngineManager.getInstance().registerRtcEvent(this);
            }
            GlobeFlagUtils.isGrantedVoice = isGranted;
        }
    }

    @Override
    public void refreshTextFragment() {

    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        super.RequestSuccess(baseModel);
        int code = baseModel.code;
    }

    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        boolean isProtocolFailure = throwable instanceof ProtocolFailureException;
    }

    /**
     * Posted to the UI thread so it can be called from any thread.
     */
    public final void showLongToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showMessageToastWithDuration(msg, Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public void clearBeforeFinish() {
        // After the base cleanup, voice rooms also destroy the RTC engine.
        super.clearBeforeFinish();
        if (roomType == 0) {
            RtcEngineManager.getInstance().destory();
        }
    }

    @Override
    public void exitRoomNtf(ExitRoomNtf ntf) {
        LogUtil.debug("mira", "exitRoomNtf = " + ntf.getReason());
        super.exitRoomNtf(ntf);
    }

    @Override
    public void delMember(String userId) {
        // The departed user is also dropped from this room's silenced-id preference so stale ids
        // do not build up.
        super.delMember(userId);
        CommonUtil.removeRoomVoiceTurnOff(userId, roomId);

    }

    @Override
    public void memberQuit(int code) {
        // In voice rooms the RTC channel is left before the base quit handling runs.
        if (roomType == 0) {
            RtcEngineManager.getInstance().leaveChannel();
        }
        super.memberQuit(code);
    }

    @Override
    public void sendMessage(NewMMessage mMessage) {
        sendChatMessage(mMessage);
    }

    /**
     * 收到聊天消息
     **/
    @Override
    public void receiveMsgNtf(ChatMsgNtf message) {
        // Notifications carrying the current user's id are dropped. All other messages are
        // converted, stored in the shared presenter and pushed to the panel if it exists.
        String userId = String.valueOf(message.getUserId());
        if (CommonUtil.getUserId().equals(userId)) {
            return;
        }
        NewMMessage mMessage = chatRoomPresenter.getMMessage(message);
        chatRoomPresenter.addMMessage(mMessage);
        if (groupChatView != null) {
            groupChatView.updateAddChatMessage();
        }

    }

    /**
     * 收到礼物消息
     **/
    @Override
    public void receiveGiftMsgNtf(ChatMsgNtf message) {
        // Only message type 3 is added to the chat. Every other type returns early. Unlike chat
        // messages, the sender's own id is not filtered out.
        if (message.getMessageType() != 3) {
            return;
        }
        NewMMessage mMessage = chatRoomPresenter.getMMessage(message);
        chatRoomPresenter.addMMessage(mMessage);
        if (groupChatView != null) {
            groupChatView.updateAddChatMessage();
        }
    }

    /**
     * 收到踢人消息
     **/
    @Override
    public void receiveKickUserMsgNtf(KickUserMsgNtf message) {
        try {
            // Shows the vote overlay with one vote out of the current member count, for example
            // "1/5" with five members. Any exception is printed and swallowed.
            showKickUserTicketTipView(1, memberPresenter.getGroupMemberModels().size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveExpelUserVoteNtf(ExpelUserVoteNtf ntf) {
        // The user being voted on sees nothing. Everyone else gets the updated tally and an
        // agree/disagree dialog.
        String userId = String.valueOf(ntf.getToUserId());
        if (userId.equals(CommonUtil.getUserId())) {
            return;
        }
        showKickUserTicketTipView(ntf.getVotedNum(), ntf.getTotalNum());
        showAgreeKickUserDialog(ntf.getReasonDesc(), ntf.getToUserId());

    }

    @Override
    public void receiveExpelUserResultVoteNtf(ExpelUserResultVoteNtf ntf) {
        // A failed vote only updates the tally if the overlay still exists, and the overlay stays
        // until its countdown ends.
        if (!ntf.getIsKicked()) {
            if (mKickUserTicketTipView != null) {
                ((TextView) mKickUserTicketTipView.findViewById(R.id.tv_kick_user_count)).setText(MessageFormat.format("{0}/{1}", ntf.getVotedNum(), ntf.getTotalNum()));
            }
            return;
        }
        // A successful kick removes the overlay at once. Nulling the field also stops its
        // countdown runnable.
        if (mKickUserTicketTipView != null) {
            rl_container.removeView(mKickUserTicketTipView);
            mKickUserTicketTipView = null;
        }
        String userId = String.valueOf(ntf.getToUserId());
        // If the kicked user is the current user, the room is quit and the silenced-id list for
        // the room is cleared. Otherwise only that member is removed.
        if (userId.equals(CommonUtil.getUserId())) {
            memberQuit(0);
            GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, "");
        } else {
            delMember(userId);
        }
    }

    @Override
    public void showMemberDialog(NewGroupMemberModel model) {
        // A 1000 ms click guard, a null model and the ids "-1" and "0" all return without opening
        // the dialog.
        if (CommonUtil.isClickWithinInterval(1000)) {
            return;
        }
        if (model == null) {
            return;
        }
        if (model.userid.equals("-1") || model.userid.equals("0")) {
            return;
        }
        LogUtil.info("mira", "showMemberDialog");
        // Whether the current user owns the room decides if the kick action works in the dialog
        // below.
        boolean isOwner = memberPresenter.isOwner(CommonUtil.getUserId());
        CommonUserInfoDialog commonUserInfoDialog = new CommonUserInfoDialog();
        commonUserInfoDialog.setMRoomId(roomId);
        commonUserInfoDialog.setUserId(model.userid);
        commonUserInfoDialog.setOwner(isOwner);
        commonUserInfoDialog.setSelf(model.userid.equals(CommonUtil.getUserId()));
        commonUserInfoDialog.setRoomType(roomType);
        commonUserInfoDialog.setScriptBackground(scriptDetailModel.data.cover);
        commonUserInfoDialog.setClickListener(new CommonUserInfoDialog.OnDialogClickListener() {
            @Override
            public void onClickTick() {
                // The dialog closes on the kick tap, but the kick dialog opens only for the owner.
                commonUserInfoDialog.dismiss();
                if (isOwner) {
                    showKickDialog(model);
                }
            }

            @Override
            public void onClickSendGift(long userId, String userName, String userImagePath) {
                showSendGiftDialog(userId, userName, userImagePath);
            }

            @Override
            public void onClickAddFriend() {
                if (commonUserInfoDialog.getFriendStatus()) {
                    ToastUtil.showMessageToast(getString(R.string.already_appy_friend));
                } else {
                    friendPresenter.addFriend(model.userid);
                }
            }

            @Override
            public void onClickVoiceControlBtn(boolean isYes) {
                // isYes means the user should be heard. The member's id is used as the RTC uid, so
                // muting is the inverse of isYes.
                if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                    RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), !isYes);
                }
                memberHorListAdapter.turnVoiceStatus(horizon_list, model.userid, isYes);
                if (isYes) {
                    CommonUtil.removeRoomVoiceTurnOff(model.userid, roomId);
                } else {
                    // Silencing appends the id to the comma list. For example, "" becomes "12",
                    // and "12" becomes "12,34" when 34 is added.
                    String turnOffIds = GamePreferences.getInstance().getString("room_voice_turn_off_" + roomId, "");
                    if (TextUtils.isEmpty(turnOffIds)) {
                        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, model.userid);
                    } else {
                        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, turnOffIds + "," + model.userid);
                    }
                }
            }

            @Override
            public void onRefreshMemberHorListNotify(boolean isBlackUser) {
                // The block state is stored as 1 or 0 on the model, and the whole adapter is then
                // redrawn.
                model.blackUser = isBlackUser ? 1 : 0;
                memberHorListAdapter.notifyDataSetChanged();
            }
        });
        commonUserInfoDialog.setClickReportListener((view) -> {
            commonUserInfoDialog.dismissDialog();
            ReportActivity.launch(this, 1, model.name, model.userid, roomId);
        });
        commonUserInfoDialog.show(getSupportFragmentManager());

    }

    private void showAgreeKickUserDialog(String reasonDesc, long toPlayerUserId) {
        // Only the agree button sends anything, an agree-kick message for the target. Disagree or
        // a tap outside sends nothing.
        new CommonAlertDialog.AlertBuilder(mActivity).setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setTitleSize(16.0f)
                .setTitleColor(Color.BLACK)
                .setMessage(StringUtils.getString(R.string.format_kick_user_tip_content, reasonDesc))
                .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCanceledOnTouchOutside(true)
                .setNegativeText2(mActivity.getString(R.string.dialog_disagree))
                .setPositiveText2(mActivity.getString(R.string.dialog_agree))
                .setPositiveClickListener((di, i) -> {
                    sendData(protoSendUtil.getAgreeKickRoom(String.valueOf(toPlayerUserId)));
                }).create().show();
    }

    private void showKickUserTicketTipView(int votedNum, int totalNum) {
        try {
            // The overlay is built once. Later calls reach only the tally update at the end of the
            // method.
            if (mKickUserTicketTipView == null) {
                mKickUserTicketTipView = LayoutInflater.from(this).inflate(R.layout.layout_kick_user_tip, null);
                mKickUserTicketTipView.setY(DimensionUtils.dpToPxInt(160));
                rl_container.addView(mKickUserTicketTipView);
                TextView tvKickUserCountDown = mKickUserTicketTipView.findViewById(R.id.tv_kick_user_count_down);
                // The remaining seconds are kept in the view's tag. It starts at 20 and shows
                // "20s", then each one-second tick shows 19 down to "1s". The tick after that
                // computes 0, so the overlay is removed after about 20 seconds.
                tvKickUserCountDown.setTag(20);
                tvKickUserCountDown.setText(MessageFormat.format("{0}s", tvKickUserCountDown.getTag()));
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stops ticking once the overlay has been removed elsewhere, for
                            // example by a vote result.
                            if (mKickUserTicketTipView == null) {
                                return;
                            }
                            int tag = (int) tvKickUserCountDown.getTag();
                            int second = tag - 1;
                            if (second <= 0) {
                                rl_container.removeView(mKickUserTicketTipView);
                                mKickUserTicketTipView.removeCallbacks(this);
                                mKickUserTicketTipView = null;
                            } else {
                                tvKickUserCountDown.setTag(second);
                                tvKickUserCountDown.setText(MessageFormat.format("{0}s", second));
                                mKickUserTicketTipView.postDelayed(this, 1000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mKickUserTicketTipView.postDelayed(runnable, 1000);
            }
            ((TextView) mKickUserTicketTipView.findViewById(R.id.tv_kick_user_count)).setText(MessageFormat.format("{0}/{1}", votedNum, totalNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInviteMessageGuidTips() {
        // The guide is skipped when the Japan check is true, while the server guide has not ended,
        // while the local guide has started, or once it has already been shown.
        if (ScriptGameI18nExt.isJapan()) {
            return;
        }
        if (!NewGuideUtils.isServerGuideEnd() || NewGuideUtils.isLocalGuideStart(this, script_id)) {
            return;
        }
        final boolean isInviteTipsShown = AppConfigPreferences.getInstance().getBoolean("invite_world_game_tips", false);
        if (isInviteTipsShown) {
            return;
        }
        fl_invite_guide = findViewById(R.id.fl_invite_guide);
        fl_invite_guide.setVisibility(View.VISIBLE);
        // Posted so the layout has been measured before screen positions and widths are read.
        fl_invite_guide.post(new Runnable() {
            @Override
            public void run() {
                ImageView guidImageView = findViewById(R.id.iv_invite_guide);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guidImageView.getLayoutParams();
                if (iv_invite_player != null) {
                    int[] location = new int[2];
                    iv_invite_player.getLocationOnScreen(location);
                    // The right margin lines the guide's right edge up with the invite button. For
                    // example, a 1080 px wide container with the button at x 900 and 100 px wide
                    // gives 1080 - 900 - 100 = 80.
                    int rightMaigin = fl_invite_guide.getWidth() - location[0] - iv_invite_player.getWidth();
                    layoutParams.setMargins(0, location[1], rightMaigin, 0);
                    guidImageView.setLayoutParams(layoutParams);
                }
                // A mutable counter the listener can capture: 0 means the first step is showing,
                // and anything above 0 means the second.
                AtomicInteger count = new AtomicInteger(0);
                ClickThrottler.setClickListener(fl_invite_guide, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second tap closes the guide and saves the flag so it never shows
                        // again. The first tap moves the image to the message button and swaps it
                        // to the message guide.
                        if (count.get() > 0) {
                            fl_invite_guide.setVisibility(View.GONE);
                            AppConfigPreferences.getInstance().putBoolean("invite_world_game_tips", true);
                        } else {
                            if (iv_msg != null) {
                                int[] location = new int[2];
                                iv_msg.getLocationOnScreen(location);
                                int rightMaigin = fl_invite_guide.getWidth() - location[0] - iv_msg.getWidth();
                                layoutParams.setMargins(0, location[1], rightMaigin, 0);
                                guidImageView.setLayoutParams(layoutParams);
                            }
                            guidImageView.setImageResource(R.drawable.ic_message_guide);
                            count.getAndIncrement();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void startDynamicGamePlayActivity() {
        // A 200 ms vibration marks the game start when a vibrator is available.
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
        // Listeners are removed and cleanup runs, which destroys the engine in voice rooms, before
        // the game screen is launched and this one finishes.
        removeListener();
        clearBeforeFinish();
        RoomUtils.gotoDynamicGamePlayActivity(this, roomId, roomType);
        finish();
    }

    @Override
    public void close() {
        // Closing from inside the chat panel hides it the same way the chat button does.
        hideGroupChatView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug("protocol", "WaitRoomActivity onDestroy");
    }

    @Override
    public void selfQuitResWithReason() {
        quitWithReason();
    }

    private void showScriptRuleDialog(ScriptRuleModel scriptRuleModel) {
        // An empty rule text shows no dialog.
        if (scriptRuleModel.content.isEmpty()) {
            return;
        }
        ScriptRuleDialog scriptRuleDialog = new ScriptRuleDialog();
        scriptRuleDialog.setRuleContent(scriptRuleModel.content);
        scriptRuleDialog.setRuleReplaceContent(scriptRuleModel.replaceContent);
        scriptRuleDialog.show(getSupportFragmentManager());
    }

    @SuppressLint("CheckResult")
    private void getScriptRule() {
        if (mScriptRuleModel != null) {
            return;
        }
        // The request runs on the io scheduler and delivers on the main thread. Errors are
        // ignored, so mScriptRuleModel stays null and the next initRoomInfoData call tries again.
        MultiRoomClient.getInstance().getMultiRoomApi().getScriptRule(script_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            mScriptRuleModel = result.data;
            showScriptRuleDialog(result.data);
        }, (throwable) -> {
        });
    }

    private void updataMemberMicStatus(final String userId, boolean isMicOff) {
        // A user not in the member list (index -1) is ignored, for example before room info has
        // loaded.
        int position = memberPresenter.getGroupMemberIndex(userId);
        if (position == -1) {
            return;
        }
        NewGroupMemberModel newGroupMemberModel = memberPresenter.updateMicStatus(userId, isMicOff, position);
        // The presenter is updated on the calling thread. The adapter refresh runs on the UI
        // thread and only when the adapter and list both exist.
        if (newGroupMemberModel != null && memberHorListAdapter != null && horizon_list != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    memberHorListAdapter.updateMicStatus(horizon_list, userId, newGroupMemberModel);
                }
            });

        }
    }

    @Override
    public void onRemoteUserVoiceMuted(final int uid, final boolean muted) {
        // The engine's int uid is turned into a string to match member ids, then handled on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updataMemberMicStatus(String.valueOf(uid), muted);

                Log.i("mira", "uid = " + uid + ",muted-->" + muted);
            }
        });
    }


}
