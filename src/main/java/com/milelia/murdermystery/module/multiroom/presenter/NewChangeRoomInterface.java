package com.milelia.murdermystery.module.multiroom.presenter;

import com.milelia.murdermystery.module.multiroom.model.NewDeskTalkModel;

/**
 * Hooks for switching rooms and groups. Room and group ids come as Strings here, but
 * onInRoomUserClick takes the room id as a long.
 */
public interface NewChangeRoomInterface {
    void changeRoomIdForRtc(String roomId);

    void sendGroupSelectReq(String groupId);

    void onInRoomUserClick(String userId, long roomId);

    void updateTopMemberHorizontal(NewDeskTalkModel model);
}
