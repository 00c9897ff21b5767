/*
 * Gives typed access to the children of layout_settlement_item: a barrier, two plain views, three
 * images, a LinearLayout container, two RecyclerViews and seven text views. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up every child by id in a fixed order and
 * throws on the first one absent. Only after every lookup succeeds does it cast the root to
 * ConstraintLayout and build the object.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutSettlementItemBinding implements ViewBinding {
  /**
   * Private. The root is exposed only through getRoot, which returns this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, so bind does no cast for it: a view of any class carrying the bottom id
   * is accepted.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMvp;

  @NonNull
  public final LinearLayout llDescContainer;

  /**
   * bind only locates this list and recyclerTask. It sets no adapter or layout manager on either,
   * which leaves that setup to the caller.
   */
  @NonNull
  public final RecyclerView recyclerDesc;

  @NonNull
  public final RecyclerView recyclerTask;

  /**
   * Like bottom, kept as a plain View, so the layout may use any view class for rl_task_top
   * without breaking bind.
   */
  @NonNull
  public final View rlTaskTop;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvExpInc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeach;

  @NonNull
  public final TextView tvVoteDesc;

  /**
   * Reached only from bind, after all sixteen child lookups have returned non-null views.
   */
  private LayoutSettlementItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View bottom, @NonNull ImageView ivExpand, @NonNull ImageView ivHead,
      @NonNull ImageView ivMvp, @NonNull LinearLayout llDescContainer,
      @NonNull RecyclerView recyclerDesc, @NonNull RecyclerView recyclerTask,
      @NonNull View rlTaskTop, @NonNull TextView tvExp, @NonNull TextView tvExpInc,
      @NonNull TextView tvName, @NonNull TextView tvResult, @NonNull TextView tvScore,
      @NonNull TextView tvTeach, @NonNull TextView tvVoteDesc) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottom = bottom;
    this.ivExpand = ivExpand;
    this.ivHead = ivHead;
    this.ivMvp = ivMvp;
    this.llDescContainer = llDescContainer;
    this.recyclerDesc = recyclerDesc;
    this.recyclerTask = recyclerTask;
    this.rlTaskTop = rlTaskTop;
    this.tvExp = tvExp;
    this.tvExpInc = tvExpInc;
    this.tvName = tvName;
    this.tvResult = tvResult;
    this.tvScore = tvScore;
    this.tvTeach = tvTeach;
    this.tvVoteDesc = tvVoteDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettlementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettlementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back. Attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_settlement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettlementItemBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. On a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.barrier;
      // findViewById searches the root and its descendants. The cast fails with ClassCastException
      // if a view with this id exists but is not a Barrier.
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom;
      // No cast here, since the field type is View.
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_mvp;
      ImageView ivMvp = (ImageView) rootView.findViewById(id);
      if (ivMvp == null) {
        break missingId;
      }

      id = R.id.ll_desc_container;
      LinearLayout llDescContainer = (LinearLayout) rootView.findViewById(id);
      if (llDescContainer == null) {
        break missingId;
      }

      id = R.id.recycler_desc;
      RecyclerView recyclerDesc = (RecyclerView) rootView.findViewById(id);
      if (recyclerDesc == null) {
        break missingId;
      }

      id = R.id.recycler_task;
      RecyclerView recyclerTask = (RecyclerView) rootView.findViewById(id);
      if (recyclerTask == null) {
        break missingId;
      }

      id = R.id.rl_task_top;
      View rlTaskTop = rootView.findViewById(id);
      if (rlTaskTop == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = (TextView) rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_exp_inc;
      TextView tvExpInc = (TextView) rootView.findViewById(id);
      if (tvExpInc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_teach;
      TextView tvTeach = (TextView) rootView.findViewById(id);
      if (tvTeach == null) {
        break missingId;
      }

      id = R.id.tv_vote_desc;
      TextView tvVoteDesc = (TextView) rootView.findViewById(id);
      if (tvVoteDesc == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only here. A wrong root type is therefore
      // reported only after every child has been found, and never in place of a missing id.
      return new LayoutSettlementItemBinding((ConstraintLayout) rootView, barrier, bottom,
          ivExpand, ivHead, ivMvp, llDescContainer, recyclerDesc, recyclerTask, rlTaskTop, tvExp,
          tvExpInc, tvName, tvResult, tvScore, tvTeach, tvVoteDesc);
    }
    // The message uses the full resource name of the first missing id, for example the tv_exp id
    // if tv_exp is absent but barrier through rl_task_top were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
