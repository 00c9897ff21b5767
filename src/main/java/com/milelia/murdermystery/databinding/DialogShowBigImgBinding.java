/*
 * Binds the dialog_show_big_img layout, a RelativeLayout root holding one PhotoView from the app's
 * showpicture.photoview package. bind finds that single child or throws, and both inflate
 * overloads end in bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.showpicture.photoview.PhotoView;

public final class DialogShowBigImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView photo;

  private DialogShowBigImgBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root; attaching happens below only when
    // requested.
    View root = inflater.inflate(R.layout.dialog_show_big_img, parent, false);
    // The parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowBigImgBinding bind(@NonNull View rootView) {
    // Looks up the child view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_photoview;
      // The cast requires the view under img_photoview to be a PhotoView or a subclass of it.
      PhotoView photo = (PhotoView) rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      return new DialogShowBigImgBinding((RelativeLayout) rootView, photo);
    }
    // Reached only when img_photoview is absent, so id is always that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
