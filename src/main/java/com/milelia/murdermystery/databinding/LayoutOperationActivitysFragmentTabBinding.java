/*
 * Binds the layout_operation_activitys_fragment_tab layout: a RelativeLayout root holding the
 * TextView with ID tv_fragment_tab. The inflate overloads create the tree and pass it to bind,
 * which either returns both references or throws when the text view cannot be found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutOperationActivitysFragmentTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvFragmentTab;

    private LayoutOperationActivitysFragmentTabBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvFragmentTab) {
        this.rootView = rootView;
        this.tvFragmentTab = tvFragmentTab;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOperationActivitysFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so nothing is attached and the root's layout params come from no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOperationActivitysFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses false for attachToRoot so the layout's root, not the parent, comes back; attaching
        // happens only through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_operation_activitys_fragment_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOperationActivitysFragmentTabBinding bind(@NonNull View rootView) {
        int id = R.id.tv_fragment_tab;
        // Searches rootView and its descendants; null means the layout has no view with this ID.
        TextView tvFragmentTab = (TextView) rootView.findViewById(id);
        if (tvFragmentTab == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The unchecked cast throws ClassCastException if the root is any type other than
        // RelativeLayout.
        return new LayoutOperationActivitysFragmentTabBinding((RelativeLayout) rootView,
                tvFragmentTab);
    }
}
