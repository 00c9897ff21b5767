/*
 * Wraps a pop_window_answer_commit layout: a RelativeLayout root holding a Button,
 * btn_sure_commit, and a RecyclerView, recycle_view. Both inflate overloads end in bind. bind
 * looks up the two children in that order and throws a NullPointerException naming the first id it
 * cannot find. The root is cast and the binding built only after both lookups succeed.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class PopWindowAnswerCommitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSureCommit;

  @NonNull
  public final RecyclerView recycleView;

  private PopWindowAnswerCommitBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSureCommit, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.btnSureCommit = btnSureCommit;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowAnswerCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowAnswerCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params while inflating. Attaching is done by addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_window_answer_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowAnswerCommitBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Example: if btn_sure_commit is found but recycle_view is
    // not, the break leaves id at R.id.recycle_view and the message names it.
    missingId: {
      id = R.id.btn_sure_commit;
      Button btnSureCommit = rootView.findViewById(id);
      if (btnSureCommit == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type throws ClassCastException only after
      // both children have been found.
      return new PopWindowAnswerCommitBinding((RelativeLayout) rootView, btnSureCommit,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
