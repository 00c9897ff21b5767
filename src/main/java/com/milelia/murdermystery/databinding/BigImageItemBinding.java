/*
 * Binds the big_image_item layout: a RelativeLayout root holding a PhotoView and a ProgressBar.
 * The inflate methods build the tree and pass its root to bind, which casts the root first and
 * then requires both children, throwing with the first missing ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.showpicture.photoview.PhotoView;

public final class BigImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final PhotoView imgPhotoview;

  @NonNull
  public final ProgressBar progressBar1;

  private BigImageItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootView2,
      @NonNull PhotoView imgPhotoview, @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.rootLayout = rootView2;
    this.imgPhotoview = imgPhotoview;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, reaches bind. An attach request is
    // handled just below.
    View root = inflater.inflate(R.layout.big_image_item, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigImageItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup. The root cast comes first, so this variable is never read for a
    // cast failure.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
      // either child is checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.img_photoview;
      PhotoView imgPhotoview = (PhotoView) rootView.findViewById(id);
      if (imgPhotoview == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      return new BigImageItemBinding(rootView2, rootView2, imgPhotoview,
          progressBar1);
    }
    // Example: if the PhotoView exists but progressBar1 does not, id equals R.id.progressBar1 and
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
