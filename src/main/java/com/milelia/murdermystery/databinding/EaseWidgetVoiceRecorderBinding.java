/*
 * Gives typed access to the microphone image and the recording hint text of the voice recorder
 * layout, rooted at a RelativeLayout. inflate builds the tree and hands it to bind. bind checks
 * for both children and throws if either is absent, so a returned instance always has both.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class EaseWidgetVoiceRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final TextView recordingHint;

  private EaseWidgetVoiceRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView micImage, @NonNull TextView recordingHint) {
    this.rootView = rootView;
    this.micImage = micImage;
    this.recordingHint = recordingHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent is used only for layout params.
    // addView below attaches when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.ease_widget_voice_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetVoiceRecorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mic_image;
      ImageView micImage = rootView.findViewById(id);
      if (micImage == null) {
        break missingId;
      }

      id = R.id.recording_hint;
      TextView recordingHint = rootView.findViewById(id);
      if (recordingHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A different root type makes bind
      // fail with ClassCastException instead of the NullPointerException below.
      return new EaseWidgetVoiceRecorderBinding((RelativeLayout) rootView, micImage,
          recordingHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
