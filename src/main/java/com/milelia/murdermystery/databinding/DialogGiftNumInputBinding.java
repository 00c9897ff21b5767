/*
 * Binds the dialog_gift_num_input layout: a ConstraintLayout root with an EditText, a TextView and
 * a background view, all required. inflate creates the tree and passes it to bind, which checks
 * the three ids in that order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogGiftNumInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final TextView tvSure;

  /**
   * Declared as plain View, so the view_bg lookup accepts any view class.
   */
  @NonNull
  public final View viewBg;

  private DialogGiftNumInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNum,
      @NonNull TextView tvSure, @NonNull View viewBg) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.tvSure = tvSure;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftNumInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_num_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftNumInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only once all three lookups returned non-null, so every public field is set; the
      // root must also be a ConstraintLayout or the cast throws.
      return new DialogGiftNumInputBinding((ConstraintLayout) rootView, etNum, tvSure, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
