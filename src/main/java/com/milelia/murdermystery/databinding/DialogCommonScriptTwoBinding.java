/*
 * Binds the dialog_common_script_two layout, which carries both a cancel and a confirm button, to
 * typed fields. Inflate builds the hierarchy, optionally adds it to a parent, and always ends in
 * bind. Bind checks five child IDs in order and either builds the binding or throws naming the
 * first one absent. Every field is final and set once in the private constructor, so the object is
 * only obtained through inflate or bind.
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

public final class DialogCommonScriptTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout missing both this and another child reports
   * btn_cr_cancel.
   */
  @NonNull
  public final Button btnCrCancel;

  @NonNull
  public final Button btnCrConfirm;

  /**
   * Typed ImageButton; the view found for ibtn_cr_close must be assignable to it, or the implicit
   * cast in bind throws a ClassCastException.
   */
  @NonNull
  public final ImageButton ibtnCrClose;

  @NonNull
  public final RelativeLayout rlCrDialog;

  @NonNull
  public final TextView tvCrContent;

  private DialogCommonScriptTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCrCancel, @NonNull Button btnCrConfirm, @NonNull ImageButton ibtnCrClose,
      @NonNull RelativeLayout rlCrDialog, @NonNull TextView tvCrContent) {
    this.rootView = rootView;
    this.btnCrCancel = btnCrCancel;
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
  public static DialogCommonScriptTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonScriptTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root rather than
    // the parent. Bind needs that root to find children and cast it.
    View root = inflater.inflate(R.layout.dialog_common_script_two, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, since addView is invoked on
      // the null reference.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonScriptTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit. id is reassigned before each
    // search, so after a break it identifies the first missing view.
    missingId: {
      id = R.id.btn_cr_cancel;
      Button btnCrCancel = rootView.findViewById(id);
      if (btnCrCancel == null) {
        break missingId;
      }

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

      // Children are passed in the constructor's parameter order, which differs from no field
      // here. The root is cast to RelativeLayout, which fails for any other root type.
      return new DialogCommonScriptTwoBinding((RelativeLayout) rootView, btnCrCancel, btnCrConfirm,
          ibtnCrClose, rlCrDialog, tvCrContent);
    }
    // Example: if btn_cr_cancel and tv_cr_content are both missing, id is btn_cr_cancel's ID. The
    // message ends with a name of the form package:id/btn_cr_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
