/*
 * Applies the server's like result to the row that was tapped. On code 1000 it stores the returned
 * state in the bean, restyles the icon and count colour, plays a +1 or -1 animation on the icon
 * and shows the server's like count. On code 16 it opens a token dialog whose dismissal posts the
 * login-expired event; other codes and a null model change nothing.
 */
package com.milelia.murdermystery.module.circle.adapter;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.module.circle.model.TopicLikeModel;
import com.milelia.murdermystery.utils.UnusedTokenDialog;

class LikeResponseCallback implements ResponseCallback<TopicLikeModel> {

    final LikeClickListener clickListener;

    LikeResponseCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onResponse(TopicLikeModel model) {
        if (model != null && model.code == 1000) {
            TopicLikeModel.TopicLikeData topicLike = model.data;
            // The bean takes the state from the response, not the value that was requested, so the
            // next tap toggles against what the server reported. For example, like=true stores
            // liked=1, and the next tap requests 0.
            clickListener.bean.liked = topicLike.like ? 1 : 0;

            if (clickListener.bean.liked != 0) {
                clickListener.holder.likeIcon.setImageResource(R.drawable.ic_circle_zan_enable);
                clickListener.holder.likeCountView.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.main_text_color));
                clickListener.adapter.likeAnimHelper.setText("+1");
            } else {
                clickListener.holder.likeIcon.setImageResource(R.drawable.ic_circle_zan_disable);
                clickListener.holder.likeCountView.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.circle_bottom_text_color));
                clickListener.adapter.likeAnimHelper.setText("-1");
            }
            // The helper's text must be set before show, because one animation helper is shared by
            // every row.
            clickListener.adapter.likeAnimHelper.show(clickListener.holder.likeIcon);
            // The count comes from the response's likeNum, so a returned 0 hides the number.
            clickListener.adapter.bindLikeCount(topicLike.likeNum, clickListener.holder);

        } else if (model != null && model.code == 16) {
            // token no longer valid: show the dialog, then post the login-expired event
            UnusedTokenDialog dialog = new UnusedTokenDialog(clickListener.adapter.context, new LoginExpiredCallback(this));
            dialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
