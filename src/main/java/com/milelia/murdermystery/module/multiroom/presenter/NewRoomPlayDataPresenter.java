package com.milelia.murdermystery.module.multiroom.presenter;

import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;

/**
 * Process-wide data of the game being played, for the phase pages, dialogs and adapters that are
 * not handed it: the room and script ids, the number of players, whether the script is a test
 * copy (is_test 1), the current phase and the local player's own role group. The play screen fills
 * it and clearData empties it when the room closes.
 */
public class NewRoomPlayDataPresenter {

    private static NewRoomPlayDataPresenter instance;

    public int room_id;
    public int script_id;
    public int player_num;
    public int is_test;
    public int mCurPhase;
    public NewRoleGroupModel mSelfModel;

    private NewRoomPlayDataPresenter() {
    }

    public static NewRoomPlayDataPresenter getInstance() {
        synchronized (NewRoomPlayDataPresenter.class) {
            if (instance == null) {
                instance = new NewRoomPlayDataPresenter();
            }
            return instance;
        }
    }

    public void clearData() {
        room_id = 0;
        script_id = 0;
        player_num = 0;
        is_test = 0;
        mCurPhase = 0;
        mSelfModel = null;
    }
}
