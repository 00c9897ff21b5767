package com.milelia.murdermystery.module.user.model;

/**
 * What ending a CP tie involves: the partner, the intimacy the pair has, and whether it may be
 * ended by force without cost.
 */
public class RemoveCpInfoModel {
    private int userId;
    private String userAvatar;
    private int friendship;
    private boolean forceFree;

    public int getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getFriendship() {
        return friendship;
    }

    public boolean getForceFree() {
        return forceFree;
    }
}
