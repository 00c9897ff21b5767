/*
 * Carries one clue item and what the user did with it, so a single event type can report five
 * different clue actions.
 */
package com.milelia.murdermystery.module.multiroom.model.eventbus;

import com.milelia.murdermystery.module.multiroom.model.ClueListModel;

public class ClueReadEvent {

    /**
     * The actions are consecutive ints: READ 0, MOVE 1, PUBLIC 2, COLLECT 3, CANCEL_COLLECT 4.
     * Receivers compare action against these constants.
     */
    public static final int ACTION_READ         = 0x00;
    public static final int ACTION_MOVE         = ACTION_READ + 1;
    public static final int ACTION_PUBLIC       = ACTION_MOVE + 1;
    public static final int ACTION_COLLECT      = ACTION_PUBLIC + 1;
    public static final int ACTION_CANCEL_COLLECT   = ACTION_COLLECT + 1;

    public ClueListModel.ClueListBean.ClueListItemBean bean;
    public int action                                               = ACTION_READ;

    public ClueReadEvent(int action, ClueListModel.ClueListBean.ClueListItemBean bean) {
        this.bean = bean;
        this.action = action;
    }
}
