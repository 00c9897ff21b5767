/*
 * Binds one game-result detail item: a ConstraintLayout root plus sixteen child views (four
 * images, two linear layouts, one relative layout and nine text views). inflate builds the tree
 * from game_result_detail_item_new and hands its root to bind. bind looks up each child by id in
 * alphabetical order of id name and throws a NullPointerException naming the first one that is
 * missing. Every field is final, so a binding points at the same views for its whole life.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class GameResultDetailItemNewBinding implements ViewBinding {
  /**
   * The layout root; it needs no id lookup and is the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is filled from the id checked for it in bind, and the names differ from the ids:
   * for example headIcon comes from iv_head, llContainer from ll, and teachText from tv_teach.
   */
  @NonNull
  public final ImageView addFriendIcon;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final ImageView mvpIcon;

  @NonNull
  public final ImageView zanStatusIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final TextView expText;

  /**
   * Comes from tv_exp_inc, a separate view from expText (tv_exp); both must be present for bind to
   * succeed.
   */
  @NonNull
  public final TextView expIncText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView teachText;

  @NonNull
  public final TextView voteDescText;

  @NonNull
  public final TextView zanNumText;

  /**
   * Private, so instances come only from bind, which has found every argument before calling it.
   */
  private GameResultDetailItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFriendIcon, @NonNull ImageView headIcon, @NonNull ImageView mvpIcon,
      @NonNull ImageView zanStatusIcon, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout zanLayout, @NonNull RelativeLayout addLayout,
      @NonNull TextView addFriendText, @NonNull TextView expText, @NonNull TextView expIncText,
      @NonNull TextView nameText, @NonNull TextView resultText, @NonNull TextView scoreText,
      @NonNull TextView teachText, @NonNull TextView voteDescText, @NonNull TextView zanNumText) {
    this.rootView = rootView;
    this.addFriendIcon = addFriendIcon;
    this.headIcon = headIcon;
    this.mvpIcon = mvpIcon;
    this.zanStatusIcon = zanStatusIcon;
    this.llContainer = llContainer;
    this.zanLayout = zanLayout;
    this.addLayout = addLayout;
    this.addFriendText = addFriendText;
    this.expText = expText;
    this.expIncText = expIncText;
    this.nameText = nameText;
    this.resultText = resultText;
    this.scoreText = scoreText;
    this.teachText = teachText;
    this.voteDescText = voteDescText;
    this.zanNumText = zanNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameResultDetailItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameResultDetailItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Passing attach true would make inflate return the
    // parent, so attaching is done by addView afterwards, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.game_result_detail_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameResultDetailItemNewBinding bind(@NonNull View rootView) {
    // On breaking out of the block, id holds the view that was not found.
    int id;
    // Lookups run in a fixed order: if both tv_exp and tv_zan_num are missing, the block breaks at
    // tv_exp and only that id is reported.
    missingId: {
      id = R.id.iv_add_friend;
      ImageView addFriendIcon = rootView.findViewById(id);
      if (addFriendIcon == null) {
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

      id = R.id.iv_zan_status;
      ImageView zanStatusIcon = rootView.findViewById(id);
      if (zanStatusIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_zan_layout;
      LinearLayout zanLayout = rootView.findViewById(id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.rl_add_layout;
      RelativeLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      TextView addFriendText = rootView.findViewById(id);
      if (addFriendText == null) {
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

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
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

      id = R.id.tv_teach;
      TextView teachText = rootView.findViewById(id);
      if (teachText == null) {
        break missingId;
      }

      id = R.id.tv_vote_desc;
      TextView voteDescText = rootView.findViewById(id);
      if (voteDescText == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView zanNumText = rootView.findViewById(id);
      if (zanNumText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast can still fail with
      // ClassCastException if the root is not a ConstraintLayout.
      return new GameResultDetailItemNewBinding((ConstraintLayout) rootView, addFriendIcon,
          headIcon, mvpIcon, zanStatusIcon, llContainer, zanLayout, addLayout, addFriendText,
          expText, expIncText, nameText, resultText, scoreText, teachText, voteDescText,
          zanNumText);
    }
    // Runs only after a break; getResourceName resolves the failing id to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
