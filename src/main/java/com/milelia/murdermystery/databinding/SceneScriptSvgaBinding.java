/*
 * Binds the scene_script_svga layout, whose only view is its SVGAImageView root. getRoot and
 * svgaImage both return that same object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.milelia.murdermystery.R;

public final class SceneScriptSvgaBinding implements ViewBinding {
  @NonNull
  private final SVGAImageView rootView;

  @NonNull
  public final SVGAImageView svgaImage;

  private SceneScriptSvgaBinding(@NonNull SVGAImageView rootView, @NonNull SVGAImageView svgaImage) {
    this.rootView = rootView;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public SVGAImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneScriptSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneScriptSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout root itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.scene_script_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneScriptSvgaBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is that a root was given; a null root fails here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root serves as the lookup; if the root is not an SVGAImageView,
    // ClassCastException is thrown.
    SVGAImageView svgaImage = (SVGAImageView) rootView;
    return new SceneScriptSvgaBinding((SVGAImageView) rootView, svgaImage);
  }
}
