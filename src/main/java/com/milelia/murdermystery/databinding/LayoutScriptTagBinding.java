/*
 * Holds typed references to the script tag layout: a ConstraintLayout root with a single TextView.
 * Both inflate methods pass the new view to bind, which looks up the text view and either builds
 * the binding or throws a NullPointerException naming the missing ID.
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

public final class LayoutScriptTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tagText;

    private LayoutScriptTagBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        rootLayout = constraintLayout;
        tagText = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutScriptTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutScriptTagBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the parent only supplies layout parameters; the view is added
        // only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_script_tag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static LayoutScriptTagBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so that a null result leads to an error message naming
            // tv_tag.
            id = R.id.tv_tag;
            TextView tagText = rootView.findViewById(R.id.tv_tag);
            if (tagText != null) {

                // The cast requires the root to be a ConstraintLayout; any other root type throws
                // ClassCastException.
                return new LayoutScriptTagBinding((ConstraintLayout) rootView, tagText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
