/*
 * Callbacks that an in-game view implements for protocol traffic during play. These cover chat,
 * gifts, property changes, stage changes, keyword and action-point reductions, clue views and
 * notices, voting, group selection, role likes and virtual track messages. Exit, disband and
 * dismiss outcomes also arrive here. Because the interface extends ActivityFinisher, every
 * implementer must also meet that contract.
 */
package com.milelia.murdermystery.module.multiroom.presenter;

import com.milelia.murdermystery.dialog.ActivityFinisher;

import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.ClueNtf;
import gen.proto.room.message.model.DismissGameNotice;
import gen.proto.room.message.model.ExitRoomNtf;
import gen.proto.room.message.model.ExitRoomRep;
import gen.proto.room.message.model.GroupSelectNtf;
import gen.proto.room.message.model.PropertyChangeNtf;
import gen.proto.room.message.model.ReadyStatusNtf;
import gen.proto.room.message.model.RoleLikeNtf;
import gen.proto.room.message.model.RoleLikeRep;
import gen.proto.room.message.model.StartVoteNtf;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.UserOnlineNtf;
import gen.proto.room.message.model.ViewClueNtf;
import gen.proto.room.message.model.VirtualTrackProto;
import gen.proto.room.message.model.VoteResNtf;

public interface INewGamePlayingProtoInterface extends ActivityFinisher {

    /**
     * Unlike the wait-room version, this receives the Throwable that caused the refresh.
     */
    void showRefreshDialog(Throwable throwable);

    void receiveMsgNtf(ChatMsgNtf notice);

    void receiveGiftMsgNtf(ChatMsgNtf notice);

    void propertyChange(PropertyChangeNtf propertyChangeNtf);

    void roomStageNtf(long roomId, int stage);

    /**
     * Both counters are keyed by a long room id, and each carries the number to subtract.
     */
    void delKeyWorldNum(long roomId, int num);

    void delActionPoint(long roomId, int num);

    void stageError();

    void viewClueNtf(ViewClueNtf notice);

    void clueNotice(ClueNtf notice);

    void startVoteNtf(StartVoteNtf notice);

    void voteResNtf(VoteResNtf notice);

    void commitScoreAndCommentSuccess(boolean success);

    void disbandNtf();

    void userReadyNtf(ReadyStatusNtf ntf);

    void initReadyStatus(int readyStatus);

    void exitRoomNtf(ExitRoomNtf exitRoomNtf);

    void exitRoomRep(ExitRoomRep exitRoomRep);

    void disbandByDmExit();

    void onLikeClick(long roomId);

    void onLineNtf(UserOnlineNtf ntf);

    void offLineNtf(UserOfflineNtf ntf);

    void groupSelectNtf(GroupSelectNtf notice);

    void roomInfoReq();

    void showVoteReadyStatus();

    void dismissGameNotice(DismissGameNotice notice);

    void receiveLive2dMsgNtf(VirtualTrackProto notice);

    void likeRoleNtf(RoleLikeNtf notice);

    void likeRoleRep(RoleLikeRep notice);

    void onResultAnimationEnd();
}
