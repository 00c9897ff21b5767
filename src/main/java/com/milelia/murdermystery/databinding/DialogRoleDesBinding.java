/*
 * Holds typed references to the dialog_role_des layout: a ConstraintLayout root with two image
 * views, a LinearLayout and two text views. Both inflate methods inflate that layout and pass it
 * to bind. bind resolves the five children in a fixed order and throws on the first one that is
 * absent. It never returns a binding with a null field.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_role_des layout.
 */
public final class DialogRoleDesBinding implements ViewBinding {

    /**
     * Returned by getRoot and taken from the view passed to bind, which must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvRoleName;

    private DialogRoleDesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar,
            @NonNull ImageView ivClose,
            @NonNull LinearLayout llTop,
            @NonNull TextView tvDes,
            @NonNull TextView tvRoleName
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.llTop = llTop;
        this.tvDes = tvDes;
        this.tvRoleName = tvRoleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoleDesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflateAndAttach(inflater, null, false); the returned root has no parent.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogRoleDesBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches here. Giving it parent only affects the layout params it
        // creates for the root.
        final View view = inflater.inflate(R.layout.dialog_role_des, parent, false);
        // Attaching uses parent.addView, so parent must be non-null whenever attachToRoot is true.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogRoleDesBinding bind(@NonNull View view) {
        int id;
// Lookups run in the order iv_avatar, iv_close, ll_top, tv_des, tv_role_name. id always holds the
// one most recently tried, which is the missing one after a break.
missingId:
        {
            id = R.id.iv_avatar;
            ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = view.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_top;
            LinearLayout llTop = view.findViewById(R.id.ll_top);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.tv_des;
            TextView tvDes = view.findViewById(R.id.tv_des);
            if (tvDes == null) {
                break missingId;
            }
            id = R.id.tv_role_name;
            TextView tvRoleName = view.findViewById(R.id.tv_role_name);
            if (tvRoleName == null) {
                break missingId;
            }
            // Reached only when all five lookups return non-null views.
            return new DialogRoleDesBinding((ConstraintLayout) view, ivAvatar, ivClose, llTop, tvDes,
                    tvRoleName);
        }
        // If ll_top is absent, the message ends with :id/ll_top, and tv_des and tv_role_name are
        // not checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
