package com.milelia.murdermystery.model.eventbus.user;

/**
 * A system message arrived; the unread mark is to be refreshed.
 */
public class RefreshSystemMessageUnreadNotify {
}
