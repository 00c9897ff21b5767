/*
 * Binds the avatar image and two text views of R.layout.layout_new_script_role, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the three children in order and throws a NullPointerException naming the first missing id, so
 * a returned binding has all three fields set.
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

public final class LayoutNewScriptRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  private LayoutNewScriptRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIcon, @NonNull TextView descText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewScriptRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView itself, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static LayoutNewScriptRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_script_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup so a failed lookup exits the labeled block with that id. For
   * example, if iv_avatar is found but tv_des is not, the message names tv_des and tv_name is
   * never looked up.
   */
  @NonNull
  public static LayoutNewScriptRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new LayoutNewScriptRoleBinding((ConstraintLayout) rootView, avatarIcon, descText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
