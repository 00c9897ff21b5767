/*
 * Runs WebSocketManager against a local MockWebServer under Robolectric to check how incoming text
 * frames are sorted into packets or errors, and that outgoing bytes reach the server. On open, the
 * server's listener sends three text frames, and it records each binary frame it receives as hex.
 * The test's listener on the default SocketManager collects packets and send-data errors in
 * copy-on-write lists, which the socket's thread can write while the test thread reads. tearDown
 * releases the shared SocketManager and stops the server so each run starts from a new connection.
 */
package com.syritec.common.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.im.websocket.websocketlib.SimpleSocketListener;
import com.im.websocket.websocketlib.SocketManager;
import com.im.websocket.websocketlib.response.SendDataError;
import com.milelia.murdermystery.support.packet.Packet;
import com.syritec.common.R;
import com.syritec.common.utils.AppInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        if (SocketManager.getDefault() != null) {
            SocketManager.getDefault().release();
        }
        server.shutdown();
    }

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper each time so callbacks
     * posted to the main thread run. It returns quietly on timeout, and the assertions that follow
     * report the failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void packetsInTheServerRangeArriveAndOthersBecomeErrors() throws Exception {
        List<String> serverReceived = new CopyOnWriteArrayList<>();
        // The scripted frames are one valid packet, one JSON object whose op of 7 lies outside the
        // accepted range, and text that is not JSON.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send("{\"op\":1500,\"seq\":3,\"message\":\"hello\"}");
                webSocket.send("{\"op\":7}");
                webSocket.send("not json");
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                serverReceived.add(bytes.hex());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the client's close frame with a close lets the handshake complete when
                // the socket is released in tearDown.
                webSocket.close(code, reason);
            }
        }));
        server.start();
        AppInitializer.init(RuntimeEnvironment.getApplication());

        WebSocketManager manager = WebSocketManager.getInstance();
        // The mock server's URL starts with http, and replacing that prefix gives the ws scheme
        // the socket client connects with.
        manager.connect(server.url("/ws").toString().replace("http", "ws"));
        List<Packet> packets = new CopyOnWriteArrayList<>();
        List<SendDataError> errors = new CopyOnWriteArrayList<>();
        SocketManager.getDefault().addListener(new SimpleSocketListener() {
            @Override
            public <T> void onMessage(String message, T data) {
                packets.add((Packet) data);
            }

            @Override
            public void onSendDataError(SendDataError error) {
                errors.add(error);
            }
        });
        // Three frames were sent, so the wait ends once each one has turned into either a packet
        // or an error.
        waitFor(() -> packets.size() + errors.size() >= 3);

        assertTrue(manager.isConnected());
        assertEquals(1, packets.size());
        assertEquals(1500, packets.get(0).op);
        assertEquals("hello", packets.get(0).message);
        assertEquals(2, errors.size());
        // Errors arrive in frame order: first the out-of-range op, then the unparsable text, each
        // described by its own string resource.
        assertEquals(SocketMessageHandler.CODE_OP_ERROR, errors.get(0).getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_socket_code_error),
                errors.get(0).getDescription());
        assertEquals(SocketMessageHandler.CODE_JSON_ERROR, errors.get(1).getErrorCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_socket_json_error),
                errors.get(1).getDescription());

        // After the inbound checks, a three-byte send must reach the server's binary handler; the
        // bytes 1, 2, 3 hex-encode to 010203.
        manager.send(new byte[] {1, 2, 3});
        waitFor(() -> !serverReceived.isEmpty());
        assertEquals("010203", serverReceived.get(0));
    }
}
