/*
 * Binds the layout_pop_window_custom_item layout, a LinearLayout root holding a single required
 * Button with ID btn_item. Both inflate overloads end in bind, which returns the two references or
 * throws naming the missing ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutPopWindowCustomItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnItem;

    private LayoutPopWindowCustomItemBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnItem) {
        this.rootView = rootView;
        this.btnItem = btnItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopWindowCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the view is detached and takes no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopWindowCustomItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root because attachToRoot is false; addView does any attaching
        // and fails if parent is null.
        View root = inflater.inflate(R.layout.layout_pop_window_custom_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopWindowCustomItemBinding bind(@NonNull View rootView) {
        int id = R.id.btn_item;
        // One required view, so a failed lookup throws directly, with no labeled block needed.
        Button btnItem = (Button) rootView.findViewById(id);
        if (btnItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new LayoutPopWindowCustomItemBinding((LinearLayout) rootView, btnItem);
    }
}
