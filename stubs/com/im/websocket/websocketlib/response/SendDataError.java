// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.response;

import com.im.websocket.websocketlib.dispatcher.SendFailure;

/** A send or message error as the wait-room listeners receive it. */
public class SendDataError extends SendFailure {
}
