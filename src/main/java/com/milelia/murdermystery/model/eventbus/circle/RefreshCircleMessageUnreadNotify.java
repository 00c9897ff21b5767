package com.milelia.murdermystery.model.eventbus.circle;

/**
 * New circle interactions arrived; the unread mark is to be refreshed.
 */
public class RefreshCircleMessageUnreadNotify {
}
