/*
 * Base activity that ties a game-room screen to the shared WebSocket connection. onCreate either
 * starts the connection or, when it is already open, sends the login packet at once; it also
 * registers socketListener and makes this activity the heartbeat sender. Each binary frame is
 * decoded into a Packet and routed by its op through parseData to a handler that parses the
 * matching protobuf message and hands it to the INewGamePlayingProtoInterface callback. A
 * successful login reply calls initRoomData, and heartbeats resume after any login reply. roomId
 * and the callback are read by this flow, so both must be set before super.onCreate runs and
 * before messages can arrive.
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
import com.im.websocket.websocketlib.WebSocketHandler;
import com.im.websocket.websocketlib.response.ErrorResponse;
import com.syritec.common.utils.StringUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;
import com.milelia.murdermystery.module.room.protocal.LoginProtocalRequest;
import com.milelia.murdermystery.module.room.util.HeartTimerUtils;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.packet.Packet;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import gen.proto.room.message.model.UserOnlineNtf;
import gen.proto.room.message.model.ExitRoomNtf;
import game.proto.room.play.message.RoomStageNtf;
import gen.proto.room.message.model.ReadyStatusNtf;
import gen.proto.room.message.model.ExitRoomRep;
import game.proto.room.play.message.RoomInfoRep;
import gen.proto.room.message.model.RoleLikeNtf;
import game.proto.room.play.message.UserReadyRep;
import gen.proto.room.message.model.VirtualTrackProto;
import gen.proto.room.message.model.VoteResNtf;
import gen.proto.room.message.model.ChatMsgNtf;
import game.proto.room.play.message.LoginReq;
import game.proto.room.play.message.ResultCode;
import gen.proto.room.message.model.RoleLikeRep;
import gen.proto.room.message.model.PropertyChangeNtf;
import game.proto.room.play.message.LoginRep;
import game.proto.room.play.message.DelKeyWorldNumNtf;
import gen.proto.room.message.model.GroupSelectNtf;
import gen.proto.room.message.model.ClueNtf;
import game.proto.room.play.message.SendMsgRep;
import game.proto.room.play.message.DelActionPointNtf;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.StartVoteNtf;
import gen.proto.room.message.model.DismissGameNotice;
import game.proto.room.play.message.GroupSelectRep;
import gen.proto.room.message.model.ViewClueNtf;

import java.nio.ByteBuffer;

public abstract class DynamicAbsWebSocketFragmentActivity extends BaseFragmentActivity implements HeartTimerUtils.HeartTimerListener {
    /**
     * Sent in the login request; a subclass must assign it before super.onCreate, because login
     * can be sent from inside onCreate when the socket is already connected.
     */
    public int roomId = 0;

    public int mCurPhasePosition = 1;

    /**
     * Compared with the flow id in a ready reply to spot a stage change; the subclass is expected
     * to keep it current.
     */
    public long currentFlowId;//当前轮次

    /**
     * Handlers use this without a null check (only onDisConnectActive checks), so it must be set
     * before traffic or a disconnect reaches the listener.
     */
    private INewGamePlayingProtoInterface iNewGamePlayingProtoInterface;
    private long dis_connect_time = 0;
    public boolean isInitRoom = false;

    /**
     * Called once the server accepts the login, so room loading only starts on a logged-in
     * connection.
     */
    public abstract void initRoomData();

    /**
     * Registered with the shared WebSocketHandler in onCreate and removed in onDestroy; it turns
     * connection events and binary frames into calls on this activity.
     */
    protected SocketListener socketListener = new SimpleSocketListener() {
        @Override
        public void onConnectFailed(Throwable e) {
            Log.d("WebSocketLib", "playing onConnectFailed");
            // A failed connect is handled like a drop: the time is recorded and the refresh dialog
            // is shown if the callback is set.
            onDisConnectActive();
        }

        @Override
        public void onConnected() {
            DynamicAbsWebSocketFragmentActivity.this.onConnectedEvent();
        }

        @Override
        public void onDisconnect() {
            Log.d("WebSocketLib", "playing onDisconnected");
            // The heartbeat is stopped first so no heartbeat packets go out on a closed socket
            // while the refresh dialog is up.
            HeartTimerUtils.getInstance().stopTimer();//心跳暂停

            iNewGamePlayingProtoInterface.showRefreshDialog(new ProtocolFailureException());
        }

        @Override
        public <T> void onMessage(String message, T data) {
            Log.d("WebSocketLib", "wait onMessage");
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            HideProgress();
            // The error response is released after handling, and the progress indicator is hidden
            // so a failed send does not leave the screen waiting.
            errorResponse.release();
        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {
            //获取消息具体封装的数据
            byte[] dataPack = bytes.array();
            Packet protocol = new Packet();
            protocol.readByteData(dataPack);
            Log.d("WebSocketLib", "GamePlaying WebSocket 接收到消息：protocol.op = " + protocol.op);
            //解析协议
            if (protocol.op == 8) {
                parseData(protocol);
                HeartTimerUtils.getInstance().startHeartData();
            } else {
                parseData(protocol);
            }
        }
    };

    public void onConnectError(Throwable e) {
    }

    public void onConnectedEvent() {
        Log.d("WebSocketLib", "AbsWebSocketFragmentActivity onConnected send");
        LoginProtocalRequest request = new LoginProtocalRequest();
        // userId stays 0 when no user id is stored; a stored id that is not a number makes
        // Long.parseLong throw NumberFormatException.
        long userId = 0;
        if (!TextUtils.isEmpty(CommonUtil.getUserId())) {
            userId = Long.parseLong(CommonUtil.getUserId());
        }
        LoginReq liveMessageProto = LoginReq.newBuilder()
                .setToken(StringUtil.encode(CommonUtil.getAccessToken()))
                .setUserId(userId)
                .setRoomId(roomId)
                .build();
        // The login request goes out as op 7, and the server's answer comes back as op 8 and is
        // handled in loginResult.
        request.op = 7;
        request.data = liveMessageProto.toByteArray();
        sendData(request.getByteData());
    }

    public void setiNewGamePlayingProtoInterface(INewGamePlayingProtoInterface iNewGamePlayingProtoInterface) {
        this.iNewGamePlayingProtoInterface = iNewGamePlayingProtoInterface;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the shared presenter singleton into the new game mode before any socket traffic
        // is handled.
        NewGamePlayModePresenter.getInstance().setNewGameMode(true);
        // When the socket is down, connectByMode starts it and login waits for onConnected; when
        // it is already up, the timer is stopped and login is sent now, and the heartbeat restarts
        // when the op 8 reply arrives.
        if (!YokaApplication.getInstance().isSocketConnected()) {
            LogUtil.log("WebsocketLib", "AbsWebSocketFragmentActivity init");
            YokaApplication.getInstance().connectByMode();
        } else {
            //  断开心跳暂停，连接后开始心跳
            HeartTimerUtils.getInstance().stopTimer();
            onConnectedEvent();
        }

        LogUtil.log("WebsocketLib", "AbsWebSocketFragmentActivity HeartTimerUtils setListener");
        // HeartTimerUtils is a singleton, so this makes the current activity the one whose
        // sendHeartData is called on each tick.
        HeartTimerUtils.getInstance().setListener(this);
        // The listener is added only when a handler instance exists, and any exception while
        // adding it is logged and ignored.
        try {
            if (WebSocketHandler.getInstance() != null) {
                LogUtil.log("WebsocketLib", "AbsWebSocketFragmentActivity WebSocketHandler addListener");

                WebSocketHandler.getInstance().addListener(socketListener);
            }
        } catch (Exception e) {
            LogUtil.log("yunli", "socket error");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("WebSocketLib", "AbsWebSocketFragmentActivity WebSocketHandler removeListener");

        // Only this screen's listener is detached here; the connection itself stays open, and
        // destoryWebSocket is what closes it.
        if (WebSocketHandler.getInstance() != null) {
            WebSocketHandler.getInstance().removeListener(socketListener);
        }
    }

    /**
     * 掉线后操作
     */
    public void onDisConnectActive() {
        // Records when the drop happened; the refresh dialog is shown only if a callback has been
        // set.
        dis_connect_time = System.currentTimeMillis();
        if (iNewGamePlayingProtoInterface != null) {
            iNewGamePlayingProtoInterface.showRefreshDialog(new ProtocolFailureException());
        }
    }

    public int getSocketState() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public void parseData(Packet protocol) {
        // Routes a decoded packet by op code; op codes not listed here have no effect.
        switch (protocol.op) {
            case 8://登录结果
                loginResult(protocol);
                break;
            case 2001:
                roomInfoRep(protocol);
                break;
            case 2007:
                sendMessageReplyRep(protocol);
                break;
            case 2011:
                userActionRep(protocol);
                break;
            case 2014:
                groupSelectRep(protocol);
                break;
            case 2023:
                likeRoleRep(protocol);
                break;
            case 3032:
                likeRoleNtf(protocol);
                break;
            case 3034://属性修改
                propertyChange(protocol);
                break;
            case 3036:
                dismissGameNtf(protocol);
                break;
            case 3998:
                receiveLive2dMsgNtf(protocol);
                break;
            case 2003:
                exitRoomRep(protocol);
                break;
            case 2004:
                userReadyRep(protocol);
                break;
            case 3011:
                openClueNtf(protocol);
                break;
            case 3012:
                viewClueNtf(protocol);
                break;
            case 3003://用户退出结果通知
                exitRoomNtf(protocol);
                break;
            case 3004:
                userReadyNtf(protocol);
                break;
            case 3005:
                roomStageNtf(protocol);
                break;
            case 3007:
                startVoteNtf(protocol);//收到投票通知
                break;
            case 3008:
                voteResNtf(protocol);//收到投票结果通知
                break;
            case 3009://收到消息
                receiveMsgNtf(protocol);
                break;
            case 3017:
                groupSelectNtf(protocol);
                break;
            case 3018:
                giveClueNtf(protocol);
                break;
            case 3019:
                dealReceiveClueNTF(protocol);
                break;
            case 3020:
                getTaskClueNtf(protocol);
                break;
            case 3026:
                receiveNewClue(protocol);
                break;
            case 3027:
                delActionPoint(protocol);
                break;
            case 3028:
                delKeyWorldNum(protocol);
                break;
            case 4001:
                playerOnlineNtf(protocol);
                break;
            case 4002:
                playerOfflineNtf(protocol);
                break;
            case 4003:
                receiveGiftMsgNtf(protocol);
                break;
        }
    }

    /**
     * Notification handlers share one pattern: parse protocol.data into the protobuf type for that
     * op and pass it on to the callback; any exception from parsing or from the callback is caught
     * here and not reported.
     */
    private void receiveNewClue(Packet protocol) {
        try {
            ClueNtf clueNtf = ClueNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.clueNotice(clueNtf);
        } catch (Exception e) {
        }
    }

    private void receiveMsgNtf(Packet protocol) {
        try {
            ChatMsgNtf chatMessage = ChatMsgNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.receiveMsgNtf(chatMessage);
        } catch (Exception e) {
        }
    }

    private void sendMessageReplyRep(Packet protocol) {
        try {
            SendMsgRep sendMsgRep = SendMsgRep.parseFrom(protocol.data);
            // The send-message reply is only logged; it is not passed on to the callback.
            LogUtil.log("protocol", "SendMsgRep result = " + sendMsgRep.getResult());
        } catch (Exception e) {
        }
    }

    private void likeRoleRep(Packet protocol) {
        try {
            RoleLikeRep roleLikeRep = RoleLikeRep.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.likeRoleRep(roleLikeRep);
        } catch (Exception e) {
        }
    }

    private void likeRoleNtf(Packet protocol) {
        try {
            RoleLikeNtf roleLikeNtf = RoleLikeNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.likeRoleNtf(roleLikeNtf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void viewClueNtf(Packet protocol) {
        try {
            ViewClueNtf viewClueNtf = ViewClueNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.viewClueNtf(viewClueNtf);
        } catch (Exception e) {
        }
    }

    private void groupSelectRep(Packet protocol) {
        try {
            GroupSelectRep groupSelectRep = GroupSelectRep.parseFrom(protocol.data);
            // A failed group choice goes through CheckRoomNotExsit, which either reports the room
            // as disbanded or shows the server's info text as a toast.
            ResultCode resultCode = groupSelectRep.getResult();
            LogUtil.log("protocol", "likeRoleRep result = " + resultCode);
            if (resultCode != ResultCode.OK) {
                //选择分组失败
                CheckRoomNotExsit(groupSelectRep.getInfo());
            }
        } catch (Exception e) {
        }
    }

    private void groupSelectNtf(Packet protocol) {
        try {
            GroupSelectNtf groupSelectNtf = GroupSelectNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.groupSelectNtf(groupSelectNtf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playerOfflineNtf(Packet protocol) {
        try {
            UserOfflineNtf userOfflineNtf = UserOfflineNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.offLineNtf(userOfflineNtf);
        } catch (Exception e) {
        }
    }

    private void playerOnlineNtf(Packet protocol) {
        try {
            UserOnlineNtf userOnlineNtf = UserOnlineNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.onLineNtf(userOnlineNtf);
        } catch (Exception e) {
        }
    }

    private void receiveLive2dMsgNtf(Packet protocol) {
        try {
            VirtualTrackProto virtualTrackProto = VirtualTrackProto.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.receiveLive2dMsgNtf(virtualTrackProto);
        } catch (Exception e) {
        }
    }

    /**
     * Gift messages use the same ChatMsgNtf type as chat (op 3009) but go to their own callback.
     */
    private void receiveGiftMsgNtf(Packet protocol) {
        try {
            ChatMsgNtf chatMessage = ChatMsgNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.receiveGiftMsgNtf(chatMessage);
        } catch (Exception e) {
        }
    }

    private void dismissGameNtf(Packet protocol) {
        try {
            DismissGameNotice dismissGameNtf = DismissGameNotice.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.dismissGameNotice(dismissGameNtf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void propertyChange(Packet protocol) {
        try {
            PropertyChangeNtf propertyChange = PropertyChangeNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.propertyChange(propertyChange);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void startVoteNtf(Packet protocol) {
        try {
            StartVoteNtf startVoteNtf = StartVoteNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.startVoteNtf(startVoteNtf);
        } catch (Exception e) {
        }
    }

    private void voteResNtf(Packet protocol) {
        try {
            VoteResNtf voteResNtf = VoteResNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.voteResNtf(voteResNtf);
        } catch (Exception e) {
        }
    }

    private void roomStageNtf(Packet protocol) {
        try {
            RoomStageNtf roomStageNtf = RoomStageNtf.parseFrom(protocol.data);
            // Only the flow id and stage are passed on, not the whole message, using the same
            // callback that userReadyRep uses for stage changes.
            iNewGamePlayingProtoInterface.roomStageNtf(roomStageNtf.getFlowId(), roomStageNtf.getStage());
        } catch (Exception e) {
        }

    }

    /**
     * Synchronized, so ready notifications are handed to the callback one at a time under this
     * activity's lock.
     */
    private synchronized void userReadyNtf(Packet protocol) {
        try {
            ReadyStatusNtf userReadyNtf = ReadyStatusNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.userReadyNtf(userReadyNtf);
        } catch (Exception e) {
        }
    }

    private void dealReceiveClueNTF(Packet protocol) {
    }

    private void getTaskClueNtf(Packet protocol) {
    }

    private void openClueNtf(Packet protocol) {
    }

    private void giveClueNtf(Packet protocol) {
    }

    private void exitRoomNtf(Packet protocol) {
        try {
            ExitRoomNtf exitRoomNtf = ExitRoomNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.exitRoomNtf(exitRoomNtf);
        } catch (Exception e) {
        }
    }

    private void exitRoomRep(Packet protocol) {
        try {
            ExitRoomRep exitRoomRep = ExitRoomRep.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.exitRoomRep(exitRoomRep);
        } catch (Exception e) {
        }
    }

    private void userReadyRep(Packet protocol) {
        try {
            UserReadyRep roleSelectRep = UserReadyRep.parseFrom(protocol.data);
            ResultCode resultCode = roleSelectRep.getResult();
            LogUtil.log("protocol", "userReadyRep result = " + resultCode + ",roleSelectRep.getInfo() = " + roleSelectRep.getInfo());
            // A successful ready reply whose flow id differs from currentFlowId is treated as a
            // stage change; e.g. with currentFlowId 3 and a reply flow id of 4, roomStageNtf(4,
            // stage) is called, while a matching id 3 calls nothing.
            if (resultCode == ResultCode.OK) {
                if (roleSelectRep.getFlowId() != currentFlowId) {
                    iNewGamePlayingProtoInterface.roomStageNtf(roleSelectRep.getFlowId(), roleSelectRep.getStage());
                }
            } else {
                // On failure the info text is first checked for the non-existent-room string
                // (disband or toast), then matched against two localized strings: a flow mismatch
                // calls stageError, and a deleted room calls disbandNtf.
                CheckRoomNotExsit(roleSelectRep.getInfo());
                // This matching relies on the server's info text containing the app's own string
                // resource text.
                if (roleSelectRep.getInfo().contains(getString(R.string.read_now_flow_not_same))) {
                    iNewGamePlayingProtoInterface.stageError();
                } else if (roleSelectRep.getInfo().contains(getString(R.string.room_is_delete))) {
                    iNewGamePlayingProtoInterface.disbandNtf();
                }
            }
        } catch (Exception e) {
        }
    }

    private void userActionRep(Packet protocol) {
    }

    private void delActionPoint(Packet protocol) {
        try {
            DelActionPointNtf actionPointNtf = DelActionPointNtf.parseFrom(protocol.data);
            // Like the stage notice, only the flow id and the deducted action points are passed
            // on.
            iNewGamePlayingProtoInterface.delActionPoint(actionPointNtf.getFlowId(), actionPointNtf.getActionPoint());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delKeyWorldNum(Packet protocol) {
        try {
            DelKeyWorldNumNtf delKeyWorldNumNtf = DelKeyWorldNumNtf.parseFrom(protocol.data);
            iNewGamePlayingProtoInterface.delKeyWorldNum(delKeyWorldNumNtf.getFlowId(), delKeyWorldNumNtf.getKeyWorldNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void roomInfoReq() {
        iNewGamePlayingProtoInterface.roomInfoReq();
    }

    private void loginResult(Packet protocol) {
        try {
            LoginRep loginRep = LoginRep.parseFrom(protocol.data);
            // On success the subclass loads room data; on failure the server's info text is shown
            // as a short toast. Only a parse error is caught.
            if (loginRep.getResult() == ResultCode.OK) {
                //登录成功
                initRoomData();
            } else {
                //登录失败
                ToastUtil.showMessageToastWithDuration(loginRep.getInfo(), Toast.LENGTH_SHORT);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    private void roomInfoRep(Packet protocol) {
        try {
            RoomInfoRep roomInfoRep = RoomInfoRep.parseFrom(protocol.data);
            roomInfoRep.getRoomInfo();
        } catch (Exception e) {
        }
    }

    public void sendData(byte[] bytes) {
        // With no handler instance the bytes are dropped without any error.
        if (WebSocketHandler.getInstance() != null) {
            WebSocketHandler.getInstance().send(bytes);
        }
    }

    @Override
    public void sendHeartData() {
        Log.d("WebSocketLib", "AbsWebSocketFragmentActivity sendHeartData");
        // A heartbeat is a Packet with op 2 and no payload, sent each time HeartTimerUtils calls
        // back.
        Packet protocol = new Packet();
        protocol.op = 2;
        sendData(protocol.getByteData());
    }

    public boolean checkRoomIsExsit(String info) {
        boolean isExsit = true;
        // A null or empty info counts as "room exists"; the answer is false only when info
        // contains the non_existent string.
        if (!TextUtils.isEmpty(info)) {
            String s = StringUtils.getString(R.string.non_existent);
            if (info.contains(s)) {
                isExsit = false;
            }
        }
        return isExsit;
    }

    public void CheckRoomNotExsit(String info) {
        // A missing room is reported as disbanded through the callback; any other failure text is
        // shown to the user as a toast.
        if (!checkRoomIsExsit(info)) {
            iNewGamePlayingProtoInterface.disbandNtf();
        } else {
            ToastUtil.showMessageToastWithDuration(info, Toast.LENGTH_SHORT);
        }
    }


    public void destoryWebSocket() {
        Log.d("WebSocketLib", "AbsWebSocketFragmentActivity destoryWebSocket");
        // Unlike onDestroy, this ends the shared connection itself: it stops the heartbeat, then
        // disconnects and releases the handler.
        HeartTimerUtils.getInstance().stopTimer();
        if (WebSocketHandler.getInstance() != null) {
            WebSocketHandler.getInstance().disconnect();
            WebSocketHandler.getInstance().release();

        }
    }

}
