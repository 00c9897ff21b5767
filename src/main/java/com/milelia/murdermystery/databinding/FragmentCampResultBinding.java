/*
 * Binds the fragment_camp_result layout, a LinearLayout root holding a SmartRefreshLayout and a
 * RecyclerView. inflate inflates unattached, adds the root to the parent when asked, and calls
 * bind. bind finds both children by id and throws with the resource name of the first one missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelia.murdermystery.R;

public final class FragmentCampResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCampResult;

  private FragmentCampResultBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCampResult) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvCampResult = rvCampResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added by addView after
    // inflating.
    View root = inflater.inflate(R.layout.fragment_camp_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camelCase (refreshLayout, rvCampResult), so the layout must keep exactly
      // these names for the lookups to succeed.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCampResult;
      RecyclerView rvCampResult = rootView.findViewById(id);
      if (rvCampResult == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException
      // after both lookups succeed.
      return new FragmentCampResultBinding((LinearLayout) rootView, refreshLayout, rvCampResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
