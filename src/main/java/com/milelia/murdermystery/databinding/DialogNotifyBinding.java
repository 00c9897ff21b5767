/*
 * Binds the dialog_notify layout, a LinearLayout root with a button row, a progress bar and seven
 * text views, to typed fields. inflate builds the tree, attaches it to a parent only on request,
 * and always finishes in bind. bind finds the nine children in field order, alphabetical by id,
 * and only then builds the binding. If any lookup returns null it throws a NullPointerException
 * naming the first missing id instead of returning a partial binding.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id ll_button and typed LinearLayout; it is a child of the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; bind calls it only after all nine lookups succeed, so every public field is non-null.
   */
  private DialogNotifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llButton,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvApkSize, @NonNull TextView tvContent,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llButton = llButton;
    this.pbProgress = pbProgress;
    this.tvApkSize = tvApkSize;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's kind of layout params
    // while leaving the attach to the explicit addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // A single id variable tracks the current lookup, so the throw after the block names the view
    // that failed.
    missingId: {
      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_apk_size;
      TextView tvApkSize = rootView.findViewById(id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last of the nine checks; only when it passes does control reach the return, so a
      // layout missing only tv_version still fails.
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new DialogNotifyBinding((LinearLayout) rootView, llButton, pbProgress, tvApkSize,
          tvContent, tvNegative, tvPositive, tvProgress, tvTitle, tvVersion);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message, such as
    // id/tv_progress when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
