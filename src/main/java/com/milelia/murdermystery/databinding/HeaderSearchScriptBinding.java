/*
 * Binds the header_search_script layout, a LinearLayout root with a search input, a back image and
 * a search text, to typed final fields. Either inflate method routes the inflated root into bind,
 * which finds all three children by id before the private constructor runs.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class HeaderSearchScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSearch;

  private HeaderSearchScriptBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputSearch, @NonNull ImageView ivBack, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etInputSearch = etInputSearch;
    this.ivBack = ivBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return HeaderSearchScriptBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.header_search_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HeaderSearchScriptBinding.bind(root);
  }

  @NonNull
  public static HeaderSearchScriptBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    missingId: {
      // Checks run in the order input, back, search. With et_inputSearch and tv_search both
      // missing, the message names et_inputSearch alone.
      id = R.id.et_inputSearch;
      EditText etInputSearch = rootView.findViewById(id);
      if (etInputSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookups, so a root of any other type throws
      // ClassCastException after all three children are found.
      return new HeaderSearchScriptBinding((LinearLayout) rootView, etInputSearch, ivBack,
          tvSearch);
    }
    // getResourceName gives the package:id/entry form of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
