// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.dispatcher;

import com.im.websocket.websocketlib.response.ErrorResponse;

import java.nio.ByteBuffer;

/** Where a dispatcher hands decoded messages and errors: every listener of the client. */
public interface ResponseDelivery {
    <T> void onMessage(String message, T data);

    <T> void onMessage(ByteBuffer bytes, T data);

    void onSendDataError(ErrorResponse error);
}
