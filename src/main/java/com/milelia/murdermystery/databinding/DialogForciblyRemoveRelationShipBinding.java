/*
 * Binds dialog_forcibly_remove_relation_ship, whose root is a RelativeLayout holding two buttons,
 * a title text view and a description text view. inflate creates the tree and passes it to bind.
 * bind finds the four children in order and constructs the binding only if all are present;
 * otherwise it throws a NullPointerException carrying the missing id's resource name.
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

public final class DialogForciblyRemoveRelationShipBinding implements ViewBinding {
    /**
     * getRoot returns this as a RelativeLayout, so bind requires the passed root to be one.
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

    /**
     * Private, so the only way to obtain an instance is through bind after every child has been
     * found.
     */
    private DialogForciblyRemoveRelationShipBinding(@NonNull RelativeLayout rootView,
                                                    @NonNull Button btnCommonNegative, @NonNull Button btnCommonPositive,
                                                    @NonNull TextView tvCommonTitle, @NonNull TextView tvDescription) {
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
    public static DialogForciblyRemoveRelationShipBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left unattached, with no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogForciblyRemoveRelationShipBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params; the inflater returns the inflated root,
        // which addView attaches when requested.
        View root = inflater.inflate(R.layout.dialog_forcibly_remove_relation_ship, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogForciblyRemoveRelationShipBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked as negative button, positive button, title, then description. Only
        // the first missing one is reported; for example, if the title and description are both
        // absent, the message names tv_common_title.
        missingId: {
            id = R.id.btn_common_negative;
            Button btnCommonNegative = (Button) rootView.findViewById(id);
            if (btnCommonNegative == null) {
                break missingId;
            }

            id = R.id.btn_common_positive;
            Button btnCommonPositive = (Button) rootView.findViewById(id);
            if (btnCommonPositive == null) {
                break missingId;
            }

            id = R.id.tv_common_title;
            TextView tvCommonTitle = (TextView) rootView.findViewById(id);
            if (tvCommonTitle == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = (TextView) rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout throws ClassCastException if the layout root is
            // another class.
            return new DialogForciblyRemoveRelationShipBinding((RelativeLayout) rootView, btnCommonNegative,
                    btnCommonPositive, tvCommonTitle, tvDescription);
        }
        // Turns the absent id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
