/*
 * Binds the tc_vod_player_view layout, collecting into fields the RelativeLayout root, a
 * PlayerView, a SeekBar, several ImageViews and TextViews, and three inner RelativeLayouts.
 * inflate builds the tree detached, optionally adds it to the parent, and passes it to bind. bind
 * looks up thirteen children in a fixed order and throws a NullPointerException with the name of
 * the first missing one. The root is stored twice, as rootView behind getRoot and as the public
 * rootLayout field, so both always name the same object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.milelia.murdermystery.R;

public final class TcVodPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allTime;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivQuanpin;

  /**
   * Held as playButton but found under the play_btn ID, so the field name and the layout name
   * differ.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final RelativeLayout rlControllLayer;

  @NonNull
  public final RelativeLayout rlPlayedDesc;

  @NonNull
  public final RelativeLayout rlTimeLayout;

  /**
   * The same object that getRoot returns, taken by casting the root instead of by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvPlayedAllTime;

  @NonNull
  public final TextView tvPlayedCount;

  @NonNull
  public final PlayerView videoView;

  private TcVodPlayerViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView allTime,
      @NonNull ImageView background, @NonNull ImageView ivProgress,
      @NonNull ImageView ivQuanpin, @NonNull ImageView playButton,
      @NonNull TextView progressTime, @NonNull RelativeLayout rlControllLayer,
      @NonNull RelativeLayout rlPlayedDesc, @NonNull RelativeLayout rlTimeLayout,
      @NonNull RelativeLayout rootLayout, @NonNull SeekBar seekbar,
      @NonNull TextView tvPlayedAllTime, @NonNull TextView tvPlayedCount,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.allTime = allTime;
    this.background = background;
    this.ivProgress = ivProgress;
    this.ivQuanpin = ivQuanpin;
    this.playButton = playButton;
    this.progressTime = progressTime;
    this.rlControllLayer = rlControllLayer;
    this.rlPlayedDesc = rlPlayedDesc;
    this.rlTimeLayout = rlTimeLayout;
    this.rootLayout = rootLayout;
    this.seekbar = seekbar;
    this.tvPlayedAllTime = tvPlayedAllTime;
    this.tvPlayedCount = tvPlayedCount;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcVodPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcVodPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, which bind needs as
    // its cast target. With true it would return the parent, and the RelativeLayout cast in bind
    // could fail.
    View root = inflater.inflate(R.layout.tc_vod_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcVodPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_time;
      TextView allTime = rootView.findViewById(id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_quanpin;
      ImageView ivQuanpin = rootView.findViewById(id);
      if (ivQuanpin == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TextView progressTime = rootView.findViewById(id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.rl_controllLayer;
      RelativeLayout rlControllLayer = rootView.findViewById(id);
      if (rlControllLayer == null) {
        break missingId;
      }

      id = R.id.rl_played_desc;
      RelativeLayout rlPlayedDesc = rootView.findViewById(id);
      if (rlPlayedDesc == null) {
        break missingId;
      }

      id = R.id.rl_time_layout;
      RelativeLayout rlTimeLayout = rootView.findViewById(id);
      if (rlTimeLayout == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so id is not updated and this step never
      // takes the missing-view path. A root that is not a RelativeLayout fails here with
      // ClassCastException, before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_played_all_time;
      TextView tvPlayedAllTime = rootView.findViewById(id);
      if (tvPlayedAllTime == null) {
        break missingId;
      }

      id = R.id.tv_played_count;
      TextView tvPlayedCount = rootView.findViewById(id);
      if (tvPlayedCount == null) {
        break missingId;
      }

      id = R.id.video_view;
      // PlayerView is looked up like the platform widgets. A layout element of another class under
      // video_view fails at this assignment with ClassCastException.
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed both as the root and, already cast, as rootLayout, so the constructor
      // stores one object in two fields.
      return new TcVodPlayerViewBinding((RelativeLayout) rootView, allTime, background,
          ivProgress, ivQuanpin, playButton, progressTime, rlControllLayer, rlPlayedDesc,
          rlTimeLayout, rootLayout, seekbar, tvPlayedAllTime, tvPlayedCount, videoView);
    }
    // With thirteen lookups, only the first missing ID in source order is named. Several absent
    // views therefore show up one at a time across runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
