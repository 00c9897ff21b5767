// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.o;

import com.im.websocket.websocketlib.response.Response;

/** Response under the short names some callers use. */
public class e_2<T> extends Response<T> {
    public void a(T data) {
        setData(data);
    }
}
