/*
 * Holds typed references for the dialog_script_notice layout: a ConstraintLayout root with one
 * button, an image view and two text views. inflate and inflateAndAttach inflate the layout and
 * hand it to bind. bind looks up the four children in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * View binding for the dialog_script_notice layout.
 */
public final class DialogScriptNoticeBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCommonPositive;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private DialogScriptNoticeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnCommonPositive,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnCommonPositive = btnCommonPositive;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScriptNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls inflateAndAttach with a null parent and no attaching, so the root is returned
        // detached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogScriptNoticeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches; the explicit addView below does it, and only when
        // attachToRoot is true with a non-null parent.
        final View view = inflater.inflate(R.layout.dialog_script_notice, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogScriptNoticeBinding bind(@NonNull View view) {
        int id;
// Each step stores its id first and breaks on null, so id names the first missing view once the
// block is left.
missingId:
        {
            id = R.id.btn_common_positive;
            Button btnCommonPositive = view.findViewById(R.id.btn_common_positive);
            if (btnCommonPositive == null) {
                break missingId;
            }
            // The field is ivIcon but the id is R.id.iv, so when this view is missing the error
            // names iv, not iv_icon.
            id = R.id.iv;
            ImageView ivIcon = view.findViewById(R.id.iv);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = view.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = view.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only after all four lookups return non-null views.
            return new DialogScriptNoticeBinding((ConstraintLayout) view, btnCommonPositive, ivIcon,
                    tvContent, tvTitle);
        }
        // For a missing tv_title, the message ends with :id/tv_title.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
