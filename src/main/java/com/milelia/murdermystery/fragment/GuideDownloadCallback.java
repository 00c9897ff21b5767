/*
 * Tracks one guide-audio download and drives its progress dialog. onStart builds and shows a
 * DownloadResourceDialog whose cancel button is routed through GuideDownloadDialogCallback back to
 * the fragment. onProgress turns byte counts into a percentage for that dialog, and onSuccess
 * unzips the downloaded archive into its target directory. Every outcome is forwarded to the
 * wrapped SimpleCallback, which may be null. The dialog exists only after onStart, so every later
 * callback null-checks it.
 */
package com.milelia.murdermystery.fragment;

import com.syritec.common.callback.SimpleCallback;
import com.milelia.murdermystery.dialog.DownloadResourceDialog;
import com.milelia.murdermystery.module.user.model.GuideResourceModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.view.ToastUtil;

import java.io.File;
import java.io.IOException;

class GuideDownloadCallback extends SimpleCallback {
    @Override
    public void onCancle() {
        if (this.callback != null) {
            this.callback.onCancle();
        }
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showMessageToast(msg);
        if (this.callback != null) {
            this.callback.onFailed(msg);
        }
        if (this.downloadDialog != null) {
            this.downloadDialog.dismiss();
        }
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        super.onProgress(bytesRead, contentLength, done);
        // The percentage is computed in double before truncation: 512 of 2048 bytes gives 0.25 ×
        // 100 = 25. When contentLength is 0 the division yields Infinity, or NaN for 0/0, and the
        // int cast turns these into Integer.MAX_VALUE or 0.
        int progress = (int) (bytesRead * 1.0 / contentLength * 100.0);
        LogUtil.d("progress" + progress + "--bytesRead" + bytesRead + "--contentLength" + contentLength);
        if (this.downloadDialog != null) {
            this.downloadDialog.updateProgress(progress);
        }
    }

    @Override
    public void onStart() {
        // Needs the fragment's host activity, so this must run while the fragment is attached. The
        // cancel listener holds this callback so it can reach both the fragment and the wrapped
        // callback.
        this.downloadDialog = new DownloadResourceDialog(this.fragment.getHostActivity(), this.model, new GuideDownloadDialogCallback(this));
        this.downloadDialog.show();
    }

    @Override
    public void onSuccess(String path) {
        try {
            LogUtil.d("onSuccess download:" + path);
            // An unzip failure is reported through onFailed; otherwise the dialog closes and the
            // callback receives success with an empty result.
            FileUtils2.unzip(this.filePath, this.dirPath + File.separator, true);
        } catch (IOException e) {
            LogUtil.d("解压失败：" + e.getMessage());
            e.printStackTrace();
            onFailed("解压失败：" + e.getMessage());
            return;
        }
        // Progress reaches 100 only after the unzip has succeeded.
        if (this.downloadDialog != null) {
            this.downloadDialog.updateProgress(100);
            this.downloadDialog.dismiss();
        }
        if (this.callback != null) {
            this.callback.onSuccess("");
        }
    }

    /**
     * filePath is the full path of the downloaded file; dirPath is the directory it is unzipped into.
     */
    GuideDownloadCallback(IndexFragment indexFragment, GuideResourceModel guideResourceModel, SimpleCallback simpleCallback, String filePath, String dirPath) {
        this.fragment = indexFragment;
        this.model = guideResourceModel;
        this.callback = simpleCallback;
        this.filePath = filePath;
        this.dirPath = dirPath;
    }

    final IndexFragment fragment;
    final GuideResourceModel model;
    final SimpleCallback callback;
    final String filePath;
    final String dirPath;
    DownloadResourceDialog downloadDialog;
}
