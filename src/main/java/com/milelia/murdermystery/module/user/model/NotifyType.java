package com.milelia.murdermystery.module.user.model;

/**
 * EventBus event naming what happened by number; 4 asks the main screen to close (the user
 * signed out).
 */
public class NotifyType {
    public int type;

    public NotifyType(int type) {
        this.type = type;
    }
}
