/*
 * Wraps the timeline-item layout's root ConstraintLayout and its eighteen child views in one
 * object, so callers reach each child through a final field instead of repeated lookups. The two
 * inflate methods create the view tree from the layout resource and hand it to bind. bind finds
 * every child by id and either returns a fully populated instance or throws, naming the first id
 * it could not find. Each instance holds references only into the one view tree it was bound to,
 * and getRoot returns that tree's top view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeTimeLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier: its position follows whichever of its referenced views extends
   * furthest, so it shifts as their content changes.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bg;

  /**
   * Setting this Group's visibility applies that visibility to every view it references in the
   * layout at once.
   */
  @NonNull
  public final Group groupAudio;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Shows nothing until a caller gives it an adapter and a layout manager; the binding only holds
   * the reference.
   */
  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewAudio;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the fields are assigned once here and never change.
   */
  private LayoutHomeTimeLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bg, @NonNull Group groupAudio,
      @NonNull ImageView ivAudioPlay, @NonNull ImageView ivEdit, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVideo, @NonNull ImageView ivZan, @NonNull LinearLayout llLike,
      @NonNull RecyclerView rvPic, @NonNull Space space, @NonNull TextView tvCommentNum,
      @NonNull TextView tvContent, @NonNull TextView tvLikeNum, @NonNull TextView tvTime,
      @NonNull TextView tvWatch, @NonNull TextView tvYear, @NonNull View viewAudio) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bg = bg;
    this.groupAudio = groupAudio;
    this.ivAudioPlay = ivAudioPlay;
    this.ivEdit = ivEdit;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.ivZan = ivZan;
    this.llLike = llLike;
    this.rvPic = rvPic;
    this.space = space;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvTime = tvTime;
    this.tvWatch = tvWatch;
    this.tvYear = tvYear;
    this.viewAudio = viewAudio;
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout containing all eighteen
   * ids. findViewById searches the whole subtree, so the children may be nested at any depth. A
   * root of another type fails with ClassCastException at the return.
   */
  @NonNull
  public static LayoutHomeTimeLineItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception below, with id
    // still holding the failing resource id; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.group_audio;
      Group groupAudio = rootView.findViewById(id);
      if (groupAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = rootView.findViewById(id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_audio;
      View viewAudio = rootView.findViewById(id);
      if (viewAudio == null) {
        break missingId;
      }

      return new LayoutHomeTimeLineItemBinding((ConstraintLayout) rootView, barrier, bg, groupAudio,
          ivAudioPlay, ivEdit, ivPlay, ivVideo, ivZan, llLike, rvPic, space, tvCommentNum,
          tvContent, tvLikeNum, tvTime, tvWatch, tvYear, viewAudio);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view; for example, it names the tv_year entry if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout params come only from its own attributes until
   * it is added somewhere.
   */
  @NonNull
  public static LayoutHomeTimeLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTimeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still lets it build
    // layout params of the right type; attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_home_time_line_item, parent, false);
    // When this is true, parent must be non-null. The view is added before bind checks the
    // children, so if bind throws, the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
