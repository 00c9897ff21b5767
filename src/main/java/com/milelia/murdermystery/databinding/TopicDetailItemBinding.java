/*
 * Wraps the topic_detail_item layout: a RelativeLayout root holding eleven required child views,
 * namely four images, three nested layouts, a SpannableTextView and three plain TextViews. inflate
 * builds the view tree without attaching it, adds it to the parent by hand when asked, and hands
 * the root to bind. bind can also be called directly on a view that is already inflated. bind
 * resolves each id in declaration order and constructs the binding only after all eleven lookups
 * succeed; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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
import com.milelia.murdermystery.view.SpannableTextView;

public final class TopicDetailItemBinding implements ViewBinding {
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
  public final LinearLayout commentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final SpannableTextView commentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userLevelText;

  private TopicDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView functionMoreIcon, @NonNull ImageView headFrameIcon,
      @NonNull ImageView headerIcon, @NonNull ImageView identityIcon,
      @NonNull LinearLayout commentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout topLayout, @NonNull SpannableTextView commentText,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView userLevelText) {
    this.rootView = rootView;
    this.functionMoreIcon = functionMoreIcon;
    this.headFrameIcon = headFrameIcon;
    this.headerIcon = headerIcon;
    this.identityIcon = identityIcon;
    this.commentLayout = commentLayout;
    this.headerLayout = headerLayout;
    this.topLayout = topLayout;
    this.commentText = commentText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.userLevelText = userLevelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so the returned root is the
    // layout's own root rather than the parent. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.topic_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id that failed.
    // View.findViewById searches the root and all its descendants.
    missingId: {
      id = R.id.iv_function_more;
      ImageView functionMoreIcon = rootView.findViewById(id);
      if (functionMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView headFrameIcon = rootView.findViewById(id);
      if (headFrameIcon == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerIcon = rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      ImageView identityIcon = rootView.findViewById(id);
      if (identityIcon == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The generic result of findViewById is cast on assignment, so a view of another class under
      // tv_comment fails with ClassCastException rather than the missing-view exception.
      id = R.id.tv_comment;
      SpannableTextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView userLevelText = rootView.findViewById(id);
      if (userLevelText == null) {
        break missingId;
      }

      return new TopicDetailItemBinding((RelativeLayout) rootView, functionMoreIcon, headFrameIcon,
          headerIcon, identityIcon, commentLayout, headerLayout, topLayout, commentText, nameText,
          timeText, userLevelText);
    }
    // getResourceName turns the numeric id into its full package:type/name resource name for the
    // message. For example, a layout lacking tv_name yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
