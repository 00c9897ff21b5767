/*
 * Binds the scene_personal_dress_virtual_people layout. It uses the same gl_surface and iv_virtual
 * IDs as the home page binding, but they resolve inside this layout's own tree. bind finds both
 * views, and the private constructor stores them with the ConstraintLayout root that getRoot
 * returns.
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

public final class ScenePersonalDressVirtualPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GLTextureView glSurface;

  @NonNull
  public final ImageView virtualImage;

  private ScenePersonalDressVirtualPeopleBinding(@NonNull ConstraintLayout rootView,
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
  public static ScenePersonalDressVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenePersonalDressVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout root; parent only supplies layout
    // params. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.scene_personal_dress_virtual_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenePersonalDressVirtualPeopleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view not found.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ScenePersonalDressVirtualPeopleBinding((ConstraintLayout) rootView, glSurface,
          virtualImage);
    }
    // Resolves the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
