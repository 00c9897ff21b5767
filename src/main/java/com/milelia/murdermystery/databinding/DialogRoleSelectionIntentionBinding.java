/*
 * Exposes the dialog_role_selection_intention layout through typed fields: a RelativeLayout root,
 * a RecyclerView and a count-down text view. inflate and inflateAndAttach produce the view and
 * hand it to bind. bind finds both children by id or throws with the name of the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_role_selection_intention layout.
 */
public final class DialogRoleSelectionIntentionBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView tvCountDown;

    private DialogRoleSelectionIntentionBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerview,
            @NonNull TextView tvCountDown
    ) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoleSelectionIntentionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, leaving the root detached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogRoleSelectionIntentionBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attaching is never done by the inflater; it happens only in the addView branch below,
        // which needs a non-null parent.
        final View view = inflater.inflate(R.layout.dialog_role_selection_intention, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRoleSelectionIntentionBinding bind(@NonNull View view) {
        int id;
// Each lookup records its id before searching, and a null result breaks out past the return. If
// recyclerview is missing, the error names it and tv_count_down is skipped.
missingId:
        {
            id = R.id.recyclerview;
            RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.tv_count_down;
            TextView tvCountDown = view.findViewById(R.id.tv_count_down);
            if (tvCountDown == null) {
                break missingId;
            }
            // The root cast happens only after both children are found.
            return new DialogRoleSelectionIntentionBinding((RelativeLayout) view, recyclerview,
                    tvCountDown);
        }
        // For a missing tv_count_down, the message ends with :id/tv_count_down.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
