// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.o;

import com.im.websocket.websocketlib.response.ErrorResponse;
import com.im.websocket.websocketlib.response.Response;

/** ErrorResponse under the short names some callers use. */
public class b extends ErrorResponse {
    public int c() {
        return getErrorCode();
    }

    public void i(Throwable cause) {
        setCause(cause);
    }

    public void j(String description) {
        setDescription(description);
    }

    public void k(int code) {
        setErrorCode(code);
    }

    public void m(Object payload) {
        setPayload(payload);
    }

    public void n(Response<?> response) {
        setResponseData(response);
    }
}
