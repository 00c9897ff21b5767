/*
 * Binds the answer_game_title layout: a RelativeLayout root containing two LinearLayouts, two
 * RelativeLayouts and four TextViews. The TextViews include answer-time and time-animation text, a
 * quit label and a title. Callers either inflate the layout or bind an existing view. bind
 * resolves all eight ids in a fixed order and either returns a holder with every field set or
 * throws a NullPointerException naming the first id that did not resolve. getRoot returns the
 * RelativeLayout passed to bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class AnswerGameTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAnswerQuit;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlTimeAnim;

  @NonNull
  public final RelativeLayout rlTimerContainer;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvAnswerTimeAnim;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTitle;

  private AnswerGameTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAnswerQuit, @NonNull LinearLayout llTime,
      @NonNull RelativeLayout rlTimeAnim, @NonNull RelativeLayout rlTimerContainer,
      @NonNull TextView tvAnswerTime, @NonNull TextView tvAnswerTimeAnim, @NonNull TextView tvQuit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAnswerQuit = llAnswerQuit;
    this.llTime = llTime;
    this.rlTimeAnim = rlTimeAnim;
    this.rlTimerContainer = rlTimerContainer;
    this.tvAnswerTime = tvAnswerTime;
    this.tvAnswerTimeAnim = tvAnswerTimeAnim;
    this.tvQuit = tvQuit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerGameTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so a parent only lends layout params. Attaching
    // happens in the branch below, which calls addView and so requires parent to be non-null when
    // the flag is true.
    View root = inflater.inflate(R.layout.answer_game_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerGameTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The eight lookups share one exit. Any failure breaks here with id set to that view, and the
    // later checks are skipped, so only the first missing id is reported even when several are
    // absent. Example: if ll_time and tv_title are both missing, the message names ll_time.
    missingId: {
      id = R.id.ll_answer_quit;
      LinearLayout llAnswerQuit = rootView.findViewById(id);
      if (llAnswerQuit == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_time_anim;
      RelativeLayout rlTimeAnim = rootView.findViewById(id);
      if (rlTimeAnim == null) {
        break missingId;
      }

      id = R.id.rl_timer_container;
      RelativeLayout rlTimerContainer = rootView.findViewById(id);
      if (rlTimerContainer == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      TextView tvAnswerTime = rootView.findViewById(id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_answer_time_anim;
      TextView tvAnswerTimeAnim = rootView.findViewById(id);
      if (tvAnswerTimeAnim == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException,
      // even when all eight children were found.
      return new AnswerGameTitleBinding((RelativeLayout) rootView, llAnswerQuit, llTime,
          rlTimeAnim, rlTimerContainer, tvAnswerTime, tvAnswerTimeAnim, tvQuit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
