/*
 * Binds the layout_game_property_item view tree to typed fields: an icon, a divider line, and name
 * and value texts under a ConstraintLayout. Inflate builds the tree and passes it to bind, which
 * looks up the four ids in order. bind returns the holder, or throws a NullPointerException naming
 * the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutGamePropertyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  private LayoutGamePropertyItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView iconImage, @NonNull View lineView, @NonNull TextView nameText,
      @NonNull TextView valueText) {
    this.root = root;
    this.iconImage = iconImage;
    this.lineView = lineView;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGamePropertyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamePropertyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the item root rather than the parent. When
    // attachToParent is true, the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_property_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamePropertyItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.line;
      // lineView is stored as a plain View, so any widget type under the line id is accepted. The
      // other lookups throw ClassCastException when the found view's type differs.
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      return new LayoutGamePropertyItemBinding((ConstraintLayout) rootView, iconImage, lineView,
          nameText, valueText);
    }
    // id is the id of the failed lookup; for example, it is tv_value when only the value text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
