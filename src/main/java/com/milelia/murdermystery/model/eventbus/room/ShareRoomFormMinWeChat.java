package com.milelia.murdermystery.model.eventbus.room;

/**
 * A room link that came back from a WeChat share; message is the route to open.
 */
public class ShareRoomFormMinWeChat {
    private final String message;

    public ShareRoomFormMinWeChat(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
