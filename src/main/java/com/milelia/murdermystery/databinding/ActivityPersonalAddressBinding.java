/*
 * Holds typed, final references to the views of the activity_personal_address layout, whose root
 * is a LinearLayout that also fills the llRoot field. Both inflate overloads inflate that layout
 * and pass the root to bind. bind resolves each child by ID in a fixed order, casting each to its
 * field's type. It builds the binding only when every lookup succeeds; otherwise it throws, naming
 * the first missing ID. Callers holding an already inflated tree can call bind directly. All
 * fields are final, so a binding keeps the same view objects for its whole life.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

/**
 * Only the static factories create instances, and they do so solely through bind, so no field is
 * null on a returned object.
 */
public final class ActivityPersonalAddressBinding implements ViewBinding {
    /**
     * Same object as llRoot, because bind passes the cast root for both parameters.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so bind stores whatever view carries this ID without a cast; any
     * subclass satisfies it.
     */
    @NonNull
    public final View barrier;

    @NonNull
    public final ConstraintLayout clVirtualPeople;

    @NonNull
    public final FrameLayout flVirtualPeople;

    /**
     * Typed as Group, so the cast in bind throws ClassCastException if the view with that ID is
     * any other type, before the null check can run.
     */
    @NonNull
    public final Group groupVirtualInfo;

    @NonNull
    public final ImageView ivBuyDiamond;

    @NonNull
    public final ImageView ivDiamond;

    @NonNull
    public final ImageView ivFullScreenWatch;

    @NonNull
    public final ImageView ivHeadFrame;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivMBi;

    @NonNull
    public final ImageView ivTheme;

    @NonNull
    public final ImageView ivVirtual;

    @NonNull
    public final ImageView ivVirtualBg;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Not found by ID but taken from the root itself, so it can never be the missing view reported
     * by bind.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RelativeLayout rlHeadFrame;

    @NonNull
    public final RelativeLayout rlMBi;

    @NonNull
    public final RelativeLayout rlUserInfo;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * bind casts the view under titlebar to TitleBar, so the layout must declare that class or a
     * subclass there.
     */
    @NonNull
    public final TitleBar titlebar;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvDiamondCount;

    @NonNull
    public final TextView tvMCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvVirtualPeopleDesc;

    @NonNull
    public final TextView tvVirtualPeopleName;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final View viewVirtualPeopleDescBg;

    /**
     * Receives views already checked for null by bind and stores each unchanged in its field.
     */
    private ActivityPersonalAddressBinding(@NonNull LinearLayout rootView, @NonNull View barrier,
            @NonNull ConstraintLayout clVirtualPeople, @NonNull FrameLayout flVirtualPeople,
            @NonNull Group groupVirtualInfo, @NonNull ImageView ivBuyDiamond,
            @NonNull ImageView ivDiamond, @NonNull ImageView ivFullScreenWatch,
            @NonNull ImageView ivHeadFrame, @NonNull ImageView ivHeader, @NonNull ImageView ivMBi,
            @NonNull ImageView ivTheme, @NonNull ImageView ivVirtual,
            @NonNull ImageView ivVirtualBg, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llRoot, @NonNull NestedScrollView nsvContent,
            @NonNull RelativeLayout rlHeadFrame, @NonNull RelativeLayout rlMBi,
            @NonNull RelativeLayout rlUserInfo, @NonNull TabLayout tabLayout,
            @NonNull TitleBar titlebar, @NonNull TextView tvBuy, @NonNull TextView tvDetail,
            @NonNull TextView tvDiamondCount, @NonNull TextView tvMCount, @NonNull TextView tvName,
            @NonNull TextView tvVirtualPeopleDesc, @NonNull TextView tvVirtualPeopleName,
            @NonNull ViewPager viewPager, @NonNull View viewVirtualPeopleDescBg) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.clVirtualPeople = clVirtualPeople;
        this.flVirtualPeople = flVirtualPeople;
        this.groupVirtualInfo = groupVirtualInfo;
        this.ivBuyDiamond = ivBuyDiamond;
        this.ivDiamond = ivDiamond;
        this.ivFullScreenWatch = ivFullScreenWatch;
        this.ivHeadFrame = ivHeadFrame;
        this.ivHeader = ivHeader;
        this.ivMBi = ivMBi;
        this.ivTheme = ivTheme;
        this.ivVirtual = ivVirtual;
        this.ivVirtualBg = ivVirtualBg;
        this.llBottom = llBottom;
        this.llRoot = llRoot;
        this.nsvContent = nsvContent;
        this.rlHeadFrame = rlHeadFrame;
        this.rlMBi = rlMBi;
        this.rlUserInfo = rlUserInfo;
        this.tabLayout = tabLayout;
        this.titlebar = titlebar;
        this.tvBuy = tvBuy;
        this.tvDetail = tvDetail;
        this.tvDiamondCount = tvDiamondCount;
        this.tvMCount = tvMCount;
        this.tvName = tvName;
        this.tvVirtualPeopleDesc = tvVirtualPeopleDesc;
        this.tvVirtualPeopleName = tvVirtualPeopleName;
        this.viewPager = viewPager;
        this.viewVirtualPeopleDescBg = viewVirtualPeopleDescBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the returned root has no
        // parent LayoutParams until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here even when parent is given, so that parent only
        // supplies LayoutParams; adding is done explicitly below.
        View root = inflater.inflate(R.layout.activity_personal_address, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException, so
        // that combination requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding, so a missing-view exception from bind leaves it
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalAddressBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this block with id holding the failing ID. Success
        // returns from inside, so the code after the block only handles a miss. Lookup order
        // decides which ID is reported when several are absent: if both iv_diamond and tv_name
        // were missing, iv_diamond is checked first and is the one named.
        missingId: {
            id = R.id.barrier;
            // No cast here because the field is a plain View; only the null check can fail.
            View barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.clVirtualPeople;
            // The cast happens before the null check, so a view of the wrong type under
            // clVirtualPeople throws ClassCastException instead of the missing-view exception.
            ConstraintLayout clVirtualPeople = (ConstraintLayout) rootView.findViewById(id);
            if (clVirtualPeople == null) {
                break missingId;
            }

            id = R.id.flVirtualPeople;
            FrameLayout flVirtualPeople = (FrameLayout) rootView.findViewById(id);
            if (flVirtualPeople == null) {
                break missingId;
            }

            id = R.id.groupVirtualInfo;
            Group groupVirtualInfo = (Group) rootView.findViewById(id);
            if (groupVirtualInfo == null) {
                break missingId;
            }

            id = R.id.iv_buy_diamond;
            ImageView ivBuyDiamond = (ImageView) rootView.findViewById(id);
            if (ivBuyDiamond == null) {
                break missingId;
            }

            id = R.id.iv_diamond;
            ImageView ivDiamond = (ImageView) rootView.findViewById(id);
            if (ivDiamond == null) {
                break missingId;
            }

            id = R.id.ivFullScreenWatch;
            ImageView ivFullScreenWatch = (ImageView) rootView.findViewById(id);
            if (ivFullScreenWatch == null) {
                break missingId;
            }

            id = R.id.iv_head_frame;
            ImageView ivHeadFrame = (ImageView) rootView.findViewById(id);
            if (ivHeadFrame == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = (ImageView) rootView.findViewById(id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_m_bi;
            ImageView ivMBi = (ImageView) rootView.findViewById(id);
            if (ivMBi == null) {
                break missingId;
            }

            id = R.id.iv_theme;
            ImageView ivTheme = (ImageView) rootView.findViewById(id);
            if (ivTheme == null) {
                break missingId;
            }

            id = R.id.ivVirtual;
            ImageView ivVirtual = (ImageView) rootView.findViewById(id);
            if (ivVirtual == null) {
                break missingId;
            }

            id = R.id.ivVirtualBg;
            ImageView ivVirtualBg = (ImageView) rootView.findViewById(id);
            if (ivVirtualBg == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            // The root is cast rather than searched; a non-LinearLayout root throws
            // ClassCastException at this point, after the earlier lookups have all succeeded.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.nsvContent;
            NestedScrollView nsvContent = (NestedScrollView) rootView.findViewById(id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.rl_head_frame;
            RelativeLayout rlHeadFrame = (RelativeLayout) rootView.findViewById(id);
            if (rlHeadFrame == null) {
                break missingId;
            }

            id = R.id.rl_m_bi;
            RelativeLayout rlMBi = (RelativeLayout) rootView.findViewById(id);
            if (rlMBi == null) {
                break missingId;
            }

            id = R.id.rlUserInfo;
            RelativeLayout rlUserInfo = (RelativeLayout) rootView.findViewById(id);
            if (rlUserInfo == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBar titlebar = (TitleBar) rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = (TextView) rootView.findViewById(id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = (TextView) rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_diamond_count;
            TextView tvDiamondCount = (TextView) rootView.findViewById(id);
            if (tvDiamondCount == null) {
                break missingId;
            }

            id = R.id.tv_m_count;
            TextView tvMCount = (TextView) rootView.findViewById(id);
            if (tvMCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvVirtualPeopleDesc;
            TextView tvVirtualPeopleDesc = (TextView) rootView.findViewById(id);
            if (tvVirtualPeopleDesc == null) {
                break missingId;
            }

            id = R.id.tvVirtualPeopleName;
            TextView tvVirtualPeopleName = (TextView) rootView.findViewById(id);
            if (tvVirtualPeopleName == null) {
                break missingId;
            }

            // R.id constants are app-wide and this one also appears in the operation-activities
            // binding, but the search covers only this root's tree, so the ID must be declared in
            // this layout itself.
            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewVirtualPeopleDescBg;
            View viewVirtualPeopleDescBg = rootView.findViewById(id);
            if (viewVirtualPeopleDescBg == null) {
                break missingId;
            }

            // llRoot is passed both as the rootView argument and as the llRoot argument, making
            // getRoot() and llRoot the same LinearLayout.
            return new ActivityPersonalAddressBinding(llRoot, barrier,
                    clVirtualPeople, flVirtualPeople, groupVirtualInfo, ivBuyDiamond, ivDiamond,
                    ivFullScreenWatch, ivHeadFrame, ivHeader, ivMBi, ivTheme, ivVirtual,
                    ivVirtualBg, llBottom, llRoot, nsvContent, rlHeadFrame, rlMBi, rlUserInfo,
                    tabLayout, titlebar, tvBuy, tvDetail, tvDiamondCount, tvMCount, tvName,
                    tvVirtualPeopleDesc, tvVirtualPeopleName, viewPager, viewVirtualPeopleDescBg);
        }
        // Only reached through a break, so id is the first ID whose lookup returned null;
        // getResourceName renders it as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, keeping the @NonNull promise of bind and both inflate
        // overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
