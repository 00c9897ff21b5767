/*
 * Holds typed references to the seven child views of the layout_frame_adapter_item layout under
 * its ConstraintLayout root. Callers get an instance through inflate, which creates the tree and
 * forwards it to bind, or call bind directly on an existing tree. bind resolves the children in
 * the same order as the fields and constructor parameters. The first missing child aborts the
 * whole binding with an exception naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutFrameAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCostIcon;

  @NonNull
  public final ImageView ivGetBy;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llBuyContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewBg;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutFrameAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCostIcon, @NonNull ImageView ivGetBy, @NonNull ImageView ivHead,
      @NonNull LinearLayout llBuyContainer, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivCostIcon = ivCostIcon;
    this.ivGetBy = ivGetBy;
    this.ivHead = ivHead;
    this.llBuyContainer = llBuyContainer;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root instead of parent. Passing parent
    // still lets the root take layout params suited to that parent.
    View root = inflater.inflate(R.layout.layout_frame_adapter_item, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cost_icon;
      ImageView ivCostIcon = rootView.findViewById(id);
      if (ivCostIcon == null) {
        break missingId;
      }

      id = R.id.iv_get_by;
      ImageView ivGetBy = rootView.findViewById(id);
      if (ivGetBy == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_buy_container;
      // findViewById is generic, so assigning to a LinearLayout casts the found view and throws
      // ClassCastException if ll_buy_container is declared as another view type.
      LinearLayout llBuyContainer = rootView.findViewById(id);
      if (llBuyContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new LayoutFrameAdapterItemBinding((ConstraintLayout) rootView, ivCostIcon, ivGetBy,
          ivHead, llBuyContainer, tvName, tvPrice, viewBg);
    }
    // id holds the last lookup attempted. For example, a missing tv_price is reported even if
    // view_bg is also missing, because view_bg is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
