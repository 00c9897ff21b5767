/*
 * Shows the user activity ranking, where position 0 is a header that renders up to the top three
 * users and every later position is one ranked user. Items are held as plain Objects: the view
 * type is chosen by position alone, and binding casts by position. The list must therefore hold a
 * VoiceUserRankHeaderModel at index 0 and VoiceUserRankItemModel entries after it. The Context is
 * captured when a view holder is created and reused for image loading and for the profile
 * navigation in click handlers.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.api.route.Navigator;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceUserRankHeaderModel;
import com.syritec.voice.model.VoiceUserRankItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 用户活跃榜，首项展示前三名
 */
public class VoiceUserActiveRankAdapter extends RecyclerView.Adapter<BaseVh> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Assigned in onCreateViewHolder; RecyclerView creates a holder before binding it, so the
     * value is set by the time onBindViewHolder uses it.
     */
    private Context context;

    private List<Object> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh the
     * adapter after calling this.
     */
    public void setData(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Type depends only on position, not on the item's class, so whatever sits at index 0 is
        // inflated and bound as the header.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public BaseVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        context = parent.getContext();
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_voice_user_rank_header, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_voice_user_rank, parent, false);
        }
        return new BaseVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVh holder, int position) {
        if (position == 0) {
            VoiceUserRankHeaderModel data = (VoiceUserRankHeaderModel) items.get(position);
            // The cases have no break and fall through. With 3 entries, the third slot is filled,
            // then the second, then the first. With 2 entries, the second and first slots are
            // filled, and with 1 only the first. A count of 0 or above 3 hits default and fills
            // nothing.
            int topSize = data.top.size();
            switch (topSize) {
                default:
                    break;
                case 3:
                    VoiceUserRankItemModel thirdItem = data.top.get(2);
                    holder.setText(R.id.tv_third_name, thirdItem.userNick);
                    TextView thr_tv_name = (TextView) holder.getViews(R.id.tv_third_name);
                    // Gender code 2 shows the female icon and 1 the male icon; any other value
                    // leaves the name's drawables unchanged.
                    if (thirdItem.sex == 2) {
                        thr_tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_female, 0);
                    } else if (thirdItem.sex == 1) {
                        thr_tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_male, 0);
                    }
                    // Concatenating with an empty string turns the numeric activity count into
                    // text.
                    holder.setText(R.id.tv_third_score, thirdItem.activeNum + "");
                    GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_third_icon), thirdItem.userAvatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                    // The frame uses 0 for both placeholder and error, so nothing is shown while
                    // loading or on failure.
                    GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_third_head_frame), thirdItem.userAvatarFrame, 0, 0);
                    // The click opens the user's homepage route, passing the user id as a string;
                    // the listener goes through ClickThrottler.
                    ClickThrottler.setClickListener(holder.getViews(R.id.click_third), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.create(context).withUrl("yoka://script.com/app/homepage").withString("user_id", String.valueOf(thirdItem.userId)).navigate();
                        }
                    });
                case 2:
                    VoiceUserRankItemModel secondItem = data.top.get(1);
                    holder.setText(R.id.tv_second_name, secondItem.userNick);
                    TextView sec_tv_name = (TextView) holder.getViews(R.id.tv_second_name);
                    if (secondItem.sex == 2){
                        sec_tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_female, 0);
                    }else if (secondItem.sex == 1){
                        sec_tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_male, 0);
                    }
                    holder.setText(R.id.tv_second_score, secondItem.activeNum + "");
                    GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_second_icon), secondItem.userAvatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                    GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_sec_head_frame), secondItem.userAvatarFrame, 0, 0);
                    ClickThrottler.setClickListener(holder.getViews(R.id.click_sec), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.create(context).withUrl("yoka://script.com/app/homepage").withString("user_id", String.valueOf(secondItem.userId)).navigate();
                        }
                    });
                case 1:
                    VoiceUserRankItemModel firstItem = data.top.get(0);
                    holder.setText(R.id.tv_first_name, firstItem.userNick);
                    TextView fir_tv_name = (TextView) holder.getViews(R.id.tv_first_name);
                    if (firstItem.sex == 2){
                        fir_tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_female, 0);
                    }else if (firstItem.sex == 1){
                        fir_tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_male, 0);
                    }
                    holder.setText(R.id.tv_first_score, firstItem.activeNum + "");
                    GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_first_icon), firstItem.userAvatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                    GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_first_head_frame), firstItem.userAvatarFrame, 0, 0);
                    ClickThrottler.setClickListener(holder.getViews(R.id.click_first), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.create(context).withUrl("yoka://script.com/app/homepage").withString("user_id", String.valueOf(firstItem.userId)).navigate();
                        }
                    });
            }
        } else {
            VoiceUserRankItemModel itemData = (VoiceUserRankItemModel) items.get(position);
            // The header covers ranks 1–3, so list index 1 shows rank 4, index 2 shows rank 5, and
            // so on.
            holder.setText(R.id.tv_index, String.valueOf(position + 3));
            holder.setText(R.id.tv_name, itemData.userNick);
            holder.setText(R.id.tv_value, itemData.activeNum + "");
            GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_avatar), itemData.userAvatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
            GlideImageLoader.loadUrl(context, (ImageView) holder.getViews(R.id.iv_head_frame), itemData.userAvatarFrame, 0, 0);
            // Unlike the header slots, this row's click listener is set directly rather than
            // through ClickThrottler.
            holder.itemView.setOnClickListener(v -> Navigator.create(context).withUrl("yoka://script.com/app/homepage").withString("user_id", String.valueOf(itemData.userId)).navigate());
        }
    }
}
