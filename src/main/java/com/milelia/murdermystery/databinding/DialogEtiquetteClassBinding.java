/*
 * Wraps an inflated dialog_etiquette_class layout, whose root is a ConstraintLayout, and exposes
 * its nine required child views as final fields. Callers either call inflate, which inflates the
 * layout and passes the new root to bind, or call bind directly on a view tree they already hold.
 * bind looks up each child by id in a fixed order and builds an instance only when every lookup
 * succeeds, so every field of a constructed binding is non-null.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * Holds view references only and keeps no other state; each inflate or bind call creates a new
 * instance.
 */
public final class DialogEtiquetteClassBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNo;

    @NonNull
    public final ImageView ivTitleA;

    @NonNull
    public final ImageView ivTitleB;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final View viewAnswerResult1;

    @NonNull
    public final View viewAnswerResult2;

    @NonNull
    public final View viewBg;

    /**
     * Private, so instances come only from bind, which has already checked every view.
     */
    private DialogEtiquetteClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNo,
                                        @NonNull ImageView ivTitleA, @NonNull ImageView ivTitleB, @NonNull ImageView ivTop,
                                        @NonNull TextView tvContent, @NonNull TextView tvJump, @NonNull View viewAnswerResult1,
                                        @NonNull View viewAnswerResult2, @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivNo = ivNo;
        this.ivTitleA = ivTitleA;
        this.ivTitleB = ivTitleB;
        this.ivTop = ivTop;
        this.tvContent = tvContent;
        this.tvJump = tvJump;
        this.viewAnswerResult1 = viewAnswerResult1;
        this.viewAnswerResult2 = viewAnswerResult2;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEtiquetteClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes get no parent-based layout params and
        // the root is not attached; the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEtiquetteClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Always passes false to the inflater, so parent only supplies layout params and the
        // inflater returns the inflated root rather than parent; attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.dialog_etiquette_class, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEtiquetteClassBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return. The checks
        // run in field order, so if both iv_title_b and view_bg are absent, only iv_title_b is
        // reported.
        missingId: {
            id = R.id.iv_no;
            // findViewById searches rootView and its descendants. A view with this id but of
            // another class fails the cast with ClassCastException, not the missing-id exception.
            ImageView ivNo = (ImageView) rootView.findViewById(id);
            if (ivNo == null) {
                break missingId;
            }

            id = R.id.iv_title_a;
            ImageView ivTitleA = (ImageView) rootView.findViewById(id);
            if (ivTitleA == null) {
                break missingId;
            }

            id = R.id.iv_title_b;
            ImageView ivTitleB = (ImageView) rootView.findViewById(id);
            if (ivTitleB == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = (ImageView) rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_jump;
            TextView tvJump = (TextView) rootView.findViewById(id);
            if (tvJump == null) {
                break missingId;
            }

            id = R.id.view_answer_result_1;
            // This view and the next two are taken as plain View, so any view class is accepted
            // for them.
            View viewAnswerResult1 = rootView.findViewById(id);
            if (viewAnswerResult1 == null) {
                break missingId;
            }

            id = R.id.view_answer_result_2;
            View viewAnswerResult2 = rootView.findViewById(id);
            if (viewAnswerResult2 == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // Casts the root itself, so bind also requires the passed view to be a
            // ConstraintLayout.
            return new DialogEtiquetteClassBinding((ConstraintLayout) rootView, ivNo, ivTitleA, ivTitleB,
                    ivTop, tvContent, tvJump, viewAnswerResult1, viewAnswerResult2, viewBg);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
