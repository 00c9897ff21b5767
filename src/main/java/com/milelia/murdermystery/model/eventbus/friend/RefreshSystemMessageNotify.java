package com.milelia.murdermystery.model.eventbus.friend;

/**
 * A system message arrived; the list is to be reloaded.
 */
public class RefreshSystemMessageNotify {
}
