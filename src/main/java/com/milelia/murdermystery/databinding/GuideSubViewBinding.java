/*
 * Binds the guide sub-page layout: a ScrollView root holding one image and one text view. inflate
 * creates the tree and passes the root to bind. bind looks up iv_guide_page, then tv_guide_page,
 * and throws a NullPointerException naming whichever is missing first.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class GuideSubViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final TextView pageText;

  private GuideSubViewBinding(@NonNull ScrollView rootView, @NonNull ImageView pageImage,
      @NonNull TextView pageText) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.pageText = pageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by addView so that bind receives the
    // ScrollView root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSubViewBinding bind(@NonNull View rootView) {
    // On breaking out of the block, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_guide_page;
      ImageView pageImage = rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.tv_guide_page;
      TextView pageText = rootView.findViewById(id);
      if (pageText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after both children are found, so a different root
      // type fails here with a ClassCastException.
      return new GuideSubViewBinding((ScrollView) rootView, pageImage, pageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
