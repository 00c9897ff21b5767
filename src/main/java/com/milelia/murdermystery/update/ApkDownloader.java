/*
 * Builds a download with chained setters, then download hands the URL and target path to the
 * common DownloadManager and passes its events on to an optional DownloadCallback. Installing is a
 * separate step: canInstall checks the install permission, openInstallPermissionSetting sends the
 * user to the system screen and reports the outcome on their return, and installApk opens the
 * downloaded file through a FileProvider.
 */
package com.milelia.murdermystery.update;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.download.DownloadManager;

import java.io.File;

/**
 * Downloads a new version's installer and hands it to the system installer, asking for the
 * permission to install apps where the system requires it.
 */
public class ApkDownloader {

    /**
     * The same tag is used for enqueue and for cancel, so cancelDownload stops a download started
     * here.
     */
    private static final String DOWNLOAD_TAG = "apk_download";
    /** The FileProvider the app declares for sharing its files. */
    private static final String FILE_PROVIDER = "com.milelia.murdermystery.fileProvider";

    public interface DownloadCallback {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void onCancel();
    }

    public interface InstallPermissionCallback {
        void onGranted();

        void onDenied();
    }

    public interface InstallCallback {
        void onSuccess();

        void onFail(Exception e);
    }

    private String url;
    private String filePath;
    private DownloadCallback callback;

    private ApkDownloader() {
    }

    public static ApkDownloader with(Context context) {
        return new ApkDownloader();
    }

    public ApkDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public ApkDownloader setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ApkDownloader setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void download() {
        // The callback and path are captured when download is called, so setters called afterwards
        // do not affect a running download.
        final DownloadCallback cb = callback;
        final String path = filePath;
        DownloadManager.create().url(url).filePath(path).tag(DOWNLOAD_TAG).enqueue(new SimpleCallback() {
            @Override
            public void onStart() {
                if (cb != null) {
                    cb.onStart();
                }
            }

            @Override
            public void onProgress(long read, long total, boolean done) {
                if (cb != null) {
                    // The library gives read before total, and the callback takes total first, so
                    // the order is swapped here.
                    cb.onLoading(total, read);
                }
            }

            @Override
            public void onSuccess(String res) {
                if (cb != null) {
                    // Reports the configured file path, not the response string.
                    cb.onComplete(path);
                }
            }

            @Override
            public void onFailed(String message) {
                if (cb != null) {
                    cb.onFail(new Exception(message));
                }
            }

            @Override
            public void onCancle() {
                if (cb != null) {
                    cb.onCancel();
                }
            }
        });
    }

    public static void cancelDownload() {
        DownloadManager.cancel(DOWNLOAD_TAG);
    }

    public static boolean canInstall(Context context) {
        // Before Android 8.0 there is no per-app install permission to ask for, so the answer is
        // true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    public static void requestInstallPermission(Activity activity, InstallPermissionCallback callback) {
        // A null activity counts as denied.
        if (activity != null && canInstall(activity)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * Opens the system screen that allows this app to install apps; the answer is given once the
     * user is back on the app.
     */
    public static void openInstallPermissionSetting(Context context, InstallPermissionCallback callback) {
        if (canInstall(context)) {
            callback.onGranted();
            return;
        }
        // The watcher goes on the Application so it sees every activity, whichever one is shown
        // after the settings screen.
        Application application = (Application) context.getApplicationContext();
        Application.ActivityLifecycleCallbacks watcher = new Application.ActivityLifecycleCallbacks() {
            // Set by the first pause of any activity. A resume seen before leaving the app is
            // ignored.
            private boolean left;

            @Override
            public void onActivityPaused(Activity activity) {
                left = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!left) {
                    return;
                }
                // Unregisters before answering, so the callback fires once.
                application.unregisterActivityLifecycleCallbacks(this);
                if (canInstall(activity)) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(watcher);
        // The package: URI opens the settings page for this app rather than the full list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no settings screen to open, the watcher is removed and the answer is denied
            // straight away.
            application.unregisterActivityLifecycleCallbacks(watcher);
            callback.onDenied();
        }
    }

    public static void installApk(Activity activity, String path, InstallCallback callback) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                throw new IllegalStateException("installer not found: " + path);
            }
            // The file has to lie under a path the FileProvider declares, or this throws and the
            // failure goes to onFail.
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI. onSuccess below means only
            // that the installer was started.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onFail(e);
        }
    }
}
