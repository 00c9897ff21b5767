/*
 * Exposes the fourteen child views of R.layout.layout_home_comment_history_item inside a
 * ConstraintLayout root. These are a Barrier, two plain Views, three ImageViews, a LinearLayout, a
 * MyRatingBar, a RecyclerView and five TextViews. Both inflate overloads build the layout and
 * defer to bind. bind resolves the children in alphabetical id order and either returns a complete
 * binding or throws for the first id it cannot find. Fields are final references, but the views
 * they point to remain mutable.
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
import com.milelia.murdermystery.view.MyRatingBar;

public final class LayoutHomeCommentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn view; holding it lets callers change
   * its referenced ids or direction at run time.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llZan;

  /**
   * MyRatingBar is a view class of this app; bind only casts it and sets nothing on it.
   */
  @NonNull
  public final MyRatingBar myRatingBar;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZan;

  private LayoutHomeCommentHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bottomView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMore, @NonNull ImageView ivZan, @NonNull LinearLayout llZan,
      @NonNull MyRatingBar myRatingBar, @NonNull RecyclerView rvStyle, @NonNull View topView,
      @NonNull TextView tvComment, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomView = bottomView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivZan = ivZan;
    this.llZan = llZan;
    this.myRatingBar = myRatingBar;
    this.rvStyle = rvStyle;
    this.topView = topView;
    this.tvComment = tvComment;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCommentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCommentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_comment_history_item, parent, false);
    // Adding after inflate keeps the binding rooted on the item view; when the parent is a
    // RecyclerView, the false path is the one to use, since the list adds item views itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCommentHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups share one failure exit and id advances with each; if only tv_time is
    // missing, thirteen lookups run, id ends at R.id.tv_time, tv_zan is never tried, and the
    // exception names tv_time.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      // bottomView and, below, topView are kept as plain View, so no cast can fail for them.
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = (ImageView) rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      // llZan, ivZan and tvZan are independent lookups, each checked separately, whatever nesting
      // the layout gives them.
      LinearLayout llZan = (LinearLayout) rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.my_rating_bar;
      MyRatingBar myRatingBar = (MyRatingBar) rootView.findViewById(id);
      if (myRatingBar == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = (RecyclerView) rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = (TextView) rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      // All arguments are positional and several share a type, so a swap between two TextViews
      // would still compile; their order must match the private constructor's parameter list.
      return new LayoutHomeCommentHistoryItemBinding((ConstraintLayout) rootView, barrier,
          bottomView, ivIcon, ivMore, ivZan, llZan, myRatingBar, rvStyle, topView, tvComment, tvDes,
          tvName, tvTime, tvZan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
