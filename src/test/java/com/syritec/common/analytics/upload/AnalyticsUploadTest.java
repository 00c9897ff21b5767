/*
 * Checks the analytics upload path against a local HttpServer on a free port. Events sent through
 * EventBuilder are written as a JSON array to a batch file under ES_manager/add, and uploading
 * posts a file's content to /es, retrying when the server fails. The server records every request
 * body and answers 500 while failuresLeft is above zero, then 200, so each test chooses how many
 * attempts fail. The last two tests check TaskQueue's order and its null handling, and which task
 * states TaskHandler reports to callbacks.
 */
package com.syritec.common.analytics.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syritec.common.analytics.upload.task.BaseUploadTask;
import com.syritec.common.utils.AppInitializer;
import com.syritec.general.utils.AppContext;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {
    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /** How many requests are answered 500 before the server accepts. */
    private final AtomicInteger failuresLeft = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the upload
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/es", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // getAndDecrement tests the old value. With failuresLeft at 1, the first request gets
            // 500 and the second gets 200; below zero it keeps answering 200.
            int code = failuresLeft.getAndDecrement() > 0 ? 500 : 200;
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        // The app is initialized first, and only then is the upload URL pointed at the local
        // server.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ModuleRegistry.setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/es");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each time so callbacks posted there
     * run. On timeout it returns without failing, and the asserts that follow decide.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File addDir() {
        return new File(AppContext.getContext().getFilesDir(), "ES_manager/add");
    }

    @Test
    public void tenRecordsAreWrittenAsOneBatchAndUploadedAfterARetry() throws Exception {
        for (int i = 0; i < 10; i++) {
            EventBuilder.create().withLabel("click_" + i).send();
        }
        // All ten records land in one file, and buildFileName() has to give the same name now as
        // when the records were written.
        File batch = new File(addDir(), EsRecordManager.INSTANCE.buildFileName());
        assertTrue(batch.isFile());
        JSONArray written = new JSONArray(new String(Files.readAllBytes(batch.toPath()), StandardCharsets.UTF_8));
        assertEquals(10, written.length());
        assertEquals("click_9", written.getJSONObject(9).getString("label"));
        // Each written record carries its label and a remarkTime.
        assertTrue(written.getJSONObject(0).has("remarkTime"));

        // One failure: the first upload gets 500 and the retry gets 200, after which the batch
        // file is deleted.
        failuresLeft.set(1);
        EsRecordManager.INSTANCE.uploadCachedFiles();
        waitFor(() -> !batch.exists());

        assertFalse(batch.exists());
        // Two requests, one per attempt, each carrying the same ten records.
        assertEquals(2, bodies.size());
        assertEquals(bodies.get(0), bodies.get(1));
        assertEquals(10, new JSONArray(bodies.get(1)).length());
    }

    @Test
    public void fileThatKeepsFailingStaysAndTheCallbackHearsOfIt() throws Exception {
        File file = new File(addDir(), "kept_EsFile.txt");
        file.getParentFile().mkdirs();
        // Written by hand under the add directory rather than through EventBuilder.
        Files.write(file.toPath(), "[{\"label\":\"x\"}]".getBytes(StandardCharsets.UTF_8));
        // 100 keeps every attempt here failing, as long as MAX_ATTEMPTS is at most 100.
        failuresLeft.set(100);
        // One-element arrays let the anonymous callback store what the test reads after waiting.
        UploadTask[] failed = new UploadTask[1];
        UploadTask[] succeeded = new UploadTask[1];
        UploadTask task = new UploadTask();
        // The label set on the task is the path of the file to upload.
        task.setLabel(file.getAbsolutePath());
        task.setCallback(new BaseUploadTask.Callback() {
            @Override
            public void onSuccess(UploadTask t) {
                succeeded[0] = t;
            }

            @Override
            public void onFailure(UploadTask t) {
                failed[0] = t;
            }
        });

        ModuleRegistry.INSTANCE.upload(task);
        waitFor(() -> failed[0] != null);

        assertNotNull(failed[0]);
        assertNull(succeeded[0]);
        // After MAX_ATTEMPTS requests the task ends in FAILURE with the last status, 500. Only
        // onFailure is called, and the file is left in place.
        assertEquals(TaskState.FAILURE, task.getState());
        assertEquals(500, task.getResult().getStatusCode());
        assertEquals(Uploader.MAX_ATTEMPTS, bodies.size());
        assertTrue(file.exists());
    }

    @Test
    public void queueRejectsNullAndHandsOutTasksInOrder() {
        TaskQueue queue = new TaskQueue();
        // pop on an empty queue returns null instead of throwing.
        assertNull(queue.pop());
        UploadTask first = new UploadTask();
        UploadTask second = new UploadTask();
        queue.push(first);
        queue.push(second);
        assertEquals(first, queue.pop());
        assertEquals(second, queue.pop());
        assertNull(queue.pop());
        try {
            // A null push must throw NullPointerException. If it does not, the next line fails the
            // test.
            queue.push(null);
            throw new AssertionError("null task accepted");
        } catch (NullPointerException expected) {
            // rejected
        }
    }

    @Test
    public void handlerCallsBackOnlyForFinishedTasks() {
        TaskHandler handler = new TaskHandler(Looper.getMainLooper());
        List<String> calls = new CopyOnWriteArrayList<>();
        BaseUploadTask.Callback callback = new BaseUploadTask.Callback() {
            @Override
            public void onSuccess(UploadTask t) {
                calls.add("ok:" + t.getLabel());
            }

            @Override
            public void onFailure(UploadTask t) {
                calls.add("fail:" + t.getLabel());
            }
        };
        // One task per TaskState, labelled with its name. The check comes straight after the loop
        // with no looper idle, so callbacks must have run by the time enqueue returned. Only the
        // FAILURE and DONE tasks reach the callback, once each, failure first.
        for (TaskState state : TaskState.values()) {
            UploadTask task = new UploadTask();
            task.setLabel(state.name());
            task.setState(state);
            task.setCallback(callback);
            handler.enqueue(task);
        }
        assertEquals(List.of("fail:FAILURE", "ok:DONE"), calls);
    }
}
