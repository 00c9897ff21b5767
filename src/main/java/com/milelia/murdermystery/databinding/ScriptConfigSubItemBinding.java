/*
 * Binds the script_config_sub_item layout. It has the same shape as the select item binding, with
 * a LinearLayout root reused as itemLayout and one tv_tag text view found by ID, both stored with
 * the root that getRoot returns.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ScriptConfigSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tagText;

  private ScriptConfigSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScriptConfigSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScriptConfigSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.script_config_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScriptConfigSubItemBinding bind(@NonNull View rootView) {
    // Runs before the lookup, so a non-LinearLayout root fails with ClassCastException first;
    // itemLayout is the root itself.
    LinearLayout itemLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The single required lookup; a null result breaks out with id set to tv_tag.
      id = R.id.tv_tag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      return new ScriptConfigSubItemBinding((LinearLayout) rootView, itemLayout, tagText);
    }
    // Resolves the ID to a package:type/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
