/*
 * Keeps a room wait screen tied to a websocket session with the room server. On create it either
 * starts a connection or reuses an open one, then logs in by sending an op 7 packet with the
 * token, user id and roomId. An OK op 8 reply resets login_count, starts the heartbeat and calls
 * initGroupData. Every other binary frame is decoded as a Packet and routed by op in parseData to
 * a protobuf parser, then to waitProtoInterface, or to textWaitProtoInterface for chat. Lost or
 * failed connections and too many login attempts show a refresh dialog, so a subclass must set
 * waitProtoInterface before socket callbacks arrive.
 */
package com.milelia.murdermystery.module.multiroom.base;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.im.websocket.websocketlib.SimpleSocketListener;
import com.im.websocket.websocketlib.SocketListener;
import com.im.websocket.websocketlib.SocketManager;
import com.im.websocket.websocketlib.response.SendDataError;
import com.syritec.common.utils.StringUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.model.eventbus.user.LoginTokenExpiredNotify;
import com.milelia.murdermystery.module.multiroom.presenter.INewBaseWaitProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.INewTextWaitProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;
import com.milelia.murdermystery.module.room.protocal.LoginProtocalRequest;
import com.milelia.murdermystery.module.room.util.HeartTimerUtils;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.packet.Packet;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.view.ToastUtil;

import gen.proto.room.message.model.AgreeSwapNtf;
import gen.proto.room.message.model.AgreeSwapRep;
import gen.proto.room.message.model.SwapNtf;
import gen.proto.room.message.model.ApplySwapResp;
import gen.proto.room.message.model.CancelRoleSelect;
import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.DisagreeSwapNtf;
import gen.proto.room.message.model.ExitRoomNtf;
import proto.game.room.server.message.ExitRoomRep;
import gen.proto.room.message.model.ExpelUserResultVoteNtf;
import gen.proto.room.message.model.ExpelUserVoteNtf;
import gen.proto.room.message.model.JoinRoomNtf;
import proto.game.room.server.message.KickMemberRep;
import gen.proto.room.message.model.KickMemberRoom;
import gen.proto.room.message.model.KickUserMsgNtf;
import proto.game.room.server.message.Live2dMsgNtf;
import proto.game.room.server.message.LoginRep;
import proto.game.room.server.message.LoginReq;
import proto.game.room.server.message.OwnerOnlineRep;
import gen.proto.room.message.model.RandomRoleCountDownNtf;
import proto.game.room.server.message.ResultCode;
import gen.proto.room.message.model.RoleSelectNtf;
import proto.game.room.server.message.RoleSelectRep;
import proto.game.room.server.message.RoomStageNtf;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.UserOnlineNtf;
import gen.proto.room.message.model.ReadyStatusNtf;
import proto.game.room.server.message.UserReadyRep;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;

public abstract class DynamicWaitAbsWebSocketActivity extends BaseFragmentActivity implements HeartTimerUtils.HeartTimerListener {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    protected final String LOGTAG = getClass().getSimpleName();

    /**
     * Room id placed in every login request; when reconnectWebSocket finds the socket already open
     * and this is still 0, it is read from the "room_id" intent extra, which defaults to 0.
     */
    public int   roomId;
    /**
     * Counts login attempts since the last OK login reply: onConnectedEvent increments it before
     * sending, and loginResult sets it back to 0 on success, which is also what onMessage checks
     * before starting the heartbeat.
     */
    public int   login_count = 0 ;

    /**
     * Receives almost every decoded room event and all connection-problem dialogs; most handlers
     * call it without a null check, so it must be set before the first callback.
     */
    private INewBaseWaitProtoInterface    waitProtoInterface;
    /**
     * Only chat notices (op 3009) go here, and receiveMsgNtf skips them while this is null.
     */
    private INewTextWaitProtoInterface    textWaitProtoInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter singleton is switched to the new game mode before any connection work
        // starts.
        NewGamePlayModePresenter.getInstance().setNewGameMode(true);
        // When the socket is already open this sends the login packet synchronously, so roomId
        // must be obtainable from the intent by now.
        reconnectWebSocket();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("WebSocketLib", "websocket onDestroy");
        // Only detaches this activity's listener from the shared SocketManager; the connection
        // stays open, and destoryWebSocket is the call that closes it.
        removeListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationManager mNM = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted each time the screen comes back to the
        // foreground.
        mNM.cancelAll();
    }

    public void setBaseWaitProtoInterface(INewBaseWaitProtoInterface waitProtoInterface) {
        this.waitProtoInterface = waitProtoInterface;
    }

    public void setTextWaitProtoInterface(INewTextWaitProtoInterface textWaitProtoInterface) {

        this.textWaitProtoInterface = textWaitProtoInterface;
    }

    /**
     * One listener instance is added in reconnectWebSocket and removed in removeListener; the same
     * object has to be passed to both for removal to match.
     */
    private SocketListener socketListener = new SimpleSocketListener() {

        @Override
        public void onConnectFailed(Throwable e) {
            Log.d("WebSocketLib", "wait onConnectFailed");
            waitProtoInterface.showRefreshDialog();
        }

        @Override
        public void onConnected() {
            Log.d("WebSocketLib", "aaaaaaa wait onConnected login_count = "+login_count);
            // Each new connection triggers a fresh login attempt, which counts toward the limit of
            // five in onConnectedEvent.
            onConnectedEvent();
        }

        // The heartbeat is stopped so nothing is sent on the lost connection. onMessage starts it
        // again after the next OK op 8 reply.
        @Override
        public void onDisconnect() {
            Log.d("WebSocketLib", "wait onDisconnected");
            HeartTimerUtils.getInstance().stopTimer();
            waitProtoInterface.showRefreshDialog();
        }

        @Override
        public <T> void onMessage(String text, T data) {
            // Text frames are only logged; the room protocol arrives as binary frames.
            Log.d("WebSocketLib", "wait onMessage");
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {
            // array() hands Packet the buffer's entire backing array, not only the bytes between
            // position and limit.
            byte[] allBytes = bytes.array();
            Packet protocol = new Packet();
            protocol.readByteData(allBytes);
            Log.d("WebSocketLib", "wait WebSocket 接收到消息：protocol.op = " + protocol.op);
            // Login replies are handled here rather than through parseData, so the heartbeat and
            // initial data load happen only on this path.
            if (protocol.op == 8) {
                // op 8: login response; an OK reply resets login_count, then the heartbeat starts and the room loads
                loginResult(protocol);
                // The progress indicator is hidden for any login reply, whether it succeeded or
                // failed.
                HideProgress();
                // login_count is 0 only if loginResult just saw OK; e.g. the first connect makes
                // it 1, an OK reply resets it to 0 and the heartbeat starts, while a failed reply
                // leaves it at 1 and nothing starts.
                if (login_count == 0) {
                    HeartTimerUtils.getInstance().startHeartData();
                    // Runs after every successful login, including a re-login after reconnecting,
                    // so subclasses reload room state each time.
                    initGroupData();
                }
            } else {
                parseData(protocol);
            }
        }

        @Override
        public void onSendDataError(SendDataError error) {
            Log.d("WebSocketLib", "wait onSendDataError");
            HideProgress();
            // The library's error object is released once it has been handled.
            error.release();
        }
    };


    /**
     * Takes one of two paths: with no live socket it asks the application to connect and waits for
     * onConnected to log in; with a live socket it logs in at once, because no onConnected
     * callback will come for an already open connection.
     */
    public void reconnectWebSocket() {
        LogUtil.log("WebSocketLib", "Wait reconnectWebSocket ");
        if (YokaApplication.getInstance().isSocketConnected() == false) {
            LogUtil.log("WebSocketLib", "websocket init");
            // Connection mode is chosen inside the application object; the login is sent later
            // from onConnected.
            YokaApplication.getInstance().connectByMode();
            try {
                if (SocketManager.getInstance() != null) {
                    LogUtil.log("WebSocketLib", "websocket addListener");
                    SocketManager.getInstance().addListener(socketListener);
                    // Registers this activity so the heartbeat timer calls back into
                    // sendHeartData.
                    HeartTimerUtils.getInstance().setListener(this);
                }
            } catch (Exception e) {
                // A failure while registering is only logged, and the listener may then be absent
                // until the next call.
                LogUtil.log("WebSocketLib", "socket error");
            }
        } else {
            // The running heartbeat is stopped here; it restarts only after the OK op 8 reply to
            // the login sent below.
            HeartTimerUtils.getInstance().stopTimer();
            if (roomId == 0){
                roomId = getIntent().getIntExtra("room_id", 0);
            }
            onConnectedEvent();
            if (SocketManager.getInstance() != null) {
                LogUtil.log("WebSocketLib", "websocket addListener");
                SocketManager.getInstance().addListener(socketListener);
                HeartTimerUtils.getInstance().setListener(this);
            }
        }
    }

    public void onServiceBindSuccess() {
        Log.d("WebSocketLib", "wait onServiceBindSuccess");
    }

    /**
     * Asks the shared manager to open the socket; does nothing if no manager exists.
     */
    public void connectWebSocket() {
        if (SocketManager.getInstance() != null) {
            SocketManager.getInstance().connect();
        }
    }


    /**
     * Unlike disConnectWebSocket, this also stops the heartbeat and closes the shared manager
     * after disconnecting.
     */
    public void destoryWebSocket() {
        LogUtil.log("WebSocketLib", "websocket destoryWebSocket");
        HeartTimerUtils.getInstance().stopTimer();
        if (SocketManager.getInstance() != null) {
            SocketManager.getInstance().disconnect();
            SocketManager.getInstance().close();
        }
    }

    public void disConnectWebSocket() {
        LogUtil.log("WebSocketLib", "Wait disConnectWebSocket ");
        if (SocketManager.getInstance() != null) {
            SocketManager.getInstance().disconnect();
        }
    }

    public void removeListener() {
        // Errors are swallowed so that onDestroy never fails while detaching.
        try {
            if (SocketManager.getInstance() != null) {
                SocketManager.getInstance().removeListener(socketListener);
            }
        } catch (Exception e) {

        }

    }

    /**
     * External hook for an active disconnect; like the listener callbacks, it only shows the
     * refresh dialog.
     */
    public void onDisConnectActive() {
        LogUtil.log("WebSocketLib", "onDisConnectActive ");
        waitProtoInterface.showRefreshDialog();
    }
    public void onConnectError(Throwable cause) {
        LogUtil.log("WebSocketLib", "onConnectError cause = " + cause);
        waitProtoInterface.showRefreshDialog();
    }


    /**
     * Called after each successful login and again when the server rejects a role selection, so it
     * must be able to run more than once.
     */
    public abstract void initGroupData();

    @Override
    public void sendHeartData() {
        LogUtil.log("WebSocketLib", "websocket sendHeartData");
        Packet heart = new Packet();
        // Op 2 marks a heartbeat; the packet carries no payload.
        heart.op = 2;
        sendData(heart.getByteData());
    }



    /**
     * Ops missing from this switch are ignored, since it has no default branch.
     */
    public void parseData(Packet protocol) {
        switch (protocol.op) {
            // onMessage already handles op 8 itself, so this branch only serves direct callers of
            // parseData and never starts the heartbeat or calls initGroupData.
            case 8:
                loginResult(protocol);
                break;
            case 4001:
                playerOnlineNtf(protocol);
                break;
            case 4002:
                playerOfflineNtf(protocol);
                break;
            //房主解散房间
            case 3007:
                waitProtoInterface.disbandRoom();
                break;
            case 3014:
                waitProtoInterface.showDiedRoomDialog();
                break;

            case 2025:
                receiveSubscribeLive2dMsgNtf(protocol);
                break;

            case 3005:
                roomStageNtf(protocol);
                break;
            case 3002:
                joinRoomNtf(protocol);
                break;
            case 3003:
                exitRoomNtf(protocol);
                break;
            case 2003:
                //  本人退出房间回包
                exitRoomRep(protocol);
                break;
            case 2002:
                roleSelectRep(protocol);
                break;
            case 3000:
                roleSelectNtf(protocol);
                break;
            case 3001:
                cancelRoleSelect(protocol);
                break;
            case 3004:
                userReadyNtf(protocol);
                break;
            case 2004:
                userReadyRep(protocol);
                break;

            case 3033:
                userCancelReadyNtf(protocol);
                break;

            case 3010:
                kickMemberRoom(protocol);
                break;
            case 2008:
                // 收到踢人消息答复
                kickMemberRep(protocol);
                break;
            case 2007:
                // The op 2007 reply is decoded as AgreeSwapRep and only its code is logged.
                sendMessageReplyRep(protocol);
                break;
            case 3009:
                receiveMsgNtf(protocol);
                break;
            case 2012:
                sendOwnerOnlineRep(protocol);
                break;

            case 4003:
                // Gift notices use the same ChatMsgNtf type as chat (op 3009) but go to
                // waitProtoInterface instead of the text interface.
                receiveGiftMsgNtf(protocol);
                break;
            case 2021:
                agreeSwapRep(protocol);
                break;
            case 2020:
                applySwapRep(protocol);
                break;
            //玩家申请换牌
            case 3029:
                receiveApplySwapNtf(protocol);
                break;
            //玩家同意换牌
            case 3030:
                receiveAgreeSwapNtf(protocol);
                break;
            //玩家拒绝换牌
            case 3031:
                receiveDisagreeSwapNtf(protocol);
                break;
            case 2026:
                //玩家被剔除房间
                receiveKickUserMsgNtf(protocol);
                break;
            //开场随机职业倒计时消息
            case 3025:
                receiveRandomRoleCountDownNotice(protocol);
                break;
            case 3035:
                receiveExpelUserVoteNtf(protocol);
                break;
            case 3036:
                receiveExpelUserVoteResultNotice(protocol);
                break;
        }
    }


    /**
     * Each handler below parses protocol.data with the matching protobuf type and forwards it;
     * those catching Exception drop any bad packet or callback error silently, while those
     * catching only InvalidProtocolBufferException let other errors reach the socket listener.
     */
    private void playerOnlineNtf(Packet protocol) {
        try {
            UserOnlineNtf userOnlineNtf = UserOnlineNtf.parseFrom(protocol.data);
            waitProtoInterface.onLineNtf(userOnlineNtf);
        } catch (Exception e) {

        }
    }

    private void playerOfflineNtf(Packet protocol) {
        try {
            UserOfflineNtf userOfflineNtf = UserOfflineNtf.parseFrom(protocol.data);
            waitProtoInterface.offLineNtf(userOfflineNtf);
        } catch (Exception e) {

        }
    }

    /**
     * Synchronized on the activity, as userCancelReadyNtf is. Ready and cancel-ready notices (ops
     * 3004 and 3033, both carrying ReadyStatusNtf) are therefore applied one at a time.
     */
    private synchronized void userReadyNtf(Packet protocol) {
        try {
            ReadyStatusNtf userReadyNtf = ReadyStatusNtf.parseFrom(protocol.data);
            waitProtoInterface.userReadyNtf(userReadyNtf);
        } catch (Exception e) {

        }
    }

    private synchronized void userCancelReadyNtf(Packet protocol) {
        try {
            ReadyStatusNtf userReadyNtf = ReadyStatusNtf.parseFrom(protocol.data);
            waitProtoInterface.userCancelReadyNtf(userReadyNtf);
        } catch (Exception e) {

        }
    }

    private void kickMemberRoom(Packet protocol) {
        try {
            KickMemberRoom kickMemberRoom = KickMemberRoom.parseFrom(protocol.data);
            waitProtoInterface.kickMemberRoom(kickMemberRoom);
        } catch (Exception e) {

        }
    }

    private void roleSelectRep(Packet protocol) {
        try {
            RoleSelectRep roleSelectRep = RoleSelectRep.parseFrom(protocol.data);
            ResultCode processingResult = roleSelectRep.getResult();
            LogUtil.log("protocol", "roleSelectRep result = " + processingResult + ",roleSelectRep.getInfo() = " + roleSelectRep.getInfo());
            // On rejection the server's info text is toasted and initGroupData reloads room data
            // so the screen matches the server again.
            if (processingResult != ResultCode.OK) {
                ToastUtil.showMessageToastWithDuration(roleSelectRep.getInfo(), Toast.LENGTH_SHORT);
                initGroupData();
            }
        } catch (Exception e) {

        }
    }

    private void exitRoomRep(Packet protocol) {
        try {
            ExitRoomRep exitRoomRep = ExitRoomRep.parseFrom(protocol.data);
            ResultCode processingResult = exitRoomRep.getResult();
            LogUtil.log("protocol", "exitRoomRep result = " + processingResult + ",exitRoomRep.getInfo() = " + exitRoomRep.getInfo());
            if (processingResult != ResultCode.OK) {
                // Failed exit replies are shown only while Constants.sFlagOne is set; otherwise
                // they are ignored.
                if (Constants.sFlagOne) {
                    // The server's info text is matched against the localized non_existent string;
                    // a match shows the room-deleted dialog instead of a toast.
                    if (exitRoomRep.getInfo().contains(getString(R.string.non_existent))) {
                        waitProtoInterface.showDialog(getString(R.string.room_is_delete));
                    } else {
                        ToastUtil.showMessageToastWithDuration(exitRoomRep.getInfo(), Toast.LENGTH_SHORT);
                    }

                }
            } else {
                // Only an OK exit reply tells the UI that this user has left the room.
                waitProtoInterface.selfQuitRoom();
            }

        } catch (Exception e) {

        }
    }

    private void loginResult(Packet protocol) {
        try {
            LoginRep loginRep = LoginRep.parseFrom(protocol.data);
            ResultCode result = loginRep.getResult();
            if (result == ResultCode.OK) {
                //登录成功
                login_count = 0;
                LogUtil.log("protocol", "login success");
            } else {
                //登录失败
                waitProtoInterface.showDialog("");
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    private void roomStageNtf(Packet protocol) {
        try {
            RoomStageNtf roomStageNtf = RoomStageNtf.parseFrom(protocol.data);
            long scriptId = roomStageNtf.getStageId();
            // The stage id is passed as the first argument together with the stage status.
            waitProtoInterface.roomStageNtf(scriptId, roomStageNtf.getStatus());
        } catch (Exception e) {

        }
    }

    private void exitRoomNtf(Packet protocol) {
        try {
            ExitRoomNtf exitRoomNtf = ExitRoomNtf.parseFrom(protocol.data);
            waitProtoInterface.exitRoomNtf(exitRoomNtf);
        } catch (Exception e) {
        }
    }

    private void joinRoomNtf(Packet protocol) {
        try {
            JoinRoomNtf joinRoomNtf = JoinRoomNtf.parseFrom(protocol.data);
            waitProtoInterface.joinRoomNtf(joinRoomNtf);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roleSelectNtf(Packet protocol) {
        try {
            RoleSelectNtf roleSelectRep = RoleSelectNtf.parseFrom(protocol.data);
            LogUtil.log("protocol", "roleSelectNtf rep = " + roleSelectRep.getName());
            waitProtoInterface.roleSelectNtf(roleSelectRep);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void cancelRoleSelect(Packet protocol) {
        try {
            CancelRoleSelect cancelRoleSelect = CancelRoleSelect.parseFrom(protocol.data);
            waitProtoInterface.cancelRoleSelect(cancelRoleSelect);
        } catch (Exception e) {

        }
    }

    private void userReadyRep(Packet protocol) {
        try {
            UserReadyRep userReadyRep = UserReadyRep.parseFrom(protocol.data);
            ResultCode result = userReadyRep.getResult();
            // The toast is shown for every failure; the two checks below only add a follow-up
            // action for specific server messages.
            LogUtil.log("protocol", "userReadyRep result = " + result + ",roleSelectRep.getInfo() = " + userReadyRep.getInfo());
            if (result != ResultCode.OK) {
                ToastUtil.showMessageToastWithDuration(userReadyRep.getInfo(), Toast.LENGTH_SHORT);
                // Info texts are matched against localized strings: read_now_flow_not_same signals
                // a stage mismatch, and room_is_delete opens the deleted-room dialog.
                if (userReadyRep.getInfo().contains(StringUtils.getString(R.string.read_now_flow_not_same))){
                    waitProtoInterface.stageError();
                } else if (userReadyRep.getInfo().contains(StringUtils.getString(R.string.room_is_delete))){
                    waitProtoInterface.showDialog(getString(R.string.room_is_delete));
                }
            } else {
                // An OK ready reply carries the new stage id and status and uses the same
                // roomStageNtf path as the op 3005 notice.
                waitProtoInterface.roomStageNtf(userReadyRep.getStageId(), userReadyRep.getStatus());
            }
        } catch (Exception e) {

        }
    }

    private void sendMessageReplyRep(Packet protocol) {
        try {
            AgreeSwapRep agreeSwapRep = AgreeSwapRep.parseFrom(protocol.data);
            LogUtil.log("protocol", "SendMsgRep result = " + agreeSwapRep.getCode());
        } catch (Exception e) {
        }
    }

    private void sendOwnerOnlineRep(Packet protocol) {
        try {
            OwnerOnlineRep ownerOnlineRep = OwnerOnlineRep.parseFrom(protocol.data);
            ResultCode processingResult = ownerOnlineRep.getResult();
            LogUtil.log("protocol", "sendOwnerOnlineRep result = " + processingResult);
            if (processingResult != ResultCode.OK) {
                // A fixed local message is shown instead of the server's text.
                ToastUtil.showMessageToastWithDuration(getString(R.string.tip_send_online_message_error), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }
    }

    private void receiveMsgNtf(Packet protocol) {
        try {
            ChatMsgNtf chatMessage = ChatMsgNtf.parseFrom(protocol.data);

            // Chat is delivered only while a text UI has registered itself.
            if (textWaitProtoInterface != null){
                textWaitProtoInterface.receiveMsgNtf(chatMessage);
            }
        } catch (Exception e) {

        }
    }

    private void applySwapRep(Packet protocol) {
        try {
            ApplySwapResp applySwapRep = ApplySwapResp.parseFrom(protocol.data);
            waitProtoInterface.applySwapResp(applySwapRep);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void agreeSwapRep(Packet protocol) {
        try {
            AgreeSwapRep agreeSwapRep = AgreeSwapRep.parseFrom(protocol.data);
            waitProtoInterface.agreeSwapRep(agreeSwapRep);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void receiveApplySwapNtf(Packet protocol) {
        try {
            SwapNtf applySwapNtf = SwapNtf.parseFrom(protocol.data);
            waitProtoInterface.receiveSwapNtf(applySwapNtf);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void receiveAgreeSwapNtf(Packet protocol) {
        try {
            AgreeSwapNtf agreeSwapNtf = AgreeSwapNtf.parseFrom(protocol.data);
            waitProtoInterface.receiveAgreeSwapNtf(agreeSwapNtf);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void receiveDisagreeSwapNtf(Packet protocol) {
        try {
            DisagreeSwapNtf disagreeSwapNtf = DisagreeSwapNtf.parseFrom(protocol.data);
            waitProtoInterface.receiveDisagreeSwapNtf(disagreeSwapNtf);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void kickMemberRep(Packet protocol) {
        try {
            KickMemberRep kickMemberRep = KickMemberRep.parseFrom(protocol.data);
            ResultCode processingResult = kickMemberRep.getResult();
            LogUtil.log("protocol", "kickMemberRep result = " + processingResult + ",roleSelectRep.getInfo() = " + kickMemberRep.getInfo());
            if (processingResult != ResultCode.OK) {
                // Only failures reach the user; a successful kick shows nothing here, and the room
                // update arrives through the other notices.
                ToastUtil.showMessageToastWithDuration(kickMemberRep.getInfo(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {

        }
    }

    private void receiveGiftMsgNtf(Packet protocol) {
        try {
            ChatMsgNtf chatMessage = ChatMsgNtf.parseFrom(protocol.data);
            waitProtoInterface.receiveGiftMsgNtf(chatMessage);
        } catch (Exception e) {
        }
    }

    private void receiveSubscribeLive2dMsgNtf(Packet packet) {

        try {
            Live2dMsgNtf msgNtf = Live2dMsgNtf.parseFrom(packet.data);
            // The Live2d notice is logged only and not forwarded to any interface.
            LogUtil.log("protocol", msgNtf.getResult() + "roleSelectNtf rep = " + msgNtf.getInfo());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Protected, so a subclass can replace how being kicked is handled.
     */
    protected void receiveKickUserMsgNtf(Packet protocol) {
        try {
            KickUserMsgNtf kickUserMsg = KickUserMsgNtf.parseFrom(protocol.data);
            waitProtoInterface.receiveKickUserMsgNtf(kickUserMsg);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void receiveRandomRoleCountDownNotice(Packet protocol) {
        try {
            RandomRoleCountDownNtf randomRoleCountDownNtf = RandomRoleCountDownNtf.parseFrom(protocol.data);
            // Unlike most handlers, this one tolerates a missing wait interface.
            if (waitProtoInterface != null) {
                waitProtoInterface.receiveRandomRoleCountDownNotice(randomRoleCountDownNtf);
            }
        } catch (Exception e) {
        }
    }

    private void receiveExpelUserVoteResultNotice(Packet protocol) {
        try {
            ExpelUserResultVoteNtf msg = ExpelUserResultVoteNtf.parseFrom(protocol.data);
            waitProtoInterface.receiveExpelUserResultVoteNtf(msg);
        } catch (Exception e) {
        }
    }

    private void receiveExpelUserVoteNtf(Packet protocol) {
        try {
            ExpelUserVoteNtf msg = ExpelUserVoteNtf.parseFrom(protocol.data);
            waitProtoInterface.receiveExpelUserVoteNtf(msg);
        } catch (Exception e) {
        }
    }



    public void sendData(byte[] data) {
        if (SocketManager.getInstance() != null) {
            // If no manager exists the data is dropped without any error.
            SocketManager.getInstance().send(data);
        }
    }

    /**
     * Increments before checking, so calls 1 to 4 send a login and the fifth call, with the count
     * now 5, shows the refresh dialog instead.
     */
    public void onConnectedEvent() {
        login_count ++ ;
        Log.d("WebSocketLib", "wait onConnectedEvent send = " + roomId +",login_count = "+login_count);
        if (login_count<5) {
            String user_id = CommonUtil.getUserId();
            // With no stored user id, no login is sent and a token-expired event is posted on the
            // default EventBus.
            if (!TextUtils.isEmpty(user_id)) {
                // The stored id must be a decimal integer; otherwise parseInt throws
                // NumberFormatException, which is not caught here.
                int userId = Integer.parseInt(user_id);
                Packet loginPacket = new LoginProtocalRequest();
                LoginReq loginReq = LoginReq.newBuilder()
                        .setToken(StringUtil.encode(CommonUtil.getAccessToken()))
                        .setUserId(userId)
                        .setRoomId(roomId)
                        .build();
                // op 7: login request
                loginPacket.op = 7;
                loginPacket.data = loginReq.toByteArray();
                sendData(loginPacket.getByteData());
            } else {
                LoginTokenExpiredNotify notify = new LoginTokenExpiredNotify();
                EventBus.getDefault().post(notify);
            }
        } else {
            waitProtoInterface.showRefreshDialog();
        }
    }
}
