/*
 * Binds the dialog_test_give_script_score layout under a LinearLayout root: one Button, one
 * EditText and four BaseRatingBar views from the app's own ratingbar package. The inflate
 * overloads route to bind, which finds each child by id in a fixed order. bind throws, naming the
 * first missing id; otherwise the private constructor stores the seven references, root included,
 * for the life of the object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.view.ratingbar.BaseRatingBar;

public final class DialogTestGiveScriptScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnCommitAndQuit;

  @NonNull
  public final EditText etCommentScript;

  /**
   * The four BaseRatingBar fields share one type, so they differ only by the id each was found
   * under: renshe_star, shoufa_star, starview and story_star. Note that the field starView maps to
   * the id starview, which has no underscore.
   */
  @NonNull
  public final BaseRatingBar rensheStar;

  @NonNull
  public final BaseRatingBar shoufaStar;

  @NonNull
  public final BaseRatingBar starView;

  @NonNull
  public final BaseRatingBar storyStar;

  private DialogTestGiveScriptScoreBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnCommitAndQuit, @NonNull EditText etCommentScript,
      @NonNull BaseRatingBar rensheStar, @NonNull BaseRatingBar shoufaStar,
      @NonNull BaseRatingBar starView, @NonNull BaseRatingBar storyStar) {
    this.rootLayout = rootLayout;
    this.btnCommitAndQuit = btnCommitAndQuit;
    this.etCommentScript = etCommentScript;
    this.rensheStar = rensheStar;
    this.shoufaStar = shoufaStar;
    this.starView = starView;
    this.storyStar = storyStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTestGiveScriptScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestGiveScriptScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params. Attaching is left to the check
    // below, which calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_test_give_script_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestGiveScriptScoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_commit_and_quit;
      Button btnCommitAndQuit = (Button) rootView.findViewById(id);
      if (btnCommitAndQuit == null) {
        break missingId;
      }

      id = R.id.et_comment_script;
      EditText etCommentScript = (EditText) rootView.findViewById(id);
      if (etCommentScript == null) {
        break missingId;
      }

      // The cast to BaseRatingBar assumes the layout declares that class for this id. Any other
      // view class there fails with a ClassCastException rather than the missing-view message.
      id = R.id.renshe_star;
      BaseRatingBar rensheStar = (BaseRatingBar) rootView.findViewById(id);
      if (rensheStar == null) {
        break missingId;
      }

      id = R.id.shoufa_star;
      BaseRatingBar shoufaStar = (BaseRatingBar) rootView.findViewById(id);
      if (shoufaStar == null) {
        break missingId;
      }

      id = R.id.starview;
      BaseRatingBar starView = (BaseRatingBar) rootView.findViewById(id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.story_star;
      BaseRatingBar storyStar = (BaseRatingBar) rootView.findViewById(id);
      if (storyStar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a LinearLayout.
      return new DialogTestGiveScriptScoreBinding((LinearLayout) rootView, btnCommitAndQuit,
          etCommentScript, rensheStar, shoufaStar, starView, storyStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
