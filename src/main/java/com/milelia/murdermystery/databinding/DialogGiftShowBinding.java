/*
 * Binds the dialog_gift_show layout: a FrameLayout root containing a FrameLayout, an ImageView and
 * an SVGA animation view, all required. The inflate methods create the tree and delegate to bind,
 * which looks up the three ids in order and throws a NullPointerException naming the first one not
 * found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.milelia.murdermystery.R;

public final class DialogGiftShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the fl_root id, so it is distinct from the private rootView that getRoot() returns,
   * unless the root itself carries that id.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivGift;

  /**
   * Typed as the SVGA library's image view; bind casts the svga_image lookup result to it.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  private DialogGiftShowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivGift, @NonNull SVGAImageView svgaImage) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivGift = ivGift;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.svga_image;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the root must also be a
      // FrameLayout or the cast throws ClassCastException.
      return new DialogGiftShowBinding((FrameLayout) rootView, flRoot, ivGift, svgaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
