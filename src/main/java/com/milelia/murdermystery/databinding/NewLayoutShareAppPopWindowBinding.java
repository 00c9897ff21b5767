/*
 * Gives typed access to a pop-window layout whose LinearLayout root holds two buttons and three
 * LinearLayout rows named llFacebook, llLine and llTwitter. Either inflate overload inflates
 * new_layout_share_app_pop_window and hands the root to bind. bind resolves the five children by
 * id in a fixed order and builds the holder only if all of them exist. Every field is final and
 * non-null once an instance is returned, so callers can wire listeners to any of them without null
 * checks.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class NewLayoutShareAppPopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llTwitter;

  private NewLayoutShareAppPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDel, @NonNull LinearLayout llFacebook,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llTwitter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDel = btnDel;
    this.llFacebook = llFacebook;
    this.llLine = llLine;
    this.llTwitter = llTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLayoutShareAppPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a detached root whose XML layout params are dropped; callers
    // that need those params should use the three-argument overload with a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLayoutShareAppPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of parent, which is the
    // view bind must search and cast. Attaching afterwards with addView requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_layout_share_app_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLayoutShareAppPopWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order btn_cancel, btn_del, ll_facebook, ll_line, ll_twitter. If both
    // ll_line and ll_twitter are missing, only ll_line is reported, because the block is left at
    // the first failure.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.ll_facebook;
      LinearLayout llFacebook = rootView.findViewById(id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_twitter;
      LinearLayout llTwitter = rootView.findViewById(id);
      if (llTwitter == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout surfaces here as a ClassCastException rather than as the missing-view error.
      return new NewLayoutShareAppPopWindowBinding((LinearLayout) rootView, btnCancel, btnDel,
          llFacebook, llLine, llTwitter);
    }
    // id still holds the last id tried, which is the one that was not found, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
