/*
 * Gives typed access to the twenty-four child views of
 * R.layout.layout_new_script_result_detail_inner, a ConstraintLayout-rooted layout. Either inflate
 * overload inflates the layout and passes its root to bind; bind can also be given a root inflated
 * elsewhere. bind looks each child up by id in a fixed order, stops at the first one not found and
 * throws a NullPointerException with that id's resource name. Only when all are found does it call
 * the private constructor, so every public field of a returned binding refers to a real view. It
 * sets no data, adapters or listeners on any view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * Final and built only by bind, so callers cannot subclass it or construct a partly bound
 * instance.
 */
public final class LayoutNewScriptResultDetailInnerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns that type; bind casts the passed root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is itself a view with an id, so it is looked up and required like every other child;
   * a layout without it fails binding.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Held only as View, like taskTopLayout, so callers needing an API of a more specific view type
   * must cast it themselves.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final ImageView mvpIcon;

  @NonNull
  public final ImageView resultPicture;

  @NonNull
  public final LinearLayout descContainer;

  @NonNull
  public final ProgressBar levelProgress;

  /**
   * bind only finds this view and taskRecycler; it sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView descRecycler;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final View taskTopLayout;

  @NonNull
  public final ImageView topBackground;

  @NonNull
  public final TextView expText;

  @NonNull
  public final TextView expIncText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView playTwoText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView taskScoreText;

  @NonNull
  public final TextView taskTitleText;

  @NonNull
  public final TextView teachText;

  @NonNull
  public final TextView tipGameText;

  @NonNull
  public final TextView voteDescText;

  /**
   * Private so instances come only from bind, after all twenty-four lookups succeeded; it stores
   * the references unchecked.
   */
  private LayoutNewScriptResultDetailInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bottom, @NonNull ImageView expandIcon,
      @NonNull ImageView headIcon, @NonNull ImageView mvpIcon, @NonNull ImageView resultPicture,
      @NonNull LinearLayout descContainer, @NonNull ProgressBar levelProgress,
      @NonNull RecyclerView descRecycler, @NonNull RecyclerView taskRecycler,
      @NonNull View taskTopLayout, @NonNull ImageView topBackground, @NonNull TextView expText,
      @NonNull TextView expIncText, @NonNull TextView levelText, @NonNull TextView nameText,
      @NonNull TextView playTwoText, @NonNull TextView resultText, @NonNull TextView scoreText,
      @NonNull TextView taskScoreText, @NonNull TextView taskTitleText, @NonNull TextView teachText,
      @NonNull TextView tipGameText, @NonNull TextView voteDescText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottom = bottom;
    this.expandIcon = expandIcon;
    this.headIcon = headIcon;
    this.mvpIcon = mvpIcon;
    this.resultPicture = resultPicture;
    this.descContainer = descContainer;
    this.levelProgress = levelProgress;
    this.descRecycler = descRecycler;
    this.taskRecycler = taskRecycler;
    this.taskTopLayout = taskTopLayout;
    this.topBackground = topBackground;
    this.expText = expText;
    this.expIncText = expIncText;
    this.levelText = levelText;
    this.nameText = nameText;
    this.playTwoText = playTwoText;
    this.resultText = resultText;
    this.scoreText = scoreText;
    this.taskScoreText = taskScoreText;
    this.taskTitleText = taskTitleText;
    this.teachText = teachText;
    this.tipGameText = tipGameText;
    this.voteDescText = voteDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutNewScriptResultDetailInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to inflate only for layout params and attaches the root afterwards with
   * addView, so bind always receives the layout's own root. A null parent with attachToParent true
   * makes the addView call throw a NullPointerException.
   */
  @NonNull
  public static LayoutNewScriptResultDetailInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_script_result_detail_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the id it is about to look up into id, so a null result and the labeled break
   * leave id naming the failing view. For example, if barrier, bottom and iv_expand are found but
   * iv_head is not, the block exits with id equal to R.id.iv_head and the twenty later lookups
   * never run.
   */
  @NonNull
  public static LayoutNewScriptResultDetailInnerBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block past its return and lands on the throw below; the return is the
    // only other way out.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView expandIcon = rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.iv_mvp;
      ImageView mvpIcon = rootView.findViewById(id);
      if (mvpIcon == null) {
        break missingId;
      }

      id = R.id.iv_result_pic;
      ImageView resultPicture = rootView.findViewById(id);
      if (resultPicture == null) {
        break missingId;
      }

      id = R.id.ll_desc_container;
      LinearLayout descContainer = rootView.findViewById(id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.pb_level;
      ProgressBar levelProgress = rootView.findViewById(id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.recycler_desc;
      RecyclerView descRecycler = rootView.findViewById(id);
      if (descRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_task;
      RecyclerView taskRecycler = rootView.findViewById(id);
      if (taskRecycler == null) {
        break missingId;
      }

      id = R.id.rl_task_top;
      View taskTopLayout = rootView.findViewById(id);
      if (taskTopLayout == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView expText = rootView.findViewById(id);
      if (expText == null) {
        break missingId;
      }

      id = R.id.tv_exp_inc;
      TextView expIncText = rootView.findViewById(id);
      if (expIncText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_play_two;
      TextView playTwoText = rootView.findViewById(id);
      if (playTwoText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_task_score;
      TextView taskScoreText = rootView.findViewById(id);
      if (taskScoreText == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitleText = rootView.findViewById(id);
      if (taskTitleText == null) {
        break missingId;
      }

      id = R.id.tv_teach;
      TextView teachText = rootView.findViewById(id);
      if (teachText == null) {
        break missingId;
      }

      id = R.id.tv_tip_game;
      TextView tipGameText = rootView.findViewById(id);
      if (tipGameText == null) {
        break missingId;
      }

      id = R.id.tv_vote_desc;
      TextView voteDescText = rootView.findViewById(id);
      if (voteDescText == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeeded; the cast throws ClassCastException
      // if the passed root is not a ConstraintLayout.
      return new LayoutNewScriptResultDetailInnerBinding((ConstraintLayout) rootView, barrier,
          bottom, expandIcon, headIcon, mvpIcon, resultPicture, descContainer, levelProgress,
          descRecycler, taskRecycler, taskTopLayout, topBackground, expText, expIncText, levelText,
          nameText, playTwoText, resultText, scoreText, taskScoreText, taskTitleText, teachText,
          tipGameText, voteDescText);
    }
    // Converts the failing id into its resource name for the exception message, instead of
    // reporting a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
