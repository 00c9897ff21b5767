/*
 * Gives typed access to the views of the item_focus_no_author_header layout: a ConstraintLayout
 * root holding a TextView and a CustomEmptyView. Both inflate overloads load the layout and pass
 * its root to bind. bind finds each child by id and is the only caller of the private constructor,
 * so an instance exists only when every listed view was found.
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

import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;

public final class ItemFocusNoAuthorHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvRes;

    @NonNull
    public final CustomEmptyView viewEmpty;

    private ItemFocusNoAuthorHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvRes, @NonNull CustomEmptyView viewEmpty) {
        this.rootLayout = rootLayout;
        this.tvRes = tvRes;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFocusNoAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no layout params from a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFocusNoAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can build layout params
        // from it without adding the view. The addView below does the attaching, which means
        // attachToParent true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_focus_no_author_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFocusNoAuthorHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // Example: if tv_res is found but view_empty is not, id equals R.id.view_empty, and the
        // message ends with that entry's full resource name.
        missingId: {
            id = R.id.tv_res;
            TextView tvRes = rootView.findViewById(id);
            if (tvRes == null) {
                break missingId;
            }

            id = R.id.view_empty;
            CustomEmptyView viewEmpty = rootView.findViewById(id);
            if (viewEmpty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view passed in is not a
            // ConstraintLayout.
            return new ItemFocusNoAuthorHeaderBinding((ConstraintLayout) rootView, tvRes,
                    viewEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
