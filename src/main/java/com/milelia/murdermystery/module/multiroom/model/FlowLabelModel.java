/*
 * Plain pop-up title and content pair. It is not a response type and has no code or message.
 */
package com.milelia.murdermystery.module.multiroom.model;

public class FlowLabelModel {
    public String popupName;
    public String popupContent;
}
