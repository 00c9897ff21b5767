// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import com.im.websocket.websocketlib.dispatcher.SendFailure;
import com.im.websocket.websocketlib.response.SendDataError;

/** WebSocketListener whose callbacks do nothing unless overridden. */
public abstract class SimpleWebSocketListener extends SimpleSocketListener implements WebSocketListener {
    @Override
    public void onSendDataError(SendDataError error) {
        onSendDataError((SendFailure) error);
    }

    @Override
    public void onSendDataError(SendFailure failure) {
    }
}
