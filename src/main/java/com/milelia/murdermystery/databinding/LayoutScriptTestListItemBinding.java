/*
 * Holds typed references to the views of the layout_script_test_list_item layout, so callers can
 * reach each one without looking it up again. Both inflate overloads inflate that layout and pass
 * its root to bind. bind finds each required child by id and builds the instance, and it can also
 * be called on a root inflated elsewhere. If the root is not a ConstraintLayout, or any listed
 * child is missing, the call throws instead of returning a partly filled binding.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutScriptTestListItemBinding implements ViewBinding {
  /**
   * Root of the hierarchy. It is private and reached only through getRoot, and it is the same
   * object that bind stores in itemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRec;

  @NonNull
  public final ImageView ivScriptIcon;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it has no null check and
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvScriptDiffculty;

  @NonNull
  public final TextView tvScriptName;

  @NonNull
  public final TextView tvScriptRoleNum;

  @NonNull
  public final TextView tvScriptSubject;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private LayoutScriptTestListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRec, @NonNull ImageView ivScriptIcon,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView tvCreateTime,
      @NonNull TextView tvScriptDiffculty, @NonNull TextView tvScriptName,
      @NonNull TextView tvScriptRoleNum, @NonNull TextView tvScriptSubject,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivRec = ivRec;
    this.ivScriptIcon = ivScriptIcon;
    this.itemLayout = itemLayout;
    this.tvCreateTime = tvCreateTime;
    this.tvScriptDiffculty = tvScriptDiffculty;
    this.tvScriptName = tvScriptName;
    this.tvScriptRoleNum = tvScriptRoleNum;
    this.tvScriptSubject = tvScriptSubject;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout params are not applied, and the view is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutScriptTestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScriptTestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's own root and not the
    // parent. The parent is passed only so the root gets layout params suited to it. The attach
    // step below calls parent.addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_script_test_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScriptTestListItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so when a lookup returns null and the block
    // is left, the error names exactly that view.
    int id;
    // Lookups run in a fixed order, and the first missing view ends the scan. For example, a
    // layout lacking both tv_create_time and tv_status reports only tv_create_time.
    missingId: {
      id = R.id.iv_rec;
      ImageView ivRec = (ImageView) rootView.findViewById(id);
      if (ivRec == null) {
        break missingId;
      }

      id = R.id.iv_script_icon;
      ImageView ivScriptIcon = (ImageView) rootView.findViewById(id);
      if (ivScriptIcon == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_create_time;
      TextView tvCreateTime = (TextView) rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_script_diffculty;
      TextView tvScriptDiffculty = (TextView) rootView.findViewById(id);
      if (tvScriptDiffculty == null) {
        break missingId;
      }

      id = R.id.tv_script_name;
      TextView tvScriptName = (TextView) rootView.findViewById(id);
      if (tvScriptName == null) {
        break missingId;
      }

      id = R.id.tv_script_role_num;
      TextView tvScriptRoleNum = (TextView) rootView.findViewById(id);
      if (tvScriptRoleNum == null) {
        break missingId;
      }

      id = R.id.tv_script_subject;
      TextView tvScriptSubject = (TextView) rootView.findViewById(id);
      if (tvScriptSubject == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new LayoutScriptTestListItemBinding((ConstraintLayout) rootView, ivRec, ivScriptIcon,
          itemLayout, tvCreateTime, tvScriptDiffculty, tvScriptName, tvScriptRoleNum, tvScriptSubject,
          tvStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
