/*
 * Binds the cancel button, a StarView and two text views of
 * layout_show_game_result_comment_pop_window, whose root is a LinearLayout, to final fields. The
 * inflate overloads inflate the layout and pass it to bind. bind looks up each child in order,
 * throws NullPointerException for the first one missing, and otherwise builds the instance.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.view.StarView;

public final class LayoutShowGameResultCommentPopWindowBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed as the project's StarView. bind casts the found view to that class, so a view of another
   * class with this id throws ClassCastException.
   */
  @NonNull
  public final StarView starview;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTime;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private LayoutShowGameResultCommentPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull StarView starview, @NonNull TextView tvComment,
      @NonNull TextView tvCommentTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.starview = starview;
    this.tvComment = tvComment;
    this.tvCommentTime = tvCommentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowGameResultCommentPopWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given a parent's layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowGameResultCommentPopWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root is returned. The explicit addView below needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_show_game_result_comment_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowGameResultCommentPopWindowBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id, so a break leaves the missing view's id here.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.starview;
      // The cast to StarView happens before the null check. A missing view gives null and a break,
      // while a view of the wrong class throws at the cast.
      StarView starview = (StarView) rootView.findViewById(id);
      if (starview == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = (TextView) rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and it fails if the layout root is another type.
      return new LayoutShowGameResultCommentPopWindowBinding((LinearLayout) rootView, btnCancel,
          starview, tvComment, tvCommentTime);
    }
    // Reached only by break. The id is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
