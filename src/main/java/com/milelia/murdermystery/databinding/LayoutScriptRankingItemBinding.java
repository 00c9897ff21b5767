/*
 * Binds one script ranking list item: a ConstraintLayout root with three images, a rating bar, and
 * six TextViews for index, name, score, difficulty, role count and subject. inflateAndAttach
 * inflates without attaching, optionally adds the view to the parent, and passes it to bind. bind
 * checks ten child IDs in a fixed order and fails on the first one that is missing. It also reuses
 * the root itself as the content layout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutScriptRankingItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView hotIcon;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView indexImage;

    /**
     * contentLayout is the root itself, the same object that getRoot returns, not a separate child
     * view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView difficultyText;

    @NonNull
    public final TextView roleNumText;

    @NonNull
    public final TextView subjectText;

    /**
     * Parameters follow the field order. Three ImageViews and six TextViews share types, so
     * swapping any two of the same type compiles but binds the wrong view.
     */
    private LayoutScriptRankingItemBinding(@NonNull ConstraintLayout constraintLayout,
                                           @NonNull ImageView imageView,
                                           @NonNull ImageView imageView2,
                                           @NonNull ImageView imageView3,
                                           @NonNull ConstraintLayout constraintLayout2,
                                           @NonNull AppCompatRatingBar appCompatRatingBar,
                                           @NonNull TextView textView,
                                           @NonNull TextView textView2,
                                           @NonNull TextView textView3,
                                           @NonNull TextView textView4,
                                           @NonNull TextView textView5,
                                           @NonNull TextView textView6) {
        rootLayout = constraintLayout;
        hotIcon = imageView;
        iconImage = imageView2;
        indexImage = imageView3;
        contentLayout = constraintLayout2;
        ratingBar = appCompatRatingBar;
        indexText = textView;
        nameText = textView2;
        scoreText = textView3;
        difficultyText = textView4;
        roleNumText = textView5;
        subjectText = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutScriptRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutScriptRankingItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // Attach is false so that the parent only supplies layout parameters; addView below
        // attaches the view when attachToParent is true, and in that case parent must be non-null.
        View view = inflater.inflate(R.layout.layout_script_ranking_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static LayoutScriptRankingItemBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Order of checks: hot icon, icon, index image, then rating bar and the six texts. id
            // always holds the ID of the lookup just made, so the message after the block names
            // the view that was absent.
            id = R.id.iv_hot;
            ImageView hotIcon = rootView.findViewById(R.id.iv_hot);
            if (hotIcon != null) {
                id = R.id.iv_icon;
                ImageView iconImage = rootView.findViewById(R.id.iv_icon);
                if (iconImage != null) {
                    id = R.id.iv_index;
                    ImageView indexImage = rootView.findViewById(R.id.iv_index);
                    if (indexImage != null) {
                        // Taken from the root by cast rather than by findViewById, so no ID is
                        // checked here and id still holds R.id.iv_index. A root that is not a
                        // ConstraintLayout throws ClassCastException at this point, before the
                        // rating bar is searched.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                        id = R.id.ratingBar;
                        AppCompatRatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
                        if (ratingBar != null) {
                            id = R.id.tv_index;
                            TextView indexText = rootView.findViewById(R.id.tv_index);
                            if (indexText != null) {
                                id = R.id.tv_name;
                                TextView nameText = rootView.findViewById(R.id.tv_name);
                                if (nameText != null) {
                                    id = R.id.tv_score;
                                    TextView scoreText = rootView.findViewById(R.id.tv_score);
                                    if (scoreText != null) {
                                        // The ID is used exactly as declared in the resources,
                                        // tv_script_diffculty; renaming it in only one place would
                                        // make this lookup return null and bind throw.
                                        id = R.id.tv_script_diffculty;
                                        TextView difficultyText = rootView.findViewById(R.id.tv_script_diffculty);
                                        if (difficultyText != null) {
                                            id = R.id.tv_script_role_num;
                                            TextView roleNumText = rootView.findViewById(R.id.tv_script_role_num);
                                            if (roleNumText != null) {
                                                id = R.id.tv_script_subject;
                                                TextView subjectText = rootView.findViewById(R.id.tv_script_subject);
                                                if (subjectText != null) {

                                                    // The root is passed twice, first as rootLayout and
                                                    // again through contentLayout, so both fields point
                                                    // at the same view.
                                                    return new LayoutScriptRankingItemBinding(
                                                            (ConstraintLayout) rootView, hotIcon, iconImage, indexImage,
                                                            contentLayout, ratingBar, indexText, nameText, scoreText,
                                                            difficultyText, roleNumText, subjectText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the exception text is built from that
        // view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
