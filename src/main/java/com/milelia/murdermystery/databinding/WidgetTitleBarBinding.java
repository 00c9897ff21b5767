/*
 * Binds the widget_title_bar layout, whose root is a RelativeLayout, to typed fields for its image
 * views, left and right text views, progress bar and nested layouts. inflate builds the view tree
 * and hands it to bind. bind looks up each child by id in a fixed order, stops at the first one
 * not found and throws a NullPointerException naming that resource. Every field is filled before
 * the private constructor runs, so callers can use any field without null checks.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class WidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRightImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ProgressBar pbRight;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final RelativeLayout rlMiddleLayout;

  /**
   * Holds the same object as rootView; it is the root itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView title;

  private WidgetTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRightImage, @NonNull LinearLayout leftLayout,
      @NonNull TextView leftTv, @NonNull ProgressBar pbRight, @NonNull RelativeLayout rightLayout,
      @NonNull TextView rightTv, @NonNull RelativeLayout rlItemRoot,
      @NonNull RelativeLayout rlMiddleLayout, @NonNull RelativeLayout titleBarLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLeft = ivLeft;
    this.ivRightImage = ivRightImage;
    this.leftLayout = leftLayout;
    this.leftTv = leftTv;
    this.pbRight = pbRight;
    this.rightLayout = rightLayout;
    this.rightTv = rightTv;
    this.rlItemRoot = rlItemRoot;
    this.rlMiddleLayout = rlMiddleLayout;
    this.titleBarLayout = titleBarLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML are not applied until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so inflate returns the title bar root rather than
    // the parent; attaching is done afterwards, and attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.widget_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitleBarBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Leaving this block means a required view was not found; id holds the missing one.
    missingId: {
      // Lookups run in this order, and id is reassigned before each one, so after a break it names
      // the first missing view. For example, if iv_image exists but iv_left does not, the message
      // names iv_left.
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_image;
      ImageView ivRightImage = rootView.findViewById(id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.pb_right;
      ProgressBar pbRight = rootView.findViewById(id);
      if (pbRight == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.rl_item_root;
      RelativeLayout rlItemRoot = rootView.findViewById(id);
      if (rlItemRoot == null) {
        break missingId;
      }

      id = R.id.rl_middle_layout;
      RelativeLayout rlMiddleLayout = rootView.findViewById(id);
      if (rlMiddleLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused, so a root that isn't a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout titleBarLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new WidgetTitleBarBinding((RelativeLayout) rootView, ivImage, ivLeft, ivRightImage,
          leftLayout, leftTv, pbRight, rightLayout, rightTv, rlItemRoot, rlMiddleLayout,
          titleBarLayout, title);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
