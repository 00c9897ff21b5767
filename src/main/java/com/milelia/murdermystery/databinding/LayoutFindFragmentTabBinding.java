/*
 * Holds typed references to the views of the layout_find_fragment_tab layout: its RelativeLayout
 * root and the tv_fragment_tab TextView. Both inflate overloads build the view tree and pass it to
 * bind, which finds the child and builds the holder. bind can also be called on its own to wrap a
 * tree inflated elsewhere.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutFindFragmentTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFragmentTab;

  private LayoutFindFragmentTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFragmentTab) {
    this.rootView = rootView;
    this.tvFragmentTab = tvFragmentTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent. parent is
    // still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.layout_find_fragment_tab, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindFragmentTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_fragment_tab;
      TextView tvFragmentTab = rootView.findViewById(id);
      if (tvFragmentTab == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutFindFragmentTabBinding((RelativeLayout) rootView, tvFragmentTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
