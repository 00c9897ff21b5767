/*
 * Binds the fragment_author_ranking layout, whose LinearLayout root holds an empty-state frame
 * with text, a RecyclerView and a header view. bind looks up each view by id and wraps the header
 * view in its own FragmentAuthorRankingHeadBinding, so header children are reached through
 * viewHeader rather than directly. Inflation follows the usual path: inflate unattached, add to
 * the parent when asked, then bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentAuthorRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Nested binding built by FragmentAuthorRankingHeadBinding.bind on the view with id view_header.
   */
  @NonNull
  public final FragmentAuthorRankingHeadBinding viewHeader;

  private FragmentAuthorRankingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty, @NonNull FragmentAuthorRankingHeadBinding viewHeader) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added with addView after
    // inflating.
    View root = inflater.inflate(R.layout.fragment_author_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_empty;
      FrameLayout flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }
      // Only the header root is checked here. The nested bind checks the header's own children and
      // throws with the first missing one's name, so a failure can come from either level.
      FragmentAuthorRankingHeadBinding binding_viewHeader = FragmentAuthorRankingHeadBinding.bind(viewHeader);

      // The cast needs the inflated root to be a LinearLayout; any other root throws
      // ClassCastException after all lookups succeed.
      return new FragmentAuthorRankingBinding((LinearLayout) rootView, flEmpty, recyclerView,
          tvEmpty, binding_viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
