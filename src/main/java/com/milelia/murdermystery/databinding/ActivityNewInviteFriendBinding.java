/*
 * Holds typed references to the activity_new_invite_friend layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate it and pass the root to bind. bind looks up a
 * TabLayout, a TitleBar and a ViewPager in that order, then either builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityNewInviteFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;

    private ActivityNewInviteFriendBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityNewInviteFriendBinding bind(@NonNull View rootView) {
        // The ID here is R.id.tabLayout with a capital L. It is a separate ID from R.id.tablayout.
        int viewId = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            viewId = R.id.titlebar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.titlebar);
            if (titleBar != null) {
                viewId = R.id.viewPager;
                ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
                if (viewPager != null) {
                    // The ConstraintLayout cast runs only after all three lookups succeed.
                    // Otherwise the missing-view exception comes first.
                    return new ActivityNewInviteFriendBinding((ConstraintLayout) rootView, tabLayout, titleBar, viewPager);
                }
            }
        }
        // For example, if R.id.titlebar is absent, viewId still holds it and the message ends with
        // ":id/titlebar".
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityNewInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, comes back for bind. The
        // parent still supplies LayoutParams when it is non-null.
        View root = inflater.inflate(R.layout.activity_new_invite_friend, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
