/*
 * Declares callbacks for room events: showing clues with a position or a role group, setting
 * ready, agree and countdown-visibility flags, and no-argument notices for the countdown ending,
 * the room closing, exiting, readiness and game start.
 */
package com.milelia.murdermystery.dialog;

import com.milelia.murdermystery.module.room.model.ClueNewModel;
import com.milelia.murdermystery.module.room.model.RoleGroupModel;

public interface RoomActionListener {

    void showRoleClue(ClueNewModel clue, RoleGroupModel model, boolean isOpen);

    void showClue(ClueNewModel clue, int position);

    void showClueDetail(ClueNewModel clue, int position);

    void setReadyState(boolean isReady);

    void setAgreeState(boolean isAgree);

    void setCountdownVisible(boolean isVisible);

    void onCountdownEnd();

    void onRoomClosed();

    void initRoomData();

    void selfExitRoom();

    void hangUpCancel();

    void sendReadyProtocal();

    void onRoomReady();

    void onStartGame();
}
