// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

/** The current client, under the name some callers use. */
public final class WebSocketHandler {
    private WebSocketHandler() {
    }

    public static SocketClient getInstance() {
        return SocketManager.getDefault();
    }
}
