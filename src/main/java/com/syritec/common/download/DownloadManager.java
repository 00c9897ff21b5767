/*
 * Downloads a URL to a file path with OkHttp and reports start, progress, success, failure or
 * cancel to listeners on the Android main thread. A caller builds one instance with create() and
 * the fluent setters, then calls download() or enqueue(). execute() keys the task by the request's
 * hashCode in the static listenersByTask map, so an equal request started while one is running
 * joins its listener list instead of issuing a second call. The running Call is kept in the static
 * runningCalls map under the tag, or the URL if there is no tag, so the static cancel methods can
 * reach it. Bytes go to a temporary ".download" file that is renamed to the target path only after
 * the whole body is written.
 */
package com.syritec.common.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.syritec.common.callback.SimpleCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载任务管理
 */
public class DownloadManager {
    private  static final    String TAG = "a";
    /**
     * Appended to the target path for the file written during transfer; with filePath
     * /data/x/a.apk the bytes go to /data/x/a.apk.download until the rename.
     */
    private static final String TEMP_SUFFIX = ".download";
    //空回调，listener 为 null 时使用
    private final SimpleCallback EMPTY_LISTENER = new SimpleCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(long read, long total, boolean done) {

        }

        @Override
        public void onSuccess(String res) {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onCancle() {

        }
    };

    /**
     * Per-instance state filled by the fluent setters. Its hashCode is taken again at each
     * dispatch and is the task key, so url, headers, tag and filePath must not change after
     * enqueue, or the dispatches look up a different key and find no listeners.
     */
    private final DownloadRequest request = new DownloadRequest();
    /**
     * 运行的请求
     */
    private static final ConcurrentHashMap<Object, Call> runningCalls  = new ConcurrentHashMap<>();
    /**
     * 监听跟task关联
     * <task,List<listener>>
     */
    private static final Map<Integer, List<DownloadRequest>> listenersByTask  = new ConcurrentHashMap<>();

    /**
     * 取消下载
     *
     * @param tag
     */
    public static void cancel(Object tag) {
        // Cancelling makes OkHttp fail the call, which reaches onFailure or the catch in
        // onResponse; those see isCanceled() and report onCancle to every listener of the task.
        // The entry is removed here at once, so the callbacks' later remove(tag, call) finds
        // nothing to do.
        try {
            if (runningCalls != null && runningCalls.size()>0) {
                if (runningCalls.containsKey(tag)) {
                    Call call = runningCalls.get(tag);
                    if (call != null) {
                        if (!call.isCanceled()) {
                            call.cancel();
                        }
                        runningCalls.remove(tag);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 取消所有下载
     */
    public static void cancelAll() {
        try {
            if (runningCalls != null && runningCalls.size()>0) {
                // Removing through the iterator avoids ConcurrentModificationException on the
                // map.
                Iterator<Map.Entry<Object, Call>> iterator = runningCalls.entrySet().iterator();
                // Each entry with a non-null call is cancelled and removed; listeners learn of it
                // only through the failing calls' callbacks, as in cancel().
                while (iterator.hasNext()) {
                    Map.Entry<Object, Call> entry = iterator.next();
                    Call call = entry.getValue();

                    if (call != null) {
                        if (!call.isCanceled()) {
                            call.cancel();
                        }
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Private so that instances come only from create(), one per download request.
     */
    private DownloadManager() {
    }


    /*创建任务*/
    public static DownloadManager create() {
        return new DownloadManager();
    }

    public DownloadManager url(String url) {
        request.setUrl(url);
        return this;
    }

    public DownloadManager header(String key, String val) {
        Map<String, String> map = this.request.getHeaders();
        // Creates the map on first use; a map passed earlier to headers() is stored by reference,
        // so this writes into the caller's map.
        if (map == null) {
            map = new HashMap<>();
            this.request.setHeaders(map);
        }
        map.put(key, val);
        return this;
    }

    public DownloadManager filePath(String val) {
        request.setFilePath(val);
        return this;
    }

    /**
     * 异步下载
     */
    public void enqueue(final SimpleCallback listener) {
        // 确保不为null
        SimpleCallback safeListener;
        // The listener is stored on the request and reached later through listenersByTask;
        // EMPTY_LISTENER replaces null so each dispatch has a callback object.
        if (listener == null) {
            safeListener = EMPTY_LISTENER;
        } else {
            safeListener = listener;
        }
        request.setListener(safeListener);

        execute();
    }

    /**
     * 先进行文件存在判断
     *
     * @param listener
     */
    public void download(final SimpleCallback listener) {
        // An existing regular file at filePath counts as done: onSuccess(null) is called at once
        // on the calling thread and no request is made. When listener is null the check does not
        // stop anything and the download runs anyway.
        if(fileExists(request.getFilePath()) && listener!=null) {
            listener.onSuccess(null);
            return;
        }
        enqueue(listener);
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // isFile() is false for a directory, so a directory at the path does not count as
        // downloaded.
        return file.isFile() && file.exists();
    }

    /**
     * Replaces any headers added with header(); the map is kept by reference and is part of the
     * task key.
     */
    public DownloadManager headers(Map<String, String> headers) {
        this.request.setHeaders(headers);
        return this;
    }


    /**
     * The tag is the key for cancel(tag); without one execute() uses the URL, so two downloads of
     * the same URL share a cancel key.
     */
    public DownloadManager tag(Object tag) {
        request.setTag(tag);
        return this;
    }


    private void dispatchCancel(int task) {
        // Success, failure and cancel remove the task's list and so end the task, letting a later
        // equal request start a fresh call; start and progress only read the list.
        List<DownloadRequest> downloadRequests = listenersByTask.remove(task);
        if (downloadRequests == null) return;
        for (DownloadRequest requestModel : downloadRequests) {
            if (requestModel.getListener() == null) {
                continue;
            }
            requestModel.getListener().onCancle();
        }
    }

    /**
     * Listeners get e.toString(), for example "java.io.IOException: HTTP 404" for a 404 response.
     */
    private void dispatchFailure(int task, Exception e) {
        List<DownloadRequest> downloadRequests = listenersByTask.remove(task);
        if (downloadRequests == null) return;
        for (DownloadRequest requestModel : downloadRequests) {
            if (requestModel.getListener() == null) {
                continue;
            }
            requestModel.getListener().onFailed(e.toString());
        }
    }


    /**
     * Runs on the main thread: ProgressSource posts to a main-looper handler before this body's
     * listener calls in here, once per read of the body.
     */
    private void dispatchProgress(int task, long writeBytes, long totalBytes, boolean isDone) {
        List<DownloadRequest> requests = listenersByTask.get(task);
        if (requests == null) return;
        for (DownloadRequest requestModel : requests) {
            if (requestModel.getListener() == null) {
                continue;
            }
            requestModel.getListener().onProgress(writeBytes, totalBytes, isDone);
        }
    }


    private void dispatchStart(int task) {
        List<DownloadRequest> downloadRequests = listenersByTask.get(task);
        if (downloadRequests == null) return;
        for (DownloadRequest requestModel : downloadRequests) {
            if (requestModel.getListener() == null) {
                continue;
            }
            requestModel.getListener().onStart();
        }
    }


    private void dispatchSuccess(int task, String filePath) {
        List<DownloadRequest> downloadRequests = listenersByTask.remove(task);
        if (downloadRequests == null) return;
        for (DownloadRequest requestModel : downloadRequests) {
            if (requestModel.getListener() == null) {
                continue;
            }
            requestModel.getListener().onSuccess(filePath);
        }
    }


    private void execute() {
        final DownloadRequest request1 = this.request;
        if (request1 == null) {
            throw new NullPointerException("OkhttpRequestModel初始化失败");
        }

        // An equal request (same url, headers, tag and filePath) that is still running has a
        // non-empty list; this request joins it so its listener gets the same callbacks. Example:
        // two instances with url U and filePath P but different listeners share one HTTP transfer.
        List<DownloadRequest> downloadRequests = listenersByTask.get(request1.hashCode());
        /*当前下载的还未结束*/
        if (downloadRequests != null && !downloadRequests.isEmpty()) {
            downloadRequests.add(request);
            return;
        }

        String url = this.request.getUrl();
        Object tag = this.request.getTag() != null ? this.request.getTag() : url;


        Map<String, String> headers = this.request.getHeaders();
        String filePath = this.request.getFilePath();


        // A new client is built per download, so the progress interceptor added below applies to
        // this call only.
        OkHttpClient.Builder builder = createClientBuilder();
        Request.Builder request = new Request.Builder();
        request.url(url);

        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                request.addHeader(key, headers.get(key));
            }
        }

        // CopyOnWriteArrayList lets a later execute() on another thread append a listener while
        // the main thread iterates the list in a dispatch.
        List<DownloadRequest> newLists = new CopyOnWriteArrayList<>();
        newLists.add(this.request);

        listenersByTask.put(this.request.hashCode(), newLists);

        // As a network interceptor it wraps the body the server sent, so the reads in onResponse
        // pass through ProgressSource and report cumulative bytes; total is the body's
        // contentLength, which OkHttp gives as -1 when the length is unknown.
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), new SimpleCallback() {
                            @Override
                            public void onProgress(long read, long total, boolean done) {
                                dispatchProgress(DownloadManager.this.request.hashCode(), read, total, done);
                            }
                        }))
                        .build();
            }
        });


        /*更新ui*/
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchStart(DownloadManager.this.request.hashCode());
            }
        });

        // put replaces any earlier call stored under the same tag, so cancel(tag) reaches only the
        // latest one.
        Call newCall = builder.build().newCall(request.get().build());
        runningCalls.put(tag, newCall);
         /*异步请求*/
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call newCall, final IOException exception) {
                Log.e(TAG, "onFailure:"+exception.toString());
                // The two-argument remove drops the entry only while it still maps to this call,
                // leaving a newer call under the same tag in place.
                runningCalls.remove(tag, newCall);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A cancelled call is reported as onCancle; anything else, such as
                                // a timeout or no connection, as onFailed.
                                if (newCall.isCanceled()) {
                                    dispatchCancel(DownloadManager.this.request.hashCode());
                                } else {
                                    dispatchFailure(DownloadManager.this.request.hashCode(), exception);
                                }
                            }
                        });

            }

            @Override
            public void onResponse(Call newCall, Response response) throws IOException {
                byte buf[] = new byte[2048];
                int len = 0;
                File file = null;
                InputStream is = null;
                FileOutputStream fos = null;
                String tempFilePath = filePath + TEMP_SUFFIX;
                // Creates missing parent directories and an empty temp file; the FileOutputStream
                // below truncates any partial file left by an earlier failed or cancelled attempt.
                prepareFile(tempFilePath);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws here and goes to the catch; the stream is already
                    // assigned, so the finally block closes it for error responses too.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    file = new File(tempFilePath);
                    fos = new FileOutputStream(file);

                    // Each read goes through ProgressSource, which posts a progress update per
                    // chunk; the last read returns -1 and posts one with done set to true.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    fos.flush();

                    File tempFile = new File(tempFilePath);
                    // The target path receives the file only after the loop reaches end of stream;
                    // if renameTo returns false, listeners get "java.lang.Exception: unknown
                    // error".
                    if(tempFile.renameTo(new File(filePath))) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchSuccess(DownloadManager.this.request.hashCode(), filePath);
                            }
                        });
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchFailure(DownloadManager.this.request.hashCode(),new Exception("unknown error"));
                            }
                        });
                    }
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A read cut off by cancel() is expected to fail with "Socket closed".
                            // A cancelled call or that exact message is reported as onCancle.
                            Log.e(TAG, "onFailure:"+e.getMessage());
                            /*socket closed by 手动源头*/
                            if(newCall.isCanceled() || (e.getMessage()!=null && e.getMessage().equals("Socket closed"))) {
                                dispatchCancel(DownloadManager.this.request.hashCode());
                            } else {
                                dispatchFailure(DownloadManager.this.request.hashCode(), e);
                            }
                        }
                    });

                } finally {
                    // Runs after success, failure and cancel alike, so a finished call does not
                    // stay in runningCalls.
                    runningCalls.remove(tag, newCall);
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /*解决文件不能创建*/
    private static void prepareFile(String filePath) {
        File dir;
        File file;
        // The directory part is everything up to and including the last "/"; for
        // /data/x/a.apk.download that is /data/x/.
        dir = new File(filePath.substring(0, filePath.lastIndexOf("/") + 1));
        file = new File(filePath);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (!file.exists()) {
            try {
                // A failure to create the file is only printed and does not stop the download.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 30 s; a read that stalls longer fails the
        // download through onFailed.
        builder.connectTimeout(30000l, TimeUnit.MILLISECONDS)
                .readTimeout(30000l, TimeUnit.MILLISECONDS)
                .writeTimeout(30000l, TimeUnit.MILLISECONDS);
        return builder;
    }


    /**
     * Used to post each start, success, failure and cancel dispatch onto the main thread, so
     * listeners may update UI.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
