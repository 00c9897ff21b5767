/*
 * Binds the result detail layout, a ConstraintLayout with a header group, a result image, a level
 * bar, a settlement list, a background image and five text views, all required. Inflation and
 * direct binding meet in bind, which looks up each child in a fixed order and stops at the first
 * one it cannot find. A layout missing several views therefore reports only the earliest one in
 * that order. A successful bind hands every view to the private constructor, so every public field
 * is set.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * The references are final and captured once at bind time, so they stay tied to the view tree they
 * were found in and are not looked up again.
 */
public final class IncludeNewResultDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * This is a ConstraintLayout Group, so one visibility change on it reaches every view it
     * references in the layout.
     */
    @NonNull
    public final Group groupSettleHeader;

    @NonNull
    public final ImageView ivResultPic;

    @NonNull
    public final ProgressBar pbLevel;

    @NonNull
    public final RecyclerView rvSettleList;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvPlayTwo;

    @NonNull
    public final TextView tvTaskScore;

    @NonNull
    public final TextView tvTaskTitle;

    @NonNull
    public final TextView tvTipGame;

    private IncludeNewResultDetailBinding(@NonNull ConstraintLayout root, @NonNull Group groupSettleHeader,
            @NonNull ImageView ivResultPic, @NonNull ProgressBar pbLevel, @NonNull RecyclerView rvSettleList,
            @NonNull ImageView topBg, @NonNull TextView tvLevel, @NonNull TextView tvPlayTwo,
            @NonNull TextView tvTaskScore, @NonNull TextView tvTaskTitle, @NonNull TextView tvTipGame) {
        this.root = root;
        this.groupSettleHeader = groupSettleHeader;
        this.ivResultPic = ivResultPic;
        this.pbLevel = pbLevel;
        this.rvSettleList = rvSettleList;
        this.topBg = topBg;
        this.tvLevel = tvLevel;
        this.tvPlayTwo = tvPlayTwo;
        this.tvTaskScore = tvTaskScore;
        this.tvTaskTitle = tvTaskTitle;
        this.tvTipGame = tvTipGame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncludeNewResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNewResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params here. The view is added below when attachToParent is
        // true, and that case then needs a non-null parent.
        View root = inflater.inflate(R.layout.include_new_result_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNewResultDetailBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in this order. For example, if both tv_level and tv_tip_game are
            // missing, id still holds the tv_level id when the break fires, so only that one is
            // named.
            id = R.id.groupSettleHeader;
            Group groupSettleHeader = rootView.findViewById(id);
            if (groupSettleHeader == null) {
                break missingId;
            }

            id = R.id.iv_result_pic;
            ImageView ivResultPic = rootView.findViewById(id);
            if (ivResultPic == null) {
                break missingId;
            }

            id = R.id.pb_level;
            ProgressBar pbLevel = rootView.findViewById(id);
            if (pbLevel == null) {
                break missingId;
            }

            id = R.id.rvSettleList;
            RecyclerView rvSettleList = rootView.findViewById(id);
            if (rvSettleList == null) {
                break missingId;
            }

            id = R.id.top_bg;
            ImageView topBg = rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_play_two;
            TextView tvPlayTwo = rootView.findViewById(id);
            if (tvPlayTwo == null) {
                break missingId;
            }

            id = R.id.tv_task_score;
            TextView tvTaskScore = rootView.findViewById(id);
            if (tvTaskScore == null) {
                break missingId;
            }

            id = R.id.tv_task_title;
            TextView tvTaskTitle = rootView.findViewById(id);
            if (tvTaskTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip_game;
            TextView tvTipGame = rootView.findViewById(id);
            if (tvTipGame == null) {
                break missingId;
            }

            // The cast assumes the bound view's root is a ConstraintLayout. A root of another type
            // fails with ClassCastException rather than the missing-view message.
            return new IncludeNewResultDetailBinding((ConstraintLayout) rootView, groupSettleHeader, ivResultPic,
                    pbLevel, rvSettleList, topBg, tvLevel, tvPlayTwo, tvTaskScore, tvTaskTitle, tvTipGame);
        }
        // id still holds the lookup that failed. Its package-qualified name goes into the message,
        // for example "com.milelia.murdermystery:id/tv_level".
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced, so callers see
        // the same exception type for any absent required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
