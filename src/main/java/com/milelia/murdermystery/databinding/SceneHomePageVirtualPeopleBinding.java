/*
 * Binds the scene_home_page_virtual_people layout: inflate builds the tree and hands its root to
 * bind. bind looks up the GLTextureView and the ImageView by ID and wraps them with the
 * ConstraintLayout root that getRoot returns.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnelor.live2d.view.GLTextureView;
import com.milelia.murdermystery.R;

public final class SceneHomePageVirtualPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GLTextureView glSurface;

  @NonNull
  public final ImageView virtualImage;

  private SceneHomePageVirtualPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GLTextureView glSurface, @NonNull ImageView virtualImage) {
    this.rootView = rootView;
    this.glSurface = glSurface;
    this.virtualImage = virtualImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneHomePageVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneHomePageVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; parent then only supplies
    // layout params, and attaching is done below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.scene_home_page_virtual_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneHomePageVirtualPeopleBinding bind(@NonNull View rootView) {
    int id;
    // The first view found missing breaks out with id still set to its ID; gl_surface is checked
    // before iv_virtual.
    missingId: {
      id = R.id.gl_surface;
      GLTextureView glSurface = rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.iv_virtual;
      ImageView virtualImage = rootView.findViewById(id);
      if (virtualImage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or ClassCastException is thrown
      // here.
      return new SceneHomePageVirtualPeopleBinding((ConstraintLayout) rootView, glSurface,
          virtualImage);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
