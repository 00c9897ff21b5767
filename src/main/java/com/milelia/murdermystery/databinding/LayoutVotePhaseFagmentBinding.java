/*
 * Binds the vote phase screen layout, layout_vote_phase_fagment, whose root is a LinearLayout.
 * inflate builds the tree, and bind finds an ExpandableListView, a RelativeLayout container and a
 * RecyclerView by ID. It keeps them in final fields so that callers can attach adapters or
 * children without further lookups. Lookups stop at the first missing ID, and bind then throws
 * instead of returning.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutVotePhaseFagmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ExpandableListView expandListview;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView votePhaseRecyclerview;

  /**
   * Only bind calls this, passing views it has already found and checked.
   */
  private LayoutVotePhaseFagmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull ExpandableListView expandListview, @NonNull RelativeLayout rlContainer,
      @NonNull RecyclerView votePhaseRecyclerview) {
    this.rootLayout = rootLayout;
    this.expandListview = expandListview;
    this.rlContainer = rlContainer;
    this.votePhaseRecyclerview = votePhaseRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutVotePhaseFagmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. The caller is responsible for adding getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVotePhaseFagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater itself never attaches. The parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_vote_phase_fagment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVotePhaseFagmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the exception. id is set just before each
    // break, so it always names the missing view.
    missingId: {
      // Checked in order: expand_listview, then rl_container, then vote_phase_recyclerview. Only
      // the first absent one is reported.
      ExpandableListView expandListview = rootView.findViewById(R.id.expand_listview);
      if (expandListview == null) {
        id = R.id.expand_listview;
        break missingId;
      }

      RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
      if (rlContainer == null) {
        id = R.id.rl_container;
        break missingId;
      }

      RecyclerView votePhaseRecyclerview = rootView.findViewById(R.id.vote_phase_recyclerview);
      if (votePhaseRecyclerview == null) {
        id = R.id.vote_phase_recyclerview;
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another class throws ClassCastException rather
      // than producing a binding.
      return new LayoutVotePhaseFagmentBinding((LinearLayout) rootView, expandListview, rlContainer,
          votePhaseRecyclerview);
    }
    // Looks up the "package:id/name" string for the numeric ID so that the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
