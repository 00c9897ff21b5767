/*
 * Binds a ConstraintLayout holding one required CusViewFlipper. Callers either inflate the layout,
 * which then binds it, or bind a view they already have. Either way, a missing vf_cp_wall_msg ends
 * in a NullPointerException naming that id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.CusViewFlipper;

public final class ItemCpWallTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CusViewFlipper cpWallMsgFlipper;

    private ItemCpWallTipsBinding(@NonNull ConstraintLayout root, @NonNull CusViewFlipper cpWallMsgFlipper) {
        this.root = root;
        this.cpWallMsgFlipper = cpWallMsgFlipper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCpWallTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCpWallTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only for layout params; attaching happens below when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_cp_wall_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCpWallTipsBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.vf_cp_wall_msg;
            CusViewFlipper cpWallMsgFlipper = rootView.findViewById(id);
            if (cpWallMsgFlipper == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ItemCpWallTipsBinding((ConstraintLayout) rootView, cpWallMsgFlipper);
        }
        // getResourceName turns the int id into a name such as
        // "com.milelia.murdermystery:id/vf_cp_wall_msg", which is clearer in a crash log than the
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
