/*
 * Holds typed references to the nine child views of the layout_find_key_word_result_item layout
 * under a ConstraintLayout root, including ConstraintLayout's Barrier and Group helpers. The
 * inflate overloads build the tree and hand it to bind, which looks up each child by id in field
 * order and stops at the first one missing. Only a fully resolved set of views reaches the private
 * constructor, so every public field is non-null once a binding exists.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutFindKeyWordResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * A ConstraintLayout Group does not contain its views; setting its visibility changes the
   * visibility of the views it references.
   */
  @NonNull
  public final Group expandGroup;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockNum;

  private LayoutFindKeyWordResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Group expandGroup, @NonNull ImageView ivArrow,
      @NonNull ImageView ivPic, @NonNull ImageView ivTag, @NonNull View line,
      @NonNull TextView tvDes, @NonNull TextView tvTitle, @NonNull TextView tvUnlockNum) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.expandGroup = expandGroup;
    this.ivArrow = ivArrow;
    this.ivPic = ivPic;
    this.ivTag = ivTag;
    this.line = line;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.tvUnlockNum = tvUnlockNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindKeyWordResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindKeyWordResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back for bind; attaching is done just below
    // instead of by the inflater.
    View root = inflater.inflate(R.layout.layout_find_key_word_result_item, parent, false);
    // If attachToParent is true and parent is null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindKeyWordResultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.expand_group;
      Group expandGroup = rootView.findViewById(id);
      if (expandGroup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is written in camel case as tvUnlockNum, so renaming it in the layout means
      // changing this reference too.
      id = R.id.tvUnlockNum;
      TextView tvUnlockNum = rootView.findViewById(id);
      if (tvUnlockNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFindKeyWordResultItemBinding((ConstraintLayout) rootView, barrier, expandGroup,
          ivArrow, ivPic, ivTag, line, tvDes, tvTitle, tvUnlockNum);
    }
    // Reached only through a break, with id set to the lookup that failed. For example, a missing
    // iv_tag ends the chain before line, tv_des and the rest are tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
