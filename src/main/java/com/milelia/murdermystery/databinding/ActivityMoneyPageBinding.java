/*
 * Binds the recharge page, R.layout.activity_money_page, to typed fields: two RecyclerViews, a
 * clickable text view, a tips image, a confirm-pay container, a title bar and a diamond-count
 * text. inflate creates the tree and hands its root to bind. bind looks up seven children by ID in
 * order and uses the root RelativeLayout itself as contentLayout. The first ID not found stops the
 * process with an exception naming it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityMoneyPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView although its ID is btn; bind casts it to TextView, so any TextView subclass
   * is accepted there.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView rechargeTipsImage;

  /**
   * Two separate lists are bound: this one under recycle_pay and recyclerView under recyclerview;
   * the two IDs differ and must not be swapped.
   */
  @NonNull
  public final RecyclerView payRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root, since bind uses the root directly instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout surePayLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView diamondNumText;

  /**
   * Private, so instances come from bind with every argument already checked for null.
   */
  private ActivityMoneyPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull ImageView rechargeTipsImage, @NonNull RecyclerView payRecycler,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout surePayLayout, @NonNull TitleBar titleBar,
      @NonNull TextView diamondNumText) {
    this.rootView = rootView;
    this.button = button;
    this.rechargeTipsImage = rechargeTipsImage;
    this.payRecycler = payRecycler;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.surePayLayout = surePayLayout;
    this.titleBar = titleBar;
    this.diamondNumText = diamondNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.activity_money_page, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyPageBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so the exception path can report the failing ID.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first one in this
      // sequence is named.
      id = R.id.btn;
      TextView button = (TextView) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_recharge_tips;
      ImageView rechargeTipsImage = (ImageView) rootView.findViewById(id);
      if (rechargeTipsImage == null) {
        break missingId;
      }

      id = R.id.recycle_pay;
      RecyclerView payRecycler = (RecyclerView) rootView.findViewById(id);
      if (payRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rl_sure_pay;
      RelativeLayout surePayLayout = (RelativeLayout) rootView.findViewById(id);
      if (surePayLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView diamondNumText = (TextView) rootView.findViewById(id);
      if (diamondNumText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as contentLayout, so both
      // refer to one view.
      return new ActivityMoneyPageBinding((RelativeLayout) rootView, button, rechargeTipsImage,
          payRecycler, recyclerView, contentLayout, surePayLayout, titleBar, diamondNumText);
    }
    // Only reached by a break, so id names a view whose lookup returned null; getResourceName
    // turns it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
