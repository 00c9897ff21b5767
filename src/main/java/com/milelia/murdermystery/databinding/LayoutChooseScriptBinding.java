/*
 * Binds the choose-script layout, whose root is a NestedScrollView holding two RecyclerViews, a
 * LinearLayout and a no-content view. The inflate overloads produce the root and hand it to bind,
 * which requires each of the four ids to resolve under it before building the instance.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.NoContentView;

public final class LayoutChooseScriptBinding implements ViewBinding {
  /**
   * The scrolling container itself, exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * chooseScriptRv and recycleView are both RecyclerViews; they are told apart only by id,
   * choose_script_rv and recycle_view.
   */
  @NonNull
  public final RecyclerView chooseScriptRv;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NoContentView viewNoData;

  private LayoutChooseScriptBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView chooseScriptRv, @NonNull LinearLayout llLayout,
      @NonNull RecyclerView recycleView, @NonNull NoContentView viewNoData) {
    this.rootView = rootView;
    this.chooseScriptRv = chooseScriptRv;
    this.llLayout = llLayout;
    this.recycleView = recycleView;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout_choose_script must have a NestedScrollView as its root, or the cast in bind fails.
    View root = inflater.inflate(R.layout.layout_choose_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseScriptBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so on failure id names the view that came back null; the
    // checks run in the order choose_script_rv, ll_layout, recycle_view, view_no_data and stop at
    // the first miss.
    missingId: {
      id = R.id.choose_script_rv;
      RecyclerView chooseScriptRv = (RecyclerView) rootView.findViewById(id);
      if (chooseScriptRv == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = (LinearLayout) rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      NoContentView viewNoData = (NoContentView) rootView.findViewById(id);
      if (viewNoData == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed.
      return new LayoutChooseScriptBinding((NestedScrollView) rootView, chooseScriptRv, llLayout,
          recycleView, viewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
