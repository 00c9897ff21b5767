/*
 * Binds the single_vote_phase_fagment layout to an object exposing its LinearLayout root, an
 * ExpandableListView and a RelativeLayout container. inflate creates the view tree detached and,
 * if asked, adds it to the given parent, after which bind resolves both children by ID. bind can
 * also be called on its own to wrap a tree that was inflated elsewhere.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class SingleVotePhaseFagmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandListview;

  @NonNull
  public final RelativeLayout rlContainer;

  private SingleVotePhaseFagmentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandListview, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.expandListview = expandListview;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleVotePhaseFagmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleVotePhaseFagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // from that parent without adding the view. The later addView then keeps those params.
    View root = inflater.inflate(R.layout.single_vote_phase_fagment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleVotePhaseFagmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expand_listview;
      ExpandableListView expandListview = rootView.findViewById(id);
      if (expandListview == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      return new SingleVotePhaseFagmentBinding((LinearLayout) rootView, expandListview,
          rlContainer);
    }
    // Only two lookups can fail. A missing expand_listview is reported first, and rl_container is
    // reported only when the list view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
