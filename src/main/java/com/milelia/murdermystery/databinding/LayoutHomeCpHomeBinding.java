/*
 * Binds R.layout.layout_home_cp_home, a ConstraintLayout root with three ImageViews, one plain
 * View and three TextViews. Its ids use camelCase, such as R.id.ivAvatarLeft, and each field has
 * the same name as its id. inflate creates the tree, and bind resolves the seven children before
 * the private constructor stores them.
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

public final class LayoutHomeCpHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarLeft;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final ImageView ivCpLevel;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvCpLevelValue;

  @NonNull
  public final TextView tvCpValue;

  @NonNull
  public final TextView tvCpValueTitle;

  private LayoutHomeCpHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarLeft, @NonNull ImageView ivAvatarRight,
      @NonNull ImageView ivCpLevel, @NonNull View line1, @NonNull TextView tvCpLevelValue,
      @NonNull TextView tvCpValue, @NonNull TextView tvCpValueTitle) {
    this.rootView = rootView;
    this.ivAvatarLeft = ivAvatarLeft;
    this.ivAvatarRight = ivAvatarRight;
    this.ivCpLevel = ivCpLevel;
    this.line1 = line1;
    this.tvCpLevelValue = tvCpLevelValue;
    this.tvCpValue = tvCpValue;
    this.tvCpValueTitle = tvCpValueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_cp_home, parent, false);
    // The inflater is never asked to attach, so bind always sees the layout's own root; attaching
    // here with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCpHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before it runs; if ivCpLevel is missing, id holds R.id.ivCpLevel
      // at the break, and both avatar lookups before it have already succeeded.
      id = R.id.ivAvatarLeft;
      ImageView ivAvatarLeft = (ImageView) rootView.findViewById(id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivAvatarRight;
      ImageView ivAvatarRight = (ImageView) rootView.findViewById(id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivCpLevel;
      ImageView ivCpLevel = (ImageView) rootView.findViewById(id);
      if (ivCpLevel == null) {
        break missingId;
      }

      id = R.id.line1;
      // R.id.line1 is the same id name the author style binding uses; findViewById searches only
      // within this root, so the two layouts do not clash.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvCpLevelValue;
      TextView tvCpLevelValue = (TextView) rootView.findViewById(id);
      if (tvCpLevelValue == null) {
        break missingId;
      }

      id = R.id.tvCpValue;
      TextView tvCpValue = (TextView) rootView.findViewById(id);
      if (tvCpValue == null) {
        break missingId;
      }

      id = R.id.tvCpValueTitle;
      TextView tvCpValueTitle = (TextView) rootView.findViewById(id);
      if (tvCpValueTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null, which keeps every public field
      // non-null as annotated.
      return new LayoutHomeCpHomeBinding((ConstraintLayout) rootView, ivAvatarLeft, ivAvatarRight,
          ivCpLevel, line1, tvCpLevelValue, tvCpValue, tvCpValueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
