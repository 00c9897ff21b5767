/*
 * Holds typed references to the views of the activity_new_comment_detail layout, whose root must
 * be a NestedScrollView. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up eight child views by ID in a fixed order. If all eight are found, it builds the
 * binding through the private constructor; otherwise it throws a NullPointerException naming the
 * first ID it could not find. After that the public view fields never change, and getRoot returns
 * the same scroll view bind received.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.MyRatingBar;

public final class ActivityNewCommentDetailBinding implements ViewBinding {
    /**
     * Private, so callers reach it only through getRoot. bind fills it with the very view it
     * searched, cast to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final MyRatingBar ratingBar;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView usernameText;

    /**
     * Only bind calls this, after every lookup has succeeded, so each stored reference is
     * non-null. Several parameters share a type (four TextViews), so reordering the call in bind
     * would still compile but wire the wrong views to the fields.
     */
    private ActivityNewCommentDetailBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull ImageView headerImage, @NonNull View dividerLine,
            @NonNull MyRatingBar ratingBar, @NonNull RecyclerView recycleView,
            @NonNull TextView contentText, @NonNull TextView timeText,
            @NonNull TextView titleText, @NonNull TextView usernameText) {
        this.rootScrollView = rootScrollView;
        this.headerImage = headerImage;
        this.dividerLine = dividerLine;
        this.ratingBar = ratingBar;
        this.recycleView = recycleView;
        this.contentText = contentText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.usernameText = usernameText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ActivityNewCommentDetailBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup. When a lookup returns null, the nesting unwinds to the
        // throw below with that ID still in viewId. No lookups are made after the first missing
        // view.
        int viewId = R.id.iv_header;
        ImageView headerImage = (ImageView) rootView.findViewById(R.id.iv_header);
        if (headerImage != null) {
            viewId = R.id.line;
            View dividerLine = rootView.findViewById(R.id.line);
            if (dividerLine != null) {
                viewId = R.id.my_rating_bar;
                MyRatingBar ratingBar = (MyRatingBar) rootView.findViewById(R.id.my_rating_bar);
                if (ratingBar != null) {
                    viewId = R.id.recycle_view;
                    RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
                    if (recycleView != null) {
                        viewId = R.id.tv_content;
                        TextView contentText = (TextView) rootView.findViewById(R.id.tv_content);
                        if (contentText != null) {
                            viewId = R.id.tv_time;
                            TextView timeText = (TextView) rootView.findViewById(R.id.tv_time);
                            if (timeText != null) {
                                viewId = R.id.tv_title;
                                TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
                                if (titleText != null) {
                                    viewId = R.id.tv_username;
                                    TextView usernameText = (TextView) rootView.findViewById(R.id.tv_username);
                                    if (usernameText != null) {
                                        // The root cast runs only after all eight lookups succeed.
                                        // A root of another type then fails with
                                        // ClassCastException rather than the missing-view
                                        // exception.
                                        return new ActivityNewCommentDetailBinding((NestedScrollView) rootView, headerImage, dividerLine, ratingBar, recycleView, contentText, timeText, titleText, usernameText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into
        // package:type/name form. For example, a missing tv_time ends the message with
        // ":id/tv_time".
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityNewCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent inflates the layout detached. The root's layout_ attributes then
        // have no parent to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater build LayoutParams from it
        // while still returning the layout's own root. That root is what bind needs; with true,
        // the parent would be returned instead.
        View root = inflater.inflate(R.layout.activity_new_comment_detail, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
