/*
 * Callbacks that a waiting-room screen implements to react to room events: members joining,
 * leaving, being kicked or getting ready, role selection and its cancellation, stage changes and
 * disbanding. It also has hooks for showing dialogs, quitting and closing the screen.
 */
package com.milelia.murdermystery.module.room.presenter;

import com.milelia.murdermystery.CancelRoleSelectNtf;
import com.milelia.murdermystery.ExitRoomNtf;
import gen.proto.room.message.model.JoinRoomNtf;
import com.milelia.murdermystery.KickMemberNtf;
import com.milelia.murdermystery.RoleSelectNtf;
import com.milelia.murdermystery.UserReadyNtf;

public interface IBaseWaitProtoInterface {
    void stageError();

    void joinRoomNtf(JoinRoomNtf msg);

    void exitRoomNtf(ExitRoomNtf msg);

    void roleSelectNtf(RoleSelectNtf msg);

    void cancelRoleSelect(CancelRoleSelectNtf msg);

    void roomStageNtf(int stage);

    void kickMemberRoom(KickMemberNtf msg);

    void showDialog(String msg);

    void userReadyNtf(UserReadyNtf msg);

    void disbandRoom();

    void selfQuitRoom();

    void showDiedRoomDialog();

    void finishActivity();

    void showRefreshDialog();
}
