/*
 * Binds the dialog_common_script layout to four typed child views plus its RelativeLayout root.
 * The one-argument inflate delegates to the three-argument form, which inflates, optionally
 * attaches, and hands the root to bind. Bind resolves every child or throws, so a returned binding
 * never holds a null field.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogCommonScriptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCrConfirm;

  /**
   * An ImageButton, so the layout element with ID ibtn_cr_close must be an ImageButton or a
   * subclass for the implicit cast in bind to succeed.
   */
  @NonNull
  public final ImageButton ibtnCrClose;

  /**
   * A second RelativeLayout below the root. findViewById searches the root and its descendants, so
   * this ID must be on a view inside the hierarchy.
   */
  @NonNull
  public final RelativeLayout rlCrDialog;

  @NonNull
  public final TextView tvCrContent;

  private DialogCommonScriptBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCrConfirm,
      @NonNull ImageButton ibtnCrClose, @NonNull RelativeLayout rlCrDialog,
      @NonNull TextView tvCrContent) {
    this.rootView = rootView;
    this.btnCrConfirm = btnCrConfirm;
    this.ibtnCrClose = ibtnCrClose;
    this.rlCrDialog = rlCrDialog;
    this.tvCrContent = tvCrContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params. Attaching happens below, and
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonScriptBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order. The first missing ID breaks out with id still holding that
    // ID; later views are not searched.
    missingId: {
      id = R.id.btn_cr_confirm;
      Button btnCrConfirm = rootView.findViewById(id);
      if (btnCrConfirm == null) {
        break missingId;
      }

      id = R.id.ibtn_cr_close;
      ImageButton ibtnCrClose = rootView.findViewById(id);
      if (ibtnCrClose == null) {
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

      // The cast requires the root to be a RelativeLayout. Any other root type throws a
      // ClassCastException even when all four children exist.
      return new DialogCommonScriptBinding((RelativeLayout) rootView, btnCrConfirm, ibtnCrClose,
          rlCrDialog, tvCrContent);
    }
    // Example: with tv_cr_content missing, the message ends in a name of the form
    // package:id/tv_cr_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
