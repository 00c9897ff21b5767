/*
 * Binds the scene_script_map layout, whose root is a FrameLayout. bind finds a container
 * FrameLayout and a CustomLargeView by ID. The scriptMapLayout field is the root itself, not a
 * separate child. The private constructor stores all of them, and getRoot returns the root.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.CustomLargeView;

public final class SceneScriptMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout scriptMapLayout;

  @NonNull
  public final CustomLargeView scriptMap;

  private SceneScriptMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull FrameLayout scriptMapLayout,
      @NonNull CustomLargeView scriptMap) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.scriptMapLayout = scriptMapLayout;
    this.scriptMap = scriptMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneScriptMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneScriptMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; parent only supplies
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.scene_script_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneScriptMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_container is checked first, so if it and script_map are both absent, only fl_container
      // is reported.
      id = R.id.fl_container;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      // No lookup is needed here: scriptMapLayout is the root view itself, so this step cannot
      // fail except by ClassCastException, and scriptMapLayout and getRoot refer to the same
      // object.
      FrameLayout scriptMapLayout = (FrameLayout) rootView;

      id = R.id.script_map;
      CustomLargeView scriptMap = rootView.findViewById(id);
      if (scriptMap == null) {
        break missingId;
      }

      return new SceneScriptMapBinding((FrameLayout) rootView, containerLayout, scriptMapLayout,
          scriptMap);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
