/*
 * Gives typed access to the back button and title text of the dialog_pay_success layout. Both
 * inflate overloads produce the root view and pass it to bind, which looks up each child once and
 * hands them to the private constructor. bind can also wrap a view tree inflated elsewhere. The
 * fields are final, so a binding stays tied to the one tree it was built from.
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

public final class DialogPaySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvCommonTitle;

  private DialogPaySuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout root itself.
    // The parent, when given, only supplies layout parameters, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = (TextView) rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      return new DialogPaySuccessBinding((RelativeLayout) rootView, btnBack, tvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
