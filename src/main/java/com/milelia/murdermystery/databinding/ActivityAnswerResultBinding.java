/*
 * Wraps activity_answer_result: inflate builds the layout, and bind collects one Button and four
 * result TextViews by ID, together with the ScrollView root. Lookups go in a fixed order, and the
 * first missing view ends bind with a NullPointerException that names its resource. The fields are
 * final and set once in the private constructor, so a binding can only come from inflate or bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ActivityAnswerResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final TextView tvAnswerGet;

  @NonNull
  public final TextView tvAnswerRight;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvAnswerWrong;

  private ActivityAnswerResultBinding(@NonNull ScrollView rootView, @NonNull Button btnSure,
      @NonNull TextView tvAnswerGet, @NonNull TextView tvAnswerRight,
      @NonNull TextView tvAnswerTime, @NonNull TextView tvAnswerWrong) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.tvAnswerGet = tvAnswerGet;
    this.tvAnswerRight = tvAnswerRight;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswerWrong = tvAnswerWrong;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached separately below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The checked order is btn_sure, tv_answer_get, tv_answer_right, tv_answer_time,
    // tv_answer_wrong. For example, with only tv_answer_time missing, the first three succeed, id
    // becomes R.id.tv_answer_time, the break skips the constructor, and the message carries that
    // name.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_answer_get;
      TextView tvAnswerGet = rootView.findViewById(id);
      if (tvAnswerGet == null) {
        break missingId;
      }

      id = R.id.tv_answer_right;
      TextView tvAnswerRight = rootView.findViewById(id);
      if (tvAnswerRight == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      TextView tvAnswerTime = rootView.findViewById(id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_answer_wrong;
      TextView tvAnswerWrong = rootView.findViewById(id);
      if (tvAnswerWrong == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast.
      return new ActivityAnswerResultBinding((ScrollView) rootView, btnSure, tvAnswerGet,
          tvAnswerRight, tvAnswerTime, tvAnswerWrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
