/*
 * Binds the TextViews tv_private_protocol and tv_user_protocol inside a LinearLayout root. Both
 * inflate overloads inflate dialog_btn_user_protocol and pass its root to bind. bind looks the two
 * ids up in that order and throws naming the first that is missing, so a returned instance holds
 * both views.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogBtnUserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivateProtocol;

  @NonNull
  public final TextView tvUserProtocol;

  private DialogBtnUserProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrivateProtocol, @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.tvPrivateProtocol = tvPrivateProtocol;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtnUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtnUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the addView below performs any attaching.
    View root = inflater.inflate(R.layout.dialog_btn_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtnUserProtocolBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Setting id before each search lets a break report the right view: if tv_private_protocol
      // is found but tv_user_protocol is not, the message names tv_user_protocol.
      id = R.id.tv_private_protocol;
      TextView tvPrivateProtocol = rootView.findViewById(id);
      if (tvPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogBtnUserProtocolBinding((LinearLayout) rootView, tvPrivateProtocol,
          tvUserProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
