/*
 * Binds the views of R.layout.layout_new_script_bottom_view to final public fields so callers
 * reach them by name. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up eleven children by id in a fixed order and builds the binding only if all are found;
 * otherwise it throws a NullPointerException naming the first missing id. The root itself must be
 * a LinearLayout for the final cast to succeed.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutNewScriptBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, as is centerLineSecond, so callers get just the base View API for both
   * lines.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final View centerLineSecond;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView leftMoneyText;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final TextView rightText;

  /**
   * Private so only bind can create instances, after every lookup has succeeded; it assigns
   * without checking.
   */
  private LayoutNewScriptBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull View centerLine, @NonNull View centerLineSecond, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull FrameLayout shareFrame, @NonNull TextView leftText,
      @NonNull TextView leftMoneyText, @NonNull TextView originalText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.centerLineSecond = centerLineSecond;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.shareFrame = shareFrame;
    this.leftText = leftText;
    this.leftMoneyText = leftMoneyText;
    this.originalText = originalText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without layout params from a
   * container.
   */
  @NonNull
  public static LayoutNewScriptBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards with addView, so bind receives
   * the layout's own root rather than the parent. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static LayoutNewScriptBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_script_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each findViewById so that a null result, through the labeled break, leaves id
   * naming the view that failed. For example, if center_line and center_line2 are found but
   * iv_left is not, the block exits with id equal to R.id.iv_left, and the eight later ids are
   * never looked up.
   */
  @NonNull
  public static LayoutNewScriptBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_line;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_line2;
      View centerLineSecond = rootView.findViewById(id);
      if (centerLineSecond == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.share_fl;
      FrameLayout shareFrame = rootView.findViewById(id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_left_money;
      TextView leftMoneyText = rootView.findViewById(id);
      if (leftMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView originalText = rootView.findViewById(id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new LayoutNewScriptBottomViewBinding((LinearLayout) rootView, centerLine,
          centerLineSecond, leftIcon, rightIcon, leftLayout, rightLayout, shareFrame, leftText,
          leftMoneyText, originalText, rightText);
    }
    // Resolves the failing id to its resource name, so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
