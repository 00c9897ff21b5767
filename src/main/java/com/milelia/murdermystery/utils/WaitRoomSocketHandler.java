/*
 * Connects the waiting-room screen to the app's singleton SocketManager connection. It decodes
 * each binary frame into a Packet, parses its body as the protobuf type for its op code, and hands
 * the result to an INewBaseWaitProtoInterface. reconnect registers the listener, onConnected sends
 * a login request as op 7, and an op 8 reply marks the handler connected, starts the 15-second
 * heartbeat and asks the listener to reload group data. Every other op goes through
 * dispatchMessage. Failed or dropped connections, and too many login attempts, end in a refresh
 * dialog. handleRoomStageNtf() detaches the listener and heartbeat but keeps the socket, while
 * disconnect also closes it.
 */
package com.milelia.murdermystery.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.im.websocket.websocketlib.SimpleListener;
import com.im.websocket.websocketlib.SocketListener;
import com.im.websocket.websocketlib.SocketManager;
import com.im.websocket.websocketlib.response.ErrorResponse;
import com.syritec.common.socket.WebSocketManager;
import com.syritec.common.utils.StringUtil;
import com.syritec.general.utils.AppContext;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.model.eventbus.user.LoginTokenExpiredNotify;
import com.milelia.murdermystery.module.multiroom.presenter.INewBaseWaitProtoInterface;
import com.milelia.murdermystery.module.room.protocal.LoginProtocalRequest;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.packet.Packet;
import com.milelia.murdermystery.view.ToastUtil;

import gen.proto.room.message.model.ApplySwapResp;
import gen.proto.room.message.model.CancelRoleSelect;
import game.proto.room.wait.msg.CommonRep;
import gen.proto.room.message.model.ExitRoomNtf;
import game.proto.room.wait.msg.ExitRoomRep;
import gen.proto.room.message.model.JoinRoomNtf;
import gen.proto.room.message.model.KickMemberRoom;
import game.proto.room.wait.msg.KickMemberRep;
import game.proto.room.wait.msg.LoginRep;
import game.proto.room.wait.msg.LoginReq;
import gen.proto.room.message.model.RandomRoleCountDownNtf;
import gen.proto.room.message.model.AgreeSwapNtf;
import gen.proto.room.message.model.AgreeSwapRep;
import gen.proto.room.message.model.DisagreeSwapNtf;
import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.SwapNtf;
import game.proto.room.wait.msg.ResultCode;
import gen.proto.room.message.model.RoleSelectNtf;
import game.proto.room.wait.msg.RoleSelectRep;
import game.proto.room.wait.msg.RoomStageNtf;
import game.proto.room.wait.msg.SendOwnerOnlineRep;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.UserOnlineNtf;
import gen.proto.room.message.model.ReadyStatusNtf;
import game.proto.room.wait.msg.UserReadyRep;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * 准备页websocket消息处理
 *
 */
public class WaitRoomSocketHandler {
    /**
     * Becomes true when any op 8 reply arrives, whatever that reply's result code is. It becomes
     * false on connect failure, on disconnect callbacks and in disconnect(); isConnected reads it
     * back.
     */
    private boolean connected;
    /**
     * Built once in the constructor and reused, so reconnect, removeListener and
     * handleRoomStageNtf() all add or remove this same instance with SocketManager.
     */
    private SocketListener socketListener;
    /**
     * Receives every decoded message and UI request. Several handlers call it without a null
     * check, so it is expected to be non-null for the handler's whole life.
     */
    private INewBaseWaitProtoInterface waitListener;
    /**
     * Null until startHeartbeat first runs, and kept after disposal; stopHeartbeat checks both
     * cases.
     */
    private Disposable heartbeatDisposable;

    /**
     * Counts login attempts since the last OK login reply. sendLoginRequest increments it before
     * checking the limit, and handleLoginRep resets it to 0.
     */
    public int loginCount = 0;
    /**
     * Copied into every LoginReq built by sendLoginRequest.
     */
    private int userId;

    /**
     * Only builds the listener. Nothing is registered or connected until reconnect adds
     * socketListener to SocketManager.
     */
    public WaitRoomSocketHandler(int userId, INewBaseWaitProtoInterface waitListener) {
        this.waitListener = waitListener;
        this.userId = userId;
        socketListener = new SimpleListener() {
            @Override
            public void onConnectFailed(Throwable e) {
                // Clears the flag before asking the listener for the refresh dialog; onDisconnect
                // below does the same.
                connected = false;
                Log.d("WebSocketLib", "wait onConnectFailed");
                waitListener.showRefreshDialog();
            }

            @Override
            public void onConnected() {
                // Logging in is the first step after any connect. The handler does not count as
                // connected until the op 8 reply reaches onMessage.
                sendLoginRequest();
            }

            @Override
            public void onDisconnect() {
                connected = false;

                Log.d("WebSocketLib", "wait onDisconnected");
                waitListener.showRefreshDialog();
            }

            @Override
            public <T> void onMessage(ByteBuffer bytes, T text) {
                // array() returns the buffer's whole backing array, and Packet.readByteData
                // decodes it into op and data.
                byte[] bs = bytes.array();
                Packet protocol = new Packet();
                protocol.readByteData(bs);
                Log.d("WebSocketLib", "wait WebSocket 接收到消息：protocol.op = " + protocol.op);
                // Op 8 replies are handled here rather than in dispatchMessage, so the connected
                // flag, heartbeat start and group data reload follow straight after parsing. The
                // flag and heartbeat are set even when handleLoginRep sees a non-OK result.
                if (protocol.op == 8) {
                    handleLoginRep(protocol);
                    connected = true;
                    startHeartbeat();
                    if (waitListener != null) {
                        waitListener.initGroupData();
                    }
                } else {
                    dispatchMessage(protocol);
                }
            }

            @Override
            public void onSendDataError(ErrorResponse sendError) {
                Log.d("WebSocketLib", "wait onSendDataError");
                // Hands the error object back to the socket library once logged; the failed send
                // is not retried here.
                sendError.release();
            }

            @Override
            public <T> void onMessage(String t, T bytes) {
                // Text frames are only logged; all room traffic is read from the ByteBuffer
                // overload.
                Log.d("WebSocketLib", "wait onMessage");
            }
        };
    }

    /**
     * 分发消息
     *
     * @param protocol
     */
    public void dispatchMessage(Packet protocol) {
        // Each op maps to one handler that parses protocol.data as the matching protobuf type. An
        // unlisted op falls to the empty default and is dropped, so a new message needs both a
        // case here and a handler.
        switch (protocol.op) {
            case 3000:
                handleRoleSelectNtf(protocol);
                break;
            case 3001:
                handleCancelRoleSelect(protocol);
                break;
            case 2002:
                handleRoleSelectRep(protocol);
                break;
            case 2020:
                handleRoleSwapRep(protocol);
                break;
            case 3029:
                handleReceiveSwapNtf(protocol);
                break;
            case 3030:
                handleReceiveAgreeSwapNtf(protocol);
                break;
            case 3031:
                handleReceiveDisagreeSwapNtf(protocol);
                break;
            case 2021:
                handleAgreeSwapRep(protocol);
                break;
            case 3002:
                handleJoinRoomNtf(protocol);
                break;
            case 2003:
                handleExitRoomRep(protocol);
                break;
            case 3003:
                handleExitRoomNtf(protocol);
                break;
            case 2004:
                handleUserReadyRep(protocol);
                break;
            case 3004:
                handleUserReadyNtf(protocol);
                break;
            case 3033:
                handleUserCancelReadyNtf(protocol);
                break;
            case 3005:
                handleRoomStageNtf(protocol);
                break;
            case 2008:
                handleKickMemberRep(protocol);
                break;
            case 3010:
                handleKickMemberRoom(protocol);
                break;
            case 8:
                handleLoginRep(protocol);
                break;
            case 2007:
                handleSendMsgRep(protocol);
                break;
            case 3009:
                handleReceiveMsgNtf(protocol);
                break;
            // Ops 3007 and 3014 have no body read; the listener is called directly.
            case 3007:
                waitListener.disbandRoom();
                break;
            case 3014:
                waitListener.showDiedRoomDialog();
                break;
            case 4001:
                handleOnLineNtf(protocol);
                break;
            case 4002:
                handleOffLineNtf(protocol);
                break;
            case 3025:
                handleRandomRoleCountDown(protocol);
                break;
            case 2012:
                handleSendOwnerOnlineRep(protocol);
                break;

            default:
        }
    }

    /**
     * 申请交换角色响应
     *
     * @param protocol
     */
    private void handleRoleSwapRep(Packet protocol) {
        // The parsed reply is passed on whatever its result. A body that fails to parse is only
        // printed, and the listener is not called.
        try {
            ApplySwapResp rep = ApplySwapResp.parseFrom(protocol.data);
            waitListener.applySwapResp(rep);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消角色选择
     *
     * @param protocol
     */
    private void handleCancelRoleSelect(Packet protocol) {
        // Here and in most handlers below the catch is empty, so a parse failure leaves the
        // listener uncalled and logs nothing.
        try {
            CancelRoleSelect rep = CancelRoleSelect.parseFrom(protocol.data);
            waitListener.cancelRoleSelect(rep);
        } catch (Exception e) {
        }
    }

    /**
     * 发通知：同意交换角色
     *
     * @param protocol
     */
    private void handleReceiveAgreeSwapNtf(Packet protocol) {
        try {
            AgreeSwapNtf swapRoleResp = AgreeSwapNtf.parseFrom(protocol.data);
            waitListener.receiveAgreeSwapNtf(swapRoleResp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发通知：拒绝交换角色
     *
     * @param protocol
     */
    private void handleReceiveDisagreeSwapNtf(Packet protocol) {
        try {
            DisagreeSwapNtf swapRoleResp = DisagreeSwapNtf.parseFrom(protocol.data);
            waitListener.receiveDisagreeSwapNtf(swapRoleResp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到请求角色交换通知
     *
     * @param protocol
     */
    private void handleReceiveSwapNtf(Packet protocol) {
        try {
            SwapNtf swapRoleResp = SwapNtf.parseFrom(protocol.data);
            waitListener.receiveSwapNtf(swapRoleResp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复：同意交换角色
     *
     * @param protocol
     */
    private void handleAgreeSwapRep(Packet protocol) {
        try {
            AgreeSwapRep rep = AgreeSwapRep.parseFrom(protocol.data);
            waitListener.agreeSwapRep(rep);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 角色选择响应
     *
     * @param protocol
     */
    private void handleRoleSelectRep(Packet protocol) {
        try {
            RoleSelectRep roleSelectRep = RoleSelectRep.parseFrom(protocol.data);
            ResultCode rc = roleSelectRep.getResult();
            LogUtil.d("protocol", "roleSelectRep result = " + rc + ",roleSelectRep.getInfo() = " + roleSelectRep.getInfo());
            // Only a failed selection is acted on: the server's info text is toasted, and
            // initGroupData asks the listener to reload the group state. An OK reply does nothing
            // beyond the log.
            if (rc != ResultCode.OK) {
                ToastUtil.showMessageToastWithDuration(roleSelectRep.getInfo(), 0);
                if (waitListener != null) {
                    waitListener.initGroupData();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 退出房间响应
     *
     * @param protocol
     */
    private void handleExitRoomRep(Packet protocol) {
        try {
            ExitRoomRep exitRoomRep = ExitRoomRep.parseFrom(protocol.data);
            ResultCode rc = exitRoomRep.getResult();
            LogUtil.d("protocol", "exitRoomRep result = " + rc + ",exitRoomRep.getInfo() = " + exitRoomRep.getInfo());
            if (rc != ResultCode.OK) {
                // Failure handling runs only while Constants.sFlagOne is true; otherwise a failed
                // exit is only logged.
                if (Constants.sFlagOne) {
                    // The server's info text is matched against the non_existent string resource,
                    // so this branch depends on the server wording matching the app's current
                    // locale. A match shows the room_is_delete dialog; any other text is toasted.
                    if (exitRoomRep.getInfo().contains(AppContext.getContext().getString(R.string.non_existent))) {
                        waitListener.showDialog(AppContext.getContext().getString(R.string.room_is_delete));
                    } else {
                        ToastUtil.showMessageToastWithDuration(exitRoomRep.getInfo(), 0);
                    }
                }
            } else {
                // Only an OK reply removes the local user through selfQuitRoom.
                waitListener.selfQuitRoom();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 玩家准备结果响应
     *
     * @param protocol
     */
    private void handleUserReadyRep(final Packet protocol) {
        try {
            UserReadyRep readyRep = UserReadyRep.parseFrom(protocol.data);
            ResultCode rc = readyRep.getResult();
            LogUtil.d("protocol", "userReadyRep result = " + rc + ",roleSelectRep.getInfo() = " + readyRep.getInfo());
            // On failure the info text is toasted first, then checked against two string
            // resources. A read_now_flow_not_same match calls stageError, a room_is_delete match
            // opens the dialog, and any other text ends at the toast.
            if (rc != ResultCode.OK) {
                ToastUtil.showMessageToastWithDuration(readyRep.getInfo(), 0);
                if (readyRep.getInfo().contains(StringUtils.getString(R.string.read_now_flow_not_same))) {
                    waitListener.stageError();
                } else if (readyRep.getInfo().contains(StringUtils.getString(R.string.room_is_delete))) {
                    waitListener.showDialog(AppContext.getContext().getString(R.string.room_is_delete));
                }
            } else {
                // An OK reply carries the stage too, so it takes the same roomStageNtf path as an
                // op 3005 notice.
                waitListener.roomStageNtf(readyRep.getStage(), readyRep.getStageData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 登录响应
     *
     * @param protocol
     */
    private void handleLoginRep(Packet protocol) {
        try {
            LoginRep loginRep = LoginRep.parseFrom(protocol.data);
            ResultCode rc = loginRep.getResult();
            if (rc == ResultCode.OK) {
                // Resetting the counter gives the next run of sendLoginRequest calls a fresh set
                // of attempts.
                loginCount = 0;
                LogUtil.d("protocol", "login success");
            } else {
                waitListener.showDialog("");
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入房间通知
     *
     * @param protocol
     */
    private void handleJoinRoomNtf(Packet protocol) {
        try {
            JoinRoomNtf notify = JoinRoomNtf.parseFrom(protocol.data);
            waitListener.joinRoomNtf(notify);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取房间成员退出房间通知
     *
     * @param protocol
     */
    private void handleExitRoomNtf(Packet protocol) {
        try {
            ExitRoomNtf notify = ExitRoomNtf.parseFrom(protocol.data);
            waitListener.exitRoomNtf(notify);
        } catch (Exception e) {
        }
    }

    /*
     *请求房主踢人响应
     *
     * @param protocol
     **/
    private void handleKickMemberRep(Packet protocol) {
        try {
            KickMemberRep kickMemberRep = KickMemberRep.parseFrom(protocol.data);
            ResultCode rc = kickMemberRep.getResult();
            // Only a failed kick is shown, as a toast of the server text; an OK reply does nothing
            // here but log.
            LogUtil.d("protocol", "kickMemberRep result = " + rc + ",roleSelectRep.getInfo() = " + kickMemberRep.getInfo());
            if (rc != ResultCode.OK) {
                ToastUtil.showMessageToastWithDuration(kickMemberRep.getInfo(), 0);
            }
        } catch (Exception e) {
        }
    }

    /*
     * 服务器给被踢的人
     * **/
    private void handleKickMemberRoom(Packet protocol) {
        try {
            KickMemberRoom kickRoomNtf = KickMemberRoom.parseFrom(protocol.data);
            waitListener.kickMemberRoom(kickRoomNtf);
        } catch (Exception e) {
        }
    }


    /*
     * 玩家取消准备通知
     * **/
    private synchronized void handleUserCancelReadyNtf(Packet protocol) {
        // Both ready handlers are synchronized on this handler instance, so a ready notice and a
        // cancel-ready notice never run their listener calls at the same time.
        try {
            // Cancel-ready packets carry the same ReadyStatusNtf body as ready packets.
            ReadyStatusNtf cancelReadyNtf = ReadyStatusNtf.parseFrom(protocol.data);
            waitListener.userCancelReadyNtf(cancelReadyNtf);
        } catch (Exception e) {
        }
    }

    /*
     * 玩家准备状态通知
     * **/
    private synchronized void handleUserReadyNtf(Packet protocol) {
        try {
            ReadyStatusNtf readyNtf = ReadyStatusNtf.parseFrom(protocol.data);
            waitListener.userReadyNtf(readyNtf);
        } catch (Exception e) {
        }
    }

    /*
     * 房间游戏状态
     * **/
    private void handleRoomStageNtf(Packet protocol) {
        try {
            RoomStageNtf roomStageNtf = RoomStageNtf.parseFrom(protocol.data);
            // The stage is read as a long and passed with its stage data. The same listener method
            // also receives stages from successful ready replies.
            long stage = roomStageNtf.getStage();
            waitListener.roomStageNtf(stage, roomStageNtf.getStageData());
        } catch (Exception e) {
        }
    }

    /*
     * 发送聊天消息返回码
     * **/
    private void handleSendMsgRep(Packet protocol) {
        try {
            CommonRep rep = CommonRep.parseFrom(protocol.data);
            // Chat send replies are only logged; a failed result is not shown to the user.
            LogUtil.d("protocol", "SendMsgRep result = " + rep.getResult());
        } catch (Exception e) {
        }
    }

    /*
     * 收到聊天消息
     * **/
    private void handleReceiveMsgNtf(Packet protocol) {
        try {
            ChatMsgNtf rep = ChatMsgNtf.parseFrom(protocol.data);
            // Unlike most handlers, this one and the countdown handler check the listener for null
            // before calling it.
            if (waitListener != null) {
                waitListener.receiveMsgNtf(rep);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 角色选择通知
     *
     * @param protocol
     */
    private void handleRoleSelectNtf(Packet protocol) {
        try {
            RoleSelectNtf rep = RoleSelectNtf.parseFrom(protocol.data);
            LogUtil.d("protocol", "roleSelectNtf rep = " + rep.getName());
            waitListener.roleSelectNtf(rep);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /*
     * 发送房主在线响应
     * **/
    private void handleSendOwnerOnlineRep(Packet protocol) {
        try {
            SendOwnerOnlineRep rep = SendOwnerOnlineRep.parseFrom(protocol.data);
            ResultCode rc = rep.getResult();
            LogUtil.d("protocol", "sendOwnerOnlineRep result = " + rc);
            // A failed result shows a fixed string resource rather than the server's info text.
            if (rc != ResultCode.OK) {
                ToastUtil.showMessageToastWithDuration(AppContext.getContext().getString(R.string.tip_send_online_message_error), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 用户掉线通知
     *
     * @param protocol
     */
    private void handleOffLineNtf(Packet protocol) {
        try {
            UserOfflineNtf rep = UserOfflineNtf.parseFrom(protocol.data);
            waitListener.offLineNtf(rep);
        } catch (Exception e) {
        }
    }

    /**
     * 通知倒计时
     *
     * @param protocol
     */
    private void handleRandomRoleCountDown(Packet protocol) {
        try {
            RandomRoleCountDownNtf rep = RandomRoleCountDownNtf.parseFrom(protocol.data);
            if (waitListener != null) {
                waitListener.receiveRandomRoleCountDownNotice(rep);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 用户上线通知
     *
     * @param protocol
     */
    private void handleOnLineNtf(Packet protocol) {
        try {
            UserOnlineNtf rep = UserOnlineNtf.parseFrom(protocol.data);
            waitListener.onLineNtf(rep);
        } catch (Exception e) {
        }
    }

    /**
     * 发送消息
     *
     * @param bytes
     */
    public void sendBytes(byte[] bytes) {
        // If SocketManager has no instance, the bytes are dropped and no error is raised.
        if (SocketManager.getInstance() != null) {
            SocketManager.getInstance().send(bytes);
        }
    }

    /**
     * 心跳 15s发送一次
     */
    public void startHeartbeat() {
        // Stopping first means a repeat call, as happens on each op 8 reply, replaces the timer
        // instead of adding a second one.
        stopHeartbeat();
        // interval with a zero initial delay sends the first beat at once, then one every 15
        // seconds (at 0 s, 15 s, 30 s and so on) until disposed.
        heartbeatDisposable = Observable.interval(0, 15, TimeUnit.SECONDS).subscribe(aLong -> {
            Packet packet = new Packet();
            // A heartbeat is a Packet with op 2 and no data set. It is sent through
            // WebSocketManager rather than sendBytes.
            packet.op = 2;
            WebSocketManager.getInstance().send(packet.getByteData());
        });
    }

    /**
     * 销毁心跳
     */
    public void stopHeartbeat() {
        // The null and isDisposed checks make repeated calls harmless, including calls before any
        // heartbeat has started.
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
    }

    public void disconnect() {
        // The flag is cleared before closing, so isConnected is false even when SocketManager has
        // no instance. The heartbeat is stopped last.
        connected = false;
        LogUtil.d("WebSocketLib", "Wait disConnectWebSocket ");
        if (SocketManager.getInstance() != null) {
            SocketManager.getInstance().disconnect();
        }
        stopHeartbeat();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 发送登录请求
     */
    public void sendLoginRequest() {
        // The counter goes up before the check. With no OK reply in between, calls one to four
        // send a request, and the fifth call, at count 5, shows the refresh dialog instead.
        loginCount++;

        Log.d("WebSocketLib", "wait onConnectedEvent send = " + userId + ",login_count = " + loginCount);
        if (loginCount < 5) {
            // The stored login id becomes the request's sequence. It must parse as an int, or
            // parseInt throws and nothing is sent.
            String number = CommonUtil.getLoginId();
            if (!TextUtils.isEmpty(number)) {
                int sequence = Integer.parseInt(number);
                LoginProtocalRequest protocol = new LoginProtocalRequest();
                // The access token is passed through StringUtil.encode before it goes into the
                // request.
                LoginReq loginRequest = LoginReq.newBuilder().setToken(StringUtil.encode(CommonUtil.getAccessToken()))
                        .setSequence(sequence)
                        .setUserId(userId)
                        .build();
                // Login requests go out as op 7, and onMessage parses op 8 packets as the LoginRep
                // reply.
                protocol.op = 7;
                protocol.data = loginRequest.toByteArray();
                sendBytes(protocol.getByteData());
            } else {
                // With an empty login id no request is built. A LoginTokenExpiredNotify is posted
                // on the default EventBus instead, and the attempt still counts toward loginCount.
                LoginTokenExpiredNotify notify = new LoginTokenExpiredNotify();
                EventBus.getDefault().post(notify);
            }
        } else {
            waitListener.showRefreshDialog();
        }
    }

    public void reconnect() {
        LogUtil.d("WebSocketLib", "Wait reconnectWebSocket ");
        // When the app-level socket is down, connectByMode starts a new connection and the
        // listener is added. Login then follows from the onConnected callback.
        if (!YokaApplication.getInstance().isSocketConnected()) {//socket已经断开
            LogUtil.d("WebSocketLib", "websocket init");
            YokaApplication.getInstance().connectByMode();//开启weboskcet
            try {
                if (SocketManager.getInstance() != null) {
                    LogUtil.d("WebSocketLib", "websocket addListener");
                    SocketManager.getInstance().addListener(socketListener);
                }
            } catch (Exception e) {
                // Any exception while adding the listener is only logged, leaving the handler
                // without a registered listener.
                LogUtil.d("WebSocketLib", "socket error");
            }
        } else {
            // When the socket is already up no onConnected will fire, so login is sent directly
            // and the listener is added to receive the op 8 reply.
            sendLoginRequest();
            if (SocketManager.getInstance() != null) {
                LogUtil.d("WebSocketLib", "websocket addListener");
                SocketManager.getInstance().addListener(socketListener);
            }
        }

    }

    /**
     * 游戏开始：准备页不再处理房间消息，心跳交给游戏页，连接保留
     */
    public void handleRoomStageNtf() {
        // Detaching the listener means later packets, including op 8 replies, no longer reach this
        // handler while the socket stays open. reconnect adds the same listener back.
        removeListener();
        stopHeartbeat();
    }

    public void removeListener() {
        // Any exception from removal is ignored, so this is also called on paths where the
        // listener may never have been added.
        try {
            if (SocketManager.getInstance() != null) {
                SocketManager.getInstance().removeListener(socketListener);
            }
        } catch (Exception e) {
        }
    }
}
