/*
 * Binds the dialog_rule_mystery layout, whose root is a RelativeLayout, to a button, an ImageView
 * and a TextView. Both inflate paths inflate the layout and call bind. bind looks up the three
 * children in order and throws naming the first id it cannot find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_rule_mystery layout.
 */
public final class DialogRuleMysteryBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind fills it by casting its argument to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCommonSingleButton;
    /**
     * Typed as ImageView, so the view with id tv_common_single_title must be an ImageView.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvCommonSingleTitle;
    @NonNull
    public final TextView tvRuleSingleDescription;

    private DialogRuleMysteryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button btnCommonSingleButton,
            @NonNull ImageView tvCommonSingleTitle,
            @NonNull TextView tvRuleSingleDescription
    ) {
        this.rootView = rootView;
        this.btnCommonSingleButton = btnCommonSingleButton;
        this.tvCommonSingleTitle = tvCommonSingleTitle;
        this.tvRuleSingleDescription = tvRuleSingleDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRuleMysteryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateAndAttach with no parent and no attaching.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogRuleMysteryBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is passed false so that any attaching is done by the explicit addView,
        // which requires a non-null parent.
        final View view = inflater.inflate(R.layout.dialog_rule_mystery, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRuleMysteryBinding bind(@NonNull View view) {
        int id;
// id is updated before each search, so after a break it names the missing view; later lookups are
// not attempted.
missingId:
        {
            id = R.id.btn_common_single_button;
            Button btnCommonSingleButton = view.findViewById(R.id.btn_common_single_button);
            if (btnCommonSingleButton == null) {
                break missingId;
            }
            id = R.id.tv_common_single_title;
            ImageView tvCommonSingleTitle = view.findViewById(R.id.tv_common_single_title);
            if (tvCommonSingleTitle == null) {
                break missingId;
            }
            id = R.id.tv_rule_single_description;
            TextView tvRuleSingleDescription = view.findViewById(R.id.tv_rule_single_description);
            if (tvRuleSingleDescription == null) {
                break missingId;
            }
            // Only reached when the button, image and description views were all found.
            return new DialogRuleMysteryBinding((RelativeLayout) view, btnCommonSingleButton,
                    tvCommonSingleTitle, tvRuleSingleDescription);
        }
        // A missing btn_common_single_button gives a message ending in
        // :id/btn_common_single_button.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
