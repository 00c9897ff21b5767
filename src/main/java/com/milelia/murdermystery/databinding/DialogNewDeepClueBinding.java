/*
 * Binds the dialog_new_deep_clue layout: a ConstraintLayout root holding the etDeepClueKeyWord
 * input, the ivClose image, the rvDeepList RecyclerView, the tvCancel, tvCostTip and tvGoDeep text
 * views and a plain viewBg view. inflate creates the tree, adds it to a parent when asked, and
 * hands the root to bind. bind resolves the seven children in a fixed order and throws on the
 * first one it cannot find. Only after all seven are found does the private constructor store
 * them.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogNewDeepClueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDeepClueKeyWord;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDeepList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCostTip;

  @NonNull
  public final TextView tvGoDeep;

  @NonNull
  public final View viewBg;

  private DialogNewDeepClueBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDeepClueKeyWord, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvDeepList, @NonNull TextView tvCancel, @NonNull TextView tvCostTip,
      @NonNull TextView tvGoDeep, @NonNull View viewBg) {
    this.rootView = rootView;
    this.etDeepClueKeyWord = etDeepClueKeyWord;
    this.ivClose = ivClose;
    this.rvDeepList = rvDeepList;
    this.tvCancel = tvCancel;
    this.tvCostTip = tvCostTip;
    this.tvGoDeep = tvGoDeep;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDeepClueBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so nothing is attached and the root keeps no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDeepClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root that bind needs. The parent receives it only through
    // the explicit addView.
    View root = inflater.inflate(R.layout.dialog_new_deep_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewDeepClueBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so the error after the block can name exactly which
    // child was missing.
    int id;
    missingId: {
      id = R.id.etDeepClueKeyWord;
      EditText etDeepClueKeyWord = rootView.findViewById(id);
      if (etDeepClueKeyWord == null) {
        break missingId;
      }

      // R.id.ivClose and R.id.viewBg are also used in dialog_m_coin_charge. findViewById searches
      // only inside rootView, so the two layouts do not clash.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvDeepList;
      // This is a plain RecyclerView field. The binding does not set a layout manager or an
      // adapter.
      RecyclerView rvDeepList = rootView.findViewById(id);
      if (rvDeepList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCostTip;
      TextView tvCostTip = rootView.findViewById(id);
      if (tvCostTip == null) {
        break missingId;
      }

      id = R.id.tvGoDeep;
      TextView tvGoDeep = rootView.findViewById(id);
      if (tvGoDeep == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogNewDeepClueBinding((ConstraintLayout) rootView, etDeepClueKeyWord, ivClose,
          rvDeepList, tvCancel, tvCostTip, tvGoDeep, viewBg);
    }
    // getResourceName turns the missing id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
