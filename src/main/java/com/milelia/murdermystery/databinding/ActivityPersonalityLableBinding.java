/*
 * Holds typed references to the two RecyclerViews, the RelativeLayout and the title bar of the
 * activity_personality_lable layout, whose root must be a LinearLayout. inflate inflates that
 * layout and passes the root to bind. bind looks each child up by ID and constructs the binding
 * only after all four are found, so no field of a returned binding is null.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityPersonalityLableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView chooseRecyclerview;

    @NonNull
    public final RecyclerView labelRecyclerview;

    @NonNull
    public final RelativeLayout rlCustomizeLable;

    @NonNull
    public final TitleBar titleBar;

    private ActivityPersonalityLableBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView chooseRecyclerview, @NonNull RecyclerView labelRecyclerview,
            @NonNull RelativeLayout rlCustomizeLable, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.chooseRecyclerview = chooseRecyclerview;
        this.labelRecyclerview = labelRecyclerview;
        this.rlCustomizeLable = rlCustomizeLable;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalityLableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalityLableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent, when given, only shapes the root's
        // LayoutParams. Attachment follows only if attachToParent is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_personality_lable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalityLableBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // A miss breaks out with id set to the failing ID. For example, with choose_recyclerview
        // present and label_recyclerview absent, the exception names label_recyclerview and
        // rl_customize_lable is never looked up.
        missingId: {
            id = R.id.choose_recyclerview;
            RecyclerView chooseRecyclerview = (RecyclerView) rootView.findViewById(id);
            if (chooseRecyclerview == null) {
                break missingId;
            }

            id = R.id.label_recyclerview;
            RecyclerView labelRecyclerview = (RecyclerView) rootView.findViewById(id);
            if (labelRecyclerview == null) {
                break missingId;
            }

            id = R.id.rl_customize_lable;
            RelativeLayout rlCustomizeLable = (RelativeLayout) rootView.findViewById(id);
            if (rlCustomizeLable == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view exception.
            return new ActivityPersonalityLableBinding((LinearLayout) rootView, chooseRecyclerview,
                    labelRecyclerview, rlCustomizeLable, titleBar);
        }
        // getResourceName gives the package:type/entry name of the ID that failed, which is
        // appended to the message thrown below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
