/*
 * Holds no fields, so the event's type alone is the signal.
 */
package com.milelia.murdermystery.module.multiroom.model.eventbus;

public class RefreshWaitEvent {

    public RefreshWaitEvent() {


    }
}
