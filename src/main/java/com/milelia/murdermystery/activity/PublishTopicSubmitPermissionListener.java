/*
 * Handles the result of the permission request for opening the album on the publish-topic screen.
 * Only a fully granted request proceeds. Picking is refused with a hint while an audio name or a
 * video path is already set.
 */
package com.milelia.murdermystery.activity;

import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;

import java.util.List;

class PublishTopicSubmitPermissionListener implements OnPermissionCallback {
    final PublishTopicVM viewModel;

    PublishTopicSubmitPermissionListener(PublishTopicVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            if (!TextUtils.isEmpty(viewModel.audioName) || !TextUtils.isEmpty(viewModel.videoPath)) {
                ToastUtils.show(viewModel.mActivity.getString(R.string.publish_select_file_hint));
                return;
            }
            // An empty list in binding field q leads to openAlbum(true), and a non-empty one leads
            // to openAlbum(false).
            if (viewModel.mBinding.q.getData().size() > 0) {
                viewModel.openAlbum(false);
            } else {
                viewModel.openAlbum(true);
            }
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {

    }
}
