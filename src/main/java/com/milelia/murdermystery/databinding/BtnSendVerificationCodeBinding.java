/*
 * Binds the btn_send_verification_code layout, a RelativeLayout root with a ProgressBar and a
 * TextView. Both inflate overloads route the new root through bind. Bind finds pb, casts the root,
 * then finds tv_send_verifi_code, and returns a binding only if both views exist.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class BtnSendVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pb;

  /**
   * Alias of rootView, filled from the same cast root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvSendVerifiCode;

  private BtnSendVerificationCodeBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rootView2, @NonNull TextView tvSendVerifiCode) {
    this.rootView = rootView;
    this.pb = pb;
    this.rootLayout = rootView2;
    this.tvSendVerifiCode = tvSendVerifiCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnSendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent, leaving it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnSendVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so LayoutInflater returns the layout root for bind. Attaching, if requested,
    // is done on the next lines.
    View root = inflater.inflate(R.layout.btn_send_verification_code, parent, false);
    // With a null parent, a true flag causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnSendVerificationCodeBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the throw after the block can name the absent view.
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // Cast between the two lookups. A non-RelativeLayout root throws ClassCastException only
      // after pb has been found.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_send_verifi_code;
      TextView tvSendVerifiCode = (TextView) rootView.findViewById(id);
      if (tvSendVerifiCode == null) {
        break missingId;
      }

      return new BtnSendVerificationCodeBinding(rootView2, pb, rootView2,
          tvSendVerifiCode);
    }
    // Example: if pb is missing, the block is left at once, id stays R.id.pb, and the text view is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
