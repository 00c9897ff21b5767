package com.milelia.murdermystery.model.eventbus.user;

/**
 * The unread marks of the system message list changed.
 */
public class RefreshSystemMessageListUnreadNotify {
}
