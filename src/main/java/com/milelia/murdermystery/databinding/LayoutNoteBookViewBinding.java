/*
 * Gives typed access to the views of the layout_note_book_view layout, so callers reach them
 * without doing their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by ID and stops at the first one that is absent,
 * throwing with that ID's resource name. A finished binding never changes: every field and getRoot
 * point into the one view tree it was bound to, and layout is the root object itself.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutNoteBookViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View colorView;

    /**
     * Holds the root ConstraintLayout, not a child found by ID, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivAddNote;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RecyclerView rvFitter;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvFitter;

    @NonNull
    public final View view;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null; the
     * parameter order differs from the field order, but each value is assigned to the field of the
     * same name.
     */
    private LayoutNoteBookViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull Barrier barrier, @NonNull View colorView, @NonNull ImageView ivAddNote,
            @NonNull ImageView ivClose, @NonNull RecyclerView recyclerview,
            @NonNull ConstraintLayout layout, @NonNull RecyclerView rvFitter,
            @NonNull TextView tv1, @NonNull TextView tvFitter, @NonNull View view) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.barrier = barrier;
        this.colorView = colorView;
        this.ivAddNote = ivAddNote;
        this.ivClose = ivClose;
        this.recyclerview = recyclerview;
        this.layout = layout;
        this.rvFitter = rvFitter;
        this.tv1 = tv1;
        this.tvFitter = tvFitter;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoteBookViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is attached nowhere and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoteBookViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because inflate would otherwise return the
        // parent instead of the layout's root, which bind needs; parent only supplies layout
        // params here.
        View root = inflater.inflate(R.layout.layout_note_book_view, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoteBookViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, with id still
        // holding the ID that was being searched for.
        missingId: {
            // id is set before each lookup so a break reports the view that was really missing;
            // lookups run in this order, so if several views are absent only the first one checked
            // is named.
            id = R.id.arrow;
            ImageView arrow = (ImageView) rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = (Barrier) rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.color_view;
            View colorView = rootView.findViewById(id);
            if (colorView == null) {
                break missingId;
            }

            id = R.id.iv_add_note;
            ImageView ivAddNote = (ImageView) rootView.findViewById(id);
            if (ivAddNote == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            // layout gets no lookup, because the root itself is cast and reused; a root that is
            // not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.rv_fitter;
            RecyclerView rvFitter = (RecyclerView) rootView.findViewById(id);
            if (rvFitter == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_fitter;
            TextView tvFitter = (TextView) rootView.findViewById(id);
            if (tvFitter == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field, and every reference is
            // non-null by this point.
            return new LayoutNoteBookViewBinding((ConstraintLayout) rootView, arrow, barrier,
                    colorView, ivAddNote, ivClose, recyclerview, layout, rvFitter, tv1, tvFitter,
                    view);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name, so a missing tv_fitter puts that entry's name into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
