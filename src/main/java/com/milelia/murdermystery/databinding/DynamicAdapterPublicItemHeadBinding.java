/*
 * Wraps the views of the dynamic_adapter_public_item_head layout in one object whose public fields
 * give typed access to eleven child views plus the RelativeLayout root. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated view to bind. Both
 * paths end in bind, which looks up each child by id and fails fast if any is absent. Every field
 * is final and set once in the private constructor, so a binding describes one inflated view tree
 * for its whole life.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DynamicAdapterPublicItemHeadBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is cast from the view passed to bind, so
   * that view must itself be a RelativeLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView functionMoreIcon;

  @NonNull
  public final ImageView headFrameIcon;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView identityIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * A nested RelativeLayout found by id inside the tree, separate from rootView.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userLevelText;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded, and no
   * field can hold null.
   */
  private DynamicAdapterPublicItemHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView functionMoreIcon, @NonNull ImageView headFrameIcon,
      @NonNull ImageView headerIcon, @NonNull ImageView identityIcon, @NonNull ImageView topIcon,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView contentText, @NonNull TextView nicknameText, @NonNull TextView timeText,
      @NonNull TextView userLevelText) {
    this.rootView = rootView;
    this.functionMoreIcon = functionMoreIcon;
    this.headFrameIcon = headFrameIcon;
    this.headerIcon = headerIcon;
    this.identityIcon = identityIcon;
    this.topIcon = topIcon;
    this.titleLayout = titleLayout;
    this.headerLayout = headerLayout;
    this.contentText = contentText;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
    this.userLevelText = userLevelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAdapterPublicItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdapterPublicItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it. Attaching
    // is kept false so that the inflater returns the root rather than the parent, and attachment
    // is decided below.
    View root = inflater.inflate(R.layout.dynamic_adapter_public_item_head, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child in a fixed order, from iv_function_more to tv_user_level, and returns a
   * binding when all are found. rootView may be any view whose subtree holds these ids.
   */
  @NonNull
  public static DynamicAdapterPublicItemHeadBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Leaving this block by break is the single route to the error below; reaching the return
    // inside it means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found. For example, if iv_identity is absent, the first three lookups pass, id is
      // R.id.iv_identity when the break runs, and the message names that id.
      id = R.id.iv_function_more;
      ImageView functionMoreIcon = (ImageView) rootView.findViewById(id);
      if (functionMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView headFrameIcon = (ImageView) rootView.findViewById(id);
      if (headFrameIcon == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerIcon = (ImageView) rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      ImageView identityIcon = (ImageView) rootView.findViewById(id);
      if (identityIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topIcon = (ImageView) rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = (TextView) rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView userLevelText = (TextView) rootView.findViewById(id);
      if (userLevelText == null) {
        break missingId;
      }

      return new DynamicAdapterPublicItemHeadBinding((RelativeLayout) rootView, functionMoreIcon,
          headFrameIcon, headerIcon, identityIcon, topIcon, titleLayout, headerLayout, contentText,
          nicknameText, timeText, userLevelText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as one ending in id/iv_identity.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends in this exception, so callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
