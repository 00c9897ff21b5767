/*
 * Binds item_dialog_japan_first_buy_limit, whose FrameLayout root also serves as the flLayout
 * field and holds two TextViews. Both inflate overloads build the view tree and pass it to bind,
 * which confirms that both text views exist before it constructs the binding.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemDialogJapanFirstBuyLimitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvContent;

  private ItemDialogJapanFirstBuyLimitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull TextView tvAge, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.tvAge = tvAge;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogJapanFirstBuyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogJapanFirstBuyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view comes back detached; inflate(inflater) always takes this
    // path, with a null parent.
    View root = inflater.inflate(R.layout.item_dialog_japan_first_buy_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogJapanFirstBuyLimitBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even if both text views are present.
    FrameLayout flLayout = (FrameLayout) rootView;

    // Any missing view breaks out to the error below, which names its id.
    int id;
    missingId: {
      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemDialogJapanFirstBuyLimitBinding((FrameLayout) rootView, flLayout, tvAge,
          tvContent);
    }
    // If tv_age is missing, id still equals R.id.tv_age, so tv_content is never searched and the
    // message names tv_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
