/*
 * Holds the icon and the answer title text of the answer game head layout, rooted at a
 * RelativeLayout. inflate builds the tree and passes it to bind, which looks up both children and
 * throws if either is absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentAnswerGameHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView answerTitle;

  private FragmentAnswerGameHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView answerTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.answerTitle = answerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerGameHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerGameHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never left to do the attaching. A true attachToParent adds the root via
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_answer_game_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerGameHeadBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it identifies the missing view. For
    // example, it is iv_icon when the icon is absent, and tv_answer_title is then never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView answerTitle = rootView.findViewById(id);
      if (answerTitle == null) {
        break missingId;
      }

      return new FragmentAnswerGameHeadBinding((RelativeLayout) rootView, icon, answerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
