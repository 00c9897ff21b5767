package com.milelia.murdermystery.model.eventbus.friend;

/**
 * A chat message arrived; the conversation list is to be refreshed.
 */
public class NewChatMessageUpdateNotify {
}
