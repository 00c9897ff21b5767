/*
 * Receives decoded room traffic: virtual track messages, Live2D track messages, and text to show
 * in a dialog.
 */
package com.syritec.voice.support.protocol;

import proto.voice.room.data.message.Live2dTrackProto;
import proto.voice.room.live2d.message.VirtualTrackProto;

public interface ProtocolCallback {

    void onTrackMessage(VirtualTrackProto message);

    void showDialog(String msg);

    void onRoomMessage(Live2dTrackProto message);
}
