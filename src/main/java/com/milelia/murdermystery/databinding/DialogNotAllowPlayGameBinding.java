/*
 * Binds the dialog_not_allow_play_game layout, with a RelativeLayout root, an inner
 * RelativeLayout, one Button and two text views. inflate builds the tree, attaches it only on
 * request, and then calls bind. bind resolves the four ids in order and throws a
 * NullPointerException that names the first missing one.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogNotAllowPlayGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCrConfirm;

  /**
   * Found by the id rl_cr_dialog like the other children, not taken from the root, so it is a view
   * separate from rootView unless the root itself carries that id.
   */
  @NonNull
  public final RelativeLayout rlCrDialog;

  @NonNull
  public final TextView tvCrContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind builds instances, after checking each child for null.
   */
  private DialogNotAllowPlayGameBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCrConfirm, @NonNull RelativeLayout rlCrDialog,
      @NonNull TextView tvCrContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCrConfirm = btnCrConfirm;
    this.rlCrDialog = rlCrDialog;
    this.tvCrContent = tvCrContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotAllowPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotAllowPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_not_allow_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotAllowPlayGameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // Any break below jumps past the return to the throw, keeping the id of the lookup that
    // failed.
    missingId: {
      id = R.id.btn_cr_confirm;
      Button btnCrConfirm = rootView.findViewById(id);
      if (btnCrConfirm == null) {
        break missingId;
      }

      id = R.id.rl_cr_dialog;
      RelativeLayout rlCrDialog = rootView.findViewById(id);
      if (rlCrDialog == null) {
        break missingId;
      }

      id = R.id.tv_cr_content;
      TextView tvCrContent = rootView.findViewById(id);
      if (tvCrContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails with a ClassCastException after
      // every lookup has passed.
      return new DialogNotAllowPlayGameBinding((RelativeLayout) rootView, btnCrConfirm, rlCrDialog,
          tvCrContent, tvTitle);
    }
    // The message carries the full resource name, for example ending in id/tv_cr_content when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
