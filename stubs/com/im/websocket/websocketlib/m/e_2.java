// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.m;

import com.im.websocket.websocketlib.dispatcher.ResponseDelivery;

/** ResponseDelivery under the short name some callers use. */
public interface e_2 extends ResponseDelivery {
}
