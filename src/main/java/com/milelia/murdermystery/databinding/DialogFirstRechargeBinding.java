/*
 * Binds dialog_first_recharge: a bg view, a confirm text view, left and right image views and a
 * CustomViewpager, all under a ConstraintLayout root. inflate passes the inflated root to bind.
 * bind resolves the five children by id in that order and throws with the name of the first absent
 * one, so every field of a constructed instance is set.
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

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.CustomViewpager;

public final class DialogFirstRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so its layout element can be any view class.
     */
    @NonNull
    public final View bg;

    /**
     * The layout element with this id must be a TextView or a subclass, since bind casts it to
     * TextView.
     */
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    /**
     * bind casts to CustomViewpager, so the pager element must be that class or a subclass.
     */
    @NonNull
    public final CustomViewpager pager;

    private DialogFirstRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
                                       @NonNull TextView btnConfirm, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
                                       @NonNull CustomViewpager pager) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnConfirm = btnConfirm;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent-based layout params without attaching
        // it; the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
        int id;
        // The block ends at the first null lookup. id then holds the absent id, which the throw
        // below reports.
        missingId: {
            id = R.id.bg;
            View bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.pager;
            CustomViewpager pager = (CustomViewpager) rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // Casting rootView requires the layout root to be a ConstraintLayout.
            return new DialogFirstRechargeBinding((ConstraintLayout) rootView, bg, btnConfirm, ivLeft,
                    ivRight, pager);
        }
        // Converts the absent id to its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
