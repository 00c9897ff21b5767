/*
 * Wraps the share_way_pop_window layout in an object holding typed references to its LinearLayout
 * root, its cancel button and three LinearLayout rows. Both inflate overloads end in bind, which
 * looks up each child by ID and throws if any is absent, so a returned instance never holds a null
 * view. Callers keep the result and reach the tree through getRoot and the public final fields.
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

public final class ShareWayPopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llDiscussCircle;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWechat;

  private ShareWayPopWindowBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout llDiscussCircle, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llWechat) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llDiscussCircle = llDiscussCircle;
    this.llQq = llQq;
    this.llWechat = llWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWayPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWayPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root rather than the
    // parent, then attaches it by hand. A true attachToParent therefore needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.share_way_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWayPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error path while id still holds the
    // ID just tried. The message therefore names the first missing view in lookup order.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_discuss_circle;
      LinearLayout llDiscussCircle = rootView.findViewById(id);
      if (llDiscussCircle == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      return new ShareWayPopWindowBinding((LinearLayout) rootView, btnCancel, llDiscussCircle,
          llQq, llWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
