/*
 * Binds the three required views of the activity_choose_login layout to final fields under a
 * ConstraintLayout root. The inflate overloads create the tree and pass the root to bind. bind
 * looks each ID up in turn and throws as soon as one is not found, naming that resource in the
 * message.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ActivityChooseLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivJpLoginSwitch;

  @NonNull
  public final TextView tvPhone;

  /**
   * Declared as plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewPhone;

  private ActivityChooseLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivJpLoginSwitch, @NonNull TextView tvPhone, @NonNull View viewPhone) {
    this.rootView = rootView;
    this.ivJpLoginSwitch = ivJpLoginSwitch;
    this.tvPhone = tvPhone;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides layout params here, and adding to it is left to the explicit addView.
    // Passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_choose_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLoginBinding bind(@NonNull View rootView) {
    int id;
    // The label makes each null check a jump to the throw, and id holds the ID whose lookup
    // failed. For example, a missing tv_phone leaves R.id.tv_phone in id.
    missingId: {
      id = R.id.iv_jp_login_switch;
      ImageView ivJpLoginSwitch = rootView.findViewById(id);
      if (ivJpLoginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityChooseLoginBinding((ConstraintLayout) rootView, ivJpLoginSwitch, tvPhone,
          viewPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
