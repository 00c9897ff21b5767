/*
 * Binds topic models into item_friend_circle_topic rows through the shared BaseAdapter flow,
 * showing each non-null topic's title in tv_topic.
 */
package com.milelia.murdermystery.adapter;

import android.content.Context;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.FriendCircleTopicModel;

import java.util.List;

public class FriendCircleTopicAdapter extends BaseAdapter<FriendCircleTopicModel> {

    public FriendCircleTopicAdapter(Context context, List<FriendCircleTopicModel> items) {
        super(context, R.layout.item_friend_circle_topic, items, true);
    }

    @Override
    public void convert(BaseVh holder, int position, FriendCircleTopicModel data) {
        super.convert(holder, position, data);
        if (data != null) {
            holder.getTextView(R.id.tv_topic).setText(data.topicTitle);
        }
    }
}
