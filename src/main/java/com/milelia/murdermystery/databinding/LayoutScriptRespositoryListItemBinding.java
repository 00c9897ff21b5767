/*
 * Binds one script repository list item: a ConstraintLayout root with four images, a rating bar,
 * and seven TextViews, among them score, difficulty, name, role count and subject. Like the other
 * list item binding, inflateAndAttach inflates without attaching, optionally adds the view to the
 * parent, then calls bind. bind checks twelve child IDs in a fixed order and reuses the root as
 * the content layout. It returns a binding only when every lookup succeeds and otherwise throws
 * naming the first missing ID.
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

public final class LayoutScriptRespositoryListItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView creatorImage;

    @NonNull
    public final ImageView recImage;

    @NonNull
    public final ImageView scriptIcon;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * contentLayout is the same object as rootLayout; bind fills it by casting the root, not by
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView huoText;

    @NonNull
    public final TextView outText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView difficultyText;

    @NonNull
    public final TextView scriptNameText;

    @NonNull
    public final TextView roleNumText;

    @NonNull
    public final TextView subjectText;

    /**
     * Parameters mirror the field order: the root, four images, the rating bar, the content
     * layout, then seven texts. Because many share a type, a reordering mistake compiles but binds
     * the wrong view.
     */
    private LayoutScriptRespositoryListItemBinding(@NonNull ConstraintLayout constraintLayout,
                                                   @NonNull ImageView imageView,
                                                   @NonNull ImageView imageView2,
                                                   @NonNull ImageView imageView3,
                                                   @NonNull ImageView imageView4,
                                                   @NonNull AppCompatRatingBar appCompatRatingBar,
                                                   @NonNull ConstraintLayout constraintLayout2,
                                                   @NonNull TextView textView,
                                                   @NonNull TextView textView2,
                                                   @NonNull TextView textView3,
                                                   @NonNull TextView textView4,
                                                   @NonNull TextView textView5,
                                                   @NonNull TextView textView6,
                                                   @NonNull TextView textView7) {
        rootLayout = constraintLayout;
        creatorImage = imageView;
        recImage = imageView2;
        scriptIcon = imageView3;
        tagImage = imageView4;
        ratingBar = appCompatRatingBar;
        contentLayout = constraintLayout2;
        huoText = textView;
        outText = textView2;
        scoreText = textView3;
        difficultyText = textView4;
        scriptNameText = textView5;
        roleNumText = textView6;
        subjectText = textView7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutScriptRespositoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutScriptRespositoryListItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup parent,
                                                                          boolean attachToParent) {
        // Inflated with attach false so that the parent supplies only layout parameters; the
        // addView below attaches the view when asked, which requires a non-null parent.
        View view = inflater.inflate(R.layout.layout_script_respository_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static LayoutScriptRespositoryListItemBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // IDs are looked up exactly as declared, mixing camel case such as ivPlayerCreator
            // with snake case such as iv_rec. id tracks the last lookup, so if, say, iv_tag is
            // missing, the three earlier images are found and the exception names iv_tag.
            id = R.id.ivPlayerCreator;
            ImageView creatorImage = rootView.findViewById(R.id.ivPlayerCreator);
            if (creatorImage != null) {
                id = R.id.iv_rec;
                ImageView recImage = rootView.findViewById(R.id.iv_rec);
                if (recImage != null) {
                    id = R.id.iv_script_icon;
                    ImageView scriptIcon = rootView.findViewById(R.id.iv_script_icon);
                    if (scriptIcon != null) {
                        id = R.id.iv_tag;
                        ImageView tagImage = rootView.findViewById(R.id.iv_tag);
                        if (tagImage != null) {
                            id = R.id.my_rating_bar;
                            // This layout names its rating bar my_rating_bar, unlike the ranking
                            // item binding, which uses ratingBar; the two bindings cannot be
                            // swapped between their layouts.
                            AppCompatRatingBar ratingBar = rootView.findViewById(R.id.my_rating_bar);
                            if (ratingBar != null) {
                                // The root is cast rather than searched, leaving id as
                                // R.id.my_rating_bar; a root that is not a ConstraintLayout throws
                                // ClassCastException here, before the texts are searched.
                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                                id = R.id.tv_huo;
                                TextView huoText = rootView.findViewById(R.id.tv_huo);
                                if (huoText != null) {
                                    id = R.id.tv_out;
                                    TextView outText = rootView.findViewById(R.id.tv_out);
                                    if (outText != null) {
                                        id = R.id.tv_score;
                                        TextView scoreText = rootView.findViewById(R.id.tv_score);
                                        if (scoreText != null) {
                                            id = R.id.tv_script_diffculty;
                                            TextView difficultyText = rootView.findViewById(R.id.tv_script_diffculty);
                                            if (difficultyText != null) {
                                                id = R.id.tv_script_name;
                                                TextView scriptNameText = rootView.findViewById(R.id.tv_script_name);
                                                if (scriptNameText != null) {
                                                    id = R.id.tv_script_role_num;
                                                    TextView roleNumText = rootView.findViewById(R.id.tv_script_role_num);
                                                    if (roleNumText != null) {
                                                        id = R.id.tv_script_subject;
                                                        TextView subjectText = rootView.findViewById(R.id.tv_script_subject);
                                                        if (subjectText != null) {

                                                            // The root appears twice among the arguments, as
                                                            // rootLayout and as contentLayout.
                                                            return new LayoutScriptRespositoryListItemBinding(
                                                                    (ConstraintLayout) rootView, creatorImage, recImage,
                                                                    scriptIcon, tagImage, ratingBar, contentLayout,
                                                                    huoText, outText, scoreText, difficultyText,
                                                                    scriptNameText, roleNumText, subjectText);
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
            }
        }
        // Reached only when a lookup returned null, with id holding that view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
