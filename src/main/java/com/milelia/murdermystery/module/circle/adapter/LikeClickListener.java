/*
 * Handles a tap on a feed row's like area. After the fast-click and login checks, it asks the
 * adapter's engine to flip the row's like state and hands itself to a LikeResponseCallback, which
 * updates the same bean and holder; a logged-out tap posts the adapter's login-expired event
 * instead.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.view.View;

import com.milelia.murdermystery.module.circle.model.DynamicListModel.DataBean;
import com.milelia.murdermystery.utils.CommonUtil;

class LikeClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible so that LikeResponseCallback can reach the adapter's
     * resources, the tapped bean and the row's views.
     */
    final ReasoningAgencyCommentAdapter adapter;
    final DataBean.ListBean bean;
    final ReasoningAgencyCommentAdapter.RecycleBaseViewHolder holder;

    LikeClickListener(ReasoningAgencyCommentAdapter adapter, DataBean.ListBean bean,ReasoningAgencyCommentAdapter.RecycleBaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A fast repeat tap is dropped entirely, so it sends no request and posts no login event.
        if (!CommonUtil.isFastClick()) {
            if (CommonUtil.isLoggedIn()) {
                if (adapter.engine != null) {
                    // toggle: like when not liked yet, otherwise unlike
                    adapter.engine.likeTopic(bean.dynamicId, bean.liked == 0 ? 1 : 0, new LikeResponseCallback(this));
                }
            } else {
                adapter.notifyLoginExpired();
            }
        }
    }
}
