package com.milelia.murdermystery.module.multiroom.presenter;

/**
 * What the play room's dialogs (NewRoomDialogUtils) ask of the play screen: the idle hang-up
 * dialog's answers, leaving the room, reconnecting after a dropped socket, and the ready and vote
 * actions.
 */
public interface NewRoomDialogInterface {

    void hangUpCancel();

    void hangUpOnTimeOver();

    void selfExitRoom();

    void onReconnectWebSocket();

    void sendReadyProtocal();

    void sendVote(int drawID, int groupID);
}
