/*
 * Binds the tab_item_view layout, giving a RelativeLayout root, an ImageView, two TextViews and a
 * plain View as non-null fields. inflate creates and optionally attaches the tree, and bind
 * resolves the four children in a fixed order. bind throws a NullPointerException with the
 * resource name of the first child not found. The binding only holds references; callers show or
 * hide the unread views and set their text.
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
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class TabItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView unreadNum;

  @NonNull
  public final View unreadTips;

  private TabItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView unreadNum, @NonNull View unreadTips) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.unreadNum = unreadNum;
    this.unreadTips = unreadTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs, imageView and textView, match the field names exactly, while the unread_ IDs
      // map to camel-case fields.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.unread_num;
      TextView unreadNum = rootView.findViewById(id);
      if (unreadNum == null) {
        break missingId;
      }

      id = R.id.unread_tips;
      // unread_tips is resolved as a bare View, so its layout element may be any View subclass.
      View unreadTips = rootView.findViewById(id);
      if (unreadTips == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new TabItemViewBinding((RelativeLayout) rootView, imageView, textView, unreadNum,
          unreadTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
