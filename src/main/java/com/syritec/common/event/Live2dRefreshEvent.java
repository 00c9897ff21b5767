package com.syritec.common.event;

/** The user's live2d avatar changed: screens showing it load it again. */
public class Live2dRefreshEvent {
}
