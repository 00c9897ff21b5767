/*
 * Binds the dialog_common_room layout to typed fields. Inflate expands the layout, optionally adds
 * it to a parent, then passes the root to bind. Bind finds each required child by ID and stops
 * with the name of the first one missing. The result holds only the root and five child
 * references, all fixed at construction, so callers read views from its public fields instead of
 * searching the hierarchy again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.verification.VerificationCodeEditText;
import com.milelia.murdermystery.R;

public final class DialogCommonRoomBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout. Bind casts the supplied root to this type, so a layout
   * whose top element is another kind fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCrConfirm;

  /**
   * Declared as Button despite the ibtn prefix. The view carrying ibtn_cr_close is assigned to
   * this type, so that layout element must be a Button or a subclass of it, or assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final Button ibtnCrClose;

  @NonNull
  public final ConstraintLayout rlCrDialog;

  @NonNull
  public final TextView tvCrTitle;

  @NonNull
  public final VerificationCodeEditText vetPwd;

  private DialogCommonRoomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCrConfirm,
      @NonNull Button ibtnCrClose, @NonNull ConstraintLayout rlCrDialog,
      @NonNull TextView tvCrTitle, @NonNull VerificationCodeEditText vetPwd) {
    this.rootView = rootView;
    this.btnCrConfirm = btnCrConfirm;
    this.ibtnCrClose = ibtnCrClose;
    this.rlCrDialog = rlCrDialog;
    this.tvCrTitle = tvCrTitle;
    this.vetPwd = vetPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent is still
    // passed so the root gets layout params suited to it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_common_room, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The one-argument overload
      // passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found. Lookups run in field order and stop at the
    // first miss.
    missingId: {
      id = R.id.btn_cr_confirm;
      Button btnCrConfirm = rootView.findViewById(id);
      if (btnCrConfirm == null) {
        break missingId;
      }

      id = R.id.ibtn_cr_close;
      Button ibtnCrClose = rootView.findViewById(id);
      if (ibtnCrClose == null) {
        break missingId;
      }

      id = R.id.rl_cr_dialog;
      ConstraintLayout rlCrDialog = rootView.findViewById(id);
      if (rlCrDialog == null) {
        break missingId;
      }

      id = R.id.tv_cr_title;
      TextView tvCrTitle = rootView.findViewById(id);
      if (tvCrTitle == null) {
        break missingId;
      }

      id = R.id.vetPwd;
      VerificationCodeEditText vetPwd = rootView.findViewById(id);
      if (vetPwd == null) {
        break missingId;
      }

      return new DialogCommonRoomBinding((RelativeLayout) rootView, btnCrConfirm, ibtnCrClose,
          rlCrDialog, tvCrTitle, vetPwd);
    }
    // Example: if tv_cr_title is absent, id still holds that ID. getResourceName then returns a
    // name of the form package:id/tv_cr_title, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
