/*
 * Holds typed references to the views of the dialog_remove_relation_ship layout: a RelativeLayout
 * root, two buttons and two text views. Both inflate paths inflate that layout and pass the result
 * to bind. bind looks up each child by id in a fixed order. It either builds the binding or throws
 * with the resource name of the first id it could not find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_remove_relation_ship layout.
 */
public final class DialogRemoveRelationShipBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind fills it by casting the view it receives, so that view must be a
     * RelativeLayout or the cast throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCommonNegative;
    @NonNull
    public final Button btnCommonPositive;
    @NonNull
    public final TextView tvCommonTitle;
    @NonNull
    public final TextView tvDescription;

    private DialogRemoveRelationShipBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button btnCommonNegative,
            @NonNull Button btnCommonPositive,
            @NonNull TextView tvCommonTitle,
            @NonNull TextView tvDescription
    ) {
        this.rootView = rootView;
        this.btnCommonNegative = btnCommonNegative;
        this.btnCommonPositive = btnCommonPositive;
        this.tvCommonTitle = tvCommonTitle;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemoveRelationShipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attaches nothing, so the returned root has no layout params from a
        // container and is not in any hierarchy yet.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogRemoveRelationShipBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach; attaching is done separately below. Supplying
        // parent still lets the inflater build layout params for the root from that parent.
        final View view = inflater.inflate(R.layout.dialog_remove_relation_ship, parent, false);
        // When attachToRoot is true the view is added to parent here, so parent must be non-null
        // in that case.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRemoveRelationShipBinding bind(@NonNull View view) {
        int id;
// Each step writes its id into id before searching. A break out of this labeled block therefore
// skips the return and leaves id naming the first missing view.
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
            return new DialogRemoveRelationShipBinding((RelativeLayout) view, btnCommonNegative,
                    btnCommonPositive, tvCommonTitle, tvDescription);
        }
        // getResourceName turns the numeric id into a package:id/name string; a missing
        // tv_description gives a message ending in :id/tv_description.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
