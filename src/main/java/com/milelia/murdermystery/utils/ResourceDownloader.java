/*
 * Downloads zip archives into the live2d app directory, unzips them there, and tells the waiting
 * callbacks whether the whole batch worked. download registers its callback under a key made by
 * joining the URLs, then calls downloadFiles. downloadFiles skips URLs whose local file already
 * exists and chains the rest to run one after another on an IO thread. It counts failures on the
 * main thread. When the chain completes, the key's callback list is removed and each live callback
 * gets onSuccess if nothing failed, or onFailed otherwise. loadDressResources sends dress archive
 * URLs down the same path without registering a callback.
 */
package com.milelia.murdermystery.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.Live2dResourceListApi;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.utils.StringUtil;
import com.syritec.general.utils.StorageFileUtils;
import com.milelia.murdermystery.support.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.blankj.utilcode.util.FileUtils;
import org.jetbrains.annotations.NotNull;

public class ResourceDownloader {

    /**
     * Holds both the downloaded archives, named by getLocalPath, and their unzipped contents,
     * because downloadAndUnzip extracts into this same directory.
     */
    private static final String live2dDir = StorageFileUtils.getAppDir("live2d");

    /**
     * Maps a batch key (the requested URLs joined in order, with no separator) to the callbacks
     * waiting on that batch. Entries are weak, so a callback with no other strong reference may be
     * cleared and is then skipped.
     */
    private static final Map<String, List<WeakReference<SimpleCallback>>> pendingCallbacks =
            new ConcurrentHashMap<>();

    /**
     * Runs a batch without registering any callback; loadDressResources uses this path.
     */
    static void enqueueDownloads(List<String> downLoadUrls) {
        downloadFiles(downLoadUrls);
    }

    static Map<String, List<WeakReference<SimpleCallback>>> getPendingCallbacks() {
        return pendingCallbacks;
    }

    private static void downloadFiles(final List<String> downLoadUrls) {
        if (downLoadUrls == null || downLoadUrls.isEmpty()) {
            return;
        }

        List<Observable<String>> downLoadObservables = new ArrayList<>();
        for (int i = 0; i < downLoadUrls.size(); i++) {
            final String url = downLoadUrls.get(i);
            final String localPath = getLocalPath(url);
            LogUtil.d("downLoadUrl==" + url + "----localPath==" + localPath + "----fileUnzipPath==" + live2dDir);
            // A URL whose local path passes FileUtils.isFileExists gets no task and counts toward neither success
            // nor failure.
            if (FileUtils.isFileExists(localPath)) {
                continue;
            }
            // On the callback path, each task emits "" on success or 出错 on failure and then
            // completes; the observer below counts the failures.
            downLoadObservables.add(Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(@NotNull final ObservableEmitter<String> emitter) throws Exception {
                            try {
                                LogUtil.d("start download:" + emitter.toString());
                                downloadAndUnzip(url, new DownloadCallback() {
                                    @Override
                                    public void onError2(String msg) {
                                        emitter.onNext("出错");
                                        emitter.onComplete();
                                        LogUtil.d(msg);
                                    }

                                    @Override
                                    public void onSuccess2(String msg) {
                                        emitter.onNext("");
                                        emitter.onComplete();
                                        LogUtil.d(msg);
                                    }
                                });
                            } catch (Exception e) {
                                // A synchronous throw emits the exception text and then errors.
                                // onErrorReturnItem below turns that error into one more item
                                // containing 出错, so the task still counts as failed and the chain
                                // moves on to the next URL.
                                emitter.onNext(e.toString());
                                emitter.onError(e);
                                LogUtil.d("解压失败："+e.getMessage());
                                e.printStackTrace();
                            }

                        }
                    })
                            .onErrorReturnItem("下载出错：" + url)
            );

        }

        // Every URL was already on disk, so the waiting callbacks get onSuccess at once, on the
        // calling thread, and no chain is built.
        if (downLoadObservables.size() == 0) {
            String key = concatAll(downLoadUrls);
            List<WeakReference<SimpleCallback>> copy = pendingCallbacks.remove(key);
            if (copy == null) {
                return;
            }
            for (WeakReference<SimpleCallback> wrMethodCall : copy) {
                SimpleCallback call = wrMethodCall.get();
                if (call == null) {
                    continue;
                }
                call.onSuccess("");
            }
            return;
        }

        // concatArray subscribes to each task only after the previous one completes, so downloads
        // run one at a time; the next starts once the current DownloadCallback fires.
        Observable.concatArray(downLoadObservables.toArray(new Observable[downLoadObservables.size()]))
                .subscribeOn(Schedulers.io())
                // 我们在主线程(UI线程)接受/处理数据
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅
                .subscribe(new Observer<String>() {
                    // Number of failed tasks in this batch, counted from items containing 出错.
                    int errorCount;

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                        errorCount = 0;
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.d(s);
                        if (s.contains("出错")) {
                            errorCount++;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the throwable to Bugly; no callback is notified on this path.
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("下载结束，失败数：" + errorCount);
                        if (getPendingCallbacks() == null) {
                            return;
                        }
                        String key = concatAll(downLoadUrls);
                        // Removing the key means each batch is notified only once. If the same URL
                        // list was requested twice while the first batch was running, both
                        // callbacks sit in this list, and the second chain's completion finds
                        // nothing.
                        List<WeakReference<SimpleCallback>> copy = getPendingCallbacks().remove(key);
                        if (copy == null) {
                            return;
                        }
                        // One failed URL marks the whole batch as failed; URLs skipped as already
                        // present count toward neither outcome.
                        if (errorCount == 0) {
                            for (WeakReference<SimpleCallback> wrMethodCall : copy) {
                                SimpleCallback call = wrMethodCall.get();
                                if (call == null) {
                                    continue;
                                }
                                call.onSuccess("");
                            }
                        } else {
                            for (WeakReference<SimpleCallback> wrMethodCall : copy) {
                                SimpleCallback call = wrMethodCall.get();
                                if (call == null) {
                                    continue;
                                }
                                call.onFailed("");
                            }
                        }
                    }
                });
    }

    /**
     * A null array fails at once and registers nothing. Otherwise the callback is registered
     * before downloading starts, so the synchronous all-present path in downloadFiles still finds
     * it.
     */
    public static void download(SimpleCallback callback, String... downloadUrls) {
        if (downloadUrls == null) {
            callback.onFailed("");
            return;
        }
        registerCallback(concatArray(downloadUrls), callback);
        LogUtil.d(concatArray(downloadUrls));
        downloadFiles(Arrays.asList(downloadUrls));
    }

    /**
     * Downloads url to getLocalPath(url) and, on success, unzips it into live2dDir. Every
     * download-manager outcome reaches callback as onSuccess2 or onError2, including cancel.
     */
    private static void downloadAndUnzip(final String url, final DownloadCallback callback) {
        final String localPath = getLocalPath(url);
        DownloadManager.create()
                .url(url)
                .filePath(localPath)
                .enqueue(new SimpleCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        try {
                            LogUtil.d("onSuccess download:" + filePath);
                            FileUtils2.unzipFile(localPath, live2dDir + File.separatorChar, true);
                        } catch (IOException e) {
                            LogUtil.d("解压失败："+e.getMessage());
                            e.printStackTrace();
                            // Deleting the archive after a failed unzip stops the existence check
                            // in downloadFiles from skipping this URL on the next attempt.
                            new File(localPath).delete();
                            if (callback == null) return;
                            callback.onError2("解压失败：" + e.getMessage());
                            return;
                        }
                        if (callback == null) return;
                        // The archive stays at localPath, so later batches that contain this URL
                        // skip it as already present.
                        callback.onSuccess2(filePath);
                    }

                    @Override
                    public void onCancle() {
                        if (callback == null) return;
                        callback.onError2("cancel");
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (callback == null) return;
                        callback.onError2(msg);
                    }
                });


    }

    /**
     * Adapter between the download manager's callbacks and a task's emitter.
     */
    private abstract static class DownloadCallback {
        public abstract void onSuccess2(String filePath);

        public abstract void onError2(String msg);
    }

    /**
     * Builds the lookup key from the list passed to downloadFiles. It must match concatArray for
     * the same URLs: ["a.zip","b.zip"] gives "a.zipb.zip" in both.
     */
    private static String concatAll(List<String> downloadUrls) {
        StringBuilder builder = new StringBuilder();
        for (String url : downloadUrls) {
            builder.append(url);
        }
        return builder.toString();
    }

    @NotNull
    private static String concatArray(String[] downloadUrls) {
        StringBuilder builder = new StringBuilder();
        for (String url : downloadUrls) {
            builder.append(url);
        }
        return builder.toString();
    }

    /**
     * Fetches the dress list and queues every dress zipUrl as one batch. No callback is
     * registered, so the completion lookup finds no entry and returns.
     */
    @SuppressLint("CheckResult")
    public static void loadDressResources() {
        LogUtil.d("");
        new Live2dResourceListApi().getNetFlowable().subscribe(new ResultSubscriber<PersonalDressModel.DataBean>() {
            @Override
            public void onSuccess(PersonalDressModel.DataBean model) {
                LogUtil.d(String.valueOf(model));
                if (model != null && model.dresses != null && !model.dresses.isEmpty()) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (PersonalDressModel.DataBean.DressesBean dress : model.dresses) {
                        urls.add(dress.zipUrl);
                    }
                    enqueueDownloads(urls);
                }
            }

            @Override
            public void onFailure(int code, Throwable t) {

            }
        });
    }

    /**
     * Names the file by StringUtil.getHash of the whole URL plus the text from the last '.'
     * onward, so ".../hair.zip" becomes live2dDir/<hash>.zip. A null or empty URL gives "". With
     * no '.', substring(-1) throws, and the fallback appends the raw URL to the directory.
     */
    public static String getLocalPath(String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return "";
        }

        try {
            String formatString = strUrl.substring(strUrl.lastIndexOf('.'));
            String urlCRC32 = StringUtil.getHash(strUrl) + formatString;
            String localUrl = live2dDir + File.separatorChar + urlCRC32;
            return localUrl;
        } catch (Exception e) {
            e.printStackTrace();
            String localUrl = live2dDir + File.separatorChar + strUrl;
            return localUrl;
        }
    }

    /**
     * Appends to any list already stored under the key, so repeated requests for the same batch
     * are all notified by a single completion.
     */
    private static void registerCallback(String key, SimpleCallback callback) {
        List<WeakReference<SimpleCallback>> cache = pendingCallbacks.get(key);
        if (cache == null) {
            cache = new ArrayList<>();
        }
        cache.add(new WeakReference(callback));
        pendingCallbacks.put(key, cache);
    }


}
