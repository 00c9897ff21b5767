/*
 * Binds the vote phase layout, whose RelativeLayout root is also exposed as dmLayout, plus one
 * RecyclerView for the vote list. bind has a single id lookup, so the only missing-view error it
 * can raise names vote_phase_recyclerview.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutDynamicVotePhaseFagmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dmLayout;

  @NonNull
  public final RecyclerView voteListRv;

  private LayoutDynamicVotePhaseFagmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dmLayout, @NonNull RecyclerView voteListRv) {
    this.rootView = rootView;
    this.dmLayout = dmLayout;
    this.voteListRv = voteListRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicVotePhaseFagmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicVotePhaseFagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file name keeps the spelling fagment, matching this class's name.
    View root = inflater.inflate(R.layout.layout_dynamic_vote_phase_fagment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicVotePhaseFagmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id is first assigned; a root that is not a RelativeLayout throws
      // ClassCastException here, ahead of the lookup.
      RelativeLayout dmLayout = (RelativeLayout) rootView;

      // The field is named voteListRv but is found by vote_phase_recyclerview, so renaming the
      // layout id means changing it here.
      id = R.id.vote_phase_recyclerview;
      RecyclerView voteListRv = (RecyclerView) rootView.findViewById(id);
      if (voteListRv == null) {
        break missingId;
      }

      return new LayoutDynamicVotePhaseFagmentBinding((RelativeLayout) rootView, dmLayout,
          voteListRv);
    }
    // Only reachable when vote_phase_recyclerview is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
