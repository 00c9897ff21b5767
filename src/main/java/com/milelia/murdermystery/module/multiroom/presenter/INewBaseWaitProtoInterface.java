/*
 * Callbacks that a waiting-room view implements to receive room protocol messages. These cover
 * chat and gift notices, kick and expel votes, role swap requests and replies, role selection,
 * joins and exits, online and offline status, and ready state. Room lifecycle outcomes such as
 * refresh, a dead room, disbanding, self quitting and stage changes also arrive here.
 */
package com.milelia.murdermystery.module.multiroom.presenter;

import gen.proto.room.message.model.AgreeSwapNtf;
import gen.proto.room.message.model.AgreeSwapRep;
import gen.proto.room.message.model.ApplySwapResp;
import gen.proto.room.message.model.CancelRoleSelect;
import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.DisagreeSwapNtf;
import gen.proto.room.message.model.ExitRoomNtf;
import gen.proto.room.message.model.ExpelUserResultVoteNtf;
import gen.proto.room.message.model.ExpelUserVoteNtf;
import gen.proto.room.message.model.JoinRoomNtf;
import gen.proto.room.message.model.KickMemberRoom;
import gen.proto.room.message.model.KickUserMsgNtf;
import gen.proto.room.message.model.RandomRoleCountDownNtf;
import gen.proto.room.message.model.ReadyStatusNtf;
import gen.proto.room.message.model.RoleSelectNtf;
import gen.proto.room.message.model.SwapNtf;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.UserOnlineNtf;

public interface INewBaseWaitProtoInterface {

    void showRefreshDialog();

    void showDiedRoomDialog();

    void receiveMsgNtf(ChatMsgNtf notice);

    /**
     * Gift notices arrive as the same ChatMsgNtf type as plain chat, so the method that is called
     * tells the implementer which kind of notice it is.
     */
    void receiveGiftMsgNtf(ChatMsgNtf notice);

    void receiveKickUserMsgNtf(KickUserMsgNtf notice);

    void receiveExpelUserResultVoteNtf(ExpelUserResultVoteNtf expelUserResultVoteNtf);

    void receiveExpelUserVoteNtf(ExpelUserVoteNtf expelUserVoteNtf);

    void receiveRandomRoleCountDownNotice(RandomRoleCountDownNtf randomRoleCountDownNtf);

    void showDialog(String message);

    void selfQuitRoom();

    void disbandRoom();

    void finishActivity();

    void agreeSwapRep(AgreeSwapRep agreeSwapRep);

    void receiveAgreeSwapNtf(AgreeSwapNtf agreeSwapNtf);

    void receiveDisagreeSwapNtf(DisagreeSwapNtf disagreeSwapNtf);

    void receiveSwapNtf(SwapNtf swapNtf);

    void cancelRoleSelect(CancelRoleSelect cancelRoleSelect);

    void joinRoomNtf(JoinRoomNtf ntf);

    void onLineNtf(UserOnlineNtf ntf);

    void offLineNtf(UserOfflineNtf ntf);

    void userReadyNtf(ReadyStatusNtf ntf);

    /**
     * Ready and cancel-ready share the ReadyStatusNtf type; only the method called tells them
     * apart.
     */
    void userCancelReadyNtf(ReadyStatusNtf ntf);

    /**
     * The room id comes as a long, and the stage is a bare int with no constants defined here.
     */
    void roomStageNtf(long roomId, int stage);

    void stageError();

    void initGroupData();

    void applySwapResp(ApplySwapResp resp);

    void roleSelectNtf(RoleSelectNtf ntf);

    void kickMemberRoom(KickMemberRoom rep);

    void exitRoomNtf(ExitRoomNtf ntf);
}
