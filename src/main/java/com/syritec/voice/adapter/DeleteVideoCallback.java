package com.syritec.voice.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils2;
import com.syritec.voice.R;

// 删除视频回调
class DeleteVideoCallback extends ResultSubscriber<Void> {

    /**
     * Index captured when the delete was issued.
     */
    final PiaVideoAdapter adapter;
    final int position;

    DeleteVideoCallback(PiaVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Void response) {
        ToastUtils2.show(StringUtils.getString(R.string.delete_success));
        // Removes by that captured index, so it only hits the deleted video if the list has not
        // shifted since. The data is changed before notifying so the RecyclerView sees the new
        // count.
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onFailure(int errorCode, Throwable throwable) {

        // Shows the error's message as the toast text.
        ToastUtils2.show(throwable.getMessage());
    }
}
