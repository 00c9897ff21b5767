/*
 * Reacts to the voice-recording permission request on the publish-topic screen. With all
 * permissions granted, it checks that no other media is attached, hides the keyboard and toggles
 * the recording panel. On denial it shows a toast.
 */
package com.milelia.murdermystery.activity;

import android.text.TextUtils;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.List;

class PublishTopicVoicePermissionListener implements OnPermissionCallback {
    final PublishTopicVM viewModel;

    PublishTopicVoicePermissionListener(PublishTopicVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // Images in q or a set video path block recording with the select-file hint. The null
            // check keeps isEmpty from running on a missing list.
            if ((viewModel.mBinding.q.getData() != null && !viewModel.mBinding.q.getData().isEmpty()) || !TextUtils.isEmpty(viewModel.videoPath)) {
                ToastUtils.show(viewModel.mActivity.getString(R.string.publish_select_file_hint));
                return;
            }
            if (!TextUtils.isEmpty(viewModel.audioName)) {
                ToastUtils.show(viewModel.mActivity.getString(R.string.publish_record_audio_hint));
                return;
            }
            KeyboardUtils.hideSoftInput(viewModel.mActivity);
            // Toggles panel e. If e is visible, both e and d are hidden; otherwise only e is
            // shown, and d stays as it was.
            if (viewModel.mBinding.e.getVisibility() == View.VISIBLE) {
                viewModel.mBinding.e.setVisibility(View.GONE);
                viewModel.mBinding.d.setVisibility(View.GONE);
            } else {
                viewModel.mBinding.e.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        ToastUtil.showMessageToast(viewModel.mActivity.getString(R.string.no_record_voice_permissions));
    }
}
