/*
 * Binds the layout_recharge_item layout: a ConstraintLayout root holding a RecyclerView list, a
 * title and a subtitle TextView. Both inflate overloads end in bind, which looks up the three
 * children in a fixed order and throws at the first one missing; otherwise the binding holds all
 * four views.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutRechargeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private LayoutRechargeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvList, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is this layout's root; a parent only supplies
        // layout params unless attachToParent is true, and then it must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_recharge_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRechargeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup; for example, if rv_list and tv_sub_title are found
            // but tv_title is not, the message names tv_title.
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = (TextView) rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when no lookup returned null; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new LayoutRechargeItemBinding((ConstraintLayout) rootView, rvList, tvSubTitle,
                    tvTitle);
        }
        // Runs only after a break, so id names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
