package com.milelia.murdermystery.data;

/**
 * The topic circle's list is out of date and is to be reloaded.
 */
public class RefreshTopicEvent {
}
