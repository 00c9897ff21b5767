package com.milelia.murdermystery.model.eventbus.room;

/**
 * The newbie guide game ended; the home screen is to show the etiquette class.
 */
public class ShowNewGuideFinishDialogNotify {
}
