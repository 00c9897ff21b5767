/*
 * Static helpers for region-specific room behaviour: building kick-member packets for the socket
 * and hiding some views. Both packet builders encode the same KickMemberReq from room id, master
 * and a type parsed from a string, and differ only in op, 1026 or 1027. The view helpers return on
 * null input and set the chosen child to GONE.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.packet.Packet;

import proto.KickMemberReq;

import java.util.Arrays;

public class ScriptGameI18nExt {

    public static boolean isJapan() {
        // Always returns true.
        return true;
    }

    public static Packet getSocketKickRoomData(long roomId, long master, String string) {
        Packet request = new Packet();
        KickMemberReq data = KickMemberReq.newBuilder()
                .setRoomId(roomId)
                .setMaster(master)
                .setType(Integer.parseInt(string))
                .build();
        request.op = 1026;

        // The packet's payload is the protobuf-serialized request bytes; op alone tells the two
        // requests apart.
        request.data = data.toByteArray();
        LogUtil.debug("protocol", "KICK_MEMBER_REQ request.op = " + request.op + ",data = " + Arrays.toString(request.data));
        return request;
    }

    public static Packet getSocketAgreeKickRoomData(long roomId, long master, String string) {
        Packet request = new Packet();
        KickMemberReq data = KickMemberReq.newBuilder()
                .setRoomId(roomId)
                .setMaster(master)
                .setType(Integer.parseInt(string))
                .build();
        request.op = 1027;
        request.data = data.toByteArray();

        LogUtil.debug("protocol", "KICK_MEMBER_REQ request.op = " + request.op + ",data = " + Arrays.toString(request.data));
        return request;
    }


    //隐藏剧本作者
    public static void hiddenScriptInfo(FrameLayout scriptCardForRule){
        if(scriptCardForRule == null){
            return;
        }

        // The author group is removed from layout entirely, not just made invisible, because GONE
        // frees its space.
        scriptCardForRule.findViewById(R.id.author_group).setVisibility(View.GONE);

    }


    public static void hiddenUserInfoDialogItem(View vp) {
        if (vp == null) {
            return;
        }
        // The try block catches the failure raised when the gift button id is not in this view,
        // for example a null lookup, and prints it instead of crashing.
        try {
            //赠送礼物功能
            vp.findViewById(R.id.btn_send_gift).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //准备房间时，隐藏一些入口, 逃脱玩家的入口
    public static void hiddenWaitRoomView(ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        try {
            // Hides the escaped-player entry while the room is waiting, and a failed lookup is
            // printed instead of thrown.
            rootView.findViewById(R.id.flEscapeUser).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
