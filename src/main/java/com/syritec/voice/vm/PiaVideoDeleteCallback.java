/*
 * Handles the reply to a delete request from the detail screen. On success it posts a TitleHolder
 * built from the view model's recordId over RxBus, shows a success toast and finishes the
 * activity. On failure it only shows the error message.
 */
package com.syritec.voice.vm;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.event.TitleHolder;

class PiaVideoDeleteCallback extends ResultSubscriber<Void> {

    final PiaVideoDetailVM viewModel;

    PiaVideoDeleteCallback(PiaVideoDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(int code, Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSuccess(Void v) {
        RxBus.getInstance().post(new TitleHolder(viewModel.recordId));
        ToastUtils.show(StringUtils.getString(R.string.delete_success));
        viewModel.mActivity.finish();
    }
}
