/*
 * Wraps the view tree of R.layout.reasoning_adapter_public_item_head and keeps direct references
 * to ten of its child views, so callers read fields instead of calling findViewById. Both inflate
 * overloads pass the new root to bind. bind looks up every child by id in a fixed order and either
 * returns a fully filled instance or throws on the first id it cannot find. Every field is final
 * and points into the same tree that getRoot returns.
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
import com.milelia.murdermystery.view.showalltextview.ShowAllTextView;

public final class ReasoningAdapterPublicItemHeadBinding implements ViewBinding {
  /**
   * Top of the bound tree: the view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFunctionMore;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final ShowAllTextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ReasoningAdapterPublicItemHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFunctionMore, @NonNull ImageView ivHeadFrame,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHot, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTopLayout,
      @NonNull ShowAllTextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivFunctionMore = ivFunctionMore;
    this.ivHeadFrame = ivHeadFrame;
    this.ivHeader = ivHeader;
    this.ivHot = ivHot;
    this.llTitle = llTitle;
    this.rlHeader = rlHeader;
    this.rlTopLayout = rlTopLayout;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasoningAdapterPublicItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasoningAdapterPublicItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // parent's type. The attach is then done by addView, so bind receives the inflated item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.reasoning_adapter_public_item_head, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasoningAdapterPublicItemHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the missing view. For
    // example, if iv_hot is absent, the first three lookups succeed, id equals R.id.iv_hot at the
    // break, and the lookups after it never run.
    missingId: {
      id = R.id.iv_function_more;
      ImageView ivFunctionMore = rootView.findViewById(id);
      if (ivFunctionMore == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView ivHeadFrame = rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = rootView.findViewById(id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShowAllTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ReasoningAdapterPublicItemHeadBinding((RelativeLayout) rootView, ivFunctionMore,
          ivHeadFrame, ivHeader, ivHot, llTitle, rlHeader, rlTopLayout, tvContent, tvNickname,
          tvTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
