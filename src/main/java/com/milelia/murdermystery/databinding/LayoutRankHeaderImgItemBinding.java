/*
 * Binds the layout_rank_header_img_item layout, a ConstraintLayout root with one required
 * ImageView, iv_header. The inflate overloads build the tree and hand it to bind, which returns
 * both references or throws naming the missing ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutRankHeaderImgItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHeader;

    private LayoutRankHeaderImgItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivHeader) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRankHeaderImgItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRankHeaderImgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's root, so bind gets the right
        // view; attaching is left to addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_rank_header_img_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRankHeaderImgItemBinding bind(@NonNull View rootView) {
        int id = R.id.iv_header;
        // Looks in rootView and its descendants; null means the layout has no such ID.
        ImageView ivHeader = (ImageView) rootView.findViewById(id);
        if (ivHeader == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new LayoutRankHeaderImgItemBinding((ConstraintLayout) rootView, ivHeader);
    }
}
