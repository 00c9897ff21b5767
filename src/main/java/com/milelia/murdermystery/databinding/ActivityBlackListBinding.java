/*
 * Gives typed access to the black list screen: a search bar layout, a list and a tip text. inflate
 * builds R.layout.activity_black_list and hands the root to bind. bind finds the three children by
 * ID in order and either returns an instance or throws a NullPointerException that names the first
 * missing ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ActivityBlackListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.ll_search; it is a LinearLayout child, separate from the root, which is also a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Found under R.id.recyclerview. The lookup only searches this binding's tree, so the same ID
     * on other screens does not interfere.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tipText;

    private ActivityBlackListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout searchLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView tipText) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBlackListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null; if the search layout and list exist but R.id.tv_tip does
        // not, id holds R.id.tv_tip when the block exits.
        missingId: {
            id = R.id.ll_search;
            LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = (TextView) rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, the type getRoot returns; another root type throws
            // ClassCastException here.
            return new ActivityBlackListBinding((LinearLayout) rootView, searchLayout, recyclerView,
                    tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs; the
        // parent, if given, only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_black_list, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
