/*
 * Wraps the activity_change_phone layout, whose root is a ConstraintLayout, in an object with one
 * typed field per required view. Inflating goes through the three-argument inflate, which
 * delegates to bind. bind checks seven child IDs one after another, and the first one not found
 * ends the binding with a NullPointerException carrying that ID's resource name. Unlike the
 * LinearLayout-rooted bindings, this one keeps no container alias of the root.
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
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the view an activity would pass to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTips;

  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCode,
      @NonNull Button btnLogin, @NonNull EditText etCode, @NonNull TitleBar titleBar,
      @NonNull TextView tvCurrent, @NonNull TextView tvPhone, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.titleBar = titleBar;
    this.tvCurrent = tvCurrent;
    this.tvPhone = tvPhone;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root has no parent-based layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be computed. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching, so breaking out of this label leaves id
    // naming the view that was absent. For example, if btn_code is found but btn_login is not, the
    // message names btn_login.
    missingId: {
      id = R.id.btn_code;
      Button btnCode = rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it runs only after all seven
      // lookups succeed.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, btnCode, btnLogin, etCode,
          titleBar, tvCurrent, tvPhone, tvTips);
    }
    // Reached only through a break, so id is always assigned here, and the message is the fixed
    // prefix joined to the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
