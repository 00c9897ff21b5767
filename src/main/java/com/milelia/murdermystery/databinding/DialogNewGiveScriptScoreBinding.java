/*
 * Binds the views of the dialog_new_give_script_score layout to typed fields so callers can use
 * them without their own lookups. The two inflate methods build the layout's view tree and may
 * attach it to a parent, then hand the root to bind. bind finds the ten required children by
 * resource id, checking them in a fixed order, and builds the binding only when all of them exist.
 * If any is absent it throws a NullPointerException naming the first missing id, so a caller never
 * gets a binding with null fields.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.view.ratingbar.BaseRatingBar;

public final class DialogNewGiveScriptScoreBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to RelativeLayout by the cast in bind; getRoot returns this
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommitAndQuit;

  /**
   * Found through the id et_comment_script, not et_comment, so renaming that id in the layout
   * breaks bind.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rgGroup;

  /**
   * The project's own BaseRatingBar, found by the id starview; if the layout holds another type
   * under that id, bind fails on the assignment with a ClassCastException.
   */
  @NonNull
  public final BaseRatingBar starView;

  @NonNull
  public final TextView tvContentLimit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only references it has
   * already checked for null.
   */
  private DialogNewGiveScriptScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommitAndQuit, @NonNull EditText etComment,
      @NonNull LinearLayout llTopLayout, @NonNull RelativeLayout popLayout,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight, @NonNull RadioGroup rgGroup,
      @NonNull BaseRatingBar starView, @NonNull TextView tvContentLimit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCommitAndQuit = btnCommitAndQuit;
    this.etComment = etComment;
    this.llTopLayout = llTopLayout;
    this.popLayout = popLayout;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgGroup = rgGroup;
    this.starView = starView;
    this.tvContentLimit = tvContentLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGiveScriptScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller places it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGiveScriptScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater make layout params of the
    // parent's type while the attach is done explicitly below; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_new_give_script_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout that lacks any required id fails here, at
    // inflate time, not at first use of a field.
    return bind(root);
  }

  @NonNull
  public static DialogNewGiveScriptScoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // Every break leaves this block and skips the return, so control reaches the throw with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.btn_commit_and_quit;
      Button btnCommitAndQuit = rootView.findViewById(id);
      if (btnCommitAndQuit == null) {
        break missingId;
      }

      id = R.id.et_comment_script;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = rootView.findViewById(id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = rootView.findViewById(id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = rootView.findViewById(id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.starview;
      BaseRatingBar starView = rootView.findViewById(id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.tv_content_limit;
      TextView tvContentLimit = rootView.findViewById(id);
      if (tvContentLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given the root of some other layout.
      return new DialogNewGiveScriptScoreBinding((RelativeLayout) rootView, btnCommitAndQuit,
          etComment, llTopLayout, popLayout, rbLeft, rbRight, rgGroup, starView, tvContentLimit,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view; if
    // only tv_title were missing, the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
