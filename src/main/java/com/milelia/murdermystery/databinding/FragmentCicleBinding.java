/*
 * Binds the fragment_cicle layout, a ConstraintLayout root with a title background, a title
 * TextView and a RecyclerView. bind looks up the three children in order and builds the binding
 * only when all are found; otherwise the labeled block exits to an exception naming the first
 * missing id. The inflate overloads inflate detached and then reach bind, attaching to the parent
 * first when asked.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentCicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llStoryTitleBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvStoryTitle;

  private FragmentCicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llStoryTitleBg, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvStoryTitle) {
    this.rootView = rootView;
    this.llStoryTitleBg = llStoryTitleBg;
    this.recyclerView = recyclerView;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // parameters without adding it. The explicit addView follows only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_story_title_bg;
      LinearLayout llStoryTitleBg = rootView.findViewById(id);
      if (llStoryTitleBg == null) {
        break missingId;
      }

      // The id recyclerview is also looked up in fragment_author_ranking, but findViewById
      // searches only under this root, so the shared name does not clash.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView tvStoryTitle = rootView.findViewById(id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCicleBinding((ConstraintLayout) rootView, llStoryTitleBg, recyclerView,
          tvStoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
