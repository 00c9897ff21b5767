/*
 * Binds the item_friend_circle_comment_num layout, whose root is itself a TextView, so there is no
 * child lookup and no missing-id path. tvCommentNum and the private rootView field refer to the
 * same object. Both inflate overloads end in bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemFriendCircleCommentNumBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvCommentNum;

    private ItemFriendCircleCommentNumBinding(@NonNull TextView rootView,
            @NonNull TextView tvCommentNum) {
        this.rootView = rootView;
        this.tvCommentNum = tvCommentNum;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendCircleCommentNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendCircleCommentNumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_friend_circle_comment_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendCircleCommentNumBinding bind(@NonNull View rootView) {
        // Checks for null explicitly because no findViewById call would otherwise fail on a null
        // root; the message is the literal "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the comment-count view. The cast throws ClassCastException if the
        // layout root is not a TextView.
        TextView tvCommentNum = (TextView) rootView;

        return new ItemFriendCircleCommentNumBinding((TextView) rootView, tvCommentNum);
    }
}
