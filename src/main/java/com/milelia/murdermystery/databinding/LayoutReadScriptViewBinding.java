/*
 * Binds the layout_read_script_view layout: a LinearLayout root holding a TabLayout, a
 * RelativeLayout title area and a ViewPager. The inflate overloads create the tree and pass it to
 * bind. bind finds the three children in order and throws at the first one missing, naming its ID.
 * The finished binding only exposes the references; wiring the tabs to the pager is left to
 * callers.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;

public final class LayoutReadScriptViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout scriptFragmentTab;

    /**
     * Declared as a RelativeLayout and cast as one in bind, so the view with this ID must be a
     * RelativeLayout or bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout scriptFragmentTitleIv;

    @NonNull
    public final ViewPager scriptFragmentVp;

    private LayoutReadScriptViewBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout scriptFragmentTab,
            @NonNull RelativeLayout scriptFragmentTitleIv,
            @NonNull ViewPager scriptFragmentVp) {
        this.rootView = rootView;
        this.scriptFragmentTab = scriptFragmentTab;
        this.scriptFragmentTitleIv = scriptFragmentTitleIv;
        this.scriptFragmentVp = scriptFragmentVp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReadScriptViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReadScriptViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means inflate returns the layout's root instead of the parent; a
        // non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_read_script_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReadScriptViewBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id holding the failed lookup's ID, so the throw below
        // names the right view.
        missingId: {
            // Checked first, so if the tab view and pager are both absent, the error names
            // script_fragment_tab.
            id = R.id.script_fragment_tab;
            TabLayout scriptFragmentTab = (TabLayout) rootView.findViewById(id);
            if (scriptFragmentTab == null) {
                break missingId;
            }

            id = R.id.script_fragment_title_iv;
            RelativeLayout scriptFragmentTitleIv = (RelativeLayout) rootView.findViewById(id);
            if (scriptFragmentTitleIv == null) {
                break missingId;
            }

            id = R.id.script_fragment_vp;
            ViewPager scriptFragmentVp = (ViewPager) rootView.findViewById(id);
            if (scriptFragmentVp == null) {
                break missingId;
            }

            // All three lookups succeeded; the root cast throws ClassCastException if the root is
            // not a LinearLayout.
            return new LayoutReadScriptViewBinding((LinearLayout) rootView, scriptFragmentTab,
                    scriptFragmentTitleIv, scriptFragmentVp);
        }
        // getResourceName gives a readable name for the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
