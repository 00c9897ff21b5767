// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import com.im.websocket.websocketlib.dispatcher.SendFailure;

/** SocketListener whose errors arrive as SendFailure. */
public interface WebSocketListener extends SocketListener {
    void onSendDataError(SendFailure failure);
}
