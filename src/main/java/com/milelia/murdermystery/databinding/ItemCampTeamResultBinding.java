/*
 * Binds a ConstraintLayout with a camp image, a nested RecyclerView and a title text, all
 * required. Both inflate paths feed bind, which checks ivCampResult, rvCampDetail and tvCampTitle
 * in turn. It stops at the first miss and throws a NullPointerException with that id's resource
 * name.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemCampTeamResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView campImage;

    /**
     * This field comes from id rvCampDetail. The field of the same name in
     * ItemCampTeamDetailItemBinding comes from rvCampDetailItem, so the two refer to different
     * lists.
     */
    @NonNull
    public final RecyclerView campDetailList;

    @NonNull
    public final TextView campTitle;

    private ItemCampTeamResultBinding(@NonNull ConstraintLayout root, @NonNull ImageView campImage,
            @NonNull RecyclerView campDetailList, @NonNull TextView campTitle) {
        this.root = root;
        this.campImage = campImage;
        this.campDetailList = campDetailList;
        this.campTitle = campTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCampTeamResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCampTeamResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; the view is added below when attachToParent is
        // true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_camp_team_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCampTeamResultBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivCampResult;
            ImageView campImage = rootView.findViewById(id);
            if (campImage == null) {
                break missingId;
            }

            id = R.id.rvCampDetail;
            RecyclerView campDetailList = rootView.findViewById(id);
            if (campDetailList == null) {
                break missingId;
            }

            id = R.id.tvCampTitle;
            TextView campTitle = rootView.findViewById(id);
            if (campTitle == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; a root of another type throws
            // ClassCastException rather than the missing-view message.
            return new ItemCampTeamResultBinding((ConstraintLayout) rootView, campImage, campDetailList, campTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
