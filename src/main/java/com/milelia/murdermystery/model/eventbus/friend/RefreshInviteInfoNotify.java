package com.milelia.murdermystery.model.eventbus.friend;

/**
 * The invitation records changed.
 */
public class RefreshInviteInfoNotify {
}
