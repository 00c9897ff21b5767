/*
 * Routes the download dialog's cancel button to IndexFragment.showDownloadCancelDialog, passing
 * the clicked dialog and the owning GuideDownloadCallback's wrapped callback so the fragment can
 * close both and continue the flow.
 */
package com.milelia.murdermystery.fragment;

import android.app.AlertDialog;

import com.milelia.murdermystery.dialog.DownloadResourceDialog;

class GuideDownloadDialogCallback implements DownloadResourceDialog.OnCancelClickListener {
    final GuideDownloadCallback owner;

    GuideDownloadDialogCallback(GuideDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelClick(AlertDialog dialog) {
        GuideDownloadCallback downloadCallback = this.owner;
        downloadCallback.fragment.showDownloadCancelDialog(dialog, downloadCallback.callback);
    }
}
