/*
 * Gives typed access to the views of the author certification screen, so callers need no lookups
 * by ID. Both inflate methods build the view tree from R.layout.activity_author_certification and
 * pass its root to bind. bind finds each required child by ID and either returns an instance or
 * throws an exception that names the first ID it could not find. Every reference is final and set
 * once in the private constructor, so an instance can only come from bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityAuthorCertificationBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; it is kept private so callers reach
     * it through the ViewBinding interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout alreadyAuthorLayout;

    @NonNull
    public final LinearLayout applyLayout;

    @NonNull
    public final ImageView commitedAuthorInfoImage;

    @NonNull
    public final ImageView congratulationsImage;

    /**
     * Same object as rootView: bind fills it with the root itself, not with a child found by ID.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RelativeLayout wantBecomeAuthorLayout;

    private ActivityAuthorCertificationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView congratulationsImage, @NonNull ImageView commitedAuthorInfoImage,
            @NonNull LinearLayout applyLayout, @NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout alreadyAuthorLayout,
            @NonNull RelativeLayout wantBecomeAuthorLayout, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.congratulationsImage = congratulationsImage;
        this.commitedAuthorInfoImage = commitedAuthorInfoImage;
        this.applyLayout = applyLayout;
        this.rootLayout = rootLayout;
        this.alreadyAuthorLayout = alreadyAuthorLayout;
        this.wantBecomeAuthorLayout = wantBecomeAuthorLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAuthorCertificationBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it still names the view that was
        // absent, which the exception message below relies on.
        int id;
        // A lookup that returns null breaks out of this labeled block and skips the constructor
        // call. Lookups run in a fixed order, so only the first absent view is reported. For
        // example, if the congratulations image is found but the committed-info image is not, id
        // holds R.id.iv_your_already_commited_author_info when the block exits.
        missingId: {
            id = R.id.iv_congratulations_you_already_become_a_author;
            ImageView congratulationsImage = (ImageView) rootView.findViewById(id);
            if (congratulationsImage == null) {
                break missingId;
            }

            id = R.id.iv_your_already_commited_author_info;
            ImageView commitedAuthorInfoImage = (ImageView) rootView.findViewById(id);
            if (commitedAuthorInfoImage == null) {
                break missingId;
            }

            id = R.id.ll_apply_layout;
            LinearLayout applyLayout = (LinearLayout) rootView.findViewById(id);
            if (applyLayout == null) {
                break missingId;
            }

            // The root is cast directly rather than searched for, so id is not updated; a root
            // that is not a LinearLayout fails here with ClassCastException instead of breaking.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.rl_already_is_author;
            RelativeLayout alreadyAuthorLayout = (RelativeLayout) rootView.findViewById(id);
            if (alreadyAuthorLayout == null) {
                break missingId;
            }

            id = R.id.rl_want_become_author;
            RelativeLayout wantBecomeAuthorLayout = (RelativeLayout) rootView.findViewById(id);
            if (wantBecomeAuthorLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityAuthorCertificationBinding((LinearLayout) rootView,
                    congratulationsImage, commitedAuthorInfoImage, applyLayout, rootLayout,
                    alreadyAuthorLayout, wantBecomeAuthorLayout, titleBar);
        }
        // Reached only through a break; getResourceName turns the numeric ID into a readable name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAuthorCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthorCertificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is false, so the inflater can build the root's
        // layout params from the parent without attaching it. Attaching is done below, so bind
        // always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_author_certification, parent, false);
        // A true attachToParent with a null parent reaches addView on null, so callers that attach
        // must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
