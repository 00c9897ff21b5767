/*
 * Binds a ConstraintLayout holding one required RecyclerView, exposed as userList although its
 * layout id is rvUserList. The inflate overloads and bind share one path. If the list is missing,
 * that path ends in a NullPointerException naming the id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemCampNoTeamResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView userList;

    private ItemCampNoTeamResultBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView userList) {
        this.root = root;
        this.userList = userList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCampNoTeamResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCampNoTeamResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed with attachToRoot false so it only shapes the layout params. Adding
        // happens in the next step, and only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_camp_no_team_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCampNoTeamResultBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rvUserList;
            RecyclerView userList = rootView.findViewById(id);
            if (userList == null) {
                break missingId;
            }

            // The cast assumes the bound root is a ConstraintLayout; a root of another type throws
            // ClassCastException before any binding is built.
            return new ItemCampNoTeamResultBinding((ConstraintLayout) rootView, userList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
