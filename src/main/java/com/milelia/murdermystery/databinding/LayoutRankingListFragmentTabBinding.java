/*
 * Binds the layout_ranking_list_fragment_tab layout: a ConstraintLayout root with one TextView,
 * tv_fragment_tab. Both inflate overloads end in bind, which returns a binding holding the root
 * and that text view or throws when the text view is absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutRankingListFragmentTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvFragmentTab;

    private LayoutRankingListFragmentTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvFragmentTab) {
        this.rootView = rootView;
        this.tvFragmentTab = tvFragmentTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRankingListFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRankingListFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false for attachToRoot makes inflate return the layout's root; parent only lends layout
        // params until the explicit addView, and must exist if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_ranking_list_fragment_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRankingListFragmentTabBinding bind(@NonNull View rootView) {
        int id = R.id.tv_fragment_tab;
        // A null result means the ID is not in this tree, and the error message carries its
        // resource name.
        TextView tvFragmentTab = (TextView) rootView.findViewById(id);
        if (tvFragmentTab == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new LayoutRankingListFragmentTabBinding((ConstraintLayout) rootView, tvFragmentTab);
    }
}
