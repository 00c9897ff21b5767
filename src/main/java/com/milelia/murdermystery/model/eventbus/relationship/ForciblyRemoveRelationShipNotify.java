/*
 * Holds no data, so creating an instance is the whole message.
 */
package com.milelia.murdermystery.model.eventbus.relationship;

public class ForciblyRemoveRelationShipNotify {
    public ForciblyRemoveRelationShipNotify() {
    }
}
