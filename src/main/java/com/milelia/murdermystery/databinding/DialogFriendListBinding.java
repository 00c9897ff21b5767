/*
 * Binds dialog_friend_list: a ConstraintLayout root with an empty-state view, a search edit text,
 * a close image, a search LinearLayout, a SmartRefreshLayout, a RecyclerView, a title text view
 * and viewBg. inflate passes the new tree to bind, which resolves the eight children in order and
 * stops at the first absent one with a NullPointerException naming it. Most ids here are
 * camelCase, such as rvList, while ll_search is snake_case and its field is llSearch, so renaming
 * an id in the layout means updating the matching R.id reference in bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

/**
 * 好友列表弹窗
 */
public final class DialogFriendListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind casts to CustomEmptyView, so the layout element must be that class or a subclass; the
     * same holds for ClearEditText and SmartRefreshLayout below.
     */
    @NonNull
    public final CustomEmptyView customEmptyView;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only the reference is held; nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    /**
     * Private; instances are created only by bind once all eight children are found.
     */
    private DialogFriendListBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CustomEmptyView customEmptyView, @NonNull ClearEditText etSearch,
                                    @NonNull ImageView ivClose, @NonNull LinearLayout llSearch,
                                    @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
                                    @NonNull TextView tvTitle, @NonNull View viewBg) {
        this.rootView = rootView;
        this.customEmptyView = customEmptyView;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.llSearch = llSearch;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned unattached and without parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFriendListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the inflated root because false is passed; parent only supplies
        // layout params, and addView attaches when requested.
        View root = inflater.inflate(R.layout.dialog_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFriendListBinding bind(@NonNull View rootView) {
        int id;
        // Each missing child breaks out of this block, leaving id at that child's id. For example,
        // if rvList and viewBg are both absent, only rvList is reported, because it is checked
        // first.
        missingId: {
            id = R.id.customEmptyView;
            CustomEmptyView customEmptyView = (CustomEmptyView) rootView.findViewById(id);
            if (customEmptyView == null) {
                break missingId;
            }

            id = R.id.etSearch;
            // The etSearch element must be a ClearEditText or a subclass, otherwise this cast
            // throws ClassCastException rather than the missing-id exception.
            ClearEditText etSearch = (ClearEditText) rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // Casts the root, so the passed view must be a ConstraintLayout.
            return new DialogFriendListBinding((ConstraintLayout) rootView, customEmptyView, etSearch,
                    ivClose, llSearch, refreshLayout, rvList, tvTitle, viewBg);
        }
        // Converts the first absent id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
