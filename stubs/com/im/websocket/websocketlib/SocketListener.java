// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import com.im.websocket.websocketlib.dispatcher.ResponseDelivery;

/** What a client tells its listeners: connection state, messages and errors. */
public interface SocketListener extends ResponseDelivery {
    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();
}
