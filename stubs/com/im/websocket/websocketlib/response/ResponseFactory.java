// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.response;

/** Makes the error and message objects handed to the dispatcher. */
public final class ResponseFactory {
    private ResponseFactory() {
    }

    public static ErrorResponse createErrorResponse() {
        return new ErrorResponse();
    }

    public static Response<String> createTextResponse() {
        return new Response<>();
    }
}
