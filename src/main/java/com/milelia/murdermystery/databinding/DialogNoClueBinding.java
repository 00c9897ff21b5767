/*
 * Binds the dialog_no_clue layout, a ConstraintLayout root holding a rounded image, a close icon,
 * a linear container and three text views. inflate builds the tree, attaches it to the parent only
 * if asked, and passes the root to bind. bind finds six children by id in field order. The first
 * one it cannot find stops the binding with a NullPointerException carrying that id's resource
 * name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class DialogNoClueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CustomRoundImageView from the shared widgets package, so the layout must use that class, or
   * a subclass, under iv_clue_bg.
   */
  @NonNull
  public final CustomRoundImageView ivClueBg;

  @NonNull
  public final ImageView ivClueClose;

  /**
   * Bound from the id ll; the field name does not match the id, so renaming ll in the layout
   * breaks bind.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvClueDesc;

  @NonNull
  public final TextView tvClueName;

  @NonNull
  public final TextView tvNum;

  /**
   * Private; bind is the only caller and passes it only non-null views.
   */
  private DialogNoClueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView ivClueBg, @NonNull ImageView ivClueClose,
      @NonNull LinearLayout llContent, @NonNull TextView tvClueDesc, @NonNull TextView tvClueName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivClueBg = ivClueBg;
    this.ivClueClose = ivClueClose;
    this.llContent = llContent;
    this.tvClueDesc = tvClueDesc;
    this.tvClueName = tvClueName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent gives the root no container layout params; with attachToParent true it also
    // makes addView throw, so a parent is required whenever attaching.
    View root = inflater.inflate(R.layout.dialog_no_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoClueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // Lookups run in field order, so with both tv_clue_name and tv_num absent the error reports
    // tv_clue_name.
    missingId: {
      id = R.id.iv_clue_bg;
      CustomRoundImageView ivClueBg = rootView.findViewById(id);
      if (ivClueBg == null) {
        break missingId;
      }

      id = R.id.iv_clue_close;
      ImageView ivClueClose = rootView.findViewById(id);
      if (ivClueClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_clue_desc;
      TextView tvClueDesc = rootView.findViewById(id);
      if (tvClueDesc == null) {
        break missingId;
      }

      id = R.id.tv_clue_name;
      TextView tvClueName = rootView.findViewById(id);
      if (tvClueName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws a ClassCastException
      // here after all six lookups have passed.
      return new DialogNoClueBinding((ConstraintLayout) rootView, ivClueBg, ivClueClose, llContent,
          tvClueDesc, tvClueName, tvNum);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
