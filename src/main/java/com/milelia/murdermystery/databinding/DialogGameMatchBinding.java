/*
 * Gives typed access to the nine required child views of the dialog_game_match layout under its
 * ConstraintLayout root. inflate builds the view tree and delegates to bind, and bind can also be
 * called directly on a root inflated elsewhere. Lookups run in the order of the constructor's
 * parameters, and the first null stops the chain, so the exception reports only one missing id
 * even when several are absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public final class DialogGameMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  /**
   * Found by the id root, so it is a separate field from the private rootView that getRoot()
   * returns, though both point at the same view if the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SJCustomRecyclerView rvRoom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as plain View, so any view class under view_mask is accepted.
   */
  @NonNull
  public final View viewMask;

  private DialogGameMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull SJCustomRecyclerView rvRoom, @NonNull TextView tvCancel,
      @NonNull TextView tvCountdown, @NonNull TextView tvHint, @NonNull TextView tvMatch,
      @NonNull TextView tvSure, @NonNull View viewMask) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.rootLayout = rootLayout;
    this.rvRoom = rvRoom;
    this.tvCancel = tvCancel;
    this.tvCountdown = tvCountdown;
    this.tvHint = tvHint;
    this.tvMatch = tvMatch;
    this.tvSure = tvSure;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_match, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameMatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_room;
      // Each findViewById result is cast to the declared type at assignment, so a view of the
      // wrong class under this id throws ClassCastException instead of taking the missing-id path.
      SJCustomRecyclerView rvRoom = rootView.findViewById(id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_match;
      TextView tvMatch = rootView.findViewById(id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      return new DialogGameMatchBinding((ConstraintLayout) rootView, llLayout, rootLayout, rvRoom,
          tvCancel, tvCountdown, tvHint, tvMatch, tvSure, viewMask);
    }
    // Turns the last recorded id into its full resource name, for example package:id/tv_hint when
    // tv_hint was the first lookup to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
