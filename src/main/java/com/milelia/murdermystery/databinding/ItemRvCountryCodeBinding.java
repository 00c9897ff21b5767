/*
 * Binds the item_rv_country_code layout, whose ConstraintLayout root also serves as countryItem,
 * along with two TextViews. Both inflate overloads pass the inflated root to bind. bind casts the
 * root, then looks up the two text views by id, and throws with the name of the first id it cannot
 * find.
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

public final class ItemRvCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countryItem;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  private ItemRvCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryItem, @NonNull TextView tvCountryCode,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.countryItem = countryItem;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_rv_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCountryCodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      // countryItem is the root itself, so it needs no lookup and cannot be missing; id is first
      // set on the next step, and a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout countryItem = (ConstraintLayout) rootView;

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // If tv_country_code was found but tv_country_name is absent, id is R.id.tv_country_name
      // when the block exits, giving a message ending in id/tv_country_name.
      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new ItemRvCountryCodeBinding((ConstraintLayout) rootView, countryItem, tvCountryCode,
          tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
