/*
 * Shows each friend as a list item with nickname, avatar and an optional badge, using the shared
 * BaseAdapter binding path.
 */
package com.milelia.murdermystery.adapter;

import android.content.Context;
import android.view.View;

import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.model.MyFriendsModel;

import java.util.List;

public class FriendCircleFriendItemAdapter extends BaseAdapter<MyFriendsModel.FriendModel> {

    public FriendCircleFriendItemAdapter(Context context, List<MyFriendsModel.FriendModel> items) {
        super(context, R.layout.item_friend_circle_my_friend, items, true);
    }

    @Override
    public void convert(BaseVh holder, int position, MyFriendsModel.FriendModel data) {
        super.convert(holder, position, data);
        if (data != null) {
            holder.getTextView(R.id.tv_nick).setText(data.nickName);
            GlideImageLoader.loadUrl(context, holder.getImageView(R.id.iv_avatar), data.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
            // official == 1 is checked first, so an official friend gets the verified icon even
            // when author is also true. An author who is not official gets the author icon, and
            // anyone else has the badge hidden.
            if (data.official == 1) {
                holder.getImageView(R.id.iv_author_tag).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_author_tag).setImageResource(R.drawable.ic_friend_circle_v);
            } else if (data.author) {
                holder.getImageView(R.id.iv_author_tag).setImageResource(R.drawable.ic_message_find_more_author);
                holder.getViews(R.id.iv_author_tag).setVisibility(View.VISIBLE);
            } else {
                // Hiding the badge here matters because the holder may be recycled from a row that
                // showed one.
                holder.getViews(R.id.iv_author_tag).setVisibility(View.GONE);
            }
        }
    }
}
