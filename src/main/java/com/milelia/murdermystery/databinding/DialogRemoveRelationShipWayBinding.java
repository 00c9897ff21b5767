/*
 * Gives typed access to the views of the dialog_remove_relation_ship_way layout: a RelativeLayout
 * root with two buttons, two LinearLayouts and two text views. inflate delegates to
 * inflateAndAttach, which inflates the layout, optionally adds it to a parent, and passes it to
 * bind. bind checks all six children in declaration order. It throws a NullPointerException naming
 * the first absent id, so a partly built binding is never returned.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_remove_relation_ship_way layout.
 */
public final class DialogRemoveRelationShipWayBinding implements ViewBinding {

    /**
     * The same object as the view passed to bind, cast to RelativeLayout; getRoot exposes it to
     * callers.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCommonNegative;
    @NonNull
    public final Button btnCommonPositive;
    @NonNull
    public final LinearLayout llApplyRemove;
    @NonNull
    public final LinearLayout llHard;
    @NonNull
    public final TextView tvCommonTitle;
    @NonNull
    public final TextView tvDescription;

    private DialogRemoveRelationShipWayBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button btnCommonNegative,
            @NonNull Button btnCommonPositive,
            @NonNull LinearLayout llApplyRemove,
            @NonNull LinearLayout llHard,
            @NonNull TextView tvCommonTitle,
            @NonNull TextView tvDescription
    ) {
        this.rootView = rootView;
        this.btnCommonNegative = btnCommonNegative;
        this.btnCommonPositive = btnCommonPositive;
        this.llApplyRemove = llApplyRemove;
        this.llHard = llHard;
        this.tvCommonTitle = tvCommonTitle;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoveRelationShipWayBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with a null parent and no attaching; the caller places the returned
        // root itself.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogRemoveRelationShipWayBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent with false lets the inflater size the root using parent's layout params
        // without adding it. The optional add happens only in the branch below.
        final View view = inflater.inflate(R.layout.dialog_remove_relation_ship_way, parent, false);
        // parent.addView runs only on this branch, so a null parent is fine here only while
        // attachToRoot is false.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRemoveRelationShipWayBinding bind(@NonNull View view) {
        int id;
// The labeled block acts as a single exit for any failed lookup: every null result breaks here. id
// then still holds the id that was just searched for.
missingId:
        {
            id = R.id.btn_common_negative;
            Button btnCommonNegative = view.findViewById(R.id.btn_common_negative);
            if (btnCommonNegative == null) {
                break missingId;
            }
            id = R.id.btn_common_positive;
            Button btnCommonPositive = view.findViewById(R.id.btn_common_positive);
            if (btnCommonPositive == null) {
                break missingId;
            }
            // The two LinearLayout lookups come between the buttons and the text views. With a
            // missing ll_apply_remove, the reported id is ll_apply_remove even if later views are
            // also absent.
            id = R.id.ll_apply_remove;
            LinearLayout llApplyRemove = view.findViewById(R.id.ll_apply_remove);
            if (llApplyRemove == null) {
                break missingId;
            }
            id = R.id.ll_hard;
            LinearLayout llHard = view.findViewById(R.id.ll_hard);
            if (llHard == null) {
                break missingId;
            }
            id = R.id.tv_common_title;
            TextView tvCommonTitle = view.findViewById(R.id.tv_common_title);
            if (tvCommonTitle == null) {
                break missingId;
            }
            id = R.id.tv_description;
            TextView tvDescription = view.findViewById(R.id.tv_description);
            if (tvDescription == null) {
                break missingId;
            }
            // Reached only after all six lookups returned non-null views. The root cast still
            // requires the layout's top view to be a RelativeLayout.
            return new DialogRemoveRelationShipWayBinding((RelativeLayout) view,
                    btnCommonNegative, btnCommonPositive, llApplyRemove, llHard, tvCommonTitle,
                    tvDescription);
        }
        // The message carries the resolved resource name, for example ending in :id/ll_hard when
        // that LinearLayout is the first one not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
