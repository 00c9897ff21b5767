/*
 * Update prompt for a newer app version. The constructor checks whether a complete APK is already
 * at the versioned path and labels the positive button as install or download. A positive click
 * downloads in-app and then installs, installs a ready file, or opens download_url in the browser,
 * depending on internal_setup. Download callbacks drive the progress bar, the text and the button
 * state. Installing needs the install permission and finishes every activity on success. The
 * negative button cancels the download, deletes the APK and reports must_update to the dismiss
 * listener. Back presses and outside touches do not close the dialog.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.LatestVersionBean;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.update.ApkDownloader;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.utils.CacheSizeUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.utils.NetworkUtil;
import com.milelia.murdermystery.view.ToastUtil;

import java.io.File;
import java.math.BigDecimal;

public class VersionUpdateDialog extends AlertDialog {

    private Activity context;

    private TextView titleText;
    private TextView versionText;
    private TextView contentText;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView progressText;
    private ProgressBar progressBar;
    private TextView apkSizeText;

    private CharSequence titleMessage;
    private CharSequence versionMessage;
    private CharSequence updateLog;
    private String positiveLabel;
    private String negativeLabel;
    /**
     * Only decides whether the negative button is shown. The value reported to the dismiss
     * listener comes from latestVersion.must_update instead.
     */
    private boolean mustUpdate;
    private String apkPath;
    /**
     * True when a complete APK is at apkPath; a positive click then installs instead of
     * downloading.
     */
    private boolean isDownloaded;
    /**
     * Blocks a second download while one is running; it is cleared on failure, cancel, completion
     * or no network.
     */
    private boolean isDownloading;
    private UpdateDismissListener dismissListener;
    private LatestVersionBean latestVersion;
    /**
     * Taken from the bean given to the constructor; updateVersion does not change it.
     */
    private final long fileSize;

    public interface UpdateDismissListener {
        void onDismiss(boolean mustUpdate);
    }

    public VersionUpdateDialog(@NonNull Activity activity, LatestVersionBean latestVersion, boolean mustUpdate) {
        super(activity, R.style.updateDialog);

        this.context = activity;
        this.latestVersion = latestVersion;
        this.titleMessage = activity.getString(R.string.have_new_version);
        this.versionMessage = activity.getString(R.string.version_coode_number) + latestVersion.app_version;
        this.updateLog = latestVersion.update_log;
        apkPath = FileUtils2.getApkPath(context, latestVersion.app_version);
        // A partial file found here is deleted by isApkReady, so the button falls back to
        // download.
        this.isDownloaded = isApkReady(apkPath, latestVersion.file_size);
        this.positiveLabel = context.getString(isDownloaded ? R.string.click_install : R.string.dialog_notify_positive);
        this.negativeLabel = context.getString(R.string.dialog_notify_negative);
        this.mustUpdate = mustUpdate;
        this.fileSize = latestVersion.file_size;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        FileUtils2.cleanApk(context, latestVersion.app_version);
    }

    /**
     * Rounding mode 4 is BigDecimal.ROUND_HALF_UP at the given scale. A divisor of zero makes
     * BigDecimal.divide throw ArithmeticException.
     */
    private float computeRatio(long dividend, long divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b1 = new BigDecimal(Long.toString(dividend));
            BigDecimal b2 = new BigDecimal(Long.toString(divisor));
            return b1.divide(b2, scale, 4).floatValue();
        }
    }

    private void startDownload(){
        // With an empty download_url the click does nothing and shows no message.
        if (!TextUtils.isEmpty(latestVersion.download_url)){
            if (NetworkUtil.isNetworkConnected(getContext())) {
                //防止多次点击,导致下载多次
                if (!isDownloading) {
                    // Set before the downloader starts, and the button is made unclickable, so
                    // repeated taps cannot start a second download.
                    isDownloading = true;
                    setDownloadingState();
                    ApkDownloader.with(getContext())
                            .setUrl(latestVersion.download_url)
                            .setFilePath(apkPath)
                            .setCallback(new ApkDownloader.DownloadCallback() {
                                @Override
                                public void onStart() {
                                    LogUtil.debug("ttt","InstallUtils onStart");
                                    updateProgress("0");
                                    setDownloadingState();
                                    isDownloading = true;
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // Resets the button to download and deletes the partial file
                                    // so the next click starts over.
                                    isDownloaded = false;
                                    LogUtil.debug("ttt","InstallUtils onFail e" + e.getMessage());
                                    ToastUtil.showToastWithDuration(R.string.download_fail, 0);
                                    resetDownloadButton();
                                    //清理安装包
                                    FileUtils2.deleteFile(apkPath);
                                    updateProgress("0");
                                    isDownloading = false;
                                }

                                @Override
                                public void onCancel() {
                                    // Deletes the partial file and clears both flags so a later
                                    // click can download again.
                                    isDownloaded = false;
                                    LogUtil.debug("ttt","InstallUtils cancle");
                                    //清理安装包
                                    FileUtils2.deleteFile(apkPath);
                                    updateProgress("0");
                                    isDownloading = false;
                                }

                                @Override
                                public void onComplete(String path) {
                                    LogUtil.debug("ttt","InstallUtils onComplete");
                                    // The path reported by the downloader replaces apkPath, so
                                    // installing and later deleting use the file that was actually
                                    // written.
                                    apkPath = path;
                                    updateProgress("100");
                                    setInstallState();
                                    isDownloaded = true;
                                    // Install starts right after the download with no second tap;
                                    // the button already reads install if it is stopped or denied.
                                    installWithPermission();
                                    isDownloading = false;
                                }

                                @Override
                                public void onLoading(long total, long current) {
                                    // Example: 5,242,880 of 10,485,760 bytes gives a ratio of 0.5,
                                    // so progress is 50.
                                    int progress = (int) (computeRatio(current, total, 2) * 100);
                                    LogUtil.debug("ttt","InstallUtils onLoading current = " + current + ",total = " + total + ",progress = " + progress);
                                    updateProgress(String.valueOf(progress));
                                }
                            }).download();}
            } else {
                // No network: the user sees a network error toast and no download starts.
                isDownloading = false;
                ToastUtil.showNetError();
            }
        }
    }

    private void bindListeners() {
        // onCancelled runs both for dialog cancel events and from the negative button.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancelled();
            }
        });
        // Each text view is hidden when its text is empty, so unused rows take no space.
        if (TextUtils.isEmpty(titleMessage)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(titleMessage);
        }
        if (TextUtils.isEmpty(versionMessage)) {
            versionText.setVisibility(View.GONE);
        } else {
            versionText.setVisibility(View.VISIBLE);
            versionText.setText(versionMessage);
        }
        if (TextUtils.isEmpty(updateLog)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(updateLog);
        }
        if (!TextUtils.isEmpty(positiveLabel)) {
            positiveButton.setText(positiveLabel);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeLabel)) {
            negativeButton.setText(negativeLabel);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        // The negative button is shown only when the constructor's mustUpdate flag is true and its
        // label is not empty.
        if(!mustUpdate){
            negativeButton.setVisibility(View.GONE);
        }

        if(fileSize > 0){
            // Example: 31,457,280 bytes is 30.0 MB and shows as "30.0M". A size of zero or less
            // leaves the layout text unchanged.
            double sizeMB = fileSize * 1.0 / 1024/ 1024;
            apkSizeText.setText(String.format("%.1fM", sizeMB));
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.info("test","通用对话框确定被点击了");
                // Taps that come too fast after the last one are ignored.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // Only internal_setup == 1 uses the in-app downloader; any other value opens
                // download_url in a browser.
                if(latestVersion.internal_setup == 1) {
                    if (!isDownloaded) {
                        startDownload();
                    } else {
                        installWithPermission();
                    }
                }else {
                    CommonUtil.openInBrowser(context, latestVersion.download_url);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.info("test","通用对话框取消被点击了");
                // Dismisses first, then cancels the download, deletes the APK and notifies the
                // listener.
                VersionUpdateDialog.this.dismiss();
                onCancelled();
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.dialog_notify);
        titleText = findViewById(R.id.tv_title);
        versionText = findViewById(R.id.tv_version);
        contentText = findViewById(R.id.tv_content);
        positiveButton = findViewById(R.id.tv_positive);
        negativeButton = findViewById(R.id.tv_negative);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_progress);
        apkSizeText = findViewById(R.id.tv_apk_size);
        // Lets a long update log scroll inside its fixed-size text view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 进行安装
     */
    private void installWithPermission() {
        // Uses the current top activity for the request. If access is denied, a follow-up dialog
        // offers the settings screen, and a second denial there dismisses this dialog.
        ApkDownloader.requestInstallPermission(ActivityUtils.getTopActivity(), new ApkDownloader.InstallPermissionCallback() {
            @Override
            public void onGranted() {
                installApk(apkPath);
            }

            @Override
            public void onDenied() {
                //拒绝授权
                new androidx.appcompat.app.AlertDialog.Builder(context)
                        .setTitle(StringUtils.getString(R.string.dialog_default_tip))
                        .setMessage(R.string.install_apk_permission_tip)
                        .setNegativeButton(StringUtils.getString(R.string.cancel),null)
                        .setPositiveButton(StringUtils.getString(R.string.setting), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ApkDownloader.openInstallPermissionSetting(context, new ApkDownloader.InstallPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        installApk(apkPath);
                                    }

                                    @Override
                                    public void onDenied() {
                                        dismiss();
                                    }
                                });
                            }
                        }).create()
                        .show();
            }
        });
    }

    private void installApk(String path) {
        // Success finishes every activity on the ActivityStack and shows a toast. Failure shows a
        // toast and opens download_url in the browser.
        ApkDownloader.installApk(ActivityUtils.getTopActivity(), path, new ApkDownloader.InstallCallback() {
            @Override
            public void onSuccess() {
                ActivityStack.getInstance().finishAll();
                ToastUtil.showToastWithDuration(R.string.installing_apk, 0);
            }

            @Override
            public void onFail(Exception e) {
                LogUtil.debug("ttt","installApk onFail e = " + e.getMessage());
                ToastUtil.showToastWithDuration(R.string.install_failed, 0);
                //安装失败,跳转浏览器进行下载
                CommonUtil.openInBrowser(context, latestVersion.download_url);
            }
        });
    }

    /**
     * 检查安装包是否存在且大小不小于给定值，不完整的安装包会被删除
     */
    private boolean isApkReady(String path, long fileSize) {
        // A file at least as large as the expected size counts as ready; a smaller file is
        // deleted. Example: expecting 10,000,000 bytes with 9,000,000 on disk deletes it and
        // returns false. If reading the size throws, it returns false without deleting.
        File file = new File(path);
        boolean exists = file.exists();
        if (exists) {
            try {
                long fileSize2 = CacheSizeUtils.getFileSize(file);
                if (fileSize > fileSize2) {
                    FileUtils2.deleteFile(path);
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void onCancelled() {
        // Runs even when no download is active; deleting the file here also removes an APK that
        // had finished downloading.
        ApkDownloader.cancelDownload();
        FileUtils2.deleteFile(apkPath);
        if (dismissListener != null) {
            dismissListener.onDismiss(latestVersion.must_update == 1);
        }
    }

    @SuppressLint("DefaultLocale")
    public void updateProgress(String progress) {
        int progressValue;
        try {
            // Non-numeric input is treated as 0 percent.
            progressValue = Integer.parseInt(progress);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            progressValue = 0;
        }
        // The size, percent text and bar are only made visible once progress is first reported.
        apkSizeText.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(String.format("%d%%",progressValue));
        progressBar.setProgress(progressValue);
        //进度文字跟随进度条移动
        progressText.setTranslationX(progressBar.getWidth() * progressValue / 100);
    }

    public TextView getProgressText() {
        return progressText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews must come first because bindListeners writes to the views it finds.
        bindListeners();
    }

    public void setDismissListener(UpdateDismissListener listener) {
        this.dismissListener = listener;
    }

    public void updateVersion(LatestVersionBean latestVersion) {
        // Only the bean and the APK path change; isDownloaded, fileSize and the texts already
        // shown keep their old values.
        this.latestVersion = latestVersion;
        apkPath = FileUtils2.getApkPath(context, latestVersion.app_version);
    }

    public void resetDownloadButton() {
        positiveButton.setText(context.getText(R.string.dialog_notify_positive));
        positiveButton.setClickable(true);
    }

    public void setDownloadingState() {
        positiveButton.setText(context.getText(R.string.is_downloading));
        // Unclickable while downloading so the label cannot be tapped into a second request;
        // setInstallState and resetDownloadButton make it clickable again.
        positiveButton.setClickable(false);
    }

    public void setInstallState() {
        positiveButton.setText(context.getText(R.string.click_install));
        positiveButton.setClickable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed so the dialog cannot be left that way. Other keys return false
            // without calling the superclass.
            return true;
        }
        return false;
    }
}
