/*
 * Binds the TextViews tvBuyMonthVipDesc and tvSure inside a LinearLayout root. inflate inflates
 * dialog_buy_month_vip_suc and hands its root to bind, which can also be called on a view inflated
 * elsewhere. bind searches for the two ids in that order and throws with the first missing one's
 * resource name, so a returned instance has both fields set.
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

public final class DialogBuyMonthVipSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuyMonthVipDesc;

  @NonNull
  public final TextView tvSure;

  private DialogBuyMonthVipSucBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBuyMonthVipDesc, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvBuyMonthVipDesc = tvBuyMonthVipDesc;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyMonthVipSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyMonthVipSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params; addView below attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_buy_month_vip_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyMonthVipSucBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // tvBuyMonthVipDesc is searched first, so when both views are missing the exception names
      // only its id.
      id = R.id.tvBuyMonthVipDesc;
      TextView tvBuyMonthVipDesc = rootView.findViewById(id);
      if (tvBuyMonthVipDesc == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DialogBuyMonthVipSucBinding((LinearLayout) rootView, tvBuyMonthVipDesc, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
