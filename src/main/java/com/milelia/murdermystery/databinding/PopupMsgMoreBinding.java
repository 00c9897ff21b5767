/*
 * Wraps a popup_msg_more layout: a ConstraintLayout root holding three TextViews, tvCopy, tvDelete
 * and tvRecall. The root is exposed both through getRoot and as rlRoot. Both inflate overloads end
 * in bind. bind casts the root first, then looks up the three TextViews in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class PopupMsgMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRecall;

  private PopupMsgMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlRoot, @NonNull TextView tvCopy, @NonNull TextView tvDelete,
      @NonNull TextView tvRecall) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvRecall = tvRecall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMsgMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMsgMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. Attaching is a separate
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_msg_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMsgMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException here and never reaches the id error.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      // From here on, id always holds the id being searched for, so a break reports the right
      // view.
      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRecall;
      TextView tvRecall = rootView.findViewById(id);
      if (tvRecall == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and rlRoot.
      return new PopupMsgMoreBinding((ConstraintLayout) rootView, rlRoot, tvCopy, tvDelete,
          tvRecall);
    }
    // Example: if tvCopy and tvDelete exist but tvRecall does not, id is R.id.tvRecall and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
