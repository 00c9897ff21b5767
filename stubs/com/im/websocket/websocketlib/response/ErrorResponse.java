// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.response;

/** The error every listener's onSendDataError receives. */
public class ErrorResponse extends SendDataError {
}
