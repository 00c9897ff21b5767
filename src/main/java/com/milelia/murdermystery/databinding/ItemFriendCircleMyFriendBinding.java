/*
 * Gives typed access to the three child views of the item_friend_circle_my_friend layout, whose
 * root is a ConstraintLayout. The inflate overloads load that layout and pass the root to bind.
 * bind checks iv_author_tag, iv_avatar and tv_nick in that order and builds an instance through
 * the private constructor only when all are present. Otherwise it throws NullPointerException
 * naming the first missing id.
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

public final class ItemFriendCircleMyFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivAuthorTag;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final TextView tvNick;

    private ItemFriendCircleMyFriendBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivAuthorTag, @NonNull CircleImageView ivAvatar,
            @NonNull TextView tvNick) {
        this.rootLayout = rootLayout;
        this.ivAuthorTag = ivAuthorTag;
        this.ivAvatar = ivAvatar;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFriendCircleMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given: no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendCircleMyFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the addView below attaches, so a null parent
        // with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.item_friend_circle_my_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendCircleMyFriendBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        // id follows the lookup order. Example: if iv_author_tag is present but iv_avatar is
        // absent, the break leaves id at R.id.iv_avatar, and tv_nick is never checked.
        missingId: {
            id = R.id.iv_author_tag;
            ImageView ivAuthorTag = rootView.findViewById(id);
            if (ivAuthorTag == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // This assignment throws ClassCastException if the view under iv_avatar is not a
            // CircleImageView.
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new ItemFriendCircleMyFriendBinding((ConstraintLayout) rootView, ivAuthorTag,
                    ivAvatar, tvNick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
