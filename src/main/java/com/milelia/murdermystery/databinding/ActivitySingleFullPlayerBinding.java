/*
 * Wraps the activity_single_full_player layout, exposing a back ImageView bound to iv_back and a
 * TCVodPlayerView bound to tc_vod_player. Both inflate overloads call bind, which checks iv_back
 * first and then tc_vod_player. If either is missing, it throws a NullPointerException naming the
 * first one that is absent. The root must be a RelativeLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.vodplay.TCVodPlayerView;

public final class ActivitySingleFullPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TCVodPlayerView playerView;

  private ActivitySingleFullPlayerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backIcon, @NonNull TCVodPlayerView playerView) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySingleFullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the inflater leaves the root detached.
    View root = inflater.inflate(R.layout.activity_single_full_player, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleFullPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // On a failed lookup, the break carries id out with the value just tried, so the message names
    // the first missing view.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tc_vod_player;
      TCVodPlayerView playerView = (TCVodPlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws a ClassCastException.
      return new ActivitySingleFullPlayerBinding((RelativeLayout) rootView, backIcon, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
