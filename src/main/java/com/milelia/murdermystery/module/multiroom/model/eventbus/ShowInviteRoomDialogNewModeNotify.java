/*
 * Pairs an int room id with a String user id in public fields that the constructor sets and
 * callers can still reassign.
 */
package com.milelia.murdermystery.module.multiroom.model.eventbus;

public class ShowInviteRoomDialogNewModeNotify {

    //房间id
    public int roomId;

    //用户id
    public String userId;

    public ShowInviteRoomDialogNewModeNotify(int roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;

    }
}
