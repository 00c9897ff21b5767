/*
 * Gives typed access to a cancel button and three LinearLayout children of
 * layout_share_game_result_pop_window, whose root is a LinearLayout. The inflate overloads inflate
 * the layout and call bind. bind checks the children in the order btn_cancel, ll_app_circle,
 * ll_wechat, ll_wechat_circle, and it throws NullPointerException for the first one missing.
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

public final class LayoutShareGameResultPopWindowBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llAppCircle;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatCircle;

  /**
   * Private. bind is the only caller and has already checked each child for null.
   */
  private LayoutShareGameResultPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull LinearLayout llAppCircle, @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llWechatCircle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llAppCircle = llAppCircle;
    this.llWechat = llWechat;
    this.llWechatCircle = llWechatCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareGameResultPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the XML root's layout params are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareGameResultPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.layout_share_game_result_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareGameResultPopWindowBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the failed one.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_app_circle;
      LinearLayout llAppCircle = (LinearLayout) rootView.findViewById(id);
      if (llAppCircle == null) {
        // Leaves the block early. The lookups for ll_wechat and ll_wechat_circle are skipped, so
        // only ll_app_circle is reported.
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = (LinearLayout) rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechat_circle;
      LinearLayout llWechatCircle = (LinearLayout) rootView.findViewById(id);
      if (llWechatCircle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here throws ClassCastException if the layout's root is a
      // different class.
      return new LayoutShareGameResultPopWindowBinding((LinearLayout) rootView, btnCancel,
          llAppCircle, llWechat, llWechatCircle);
    }
    // Converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
