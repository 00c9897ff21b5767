/*
 * Binds a LinearLayout row containing an image, a nested RecyclerView and a text view, all
 * required. Field names differ from layout ids; for example, campDetailImage is found under
 * ivCampDetailResult. The lookups in bind are therefore what tie each field to the layout. bind
 * checks the image, then the list, then the text, and reports the first absent one by its resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemCampTeamDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView campDetailImage;

    @NonNull
    public final RecyclerView campDetailList;

    @NonNull
    public final TextView campDetailResult;

    private ItemCampTeamDetailItemBinding(@NonNull LinearLayout root, @NonNull ImageView campDetailImage,
            @NonNull RecyclerView campDetailList, @NonNull TextView campDetailResult) {
        this.root = root;
        this.campDetailImage = campDetailImage;
        this.campDetailList = campDetailList;
        this.campDetailResult = campDetailResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCampTeamDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCampTeamDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_camp_team_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCampTeamDetailItemBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // Example: if ivCampDetailResult is present but rvCampDetailItem is missing, id is
            // left at the list's id, and the message ends in "id/rvCampDetailItem".
            id = R.id.ivCampDetailResult;
            ImageView campDetailImage = rootView.findViewById(id);
            if (campDetailImage == null) {
                break missingId;
            }

            id = R.id.rvCampDetailItem;
            RecyclerView campDetailList = rootView.findViewById(id);
            if (campDetailList == null) {
                break missingId;
            }

            id = R.id.tvCampDetailResult;
            TextView campDetailResult = rootView.findViewById(id);
            if (campDetailResult == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException
            // instead of producing a binding.
            return new ItemCampTeamDetailItemBinding((LinearLayout) rootView, campDetailImage, campDetailList,
                    campDetailResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
