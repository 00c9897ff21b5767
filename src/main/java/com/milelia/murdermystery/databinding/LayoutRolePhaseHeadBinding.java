/*
 * Binds the role phase head layout: a RelativeLayout root holding an arrow ImageView, an inner
 * RelativeLayout and a ShineTextView title. Every inflation path ends in bind, which checks three
 * IDs in order and throws a NullPointerException naming the first one that is absent. The root
 * view is stored twice, once as rootLayout and once as headLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ShineTextView;

public final class LayoutRolePhaseHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final RelativeLayout lookRoleChangeHead;

    /**
     * This is the same object that getRoot returns; bind fills it from the root view itself, not
     * from an ID lookup.
     */
    @NonNull
    public final RelativeLayout headLayout;

    @NonNull
    public final ShineTextView phaseHeadTitle;

    private LayoutRolePhaseHeadBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView,
                                       @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull ShineTextView shineTextView) {
        rootLayout = relativeLayout;
        arrowIcon = imageView;
        lookRoleChangeHead = relativeLayout2;
        headLayout = relativeLayout3;
        phaseHeadTitle = shineTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRolePhaseHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutRolePhaseHeadBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false applies the parent's layout parameters; the view is attached
        // only through addView, and only when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_role_phase_head, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static LayoutRolePhaseHeadBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Lookups run in the order arrow, inner head layout, title. id is updated before each
            // lookup so that the throw after the block reports whichever view was missing.
            id = R.id.iv_arrow;
            ImageView arrowIcon = rootView.findViewById(R.id.iv_arrow);
            if (arrowIcon != null) {
                id = R.id.rl_look_role_change_head;
                RelativeLayout lookRoleChangeHead = rootView.findViewById(R.id.rl_look_role_change_head);
                if (lookRoleChangeHead != null) {
                    // The root is cast without any lookup, so id is not changed here; a root that
                    // is not a RelativeLayout fails with ClassCastException before the title is
                    // searched.
                    RelativeLayout headLayout = (RelativeLayout) rootView;

                    id = R.id.tx_role_phase_head_title;
                    ShineTextView phaseHeadTitle = rootView.findViewById(R.id.tx_role_phase_head_title);
                    if (phaseHeadTitle != null) {

                        return new LayoutRolePhaseHeadBinding((RelativeLayout) rootView, arrowIcon, lookRoleChangeHead, headLayout, phaseHeadTitle);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
