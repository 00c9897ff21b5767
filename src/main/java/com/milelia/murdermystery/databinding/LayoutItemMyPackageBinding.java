/*
 * Binds the seven views of the my-package item layout. These are three images, a name
 * LinearLayout, two texts and a background view. inflate creates the tree and passes it to bind,
 * and bind can also run on a tree that is already inflated. bind searches the root and its
 * descendants for each id in a fixed order and builds the binding only if all of them resolve. The
 * final fields keep each reference fixed for the life of the binding.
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

public final class LayoutItemMyPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView costIcon;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView usingImage;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View bg;

  private LayoutItemMyPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView costIcon, @NonNull ImageView headImage, @NonNull ImageView usingImage,
      @NonNull LinearLayout nameLayout, @NonNull TextView tvDesc, @NonNull TextView nameText,
      @NonNull View bg) {
    this.rootView = rootView;
    this.costIcon = costIcon;
    this.headImage = headImage;
    this.usingImage = usingImage;
    this.nameLayout = nameLayout;
    this.tvDesc = tvDesc;
    this.nameText = nameText;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater returns this layout's root; when attachToParent is
    // true the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.layout_item_my_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyPackageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label jumps past the return to the error path, with id naming the
    // lookup that came back null.
    missingId: {
      id = R.id.iv_cost_icon;
      ImageView costIcon = (ImageView) rootView.findViewById(id);
      if (costIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headImage = (ImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_using;
      ImageView usingImage = (ImageView) rootView.findViewById(id);
      if (usingImage == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = (LinearLayout) rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // view_bg is kept as a plain View with no cast, so its concrete type is not checked.
      id = R.id.view_bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout because of this cast, or ClassCastException follows.
      return new LayoutItemMyPackageBinding((ConstraintLayout) rootView, costIcon, headImage,
          usingImage, nameLayout, tvDesc, nameText, bg);
    }
    // The thrown message gives the resource name of the first missing id in lookup order, for
    // example one ending in id/iv_using when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
