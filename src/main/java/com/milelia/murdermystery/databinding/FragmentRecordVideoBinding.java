/*
 * Wraps the inflated record-video layout and holds direct references to its root and six child
 * views, so callers need not repeat findViewById lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind resolves each child by id in a fixed order and fails with
 * a NullPointerException naming the first id it cannot find. After a successful bind the fields
 * never change.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.circle.view.FoucsView;
import com.milelia.murdermystery.module.circle.view.RecordStartView;
import com.milelia.murdermystery.module.circle.view.SizeSurfaceView;

public final class FragmentRecordVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind casts the root view itself instead
   * of looking up an id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Resolved from R.id.fouce_view; each other child field maps to the id that bind checks for it.
   */
  @NonNull
  public final FoucsView focusView;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final ImageView recorderCancel;

  @NonNull
  public final ImageButton facingButton;

  @NonNull
  public final RecordStartView recordButton;

  @NonNull
  public final SizeSurfaceView previewView;

  private FragmentRecordVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull FoucsView focusView,
      @NonNull TextView recordText, @NonNull ImageView recorderCancel,
      @NonNull ImageButton facingButton, @NonNull RecordStartView recordButton,
      @NonNull SizeSurfaceView previewView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.focusView = focusView;
    this.recordText = recordText;
    this.recorderCancel = recorderCancel;
    this.facingButton = facingButton;
    this.recordButton = recordButton;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attach stays false because
    // inflate with attach true returns the parent, not the layout root that bind needs. So
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordVideoBinding bind(@NonNull View rootView) {
    // On breaking out of the block, id holds the view that was not found.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child is
      // looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.fouce_view;
      FoucsView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.record_tv;
      TextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.recorder_cancel;
      ImageView recorderCancel = rootView.findViewById(id);
      if (recorderCancel == null) {
        break missingId;
      }

      id = R.id.recorder_facing;
      ImageButton facingButton = rootView.findViewById(id);
      if (facingButton == null) {
        break missingId;
      }

      id = R.id.recorder_videobtn;
      RecordStartView recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recorder_view;
      SizeSurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      return new FragmentRecordVideoBinding((RelativeLayout) rootView, rootLayout, focusView,
          recordText, recorderCancel, facingButton, recordButton, previewView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, for example the record_tv entry if that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
