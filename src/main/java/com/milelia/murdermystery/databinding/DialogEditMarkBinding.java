/*
 * Binds the dialog_edit_mark layout, a ConstraintLayout root, to two buttons, a text input, a
 * counter text and a title. Both inflate overloads build the tree and pass its root to bind. bind
 * finds the five children by id in field order and builds the instance only when none is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogEditMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCrCancel;

  @NonNull
  public final Button btnCrConfirm;

  /**
   * Looked up through the id et, not through an id matching the field name.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private DialogEditMarkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCrCancel,
      @NonNull Button btnCrConfirm, @NonNull EditText editText, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCrCancel = btnCrCancel;
    this.btnCrConfirm = btnCrConfirm;
    this.editText = editText;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call and done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // A view with the et id that is not an EditText fails the assignment with a
      // ClassCastException rather than returning null.
      id = R.id.et;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, with the root cast to ConstraintLayout. Any
      // other root type throws a ClassCastException here.
      return new DialogEditMarkBinding((ConstraintLayout) rootView, btnCrCancel, btnCrConfirm,
          editText, tvNum, tvTitle);
    }
    // If both buttons are found but et is missing, id holds R.id.et here, and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
