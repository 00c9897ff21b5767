/*
 * Gives typed access to the seven child views of the item_friend_circle_comment layout under a
 * ConstraintLayout root. The inflate overloads load the layout and delegate to bind. bind checks
 * each required child in order and builds an instance through the private constructor only when
 * none is missing; otherwise it throws NullPointerException naming the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CircleImageView;
import com.milelia.murdermystery.R;

public final class ItemFriendCircleCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivHeadFrame;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind with every view already confirmed non-null.
     */
    private ItemFriendCircleCommentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CircleImageView ivAvatar, @NonNull ImageView ivHeadFrame,
            @NonNull ImageView ivMore, @NonNull ImageView ivTag, @NonNull TextView tvContent,
            @NonNull TextView tvNick, @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivHeadFrame = ivHeadFrame;
        this.ivMore = ivMore;
        this.ivTag = ivTag;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the inflater uses the parent only for layout params.
        // Attaching happens in the addView below, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_friend_circle_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendCircleCommentBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        // Because id is updated before each lookup, a break leaves it pointing at the failed view.
        // Example: if iv_avatar and iv_head_frame are found but iv_more is absent, id equals
        // R.id.iv_more, and the later four views are not checked.
        missingId: {
            id = R.id.iv_avatar;
            // A view with this id that is not a CircleImageView throws ClassCastException here
            // rather than being reported as missing.
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_head_frame;
            ImageView ivHeadFrame = rootView.findViewById(id);
            if (ivHeadFrame == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new ItemFriendCircleCommentBinding((ConstraintLayout) rootView, ivAvatar,
                    ivHeadFrame, ivMore, ivTag, tvContent, tvNick, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
