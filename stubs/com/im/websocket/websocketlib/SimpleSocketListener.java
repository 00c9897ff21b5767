// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import com.im.websocket.websocketlib.response.ErrorResponse;
import com.im.websocket.websocketlib.response.SendDataError;

import java.nio.ByteBuffer;

/** SocketListener whose callbacks do nothing; an error also reaches onSendDataError(SendDataError). */
public abstract class SimpleSocketListener implements SocketListener {
    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public <T> void onMessage(String message, T data) {
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
    }

    @Override
    public void onSendDataError(ErrorResponse error) {
        onSendDataError((SendDataError) error);
    }

    public void onSendDataError(SendDataError error) {
    }
}
