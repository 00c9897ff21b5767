/*
 * Binds the layout_pop_window_custom layout: a RelativeLayout root with a cancel Button and two
 * LinearLayouts. Both inflate overloads end in bind, which looks up the three children in order
 * and throws at the first missing one, naming its ID; otherwise it returns a binding that holds
 * all four views.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutPopWindowCustomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view whose ID is cancelBtn; the field name does not match that ID.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final LinearLayout llLayoutPop;

    @NonNull
    public final LinearLayout popLayout;

    private LayoutPopWindowCustomBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull LinearLayout llLayoutPop,
            @NonNull LinearLayout popLayout) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.llLayoutPop = llLayoutPop;
        this.popLayout = popLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopWindowCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopWindowCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root; a parent, if given, lends
        // only layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pop_window_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopWindowCustomBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns any null lookup into a jump to the throw below, with id still
        // set to that lookup's ID.
        missingId: {
            id = R.id.cancelBtn;
            Button cancelBtn = (Button) rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ll_layout_pop;
            LinearLayout llLayoutPop = (LinearLayout) rootView.findViewById(id);
            if (llLayoutPop == null) {
                break missingId;
            }

            id = R.id.pop_layout;
            LinearLayout popLayout = (LinearLayout) rootView.findViewById(id);
            if (popLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new LayoutPopWindowCustomBinding((RelativeLayout) rootView, cancelBtn,
                    llLayoutPop, popLayout);
        }
        // Only reached when a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
