/*
 * Tests DownloadManager against a local HttpServer that serves /script.zip as 40,000 seeded random
 * bytes. Each download gets a SimpleCallback, and the test polls, idling the main looper, until
 * onSuccess or onFailed has recorded something. download() wraps this for the failure cases and
 * returns {failure message, success path}. The cases cover a full download with progress, a
 * refused connection, a 404, and a target that already exists, where download() succeeds before
 * returning and makes no request.
 */
package com.syritec.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syritec.common.callback.SimpleCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private HttpServer server;
    /**
     * Filled in startServer from Random(7), so every run serves the same bytes.
     */
    private final byte[] payload = new byte[40_000];

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(payload);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/script.zip", exchange -> {
            // The exact length is sent as Content-Length, and the test expects progress to report
            // 40,000 as the total.
            exchange.sendResponseHeaders(200, payload.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(payload);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper so callbacks posted there run.
        // On timeout it returns quietly, and the asserts that follow decide.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Enqueues a download to target and waits for its end; returns {failure message, success path}. */
    private static String[] download(String url, File target) throws InterruptedException {
        // onFailed sets result[0] and onSuccess sets result[1]; both stay null if neither is
        // called within the wait.
        String[] result = new String[2];
        DownloadManager.create()
                .url(url)
                .filePath(target.getAbsolutePath())
                .enqueue(new SimpleCallback() {
                    @Override
                    public void onFailed(String msg) {
                        result[0] = msg;
                    }

                    @Override
                    public void onSuccess(String path) {
                        result[1] = path;
                    }
                });
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void downloadsFileToDiskAndReportsProgress() throws Exception {
        // Nothing creates scripts/a before the download, so the download has to create it.
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scripts/a/script.zip");
        List<long[]> progress = new ArrayList<>();
        String[] result = new String[1];
        boolean[] started = new boolean[1];
        DownloadManager.create()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/script.zip")
                .filePath(target.getAbsolutePath())
                .enqueue(new SimpleCallback() {
                    @Override
                    public void onStart() {
                        started[0] = true;
                    }

                    @Override
                    public void onProgress(long read, long total, boolean done) {
                        progress.add(new long[] {read, total, done ? 1 : 0});
                    }

                    @Override
                    public void onSuccess(String path) {
                        result[0] = path;
                    }
                });
        waitFor(() -> result[0] != null);

        assertTrue(started[0]);
        assertEquals(target.getAbsolutePath(), result[0]);
        assertArrayEquals(payload, Files.readAllBytes(target.toPath()));
        // Progress must come in more than one call, with read counts that never go down. The last
        // call must have read = total = 40,000 and done set.
        assertTrue(progress.size() > 1);
        long[] last = progress.get(progress.size() - 1);
        assertEquals(payload.length, last[0]);
        assertEquals(payload.length, last[1]);
        assertEquals(1, last[2]);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i)[0] >= progress.get(i - 1)[0]);
        }
        // No .download file may remain next to the target once the download succeeds.
        assertTrue(!new File(target.getAbsolutePath() + ".download").exists());
    }

    @Test
    public void unreachableServerReportsFailureAndLeavesNoFile() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b/file.bin");
        String[] failed = download("http://127.0.0.1:" + closedPort + "/file.bin", target);

        assertNotNull(failed[0]);
        assertNull(failed[1]);
        // A failed download leaves no file at the target.
        assertTrue(!target.exists());
    }

    @Test
    public void serverErrorReportsFailureAndLeavesNoFile() throws Exception {
        // Added to the running server: this path answers 404 with a small HTML page, which must
        // not be saved as the file.
        server.createContext("/gone.zip", exchange -> {
            byte[] page = "<html>Not Found</html>".getBytes();
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(page);
            }
        });
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c/gone.zip");
        String[] failed = download("http://127.0.0.1:" + server.getAddress().getPort() + "/gone.zip", target);

        assertNotNull(failed[0]);
        assertNull(failed[1]);
        assertTrue(!target.exists());
    }

    @Test
    public void downloadOfAnExistingFileSucceedsWithoutRequest() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "have.bin");
        // The target already holds three bytes, and this handler counts hits and answers 500.
        Files.write(target.toPath(), new byte[] {1, 2, 3});
        int[] hits = new int[1];
        server.createContext("/have.bin", exchange -> {
            hits[0]++;
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        boolean[] succeeded = new boolean[1];
        // Uses download() rather than enqueue(). The asserts follow with no wait, so onSuccess has
        // run before the call returns.
        DownloadManager.create()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/have.bin")
                .filePath(target.getAbsolutePath())
                .download(new SimpleCallback() {
                    @Override
                    public void onSuccess(String path) {
                        succeeded[0] = true;
                    }
                });

        assertTrue(succeeded[0]);
        // Zero hits and unchanged bytes: an existing file counts as done and is neither fetched
        // nor overwritten.
        assertEquals(0, hits[0]);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(target.toPath()));
    }
}
