/*
 * Wraps the dialog_reward_detail layout, whose root is a ConstraintLayout, exposing a RecyclerView
 * and a TextView. Inflation goes through inflateAndAttach to bind. bind finds both children by id
 * or throws naming the first missing one.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_reward_detail layout.
 */
public final class DialogRewardDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind obtains it by casting the given view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvRewardDetail;
    @NonNull
    public final TextView tvSure;

    private DialogRewardDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvRewardDetail,
            @NonNull TextView tvSure
    ) {
        this.rootView = rootView;
        this.rvRewardDetail = rvRewardDetail;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogRewardDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToRoot) {
        // The ids here are camelCase resource names, so the lookups below use R.id.rvRewardDetail
        // and R.id.tvSure rather than snake_case ids.
        final View view = inflater.inflate(R.layout.dialog_reward_detail, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRewardDetailBinding bind(@NonNull View view) {
        int id;
// id is set before each search, so breaking out leaves it at the view that was not found. If
// rvRewardDetail is missing, tvSure is never looked up.
missingId:
        {
            id = R.id.rvRewardDetail;
            RecyclerView rvRewardDetail = view.findViewById(R.id.rvRewardDetail);
            if (rvRewardDetail == null) {
                break missingId;
            }
            id = R.id.tvSure;
            TextView tvSure = view.findViewById(R.id.tvSure);
            if (tvSure == null) {
                break missingId;
            }
            // Built only after both lookups return non-null views.
            return new DialogRewardDetailBinding((ConstraintLayout) view, rvRewardDetail, tvSure);
        }
        // The message ends with the resolved name, for example :id/tvSure.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
