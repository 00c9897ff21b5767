/*
 * Binds the dialog_pay_channel layout, a LinearLayout root with a close icon, a price text and two
 * DrawableCenterTextView options, to typed fields. inflate builds the tree, attaches it to a
 * parent only if asked, and then calls bind. bind resolves the four ids in a fixed order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;

public final class DialogPayChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * Both option fields are the DrawableCenterTextView from the shared widgets package; the layout
   * must use that class, or a subclass, under each id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView tvAliPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final DrawableCenterTextView tvWechatPay;

  /**
   * Private, so instances come only from bind, and every reference passed in has already been
   * checked for null.
   */
  private DialogPayChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogClose,
      @NonNull DrawableCenterTextView tvAliPay, @NonNull TextView tvPrice,
      @NonNull DrawableCenterTextView tvWechatPay) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.tvAliPay = tvAliPay;
    this.tvPrice = tvPrice;
    this.tvWechatPay = tvWechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the attach is done by addView below
    // and not by the inflater.
    View root = inflater.inflate(R.layout.dialog_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // Each failed check breaks to the throw with id still set, so the order below decides which
    // view is reported when several are missing.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay;
      DrawableCenterTextView tvAliPay = rootView.findViewById(id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      DrawableCenterTextView tvWechatPay = rootView.findViewById(id);
      if (tvWechatPay == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException otherwise, even when
      // all four children were found.
      return new DialogPayChannelBinding((LinearLayout) rootView, ivDialogClose, tvAliPay, tvPrice,
          tvWechatPay);
    }
    // The message ends with the entry name of the failing id, such as id/tv_price when only the
    // price text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
