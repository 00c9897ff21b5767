/*
 * Holds typed references to fifteen child views of R.layout.reasoning_agency_fragment_story_head,
 * whose root is a LinearLayout. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind. They can also call bind directly on a tree that
 * already exists. bind resolves each id in a fixed order inside a labeled block, so the first
 * absent view stops the search and triggers a NullPointerException. No partly filled instance is
 * ever built. All fields are final, so the references stay tied to the tree the instance was bound
 * to.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ReasoningAgencyFragmentStoryHeadBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final LinearLayout llExpandLayout;

  @NonNull
  public final LinearLayout llExpandable;

  @NonNull
  public final LinearLayout llStoryDesc;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final RecyclerView recyclerviewStoryChain;

  @NonNull
  public final RecyclerView rvStoryChainTab;

  /**
   * findViewById casts its result to the declared type, so a view of another class under
   * scroll_layout throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvExpandDesc;

  @NonNull
  public final TextView tvExpandable;

  @NonNull
  public final TextView tvNoComment;

  @NonNull
  public final TextView tvTruthPublish;

  /**
   * Typed as plain View, so bind accepts any widget class under this id; the two mask fields below
   * are the same.
   */
  @NonNull
  public final View viewLineStoryChainTab;

  @NonNull
  public final View viewMask1;

  @NonNull
  public final View viewMask2;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ReasoningAgencyFragmentStoryHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDetails, @NonNull LinearLayout llExpandLayout,
      @NonNull LinearLayout llExpandable, @NonNull LinearLayout llStoryDesc,
      @NonNull LinearLayout llTask, @NonNull RecyclerView recyclerviewStoryChain,
      @NonNull RecyclerView rvStoryChainTab, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tvExpandDesc, @NonNull TextView tvExpandable, @NonNull TextView tvNoComment,
      @NonNull TextView tvTruthPublish, @NonNull View viewLineStoryChainTab,
      @NonNull View viewMask1, @NonNull View viewMask2) {
    this.rootView = rootView;
    this.ivDetails = ivDetails;
    this.llExpandLayout = llExpandLayout;
    this.llExpandable = llExpandable;
    this.llStoryDesc = llStoryDesc;
    this.llTask = llTask;
    this.recyclerviewStoryChain = recyclerviewStoryChain;
    this.rvStoryChainTab = rvStoryChainTab;
    this.scrollLayout = scrollLayout;
    this.tvExpandDesc = tvExpandDesc;
    this.tvExpandable = tvExpandable;
    this.tvNoComment = tvNoComment;
    this.tvTruthPublish = tvTruthPublish;
    this.viewLineStoryChainTab = viewLineStoryChainTab;
    this.viewMask1 = viewMask1;
    this.viewMask2 = viewMask2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasoningAgencyFragmentStoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasoningAgencyFragmentStoryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters for the
    // parent's type. The later addView keeps the returned view the item root.
    View root = inflater.inflate(R.layout.reasoning_agency_fragment_story_head, parent, false);
    // Calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasoningAgencyFragmentStoryHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_no_comment is absent, the ten lookups before it succeed and id is set to
    // R.id.tv_no_comment. The break then skips the three later lookups and the constructor, and
    // the code after the block reports that id.
    missingId: {
      id = R.id.iv_details;
      ImageView ivDetails = rootView.findViewById(id);
      if (ivDetails == null) {
        break missingId;
      }

      id = R.id.ll_expand_layout;
      LinearLayout llExpandLayout = rootView.findViewById(id);
      if (llExpandLayout == null) {
        break missingId;
      }

      id = R.id.ll_expandale;
      LinearLayout llExpandable = rootView.findViewById(id);
      if (llExpandable == null) {
        break missingId;
      }

      id = R.id.ll_story_desc;
      LinearLayout llStoryDesc = rootView.findViewById(id);
      if (llStoryDesc == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.recyclerview_story_chain;
      RecyclerView recyclerviewStoryChain = rootView.findViewById(id);
      if (recyclerviewStoryChain == null) {
        break missingId;
      }

      id = R.id.rv_story_chain_tab;
      RecyclerView rvStoryChainTab = rootView.findViewById(id);
      if (rvStoryChainTab == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_expand_desc;
      TextView tvExpandDesc = rootView.findViewById(id);
      if (tvExpandDesc == null) {
        break missingId;
      }

      id = R.id.tv_expandale;
      TextView tvExpandable = rootView.findViewById(id);
      if (tvExpandable == null) {
        break missingId;
      }

      id = R.id.tv_no_comment;
      TextView tvNoComment = rootView.findViewById(id);
      if (tvNoComment == null) {
        break missingId;
      }

      id = R.id.tv_truth_publish;
      TextView tvTruthPublish = rootView.findViewById(id);
      if (tvTruthPublish == null) {
        break missingId;
      }

      id = R.id.view_line_story_chain_tab;
      View viewLineStoryChainTab = rootView.findViewById(id);
      if (viewLineStoryChainTab == null) {
        break missingId;
      }

      id = R.id.view_mask_1;
      View viewMask1 = rootView.findViewById(id);
      if (viewMask1 == null) {
        break missingId;
      }

      id = R.id.view_mask_2;
      View viewMask2 = rootView.findViewById(id);
      if (viewMask2 == null) {
        break missingId;
      }

      // Assumes the root element is a LinearLayout; another root type throws ClassCastException
      // here.
      return new ReasoningAgencyFragmentStoryHeadBinding((LinearLayout) rootView, ivDetails,
          llExpandLayout, llExpandable, llStoryDesc, llTask, recyclerviewStoryChain,
          rvStoryChainTab, scrollLayout, tvExpandDesc, tvExpandable, tvNoComment, tvTruthPublish,
          viewLineStoryChainTab, viewMask1, viewMask2);
    }
    // Turns the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
