/*
 * Binds search results for possible apprentices: avatar, frame, nickname, level with a loaded
 * background, user id, gender, and whether the user has applied. Taps on the avatar or on the
 * take-apprentice button are passed to an optional listener by user id. updateData replaces every
 * row at once.
 */
package com.milelia.murdermystery.module.relationship.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.relationship.model.SearchDiscipleModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's level view is tagged with its item, so level backgrounds that load late cannot land
 * on a recycled row.
 */
public class SearchApprenticeAdapter extends BaseAdapter<SearchDiscipleModel.DataBean> {
    private OnApprenticeActionListener listener;

    /**
     * Both callbacks receive the user id of the row that was tapped.
     */
    public interface OnApprenticeActionListener {
        void onAvatarClick(String targetUserId);

        void onTakeApprenticeClick(String targetUserId);
    }

    public void setListener(OnApprenticeActionListener listener) {
        this.listener = listener;
    }

    public SearchApprenticeAdapter(Context context, List<SearchDiscipleModel.DataBean> items) {
        super(context, R.layout.item_search_apprentice, items);
    }

    @Override
    public void convert(BaseVh holder, int position, SearchDiscipleModel.DataBean data) {
        ImageLoader.loadAvatar(context, data.avatar, (ImageView) holder.getViews(R.id.iv_avatar));
        ImageLoader.loadImageWithPlaceholder(context, data.avatarFrame, (ImageView) holder.getViews(R.id.iv_head_frame), R.drawable.tran);
        holder.setText(R.id.tv_nickname, data.nick);
        holder.setText(R.id.tv_level, data.levelValue);
        final BaseVh vh = holder;
        // The item stored under the tv_level key is compared when the bitmap arrives, which ties
        // the load to this exact binding.
        vh.getViews(R.id.tv_level).setTag(R.id.tv_level, data);
        // The level background is reset to the default, then changes when this row's bitmap is
        // ready. onLoadCleared keeps whatever background is already set.
        vh.getViews(R.id.tv_level).setBackgroundResource(R.drawable.shape_user_level);
        GlideImageLoader.loadBitmap(context, data.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // If the row was rebound while loading, for example from user A to user B, then
                // A's late bitmap finds B's item in the tag and is dropped.
                if (vh.getViews(R.id.tv_level).getTag(R.id.tv_level) != data) {
                    return;
                }
                vh.getViews(R.id.tv_level).setBackground(new BitmapDrawable(context.getResources(), resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        // The take-apprentice button is shown only when fulfill is true; otherwise the declaration
        // block takes its place.
        if (!data.fulfill) {
            holder.getViews(R.id.ll_declaration).setVisibility(View.VISIBLE);
            holder.getViews(R.id.tv_take_apprentice).setVisibility(View.GONE);
        } else {
            holder.getViews(R.id.tv_take_apprentice).setVisibility(View.VISIBLE);
            holder.getViews(R.id.ll_declaration).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_user_id, "ID：" + data.userId);

        // Only status -1 shows the not-applied icon; any other value shows the applied icon.
        if (data.status == -1) {
            ((ImageView) holder.getViews(R.id.iv_apply_teacher_status)).setImageResource(R.drawable.not_apply_teacher);
        } else {
            ((ImageView) holder.getViews(R.id.iv_apply_teacher_status)).setImageResource(R.drawable.already_apply_teacher);
        }
        // Only sex 1 shows the male icon; any other value, 0 included, shows the female icon.
        if (data.sex == 1) {
            ((ImageView) holder.getViews(R.id.iv_gender)).setImageResource(R.drawable.ic_male);
        } else {
            ((ImageView) holder.getViews(R.id.iv_gender)).setImageResource(R.drawable.ic_female);
        }

        // Listeners are set again on every bind, so a recycled row always reports the user id of
        // its current item; with no listener set, taps do nothing.
        holder.getViews(R.id.tv_take_apprentice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTakeApprenticeClick(data.userId);
                }
            }
        });

        holder.getViews(R.id.rl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(data.userId);
                }
            }
        });
    }

    /**
     * Copies the given results into the adapter's own list, creating it if needed, and redraws
     * every row.
     */
    public void updateData(List<SearchDiscipleModel.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
