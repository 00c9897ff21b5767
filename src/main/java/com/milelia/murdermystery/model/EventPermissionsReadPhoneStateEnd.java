/*
 * Carries no data, so an instance conveys nothing but its type.
 */
package com.milelia.murdermystery.model;

public class EventPermissionsReadPhoneStateEnd {

    public EventPermissionsReadPhoneStateEnd() {

    }
}
