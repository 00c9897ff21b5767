/*
 * Holds the relationship search screen's search field, search icon, result list, cancel text and
 * empty-state view. Its root LinearLayout is also exposed as contentLayout. The inflate overloads
 * inflate the layout detached, attach it only when asked, and pass the view to bind. bind checks
 * six child ids in a fixed order and reports only the first missing one.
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

import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

public final class ActivitySearchRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final CustomEmptyView viewEmpty;

  private ActivitySearchRelationshipBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recycleView, @NonNull TextView tvCancel,
      @NonNull CustomEmptyView viewEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.contentLayout = contentLayout;
    this.llSearch = llSearch;
    this.recycleView = recycleView;
    this.tvCancel = tvCancel;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout root; attaching is done here only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRelationshipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      // Checks run in the order et_search, iv_search, ll_search, recycle_view, tv_cancel,
      // view_empty. If both tv_cancel and view_empty are absent, only tv_cancel is named in the
      // exception.
      ClearEditText etSearch = (ClearEditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // contentLayout is the root itself, so it needs no lookup or null check; rootView and
      // contentLayout refer to the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_empty;
      CustomEmptyView viewEmpty = (CustomEmptyView) rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new ActivitySearchRelationshipBinding((LinearLayout) rootView, etSearch, ivSearch,
          contentLayout, llSearch, recycleView, tvCancel, viewEmpty);
    }
    // id still holds the id of the lookup that failed, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
