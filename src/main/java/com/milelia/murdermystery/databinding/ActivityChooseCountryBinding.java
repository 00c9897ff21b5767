/*
 * Collects the views of the activity_choose_country layout into a single object with a typed field
 * for each. A caller either inflates the layout through one of the inflate overloads or passes an
 * existing root to bind. bind resolves six children by ID in declaration order and builds the
 * object only when all are present. Otherwise it throws a NullPointerException whose message names
 * the first absent resource.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityChooseCountryBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the tree, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomEmptyView viewEmpty;

  private ActivityChooseCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvCountry, @NonNull TitleBar titleBar,
      @NonNull CustomEmptyView viewEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvCountry = rvCountry;
    this.titleBar = titleBar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds the view itself. The addView
    // below does that when the flag is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCountryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from et_search through view_empty. A null at any step breaks to the throw with
    // id naming that step, e.g. an absent rv_country reports rv_country even if title_bar is also
    // absent.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = rootView.findViewById(id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // findViewById assigns to the declared type, so a view with this ID that is not a
      // CustomEmptyView fails with ClassCastException rather than a null.
      CustomEmptyView viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, and must be a
      // ConstraintLayout.
      return new ActivityChooseCountryBinding((ConstraintLayout) rootView, etSearch, ivSearch,
          llSearch, rvCountry, titleBar, viewEmpty);
    }
    // Turns the integer ID into its resource name so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
