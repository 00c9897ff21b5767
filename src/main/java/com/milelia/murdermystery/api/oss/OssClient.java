/*
 * Wraps an OSSClient bound to one bucket: put starts an asynchronous upload and reports success or
 * failure through Done on the storage SDK's callback thread. Single uploads mark the file and post
 * the callback to the main thread; batch uploads start every put at once and report once, when the
 * last one finishes.
 */
package com.milelia.murdermystery.api.oss;

import android.os.Handler;
import android.os.Looper;

import com.milelia.murdermystery.network.oss.OssUploadModels;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploads files to one bucket of the object storage; results come back on the main thread.
 */
public class OssClient {

    /** A file to upload; after the upload it knows whether it went through. */
    public static class UploadFile extends OssUploadModels.UploadFileModel {
        public UploadFile(String fileName, String filePath, int width, int height, String host) {
            super(fileName, filePath, width, height, host);
        }
    }

    public interface UploadCallback {
        void onResult(UploadFile result);
    }

    /** All files uploaded, in the given order, or null when one failed. */
    public interface MultiUploadCallback {
        void onResult(List<UploadFile> results);
    }

    private interface Done {
        void done(boolean success);
    }

    private final OSSClient client;
    private final String bucket;
    /**
     * Bound to the main looper so every result callback runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OssClient(OSSClient client, String bucket) {
        this.client = client;
        this.bucket = bucket;
    }

    private void put(OssUploadModels.UploadFileModel file, Done done) {
        // The file name is used as the object key in the bucket and the local path as the upload
        // source.
        PutObjectRequest request = new PutObjectRequest(bucket, file.getFileName(), file.getFilePath());
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                done.done(false);
            }

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                done.done(true);
            }
        });
    }

    public void asyncUpload(UploadFile file, UploadCallback callback) {
        put(file, success -> {
            // The file is marked before the post, so the callback already sees the final success
            // flag.
            markSuccess(file, success);
            mainHandler.post(() -> callback.onResult(file));
        });
    }

    public void asyncUploadMulti(List<UploadFile> files, MultiUploadCallback callback) {
        // The copy is iterated, but the callback receives the caller's own list, with each file
        // marked, or null if any upload failed.
        uploadAll(new ArrayList<>(files), ok -> callback.onResult(ok ? files : null));
    }

    public void uploadImages(ArrayList<OssUploadModels.UploadFileModel> files, OssUploadModels.UploadStatusCallback callback) {
        uploadAll(new ArrayList<>(files), ok -> callback.uploadStatus(ok ? files : null));
    }

    private interface AllDone {
        void done(boolean allSucceeded);
    }

    private void uploadAll(List<? extends OssUploadModels.UploadFileModel> files, AllDone allDone) {
        // An empty batch counts as a failure, so callers get null, posted rather than called
        // directly.
        if (files.isEmpty()) {
            mainHandler.post(() -> allDone.done(false));
            return;
        }
        // Counts uploads still running; only the callback that brings it to 0 posts the result, so
        // allDone runs once per batch.
        AtomicInteger left = new AtomicInteger(files.size());
        boolean[] failed = new boolean[1];
        for (OssUploadModels.UploadFileModel file : files) {
            put(file, success -> {
                markSuccess(file, success);
                // Callbacks may arrive on several threads, so the failure flag is set and read
                // under its own lock. Example: with 3 files where the second fails, the last
                // callback to finish sees left reach 0 and failed true, and posts false.
                synchronized (failed) {
                    if (!success) {
                        failed[0] = true;
                    }
                }
                if (left.decrementAndGet() == 0) {
                    boolean ok;
                    synchronized (failed) {
                        ok = !failed[0];
                    }
                    mainHandler.post(() -> allDone.done(ok));
                }
            });
        }
    }

    private static void markSuccess(OssUploadModels.UploadFileModel file, boolean success) {
        file.setSuccess(success);
    }
}
