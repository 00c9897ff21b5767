/*
 * Binds layout_mine_fragment_tab_right, a RelativeLayout root holding one TextView. Both inflate
 * paths funnel into bind, which finds that TextView by id and either returns a binding with a
 * non-null field or throws a NullPointerException naming the missing id.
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

public final class LayoutMineFragmentTabRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFragmentTabRight;

  private LayoutMineFragmentTabRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFragmentTabRight) {
    this.rootView = rootView;
    this.tvFragmentTabRight = tvFragmentTabRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineFragmentTabRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFragmentTabRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_fragment_tab_right, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineFragmentTabRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, the only id this method can ever report as missing is
      // tv_fragment_tab_right.
      id = R.id.tv_fragment_tab_right;
      TextView tvFragmentTabRight = (TextView) rootView.findViewById(id);
      if (tvFragmentTabRight == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails this cast after the
      // lookup succeeds.
      return new LayoutMineFragmentTabRightBinding((RelativeLayout) rootView, tvFragmentTabRight);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
