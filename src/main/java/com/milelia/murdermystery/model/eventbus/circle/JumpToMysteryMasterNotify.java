package com.milelia.murdermystery.model.eventbus.circle;

/**
 * Asks the main screen to open the mystery-master quiz.
 */
public class JumpToMysteryMasterNotify {
}
