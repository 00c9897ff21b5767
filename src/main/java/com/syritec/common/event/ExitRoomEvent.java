package com.syritec.common.event;

/** Asks the open voice room to be left. */
public class ExitRoomEvent {
}
