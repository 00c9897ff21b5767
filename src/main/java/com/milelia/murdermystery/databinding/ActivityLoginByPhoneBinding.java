/*
 * Binds the phone-and-code login screen, R.layout.activity_login_by_phone, to typed fields for its
 * child views. The inflate overloads create the tree and pass its root to bind. bind looks up
 * twelve children by ID in a fixed order and builds the object only when all twelve are present.
 * Unlike the password login binding, no field here refers to the root itself apart from the
 * private rootView returned by getRoot.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

/**
 * The class is final and all fields are final, so a binding always refers to the views that
 * existed when bind ran.
 */
public final class ActivityLoginByPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button codeButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AppCompatCheckBox pbCheckBox;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ClearEditText phoneEdit;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView loginPwdText;

  @NonNull
  public final TextView privateProtocolText;

  @NonNull
  public final TextView userProtocolText;

  /**
   * Only bind calls this constructor, so no argument reaches it as null.
   */
  private ActivityLoginByPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button codeButton, @NonNull Button loginButton,
      @NonNull AppCompatCheckBox pbCheckBox, @NonNull EditText codeEdit,
      @NonNull ClearEditText phoneEdit, @NonNull ImageView backImage,
      @NonNull LinearLayout phoneLayout, @NonNull TextView countryCodeText,
      @NonNull TextView loginPwdText, @NonNull TextView privateProtocolText,
      @NonNull TextView userProtocolText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.codeButton = codeButton;
    this.loginButton = loginButton;
    this.pbCheckBox = pbCheckBox;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.backImage = backImage;
    this.phoneLayout = phoneLayout;
    this.countryCodeText = countryCodeText;
    this.loginPwdText = loginPwdText;
    this.privateProtocolText = privateProtocolText;
    this.userProtocolText = userProtocolText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, which yields a detached tree the caller must attach itself, for
    // example via setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own top view; attaching is then
    // done by hand below, only if requested.
    View root = inflater.inflate(R.layout.activity_login_by_phone, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below can report which ID was missing.
    int id;
    // A break from this labeled block skips the return and lands on the throw; the order of
    // lookups decides which missing view is reported first when several are absent.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_code;
      // The cast requires the view with ID btn_code to be a Button or a subclass of it; any other
      // type throws ClassCastException.
      Button codeButton = (Button) rootView.findViewById(id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cb_pb;
      AppCompatCheckBox pbCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (pbCheckBox == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEdit = (EditText) rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The phone field must be the project's ClearEditText, not a plain EditText, or this cast
      // fails.
      ClearEditText phoneEdit = (ClearEditText) rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView countryCodeText = (TextView) rootView.findViewById(id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd;
      TextView loginPwdText = (TextView) rootView.findViewById(id);
      if (loginPwdText == null) {
        break missingId;
      }

      id = R.id.tv_private_protocol;
      TextView privateProtocolText = (TextView) rootView.findViewById(id);
      if (privateProtocolText == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView userProtocolText = (TextView) rootView.findViewById(id);
      if (userProtocolText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws after all lookups have
      // already succeeded.
      return new ActivityLoginByPhoneBinding((ConstraintLayout) rootView, bottomLayout, codeButton,
          loginButton, pbCheckBox, codeEdit, phoneEdit, backImage, phoneLayout, countryCodeText,
          loginPwdText, privateProtocolText, userProtocolText);
    }
    // Converts the numeric ID to its full resource name for the message; the error is raised as a
    // NullPointerException with that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
