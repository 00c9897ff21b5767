/*
 * Gives typed, final references to the views of the activity_new_script_result_detail layout, so
 * callers need no repeated findViewById calls. Both inflate overloads inflate the layout and hand
 * its root to bind. bind resolves each child by ID, casts it to its field's type and passes them
 * all to the private constructor. bind is also the entry point for a view tree that was inflated
 * elsewhere. The layout's root also fills rootClResult, so getRoot() and rootClResult return the
 * same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * Instances come only from bind, so no field is null on a returned binding. A layout lacking any
 * required ID yields an exception instead of a partly filled binding.
 */
public final class ActivityNewScriptResultDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind stores this same object in rootClResult as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View avatarBg;

    @NonNull
    public final View avatarsBg;

    @NonNull
    public final View bottomView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RelativeLayout head;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackAvatar;

    @NonNull
    public final ImageView ivMine;

    @NonNull
    public final ImageView ivTheme;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llLookBack;

    /**
     * Typed as Group, so the cast in bind throws ClassCastException if the view under
     * result_page_group is any other type.
     */
    @NonNull
    public final Group resultPageGroup;

    /**
     * Not looked up by ID: it is the root view itself, cast in bind, so it is identical to what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootClResult;

    @NonNull
    public final RecyclerView rvAvatar;

    @NonNull
    public final RecyclerView rvCtrl;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TextView tvMine;

    @NonNull
    public final TextView tvScriptScore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider;

    /**
     * Only bind calls this, after every argument has passed its null check; each argument is
     * stored unchanged in the field of the same name.
     */
    private ActivityNewScriptResultDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull View avatarBg, @NonNull View avatarsBg, @NonNull View bottomView,
            @NonNull FrameLayout container, @NonNull RelativeLayout head, @NonNull ImageView ivBack,
            @NonNull ImageView ivBackAvatar, @NonNull ImageView ivMine, @NonNull ImageView ivTheme,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llComment,
            @NonNull LinearLayout llLookBack, @NonNull Group resultPageGroup,
            @NonNull ConstraintLayout rootClResult, @NonNull RecyclerView rvAvatar,
            @NonNull RecyclerView rvCtrl, @NonNull RecyclerView rvTag, @NonNull TextView tvMine,
            @NonNull TextView tvScriptScore, @NonNull TextView tvTitle,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.avatarBg = avatarBg;
        this.avatarsBg = avatarsBg;
        this.bottomView = bottomView;
        this.container = container;
        this.head = head;
        this.ivBack = ivBack;
        this.ivBackAvatar = ivBackAvatar;
        this.ivMine = ivMine;
        this.ivTheme = ivTheme;
        this.llBottom = llBottom;
        this.llComment = llComment;
        this.llLookBack = llLookBack;
        this.resultPageGroup = resultPageGroup;
        this.rootClResult = rootClResult;
        this.rvAvatar = rvAvatar;
        this.rvCtrl = rvCtrl;
        this.rvTag = rvTag;
        this.tvMine = tvMine;
        this.tvScriptScore = tvScriptScore;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewScriptResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
        // container; the caller must place getRoot() in a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewScriptResultDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false in this call even when parent is given, so parent only lets
        // the inflater build LayoutParams for the root; adding happens below only when requested.
        View root = inflater.inflate(R.layout.activity_new_script_result_detail, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a lookup fails the root is already inside parent
        // when the exception propagates.
        return bind(root);
    }

    @NonNull
    public static ActivityNewScriptResultDetailBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID that
        // failed. Success returns from inside, so the code after the block runs only on a miss.
        // For example, if avatar_bg and avatars_bg resolve but bottom_view does not, id equals
        // R.id.bottom_view at the break and the message names that resource.
        missingId: {
            id = R.id.avatar_bg;
            View avatarBg = rootView.findViewById(id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.avatars_bg;
            View avatarsBg = rootView.findViewById(id);
            if (avatarsBg == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.container;
            // The cast comes before the null check, so a view of another type under this ID throws
            // ClassCastException here rather than the missing-view exception.
            FrameLayout container = (FrameLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.head;
            RelativeLayout head = (RelativeLayout) rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_back_avatar;
            ImageView ivBackAvatar = (ImageView) rootView.findViewById(id);
            if (ivBackAvatar == null) {
                break missingId;
            }

            id = R.id.iv_mine;
            ImageView ivMine = (ImageView) rootView.findViewById(id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.iv_theme;
            ImageView ivTheme = (ImageView) rootView.findViewById(id);
            if (ivTheme == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = (LinearLayout) rootView.findViewById(id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_look_back;
            LinearLayout llLookBack = (LinearLayout) rootView.findViewById(id);
            if (llLookBack == null) {
                break missingId;
            }

            id = R.id.result_page_group;
            Group resultPageGroup = (Group) rootView.findViewById(id);
            if (resultPageGroup == null) {
                break missingId;
            }

            // The root is cast rather than searched, so this step cannot break out; a root that is
            // not a ConstraintLayout throws ClassCastException.
            ConstraintLayout rootClResult = (ConstraintLayout) rootView;

            id = R.id.rv_avatar;
            RecyclerView rvAvatar = (RecyclerView) rootView.findViewById(id);
            if (rvAvatar == null) {
                break missingId;
            }

            id = R.id.rv_ctrl;
            RecyclerView rvCtrl = (RecyclerView) rootView.findViewById(id);
            if (rvCtrl == null) {
                break missingId;
            }

            id = R.id.rv_tag;
            RecyclerView rvTag = (RecyclerView) rootView.findViewById(id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.tv_mine;
            TextView tvMine = (TextView) rootView.findViewById(id);
            if (tvMine == null) {
                break missingId;
            }

            id = R.id.tv_script_score;
            TextView tvScriptScore = (TextView) rootView.findViewById(id);
            if (tvScriptScore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            // rootClResult fills both the rootView parameter and the rootClResult parameter, which
            // is why the two fields refer to one object.
            return new ActivityNewScriptResultDetailBinding(rootClResult, avatarBg,
                    avatarsBg, bottomView, container, head, ivBack, ivBackAvatar, ivMine, ivTheme,
                    llBottom, llComment, llLookBack, resultPageGroup, rootClResult, rvAvatar, rvCtrl,
                    rvTag, tvMine, tvScriptScore, tvTitle, viewDivider);
        }
        // Reached only through a break, so id is the first ID whose lookup returned null;
        // getResourceName renders it as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, keeping the @NonNull promise of bind and both inflate
        // overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
