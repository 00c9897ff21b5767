/*
 * Binds dialog_fragment_comment_layout: a RelativeLayout root containing an edit text, a
 * LinearLayout with id ll_edit_text_include and a send text view. inflate inflates the layout and
 * delegates to bind. bind finds the three children by id and throws naming the first absent one,
 * so a constructed binding has all three set.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogFragmentCommentLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etComment;

    /**
     * Found by id like the other children, so the tree must contain a LinearLayout under
     * ll_edit_text_include.
     */
    @NonNull
    public final LinearLayout llEditTextInclude;

    @NonNull
    public final TextView tvSendComment;

    private DialogFragmentCommentLayoutBinding(@NonNull RelativeLayout rootView,
                                               @NonNull EditText etComment, @NonNull LinearLayout llEditTextInclude,
                                               @NonNull TextView tvSendComment) {
        this.rootView = rootView;
        this.etComment = etComment;
        this.llEditTextInclude = llEditTextInclude;
        this.tvSendComment = tvSendComment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent still shapes the root's layout params,
        // and addView attaches only when asked.
        View root = inflater.inflate(R.layout.dialog_fragment_comment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCommentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as et_comment, ll_edit_text_include, then tv_send_comment; the first null
        // ends the block with id set to that missing id.
        missingId: {
            id = R.id.et_comment;
            EditText etComment = (EditText) rootView.findViewById(id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.ll_edit_text_include;
            LinearLayout llEditTextInclude = (LinearLayout) rootView.findViewById(id);
            if (llEditTextInclude == null) {
                break missingId;
            }

            id = R.id.tv_send_comment;
            TextView tvSendComment = (TextView) rootView.findViewById(id);
            if (tvSendComment == null) {
                break missingId;
            }

            // Requires the passed root to be a RelativeLayout; otherwise the cast throws
            // ClassCastException.
            return new DialogFragmentCommentLayoutBinding((RelativeLayout) rootView, etComment,
                    llEditTextInclude, tvSendComment);
        }
        // Resolves the missing id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
