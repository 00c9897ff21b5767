/*
 * Binds the empty-state layout, a FrameLayout root holding one TextView, so callers set its text
 * through tvEmpty. inflate creates the tree, and bind checks for the single child before building
 * the object, throwing with the resource name if the child is absent.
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

public final class LayoutHomeUserEmtpyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  private LayoutHomeUserEmtpyViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutHomeUserEmtpyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; getRoot returns it with that type.
      return new LayoutHomeUserEmtpyViewBinding((FrameLayout) rootView, tvEmpty);
    }
    // Converts the id to its resource entry name, so the exception names the layout id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutHomeUserEmtpyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeUserEmtpyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params; attaching happens below when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_home_user_emtpy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
