/*
 * Binds the layout_only_text_tab layout, which has a RelativeLayout root and one required child,
 * the tab-name TextView. Both inflate overloads end in bind, which either returns a binding
 * holding both views or throws with the missing ID's name.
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

public final class LayoutOnlyTextTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTabName;

    private LayoutOnlyTextTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabName) {
        this.rootView = rootView;
        this.tvTabName = tvTabName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOnlyTextTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnlyTextTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's own root; a given parent only
        // supplies layout params until addView attaches it, and it must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_only_text_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOnlyTextTabBinding bind(@NonNull View rootView) {
        int id = R.id.tv_tab_name;
        // With only one required view there is no labeled block, and a null result goes straight
        // to the exception naming tv_tab_name.
        TextView tvTabName = (TextView) rootView.findViewById(id);
        if (tvTabName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the inflated root is not a RelativeLayout.
        return new LayoutOnlyTextTabBinding((RelativeLayout) rootView, tvTabName);
    }
}
