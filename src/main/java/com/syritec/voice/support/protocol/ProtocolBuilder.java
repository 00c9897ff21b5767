/*
 * Builds the binary requests a voice room client sends. Each build method fills one protobuf
 * message with roomId and userId plus its own fields, serializes it into a Packet's data, sets a
 * fixed op code on the packet, and returns packet.getByteData(). userId and accessToken are looked
 * up once, in the constructor, through ProviderRouter. roomId is set there and can be replaced
 * with setRoomId, so every later build uses the current value. Two builders return null instead of
 * bytes when their input is not usable.
 */
package com.syritec.voice.support.protocol;

import android.text.TextUtils;

import com.calnelor.live2d.model.Live2dParamModel;
import com.syritec.api.ProviderRouter;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.StringUtil;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.packet.Packet;

import gen.proto.live2d.face.params.Live2dParamProto;
import proto.voice.room.data.message.Live2dTrackProto;
import proto.voice.room.data.message.MessageUtils;
import proto.voice.room.data.message.MicRequestProto;
import proto.voice.room.data.message.RoomInfoRequestProto;
import proto.voice.room.data.message.UserInfoRequestProto;
import proto.voice.room.live2d.message.VirtualTrackProto;

import java.util.Arrays;
import java.util.List;

/**
 * describe 组拼消息自定义协议ProtocolBuilder
 */
public class ProtocolBuilder {


    /**
     * Room id copied into every message; the constructor and setRoomId take an int, which widens
     * to this long.
     */
    private long roomId;
    public String accessToken;
    public long userId;

    public static int roleType = 2;
    public static int clientType = 4;

    public ProtocolBuilder(int roomId) {
        super();
        this.roomId = roomId;

        // If no provider is found or its user id is empty, userId stays 0 and accessToken stays
        // null; buildUserInfoRequest then returns null, while the other builders send userId 0. A
        // non-numeric user id makes Long.parseLong throw NumberFormatException out of the
        // constructor.
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProvider != null && !TextUtils.isEmpty(appProvider.getUserId())) {
            userId = Long.parseLong(appProvider.getUserId());
            accessToken = appProvider.getAccessToken();
        }
    }

    /**
     * Affects only messages built after this call; byte arrays already returned keep the old room
     * id.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public byte[] buildUserInfoRequest() {

        byte[] content;
        // A userId of 0 or less means no logged-in user was found at construction, so no packet is
        // built and the caller gets null.
        if (userId > 0) {
            Packet packet = new Packet();
            UserInfoRequestProto request = UserInfoRequestProto
                    .newBuilder()
                    .setAccessToken(StringUtil.convert(accessToken))
                    .setUserId(userId)
                    .setRoomId(roomId)
                    .build();
            packet.op = 7;
            packet.data = request.toByteArray();

            content = packet.getByteData();
            return content;
        }
        return null;
    }

    /**
     * Unlike buildUserInfoRequest, this returns bytes even when userId is 0.
     */
    public byte[] buildMicRequest(long opState) {

        Packet packet = new Packet();

        MicRequestProto request = MicRequestProto.newBuilder()
                .setRoomId(roomId)
                .setClientType(4)
                .setOpState(opState)
                .setUserId(userId)
                .build();

        packet.op = 1025;
        packet.data = request.toByteArray();

        return packet.getByteData();
    }

    /**
     * 获取群聊及其相关信息
     */
    public byte[] buildRoomInfoRequest() {

        Packet packet = new Packet();

        RoomInfoRequestProto request = RoomInfoRequestProto.newBuilder()
                .setRoomId(roomId)
                .setUserId(userId)
                .build();

        packet.op = 1001;
        packet.data = request.toByteArray();

        // Logs the op code and the serialized payload bytes, formatted by Arrays.toString, before
        // they are framed.
        LogUtil.log("protocol", "getRoomInfo request.op = " + packet.op + ",data = " + Arrays.toString(packet.data));
        return packet.getByteData();
    }

    public byte[] buildExitRoomRequest() {

        Packet packet = new Packet();

        MessageUtils messageUtils = MessageUtils.newBuilder()
                .setRoomId(roomId)
                .setUserId(userId)
                .build();

        packet.op = 1003;
        packet.data = messageUtils.toByteArray();

        LogUtil.log("protocol", "exitRoom request.op = " + packet.op + ",data = " + Arrays.toString(packet.data));
        return packet.getByteData();
    }



    /**
     * 组拼 Live2d 参数消息
     */
    public byte[] buildKickMemberRequest(Live2dParamModel live2dParamModel) {

        Packet packet = new Packet();

        // Copies the head, eye, brow, eyeball and mouth values from the model one field at a time,
        // adds room and user, and fixes gender at 2. buildDressRequest instead takes gender as an
        // argument. The packet is sent with op code 1999.
        Live2dTrackProto request = Live2dTrackProto.newBuilder()
                .setHeadX(live2dParamModel.hX)
                .setHeadY(live2dParamModel.hY)
                .setHeadZ(live2dParamModel.hZ)

                .setEyeLeft(live2dParamModel.eL)
                .setEyeRight(live2dParamModel.eR)
                .setBrowLeftY(live2dParamModel.bLY)
                .setBrowRightY(live2dParamModel.bRY)

                .setEyeBallX(live2dParamModel.eBX)
                .setEyeBallY(live2dParamModel.eBY)

                .setMouthY(live2dParamModel.mY)
                .setRoomId(roomId)
                .setUserId(userId)
                .setGender(2)
                .build();

        packet.op = 1999;
        packet.data = request.toByteArray();

        LogUtil.log("protocol", "KICK_MEMBER_REQ request.op = " + packet.op + ",data = " + Arrays.toString(packet.data));
        return packet.getByteData();
    }


    /**
     * Returns null when the parameter list is null or empty or when dressModel is null; otherwise
     * every Live2dParamProto is added in list order.
     */
    public byte[] buildDressRequest(List<Live2dParamProto> transformModels, PersonalDressModel.DataBean.DressesBean dressModel, int gender) {

        if(transformModels == null || transformModels.isEmpty() || dressModel == null){
            return null;
        }
        Packet packet = new Packet();
        // Position px, py and zoom come from the dress's full custom parameters, while id, zipUrl
        // and url come from the dress model itself.
        Live2dTransformModel fullCustomParameter = dressModel.getFullCustomParameterModel();

        VirtualTrackProto request = VirtualTrackProto.newBuilder()
                .addAllParams(transformModels)
                .setRoomId(roomId)
                .setUserId(userId)
                .setGender(gender)
                .setPx(fullCustomParameter.getPx())
                .setPy(fullCustomParameter.getPy())
                .setZoom(fullCustomParameter.getZoom())
                .setDressId(dressModel.id)
                .setZipUrl(dressModel.zipUrl)
                .setUrl(dressModel.url)
                .build();

        packet.op = 1998;
        packet.data = request.toByteArray();

        // Logs with the same tag text as the Live2D parameter message, so in the log only the op
        // code, 1998 here, tells the two entries apart.
        LogUtil.log("protocol", "KICK_MEMBER_REQ request.op = " + packet.op + ",data = " + Arrays.toString(packet.data));
        return packet.getByteData();
    }
}
