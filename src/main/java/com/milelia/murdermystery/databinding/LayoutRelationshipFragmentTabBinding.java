/*
 * Holds typed references to the views of the relationship fragment tab layout: a ConstraintLayout
 * root and one TextView. Both inflate methods hand the inflated view to bind, which finds the text
 * view by ID and either builds the binding or throws, so no instance is ever created with a
 * missing view.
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

public final class LayoutRelationshipFragmentTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tabText;

    private LayoutRelationshipFragmentTabBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        rootLayout = constraintLayout;
        tabText = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRelationshipFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutRelationshipFragmentTabBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so that its layout parameters apply to the
        // new view without adding it; the view is added on the next line only when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.layout_relationship_fragment_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static LayoutRelationshipFragmentTabBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so that, if the lookup returns null, control falls past
            // the block with id naming the missing view for the error message.
            id = R.id.tv_fragment_tab;
            TextView tabText = rootView.findViewById(R.id.tv_fragment_tab);
            if (tabText != null) {

                // The cast requires the root to be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new LayoutRelationshipFragmentTabBinding((ConstraintLayout) rootView, tabText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
