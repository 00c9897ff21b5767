/*
 * Binds the dialog_dialy_sign_in layout, whose root is a FrameLayout, to typed fields for a cancel
 * image, a day background image, a RecyclerView and a description text. Both inflate overloads
 * lead into bind, which checks the four children by id in a fixed order and throws, naming the
 * first one that is absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogDialySignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDayBg;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final TextView tvDesc;

  private DialogDialySignInBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDayBg, @NonNull RecyclerView recycle,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.container = container;
    this.ivCancel = ivCancel;
    this.ivDayBg = ivDayBg;
    this.recycle = recycle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView below does it only when attachToParent is
    // true, and that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dialy_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialySignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails here with a
      // ClassCastException rather than with the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDayBg;
      ImageView ivDayBg = rootView.findViewById(id);
      if (ivDayBg == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast repeats the one above, so container and rootView end up as one object held
      // in two fields.
      return new DialogDialySignInBinding((FrameLayout) rootView, container, ivCancel, ivDayBg,
          recycle, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
