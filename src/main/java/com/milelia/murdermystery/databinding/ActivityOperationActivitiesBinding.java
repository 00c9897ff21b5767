/*
 * Holds typed references to the tab strip, title bar and pager of the
 * activity_operation_activities layout, whose root must be a LinearLayout. inflate inflates the
 * layout and forwards its root to bind. bind finds the three children by ID in a fixed order and
 * only then calls the private constructor, so a returned binding has every field set.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityOperationActivitiesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    private ActivityOperationActivitiesBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tablayout, @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tablayout = tablayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOperationActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOperationActivitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied below rather than passed to the inflater; when it is true the
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_operation_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOperationActivitiesBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // Each miss breaks here with id set to the ID that failed. For example, if tablayout
        // resolves but title_bar is absent, the message names title_bar and viewPager is never
        // looked up.
        missingId: {
            id = R.id.tablayout;
            TabLayout tablayout = (TabLayout) rootView.findViewById(id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout,
            // even after all three lookups succeed.
            return new ActivityOperationActivitiesBinding((LinearLayout) rootView, tablayout,
                    titleBar, viewPager);
        }
        // Runs only after a break, so id holds the first missing ID; its full resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
