/*
 * Callbacks that an in-game room screen implements so decoded room protocol messages can be
 * delivered to it. Each handler takes the notification (Ntf) or reply (Rep) type for one event:
 * presence, exits, restarts and replays, chat, clue handing and viewing, likes, votes, group
 * selection, speaking turns, readiness and stage changes. It extends ActivityFinisher and adds UI
 * hooks for dialogs, refreshing room info, like clicks and the result of submitting a score and
 * comment.
 */
package com.milelia.murdermystery.module.room.presenter;

import com.milelia.murdermystery.DealReceiveClueNtf;
import com.milelia.murdermystery.ExitRoomNtf;
import com.milelia.murdermystery.ExitRoomRep;
import com.milelia.murdermystery.GetTaskClueNtf;
import com.milelia.murdermystery.GetTaskClueRep;
import com.milelia.murdermystery.GiveClueNtf;
import com.milelia.murdermystery.GiveClueRep;
import com.milelia.murdermystery.GroupSelectNtf;
import com.milelia.murdermystery.LikeRoleNtf;
import com.milelia.murdermystery.LikeRoleRep;
import com.milelia.murdermystery.NoticeRequestSubscriber;
import com.milelia.murdermystery.OffLineNtf;
import com.milelia.murdermystery.OnLineNtf;
import com.milelia.murdermystery.OpenClueNtf;
import com.milelia.murdermystery.PlayAgainNtf;
import com.milelia.murdermystery.PlayAgainResNtf;
import com.milelia.murdermystery.ProtoMessage;
import com.milelia.murdermystery.ReStartNtf;
import com.milelia.murdermystery.ReceiveMsgNtf;
import com.milelia.murdermystery.RestartResNtf;
import com.milelia.murdermystery.ShowMvpNtf;
import com.milelia.murdermystery.UserActionRep;
import com.milelia.murdermystery.UserReadyNtf;
import com.milelia.murdermystery.ViewClueNtf;
import com.milelia.murdermystery.ViewClueRep;
import com.milelia.murdermystery.VoteResNtf;
import com.milelia.murdermystery.dialog.ActivityFinisher;

public interface IGamePlayingProtoInterface extends ActivityFinisher {
    void stageError();

    void offLineNtf(OffLineNtf msg);

    void onLineNtf(OnLineNtf msg);

    void exitRoomNtf(ExitRoomNtf msg);

    void exitRoomRep(ExitRoomRep msg);

    void restartResNtf(RestartResNtf msg);

    void reStartNtf(ReStartNtf msg);

    void receiveMsgNtf(ReceiveMsgNtf msg);

    /**
     * Receives the base ProtoMessage type rather than a specific reply class, unlike its Ntf
     * counterpart.
     */
    void dealReceiveClueRep(ProtoMessage msg);

    void dealReceiveClueNTF(DealReceiveClueNtf msg);

    void showMvpNtf(ShowMvpNtf msg);

    void viewClueRep(ViewClueRep msg);

    void viewClueNtf(ViewClueNtf msg);

    void playAgainResNtf(PlayAgainResNtf msg);

    void likeRoleRep(LikeRoleRep msg);

    void likeRoleNtf(LikeRoleNtf msg);

    void giveClueNtf(GiveClueNtf msg);

    void giveClueRep(GiveClueRep msg);

    void playAgainNtf(PlayAgainNtf msg);

    /**
     * Receives only a success flag instead of a reply message.
     */
    void playAgainRep(boolean success);

    void roomStageNtf(int stage);

    void openClueNtf(OpenClueNtf msg);

    void disbandNtf();

    void groupSelectNtf(GroupSelectNtf msg);

    void roleSpeakNtf(NoticeRequestSubscriber msg);

    void userReadyNtf(UserReadyNtf msg);

    void userActionRep(UserActionRep msg);

    void showPlayAgainReqDialog();

    void showVoteReadyStatus();

    void voteResNtf(VoteResNtf msg);

    void getTaskClueNtf(GetTaskClueNtf msg);

    void getTaskClueRep(GetTaskClueRep msg);

    void initReadyStatus(int readyStatus);

    void roomInfoReq();

    /**
     * Takes the Throwable behind the refresh prompt, unlike the waiting-room variant, which takes
     * no argument.
     */
    void showRefreshDialog(Throwable tr);

    void onLikeClick(int like);

    /**
     * Two separate flags report whether the score and the comment each went through, so either one
     * can fail on its own.
     */
    void commitScoreAndCommentSuccess(boolean isMarkSuccess, boolean isCommentSuccess);
}
