/*
 * Lists the topics chosen for a new post. Each row has a close icon that removes the topic from
 * the adapter's list and notifies the removal.
 */
package com.milelia.murdermystery.adapter;

import android.content.Context;
import android.view.View;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.FriendCircleTopicModel;

import java.util.List;

public class PublishTopicAdapter extends BaseAdapter<FriendCircleTopicModel> {

    public PublishTopicAdapter(Context context, List<FriendCircleTopicModel> items) {
        super(context, R.layout.item_friend_circle_topic, items);
    }

    @Override
    public void convert(BaseVh holder, int position, FriendCircleTopicModel data) {
        super.convert(holder, position, data);
        if (data != null) {
            holder.getImageView(R.id.iv_topic).setImageResource(R.drawable.ic_friend_circle_publish_topic);
            holder.getTextView(R.id.tv_topic).setText(data.topicTitle);
            holder.getViews(R.id.iv_close).setVisibility(View.VISIBLE);
            ClickThrottler.setClickListener(holder.getViews(R.id.iv_close), v -> {
                // The position is read when the click happens, not taken from the bind, because
                // earlier removals shift the rows after them. The range check drops clicks while
                // the holder has no position (-1) or when the index is past the end of the list.
                if (items != null && !items.isEmpty() && holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < items.size()) {
                    items.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            });
        }
    }
}
