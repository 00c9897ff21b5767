/*
 * Binding for the reasoning agency layout: a help image, a story title background, a recycler view
 * and two story text views under a LinearLayout root. bind finds each child by id in order and
 * throws naming the first one missing. The rootLayout field is not looked up; it is the root view
 * itself, so rootLayout and getRoot always return the same object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * 推理社
 */
public final class FragmentReasoningAgencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivHelpRule;

  /**
   * Same object as root, kept as a public field in addition to getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llStoryTitleBg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvStoryEndtime;

  @NonNull
  public final TextView tvStoryTitle;

  private FragmentReasoningAgencyBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivHelpRule, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llStoryTitleBg, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvStoryEndtime, @NonNull TextView tvStoryTitle) {
    this.root = root;
    this.ivHelpRule = ivHelpRule;
    this.rootLayout = rootLayout;
    this.llStoryTitleBg = llStoryTitleBg;
    this.recyclerview = recyclerview;
    this.tvStoryEndtime = tvStoryEndtime;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentReasoningAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasoningAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reasoning_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasoningAgencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Example: a tree missing tv_story_endtime passes the earlier checks, then breaks with id set
    // to tv_story_endtime, and tv_story_title is never searched.
    missingId: {
      id = R.id.iv_help_rule;
      ImageView ivHelpRule = rootView.findViewById(id);
      if (ivHelpRule == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is used; a root that is not a
      // LinearLayout throws ClassCastException at this point, after iv_help_rule has already been
      // found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_story_title_bg;
      LinearLayout llStoryTitleBg = rootView.findViewById(id);
      if (llStoryTitleBg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_story_endtime;
      TextView tvStoryEndtime = rootView.findViewById(id);
      if (tvStoryEndtime == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView tvStoryTitle = rootView.findViewById(id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      return new FragmentReasoningAgencyBinding((LinearLayout) rootView, ivHelpRule, rootLayout,
          llStoryTitleBg, recyclerview, tvStoryEndtime, tvStoryTitle);
    }
    // The message carries the package:id/name form of the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
