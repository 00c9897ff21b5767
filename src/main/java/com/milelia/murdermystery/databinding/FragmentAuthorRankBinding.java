/*
 * Binds the views of the fragment_author_rank layout to typed fields. The inflate overloads
 * inflate the layout without attaching it, add it to the parent when asked, and pass the root to
 * bind. bind looks up each child by id and builds the instance. The root itself must be a
 * SmartRefreshLayout, and it is exposed both through getRoot and through refreshLayout. If a child
 * is missing, binding stops with an exception that names that child's resource.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelia.murdermystery.R;

public final class FragmentAuthorRankBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llSeven;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvFragmentTab;

  @NonNull
  public final TextView tvFragmentTabRight;

  @NonNull
  public final TextView tvRankHelp;

  private FragmentAuthorRankBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout llAll, @NonNull LinearLayout llSeven,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tvFragmentTab, @NonNull TextView tvFragmentTabRight,
      @NonNull TextView tvRankHelp) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.llAll = llAll;
    this.llSeven = llSeven;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.tvFragmentTab = tvFragmentTab;
    this.tvFragmentTabRight = tvFragmentTabRight;
    this.tvRankHelp = tvRankHelp;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot derive layout parameters for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand makes the method return the
    // inflated root rather than the parent. A true attachToParent therefore needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_author_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorRankBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight out of this labeled block while id still holds the id
    // just tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_seven;
      LinearLayout llSeven = rootView.findViewById(id);
      if (llSeven == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If it is not a SmartRefreshLayout, this throws
      // ClassCastException before the remaining ids are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_fragment_tab;
      TextView tvFragmentTab = rootView.findViewById(id);
      if (tvFragmentTab == null) {
        break missingId;
      }

      id = R.id.tvFragmentTabRight;
      TextView tvFragmentTabRight = rootView.findViewById(id);
      if (tvFragmentTabRight == null) {
        break missingId;
      }

      id = R.id.tv_rank_help;
      TextView tvRankHelp = rootView.findViewById(id);
      if (tvRankHelp == null) {
        break missingId;
      }

      return new FragmentAuthorRankBinding((SmartRefreshLayout) rootView, frameLayout, llAll,
          llSeven, refreshLayout, scrollLayout, tvFragmentTab, tvFragmentTabRight, tvRankHelp);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
