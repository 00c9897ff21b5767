/*
 * Binds the dialog_exit_room layout: two buttons, a check box and a content text view under a
 * ConstraintLayout root. inflate inflates the layout and calls bind. bind finds the four children
 * by id in order and throws a NullPointerException naming the first one that is absent, so a
 * constructed instance has no null field.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * 退出房间确定弹窗
 */
public final class DialogExitRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCommonNegative;

    @NonNull
    public final Button btnCommonPositive;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView tvContent;

    /**
     * Private; bind constructs an instance only after all four lookups succeed.
     */
    private DialogExitRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommonNegative,
                                  @NonNull Button btnCommonPositive, @NonNull AppCompatCheckBox checkBox,
                                  @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCommonNegative = btnCommonNegative;
        this.btnCommonPositive = btnCommonPositive;
        this.checkBox = checkBox;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-based layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so the view passed to
        // bind is always the layout root.
        View root = inflater.inflate(R.layout.dialog_exit_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitRoomBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is negative button, positive button, check box, then content. The first
        // missing view ends the block, so with both buttons absent only btn_common_negative is
        // reported.
        missingId: {
            id = R.id.btn_common_negative;
            Button btnCommonNegative = (Button) rootView.findViewById(id);
            if (btnCommonNegative == null) {
                break missingId;
            }

            id = R.id.btn_common_positive;
            Button btnCommonPositive = (Button) rootView.findViewById(id);
            if (btnCommonPositive == null) {
                break missingId;
            }

            id = R.id.check_box;
            // The check_box view must be an AppCompatCheckBox or a subclass; any other class fails
            // this cast with ClassCastException.
            AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Requires rootView itself to be a ConstraintLayout.
            return new DialogExitRoomBinding((ConstraintLayout) rootView, btnCommonNegative, btnCommonPositive,
                    checkBox, tvContent);
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
