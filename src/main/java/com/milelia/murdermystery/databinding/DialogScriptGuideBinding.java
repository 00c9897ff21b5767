/*
 * Wraps the dialog_script_guide layout, whose root is a FrameLayout with no children bound by id.
 * Inflation passes through inflateAndAttach to bind. bind only casts the root and stores it twice.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_script_guide layout.
 */
public final class DialogScriptGuideBinding implements ViewBinding {

    /**
     * Returned by getRoot; it must be a FrameLayout because bind casts the view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind sets both fields from the one view.
     */
    @NonNull
    public final FrameLayout contentLayout;

    private DialogScriptGuideBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScriptGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogScriptGuideBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.dialog_script_guide, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogScriptGuideBinding bind(@NonNull View view) {
        // This explicit check throws a NullPointerException with the message rootView before the
        // cast. No child lookups follow, so this is the only error bind reports apart from a
        // failed cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        final FrameLayout contentLayout = (FrameLayout) view;
        return new DialogScriptGuideBinding((FrameLayout) view, contentLayout);
    }
}
