/*
 * Binds the video-play layout: a RelativeLayout root with three ImageView buttons and a VideoView.
 * inflate creates the tree and hands its root to bind. bind finds the four children by id in the
 * order cancel, use, play, video, and stops at the first absent one by throwing a
 * NullPointerException that names it. The root is cast, not looked up, and becomes the value of
 * getRoot.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each ImageView field comes from its own id: cancelButton from iv_video_cancel, useButton from
   * iv_video_use, playButton from photo_play.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView useButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final VideoView videoView;

  private FragmentVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView useButton, @NonNull ImageView playButton,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.useButton = useButton;
    this.playButton = playButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root. The parent only contributes
    // layout params, and a later addView does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    // On breaking out of the block, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_video_cancel;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.iv_video_use;
      ImageView useButton = rootView.findViewById(id);
      if (useButton == null) {
        break missingId;
      }

      id = R.id.photo_play;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.video_play_activity_video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a wrong root type shows up as a
      // ClassCastException, not as a missing id.
      return new FragmentVideoPlayBinding((RelativeLayout) rootView, cancelButton, useButton,
          playButton, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
