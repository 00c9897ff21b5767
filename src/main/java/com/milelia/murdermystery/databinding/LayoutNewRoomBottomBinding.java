/*
 * Holds direct references to the views of R.layout.layout_new_room_bottom so callers can reach
 * them without repeated lookups. Both inflate overloads inflate that layout and pass its root to
 * bind, and a caller may also pass an already inflated root to bind directly. bind looks up
 * sixteen child views by id in a fixed order and calls the private constructor only when every one
 * is found, so the public fields are set once and never change. If any lookup fails, bind throws a
 * NullPointerException that names the first missing id.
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

/**
 * Instances come only from bind, so a binding never exists with any of its view fields left unset.
 */
public final class LayoutNewRoomBottomBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout so getRoot can return it with that narrower type; bind
   * casts the passed root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clueUnreadIcon;

  @NonNull
  public final ImageView scriptUnreadIcon;

  @NonNull
  public final ImageView unreadIcon;

  @NonNull
  public final LinearLayout bottomFirst;

  @NonNull
  public final LinearLayout bottomFourth;

  @NonNull
  public final LinearLayout bottomSecond;

  @NonNull
  public final LinearLayout bottomThird;

  @NonNull
  public final ProgressBar readyProgress;

  @NonNull
  public final ImageView leftItemFirstImage;

  @NonNull
  public final ImageView leftItemFourthImage;

  @NonNull
  public final ImageView leftItemSecondImage;

  @NonNull
  public final ImageView leftItemThirdImage;

  @NonNull
  public final TextView rightBigText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightSmallText;

  @NonNull
  public final TextView backText;

  /**
   * Private so instances can only be made by bind, after every view has been found; it stores the
   * references without checking them.
   */
  private LayoutNewRoomBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clueUnreadIcon, @NonNull ImageView scriptUnreadIcon,
      @NonNull ImageView unreadIcon, @NonNull LinearLayout bottomFirst,
      @NonNull LinearLayout bottomFourth, @NonNull LinearLayout bottomSecond,
      @NonNull LinearLayout bottomThird, @NonNull ProgressBar readyProgress,
      @NonNull ImageView leftItemFirstImage, @NonNull ImageView leftItemFourthImage,
      @NonNull ImageView leftItemSecondImage, @NonNull ImageView leftItemThirdImage,
      @NonNull TextView rightBigText, @NonNull LinearLayout rightLayout,
      @NonNull TextView rightSmallText, @NonNull TextView backText) {
    this.rootView = rootView;
    this.clueUnreadIcon = clueUnreadIcon;
    this.scriptUnreadIcon = scriptUnreadIcon;
    this.unreadIcon = unreadIcon;
    this.bottomFirst = bottomFirst;
    this.bottomFourth = bottomFourth;
    this.bottomSecond = bottomSecond;
    this.bottomThird = bottomThird;
    this.readyProgress = readyProgress;
    this.leftItemFirstImage = leftItemFirstImage;
    this.leftItemFourthImage = leftItemFourthImage;
    this.leftItemSecondImage = leftItemSecondImage;
    this.leftItemThirdImage = leftItemThirdImage;
    this.rightBigText = rightBigText;
    this.rightLayout = rightLayout;
    this.rightSmallText = rightSmallText;
    this.backText = backText;
  }

  /**
   * Returns the same root view that was passed to bind, narrowing the ViewBinding return type to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutNewRoomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params during inflation, then adds the root itself with addView. parent must be non-null when
   * attachToParent is true, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static LayoutNewRoomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_room_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id. id is written before each lookup,
   * so when a lookup returns null the labeled break leaves id holding the failing one. For
   * example, if iv_clue_unread is found but iv_script_unread is not, the block breaks with id
   * equal to R.id.iv_script_unread, and the fourteen later ids are never looked up.
   */
  @NonNull
  public static LayoutNewRoomBottomBinding bind(@NonNull View rootView) {
    int id;
    // The return at the end is the only normal exit from this block; any break skips it and falls
    // through to the throw below.
    missingId: {
      id = R.id.iv_clue_unread;
      ImageView clueUnreadIcon = rootView.findViewById(id);
      if (clueUnreadIcon == null) {
        break missingId;
      }

      id = R.id.iv_script_unread;
      ImageView scriptUnreadIcon = rootView.findViewById(id);
      if (scriptUnreadIcon == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView unreadIcon = rootView.findViewById(id);
      if (unreadIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_first;
      LinearLayout bottomFirst = rootView.findViewById(id);
      if (bottomFirst == null) {
        break missingId;
      }

      id = R.id.ll_bottom_fourth;
      LinearLayout bottomFourth = rootView.findViewById(id);
      if (bottomFourth == null) {
        break missingId;
      }

      id = R.id.ll_bottom_second;
      LinearLayout bottomSecond = rootView.findViewById(id);
      if (bottomSecond == null) {
        break missingId;
      }

      id = R.id.ll_bottom_third;
      LinearLayout bottomThird = rootView.findViewById(id);
      if (bottomThird == null) {
        break missingId;
      }

      id = R.id.pb_ready;
      ProgressBar readyProgress = rootView.findViewById(id);
      if (readyProgress == null) {
        break missingId;
      }

      id = R.id.room_normal_bottom_left_item_first_image;
      ImageView leftItemFirstImage = rootView.findViewById(id);
      if (leftItemFirstImage == null) {
        break missingId;
      }

      id = R.id.room_normal_bottom_left_item_fourth_image;
      ImageView leftItemFourthImage = rootView.findViewById(id);
      if (leftItemFourthImage == null) {
        break missingId;
      }

      id = R.id.room_normal_bottom_left_item_second_image;
      ImageView leftItemSecondImage = rootView.findViewById(id);
      if (leftItemSecondImage == null) {
        break missingId;
      }

      id = R.id.room_normal_bottom_left_item_third_image;
      ImageView leftItemThirdImage = rootView.findViewById(id);
      if (leftItemThirdImage == null) {
        break missingId;
      }

      id = R.id.room_normal_bottom_right_big_tv;
      TextView rightBigText = rootView.findViewById(id);
      if (rightBigText == null) {
        break missingId;
      }

      id = R.id.room_normal_bottom_right_ll;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.room_normal_bottom_right_small_tv;
      TextView rightSmallText = rootView.findViewById(id);
      if (rightSmallText == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      // Even when all sixteen children were found, this cast throws ClassCastException if the
      // passed root is not a RelativeLayout.
      return new LayoutNewRoomBottomBinding((RelativeLayout) rootView, clueUnreadIcon,
          scriptUnreadIcon, unreadIcon, bottomFirst, bottomFourth, bottomSecond, bottomThird,
          readyProgress, leftItemFirstImage, leftItemFourthImage, leftItemSecondImage,
          leftItemThirdImage, rightBigText, rightLayout, rightSmallText, backText);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // is missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
