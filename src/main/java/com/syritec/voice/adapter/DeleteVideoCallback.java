package com.syritec.voice.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.model.PiaVideoItemModel;

// 删除视频回调
class DeleteVideoCallback extends ResultSubscriber<Void> {

    /**
     * The video whose delete was issued.
     */
    final PiaVideoAdapter adapter;
    final PiaVideoItemModel item;

    DeleteVideoCallback(PiaVideoAdapter adapter, PiaVideoItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onSuccess(Void response) {
        ToastUtils.show(StringUtils.getString(R.string.delete_success));
        // Looks up the deleted video's current index, since the list may have shifted since
        // the delete was issued. The data is changed before notifying so the RecyclerView sees
        // the new count.
        int index = adapter.getItems().indexOf(item);
        if (index >= 0) {
            adapter.getItems().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onFailure(int errorCode, Throwable throwable) {

        // Shows the error's message as the toast text.
        ToastUtils.show(throwable.getMessage());
    }
}
