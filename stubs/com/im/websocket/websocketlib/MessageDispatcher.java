// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import com.im.websocket.websocketlib.dispatcher.ResponseDelivery;
import com.im.websocket.websocketlib.response.ErrorResponse;

import java.nio.ByteBuffer;

/** Turns what arrives on the socket into messages for the listeners; text by default as is. */
public abstract class MessageDispatcher {
    public void handleMessage(String message, ResponseDelivery delivery) {
        delivery.onMessage(message, null);
    }

    public void handleMessage(ByteBuffer bytes, ResponseDelivery delivery) {
        delivery.onMessage(bytes, null);
    }

    public void handleError(ErrorResponse error, ResponseDelivery delivery) {
        delivery.onSendDataError(error);
    }
}
