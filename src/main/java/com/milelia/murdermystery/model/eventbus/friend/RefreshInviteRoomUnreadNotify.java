package com.milelia.murdermystery.model.eventbus.friend;

/**
 * The room-invitation unread mark changed; hasUnread tells whether one is left.
 */
public class RefreshInviteRoomUnreadNotify {
    public boolean hasUnread;

    public RefreshInviteRoomUnreadNotify(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    public boolean isHasUnread() {
        return hasUnread;
    }
}
