/*
 * Gives typed, non-null access to the views of the activity_change_name layout. The inflate
 * overloads build the view tree and delegate to bind, which resolves three child views by ID and
 * reuses the root as the container. If any lookup comes back null, construction stops and an
 * exception names the resource that could not be found. A successful result therefore carries a
 * reference for every declared view.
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
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTipUpdateName;

  private ActivityChangeNameBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etName,
      @NonNull LinearLayout container, @NonNull TitleBar titleBar,
      @NonNull TextView tvTipUpdateName) {
    this.rootView = rootView;
    this.etName = etName;
    this.container = container;
    this.titleBar = titleBar;
    this.tvTipUpdateName = tvTipUpdateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater. A true flag with
    // a null parent makes that call fail.
    View root = inflater.inflate(R.layout.activity_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNameBinding bind(@NonNull View rootView) {
    int id;
    // Each null check jumps out of this block, skipping the return. id keeps the last ID assigned,
    // so the error reports the first lookup in order that failed.
    missingId: {
      id = R.id.et_name;
      ClearEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout, and a different root type throws ClassCastException
      // here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip_update_name;
      TextView tvTipUpdateName = rootView.findViewById(id);
      if (tvTipUpdateName == null) {
        break missingId;
      }

      return new ActivityChangeNameBinding((LinearLayout) rootView, etName, container, titleBar,
          tvTipUpdateName);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message,
    // e.g. the entry for tv_tip_update_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
