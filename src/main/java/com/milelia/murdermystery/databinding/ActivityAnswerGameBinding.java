/*
 * Wraps activity_answer_game: inflate builds the layout, and bind finds the commit Button and the
 * ViewPager by ID, keeping them with the RelativeLayout root. A missing view yields a
 * NullPointerException naming its resource; a root of another type throws ClassCastException at
 * the final cast.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.milelia.murdermystery.R;

public final class ActivityAnswerGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAnswerGameBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCommit,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, since
    // the inflater has no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_answer_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // btn_commit is looked up before viewPager, so if both are missing only btn_commit is
    // reported.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed.
      return new ActivityAnswerGameBinding((RelativeLayout) rootView, btnCommit, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
