/*
 * Binds the activity_help_course layout, whose root is a LinearLayout, to typed fields for its
 * rows, its title bar and one label. inflate produces the tree and passes it to bind. bind looks
 * up six children by id in order and treats the root itself as llRoot. Any child that is missing
 * ends the search, and the NullPointerException names that child; otherwise every field is
 * non-null.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityHelpCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnalogRating;

  @NonNull
  public final LinearLayout llPic;

  /**
   * Not found by id: bind sets it to the root, so llRoot and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSingleScript;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSingleScriptExperience;

  private ActivityHelpCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnalogRating, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSingleScript,
      @NonNull LinearLayout llVideo, @NonNull TitleBar titleBar,
      @NonNull TextView tvSingleScriptExperience) {
    this.rootView = rootView;
    this.llAnalogRating = llAnalogRating;
    this.llPic = llPic;
    this.llRoot = llRoot;
    this.llSingleScript = llSingleScript;
    this.llVideo = llVideo;
    this.titleBar = titleBar;
    this.tvSingleScriptExperience = tvSingleScriptExperience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; attachToParent then adds it to the
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_help_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves the missing view's id for the
    // message. Lookups after the failing one are skipped; for example, if ll_pic is missing,
    // ll_single_script is never searched.
    missingId: {
      id = R.id.ll_analog_rating;
      LinearLayout llAnalogRating = (LinearLayout) rootView.findViewById(id);
      if (llAnalogRating == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = (LinearLayout) rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      // Cast straight from the root with no lookup, so this step can only fail with
      // ClassCastException, never through a break.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_single_script;
      LinearLayout llSingleScript = (LinearLayout) rootView.findViewById(id);
      if (llSingleScript == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = (LinearLayout) rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_single_script_experience;
      TextView tvSingleScriptExperience = (TextView) rootView.findViewById(id);
      if (tvSingleScriptExperience == null) {
        break missingId;
      }

      // The same root object fills both rootView and llRoot.
      return new ActivityHelpCourseBinding((LinearLayout) rootView, llAnalogRating, llPic, llRoot,
          llSingleScript, llVideo, titleBar, tvSingleScriptExperience);
    }
    // The full resource name, in the form package:id/ll_video, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
