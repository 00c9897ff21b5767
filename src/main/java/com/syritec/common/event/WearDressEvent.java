package com.syritec.common.event;

/** A dress item from the backpack was put on. */
public class WearDressEvent {
}
