/*
 * Binds the dialog_script_status_new layout: a RelativeLayout root holding two text buttons, two
 * LinearLayout groups and three text views. Both inflate overloads end in bind. bind looks up the
 * seven children in a fixed order and builds the instance only when every one is found. Callers
 * then use the public final fields, and getRoot for the root, with no further lookups; the
 * instance keeps no other state.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogScriptStatusNewBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to RelativeLayout, so a root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from btn_common_negative. DialogSendGiftToAuthorTipBinding looks up the same id but
   * casts it to Button, so each binding relies only on its own layout's widget type.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * Comes from ll_content_by_coin; diamondContent below is its counterpart from
   * ll_content_by_diamond.
   */
  @NonNull
  public final LinearLayout coinContent;

  @NonNull
  public final LinearLayout diamondContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView diamondPrice;

  @NonNull
  public final TextView price;

  private DialogScriptStatusNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull LinearLayout coinContent, @NonNull LinearLayout diamondContent,
      @NonNull TextView dialogTitle, @NonNull TextView diamondPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.coinContent = coinContent;
    this.diamondContent = diamondContent;
    this.dialogTitle = dialogTitle;
    this.diamondPrice = diamondPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScriptStatusNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScriptStatusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; the parent, if any, still supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_script_status_new, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScriptStatusNewBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_common_negative;
      // Each cast assumes the view under that id has the declared type; a widget of another type
      // throws ClassCastException here instead of reaching the break.
      TextView negativeButton = (TextView) rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btn_common_positive;
      TextView positiveButton = (TextView) rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.ll_content_by_coin;
      LinearLayout coinContent = (LinearLayout) rootView.findViewById(id);
      if (coinContent == null) {
        break missingId;
      }

      id = R.id.ll_content_by_diamond;
      LinearLayout diamondContent = (LinearLayout) rootView.findViewById(id);
      if (diamondContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_diamond_price;
      TextView diamondPrice = (TextView) rootView.findViewById(id);
      if (diamondPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new DialogScriptStatusNewBinding((RelativeLayout) rootView, negativeButton,
          positiveButton, coinContent, diamondContent, dialogTitle, diamondPrice, price);
    }
    // id holds the first id that failed. For example, if tv_diamond_price is missing, the lookups
    // before it have passed and tv_price is never tried, so only tv_diamond_price is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
