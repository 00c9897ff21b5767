/*
 * Binds the item_index_script_recommend_more layout, which exposes only its RelativeLayout root
 * and no child views. inflate creates the view and passes it to bind, which only checks for null
 * and casts. There are no ids to look up and no missing-view error.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemIndexScriptRecommendMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemIndexScriptRecommendMoreBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexScriptRecommendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexScriptRecommendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the root itself rather than parent. When attachToParent is true, the next
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_index_script_recommend_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexScriptRecommendMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemIndexScriptRecommendMoreBinding((RelativeLayout) rootView);
  }
}
