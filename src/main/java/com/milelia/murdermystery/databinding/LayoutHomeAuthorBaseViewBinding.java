/*
 * Holds typed references to the eight TextViews of R.layout.layout_home_author_base_view, which
 * sit inside a ConstraintLayout root. Both inflate overloads build that layout and pass the root
 * to bind. bind resolves the views one after another and throws on the first id it cannot find, so
 * only a fully resolved set reaches the private constructor. The fields are final view references;
 * the views themselves stay mutable for callers to fill in.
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

public final class LayoutHomeAuthorBaseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFoods;

  @NonNull
  public final TextView tvFoodsNum;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvProNum;

  @NonNull
  public final TextView tvProduce;

  private LayoutHomeAuthorBaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFans, @NonNull TextView tvFansNum, @NonNull TextView tvFoods,
      @NonNull TextView tvFoodsNum, @NonNull TextView tvHot, @NonNull TextView tvHotNum,
      @NonNull TextView tvProNum, @NonNull TextView tvProduce) {
    this.rootView = rootView;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFoods = tvFoods;
    this.tvFoodsNum = tvFoodsNum;
    this.tvHot = tvHot;
    this.tvHotNum = tvHotNum;
    this.tvProNum = tvProNum;
    this.tvProduce = tvProduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAuthorBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's own layout_width and layout_height attributes
    // are not turned into layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAuthorBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_author_base_view, parent, false);
    // Attaching after inflation keeps the returned binding wrapped around the inflated root rather
    // than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAuthorBaseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if, say, tv_foods and tv_hot are both absent, id is still
      // R.id.tv_foods when the break fires, so only that name is reported.
      id = R.id.tv_fans;
      TextView tvFans = (TextView) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = (TextView) rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_foods;
      TextView tvFoods = (TextView) rootView.findViewById(id);
      if (tvFoods == null) {
        break missingId;
      }

      id = R.id.tv_foods_num;
      TextView tvFoodsNum = (TextView) rootView.findViewById(id);
      if (tvFoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = (TextView) rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = (TextView) rootView.findViewById(id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_pro_num;
      TextView tvProNum = (TextView) rootView.findViewById(id);
      if (tvProNum == null) {
        break missingId;
      }

      id = R.id.tv_produce;
      TextView tvProduce = (TextView) rootView.findViewById(id);
      if (tvProduce == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the missing-id exception.
      return new LayoutHomeAuthorBaseViewBinding((ConstraintLayout) rootView, tvFans, tvFansNum,
          tvFoods, tvFoodsNum, tvHot, tvHotNum, tvProNum, tvProduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
