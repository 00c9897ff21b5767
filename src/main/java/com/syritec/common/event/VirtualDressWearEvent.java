package com.syritec.common.event;

/** A virtual (live2d) dress was put on; being a Live2dRefreshEvent, it refreshes the avatar. */
public class VirtualDressWearEvent extends Live2dRefreshEvent {
}
