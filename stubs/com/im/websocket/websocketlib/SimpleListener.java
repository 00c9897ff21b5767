// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib;

/** SimpleSocketListener under the name some callers use. */
public abstract class SimpleListener extends SimpleSocketListener {
}
