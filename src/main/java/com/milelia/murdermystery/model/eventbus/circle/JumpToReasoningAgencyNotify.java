package com.milelia.murdermystery.model.eventbus.circle;

/**
 * Asks the main screen to open the reasoning agency.
 */
public class JumpToReasoningAgencyNotify {
}
