/*
 * Binds the script-ranking layout, whose root is a NestedScrollView holding a RecyclerView.
 * inflate builds the tree and passes the root to bind, which looks up only the RecyclerView by id
 * and throws a NullPointerException naming that id when it is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentScriptRankingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView; no id is looked up for it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentScriptRankingBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_script_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptRankingBinding bind(@NonNull View rootView) {
    // On breaking out of the block, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as the scroll view, so a root of another type fails here with
      // ClassCastException, after the RecyclerView check has passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentScriptRankingBinding((NestedScrollView) rootView, recyclerView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
