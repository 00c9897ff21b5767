/*
 * Holds typed references to the views of the dialog_full_screen_virtual_people layout, so callers
 * need no repeated id lookups. Callers either use one of the two inflate methods, which both end
 * in bind, or pass an already inflated root straight to bind. bind checks each required child in a
 * fixed order and throws a NullPointerException naming the first absent id, so a returned object
 * always has every field set.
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

public final class DialogFullScreenVirtualPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot(), reached by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GLTextureView glTextureView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVirtual;

  private DialogFullScreenVirtualPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull GLTextureView glTextureView,
      @NonNull ImageView ivClose, @NonNull ImageView ivVirtual) {
    this.rootView = rootView;
    this.container = container;
    this.glTextureView = glTextureView;
    this.ivClose = ivClose;
    this.ivVirtual = ivVirtual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is left unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the root gets its layout params; attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_full_screen_virtual_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenVirtualPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException, not the missing-view error, when the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.glTextureView;
      GLTextureView glTextureView = rootView.findViewById(id);
      if (glTextureView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVirtual;
      ImageView ivVirtual = rootView.findViewById(id);
      if (ivVirtual == null) {
        break missingId;
      }

      return new DialogFullScreenVirtualPeopleBinding((ConstraintLayout) rootView, container,
          glTextureView, ivClose, ivVirtual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
