/*
 * Completes a tab item selection request for a RoomTypePage. Failure toasts the error message;
 * success posts a TabItemHolder with the model on RxBus, clears the page's confirm view selection
 * and, when set, calls callback2.onTypeChosen.
 */
package com.syritec.voice.widget.dialog.panels;

import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.event.TabItemHolder;
import com.syritec.voice.model.VoiceTabItemModel;

/**
 * 类描述：标签项选择请求的结果回调
 */
class TabSelectCallback extends ResultSubscriber<Void> {
    final RoomTypePage owner;
    final VoiceTabItemModel model;

    /**
     * Keeps the page itself to reach its confirmView and callback2 fields.
     */
    TabSelectCallback(RoomTypePage owner, VoiceTabItemModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onFailure(int errCode, Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSuccess(Void aVoid) {
        RxBus.getInstance().post(new TabItemHolder(model));
        owner.confirmView.setSelected(false);
        if (null != owner.callback2) {
            owner.callback2.onTypeChosen(model);
        }
    }
}
