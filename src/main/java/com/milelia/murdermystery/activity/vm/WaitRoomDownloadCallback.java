/*
 * Drives the wait room's download panel while a script archive downloads, then unpacks the archive
 * and hands control back to the view model. The download layer calls onStart, then onProgress
 * repeatedly, then one of onSuccess, onCancle or onFailed. Each of those three end paths hides the
 * progress views, re-enables the cancel button and clears the view model's downloading flag. Only
 * a successful unzip into the target directory leads on to onScriptReady.
 */
package com.milelia.murdermystery.activity.vm;

import android.view.View;

import com.syritec.common.callback.SimpleCallback;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.FileUtils2;

import java.io.File;
import java.io.IOException;

class WaitRoomDownloadCallback extends SimpleCallback {
    final ScriptGameWaitRoomVM viewModel;
    final String filePath;
    final String targetDir;

    /**
     * path is the archive that is unpacked on success, and dir is the directory it is unpacked
     * into.
     */
    WaitRoomDownloadCallback(ScriptGameWaitRoomVM vm, String path, String dir) {
        this.viewModel = vm;
        this.filePath = path;
        this.targetDir = dir;
    }

    @Override
    public void onStart() {
        viewModel.mActivity.runOnUiThread(() -> {
            viewModel.mBinding.soundBottom.progressText.setVisibility(View.VISIBLE);
            viewModel.mBinding.soundBottom.progressBar.setVisibility(View.VISIBLE);
            viewModel.mBinding.soundBottom.cancelButton.setVisibility(View.VISIBLE);
            // The cancel button is shown but kept disabled until one of the three terminal
            // callbacks turns it back on.
            viewModel.mBinding.soundBottom.cancelButton.setEnabled(false);
        });
    }

    @Override
    public void onProgress(long current, long total, boolean isChunked) {
        viewModel.downloading = true;
        // The float division keeps the fraction and the int cast truncates it: 512 of 2048 bytes
        // gives 25, while 1023 of 1024 gives 99, not 100.
        int progress = (int) ((float) current / (float) total * 100);
        viewModel.mBinding.soundBottom.progressText.setText(
                String.format(viewModel.mActivity.getString(R.string.downloading_with_progress), progress));
        viewModel.mBinding.soundBottom.progressBar.setProgress(progress);
    }

    @Override
    public void onSuccess(String path) {
        viewModel.downloading = false;
        viewModel.mActivity.runOnUiThread(() -> {
            viewModel.mBinding.soundBottom.progressText.setVisibility(View.GONE);
            viewModel.mBinding.soundBottom.progressBar.setVisibility(View.GONE);
            viewModel.mBinding.soundBottom.cancelButton.setEnabled(true);
        });
        try {
            // Unpacks the file at the filePath given to the constructor; the path argument of this
            // callback is not read.
            FileUtils2.unzipFile(new File(filePath), targetDir);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here skips onScriptReady when unpacking throws, even though the panel has
            // already been reset.
            return;
        }
        viewModel.onScriptReady();
    }

    @Override
    public void onCancle() {
        viewModel.downloading = false;
        viewModel.mActivity.runOnUiThread(() -> {
            viewModel.mBinding.soundBottom.progressText.setVisibility(View.GONE);
            viewModel.mBinding.soundBottom.progressBar.setVisibility(View.GONE);
            viewModel.mBinding.soundBottom.cancelButton.setEnabled(true);
        });
    }

    @Override
    public void onFailed(String error) {
        viewModel.downloading = false;
        LogUtil.log("aaaaa", error);
        viewModel.mActivity.runOnUiThread(() -> {
            viewModel.mBinding.soundBottom.progressText.setVisibility(View.GONE);
            viewModel.mBinding.soundBottom.progressBar.setVisibility(View.GONE);
            viewModel.mBinding.soundBottom.cancelButton.setEnabled(true);
        });
    }
}
