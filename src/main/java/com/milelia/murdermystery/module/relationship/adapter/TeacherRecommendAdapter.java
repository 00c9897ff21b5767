/*
 * Binds recommended-mentor rows: avatar, frame, nickname, level with a loaded background, master
 * points, finished and unfinished counts, recruit description, friend badge and gender. The apply
 * button's look and click depend on the mentor's status, and the mode passed to the constructor
 * decides when the apply button and the more icon are shown. Taps on the avatar, the more icon and
 * the apply button go to an optional listener. updateData replaces all rows at once.
 */
package com.milelia.murdermystery.module.relationship.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.relationship.model.MentorModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeacherRecommendAdapter extends BaseAdapter<MentorModel> {
    /**
     * Mode 1 also hides the apply button and the more icon for mentors who cannot take
     * apprentices; mode 0 changes only the more icon.
     */
    private int mode;

    public void setListener(OnMentorActionListener listener) {
        this.listener = listener;
    }

    private OnMentorActionListener listener;

    /**
     * onMoreClick also gets the row position, the full mentor and the more icon view that was
     * tapped.
     */
    public interface OnMentorActionListener {
        void onAvatarClick(String targetUserId);

        void onMoreClick(int position, MentorModel user, View view);

        void onApplyClick(String targetUserId);
    }

    public TeacherRecommendAdapter(Context context, List<MentorModel> items, int mode) {
        super(context, R.layout.item_teacher_recommend, items);
        this.mode = mode;
    }

    @Override
    public void convert(BaseVh holder, final int position, final MentorModel data) {
        ImageLoader.loadAvatar(context, data.userAvatar, (ImageView) holder.getViews(R.id.iv_avatar));
        ImageLoader.loadImageWithPlaceholder(context, data.userAvatarFrame, (ImageView) holder.getViews(R.id.iv_head_frame), R.drawable.tran);
        holder.setText(R.id.tv_nickname, data.userNick);
        holder.setText(R.id.tv_level, "" + data.userLv);
        TextView level = (TextView) holder.getViews(R.id.tv_level);
        // The tag ties the level view to this item, so a bitmap that arrives after the row is
        // rebound is ignored in onResourceReady.
        level.setTag(R.id.tv_level, data);
        level.setBackgroundResource(R.drawable.shape_user_level);
        GlideImageLoader.loadBitmap(context, data.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A late load for an earlier item finds a different tag and leaves the current
                // row's background alone.
                if (level.getTag(R.id.tv_level) != data) {
                    return;
                }
                level.setBackground(new BitmapDrawable(context.getResources(), resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        holder.setText(R.id.tv_master_point, data.getMasterPointString());
        holder.setText(R.id.tv_not_finish_num, data.notFinishNum);
        holder.setText(R.id.tv_finish_num, data.finishNum);
        holder.setText(R.id.tv_declaration, data.recruitDesc);
        // The declaration block is shown only when the recruit description is not null and not
        // empty.
        if (!TextUtils.isEmpty(data.recruitDesc)) {
            holder.getViews(R.id.ll_declaration).setVisibility(View.VISIBLE);
        } else {
            holder.getViews(R.id.ll_declaration).setVisibility(View.GONE);
        }
        if (data.friendStatus) {
            holder.getViews(R.id.iv_friend_status).setVisibility(View.VISIBLE);
        } else {
            holder.getViews(R.id.iv_friend_status).setVisibility(View.GONE);
        }

        TextView makeMentorButton = ((TextView) holder.getViews(R.id.tv_make_mentor));
        // Status 0 shows an unselected apply button that opens the application flow; status 1
        // shows it selected with the already-applied text.
        if (data.status == 0) {
            makeMentorButton.setSelected(false);
            makeMentorButton.setTextColor(context.getResources().getColor(R.color.color_4f3a2d));
            makeMentorButton.setText(R.string.make_mentor);
            holder.getViews(R.id.tv_make_mentor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onApplyClick(data.userId);
                    }
                }
            });
        } else if (data.status == 1) {
            makeMentorButton.setSelected(true);
            makeMentorButton.setTextColor(context.getResources().getColor(R.color.white));
            makeMentorButton.setText(R.string.already_apply_make_mentor);
            // Clearing the listener stops a recycled row that once had status 0 from still sending
            // applications.
            makeMentorButton.setOnClickListener(null);
        }
        // In mode 1 a mentor with canApprentice false has both controls hidden; with it true, the
        // apply button shows and the more icon follows the description, just as in mode 0.
        if (mode == 1) {
            if (!data.canApprentice) {
                holder.getViews(R.id.iv_function_more).setVisibility(View.GONE);
                makeMentorButton.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(data.recruitDesc)) {
                    holder.getViews(R.id.iv_function_more).setVisibility(View.VISIBLE);
                } else {
                    holder.getViews(R.id.iv_function_more).setVisibility(View.GONE);
                }
                makeMentorButton.setVisibility(View.VISIBLE);
            }
        } else if (mode == 0) {
            if (!TextUtils.isEmpty(data.recruitDesc)) {
                holder.getViews(R.id.iv_function_more).setVisibility(View.VISIBLE);
            } else {
                holder.getViews(R.id.iv_function_more).setVisibility(View.GONE);
            }
        }

        if (data.sex == 1) {
            ((ImageView) holder.getViews(R.id.iv_gender)).setImageResource(R.drawable.ic_male);
        } else {
            ((ImageView) holder.getViews(R.id.iv_gender)).setImageResource(R.drawable.ic_female);
        }

        // The more icon view is passed to the listener as well, for example to place a popup next
        // to it.
        holder.getViews(R.id.iv_function_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(position, data, holder.getViews(R.id.iv_function_more));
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
     * Copies the given mentors into the adapter's own list, creating it if needed, so later
     * changes to the caller's list do not affect what is shown.
     */
    public void updateData(List<MentorModel> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
