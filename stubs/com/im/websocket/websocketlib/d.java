// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

import com.im.websocket.websocketlib.dispatcher.ResponseDelivery;
import com.im.websocket.websocketlib.m.e_2;
import com.im.websocket.websocketlib.o.b;
import com.im.websocket.websocketlib.response.ErrorResponse;

import java.nio.ByteBuffer;

/** MessageDispatcher under the short names some callers use: d() takes text, c() errors. */
public abstract class d extends MessageDispatcher {
    public abstract void c(b error, e_2 delivery);

    public abstract void d(String message, e_2 delivery);

    @Override
    public void handleMessage(String message, ResponseDelivery delivery) {
        d(message, wrap(delivery));
    }

    @Override
    public void handleError(ErrorResponse error, ResponseDelivery delivery) {
        b converted;
        if (error instanceof b) {
            converted = (b) error;
        } else {
            converted = new b();
            converted.setErrorCode(error.getErrorCode());
            converted.setDescription(error.getDescription());
            converted.setCause(error.getCause());
            converted.setResponseData(error.getResponseData());
            converted.setPayload(error.getPayload());
        }
        c(converted, wrap(delivery));
    }

    private static e_2 wrap(ResponseDelivery delivery) {
        if (delivery instanceof e_2) {
            return (e_2) delivery;
        }
        return new e_2() {
            @Override
            public <T> void onMessage(String message, T data) {
                delivery.onMessage(message, data);
            }

            @Override
            public <T> void onMessage(ByteBuffer bytes, T data) {
                delivery.onMessage(bytes, data);
            }

            @Override
            public void onSendDataError(ErrorResponse error) {
                delivery.onSendDataError(error);
            }
        };
    }
}
