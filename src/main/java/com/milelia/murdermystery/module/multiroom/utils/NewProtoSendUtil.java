/*
 * Builds the binary request frames for the multiplayer room socket protocol. Each getter fills a
 * protobuf message with the current roomId and userId plus the caller's arguments, puts it in a
 * Packet's data with a fixed op code, and returns the encoded bytes from Packet.getByteData. The
 * class only encodes requests; the caller sends them. Because roomId and userId are read when each
 * request is built, calling changRoomId affects only requests built after it.
 */
package com.milelia.murdermystery.module.multiroom.utils;

import android.text.TextUtils;

import com.milelia.murdermystery.module.multiroom.activity.ScriptGameI18nExt;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.packet.Packet;
import com.milelia.murdermystery.utils.CommonUtil;

import game.room.net.proto.message.Live2dSubscribeReq;
import game.room.net.proto.message.OwnerOnlineReq;
import game.room.net.proto.message.MessageUtils;
import game.room.net.proto.message.RoomInfoReq;
import game.room.net.proto.message.ApplySwapRoleReq;
import game.room.net.proto.message.ReadyReq;
import game.room.net.proto.message.VirtualTrackProto;
import game.room.net.proto.message.NoticeRequestSubscriber;
import gen.proto.live2d.face.params.Live2dParamProto;
import game.room.net.proto.message.RoleSelectReq;
import game.room.net.proto.message.SendMsgReq;
import game.room.net.proto.message.ApplySwapReplyReq;
import game.room.net.proto.message.GroupSelectReq;
import game.room.net.proto.message.RoleSelectData;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the room and user ids that are stamped into every request; the user id is read once, in
 * the constructor.
 */
public class NewProtoSendUtil {
    public static int TYPE_LIVE2D_ROOM_INTRODUCE = 1;
    public static int TYPE_LIVE2D_ROOM_DESK = 3;
    private long roomId = 0;
    public long userId = 0;

    private NewRoomPlayDataPresenter roomPlayDataPresenter;

    /**
     * The int room id is widened to the long that the protobuf setters take.
     */
    public NewProtoSendUtil(int roomId) {
        roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
        this.roomId = roomId;
        // An empty id leaves userId at 0. A non-numeric id makes parseLong throw
        // NumberFormatException out of the constructor.
        if (!TextUtils.isEmpty(CommonUtil.getUserId())) {
            userId = Long.parseLong(CommonUtil.getUserId());
        }

    }

    /**
     * Only arrays built after this call carry the new room id; byte arrays returned earlier keep
     * the old one.
     */
    public void changRoomId(int roomId) {
        this.roomId = roomId;
    }


    /**
     * 踢人投票
     */
    public byte[] getKickRoom(String targetUserId) {
        // Unlike the protobuf builders below, the kick frames are built by ScriptGameI18nExt, and
        // the target user id is passed as a String rather than a long.
        return ScriptGameI18nExt.getSocketKickRoomData(roomId, userId, targetUserId).getByteData();
    }

    /**
     * 同意踢 人投票
     */
    public byte[] getAgreeKickRoom(String targetUserId) {
        return ScriptGameI18nExt.getSocketAgreeKickRoomData(roomId, userId, targetUserId).getByteData();
    }

    /**
     * 获取该房间信息
     */
    public byte[] getRoomInfo() {
        // Pattern used by most builders: a protobuf message goes into Packet.data, its op code
        // goes into Packet.op, and the Packet is encoded with getByteData.
        Packet sendPacket = new Packet();
        RoomInfoReq roomInfoReq = RoomInfoReq.newBuilder().setRoomId(roomId).setUserId(userId).build();
        sendPacket.op = 1001;
        sendPacket.data = roomInfoReq.toByteArray();

        LogUtil.log("protocol", "getRoomInfo request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));

        return sendPacket.getByteData();
    }

    /**
     * 退出房间的时候发送
     */
    public byte[] getExitRoom() {
        Packet sendPacket = new Packet();
        MessageUtils exitRoomReq = MessageUtils.newBuilder().setRoomId(roomId).setUserId(userId).build();
        sendPacket.op = 1003;
        sendPacket.data = exitRoomReq.toByteArray();

        LogUtil.log("protocol", "exitRoom request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));

        return sendPacket.getByteData();
    }


    /**
     * The room and the sender's user id come from this instance; the applicant, the other user and
     * the role to swap are all supplied by the caller.
     */
    public byte[] getApplySwapRoleReq(long applyUserId, long swapUserId, long swapRoleId) {
        Packet sendPacket = new Packet();
        ApplySwapRoleReq req = ApplySwapRoleReq.newBuilder().setRoomId(roomId).setUserId(userId).setApplyUserId(applyUserId).setSwapRoleId(swapRoleId).setSwapUserId(swapUserId).build();
        sendPacket.op = 1020;
        sendPacket.data = req.toByteArray();

        return sendPacket.getByteData();
    }


    /**
     * Agree and disagree build the same ApplySwapReplyReq. Only the op differs (1021 here, 1022
     * below), so the op alone carries the answer.
     */
    public byte[] getAgreeApplySwapReq(long applyId, long targetUserId) {
        Packet sendPacket = new Packet();
        ApplySwapReplyReq req = ApplySwapReplyReq.newBuilder().setRoomId(roomId).setApplyId(applyId).setTargetUserId(targetUserId).build();
        sendPacket.op = 1021;
        sendPacket.data = req.toByteArray();
        return sendPacket.getByteData();
    }

    public byte[] getDisagreeApplySwapReq(long applyId, long targetUserId) {
        Packet sendPacket = new Packet();
        ApplySwapReplyReq req = ApplySwapReplyReq.newBuilder().setRoomId(roomId).setApplyId(applyId).setTargetUserId(targetUserId).build();
        sendPacket.op = 1022;
        sendPacket.data = req.toByteArray();
        return sendPacket.getByteData();
    }


    /**
     * 退出房间的时候发送
     */
    public byte[] getExitRoom(String exitRoomType) {
        // Same op 1003 as the no-argument getExitRoom, plus an exit type string. A null
        // exitRoomType throws from the generated protobuf setter, and this method does not catch
        // it.
        Packet sendPacket = new Packet();
        MessageUtils exitRoomData = MessageUtils.newBuilder().setRoomId(roomId).setUserId(userId).setExitRoomType(exitRoomType).build();
        sendPacket.op = 1003;
        sendPacket.data = exitRoomData.toByteArray();

        LogUtil.log("protocol", "exitRoom request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));
        return sendPacket.getByteData();
    }

    /**
     * 角色选择
     */
    public byte[] getRoleSelectReq(long roleId, long lastRoleId, RoleSelectData req) {
        Packet sendPacket = new Packet();
        // The room id comes from this instance, and the role, previous role and selection data
        // come from the caller; the user id is not set on this message.
        RoleSelectReq roleSelectReq = RoleSelectReq.newBuilder().setRoleId(roleId).setLastRoleId(lastRoleId).setSelectData(req).setRoomId(roomId).build();
        sendPacket.op = 1002;
        sendPacket.data = roleSelectReq.toByteArray();

        LogUtil.log("protocol", "sendRoleSelectReq request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));
        return sendPacket.getByteData();

    }

    /**
     * 房主在线通知
     */
    public byte[] getOwnerOnlineReq() {
        Packet sendPacket = new Packet();
        OwnerOnlineReq ownerOnlineReq = OwnerOnlineReq.newBuilder().setRoomId(roomId).setUserId(userId).build();
        sendPacket.op = 1012;
        sendPacket.data = ownerOnlineReq.toByteArray();

        LogUtil.log("protocol", "sendOwnerOnlineReq request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));

        return sendPacket.getByteData();
    }


    /**
     * 发送聊天消息
     */
    public byte[] getChatMessage(NewMMessage sendMessage) {

        // Any exception while building, such as a null sendMessage or a null message or target
        // string rejected by the protobuf setters, is swallowed and null is returned. Callers must
        // check for null before sending.
        try {
            Packet sendPacket = new Packet();

            SendMsgReq sendMsgReq = SendMsgReq.newBuilder().setRoomId(roomId).setUserId(userId).setTarget(sendMessage.targetUserId).setMsg(sendMessage.message).build();
            sendPacket.op = 1007;
            sendPacket.data = sendMsgReq.toByteArray();

            LogUtil.log("protocol", "SendMsgReq request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));

            return sendPacket.getByteData();
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] getClueChatMessage(NewMMessage sendMessage) {

        try {
            Packet sendPacket = new Packet();

            // Clue messages share op 1007 with text chat. They fill the clue id list instead of
            // msg, so the receiver tells them apart by which field is set.
            SendMsgReq sendMsgReq = SendMsgReq.newBuilder().setRoomId(roomId).setUserId(userId).setTarget(sendMessage.targetUserId).addAllClueId(sendMessage.clueId).build();
            sendPacket.op = 1007;
            sendPacket.data = sendMsgReq.toByteArray();

            LogUtil.log("protocol", "SendMsgReq request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));

            return sendPacket.getByteData();
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] getReadyProtocal(long newReady, int oldReady) {
        Packet sendPacket = new Packet();
        // newReady is a long and oldReady an int; both go into the message unchanged, so the
        // caller decides the before and after states.
        ReadyReq ready = ReadyReq.newBuilder().setRoomId(roomId).setUserId(userId).setNewReady(newReady).setOldReady(oldReady).build();
        sendPacket.op = 1004;
        sendPacket.data = ready.toByteArray();

        LogUtil.log("protocol", "sendReadyProtocal request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));
        return sendPacket.getByteData();
    }

    public byte[] getCancelReadyProtocal(long newReady, int oldReady) {
        Packet sendPacket = new Packet();
        // Builds the same ReadyReq as getReadyProtocal but uses op 1024, so ready and cancel-ready
        // differ only in op.
        ReadyReq ready = ReadyReq.newBuilder().setRoomId(roomId).setUserId(userId).setNewReady(newReady).setOldReady(oldReady).build();
        sendPacket.op = 1024;
        sendPacket.data = ready.toByteArray();

        LogUtil.log("protocol", "sendReadyProtocal request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));
        return sendPacket.getByteData();
    }

    public byte[] getActionPointReq() {
        Packet sendPacket = new Packet();

        LogUtil.log("protocol", "sendActionPointReq request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));
        return sendPacket.getByteData();
    }

    public byte[] getGroupSelectReq(String selectRole) {
        try {
            Packet sendPacket = new Packet();
            // A null selectRole makes the protobuf setter throw; the catch turns that into a null
            // return.
            GroupSelectReq req = GroupSelectReq.newBuilder().setRoomId(roomId).setUserId(userId).setSelectRole(selectRole).build();
            sendPacket.op = 1014;
            sendPacket.data = req.toByteArray();
            LogUtil.log("protocol", "getGroupSelectReq request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));
            return sendPacket.getByteData();
        } catch (Exception e) {
            return null;
        }
    }

    //要求重新开局
    public byte[] getRestartReq(boolean agree) {
        Packet packet = new Packet();
        return packet.getByteData();
    }

    //点赞角色
    public byte[] getLikeRoleReq(long likeUserId) {
        try {
            Packet sendPacket = new Packet();

            // The like request is carried in a NoticeRequestSubscriber message, with the liked
            // user's id as its extra field.
            NoticeRequestSubscriber likeRoleReq = NoticeRequestSubscriber.newBuilder().setRoomId(roomId).setUserId(userId).setLikeUserId(likeUserId).build();
            sendPacket.op = 1023;
            sendPacket.data = likeRoleReq.toByteArray();


            LogUtil.log("protocol", "LikeRoleReq request.op = " + sendPacket.op + ",data = " + Arrays.toString(sendPacket.data));
            return sendPacket.getByteData();
        } catch (Exception e) {
            return null;
        }
    }

    //订阅直播2d模型状态Live2dSubscribeReq
    public byte[] getLive2dSubscribeReq(long targetId) {
        Packet packet = new Packet();
        // The subscription type is the literal 3, the same value as TYPE_LIVE2D_ROOM_DESK, so no
        // request built here carries TYPE_LIVE2D_ROOM_INTRODUCE.
        Live2dSubscribeReq req = Live2dSubscribeReq.newBuilder().setRoomId(roomId).setTargetId(targetId).setType(3).setUserId(userId).build();
        packet.op = 1025;
        packet.data = req.toByteArray();
        return packet.getByteData();
    }

    //剧本Live2d操作数据PostGameLive2dData
    public byte[] postGameLive2dData(List<Live2dParamProto> list, String sendVoiceUrl, int pliveStatus) {
        // With no parameters there is nothing to stream, so no frame is built and the caller gets
        // null instead of a packet.
        if (list == null || list.isEmpty()) {
            return null;
        }
        Packet packet = new Packet();
        // There is no try/catch here, so a null sendVoiceUrl lets the setter's exception reach the
        // caller. The parameter list is added to the message in the caller's order.
        VirtualTrackProto postGameLive2dData = VirtualTrackProto.newBuilder().addAllParams(list)
                .setRoomId(roomId).setUserId(userId).setLiveStatus(pliveStatus).setVoiceUrl(sendVoiceUrl).build();
        packet.op = 1998;
        packet.data = postGameLive2dData.toByteArray();

        LogUtil.log("protocol", "KICK_MEMBER_REQ request.op = " + packet.op + ",data = " + Arrays.toString(packet.data));

        return packet.getByteData();
    }

    //重新开局是否继续游戏
    public byte[] getPlayAgainReq(boolean agree) {
        try {
            Packet sendPacket = new Packet();
            return sendPacket.getByteData();
        } catch (Exception e) {
            return null;
        }
    }

}
