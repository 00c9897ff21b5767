/*
 * Wraps action_script_item: inflate builds the view tree and passes its root to bind, which
 * fetches the grey and normal icon images by ID and stores them with the root. rootLayout is the
 * root view itself cast to RelativeLayout, so the root must be that type or the cast throws
 * ClassCastException.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ActionScriptItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView greyIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rootLayout;

  private ActionScriptItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView greyIcon,
      @NonNull ImageView icon, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.greyIcon = greyIcon;
    this.icon = icon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionScriptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionScriptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_script_item, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true with a null parent fails with
      // a NullPointerException; pass false or a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionScriptItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run iv_grey then iv_icon; the first one not found ends the search, and id is left
    // holding that ID for the error below.
    missingId: {
      id = R.id.iv_grey;
      ImageView greyIcon = rootView.findViewById(id);
      if (greyIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActionScriptItemBinding((RelativeLayout) rootView, greyIcon, icon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
