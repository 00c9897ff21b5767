package com.milelia.murdermystery.model.eventbus.friend;

/**
 * A friend request arrived.
 */
public class NewFriendApplyNotify {
}
