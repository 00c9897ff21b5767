/*
 * Wraps the activity_set_password layout, giving typed access to the finish button, two
 * ClearEditText password fields, the back icon and the title text. Both inflate overloads lead to
 * bind, which checks the ids one at a time and throws a NullPointerException naming the first one
 * that is absent. The root must be a LinearLayout: it is both the value getRoot() returns and the
 * contentLayout field, so those two references are one object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound to R.id.btn_finish.
   */
  @NonNull
  public final Button finishButton;

  @NonNull
  public final ClearEditText passwordInput;

  /**
   * Bound to R.id.et_review_password, a separate field from passwordInput, which comes from
   * R.id.et_password.
   */
  @NonNull
  public final ClearEditText reviewPasswordInput;

  @NonNull
  public final ImageView backIcon;

  /**
   * Not looked up by id; bind stores the root view here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button finishButton, @NonNull ClearEditText passwordInput,
      @NonNull ClearEditText reviewPasswordInput, @NonNull ImageView backIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.finishButton = finishButton;
    this.passwordInput = passwordInput;
    this.reviewPasswordInput = reviewPasswordInput;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the inflater is told not to attach.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button finishButton = (Button) rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      ClearEditText passwordInput = (ClearEditText) rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.et_review_password;
      ClearEditText reviewPasswordInput = (ClearEditText) rootView.findViewById(id);
      if (reviewPasswordInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself serves as contentLayout; if the
      // root is not a LinearLayout, this cast throws a ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivitySetPasswordBinding((LinearLayout) rootView, finishButton, passwordInput,
          reviewPasswordInput, backIcon, contentLayout, titleText);
    }
    // id still holds the first lookup that returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
