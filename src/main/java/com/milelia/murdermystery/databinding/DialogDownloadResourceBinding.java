/*
 * Binds the dialog_download_resource layout, rooted in a RelativeLayout, to a tip text, a
 * ProgressBar and three further text views. The inflate overloads create the tree and delegate to
 * bind. bind looks up the five children by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogDownloadResourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadTip;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgress;

  private DialogDownloadResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadTip, @NonNull ProgressBar pbProgress, @NonNull TextView tvApkSize,
      @NonNull TextView tvCancel, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.downloadTip = downloadTip;
    this.pbProgress = pbProgress;
    this.tvApkSize = tvApkSize;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup uses _download_tip, so a layout without that id fails at once, before any
      // other view is checked.
      id = R.id._download_tip;
      TextView downloadTip = rootView.findViewById(id);
      if (downloadTip == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five views are found. Any other root
      // type throws a ClassCastException here.
      return new DialogDownloadResourceBinding((RelativeLayout) rootView, downloadTip, pbProgress,
          tvApkSize, tvCancel, tvProgress);
    }
    // If the first four views exist but tv_progress does not, id is R.id.tv_progress here, and
    // that name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
