package com.syritec.voice.support.protocol;

import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.model.PersonalDressModel;
import com.milelia.murdermystery.support.packet.Packet;

import gen.proto.live2d.face.params.Live2dParamProto;
import proto.voice.room.live2d.message.VirtualTrackProto;

import java.util.List;

/**
 * The packets the Live2D scene sends on a voice room's websocket: the login of the room session
 * (op 7), the subscription to a seat's user (op 1025, answered by op 2025) and a batch of face
 * frames with the sender's dress (op 1998, passed on to subscribers as op 3998).
 */
public class RoomProtocol {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_PIA = 1;

    private final ProtocolBuilder builder;
    private final long roomId;

    public RoomProtocol(int roomId) {
        this.roomId = roomId;
        this.builder = new ProtocolBuilder(roomId);
    }

    /**
     * Null while no user is signed in, like the login request it wraps.
     */
    public byte[] buildJoinMessage() {
        return builder.buildUserInfoRequest();
    }

    /**
     * Asks for the frames of the given seat user.
     */
    public byte[] buildSubscribeMessage(long uid) {
        return builder.buildMicRequest(uid);
    }

    /**
     * Null when there are no frames or no dress to show them on.
     */
    public byte[] buildLive2dPacket(List<Live2dParamProto> frames, PersonalDressModel.DataBean.DressesBean dress, int mode) {
        if (frames == null || frames.isEmpty() || dress == null) {
            return null;
        }
        Live2dTransformModel transform = dress.getFullCustomParameterModel();
        VirtualTrackProto track = VirtualTrackProto.newBuilder()
                .addAllParams(frames)
                .setRoomId(roomId)
                .setUserId(builder.userId)
                .setPx(transform.getPx())
                .setPy(transform.getPy())
                .setZoom(transform.getZoom())
                .setDressId(dress.id)
                .setZipUrl(dress.zipUrl == null ? "" : dress.zipUrl)
                .setUrl(dress.url == null ? "" : dress.url)
                .setMode(mode)
                .build();
        Packet packet = new Packet();
        packet.op = 1998;
        packet.data = track.toByteArray();
        return packet.getByteData();
    }
}
