/*
 * Binds the item_friend_circle_image layout, a ConstraintLayout root around one
 * CustomRoundImageView. The inflate overloads load the layout and pass the root to bind, which
 * finds iv_image. bind creates an instance through the private constructor or throws
 * NullPointerException naming iv_image.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class ItemFriendCircleImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CustomRoundImageView ivImage;

    private ItemFriendCircleImageBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CustomRoundImageView ivImage) {
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFriendCircleImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendCircleImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params. Attaching happens
        // through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_friend_circle_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendCircleImageBinding bind(@NonNull View rootView) {
        // Looks up the required child view; if it is missing, its resource name is reported.
        int id;
        missingId: {
            id = R.id.iv_image;
            // A view with this id that is not a CustomRoundImageView throws ClassCastException
            // here instead of being reported as missing.
            CustomRoundImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, or ClassCastException is
            // thrown.
            return new ItemFriendCircleImageBinding((ConstraintLayout) rootView, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
