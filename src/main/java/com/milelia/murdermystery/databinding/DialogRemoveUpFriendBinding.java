/*
 * Binds the dialog_remove_up_friend layout, whose root is a ConstraintLayout, to typed fields.
 * These are an edit text, two image views, a radio group with two radio buttons, two text views
 * and a DrawableCenterTextView. inflate and inflateAndAttach both inflate the layout and funnel
 * into bind. bind takes the root itself as contentLayout, then looks up nine children in order. It
 * stops at the first missing one with a NullPointerException that names its resource.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_remove_up_friend layout.
 */
public final class DialogRemoveUpFriendBinding implements ViewBinding {

    /**
     * Root returned by getRoot; bind sets it to the same object it stores in contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind casts the root view, so this field and rootView refer to the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText etRemoveCpContent;
    @NonNull
    public final ImageView ivCpFormHeader;
    @NonNull
    public final ImageView ivCpToHeader;
    @NonNull
    public final RadioButton rbForceRemoveCp;
    @NonNull
    public final RadioButton rbNegotiateRemoveCp;
    @NonNull
    public final RadioGroup rgGroup;
    @NonNull
    public final TextView tvForceRemoveCp;
    @NonNull
    public final TextView tvNegotiateRemoveCp;
    @NonNull
    public final DrawableCenterTextView tvScore;

    private DialogRemoveUpFriendBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull EditText etRemoveCpContent,
            @NonNull ImageView ivCpFormHeader,
            @NonNull ImageView ivCpToHeader,
            @NonNull RadioButton rbForceRemoveCp,
            @NonNull RadioButton rbNegotiateRemoveCp,
            @NonNull RadioGroup rgGroup,
            @NonNull TextView tvForceRemoveCp,
            @NonNull TextView tvNegotiateRemoveCp,
            @NonNull DrawableCenterTextView tvScore
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.etRemoveCpContent = etRemoveCpContent;
        this.ivCpFormHeader = ivCpFormHeader;
        this.ivCpToHeader = ivCpToHeader;
        this.rbForceRemoveCp = rbForceRemoveCp;
        this.rbNegotiateRemoveCp = rbNegotiateRemoveCp;
        this.rgGroup = rgGroup;
        this.tvForceRemoveCp = tvForceRemoveCp;
        this.tvNegotiateRemoveCp = tvNegotiateRemoveCp;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoveUpFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflateAndAttach with a null parent and attachToRoot false.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogRemoveUpFriendBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToRoot) {
        // The third argument is fixed at false; attaching, if requested, is done by the explicit
        // addView below instead of by the inflater.
        final View view = inflater.inflate(R.layout.dialog_remove_up_friend, parent, false);
        // A true attachToRoot needs a non-null parent, since addView is called on it directly.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRemoveUpFriendBinding bind(@NonNull View view) {
        // Done before any lookup. If the root is not a ConstraintLayout, bind fails here with
        // ClassCastException rather than with the missing-id error.
        final ConstraintLayout contentLayout = (ConstraintLayout) view;
        int id;
// Every lookup below stores its id first and breaks on null. After the block, id is the first view
// that was not found; views after it are never searched.
missingId:
        {
            id = R.id.et_remove_cp_content;
            EditText etRemoveCpContent = view.findViewById(R.id.et_remove_cp_content);
            if (etRemoveCpContent == null) {
                break missingId;
            }
            id = R.id.iv_cp_form_header;
            ImageView ivCpFormHeader = view.findViewById(R.id.iv_cp_form_header);
            if (ivCpFormHeader == null) {
                break missingId;
            }
            id = R.id.iv_cp_to_header;
            ImageView ivCpToHeader = view.findViewById(R.id.iv_cp_to_header);
            if (ivCpToHeader == null) {
                break missingId;
            }
            id = R.id.rb_force_remove_cp;
            RadioButton rbForceRemoveCp = view.findViewById(R.id.rb_force_remove_cp);
            if (rbForceRemoveCp == null) {
                break missingId;
            }
            id = R.id.rb_negotiate_remove_cp;
            RadioButton rbNegotiateRemoveCp = view.findViewById(R.id.rb_negotiate_remove_cp);
            if (rbNegotiateRemoveCp == null) {
                break missingId;
            }
            id = R.id.rg_group;
            RadioGroup rgGroup = view.findViewById(R.id.rg_group);
            if (rgGroup == null) {
                break missingId;
            }
            id = R.id.tv_force_remove_cp;
            TextView tvForceRemoveCp = view.findViewById(R.id.tv_force_remove_cp);
            if (tvForceRemoveCp == null) {
                break missingId;
            }
            id = R.id.tv_negotiate_remove_cp;
            TextView tvNegotiateRemoveCp = view.findViewById(R.id.tv_negotiate_remove_cp);
            if (tvNegotiateRemoveCp == null) {
                break missingId;
            }
            // findViewById infers DrawableCenterTextView from the assignment, so a view with id
            // tv_score of another class throws ClassCastException instead of the missing-id error.
            id = R.id.tv_score;
            DrawableCenterTextView tvScore = view.findViewById(R.id.tv_score);
            if (tvScore == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed; the root is passed twice, as rootView
            // and as contentLayout.
            return new DialogRemoveUpFriendBinding((ConstraintLayout) view, contentLayout,
                    etRemoveCpContent, ivCpFormHeader, ivCpToHeader, rbForceRemoveCp,
                    rbNegotiateRemoveCp, rgGroup, tvForceRemoveCp, tvNegotiateRemoveCp, tvScore);
        }
        // Resolves the failing id to its package:id/name form; a missing rg_group gives a message
        // ending in :id/rg_group.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
