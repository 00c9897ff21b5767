// Stand-in for the websocket client library com.im.websocket.websocketlib (not served): a small working client over OkHttp's WebSocket.
package com.im.websocket.websocketlib.o;

/** ResponseFactory under the short names some callers use. */
public final class f_2 {
    private f_2() {
    }

    public static b b() {
        return new b();
    }

    public static e_2<String> e() {
        return new e_2<>();
    }
}
