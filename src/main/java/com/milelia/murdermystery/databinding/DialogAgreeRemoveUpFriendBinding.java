/*
 * Binds a LinearLayout root to an ImageView and two TextViews whose ids start with cp_apply.
 * Callers get an instance from inflate, which inflates dialog_agree_remove_up_friend and then
 * binds it, or from bind on an existing view. bind checks the header, content and nick ids in that
 * order and throws naming the first missing one, so a returned instance never holds null fields.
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
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogAgreeRemoveUpFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCpApplyHeader;

  @NonNull
  public final TextView tvCpApplyContent;

  @NonNull
  public final TextView tvCpApplyNick;

  private DialogAgreeRemoveUpFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCpApplyHeader, @NonNull TextView tvCpApplyContent,
      @NonNull TextView tvCpApplyNick) {
    this.rootView = rootView;
    this.ivCpApplyHeader = ivCpApplyHeader;
    this.tvCpApplyContent = tvCpApplyContent;
    this.tvCpApplyNick = tvCpApplyNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeRemoveUpFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeRemoveUpFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately by addView so the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.dialog_agree_remove_up_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeRemoveUpFriendBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Because id is assigned before findViewById, a break carries the failing id. If only
      // tv_cp_apply_nick is absent, the two earlier lookups succeed and the message names
      // tv_cp_apply_nick.
      id = R.id.iv_cp_apply_header;
      ImageView ivCpApplyHeader = rootView.findViewById(id);
      if (ivCpApplyHeader == null) {
        break missingId;
      }

      id = R.id.tv_cp_apply_content;
      TextView tvCpApplyContent = rootView.findViewById(id);
      if (tvCpApplyContent == null) {
        break missingId;
      }

      id = R.id.tv_cp_apply_nick;
      TextView tvCpApplyNick = rootView.findViewById(id);
      if (tvCpApplyNick == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogAgreeRemoveUpFriendBinding((LinearLayout) rootView, ivCpApplyHeader,
          tvCpApplyContent, tvCpApplyNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
