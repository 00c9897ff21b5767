/*
 * Binds the scene_introduce_dynamic layout, whose root is a FrameLayout. Both inflate overloads
 * end in bind, which finds four views by ID: a FrameLayout, a GLTextureView, an IndicatorView and
 * a ViewPager2. The private constructor stores them with the root, and getRoot returns that root.
 * Callers reach the views through these fields, with no further lookups after bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calnelor.live2d.view.GLTextureView;
import com.syritec.common.widgets.IndicatorView;
import com.milelia.murdermystery.R;

public final class SceneIntroduceDynamicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout introduceIndicatorLayout;

  @NonNull
  public final GLTextureView glTexture;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager2 rolePager;

  private SceneIntroduceDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout introduceIndicatorLayout, @NonNull GLTextureView glTexture,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager2 rolePager) {
    this.rootView = rootView;
    this.introduceIndicatorLayout = introduceIndicatorLayout;
    this.glTexture = glTexture;
    this.indicatorView = indicatorView;
    this.rolePager = rolePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneIntroduceDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneIntroduceDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout's own root; parent only supplies
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.scene_introduce_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneIntroduceDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order and stop at the first null: fl_introduce_indicator, gl_texture,
    // indicator_view, vp_role. id keeps the ID that failed.
    missingId: {
      id = R.id.fl_introduce_indicator;
      FrameLayout introduceIndicatorLayout = rootView.findViewById(id);
      if (introduceIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.gl_texture;
      GLTextureView glTexture = rootView.findViewById(id);
      if (glTexture == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.vp_role;
      ViewPager2 rolePager = rootView.findViewById(id);
      if (rolePager == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a FrameLayout for the cast to
      // succeed.
      return new SceneIntroduceDynamicBinding((FrameLayout) rootView, introduceIndicatorLayout,
          glTexture, indicatorView, rolePager);
    }
    // The numeric ID becomes a package:type/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
