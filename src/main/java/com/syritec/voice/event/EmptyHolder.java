package com.syritec.voice.event;

/**
 * Event telling that the recording state of the voice engine changed.
 */
public class EmptyHolder {
}
