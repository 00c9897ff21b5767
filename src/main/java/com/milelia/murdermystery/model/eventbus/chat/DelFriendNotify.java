package com.milelia.murdermystery.model.eventbus.chat;

/**
 * A friend was removed (pushed by the server); delUserId is the removed friend.
 */
public class DelFriendNotify {
    public String delUserId;

    public DelFriendNotify(String delUserId) {
        this.delUserId = delUserId;
    }
}
