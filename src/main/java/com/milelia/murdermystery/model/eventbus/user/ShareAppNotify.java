package com.milelia.murdermystery.model.eventbus.user;

/**
 * The app was shared and the server told of it.
 */
public class ShareAppNotify {
}
