/*
 * Fills rows of a ranking list of users. Each row shows the nickname, avatar, a two-digit rank,
 * the call count, an optional avatar frame and an optional level badge. The badge's background
 * bitmap arrives asynchronously. The base adapter calls convert once per row with that position's
 * bean. updateData swaps the whole content and redraws every row, and tapping a row opens that
 * user's home page.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.CallRankListModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CallRankListAdapter extends BaseAdapter<CallRankListModel.UserBean> {
    /**
     * Pads rank to at least two digits: rank 3 shows as "03", rank 12 as "12" and rank 105 as
     * "105".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("00");

    public CallRankListAdapter(Context context, List<CallRankListModel.UserBean> items){
        super(context, R.layout.layout_call_ranking_item, items);
    }

    @Override
    public void convert(BaseVh holder, int position, CallRankListModel.UserBean data) {
        // A null or empty nickname still sets the text to "", so a recycled row never keeps the
        // previous user's name.
        if (!TextUtils.isEmpty(data.userNick)) {
            holder.setText(R.id.tv_name, data.userNick);
        } else {
            holder.setText(R.id.tv_name, "");
        }
        ImageLoader.loadAvatar(context, data.userAvatar, (ImageView) holder.getViews(R.id.iv_icon));
        holder.setText(R.id.tv_index, decimalFormat.format(data.rank));
        holder.setText(R.id.tv_score, String.valueOf(data.callNum));
        // With no frame URL the frame view is reset to the transparent drawable, so a recycled row
        // drops an old frame.
        if (!TextUtils.isEmpty(data.userAvatarFrame)) {
            ImageLoader.loadImageWithPlaceholder(context, data.userAvatarFrame, (ImageView) holder.getViews(R.id.iv_head_frame), R.drawable.tran);
        } else {
            ((ImageView) holder.getViews(R.id.iv_head_frame)).setImageResource(R.drawable.tran);
        }
        if (!TextUtils.isEmpty(data.userLevelName)) {
            holder.getViews(R.id.tv_level).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_level, data.userLv + "");
            // Tags the badge view with this row's bean, so the asynchronous load below can tell
            // whether the view has since been rebound.
            holder.getViews(R.id.tv_level).setTag(R.id.tv_level, data);
            // Reset to the default shape first, so the previous user's level background is not
            // left showing while the bitmap loads.
            holder.getViews(R.id.tv_level).setBackgroundResource(R.drawable.shape_user_level);
            GlideImageLoader.loadBitmap(context, data.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // By the time the bitmap arrives, the view may have been recycled for another
                    // bean. The reference check drops that stale result instead of painting the
                    // wrong user's badge.
                    if (holder.getViews(R.id.tv_level).getTag(R.id.tv_level) != data) {
                        return;
                    }
                    holder.getViews(R.id.tv_level).setBackground(new BitmapDrawable(context.getResources(), resource));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            // Hiding the badge clears its tag too, so any load still in flight for this view fails
            // the check in onResourceReady.
            holder.getViews(R.id.tv_level).setVisibility(View.GONE);
            holder.getViews(R.id.tv_level).setTag(R.id.tv_level, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePageActivity.launch(context, data.userId);
            }
        });
    }

    /**
     * Replaces contents in place rather than swapping the list reference, creating a list first if
     * the base adapter's list is null. A null argument throws from addAll.
     */
    public void updateData(List<CallRankListModel.UserBean> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
}
