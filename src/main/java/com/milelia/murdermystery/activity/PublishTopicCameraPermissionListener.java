/*
 * Permission callback for the publish-topic screen. When the granted list includes CAMERA, it
 * hands off to the view model's requestPermissionsThenPick. When the denied list includes
 * RECORD_AUDIO, it shows a toast using a string from the view model's activity.
 */
package com.milelia.murdermystery.activity;

import android.Manifest;

import com.hjq.permissions.OnPermissionCallback;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.List;

class PublishTopicCameraPermissionListener implements OnPermissionCallback {
    final PublishTopicVM viewModel;

    PublishTopicCameraPermissionListener(PublishTopicVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (permissions.contains(Manifest.permission.CAMERA)) {
            viewModel.requestPermissionsThenPick();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
            ToastUtil.showMessageToast(viewModel.mActivity.getString(R.string.no_record_audio_permission_cant_record));
        }
    }
}
