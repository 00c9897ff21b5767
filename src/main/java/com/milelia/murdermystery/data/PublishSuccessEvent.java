package com.milelia.murdermystery.data;

/**
 * A post was published; the topic lists that listen for RefreshTopicEvent reload.
 */
public class PublishSuccessEvent extends RefreshTopicEvent {
}
